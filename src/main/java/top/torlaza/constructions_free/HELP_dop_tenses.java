/*
 * Help screen that applies the app locale, inflates help_dop_tenses, and renders three text blocks
 * as HTML after applyMarkup. The middle block comes from a string resource and loses one
 * English-only sentence when the interface is English.
 */
package top.torlaza.constructions_free;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

public class HELP_dop_tenses extends Activity {
	GrammarHighlighter helper = new GrammarHighlighter();
	public HELP_dop_tenses() {
	}


	String text;

	public void BackFromDop_PerfCont(View view) {
		finish();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// It runs before setContentView, so the layout inflation and the getString call below
		// happen only after it has returned.
		GrammarHighlighter.applyLocale(getApplicationContext());
		setContentView(R.layout.help_dop_tenses);

	    TextView tvZag1_dop_pf = (TextView) findViewById(R.id.tvZag1_dop_pf);
		text = tvZag1_dop_pf.getText().toString();
		text = helper.applyMarkup(text);
		tvZag1_dop_pf.setText(Html.fromHtml(text));

        TextView tvPoyasnen1 = (TextView) findViewById(R.id.tvPoyasnen1);
        // The text is read from the resource rather than the view, so the replace below works on
        // the raw string.
        text = getString(R.string.stPoyasnen1);
        // для английского интерфейса пояснение про английский язык не нужно
        if ((MainActivity.localeCode.equals("") && MainActivity.systemLanguage.equals("en")) || MainActivity.localeCode.equals("en")) {
         text = text.replace("Specially in English language. In easy English language :)<br /><br />", "");
        }
        text = helper.applyMarkup(text);
        tvPoyasnen1.setText(Html.fromHtml(text));

		TextView tvPoyasnen2 = (TextView) findViewById(R.id.tvPoyasnen2);
		text = tvPoyasnen2.getText().toString();
		text = helper.applyMarkup(text);
		tvPoyasnen2.setText(Html.fromHtml(text));
	}
}
