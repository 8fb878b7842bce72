/*
 * Builds a colored reference table for three verbs in onCreate. Nine fixed cells and three
 * headings have their layout text parsed as HTML, the headings after applyMarkup. A triple loop
 * then resolves 48 cell ids by name and paints them in red, green, blue and yellow shades chosen
 * by the two digits in each id name. Back1 closes the screen.
 */
package top.torlaza.constructions_free;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

public class HELP_to_be_to_have extends Activity {
    GrammarHighlighter helper = new GrammarHighlighter();

    public void Back1(View v) {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // применение ранее сохранённой локали
        GrammarHighlighter.applyLocale(getApplicationContext());
        setContentView(R.layout.help_to_be_to_have);
        // These nine cells (digits 21, 41 and 14 for each verb) are parsed as HTML without
        // applyMarkup; the three headings below go through applyMarkup first.
        TextView itemHelp = (TextView) findViewById(R.id.tv21tobe);
        itemHelp.setText(Html.fromHtml(itemHelp.getText().toString()));
        itemHelp = (TextView) findViewById(R.id.tv21tohave);
        itemHelp.setText(Html.fromHtml(itemHelp.getText().toString()));
        itemHelp = (TextView) findViewById(R.id.tv21todo);
        itemHelp.setText(Html.fromHtml(itemHelp.getText().toString()));

        itemHelp = (TextView) findViewById(R.id.tv41tobe);
        itemHelp.setText(Html.fromHtml(itemHelp.getText().toString()));
        itemHelp = (TextView) findViewById(R.id.tv41tohave);
        itemHelp.setText(Html.fromHtml(itemHelp.getText().toString()));
        itemHelp = (TextView) findViewById(R.id.tv41todo);
        itemHelp.setText(Html.fromHtml(itemHelp.getText().toString()));

        itemHelp = (TextView) findViewById(R.id.tv14tobe);
        itemHelp.setText(Html.fromHtml(itemHelp.getText().toString()));
        itemHelp = (TextView) findViewById(R.id.tv14tohave);
        itemHelp.setText(Html.fromHtml(itemHelp.getText().toString()));
        itemHelp = (TextView) findViewById(R.id.tv14todo);
        itemHelp.setText(Html.fromHtml(itemHelp.getText().toString()));


        itemHelp = (TextView) findViewById(R.id.tvZagolovokToBe);
        itemHelp.setText(Html.fromHtml(helper.applyMarkup(itemHelp.getText().toString())));
        itemHelp = (TextView) findViewById(R.id.tvZagolovokToHave);
        itemHelp.setText(Html.fromHtml(helper.applyMarkup(itemHelp.getText().toString())));
        itemHelp = (TextView) findViewById(R.id.tvZagolovokToDo);
        itemHelp.setText(Html.fromHtml(helper.applyMarkup(itemHelp.getText().toString())));
        final String to_be_xxx = "tobe";
        final String to_have_xxx = "tohave";
        final String to_do_xxx = "todo";
        String to_xxx = "";
        String cellName = "";
        TextView cell;
        // t picks the suffix, i and n the two digits; e.g. t=2, i=3, n=1 builds "tv31tohave",
        // which gets blue1. All 3×4×4 = 48 names are looked up, even where no color applies.
        for (int t = 1; t <= 3; t++) {
            for (int i = 1; i <= 4; i++) {
                for (int n = 1; n <= 4; n++) {
                    // The three ifs are checked on every pass; since t runs 1 to 3, exactly one
                    // matches, so to_xxx is never left empty when the name is built.
                    if (t == 1) to_xxx = to_be_xxx;
                    if (t == 2) to_xxx = to_have_xxx;
                    if (t == 3) to_xxx = to_do_xxx;
                    cellName = "tv" + i + n + to_xxx;
                    // getIdentifier returns 0 when no id has this name, findViewById then finds no
                    // view, and the color call on a null cell throws, so every name that gets a
                    // color must exist in the layout.
                    int cellId = getResources().getIdentifier(cellName, "id", getPackageName());
                    cell = (TextView) findViewById(cellId);
                    // First digit 1 gives red2 and red3 for second digits 2 and 3; first digit 2
                    // gives green1 to green3, 3 gives blue1 to blue3, 4 gives yellow1 to yellow3.
                    // Second digit 4 and the pair 11 keep their layout background.
                    if (i == 1 && n == 2) cell.setBackgroundColor(getResources().getColor(R.color.red2));
                    if (i == 1 && n == 3) cell.setBackgroundColor(getResources().getColor(R.color.red3));
                    if (i == 2 && n == 1)
                        cell.setBackgroundColor(getResources().getColor(R.color.green1));
                    if (i == 2 && n == 2)
                        cell.setBackgroundColor(getResources().getColor(R.color.green2));
                    if (i == 2 && n == 3)
                        cell.setBackgroundColor(getResources().getColor(R.color.green3));
                    if (i == 3 && n == 1) cell.setBackgroundColor(getResources().getColor(R.color.blue1));
                    if (i == 3 && n == 2) cell.setBackgroundColor(getResources().getColor(R.color.blue2));
                    if (i == 3 && n == 3) cell.setBackgroundColor(getResources().getColor(R.color.blue3));
                    if (i == 4 && n == 1)
                        cell.setBackgroundColor(getResources().getColor(R.color.yellow1));
                    if (i == 4 && n == 2)
                        cell.setBackgroundColor(getResources().getColor(R.color.yellow2));
                    if (i == 4 && n == 3)
                        cell.setBackgroundColor(getResources().getColor(R.color.yellow3));
                }
            }
        }
    }
}
