/*
 * Pins the text transforms of GrammarHighlighter with exact input and output pairs, along with its
 * screen-size and orientation pickers and shuffle. The pickers read the static
 * MainActivity.tabletSize, which one test changes. phoneSize puts it back after every test, so the
 * order of the tests does not matter.
 */
package top.torlaza.constructions_free;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.res.Configuration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class GrammarHighlighterTest {
    GrammarHighlighter helper = new GrammarHighlighter();

    @After
    public void phoneSize() {
        MainActivity.tabletSize = "0";
    }

    @Test
    public void applyMarkupRunsLongestMarkersFirstAndSparesBefore() {
        // Longer markers must be matched first. RRRRxFF comes out red, whereas reading RR first
        // would leave RRxFF and give the #800000 style seen for RRnotFF.
        assertEquals("<font color='red'>x</font>", helper.applyMarkup("RRRRxFF"));
        assertEquals("<font color='red'>xy</font>", helper.applyMarkup("RRRxyFF"));
        assertEquals("<font color='#800000'>not</font>", helper.applyMarkup("RRnotFF"));
        assertEquals("<font color='blue'>is</font> <font color='#008000'>s</font>",
                helper.applyMarkup("BBisFF GsF"));
        assertEquals("<b>bold</b> <font color='#aeaeae'><small>note</small></font>",
                helper.applyMarkup("ZZboldZZ AAnoteFF"));
        assertEquals("<font color='blue'>a</font>", helper.applyMarkup("BaF"));
        // Here the whole line, BaF included, comes back unchanged.
        assertEquals("BEFORE BaF", helper.applyMarkup("BEFORE BaF"));
    }

    @Test
    public void styleVerbsKeepsItsExceptions() {
        assertEquals("read<font color='blue'>ing</font>", helper.styleVerbs("reading"));
        // The ing ending is coloured in a lone "reading" but not in this phrase or in "during",
        // while "being" is coloured as a whole word.
        assertEquals("using a reading", helper.styleVerbs("using a reading"));
        assertEquals("during", helper.styleVerbs("during"));
        assertEquals("<font color='blue'>being</font>", helper.styleVerbs("being"));
        assertEquals("interested", helper.styleVerbs("interested-"));
        assertEquals("To have", helper.styleVerbs("To have"));
        assertEquals("I <font color='blue'>have</font>", helper.styleVerbs("I have"));
    }

    @Test
    public void markTimeWordsWrapsOnlyStarredMarkers() {
        // Starred words are wrapped in UU and FF with the star kept, a capital first letter
        // lowered and a leading space kept inside the marker. The unstarred "ever" stays plain.
        assertEquals("UUnever*FF,UU ever*FF, ever, UUhardlyFF", helper.markTimeWords("Never*, ever*, ever, hardly"));
        assertEquals("UUby the time*FF", helper.markTimeWords("by the time*"));
    }

    @Test
    public void decorateVerbsPlainExpandsAndColoursWould() {
        assertEquals("I <font color='blue'>would</font> <font color='#800000'>not</font> work.",
                GrammarHighlighter.decorateVerbsPlain(" I w_d not work. "));
    }

    @Test
    public void styleHighlightsColoursTheTenseNames() {
        assertEquals("<font color='#800000'>PRESENT</font> <font color='#800000'>PAST</font>",
                helper.styleHighlights("PRESENT PAST"));
        assertEquals("<b>S </b>+ <b>R1</b>+<font color='#008000'>ing</font>",
                helper.styleHighlights("S + R1+ing"));
    }

    @Test
    public void padsCountTrimmedCharacters() {
        // Width counts the trimmed text: " ab" trims to two characters, so two non-breaking spaces
        // are added to reach 4, and the original space stays. Text already wider than the width is
        // returned as it is.
        assertEquals("&nbsp;&nbsp; ab", GrammarHighlighter.padLeft(" ab", 4));
        assertEquals("ab&nbsp;", GrammarHighlighter.padRight("ab", 3));
        assertEquals("abc", GrammarHighlighter.padLeft("abc", 2));
    }

    @Test
    public void picksByScreenSize() {
        String[] sizes = {"720", "600", "480", "0"};
        int[] expected = {4, 3, 2, 1};
        for (int i = 0; i < sizes.length; i++) {
            MainActivity.tabletSize = sizes[i];
            // tabletSize 720, 600, 480 and 0 select the fourth, third, second and first argument.
            assertEquals(expected[i], GrammarHighlighter.pickByScreen(1, 2, 3, 4));
            assertEquals(expected[i], GrammarHighlighter.pickByScreenWidth(1, 2, 3, 4));
        }
    }

    @Test
    public void orientationCodes() {
        Configuration c = new Configuration();
        c.orientation = Configuration.ORIENTATION_LANDSCAPE;
        assertEquals(2, GrammarHighlighter.orientationCode(c));
        c.orientation = Configuration.ORIENTATION_PORTRAIT;
        assertEquals(1, GrammarHighlighter.orientationCode(c));
        c.orientation = Configuration.ORIENTATION_UNDEFINED;
        assertEquals(0, GrammarHighlighter.orientationCode(c));
    }

    @Test
    public void shuffleKeepsTheElements() {
        String[] a = {"a", "b", "c", "d", "e"};
        GrammarHighlighter.shuffle(a);
        // Sorting after the shuffle checks only that the same elements come back, not their order.
        Arrays.sort(a);
        assertArrayEquals(new String[]{"a", "b", "c", "d", "e"}, a);
    }
}
