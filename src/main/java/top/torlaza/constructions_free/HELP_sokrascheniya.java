/*
 * Shows a help screen whose six TextViews get their layout text rewritten once in onCreate. Each
 * text is read as a plain string, passed through GrammarHighlighter.applyMarkup, and the result is
 * parsed with Html.fromHtml and set back on the same view; the back handler only finishes the
 * activity.
 */
package top.torlaza.constructions_free;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

public class HELP_sokrascheniya extends Activity {
    /**
     * Holds only the string of whichever view was processed last; each block overwrites it, so
     * nothing depends on its earlier values.
     */
    String lastText;
    GrammarHighlighter helper = new GrammarHighlighter();

    public void BackFromSocrasch(View view) {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // применение ранее сохранённой локали
        GrammarHighlighter.applyLocale(getApplicationContext());
        // applyLocale runs before the layout is inflated, so whatever it changes is in place when
        // the texts below are read.
        setContentView(R.layout.help_socrasch);
        TextView itemHelp = (TextView) findViewById(R.id.tvZagolovok1_s);
        lastText = itemHelp.getText().toString();
        lastText = helper.applyMarkup(lastText);
        itemHelp.setText(Html.fromHtml(lastText));
        itemHelp = (TextView) findViewById(R.id.tvZagolovok2_s);
        lastText = itemHelp.getText().toString();
        lastText = helper.applyMarkup(lastText);
        itemHelp.setText(Html.fromHtml(lastText));
        itemHelp = (TextView) findViewById(R.id.tvZagolovok3_s);
        lastText = itemHelp.getText().toString();
        lastText = helper.applyMarkup(lastText);
        itemHelp.setText(Html.fromHtml(lastText));
        itemHelp = (TextView) findViewById(R.id.tvSokrasch1);
        lastText = itemHelp.getText().toString();
        lastText = helper.applyMarkup(lastText);
        itemHelp.setText(Html.fromHtml(lastText));
        itemHelp = (TextView) findViewById(R.id.tvSokrasch2);
        lastText = itemHelp.getText().toString();
        lastText = helper.applyMarkup(lastText);
        itemHelp.setText(Html.fromHtml(lastText));
        itemHelp = (TextView) findViewById(R.id.tvSokrasch3);
        lastText = itemHelp.getText().toString();
        lastText = helper.applyMarkup(lastText);
        itemHelp.setText(Html.fromHtml(lastText));
    }
}
