/*
 * Checks MainActivity's start screen, its banner link and when a page change shows an interstitial
 * ad. Ad behaviour is read from messages logged under the tag "TAG", which adLog collects. The ad
 * object, last show time and show count are static fields of MainActivity that the tests set
 * directly.
 */
package top.torlaza.constructions_free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.util.Log;

import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    MainActivity activity;

    @Before
    public void start() {
        // Static fields outlive an activity, so the ad is cleared to keep an earlier test's ad
        // from being shown.
        MainActivity.interstitialAd = null;
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    List<String> adLog() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("TAG")) messages.add(item.msg);
        return messages;
    }

    @Test
    public void startsWithTitleAndSixTabsInOrder() {
        assertEquals("Tense Constructions", activity.getSupportActionBar().getTitle());
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.tabs);
        String[] titles = {"TRAINER", "Pre-\nsent", "Past", "Future", "F in\nthe P", "Help"};
        assertEquals(titles.length, tabs.getTabCount());
        for (int i = 0; i < titles.length; i++) assertEquals(titles[i], tabs.getTabAt(i).getText());
    }

    @Test
    public void bannerOpensTheSite() {
        activity.findViewById(R.id.imageView1_1).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(MainActivity.siteUrl, intent.getDataString());
    }

    @Test
    public void pageChangeAfterElapsedTimeShowsTheAdThatIsSet() {
        // This InterstitialAd's show() reports shown and then dismissed at once, so both messages
        // are logged before setCurrentItem returns.
        MainActivity.interstitialAd = new InterstitialAd();
        // One minute since the last ad is enough for a page change to try showing one.
        MainActivity.lastAdTime = System.currentTimeMillis() - 60_000;
        ((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(1);
        assertTrue(adLog().contains("The ad was shown."));
        assertTrue(adLog().contains("The ad was dismissed."));
        // Dismissal clears the static ad.
        assertNull(MainActivity.interstitialAd);
    }

    @Test
    public void withNoAdSetAPageChangeOnlyLogs() {
        // Even 400 s after the last ad, having no ad set means only the not-ready message is
        // logged and the show count stays unchanged.
        MainActivity.lastAdTime = System.currentTimeMillis() - 400_000;
        int shows = MainActivity.adShowCount;
        ((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(2);
        assertEquals(shows, MainActivity.adShowCount);
        assertTrue(adLog().contains("The interstitial ad wasn't ready yet."));
        assertTrue(!adLog().contains("The ad was shown."));
    }
}
