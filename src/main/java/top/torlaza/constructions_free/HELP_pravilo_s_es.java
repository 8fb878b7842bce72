/*
 * Help screen for a spelling rule. It applies the app locale, inflates help_pravilo_s_es, and
 * passes three heading and ending TextView pairs through applyMarkup, then sets each one back as
 * HTML-rendered text.
 */
package top.torlaza.constructions_free;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

public class HELP_pravilo_s_es extends Activity {

	public HELP_pravilo_s_es() {
	}

    GrammarHighlighter helper = new GrammarHighlighter();
    /**
     * A scratch string reused for each view in turn; after onCreate it holds only the last view's
     * processed text.
     */
    String text;

    public void Back3(View view) {
		finish();
	}
	
		@Override
		public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// It runs before setContentView, so inflation happens only after it returns.
		GrammarHighlighter.applyLocale(getApplicationContext());
		setContentView(R.layout.help_pravilo_s_es);
		
        // The same three steps are repeated for all six views: read the layout text, apply markup,
        // then set it through Html.fromHtml so the tags render as styling.
        TextView tvZagolovok1 = (TextView)findViewById(R.id.tvZagolovok1);
        text = tvZagolovok1.getText().toString();
        text = helper.applyMarkup(text);
        tvZagolovok1.setText(Html.fromHtml(text));

        TextView tvOkonch1 = (TextView)findViewById(R.id.tvOkonch1);
        text = tvOkonch1.getText().toString();
        text = helper.applyMarkup(text);
        tvOkonch1.setText(Html.fromHtml(text));

        TextView tvZagolovok2 = (TextView)findViewById(R.id.tvZagolovok2);
        text = tvZagolovok2.getText().toString();
        text = helper.applyMarkup(text);
        tvZagolovok2.setText(Html.fromHtml(text));

        TextView tvOkonch2 = (TextView)findViewById(R.id.tvOkonch2);
        text = tvOkonch2.getText().toString();
        text = helper.applyMarkup(text);
        tvOkonch2.setText(Html.fromHtml(text));

        TextView tvZagolovok3 = (TextView)findViewById(R.id.tvZagolovok3);
        text = tvZagolovok3.getText().toString();
        text = helper.applyMarkup(text);
        tvZagolovok3.setText(Html.fromHtml(text));

        TextView tvOkonch3 = (TextView)findViewById(R.id.tvOkonch3);
        text = tvOkonch3.getText().toString();
        text = helper.applyMarkup(text);
        tvOkonch3.setText(Html.fromHtml(text));
	}
}
