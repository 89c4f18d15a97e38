/*
 * Drives the home screen under Robolectric as a user would, and checks what follows: dialogs,
 * started intents, the flags stored in Util and the pages opened. open writes the enabled and
 * default input-method strings into Settings.Secure before building MainActivity, so each test
 * chooses which branch of the startup check it meets. The static helpers click views or dialog
 * items and then run the main looper, because click handlers and dialogs post their work there.
 * PickerShadow turns the system picker call into a counter, and setUp resets that counter before
 * each test.
 */
package keyboard.shobdo.shobdokeyboardv2.activities;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInputMethodManager;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.util.Scanner;

import keyboard.shobdo.android.inputmethodcommon.IMEpickerDefault;
import keyboard.shobdo.shobdokeyboardv2.R;
import keyboard.shobdo.shobdokeyboardv2.stat.handleStat;
import keyboard.shobdo.shobdokeyboardv2.util.Util;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The home screen's jobs, as a user taps through them. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MainActivityTest.PickerShadow.class)
public class MainActivityTest {

    /** Counts the system picker being opened, which the framework shadow doesn't record. */
    @Implements(InputMethodManager.class)
    public static class PickerShadow extends ShadowInputMethodManager {
        /**
         * Static because Robolectric creates the shadow instance itself, so the tests reach the
         * count only through the class.
         */
        static int shown;
        @Implementation
        protected void showInputMethodPicker() { shown++; }
    }

    /**
     * Input-method ids take the package/.Class form stored in Settings.Secure, and a list of
     * enabled ids is joined with colons, as the callers of open build it.
     */
    static final String OTHER = "com.android.inputmethod.latin/.LatinIME";
    static final String OURS = "keyboard.shobdo.shobdokeyboardv2/.customkeyboard.SoftKeyboard";
    Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The counter is static, so without this reset it would keep counts from an earlier test.
        PickerShadow.shown = 0;
    }

    /**
     * The settings are written first because the tests assert the dialog or picker as soon as
     * setup() returns, so the check reads them during setup().
     */
    static MainActivity open(String enabled, String def) {
        Application app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_INPUT_METHODS, enabled);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, def);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Runs the tasks posted to the main looper, such as a dialog shown by a click or an activity
     * start, so the assertions that follow can see them.
     */
    static void idle() { shadowOf(Looper.getMainLooper()).idle(); }

    /**
     * Pops the next intent from Robolectric's queue of started activities, so each call returns a
     * later one or null.
     */
    Intent next() { return shadowOf(app).getNextStartedActivity(); }

    /**
     * The cast needs the latest dialog to be a support-library AlertDialog.
     */
    static AlertDialog dialog() { return (AlertDialog) ShadowDialog.getLatestDialog(); }

    static String title(AlertDialog d) { return ((TextView) d.findViewById(R.id.alertTitle)).getText().toString(); }

    static void tap(MainActivity a, int id) { a.findViewById(id).performClick(); idle(); }

    /**
     * The position is passed as both the position and the id, and the dialog's item listener gets
     * it as the chosen index.
     */
    static void pick(AlertDialog d, int item) {
        ListView list = d.getListView();
        list.performItemClick(null, item, item);
        idle();
    }

    /**
     * Strips the asset URL prefix so this opens the file the WebView loaded, then reads it whole:
     * the \A delimiter matches only at the start of input, so next() returns the entire text.
     */
    static String page(Application app, String url) throws Exception {
        try (InputStream in = app.getAssets().open(url.replace("file:///android_asset/", ""))) {
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    /**
     * Three starts with different settings: when ours is not enabled, the enable dialog shows and
     * no picker opens; when it is enabled but not default, the picker opens and no new dialog
     * appears; when it is enabled and default, neither happens.
     */
    @Test
    public void openingAsksToEnableThenToMakeDefault() {
        open(OTHER, OTHER);
        AlertDialog d = dialog();
        assertEquals("Select Shobdo Keyboard from IME settings", title(d));
        assertEquals(0, PickerShadow.shown);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, next().getAction());
        assertFalse(d.isShowing());

        // The dialog count is taken here so the two later starts can be shown to add no dialog.
        int dialogs = ShadowDialog.getShownDialogs().size();
        open(OTHER + ":" + OURS, OTHER);
        assertTrue(PickerShadow.shown > 0);
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());

        PickerShadow.shown = 0;
        open(OTHER + ":" + OURS, OURS);
        assertEquals(0, PickerShadow.shown);
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
    }

    /**
     * Enable asks first, and only its positive button goes on to the input-method settings; Select
     * opens the picker once.
     */
    @Test
    public void enableOpensImeSettingsAndSelectOpensPicker() {
        MainActivity a = open(OURS, OURS);
        tap(a, R.id.btn_enable);
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, next().getAction());
        tap(a, R.id.btn_select);
        assertEquals(1, PickerShadow.shown);
    }

    @Test
    public void tutorialAndAboutUsShowTheirPages() throws Exception {
        MainActivity a = open(OURS, OURS);
        int[] buttons = {R.id.btn_tutorial, R.id.btn_aboutus};
        Class<?>[] pages = {webview2.class, webview2_aboutus.class};
        String[][] want = {{"Special Cases", "file:///android_asset/www/tutorial.html", "Provat"},
                {"About Us", "file:///android_asset/www/aboutus.html", "Bangla"}};
        // For each button, the started intent must name the page class; that page is then built
        // from the intent, and its toolbar title, the URL it loaded and a word from the asset file
        // are all checked.
        for (int i = 0; i < 2; i++) {
            tap(a, buttons[i]);
            Intent intent = next();
            assertEquals(pages[i].getName(), intent.getComponent().getClassName());
            Activity page = Robolectric.buildActivity(pages[i].asSubclass(Activity.class), intent).setup().get();
            assertEquals(want[i][0], ((Toolbar) page.findViewById(R.id.toolbar)).getTitle());
            String url = shadowOf((WebView) page.findViewById(R.id.myWebView)).getLastLoadedUrl();
            assertEquals(want[i][1], url);
            assertTrue(page(app, url).contains(want[i][2]));
        }
    }

    @Test
    public void fabOpensSettingsWhoseBoxesTheHomeScreenReads() {
        MainActivity a = open(OURS, OURS);
        tap(a, R.id.fab);
        Intent intent = next();
        assertEquals(SettingsActivity.class.getName(), intent.getComponent().getClassName());
        SettingsActivity s = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        // keys and defaults line up by index, and list row i must hold the box for keys[i],
        // because row i is the one clicked.
        String[] keys = {"check_box_sound", "check_box_vibrate", "check_box_suggbar", "check_box_XCVA", "check_box_incognito"};
        boolean[] defaults = {true, false, true, true, false};
        ListView list = s.getListView();
        for (int i = 0; i < keys.length; i++) {
            CheckBoxPreference box = (CheckBoxPreference) s.findPreference(keys[i]);
            assertEquals(keys[i], defaults[i], box.isChecked());
            if (i != 2) {   // the user flips every box but the suggestion bar
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
            }
            assertEquals(keys[i], i == 2 ? defaults[i] : !defaults[i], box.isChecked());
        }
        // Reads the boxes back into Util. Sound flipped from on to off gives isSilent true,
        // vibrate flipped on gives true, the unflipped suggestion bar stays true, XCVA flipped off
        // gives false and incognito flipped on gives true.
        MainActivity.setSharedSettings(app);
        assertTrue(Util.isSilent);
        assertTrue(Util.isVibrate);
        assertTrue(Util.isSggBarShown);
        assertFalse(Util.isXCVAon);
        assertTrue(Util.isIncognito);
    }

    /**
     * Dialog items count from zero and the stored numbers from one: item 2, Matte Black, stores
     * themeNumber 3, and item 0, Small, stores sizeNumber 1.
     */
    @Test
    public void themeAndSizePickersStoreTheirNumbers() {
        MainActivity a = open(OURS, OURS);
        tap(a, R.id.btn_theme);
        assertEquals("Pick a Theme", title(dialog()));
        assertEquals("Matte Black", dialog().getListView().getAdapter().getItem(2).toString());
        pick(dialog(), 2);
        assertEquals(3, Util.themeNumber);
        tap(a, R.id.btn_size);
        assertEquals("Pick a Size", title(dialog()));
        assertEquals("Small", dialog().getListView().getAdapter().getItem(0).toString());
        pick(dialog(), 0);
        assertEquals(1, Util.sizeNumber);
    }

    @Test
    public void refreshShowsTheCountersInTheStatsField() {
        MainActivity a = open(OURS, OURS);
        // Records one prediction taken from position 2, which the refresh text shows as the third
        // entry of the pred-without-clue counts.
        new handleStat().setStat(0, "ami", 2);
        tap(a, R.id.btn_refresh);
        String text = ((EditText) a.findViewById(R.id.editText3)).getText().toString();
        assertTrue(text, text.contains("pred without clue: [0, 0, 1, 0, 0, 0]\npred with clue: [0, 0, 0, 0, 0, 0]"));
        assertEquals("Stats are loading. Tap Refresh after a while.", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Confirming replaces the question with a second dialog. Cancelling dismisses the question and
     * leaves it as the latest dialog, no longer showing.
     */
    @Test
    public void clearUserDataAsksThenTellsItIsErased() {
        MainActivity a = open(OURS, OURS);
        tap(a, R.id.btn_clear);
        AlertDialog ask = dialog();
        assertEquals("Are you sure to Delete all User Data?", title(ask));
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertNotSame(ask, dialog());
        assertEquals("All User data Erased", title(dialog()));
        tap(a, R.id.btn_clear);
        dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals("Are you sure to Delete all User Data?", title(dialog()));
        assertFalse(dialog().isShowing());
    }

    /**
     * The view path goes from the window's content frame to the layout root and then to its first
     * child, so it depends on that order of children.
     */
    @Test
    public void imePickerDefaultShowsItsLine() {
        IMEpickerDefault p = Robolectric.buildActivity(IMEpickerDefault.class).setup().get();
        ViewGroup root = (ViewGroup) ((ViewGroup) p.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(((TextView) root.getChildAt(0)).getText().toString().contains("default input method"));
    }
}
