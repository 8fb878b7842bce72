/*
 * Screen with the same three-button layout as Goto_Key_to_English_Tenses, sharing fields between
 * onCreate and the listeners. onCreate renders the header and two link TextViews from their layout
 * text through applyMarkup and Html.fromHtml, fills the first link view and the EditText from
 * string resources instead, styles the button labels, and gets the clipboard service. The site
 * button opens the site URL. The copy button copies the EditText's text and shows a toast. The
 * store button opens a listing with a market: URI and a web fallback.
 */
package top.torlaza.constructions_free;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Demo variant of the link screen. The first link text and the copyable link come from demo string
 * resources, and the store button targets top.torlaza.tenses_free.
 */
public class Goto_Key_to_English_Tenses_FREE extends Activity {

    /**
     * Filled in onCreate from the demo link resource. The copy handler reads it back at click
     * time, so any user edits are what gets copied.
     */
    EditText			linkInput;

    Button            siteButton;
    Button            copyButton;
    Button            gotoButton;

    /**
     * Assigned in onCreate before the listeners are attached, so the copy handler never sees it
     * unset; clip keeps the last ClipData set.
     */
    ClipboardManager clipboard;
    ClipData        clip;

	GrammarHighlighter helper = new GrammarHighlighter();

	public Goto_Key_to_English_Tenses_FREE() {
	}

	public void BackFromOtzyv(View view) {
		finish();
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.goto_other_apps);

        TextView tvZagolovok1_otzyv = (TextView) findViewById(R.id.tvZagolovok1_otzyv);
        String strZagolov = tvZagolovok1_otzyv.getText().toString();
        strZagolov = helper.applyMarkup(strZagolov);
        tvZagolovok1_otzyv.setText(Html.fromHtml(strZagolov));

      // тексты демо-версии берутся из ресурсов строк
      String strSsylki_otzyv_01 = this.getResources().getString(R.string._stSsylki_goto_ET_DEMO);
          // The resource string, not the layout text, is processed here, so whatever the layout
          // gives this view is replaced.
          TextView tvSsylki_otzyv_01 = (TextView)findViewById(R.id.tvSsylki_otzyv_01);
          tvSsylki_otzyv_01.setText(Html.fromHtml(helper.applyMarkup(strSsylki_otzyv_01)));

      String strUriKey = this.getResources().getString(R.string._stURI_Key_DEMO);
          linkInput = (EditText)findViewById(R.id.edtCopy);
          // The field receives text already rendered by Html.fromHtml, so getText().toString() in
          // the copy handler returns the visible characters without tags.
          linkInput.setText(Html.fromHtml(helper.applyMarkup(strUriKey)));

        // The remaining views follow the usual pattern: layout text, then applyMarkup, then HTML
        // rendering.
        TextView tvSsylki_otzyv_02 = (TextView) findViewById(R.id.tvSsylki_otzyv_02);
        String strSsylki_otzyv_02 = tvSsylki_otzyv_02.getText().toString();
        strSsylki_otzyv_02 = helper.applyMarkup(strSsylki_otzyv_02);
        tvSsylki_otzyv_02.setText(Html.fromHtml(strSsylki_otzyv_02));

        TextView tvSsylki_otzyv_3 = (TextView) findViewById(R.id.tvSsylki_otzyv_3);
        String strSsylki_otzyv_3 = tvSsylki_otzyv_3.getText().toString();
        strSsylki_otzyv_3 = helper.applyMarkup(strSsylki_otzyv_3);
        tvSsylki_otzyv_3.setText(Html.fromHtml(strSsylki_otzyv_3));

        // ----------------------------

        siteButton = (Button) findViewById(R.id.btnSite);
        String strSite = siteButton.getText().toString();
        strSite = helper.applyMarkup(strSite);
        siteButton.setText(Html.fromHtml(strSite));

        copyButton = (Button) findViewById(R.id.btnCopy);
        String strCopy = copyButton.getText().toString();
        strCopy = helper.applyMarkup(strCopy);
        copyButton.setText(Html.fromHtml(strCopy));

        gotoButton = (Button) findViewById(R.id.btnGotoKeyToET);
        String strGotoButton = gotoButton.getText().toString();
        strGotoButton = helper.applyMarkup(strGotoButton);
        gotoButton.setText(Html.fromHtml(strGotoButton));

        clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);


        siteButton.setOnClickListener(new View.OnClickListener() {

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



        copyButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The current field content, including user edits, is copied as plain text under
                // the label "text".
                String copiedText = linkInput.getText().toString();
                clip = ClipData.newPlainText("text", copiedText);
                clipboard.setPrimaryClip(clip);
                // The application context is used because this inside the anonymous class is the
                // listener, not the activity.
                Toast.makeText(getApplicationContext(), "The Link is copied to the Clipboard...", Toast.LENGTH_LONG).show();
            }
        });




        gotoButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent intent_UrlUri = null;

                // This runs on every click, with no savedInstanceState check. The market: URI is
                // tried first and the web listing is opened in the catch.
                String strApp = "top.torlaza.tenses_free";

                try {
                    // открываем Play-Market на приложении для индивидуальной установки...
                    intent_UrlUri = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + strApp));
                    startActivity(intent_UrlUri);
                } catch( android.content.ActivityNotFoundException anfe ) {
                    // меркет не установлен и мы переходим в П-Мет в бразуезере
                    intent_UrlUri = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + strApp));
                    startActivity(intent_UrlUri);
                }
            }
        });

	}
}
