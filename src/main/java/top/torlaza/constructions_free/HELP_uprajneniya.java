package top.torlaza.constructions_free;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

public class HELP_uprajneniya extends Activity {
    String lastText;
    GrammarHighlighter helper = new GrammarHighlighter();

    public void BackFromUprajneniya(View view) {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // применение ранее сохранённой локали
        GrammarHighlighter.applyLocale(getApplicationContext());
        setContentView(R.layout.help_uprajneniya);
        TextView itemHelp = (TextView) findViewById(R.id.tvZagolovok1_u);
        lastText = itemHelp.getText().toString();
        lastText = helper.applyMarkup(lastText);
        itemHelp.setText(Html.fromHtml(lastText));
        // _stUpr is appended before styleVerbsAndPrepositions so the added text is styled too. "taught" is
        // wrapped afterwards, every exact-case occurrence, so styleVerbsAndPrepositions never sees that
        // font tag.
        itemHelp = (TextView) findViewById(R.id.tvUprajnenie1);
        lastText = itemHelp.getText().toString();
        lastText = lastText + getResources().getString(R.string._stUpr);
        lastText = helper.styleVerbsAndPrepositions(lastText);
        lastText = lastText.replace("taught", "<font color='blue'>taught</font>");
        itemHelp.setText(Html.fromHtml(lastText));
    }
}
