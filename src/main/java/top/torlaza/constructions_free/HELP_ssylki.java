/*
 * Shows a links help screen: on a fresh start it opens a website through a VIEW intent, then
 * rewrites its two TextViews by passing their text through applyMarkup and parsing the result as
 * HTML.
 */
package top.torlaza.constructions_free;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

public class HELP_ssylki extends Activity {
    GrammarHighlighter helper = new GrammarHighlighter();
/**
 * A public void method taking a View, the signature an android:onClick handler needs; it only
 * finishes the activity.
 */
public void BackFromSsylki(View view) {
    finish();
}
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GrammarHighlighter.applyLocale(getApplicationContext());
        setContentView(R.layout.help_ssylki);
        // The browser opens on the first creation only, before the texts below are formatted; a
        // recreated screen does not open it again.
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://learning-site.example"));
        if (savedInstanceState == null) startActivity(browserIntent);
        TextView itemHelp = (TextView) findViewById(R.id.tvZagolovok1_ss);
        itemHelp.setText(Html.fromHtml(helper.applyMarkup(itemHelp.getText().toString())));
        itemHelp = (TextView) findViewById(R.id.tvSsylki1);
        itemHelp.setText(Html.fromHtml(helper.applyMarkup(itemHelp.getText().toString())));
    }
}
