/*
 * Opens each help screen after MainActivity and checks three things: its texts were converted from
 * marker notation into spans, its buttons start the expected pages or finish the screen, and its
 * language, table colour and orientation rules hold. open runs noMarkers over the whole window
 * first. style, click, started and bg then each read one span set, button, intent or cell colour.
 */
package top.torlaza.constructions_free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.TreeSet;

@RunWith(RobolectricTestRunner.class)
public class HelpScreensTest {
    static <T extends Activity> T open(Class<T> c) {
        Robolectric.buildActivity(MainActivity.class).setup();
        T a = Robolectric.buildActivity(c).setup().get();
        noMarkers(a.getWindow().getDecorView());
        return a;
    }

    static void noMarkers(View v) {
        if (v instanceof TextView) {
            String s = ((TextView) v).getText().toString();
            // (?s) lets . cross line breaks, so a doubled marker letter or a leftover tag anywhere
            // in a multi-line text fails, with that text as the message.
            assertFalse(s, s.matches("(?s).*(BB|FF|ZZ|GG|RR|UU|AA|NN|<font|<b>|<br).*"));
        }
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) noMarkers(((ViewGroup) v).getChildAt(i));
    }

    // sorted kinds of the spans covering sub: "b", "small" or a colour such as "ff0000ff"
    static String style(Activity a, int id, String sub) {
        CharSequence t = ((TextView) a.findViewById(id)).getText();
        // Only the first occurrence of sub is inspected.
        int i = t.toString().indexOf(sub), e = i + sub.length();
        assertTrue(t + " / " + sub, i >= 0 && t instanceof Spanned);
        Spanned sp = (Spanned) t;
        TreeSet<String> kinds = new TreeSet<>();
        // getSpans also returns spans that merely overlap the range, so only spans covering the
        // whole substring count. The TreeSet sorts and merges their kinds, so two spans of one
        // colour show once, and "b" sorts before a colour such as ff0000ff and before small.
        for (Object o : sp.getSpans(i, e, Object.class))
            if (sp.getSpanStart(o) <= i && sp.getSpanEnd(o) >= e)
                kinds.add(o instanceof ForegroundColorSpan ? Integer.toHexString(((ForegroundColorSpan) o).getForegroundColor())
                        : o instanceof StyleSpan ? "b" : o instanceof RelativeSizeSpan ? "small" : o.getClass().getSimpleName());
        return String.join(" ", kinds);
    }

    static void click(Activity a, String label) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches views whose text contains the label. The first Button among
        // them is clicked, and other matching views are skipped.
        a.getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) if (v instanceof Button) { v.performClick(); return; }
        throw new AssertionError("no button " + label);
    }

    static String started(Activity a) {
        // Pops the next started intent and expects one to exist.
        return shadowOf(a).getNextStartedActivity().getDataString();
    }

    static int bg(Activity a, String cell) {
        // Cells are looked up by their id name. A cell without a background reads as 0, which the
        // table tests use for uncoloured cells.
        ColorDrawable d = (ColorDrawable) ((TextView) a.findViewById(a.getResources().getIdentifier(cell, "id", a.getPackageName()))).getBackground();
        return d == null ? 0 : d.getColor();
    }

    @Test
    public void helpStylesItsTextsOpensBothStorePagesAndGoesBack() {
        Help a = open(Help.class);
        assertEquals("b ff0000ff", style(a, R.id.tvZag1, "Tense Constructions"));
        assertEquals("ff800000", style(a, R.id.tvPoryadok, "Perfect"));
        assertEquals("ffff00ff", style(a, R.id.tvSposob3_1, "tomorrow"));
        assertEquals("ffaeaeae small", style(a, R.id.tvNiz, "A little every day"));
        click(a, "Demo version");
        // Both version buttons start the https store page directly, with no market: attempt first.
        assertEquals("https://play.google.com/store/apps/details?id=com.example.tenses_free", started(a));
        click(a, "Full version");
        assertEquals("https://play.google.com/store/apps/details?id=com.example.tenses", started(a));
        click(a, "Back");
        assertTrue(a.isFinishing());
    }

    @Test
    public void textScreensStyleTheirTextsAndGoBack() {
        Activity a = open(HELP_sokrascheniya.class);
        assertEquals("ff0000ff", style(a, R.id.tvSokrasch1, "'ll"));
        assertEquals("b ff800000", style(a, R.id.tvZagolovok2_s, "not"));
        click(a, "Back");
        assertTrue(a.isFinishing());
        a = open(HELP_pravilo_s_es.class);
        assertEquals("b ff0000ff", style(a, R.id.tvZagolovok3, "ies"));
        assertEquals("ff0000ff", style(a, R.id.tvOkonch1, "s"));
        click(a, "Back");
        assertTrue(a.isFinishing());
        a = open(HELP_ssylki.class);
        // The links screen starts the site as soon as it is created, so the intent is already
        // waiting after open.
        assertEquals("https://learning-site.example", started(a));
        assertEquals("ff000080", style(a, R.id.tvSsylki1, "learning-site.example"));
        click(a, "Back");
        assertTrue(a.isFinishing());
        a = open(HELP_uprajneniya.class);
        assertEquals("b", style(a, R.id.tvZagolovok1_u, "Exercises"));
        assertEquals("ff0000ff", style(a, R.id.tvUprajnenie1, "taught"));
        assertEquals("ffff0000", style(a, R.id.tvUprajnenie1, "right now"));
        click(a, "Back");
        assertTrue(a.isFinishing());
    }

    @Test
    public void linksScreenTakesTheSavedLanguageAndOpensTheSiteOnce() {
        GrammarHighlighter.saveLanguage(RuntimeEnvironment.getApplication(), "es");
        Robolectric.buildActivity(MainActivity.class).setup();
        RuntimeEnvironment.setQualifiers("en");
        // The device says en while the saved choice is es. The recreated screen must still use es
        // and start the site only once across creation and recreation, which the null next start
        // checks.
        Activity a = Robolectric.buildActivity(HELP_ssylki.class).setup().recreate().get();
        assertEquals("es", a.getApplicationContext().getResources().getConfiguration().locale.getLanguage());
        assertEquals("https://learning-site.example", started(a));
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void toBeToHaveColoursCellsByRowAndColumn() {
        Activity a = open(HELP_to_be_to_have.class);
        String[] cells = {"tv11tobe", "tv12tobe", "tv13todo", "tv21tohave", "tv33todo", "tv43tobe", "tv14tohave", "tv44todo"};
        int[] colours = {R.color.red2, R.color.red2, R.color.red3, R.color.green1, R.color.blue3, R.color.yellow3, 0, 0};
        // A 0 in colours means the cell must have no background; it also keeps getColor from being
        // called with 0.
        for (int i = 0; i < cells.length; i++)
            assertEquals(cells[i], colours[i] == 0 ? 0 : a.getColor(colours[i]), bg(a, cells[i]));
        assertEquals("b ff008000", style(a, R.id.tvZagolovokToHave, "To have"));
    }

    @Test
    public void wordOrderColoursCellsByPositionAndHintsOnlyInPortrait() {
        Activity a = open(HELP_poryadok_slov.class);
        String[] cells = {"tv31", "tv32", "tv43", "tv54", "tv66", "tv77", "tv79"};
        int[] colours = {R.color.blue4, R.color.lightRed, R.color.lightRed, R.color.yellow6, R.color.yellow6, R.color.blue4, R.color.blue4};
        for (int i = 0; i < cells.length; i++) assertEquals(cells[i], a.getColor(colours[i]), bg(a, cells[i]));
        assertEquals(View.VISIBLE, a.findViewById(R.id.tvPodskazka_12).getVisibility());
        // +land adds landscape to the current qualifiers, so the screen opened next is in
        // landscape, where the hint is hidden.
        RuntimeEnvironment.setQualifiers("+land");
        assertEquals(View.INVISIBLE, open(HELP_poryadok_slov.class).findViewById(R.id.tvPodskazka_12).getVisibility());
    }

    @Test
    public void dopTensesDropsTheEnglishSentenceOnlyForEnglish() {
        String sentence = "Specially in English";
        assertFalse(((TextView) open(HELP_dop_tenses.class).findViewById(R.id.tvPoyasnen1)).getText().toString().contains(sentence));
        GrammarHighlighter.saveLanguage(RuntimeEnvironment.getApplication(), "ru");
        assertTrue(((TextView) open(HELP_dop_tenses.class).findViewById(R.id.tvPoyasnen1)).getText().toString().contains(sentence));
        GrammarHighlighter.saveLanguage(RuntimeEnvironment.getApplication(), "en");
        RuntimeEnvironment.setQualifiers("ru");
        // The saved language decides, not the device: a saved en hides the sentence even under ru
        // qualifiers, and a saved ru shows it.
        assertFalse(((TextView) open(HELP_dop_tenses.class).findViewById(R.id.tvPoyasnen1)).getText().toString().contains(sentence));
    }
}
