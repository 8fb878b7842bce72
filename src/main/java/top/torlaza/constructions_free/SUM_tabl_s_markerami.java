package top.torlaza.constructions_free;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The tenses with their time markers. The markers with an asterisk are coloured by markTimeWords,
 * then applyMarkup turns all markers into HTML.
 */
public class SUM_tabl_s_markerami extends Activity {
    GrammarHighlighter helper = new GrammarHighlighter();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sum_tabl_s_markerami);
        LinearLayout texts = (LinearLayout) findViewById(R.id.ll_sum);
        for (int i = 0; i < texts.getChildCount(); i++) {
            TextView tv = (TextView) texts.getChildAt(i);
            tv.setText(Html.fromHtml(helper.applyMarkup(helper.markTimeWords(tv.getText().toString()))));
        }
    }
}
