/*
 * Exercises the Help tab inside MainActivity. openHelpTab selects the tab labelled Help and runs
 * the main looper so the fragment is in place. Each test then clicks views and reads what was
 * started, toasted, shown or played. Started intents are popped one at a time. checkActivities
 * makes Robolectric refuse starts that nothing resolves, which drives the fallbacks from store app
 * to browser to toast.
 */
package top.torlaza.constructions_free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetFileDescriptor;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HelpTabTest {
    static final String STORE = "https://play.google.com/store/apps/details?id=top.torlaza.constructions";
    ActivityController<MainActivity> controller;
    MainActivity activity;

    @Before
    public void openHelpTab() {
        activity = (controller = Robolectric.buildActivity(MainActivity.class).setup()).get();
        TabLayout tabs = activity.findViewById(R.id.tabs);
        for (int i = 0; i < tabs.getTabCount(); i++)
            if ("Help".contentEquals(tabs.getTabAt(i).getText())) tabs.getTabAt(i).select();
        idle();
    }

    static void idle() {
        // Runs the tasks posted to the main looper, so tab selections and clicks that post work
        // take effect before the assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    TextView view(int id) {
        return activity.findViewById(id);
    }

    String click(int id) {
        view(id).performClick();
        idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getDataString();
    }

    static void assertColoured(TextView v, String part, int colour) {
        assertEquals(v.getText() + " / " + part, colour, Styled.colour(v, part));
        // Also fails if any two-letter marker was left unconverted in the text.
        assertFalse(v.getText().toString(), v.getText().toString().matches("(?s).*(BB|FF|GG|RR|NN|UU|ZZ).*"));
    }

    void checkActivities(boolean withBrowser) {
        // Checking stays on in both cases, so an intent that nothing resolves is not recorded as
        // started. With withBrowser, only https VIEW intents resolve, through a fake browser.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        if (!withBrowser) return;
        ComponentName browser = new ComponentName("org.browser", "org.browser.Main");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(browser, filter);
    }

    @Test
    public void textsComeOutStyled() {
        assertColoured(view(R.id.tv42), "ing", 0xFF0000FF);
        assertColoured(view(R.id.tvSovet1_3), "yesterday", 0xFF008000);
        assertColoured(view(R.id.tvSovet1_2_1_dop), "Tick the boxes", 0xFF0000FF);
        assertColoured(view(R.id.tvSovet12), "More apps for English learners", 0xFF000080);
        assertColoured(view(R.id.tv22help), "ed", 0xFF0000FF);
        assertColoured(view(R.id.tv34help), "ing", 0xFF008000);
    }

    @Test
    public void checkBoxesShowAndHideTheirSevenRows() {
        // The meaning box is hidden under the default English configuration; the Spanish test
        // below shows it.
        assertEquals(View.INVISIBLE, view(R.id.cbPerevod).getVisibility());
        int[] boxes = {R.id.cbPerevod, R.id.cbNot, R.id.cbQuest};
        String[] rows = {"ll_perevod", "ll_not", "ll_que"};
        for (int b = 0; b < 3; b++)
            for (int visibility : new int[]{View.VISIBLE, View.GONE}) {
                // Each box is clicked twice: the first click must show rows 1 to 7 of its group,
                // and the second must remove them with GONE.
                view(boxes[b]).performClick();
                for (int i = 1; i <= 7; i++) {
                    int id = activity.getResources().getIdentifier(rows[b] + i, "id", activity.getPackageName());
                    assertEquals(rows[b] + i, visibility, activity.findViewById(id).getVisibility());
                }
            }
    }

    @Test
    @Config(qualifiers = "es")
    public void meaningBoxShowsForSpanish() {
        assertEquals(View.VISIBLE, view(R.id.cbPerevod).getVisibility());
    }

    @Test
    public void buttonsOpenTheirScreens() {
        int[] buttons = {R.id.button_HELP_sokrasch, R.id.button_HELP_to_be_to_have, R.id.buttonHelp3, R.id.buttonHelp4,
                R.id.Goto_English_Tenses_Table, R.id.button_goto_Builder, R.id.button_goto_200_Irregular_Verbs,
                R.id.button_formyly_vremen, R.id.button_tabl_s_markerami};
        Class<?>[] screens = {HELP_sokrascheniya.class, HELP_to_be_to_have.class, HELP_pravilo_s_es.class,
                HELP_poryadok_slov.class, Goto_English_Tenses_Table.class, Goto_English_Sentence_Builder.class,
                Goto_English_200_Irregular_Verbs.class, SUM_formuly.class, SUM_tabl_s_markerami.class};
        for (int i = 0; i < buttons.length; i++) {
            view(buttons[i]).performClick();
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            // A resolved intent shows that the target screen is declared where the package manager
            // can find it, not just named in the intent.
            assertTrue(screens[i].getName(), activity.getPackageManager().resolveActivity(started, 0) != null);
        }
    }

    @Test
    public void emailButtonSendsMailOrShowsToast() {
        view(R.id.button_Email).performClick();
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:feedback@apps.example", mail.getDataString());
        checkActivities(false);
        // With checking on and no mail app, the second tap starts nothing and falls back to a
        // toast.
        assertNull(click(R.id.button_Email));
        assertEquals("The mail client (mailer) was not found... Sorry...", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void storeButtonTriesMarketThenHttpsThenToast() {
        assertEquals("market://details?id=top.torlaza.constructions", click(R.id.tvSovet11));
        checkActivities(true);
        // market: no longer resolves, so the same button must retry with the https page, and no
        // toast appears while a browser can take it.
        assertEquals(STORE, click(R.id.tvSovet11));
        assertNull(ShadowToast.getTextOfLatestToast());
        shadowOf(activity.getPackageManager()).removeActivity(new ComponentName("org.browser", "org.browser.Main"));
        // With neither a store app nor a browser, nothing is started and the error toast is shown.
        assertNull(click(R.id.tvSovet11));
        assertEquals("Could not open..., Try again later", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void developerPageAndSiteOpenTheirAddresses() {
        assertEquals("market://dev?id=DEVELOPER_ID", click(R.id.button_goto_to_PageRazrab));
        assertEquals("https://developer.example", click(R.id.tvSovet12));
        checkActivities(true);
        // When the market: developer page cannot be opened, the button falls back to the same
        // address the site button opens.
        assertEquals("https://developer.example", click(R.id.button_goto_to_PageRazrab));
    }

    @Test
    public void exampleButtonPlaysItsMp3AndSecondTapStops() throws Exception {
        // ShadowMediaPlayer identifies a source set from a file descriptor by the string this
        // transform returns, here built from the asset's offset. Registering "at " plus each
        // asset's offset therefore gives both files a 1500 ms length with no preparation delay.
        DataSource.setFileDescriptorTransform((fd, offset) -> "at " + offset);
        for (String file : new String[]{"ex1.mp3", "ex3_secret_key.mp3"})
            try (AssetFileDescriptor fd = activity.getAssets().openFd(file)) {
                ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("at " + fd.getStartOffset()), new ShadowMediaPlayer.MediaInfo(1500, 0));
            }
        GrammarHelpFragment help = null;
        for (Object f : activity.getSupportFragmentManager().getFragments())
            if (f instanceof GrammarHelpFragment) help = (GrammarHelpFragment) f;
        // Calls made in an invalid player state are handled as the real player would handle them,
        // instead of silently as by default.
        shadowOf(help.player).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        view(R.id.button1).performClick();
        view(R.id.button4).performClick();
        // Starting example 4 while example 1 plays leaves 4 playing and restores example 1's
        // label.
        assertTrue(help.player.isPlaying());
        assertEquals("Listen example 1 - I work", view(R.id.button1).getText().toString());
        assertColoured(view(R.id.button4), "stop it", 0xFFFF0000);
        view(R.id.button4).performClick();
        assertFalse(help.player.isPlaying());
        assertEquals("Listen example 4 - the secret key", view(R.id.button4).getText().toString());
        view(R.id.button4).performClick();
        assertTrue(help.player.isPlaying());
        // Two seconds pass the 1500 ms length, so playback completes by itself and the label goes
        // back without a tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(help.player.isPlaying());
        assertEquals("Listen example 4 - the secret key", view(R.id.button4).getText().toString());
        view(R.id.button4).performClick();
        // Destroying the activity while example 4 plays must release the player, leaving it in the
        // END state.
        controller.destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(help.player).getState());
    }

    @Test
    public void updateDialogNowOpensStoreAnotherTimeOnlyDismisses() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // the tab's expiry check has finished the activity already: undo it to see what the buttons do
        ReflectionHelpers.setField(activity, "mFinished", false);
        // The negative button only dismisses: the activity keeps running and nothing is started.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing() || activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The same dialog is shown again so that each button can be tried on it.
        dialog.show();
        // The positive button dismisses the dialog, finishes the activity and opens the store page
        // with market: first.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
        assertEquals("market://details?id=top.torlaza.constructions", shadowOf(activity).getNextStartedActivity().getDataString());
        checkActivities(true);
        dialog.show();
        // Once market: cannot resolve, the positive button falls back to the https store page.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(STORE, shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
