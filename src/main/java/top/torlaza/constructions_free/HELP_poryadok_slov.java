/*
 * Word-order help screen. It applies the locale, inflates help_poryadok_slov, shows or hides a
 * hint based on an orientation code, and renders seven TextViews as HTML after applyMarkup. It
 * then colours a grid of five rows of nine cells, looking up each cell by its id name at runtime
 * and giving it a background by position.
 */
package top.torlaza.constructions_free;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

public class HELP_poryadok_slov extends  Activity {
    GrammarHighlighter helper = new GrammarHighlighter();
    String text;
	public HELP_poryadok_slov( ) { }
   
	public void BackFromSostPredl(View view) {
		finish();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		GrammarHighlighter.applyLocale(getApplicationContext());
		setContentView(R.layout.help_poryadok_slov);

        TextView tv = (TextView) findViewById(R.id.tvPodskazka_12);

        // подсказка видна только при коде ориентации 1
        int orientation = GrammarHighlighter.orientationCode(getResources().getConfiguration());
        // Only code 1 shows the hint. Any other value sets INVISIBLE, which hides the view but
        // keeps its space in the layout.
        if (orientation == 1) tv.setVisibility(View.VISIBLE); else tv.setVisibility(View.INVISIBLE);

	    TextView tvPorSlovZagolovok = (TextView) findViewById(R.id.tvPorSlovZagolovok);
		text = tvPorSlovZagolovok.getText().toString();
		text = helper.applyMarkup(text);
		tvPorSlovZagolovok.setText(Html.fromHtml(text));

		TextView tvPorSlov1 = (TextView) findViewById(R.id.tvPorSlov1);
		text = tvPorSlov1.getText().toString();
		text = helper.applyMarkup(text);
		tvPorSlov1.setText(Html.fromHtml(text));

        TextView tv21 = (TextView) findViewById(R.id.tv21);
		text = tv21.getText().toString();
		text = helper.applyMarkup(text);
		tv21.setText(Html.fromHtml(text));

        TextView tv22 = (TextView) findViewById(R.id.tv22);
		text = tv22.getText().toString();
		text = helper.applyMarkup(text);
		tv22.setText(Html.fromHtml(text));

        TextView tv23 = (TextView) findViewById(R.id.tv23);
		text = tv23.getText().toString();
		text = helper.applyMarkup(text);
		tv23.setText(Html.fromHtml(text));

        TextView tv24 = (TextView) findViewById(R.id.tv24);
		text = tv24.getText().toString();
		text = helper.applyMarkup(text);
		tv24.setText(Html.fromHtml(text));

        TextView tv25 = (TextView) findViewById(R.id.tv25);
		text = tv25.getText().toString();
		text = helper.applyMarkup(text);
		tv25.setText(Html.fromHtml(text));

        // раскраска строк tv31..tv39, tv41..tv49 и т.д. по позиции ячейки в строке
	    String[] arrayR= new String[]{"tv31", "tv41", "tv51", "tv61", "tv71"};
	    int beginForR, endForR;
	    int color = 1;
	    for (int i = 0; i < 5; i++) {
	        // substring(2, 4) takes the two digits after "tv", so "41" gives 41. Each entry names
	        // the first cell of a nine-cell row, and every name must be exactly four characters.
	        beginForR = Integer.parseInt(arrayR[i].substring(2, 4));
            endForR = beginForR + 8;
	        int j;
	        for (j = beginForR; j <= endForR; j++) {
	            String strArrR  = "tv" + j;
	    	    // x is the 1-based position in the row. For tv45, beginForR is 41 and x is 5,
	    	    // which is in the yellow6 group.
	    	    int x = j - beginForR + 1;

                // Positions 1 and 7 to 9 get blue4, 2 and 3 get lightRed, and 4 to 6 get yellow6.
                // The three tests cover every x from 1 to 9, so color is set for each cell.
                if (x == 1 || x > 6) color = getResources().getColor(R.color.blue4);
                if (x == 2 || x == 3) color = getResources().getColor(R.color.lightRed);
                if (x == 4 || x == 5 || x == 6) color = getResources().getColor(R.color.yellow6);

	    	    // Ids are resolved by name, so the layout must define all 45 views: tv31 to tv39,
	    	    // and so on up to tv71 to tv79.
	    	    int res = getResources().getIdentifier(strArrR, "id", getPackageName());
                ((TextView)findViewById(res)).setBackgroundColor(color);
            }
        }

	}
}
