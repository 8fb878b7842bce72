/*
 * Drives the screens that point to other apps and checks the addresses they start. Each store link
 * is tried with market: first. When Robolectric checks activities, the screen falls back to the
 * https store page, which the fake browser from startApp resolves. started pops one recorded
 * intent at a time, so each assertion consumes exactly one start, and a later null proves nothing
 * else was started.
 */
package top.torlaza.constructions_free;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GotoScreensTest {
    static final String STORE = "https://play.google.com/store/apps/details?id=", SITE = "https://vendor-site.example";

    @Before
    public void startApp() {
        Robolectric.buildActivity(MainActivity.class).setup();
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("https");
        ComponentName browser = new ComponentName("org.browser", "org.browser.Main");
        // Only https VIEW intents resolve, so a market: link becomes unresolvable once activity
        // checking is on.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(browser, web);
    }

    static String started() {
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return i == null ? null : i.getDataString();
    }

    // the store page through market:, then over https when no store app handles market:
    static void opensStore(Runnable action, String app) {
        action.run();
        assertEquals("market://details?id=" + app, started());
        // With checking on, the market: start fails and the screen must retry with the https page.
        // Checking is then turned off again, so later starts are recorded unconditionally.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        action.run();
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        assertEquals(STORE + app, started());
    }

    static void opensStoreAndSite(Class<? extends Activity> c, String app) {
        Activity[] a = new Activity[1];
        // The screen opens the store when it is created, so building it is the action. The
        // one-slot array lets the lambda hand out the instance, and the second run overwrites it,
        // so the site button of that second instance is clicked.
        opensStore(() -> a[0] = Robolectric.buildActivity(c).setup().get(), app);
        a[0].findViewById(R.id.btnSite).performClick();
        assertEquals(SITE, started());
    }

    @Test
    public void irregularVerbsOpensItsStorePageAndSite() {
        opensStoreAndSite(Goto_English_200_Irregular_Verbs.class, "top.torlaza.irregular_verbs");
    }

    @Test
    public void sentenceBuilderOpensItsStorePageInTheDeviceLanguage() {
        opensStoreAndSite(Goto_English_Sentence_Builder.class, "top.torlaza.builder&hl=en");
        for (String lang : new String[]{"ru", "es", "de"}) {
            RuntimeEnvironment.setQualifiers(lang);
            Robolectric.buildActivity(Goto_English_Sentence_Builder.class).setup();
            // The device language picks hl: ru and es pass through, while de falls back to en, as
            // in the run with the default language above.
            assertEquals("market://details?id=top.torlaza.builder&hl=" + (lang.equals("de") ? "en" : lang), started());
        }
    }

    @Test
    public void sentenceBuilderFreeOpensItsStorePageAndSite() {
        opensStoreAndSite(Goto_English_Sentence_Builder_FREE.class, "top.torlaza.builder_free");
    }

    @Test
    public void tensesTableOpensItsStorePageInTheDeviceLanguageAndSite() {
        opensStoreAndSite(Goto_English_Tenses_Table.class, "ru.englishtenses.table&hl=en");
        RuntimeEnvironment.setQualifiers("de");
        // Unlike the builder screen, de is kept here. Setup plus recreate must queue only one
        // store start, which the trailing null checks.
        Robolectric.buildActivity(Goto_English_Tenses_Table.class).setup().recreate();
        assertEquals("market://details?id=ru.englishtenses.table&hl=de", started());
        assertEquals(null, started());
    }

    static void keyScreen(Class<? extends Activity> c, String app, String link) {
        Activity a = Robolectric.buildActivity(c).setup().get();
        assertEquals(link, ((TextView) a.findViewById(R.id.edtCopy)).getText().toString());
        a.findViewById(R.id.btnCopy).performClick();
        assertEquals(link, a.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("The Link is copied to the Clipboard...", ShadowToast.getTextOfLatestToast());
        // A key screen starts nothing on creation or on copying; only its Goto button opens the
        // store.
        assertEquals(null, started());
        opensStore(() -> a.findViewById(R.id.btnGotoKeyToET).performClick(), app);
        a.findViewById(R.id.btnSite).performClick();
        assertEquals(SITE, started());
    }

    @Test
    public void keyToEnglishTensesCopiesItsLinkAndOpensStoreAndSite() {
        keyScreen(Goto_Key_to_English_Tenses.class, "top.torlaza.constructions", STORE + "top.torlaza.constructions");
    }

    @Test
    public void keyToEnglishTensesFreeCopiesItsDemoLinkAndOpensStoreAndSite() {
        // The free screen's link comes from a string resource, so the expected value is read from
        // that same resource.
        keyScreen(Goto_Key_to_English_Tenses_FREE.class, "top.torlaza.tenses_free",
                RuntimeEnvironment.getApplication().getString(R.string._stURI_Key_DEMO));
    }
}
