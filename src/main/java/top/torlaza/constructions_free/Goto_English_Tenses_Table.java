/*
 * Redirect screen for ru.englishtenses.table. It appends the device language to the listing id
 * and, on first creation only, opens the store app through a market: URI, falling back to the web
 * listing. It then inflates goto_app and renders three TextViews and the site button as HTML after
 * applyMarkup. The site button opens the site in a browser.
 */
package top.torlaza.constructions_free;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class Goto_English_Tenses_Table extends Activity {

	GrammarHighlighter helper = new GrammarHighlighter();

	public Goto_English_Tenses_Table() {
	}

	public void BackFromOtzyv(View view) {
		finish();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.goto_app);

    // ------------------------------------------------------------------------------

    Intent intent_UrlUri = null;
    // The language code is appended unchanged. A device set to German gives
    // ru.englishtenses.table&hl=de, and no language is mapped to a default, unlike the
    // Sentence_Builder screen.
    String strLanguage = this.getResources().getConfiguration().locale.getLanguage();
    String strApp = "ru.englishtenses.table&hl=" + strLanguage;
    // Without braces the if covers the whole try/catch, so the redirect runs only when
    // savedInstanceState is null and is not repeated when the activity is recreated.
    if (savedInstanceState == null)
    try
    {
      // открываем Play-Market на приложении для индивидуальной установки...
      intent_UrlUri = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + strApp));
      startActivity(intent_UrlUri);
    }
    catch (android.content.ActivityNotFoundException anfe)
    {
      // меркет не установлен и мы переходим в П-Мет в бразуезере
      intent_UrlUri = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + strApp));
      startActivity(intent_UrlUri);
    }

    // ------------------------------------------------------------------------------
    
    TextView tvZagolovok1_otzyv = (TextView) findViewById(R.id.tvZagolovok1_otzyv);
    // Text is read from the view, passed through applyMarkup and set back through Html.fromHtml,
    // so markup shows as styling.
    String strZagolov = tvZagolovok1_otzyv.getText().toString();
    strZagolov = helper.applyMarkup(strZagolov);
    tvZagolovok1_otzyv.setText(Html.fromHtml(strZagolov));
    
    TextView tvSsylki_otzyv_1 = (TextView) findViewById(R.id.tvSsylki_otzyv_1);
    String strSsylki_goto = tvSsylki_otzyv_1.getText().toString();
    strSsylki_goto = helper.applyMarkup(strSsylki_goto);
    tvSsylki_otzyv_1.setText(Html.fromHtml(strSsylki_goto));

    TextView tvSsylki_otzyv_3 = (TextView) findViewById(R.id.tvSsylki_otzyv_3);
    String strSsylki_otzyv_3 = tvSsylki_otzyv_3.getText().toString();
    strSsylki_otzyv_3 = helper.applyMarkup(strSsylki_otzyv_3);
    tvSsylki_otzyv_3.setText(Html.fromHtml(strSsylki_otzyv_3));

    Button btnSite = (Button) findViewById(R.id.btnSite);
    String strSite = btnSite.getText().toString();
    strSite = helper.applyMarkup(strSite);
    btnSite.setText(Html.fromHtml(strSite));

    // The click opens the site; the catch starts an intent for the same URI again.
    btnSite.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {

        Intent intent_UrlUri = null;

        try
        {
          // открываем сайт в браузере...
          intent_UrlUri = new Intent(Intent.ACTION_VIEW, Uri.parse("https://vendor-site.example"));
          startActivity(intent_UrlUri);
        }
        catch( android.content.ActivityNotFoundException anfe )
        {
          intent_UrlUri = new Intent(Intent.ACTION_VIEW, Uri.parse("https://vendor-site.example"));
          startActivity(intent_UrlUri);
        }
      }
    });
	}
}
