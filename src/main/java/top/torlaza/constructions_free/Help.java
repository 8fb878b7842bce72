/*
 * Shows the main help screen: onCreate passes the text of eleven TextViews through applyMarkup and
 * parses the result with Html.fromHtml. Two handlers open fixed store pages through a VIEW intent,
 * and BackFromOtzyv closes the screen.
 */
package top.torlaza.constructions_free;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

public class Help extends Activity {
    GrammarHighlighter helper = new GrammarHighlighter();

    public void BackFromOtzyv(View view) {
        finish();
    }

    /**
     * Builds a VIEW intent for a fixed store URL and starts it with no try/catch, so
     * ActivityNotFoundException reaches the caller when no app can open the link.
     */
    public void Ssylka_DEMO(View view) {
        String url;
        Intent browserIntent;
            url = "https://play.google.com/store/apps/details?id=com.example.tenses_free";
            browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(browserIntent);
    }

    /**
     * Works like Ssylka_DEMO but opens the other store URL.
     */
    public void Ssylka_FULL(View view) {
        String url;
        Intent browserIntent;
            url = "https://play.google.com/store/apps/details?id=com.example.tenses";
            browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(browserIntent);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before any findViewById call; each view is then rewritten in
        // place, reading its layout text and replacing it with the parsed markup.
        setContentView(R.layout.help);
        // If an id is absent from R.layout.help, findViewById returns null and getText throws, so
        // every id below must exist there.
        TextView itemHelp= (TextView) findViewById(R.id.tvZag1);
        itemHelp.setText(Html.fromHtml(helper.applyMarkup(itemHelp.getText().toString())));
        itemHelp= (TextView) findViewById(R.id.tvPoryadok);
        itemHelp.setText(Html.fromHtml(helper.applyMarkup(itemHelp.getText().toString())));

        itemHelp= (TextView) findViewById(R.id.tvSposob1);
        itemHelp.setText(Html.fromHtml(helper.applyMarkup(itemHelp.getText().toString())));

        itemHelp= (TextView) findViewById(R.id.tvSposob2);
        itemHelp.setText(Html.fromHtml(helper.applyMarkup(itemHelp.getText().toString())));

        itemHelp= (TextView) findViewById(R.id.tvSposob3);
        itemHelp.setText(Html.fromHtml(helper.applyMarkup(itemHelp.getText().toString())));

        itemHelp= (TextView) findViewById(R.id.tvSposob1_1);
        itemHelp.setText(Html.fromHtml(helper.applyMarkup(itemHelp.getText().toString())));

        itemHelp= (TextView) findViewById(R.id.tvSposob1_2);
        itemHelp.setText(Html.fromHtml(helper.applyMarkup(itemHelp.getText().toString())));

        itemHelp= (TextView) findViewById(R.id.tvSposob2_1);
        itemHelp.setText(Html.fromHtml(helper.applyMarkup(itemHelp.getText().toString())));

        itemHelp= (TextView) findViewById(R.id.tvSposob2_2);
        itemHelp.setText(Html.fromHtml(helper.applyMarkup(itemHelp.getText().toString())));

        itemHelp= (TextView) findViewById(R.id.tvSposob3_1);
        itemHelp.setText(Html.fromHtml(helper.applyMarkup(itemHelp.getText().toString())));

        itemHelp= (TextView) findViewById(R.id.tvNiz);
        itemHelp.setText(Html.fromHtml(helper.applyMarkup(itemHelp.getText().toString())));
    }
}
