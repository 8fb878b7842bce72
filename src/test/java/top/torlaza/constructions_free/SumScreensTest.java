/*
 * Opens two summary screens from the Help tab and checks that their markup was turned into styled
 * text. open goes through the real button and the intent it starts, then builds the target
 * activity from that intent and returns its ll_sum layout. Styled reads the colour and bold spans.
 */
package top.torlaza.constructions_free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SumScreensTest {

    // opens the screen as the Help tab's button does
    LinearLayout open(int button, Class<? extends Activity> screen) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(5).select();
        // Index 5 is the Help tab, and idling creates its page so the button exists.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(button).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The started intent must name the expected screen, so a wrong button fails here rather
        // than later.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return (LinearLayout) Robolectric.buildActivity(screen, intent).setup().get().findViewById(R.id.ll_sum);
    }

    @Test
    public void formulasShowTheirPartsStyled() {
        TextView present = (TextView) open(R.id.button_formyly_vremen, SUM_formuly.class).getChildAt(1);
        assertEquals(0xFF800000, Styled.colour(present, "PRESENT"));
        assertEquals(0xFF800000, Styled.colour(present, "Perfect"));
        assertEquals(0xFF008000, Styled.colour(present, "ing"));
        assertEquals(0xFF0000FF, Styled.colour(present, "have"));
        assertTrue(Styled.bold(present, "R1"));
        // No "<" left means every tag was parsed into spans.
        assertFalse(present.getText().toString().contains("<"));
    }

    @Test
    public void timeMarkersShowStarredMarkersColoured() {
        TextView present = (TextView) open(R.id.button_tabl_s_markerami, SUM_tabl_s_markerami.class).getChildAt(0);
        assertEquals(0xFFFF00FF, Styled.colour(present, "never*"));
        assertEquals(0xFFFF00FF, Styled.colour(present, "since*"));
        // 0 means no coloured span covers "always", unlike the starred markers.
        assertEquals(0, Styled.colour(present, "always"));
        assertTrue(Styled.bold(present, "Present Simple"));
        assertFalse(present.getText().toString().contains("ZZ"));
    }
}
