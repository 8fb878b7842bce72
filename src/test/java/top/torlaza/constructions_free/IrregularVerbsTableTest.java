/*
 * Drives the irregular-verbs table screen under Robolectric and judges each action by the text,
 * visibility and checked state it leaves behind. Cells are found by numeric ids equal to 1000
 * times the column (1 to 4) plus the row (1 to 24). Row checkboxes use 9000 plus the row. A hidden
 * cell keeps three leading spaces. Timed behaviour is checked by advancing the main looper's clock
 * through step.
 */
package top.torlaza.constructions_free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class IrregularVerbsTableTest {
    HELP_tabl_nepr_glag a;

    @Before
    public void open() {
        Robolectric.buildActivity(MainActivity.class).setup();
        a = Robolectric.buildActivity(HELP_tabl_nepr_glag.class).setup().get();
    }

    String text(int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    boolean hidden(int id) {
        return text(id).startsWith("   ");
    }

    void click(int... ids) {
        for (int id : ids) a.findViewById(id).performClick();
    }

    View controlButton(int row) {
        // The row index counts the grid's LinearLayout children, and child 0 of each is the
        // button. Index 3 starts the marked-verb show and index 4 saves the marks.
        return ((LinearLayout) ((GridLayout) a.findViewById(R.id.GridLayout_t)).getChildAt(row)).getChildAt(0);
    }

    @Test
    public void columnButtonsHideAndShowTheirColumnAndSwitchLabel() {
        assertEquals(1001, a.getResources().getIdentifier("1001", "id", a.getPackageName()));
        assertEquals(4024, a.getResources().getIdentifier("4024", "id", a.getPackageName()));
        int[] buttons = {R.id.B1_t, R.id.B2_t, R.id.B3_t, R.id.B4_t};
        String[] row5 = {"get", "got", "got", "He got a new job."};
        for (int c = 0; c < 4; c++) {
            int cell = 1005 + 1000 * c;
            boolean shown = c == 0;
            // Each column gets three taps. Column 1 starts shown with the label Hide, so it goes
            // shown, hidden, shown, while the others go hidden, shown, hidden. Row 24 (cell + 19)
            // follows row 5 each time.
            for (int k = 0; k < 3; k++) {
                assertEquals(shown ? row5[c] : "", text(cell).trim());
                assertEquals(!shown, hidden(cell));
                assertEquals(shown ? "Hide" : "Show", text(buttons[c]));
                assertEquals(!shown, hidden(cell + 19));
                click(buttons[c]);
                shown = !shown;
            }
        }
    }

    @Test
    public void tapOnCellTogglesItOrTheThreeOfItsRow() {
        // A single tap opens only that cell: 2003 shows "did" while 3003 in the same row stays
        // hidden.
        click(2003);
        assertEquals("did", text(2003));
        assertTrue(hidden(3003));
        click(2003);
        assertTrue(hidden(2003));
        click(1003);
        assertTrue(hidden(1003));
        // With the by-three checkbox on, a tap on 3003 opens columns 2 to 4 of row 3 together but
        // leaves row 4 closed. A tap on 4003 then closes all three.
        click(R.id.cbOtkrZakrPoTri, 3003);
        assertEquals("did", text(2003));
        assertEquals("done", text(3003));
        assertEquals("She did her homework.", text(4003));
        assertTrue(hidden(2004));
        click(4003);
        assertTrue(hidden(2003) && hidden(3003) && hidden(4003));
        // A first-column cell still toggles alone, so reopening "do" leaves "did" hidden.
        click(1003);
        assertEquals("do", text(1003));
        assertTrue(hidden(2003));
    }

    @Test
    public void rowCheckBoxesAreCounted() {
        click(9002, 9005);
        assertEquals("2", text(R.id.tvNazv0_t));
        click(9002);
        assertEquals("1", text(R.id.tvNazv0_t));
    }

    @Test
    public void filterHidesUnmarkedRowsAndShowsThemAgain() {
        // Rows 2 and 5 are marked and the filter turned on. Row 1's layout goes, row 2's stays,
        // and the toast counts the marked rows out of 24.
        click(9002, 9005, R.id.cb01_t);
        assertEquals(View.GONE, a.findViewById(R.id.linearLayout1).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.linearLayout2).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.linearLayoutCh1).getVisibility());
        assertEquals(View.VISIBLE, controlButton(4).getVisibility());
        assertEquals("2 from 24", ShadowToast.getTextOfLatestToast());
        click(R.id.cb01_t);
        assertEquals(View.VISIBLE, a.findViewById(R.id.linearLayout1).getVisibility());
    }

    @Test
    public void checkAllMarksTheVisibleRows() {
        // With only row 5 marked and the filter on, check-all touches only the visible row, so row
        // 1 stays unmarked and the count stays 1. Unticking it then unmarks row 5.
        click(9005, R.id.cb01_t, R.id.CB1_t);
        assertFalse(((CheckBox) a.findViewById(9001)).isChecked());
        assertEquals("1", text(R.id.tvNazv0_t));
        click(R.id.CB1_t);
        assertFalse(((CheckBox) a.findViewById(9005)).isChecked());
        // With the filter off, check-all marks all 24 rows, and unticking clears them to 0.
        click(R.id.cb01_t, R.id.CB1_t);
        assertTrue(((CheckBox) a.findViewById(9001)).isChecked() && ((CheckBox) a.findViewById(9024)).isChecked());
        assertEquals("24", text(R.id.tvNazv0_t));
        click(R.id.CB1_t);
        assertFalse(((CheckBox) a.findViewById(9024)).isChecked());
        assertEquals("0", text(R.id.tvNazv0_t));
    }

    @Test
    public void saveWritesMarkedIdsAndToastsTheCount() {
        SharedPreferences sp = a.getSharedPreferences("MyPref", 0);
        // An extra key is planted first, since saving must drop keys it did not write.
        sp.edit().putString("old", "x").commit();
        controlButton(4).performClick();
        assertEquals("", sp.getString("st1", null));
        assertEquals("0 from 24", ShadowToast.getTextOfLatestToast());
        click(9002, 9005);
        controlButton(4).performClick();
        // Marked checkbox ids are stored in order, each followed by one space. With none marked
        // the stored string is empty.
        assertEquals("9002 9005 ", sp.getString("st1", null));
        assertFalse(sp.contains("old"));
        assertEquals("2 from 24", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void showMarkedStepsThroughTheMarkedVerbs() {
        // Rows 3 and 7 are marked, so the show runs through those two, with tvNN_13 giving the
        // position among them.
        click(9003, 9007);
        controlButton(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1", text(R.id.tvNN_13));
        String[] steps = {"do \u00a0", "do \u00a0did \u00a0", "do \u00a0did \u00a0done \u00a0"};
        for (String s : steps) {
            // Each 1100 ms reveals one more form, followed by a space and a no-break space, and
            // the text ends in a newline. The fourth step adds the example after the newline in
            // grey.
            step(1100);
            assertEquals(s + "\n", text(R.id.tvShow_13));
        }
        step(1100);
        Spanned shown = (Spanned) ((TextView) a.findViewById(R.id.tvShow_13)).getText();
        assertEquals(steps[2] + "\nShe did her homework.", shown.toString());
        ForegroundColorSpan grey = shown.getSpans(shown.length() - 1, shown.length(), ForegroundColorSpan.class)[0];
        assertEquals(0xFF808080, grey.getForegroundColor());
        step(1100);
        assertEquals("1", text(R.id.tvNN_13));
        // The next marked row begins within 2000 ms (1100 + 900) of the example appearing.
        step(900);
        assertEquals("2", text(R.id.tvNN_13));
        step(1100);
        assertEquals("say \u00a0\n", text(R.id.tvShow_13));
        controlButton(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1", text(R.id.tvNN_13));
        step(1100);
        assertEquals("do \u00a0\n", text(R.id.tvShow_13));
        // Left running, the show ends on the last marked row's example and does not return to the
        // first.
        step(20000);
        assertEquals("2", text(R.id.tvNN_13));
        assertTrue(text(R.id.tvShow_13).endsWith("He said hello to me."));
    }

    @Test
    public void showMarkedWithNothingMarkedStaysIdle() {
        String before = text(R.id.tvShow_13);
        controlButton(3).performClick();
        step(10000);
        assertEquals(before, text(R.id.tvShow_13));
        assertEquals("0", text(R.id.tvNN_13));
    }

    /**
     * Runs every main-looper task due within ms of Robolectric's paused clock, so delays pass
     * without real waiting.
     */
    void step(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
