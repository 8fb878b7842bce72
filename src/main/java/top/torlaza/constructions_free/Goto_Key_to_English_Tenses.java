/*
 * Link screen built on goto_other_apps, with three buttons that share the fields below. onCreate
 * renders four TextViews and the button labels as HTML after applyMarkup, gets the clipboard
 * service, and then attaches the listeners. The site button opens the site URL. The copy button
 * puts the EditText's text on the clipboard and shows a toast. The store button opens a listing
 * through a market: URI and falls back to the web page. Nothing opens automatically on creation;
 * every launch comes from a click.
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

public class Goto_Key_to_English_Tenses extends Activity {

    /**
     * Source of the text that the copy button puts on the clipboard; onCreate never sets its text,
     * so it starts with whatever the layout gives it.
     */
    EditText			linkInput;

    Button            siteButton;
    Button            copyButton;
    Button            gotoButton;

    /**
     * Set in onCreate before any listener is attached, so it is non-null by the time the copy
     * handler runs; clip holds the last ClipData that was set.
     */
    ClipboardManager clipboard;
    ClipData        clip;

	GrammarHighlighter helper = new GrammarHighlighter();

	public Goto_Key_to_English_Tenses() {
	}

	/**
	 * Has the signature of a layout onClick handler; finish() closes this screen.
	 */
	public void BackFromOtzyv(View view) {
		finish();
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.goto_other_apps);

        // Each label is read, run through applyMarkup and set back through Html.fromHtml, so
        // markup renders as styling.
        TextView tvZagolovok1_otzyv = (TextView) findViewById(R.id.tvZagolovok1_otzyv);
        String strZagolov = tvZagolovok1_otzyv.getText().toString();
        strZagolov = helper.applyMarkup(strZagolov);
        tvZagolovok1_otzyv.setText(Html.fromHtml(strZagolov));

        TextView tvSsylki_otzyv_01 = (TextView) findViewById(R.id.tvSsylki_otzyv_01);
        String strSsylki_otzyv_01 = tvSsylki_otzyv_01.getText().toString();
        strSsylki_otzyv_01 = helper.applyMarkup(strSsylki_otzyv_01);
        tvSsylki_otzyv_01.setText(Html.fromHtml(strSsylki_otzyv_01));

        TextView tvSsylki_otzyv_02 = (TextView) findViewById(R.id.tvSsylki_otzyv_02);
        String strSsylki_otzyv_02 = tvSsylki_otzyv_02.getText().toString();
        strSsylki_otzyv_02 = helper.applyMarkup(strSsylki_otzyv_02);
        tvSsylki_otzyv_02.setText(Html.fromHtml(strSsylki_otzyv_02));

        TextView tvSsylki_otzyv_3 = (TextView) findViewById(R.id.tvSsylki_otzyv_3);
        String strSsylki_otzyv_3 = tvSsylki_otzyv_3.getText().toString();
        strSsylki_otzyv_3 = helper.applyMarkup(strSsylki_otzyv_3);
        tvSsylki_otzyv_3.setText(Html.fromHtml(strSsylki_otzyv_3));

        // ----------------------------

        linkInput = (EditText) findViewById(R.id.edtCopy);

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
                // getText().toString() returns the field's current plain characters, including any
                // user edits, and that string is copied under the clip label "text".
                String copiedText = linkInput.getText().toString();
                clip = ClipData.newPlainText("text", copiedText);
                clipboard.setPrimaryClip(clip);
                // getApplicationContext is used because this inside the anonymous listener refers
                // to the listener, not the activity.
                Toast.makeText(getApplicationContext(), "The Link is copied to the Clipboard...", Toast.LENGTH_LONG).show();
            }
        });




        // This store launch runs on every click and has no savedInstanceState check, unlike the
        // automatic redirects on the other screens.
        gotoButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent intent_UrlUri = null;

                // The store button always targets top.torlaza.constructions.
                String strApp = "top.torlaza.constructions";

                try {
                    // открываем Play-Market на приложении для индивидуальной установки...
                    intent_UrlUri = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + strApp));
                    // The market: URI in the store app is tried first; if no activity can handle
                    // it, the catch opens the same listing as a web page.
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
