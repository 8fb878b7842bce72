/*
 * Shows a table of verb forms with one row per entry of four parallel string arrays. Each row has
 * a checkbox and four cells that can be shown or hidden, and the screen can mark, filter, save and
 * auto-play the marked rows. onCreate fills row layouts already in the layout with a checkbox (id
 * 9000+row) and four buttons (ids 1000+row to 4000+row), each showing either its form or a run of
 * spaces that hides it. The checked count nn is kept in step by the checkbox listener,
 * ust_galochki and onActivityResult, and zasv1 displays it. ShowMarked copies the checked ids into
 * nm and starts the Handler, which reveals one form per message, while SohrNeprGlag and
 * onActivityResult save and restore the marks as a space-separated id list.
 */
package top.torlaza.constructions_free;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

public class HELP_tabl_nepr_glag extends Activity {

    GrammarHighlighter styler = new GrammarHighlighter();

    /**
     * Parallel arrays indexed by row minus one: three verb forms and an example line; every row
     * loop runs to e1.length, so the other three must be at least as long.
     */
    String[] e1, e2, e3, nach;
    GridLayout gridLayout;
    /**
     * Column flags for columns 1 to 4: true means the column is hidden and the next header press
     * shows it; column 1 starts shown, matching the texts onCreate gives its cells.
     */
    Boolean k1 = false, k2 = true, k3 = true, k4 = true;
    CheckBox cb01;
    TextView tvShow, tvNN;
    /**
     * ne holds the row count (e1.length); nps, nc and nd get the same value.
     */
    int ne, nps, nc, nd;
    int i, j;
    /**
     * Spacer texts for hidden cells; each starts with three spaces, which is how the cell listener
     * tells a hidden cell from a shown one.
     */
    String spr1 = "             ", spr2 = "              ", spr3 = "              ", spr4 = "                       ";
    String[] take;
    final String FIELD_REESTR = "MyPref";
    final String FIELD_TEXT = "st1";
    boolean vkl = false;
    boolean uu; // показ запущен кнопкой
    /**
     * Number of checked row checkboxes, shown by zasv1; the Handler does nothing while it is 0.
     */
    int nn = 0;
    int ss = 0, cc = 0, nxt = 0; // шаг показа, текущий и следующий индекс в nm
    /**
     * HTML built up step by step for the verb being played.
     */
    String ssss = "";
    /**
     * Checked checkbox ids in grid order; a 0 after the last id ends the list for the Handler.
     */
    int[] nm = new int[100];
    static Toast[] toasts = new Toast[400];
    private Handler h;
    SharedPreferences sp;

    public void Back2(View v) {
        finish();
    }

    /**
     * Always returns false, so perenos_strok and the sool methods never add a line break, whatever
     * row number is passed.
     */
    public boolean perenosy_strok(int i) {return false;}
    /**
     * Text that already contains a newline is returned as is; otherwise a newline is added only
     * when perenosy_strok allows it.
     */
    public String perenos_strok(String t, int i) {
        if (t.contains("\n")) return t;
        return perenosy_strok(i) ? t+"\n" : t;
    }

    /**
     * Collects the ids of checked row checkboxes and restarts the timed show from the first of
     * them.
     */
    public void ShowMarked(View view) {
        tvShow.setTextColor(Color.rgb(0,153,0));
        // Zero-fill first so ids from an earlier run cannot follow the new list; the Handler stops
        // at the first 0.
        for (int p = 0; p < nm.length; p++) nm[p] = 0;
        int cnt = 0;
        for (int c = 0; c < gridLayout.getChildCount(); c++) { //        cycle ViewGroup
            View v = gridLayout.getChildAt(c);
            if (v instanceof LinearLayout) { // trace for layouts of gridLayout
                LinearLayout l = (LinearLayout) v;
                View v2 = l.getChildAt(0);
                if (v2 instanceof CheckBox) {
                    int i = v2.getId(); //id номера отмеченного
                    CheckBox cb = (CheckBox) v2;
                    // Ids above 9999 are skipped; row checkboxes use 9000+row. Example: rows 3 and
                    // 7 checked gives nm = {9003, 9007, 0, ...}.
                    if (cb.isChecked() && i <= 9999) { nm[cnt] = i; cnt++;}
                }
            }
        }
        // Resetting the step and index makes the show begin at nm[0] with step 1.
        ssss = ""; nxt = 0; ss = 0; uu = true;
        if (h != null) {
            // Dropping pending messages keeps delayed steps of an earlier show from running
            // alongside the new one; the immediate message plays step 1.
            h.removeCallbacksAndMessages(null);
            h.sendEmptyMessage(0);
        }
    }

    /**
     * Builds a space-separated list of checked ids, for example "9003 9007 ", toasts how many of
     * the ne rows are checked, and stores the list.
     */
    public void SohrNeprGlag(View view) {// сохранение отмеченных глаголов в Preferences
        int i; String ss = ""; int cnt = 0;
        for (int c = 0; c < gridLayout.getChildCount(); c++) {
            View v = gridLayout.getChildAt(c);
            if (v instanceof LinearLayout) {
                View v2 = ((LinearLayout) v).getChildAt(0);
                if (v2 instanceof CheckBox) {
                    i = v2.getId();
                    CheckBox cb = (CheckBox) v2;
                    if (cb.isChecked() && i <= 9999) {//получаем отмеченные номера
                        ss = ss+ i +" "; cnt++;
                    }
                }
            }
        }
        Toast.makeText(getBaseContext(), cnt+" from "+ne, Toast.LENGTH_LONG).show();
        sav(ss);
    }

    /**
     * clear() removes every key in the MyPref file, not only st1, before the list is written;
     * apply() writes in the background.
     */
    private void sav(String text) { //запись пользователем текста в Preferences
        sp = getSharedPreferences(FIELD_REESTR, MODE_PRIVATE);
        SharedPreferences.Editor ed = sp.edit();
        ed.clear();
        ed.putString(FIELD_TEXT, text);
        ed.apply();
    }

    /**
     * For request code 0 with RESULT_OK, the string extra is split on spaces and each entry is
     * parsed as a checkbox id to re-mark.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0 && resultCode == RESULT_OK) {
            take = data.getStringExtra("").trim().split(" ");
            nn = 0;
            for (int c = 0; c < gridLayout.getChildCount(); c++) { //     цикл по viewgroup
                View v = gridLayout.getChildAt(c);
                int i = v.getId(); // id отмеченного
                // Only direct grid children that are checkboxes with ids 9000 to 9499 are handled;
                // each is unchecked first and rechecked if its id is in the list.
                if (v instanceof CheckBox && i >= 9000 && i < 9500) {
                    CheckBox cb = (CheckBox) v;
                    cb.setChecked(false);
                    for (String ss : take) {
                        // An empty entry clears every mark through uncheckAll, which also
                        // refreshes the count label, and ends the restore.
                        if (ss.equals("")) {//пусто
                            uncheckAll();
                            return;
                        }
                        // A non-numeric entry makes parseInt throw NumberFormatException.
                        if (i == Integer.parseInt(ss)) {
                            cb.setChecked(true);
                            // nn is recounted here because setChecked does not fire the checkbox
                            // click listener that normally keeps it.
                            nn++;
                            break;
                        }
                    }
                }
            }
            zasv1();
        }
    }

    /**
     * Writes the checked count nn into the header label and passes padding and size choices per
     * screen to GrammarHighlighter.
     */
    void zasv1() {
        TextView tv = (TextView) findViewById(R.id.tvNazv0_t);
        tv.setText(Html.fromHtml(nn+""));
        GrammarHighlighter.setPaddingByScreen(tv, 20, 10, 10, 10, 10, 8, 8, 8, 3, 0, 0, 0);
        tv.setTextSize(GrammarHighlighter.pickByScreen(12, 14, 16, 20));
    }

    /**
     * Unchecks the same direct checkbox children onActivityResult handles; nn itself is left
     * unchanged here.
     */
    void uncheckAll() {
        for (int c = 0; c < gridLayout.getChildCount(); c++) { //     цикл по viewgroup
            View v = gridLayout.getChildAt(c);
            int i = v.getId(); // id отмеченного
            if (v instanceof CheckBox && i >= 9000 && i < 9500) {
                CheckBox cb = (CheckBox) v; cb.setChecked(false);
            }
        }
        zasv1();
    }

    /**
     * Makes the played HTML end with a line break unless it already has one.
     */
    public String plusPS(String s) {
        if (s.contains("<br")) return s; else return s+"<br />";
    }

    /**
     * Returns the column-1 spacer; sool2 to sool4 do the same for columns 2 to 4, and the argument
     * has no effect while perenosy_strok returns false.
     */
    public String sool(int i) {
        String s0=spr1;
        if (perenosy_strok(i)) s0 = s0+"\n";
        return s0;
    }
    public String sool2(int i) {
        String s0=spr2;
        if (perenosy_strok(i)) s0 = s0+"\n";
        return s0;
    }
    public String sool3(int i) {
        String s0=spr3;
        if (perenosy_strok(i)) s0 = s0+"\n";
        return s0;
    }
    public String sool4(int i) {
        String s0=spr4;
        if (perenosy_strok(i)) s0 = s0+"\n";
        return s0;
    }

    /**
     * Shows every cell of a column and relabels its header; any column number other than 2, 3 or 4
     * falls back to column 1 and header B1_t.
     */
    public void showColumn(int col) {// открыть столбец
        Button b = (Button) findViewById(R.id.B1_t);
        int first = 1001;
        if (col == 2) {first = 2001; b = (Button) findViewById(R.id.B2_t);}
        if (col == 3) {first = 3001; b = (Button) findViewById(R.id.B3_t);}
        if (col == 4) {first = 4001; b = (Button) findViewById(R.id.B4_t);}
        b.setText(Html.fromHtml(this.getResources().getString(R.string.stB1_t)));

        // Cell ids run from first to first+ne-1; for column 3, id 3005 gives lin 4 and the text
        // e3[4]. Each id is resolved by name through getIdentifier before findViewById.
        for (int id = first; id < ne + first; id++) { // яч-ка
            int id1 = getResources().getIdentifier("" + id, "id", getPackageName());
            b = (Button) findViewById(id1);
            int lin = id - first;
            if (col == 1) b.setText(perenos_strok(e1[lin], lin + 1));
            if (col == 2) b.setText(perenos_strok(e2[lin], lin + 1));
            if (col == 3) b.setText(perenos_strok(e3[lin], lin + 1));
            if (col == 4) b.setText(perenos_strok(nach[lin], lin + 1));
        }
    }

    /**
     * Counterpart of showColumn: relabels the header with stB2_t and fills each cell with that
     * column's spacer.
     */
    public void hideColumn(int col) {// закрыть столбец пробелами
        Button b = (Button) findViewById(R.id.B1_t);
        if (col == 1) b = (Button) findViewById(R.id.B1_t);
        int first = 1001;
        if (col == 2) {first = 2001; b = (Button) findViewById(R.id.B2_t);}
        if (col == 3) {first = 3001; b = (Button) findViewById(R.id.B3_t);}
        if (col == 4) {first = 4001; b = (Button) findViewById(R.id.B4_t);}
        b.setText(Html.fromHtml(this.getResources().getString(R.string.stB2_t)));

        for (int id = first; id < ne + first; id++) { // яч-ка
            int id1 = getResources().getIdentifier("" + id, "id", getPackageName());
            b = (Button) findViewById(id1);
            if (col == 1) b.setText(sool(id));
            if (col == 2) b.setText(sool2(id));
            if (col == 3) b.setText(sool3(id));
            if (col == 4) b.setText(sool4(id));
        }
    }

    /**
     * Builds the table: renders HTML in the static texts, creates the play Handler, loads the
     * arrays, then adds a checkbox and four cells to each row layout.
     */
    @SuppressLint("HandlerLeak")
    @
    Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GrammarHighlighter.applyLocale(getApplicationContext());
        setContentView(R.layout.help_tabl_nepr_glag);
        gridLayout = (GridLayout) findViewById(R.id.GridLayout_t);

        Button b = (Button) findViewById(R.id.B1_t);
        b.setText(Html.fromHtml(b.getText().toString()));
        b = (Button) findViewById(R.id.B2_t);
        b.setText(Html.fromHtml(b.getText().toString()));
        b = (Button) findViewById(R.id.B3_t);
        b.setText(Html.fromHtml(b.getText().toString()));
        b = (Button) findViewById(R.id.B4_t);
        b.setText(Html.fromHtml(b.getText().toString()));

        tvShow = (TextView) findViewById(R.id.tvShow_13);
        tvShow.setText(Html.fromHtml(tvShow.getText().toString()));
        tvNN = (TextView) findViewById(R.id.tvNN_13);
        ssss = ""; nxt = 0; ss = 0;
        // Each message advances the show one step and schedules the next, so five messages play
        // one verb.
        h = new Handler(){
            public void handleMessage(Message msg)
            {
                // Nothing plays while no checkbox is counted as checked.
                if (nn==0) return;
                super.handleMessage(msg);
                // An empty id list stops the show at once.
                if (nm[0] == 0) {uu = false; ss = 0;}
                // Trace for nm = {9003, 9007, 0}: messages show "1", then e1[2], e2[2], e3[2] and
                // nach[2] are added in turn, then "2" and row 7's forms, after which nm[2] is 0
                // and uu turns false.
                if (uu) {// uu по наж-ю кнопки
                    ss++;
                    if (ss==1) {// номер текущего глагола
                        tvNN.setText(Html.fromHtml((nxt+1)+""));
                        ssss = "";
                    }
                    // Step 2 moves to the next id: cc keeps the index being shown while nxt points
                    // past it.
                    if (ss==2) {
                        cc = nxt;
                        nxt++;
                        // nm holds checkbox ids (9000 + row), so subtracting 9001 gives the
                        // zero-based array index. Removing "-\n" joins forms that were split
                        // across lines, and &nbsp; keeps the separating space in HTML.
                        ssss = e1[nm[cc]-9001].replace("-\n", "")+" &nbsp;";
                    }
                    if (ss==3) ssss = ssss+ e2[nm[cc]-9001].replace("-\n", "")+" &nbsp;";
                    if (ss==4) ssss = ssss+ e3[nm[cc]-9001].replace("-\n", "")+" &nbsp;";
                    // Step 5 adds the example in grey and resets the step, ending this verb.
                    if (ss==5) {ssss = ssss + "<br /><font color='#808080'>"+nach[nm[cc]-9001]+"</font>"; ss = 0;}
                    tvShow.setText(Html.fromHtml(plusPS(ssss)));
                    // nm has 100 slots, so after the hundredth verb the show stops instead of
                    // reading nm[100].
                    if (ss == 0 && nxt > 99) {uu = false; ss = 0; return;}
                    // A 0 next in nm ends the list; the message scheduled below still arrives but
                    // finds uu false and does nothing.
                    if (ss == 0 && nm[nxt] == 0) uu = false;
                    // Pauses 2 s after a whole verb and 1.1 s between its forms.
                    h.sendEmptyMessageDelayed(0, ss == 0 ? 2000 : 1100);
                }
            }
        };

        e1 = getResources().getStringArray(R.array.arr_forma1);
        e2 = getResources().getStringArray(R.array.arr_forma2);
        e3 = getResources().getStringArray(R.array.arr_forma3);
        nach = getResources().getStringArray(R.array.arr_prim);
        // All four counters take the row count from e1; the row loop and showColumn rely on ne
        // rows.
        ne = nps = nc = nd = e1.length;

        Button topNG = (Button) findViewById(R.id.scrollToTopNG);
        topNG.setText(Html.fromHtml(topNG.getText().toString()));
        // sv is final so the click listener below can capture it.
        final ScrollView sv = (ScrollView) findViewById(R.id.ScrollNG);
        topNG.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {sv.smoothScrollTo(0, 0);}
        });

        TextView tv = (TextView) findViewById(R.id.tvZagolovok1_t);
        tv.setText(Html.fromHtml(tv.getText().toString()));

        // Shows the starting count 0.
        zasv1();

        tv = (TextView) findViewById(R.id.tvNazv1_t);
        tv.setText(Html.fromHtml(tv.getText().toString()));

        tv = (TextView) findViewById(R.id.tvNazv2_t);
        tv.setText(Html.fromHtml(tv.getText().toString()));

        tv = (TextView) findViewById(R.id.tvNazv3_t);
        tv.setText(Html.fromHtml(tv.getText().toString()));

        tv = (TextView) findViewById(R.id.tvNazv4_t);
        tv.setText(Html.fromHtml(tv.getText().toString()));

        // Incremented once per row, so row i gets cell ids 1000+i to 4000+i, the ids showColumn
        // and the cell listener look up by name.
        int n1 = 1000, n2 = 2000, n3 = 3000, n4 = 4000; // id кнопок по столбцам
        // The loop uses the field i, not a local, because each cell listener copies this field
        // when it is built.
        for (i = 1; i <= e1.length; i++) {//  rows
            // Row layouts linearLayout1 to linearLayoutN must already exist in the layout; each is
            // found by name.
            int lay = getResources().getIdentifier("linearLayout"+i, "id", getPackageName());
            LinearLayout linearLayout = (LinearLayout) findViewById(lay);
            CheckBox checkBox = new CheckBox(this);
            // Id 9000+row is what ShowMarked, SohrNeprGlag and the Handler use; the Handler
            // subtracts 9001 to get the array index.
            checkBox.setId(i+9000);
            checkBox.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Only user clicks reach this listener, so nn follows manual changes; code
                    // that calls setChecked recounts nn itself.
                    if( ((CheckBox) v).isChecked() ) nn++; else nn--;
                    zasv1();
                }
            });
            LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            p.setMargins(-2, 0, 0, 0);
            // Weights 48 for the checkbox, 100 for each form cell and 165 for the example cell
            // split the row width in that proportion.
            checkBox.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 48 ));
            linearLayout.addView(checkBox); // set property to layout included checkBox

            for (j = 1; j <= 4; j++) { //  cycle B
                Button btn = new Button(this);
                btn.setTextSize(GrammarHighlighter.pickByScreen(11, 12, 14, 17));
                GrammarHighlighter.fitTextSize(btn, 0);
                GrammarHighlighter.setPaddingByScreen(btn, 30, 20, 30, 20, 20, 10, 20, 10, 11, 0, 11, 0);
                if (j == 1) {
                    n1++; btn.setId(n1);
                    // Column 1 starts with its forms and columns 2 to 4 with spacers, matching k1
                    // false and k2 to k4 true.
                    btn.setText(perenos_strok(e1[i-1], i));
                    btn.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 100 ));
                }
                if (j == 2) {
                    n2++; btn.setId(n2);
                    btn.setText(sool2(n2));
                    btn.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 100 ));
                }
                if (j == 3) {
                    n3++; btn.setId(n3);
                    btn.setText(sool3(n3));
                    btn.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 100 ));
                }
                if (j == 4) {
                    n4++; btn.setId(n4);
                    btn.setText(sool4(n4));
                    btn.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 165 ));
                }
                btn.setOnClickListener(new View.OnClickListener() {
                    // These fields are set once, when the listener is built, so each cell keeps
                    // its own row number and texts while the loop keeps changing the outer i.
                    int i = HELP_tabl_nepr_glag.this.i;
                    String l1 = e1[i-1];
                    String l2 = e2[i-1];
                    String l3 = e3[i-1];
                    String l4 = nach[i-1];
                    public void onClick(View v) {
                        // All four cells of the row are looked up by name from its row number.
                        int id1 = getResources().getIdentifier(""+(i+1000), "id", getPackageName());
                                  Button b1 = (Button) findViewById(id1);
                        int id2 = getResources().getIdentifier(""+(i+2000), "id", getPackageName());
                                  Button b2 = (Button) findViewById(id2);
                        int id3 = getResources().getIdentifier(""+(i+3000), "id", getPackageName());
                                  Button b3 = (Button) findViewById(id3);
                        int id4 = getResources().getIdentifier(""+(i+4000), "id", getPackageName());
                                  Button b4 = (Button) findViewById(id4);
                        CheckBox cbOtkrZakrPoTri = (CheckBox) findViewById(R.id.cbOtkrZakrPoTri);
                        int idd = v.getId();
                        Button  bb = (Button) findViewById(idd);
                        // With cbOtkrZakrPoTri off, a click toggles only the clicked cell: text
                        // starting with three spaces means hidden, so it gets its form; any other
                        // text gets its spacer.
                        if (cbOtkrZakrPoTri.isChecked() == false) {
                            if (bb.getText().toString().indexOf("   ") == 0) {
                                if (idd >= 1000 && idd < 2000) bb.setText(perenos_strok(l1,idd));
                                if (idd >= 2000 && idd < 3000) bb.setText(perenos_strok(l2,idd));
                                if (idd >= 3000 && idd < 4000) bb.setText(perenos_strok(l3,idd));
                                if (idd >= 4000 && idd < 5000) bb.setText(perenos_strok(l4,idd));
                            } else {
                                if (idd >= 1000 && idd < 2000) bb.setText(sool(idd));
                                if (idd >= 2000 && idd < 3000) bb.setText(sool2(idd));
                                if (idd >= 3000 && idd < 4000) bb.setText(sool3(idd));
                                if (idd >= 4000 && idd < 5000) bb.setText(sool4(idd));
                            }
                        } else {
                            // With the option on, a column-1 click still toggles only that cell,
                            // while a click in columns 2 to 4 shows or hides all three of the row
                            // together, going by the clicked cell's state.
                            if(idd >= 1000 && idd < 2000 ) {
                                if (b1.getText().toString().indexOf("   ")==0 ) b1.setText(perenos_strok(l1, idd)); else b1.setText(sool(idd));
                            } else {
                                if (bb.getText().toString().indexOf("   ") == 0) {
                                    b2.setText(perenos_strok(l2,idd));
                                    b3.setText(perenos_strok(l3,idd));
                                    b4.setText(perenos_strok(l4,idd));
                                } else {
                                    if (idd >= 2000 && idd < 3000) {
                                        b2.setText(sool2(idd));
                                        b3.setText(sool3(idd));
                                        b4.setText(sool4(idd));
                                    }
                                    if (idd >= 3000 && idd < 4000) {
                                        b3.setText(sool3(idd));
                                        b2.setText(sool2(idd));
                                        b4.setText(sool4(idd));
                                    }
                                    if (idd >= 4000 && idd < 5000) {
                                        b4.setText(sool4(idd));
                                        b2.setText(sool2(idd));
                                        b3.setText(sool3(idd));
                                    }
                                }
                            }
                        }
                    }
                });
                btn.setAllCaps(false);
                linearLayout.addView(btn); // set property to layout included button
            } 
        } // for (i)
    } // onCreate

    /**
     * With cb01_t checked, rows whose checkbox is unchecked are set GONE and linearLayoutCh1 is
     * shown; with it unchecked, every grid child is made visible again.
     */
    public void otfiltrovat_otmechennye (View ffff) {// фильтр по отмеченному
        cb01 = (CheckBox) findViewById(R.id.cb01_t);
        if( cb01.isChecked() ) {
            for (int c = 0; c < gridLayout.getChildCount(); c++) { //     цикл по viewgroup
                View v = gridLayout.getChildAt(c);
                if (v instanceof LinearLayout) {// ищем layouts в gridLayout
                    LinearLayout l = (LinearLayout) v;
                    View v2 = l.getChildAt(0);
                    if (v2 instanceof CheckBox) {
                        CheckBox cb = (CheckBox) v2;
                        if (cb.isChecked() == false) v.setVisibility(View.GONE);
                    }
                }
            } // c-цикл
            LinearLayout l = (LinearLayout) findViewById(R.id.linearLayoutCh1);
            l.setVisibility(View.VISIBLE); zasv1();
            Toast.makeText(getBaseContext(), nn+" from "+ne, Toast.LENGTH_LONG).show();
        } else {
            for (int c = 0; c < gridLayout.getChildCount(); c++) { //     цикл по viewgroup
                View v = gridLayout.getChildAt(c);
                v.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Each header press flips its column between shown and hidden, as tracked by k1 to k4.
     */
    public void pokazat_1_stolbec (View view) {
        if (k1) {
                k1 = false;
                showColumn(1);
        } else {
                k1 = true;
                hideColumn(1);
        }
    }
    public void pokazat_2_stolbec (View view) {
        if (k2) {
                k2 = false;
                showColumn(2);
        } else {
                k2 = true;
                hideColumn(2);
        }
    }
    public void pokazat_3_stolbec (View view) {
        if (k3) {
                k3 = false;
                showColumn(3);
        } else {
                k3 = true;
                hideColumn(3);
        }
    }
    public void pokazat_4_stolbec (View view) {
        if (k4) {
                k4 = false;
                showColumn(4);
        } else {
                k4 = true;
                hideColumn(4);
        }
    }

    /**
     * Checks or unchecks rows in bulk by CB1_t and recounts nn, since setChecked does not fire the
     * row listeners.
     */
    public void ust_galochki (View view) {
        int ii;
        boolean rav = ((CheckBox) findViewById(R.id.cb01_t)).isChecked();
        if(rav) {
            rav = ((CheckBox) findViewById(R.id.CB1_t)).isChecked();
            nn = 0;
            if(rav) {// обработка отмеченных опций
                // Skips the first five grid children and handles only row layouts whose first
                // child is a checkbox; with the filter on and 12 rows visible, checking CB1_t
                // checks those 12 and sets nn to 12.
                for (ii = 5; ii < gridLayout.getChildCount(); ii++) { //     цикл по viewgroup
                    View v = gridLayout.getChildAt(ii);
                    if (v instanceof LinearLayout) {// ищем layouts в gridLayout
                        LinearLayout l = (LinearLayout) v;
                        View v2 = l.getChildAt(0);
                        if (v2 instanceof CheckBox) {
                            CheckBox cb = (CheckBox) v2;
                            // Only rows left visible by the filter get checked and counted.
                            if (v.getVisibility() == View.VISIBLE) {//видимые
                                cb.setChecked(true);
                                nn++;
                            }
                        }
                    }
                } // ii
            } else {// обработка неотмеченных опций
                for (ii = 5; ii < gridLayout.getChildCount(); ii++) { //     цикл по viewgroup
                    View v = gridLayout.getChildAt(ii);
                    if (v instanceof LinearLayout) {// ищем layouts в gridLayout
                        LinearLayout l = (LinearLayout) v;
                        View v2 = l.getChildAt(0);
                        if (v2 instanceof CheckBox) {
                            CheckBox cb = (CheckBox) v2;
                            // This tests the checkbox's own visibility, not its row's, so rows
                            // hidden by the filter are unchecked too; nn stays 0.
                            if (cb.getVisibility() == View.VISIBLE) {
                                cb.setChecked(false);
                            }
                        }
                    }
                } // ii
            }// end if-else(rav)
        } else {// фильтр не отмечен, но ищем, что отметил выше, поэтому ...
            // Without the filter every row takes CB1_t's state, so nn ends as the row count or 0.
            nn = 0;
            boolean vis = ((CheckBox) findViewById(R.id.CB1_t)).isChecked();
            for (ii = 5; ii < gridLayout.getChildCount(); ii++) { //     цикл по viewgroup
                View v = gridLayout.getChildAt(ii);
                if (v instanceof LinearLayout) {// ищем layouts в gridLayout
                    LinearLayout l = (LinearLayout) v;
                    View v2 = l.getChildAt(0);
                    if (v2 instanceof CheckBox) {
                        CheckBox cb = (CheckBox) v2;
                        cb.setChecked(vis);
                        if (vis) nn++;
                    }
                }
            } // ii-цикл
        } //end else (if rav)
        // Refreshes the count label with the recounted nn.
        zasv1();
    }// ust_galochki
} // public class
