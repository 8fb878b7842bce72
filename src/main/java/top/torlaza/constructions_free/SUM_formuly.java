package top.torlaza.constructions_free;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The formulas of the tenses. Each text of the layout goes through styleHighlights and is then
 * parsed as HTML.
 */
public class SUM_formuly extends Activity {
    GrammarHighlighter helper = new GrammarHighlighter();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sum_formuly);
        LinearLayout texts = (LinearLayout) findViewById(R.id.ll_sum);
        for (int i = 0; i < texts.getChildCount(); i++) {
            TextView tv = (TextView) texts.getChildAt(i);
            tv.setText(Html.fromHtml(helper.styleHighlights(tv.getText().toString())));
        }
    }
}
