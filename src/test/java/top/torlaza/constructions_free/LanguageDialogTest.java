/*
 * Checks the first-start language dialog of MainActivity under different device locales. The
 * dialog appears for a uk device with no saved language, but not for de or once a language is
 * saved. Picking an item saves that language, recreates the activity and applies the locale.
 */
package top.torlaza.constructions_free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LanguageDialogTest {

    ActivityController<MainActivity> start() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Idling lets work posted during setup, such as showing the dialog, run before a test
        // looks.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    @Test
    @Config(qualifiers = "uk")
    public void firstStartAsksAndTheChosenLanguageIsApplied() {
        ActivityController<MainActivity> controller = start();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        MainActivity first = controller.get();
        // Item 1 saves "ru" at once, while the recreation only happens once the looper is idled.
        shadowOf(dialog).clickOnItem(1);
        assertEquals("ru", GrammarHighlighter.getSavedLanguage(first));
        shadowOf(Looper.getMainLooper()).idle();
        // Recreation gives the controller a new activity instance, whose resources carry the
        // chosen locale.
        assertTrue(first != controller.get());
        assertEquals("ru", MainActivity.localeCode);
        assertEquals("ru", controller.get().getResources().getConfiguration().locale.getLanguage());
        assertNull(controller.get().getFragmentManager().findFragmentByTag("missiles"));
    }

    @Test
    @Config(qualifiers = "de")
    public void noDialogForOtherLanguagesOrWhenOneIsSaved() {
        start();
        assertNull(ShadowDialog.getLatestDialog());
        // Switching to uk with "es" saved shows that a saved language skips the dialog and is
        // applied instead.
        RuntimeEnvironment.setQualifiers("uk");
        GrammarHighlighter.saveLanguage(RuntimeEnvironment.getApplication(), "es");
        start();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("es", MainActivity.localeCode);
    }
}
