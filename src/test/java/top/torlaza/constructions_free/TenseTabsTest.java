/*
 * Checks the four tense tabs. Each lists its string array as styled lines, and a tap reads a line
 * aloud through text-to-speech once the engine has started. lines finds a tab's fragment among
 * those added, selecting the tab to create it when it is absent. ShadowTextToSpeech records what
 * each engine was asked to speak.
 */
package top.torlaza.constructions_free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.Arrays;

import speech.FInThePFragment;
import speech.PresentFragment;

@RunWith(RobolectricTestRunner.class)
public class TenseTabsTest {
    /**
     * Built anew for each test, since JUnit makes one instance per test method.
     */
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    LinearLayout lines(Class<? extends Fragment> tab, int position) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments())
            if (f.getClass() == tab) return (LinearLayout) f.getView().findViewById(R.id.ll_lines);
        ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(position).select();
        // Selecting the tab makes the pager create its fragment once the looper idles, and the
        // call then repeats the search.
        shadowOf(Looper.getMainLooper()).idle();
        return lines(tab, position);
    }

    @Test
    public void eachTabShowsItsArrayStyled() {
        Object[][] tabs = {{PresentFragment.class, 1, R.array.arr_present}, {PastFragment.class, 2, R.array.arr_past},
                {FutureFragment.class, 3, R.array.arr_future}, {FInThePFragment.class, 4, R.array.arr_fip}};
        for (Object[] tab : tabs) {
            LinearLayout lines = lines((Class<? extends Fragment>) tab[0], (Integer) tab[1]);
            String[] items = activity.getResources().getStringArray((Integer) tab[2]);
            assertEquals(items.length, lines.getChildCount());
            assertEquals(items[3].replace("w_d", "would"), ((TextView) lines.getChildAt(3)).getText().toString());
        }
        LinearLayout present = lines(PresentFragment.class, 1);
        assertEquals(0xFF0000FF, Styled.colour((TextView) present.getChildAt(3), "ing"));
        assertEquals(0xFF800000, Styled.colour((TextView) present.getChildAt(4), "not"));
        assertEquals(0xFF0000FF, Styled.colour((TextView) lines(FInThePFragment.class, 4).getChildAt(0), "would"));
    }

    @Test
    public void linesAreSpokenOnlyOnceTheEngineHasStarted() {
        LinearLayout lines = lines(PresentFragment.class, 1);
        // the Present tab is the last page created at start, so the last engine is its own
        TextToSpeech engine = ShadowTextToSpeech.getLastTextToSpeechInstance();
        ShadowTextToSpeech shadow = shadowOf(engine);
        lines.getChildAt(3).performClick();
        // Until onInit reports success, a tap speaks nothing and logs this error.
        assertNull(shadow.getLastSpokenText());
        assertEquals("TTS Not Initialized", ShadowLog.getLogsForTag("error").get(0).msg);

        // Calling the engine's registered listener with SUCCESS marks it started.
        shadow.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        lines.getChildAt(3).performClick();
        assertEquals("I am working now.", shadow.getLastSpokenText());
        // A tapped line flushes the queue, so it is spoken at once.
        assertEquals(TextToSpeech.QUEUE_FLUSH, shadow.getQueueMode());

        activity.findViewById(R.id.btnListenAll).performClick();
        String[] all = activity.getResources().getStringArray(R.array.arr_present);
        // Entry 0 is the line spoken by the tap, so the list from index 1 holds the whole array in
        // order, queued one after another with QUEUE_ADD.
        assertEquals(Arrays.asList(all), shadow.getSpokenTextList().subList(1, 1 + all.length));
        assertEquals(TextToSpeech.QUEUE_ADD, shadow.getQueueMode());
    }
}
