/*
 * Runs the keyboard service as the framework would and checks what typing does. Setup creates the
 * service, which starts the engine, and waits for the English tables. It then builds the input and
 * candidate views and binds a fresh EditText through the input method interface. The helpers key,
 * type and hold send keys either straight to the listener calls or as touches on the laid-out
 * view. text, barText and shown read back the field, the suggestion bar and the current keyboard.
 * Language flags, keyboards, counters and sound players live in static Util fields, so each test
 * resets the language and tests read the counters relative to what they change.
 */
package keyboard.shobdo.shobdokeyboardv2.customkeyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.graphics.drawable.ColorDrawable;
import android.inputmethodservice.InputMethodService;
import android.inputmethodservice.Keyboard;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethod;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import keyboard.shobdo.shobdokeyboardv2.R;
import keyboard.shobdo.shobdokeyboardv2.algo.predictor.Corrector;
import keyboard.shobdo.shobdokeyboardv2.algo.predictor.ForBablu;
import keyboard.shobdo.shobdokeyboardv2.algo.predictor.ForBabluTest;
import keyboard.shobdo.shobdokeyboardv2.algo.predictor.Server.DataSender;
import keyboard.shobdo.shobdokeyboardv2.algo.predictor.Settings;
import keyboard.shobdo.shobdokeyboardv2.util.Util;

/**
 * The keyboard service as the framework runs it: created, its views made, handed a text field,
 * its input view started; keys come as KeyboardView delivers them (onPress, onKey, onRelease).
 */
@RunWith(RobolectricTestRunner.class)
public class SoftKeyboardTest {

    private SoftKeyboard ime;
    private LinearLayout bar;
    private EditText field;

    @Before
    public void start() throws Exception {
        // Static flags outlive a test, so the language and the Provat board are reset before each
        // one.
        Util.isBangla = false;
        Util.isProvatOn = false;
        ime = Robolectric.buildService(SoftKeyboard.class).create().get();
        // copyData of the English table is the loader's last step
        assertTrue(ForBabluTest.waitFor(() -> Corrector.correctorEng.corDat.getStatToWrite().size() < 50));
        ime.onCreateInputView();
        // The candidates view is the suggestion bar; barText and tap read its children as
        // TextViews.
        bar = (LinearLayout) ime.onCreateCandidatesView();
        // the app asked for the keyboard, so showing the bar needs no window of its own
        ReflectionHelpers.setField(InputMethodService.class, ime, "mShowInputRequested", true);
        newField();
    }

    /**
     * Binds a fresh field. onStartInputView is where the settings are applied, so a changed
     * preference needs a new field to take effect.
     */
    private void newField() {
        field = new EditText(ime);
        EditorInfo info = new EditorInfo();
        ((InputMethod) ime.onCreateInputMethodInterface()).startInput(field.onCreateInputConnection(info), info);
        ime.onStartInputView(info, false);
    }

    /**
     * Same order as KeyboardView: press, key with its codes array, release.
     */
    private void key(int code) {
        ime.onPress(code);
        ime.onKey(code, new int[]{code});
        ime.onRelease(code);
    }

    /** Capitals through the shift key. */
    private void type(String s) {
        // Each char is used as its own key code; an upper-case letter becomes shift followed by
        // its lower-case code.
        for (char c : s.toCharArray()) {
            if (Character.isUpperCase(c)) {
                key(Keyboard.KEYCODE_SHIFT);
            }
            key(Character.toLowerCase(c));
        }
    }

    private String text() {
        return field.getText().toString();
    }

    private Keyboard shown() {
        return Util.mInputView.getKeyboard();
    }

    /**
     * Matches on a key's first code only and fails the test if the shown keyboard has no such key.
     */
    private Keyboard.Key find(int code) {
        for (Keyboard.Key k : shown().getKeys()) {
            if (k.codes[0] == code) {
                return k;
            }
        }
        throw new AssertionError(code);
    }

    private String barText() {
        // Every suggestion is followed by "|". So "you|" means exactly one suggestion, and ""
        // means an empty bar.
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < bar.getChildCount(); i++) {
            s.append(((TextView) bar.getChildAt(i)).getText()).append('|');
        }
        return s.toString();
    }

    private void tap(String word) {
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (((TextView) bar.getChildAt(i)).getText().toString().equals(word)) {
                bar.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError(word + " not in " + barText());
    }

    /** A finger on a key of the view, laid out in a window, lifted after ms. */
    private void hold(int code, long ms) {
        // The view is put in an activity once, so it is measured and the keys' positions map to
        // real touch points.
        if (Util.mInputView.getParent() == null) {
            Robolectric.buildActivity(Activity.class).setup().get().setContentView(Util.mInputView);
        }
        shadowOf(Looper.getMainLooper()).idle();
        Keyboard.Key k = find(code);
        long t = SystemClock.uptimeMillis();
        // Touches the key's centre. idleFor then advances the looper clock by ms, which lets
        // long-press and repeat timers fire before the finger lifts.
        Util.mInputView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, k.x + k.width / 2, k.y + k.height / 2, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        Util.mInputView.dispatchTouchEvent(MotionEvent.obtain(t, t + ms, MotionEvent.ACTION_UP, k.x + k.width / 2, k.y + k.height / 2, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void setting(String key, boolean on) {
        // commit writes at once, so the next newField reads the new value.
        PreferenceManager.getDefaultSharedPreferences(ime).edit().putBoolean(key, on).commit();
    }

    // job 6
    @Test
    public void startsTheEngineAndShowsQwerty() {
        assertTrue(Util.isStartedShobdoKon);
        assertTrue(new File(ime.getFilesDir(), "shobdo.db").exists());
        assertEquals(ime.getFilesDir().getPath() + "/", Settings.userDataPath);
        assertSame(Util.mQwertyKeyboard, shown());
        assertEquals("EN", find(-3).label);
        // All six prediction counters start at zero on a fresh start.
        assertEquals(Arrays.asList(0, 0, 0, 0, 0, 0), Util.predWithoutClue);
        assertEquals(Arrays.asList("you"), ForBablu.Prediction("how are"));
    }

    @Test
    public void destroySavesStatsAndFeedback() {
        // Counter index 2 is set to 7; onDestroy saves it and loadStats reads it back from
        // storage.
        Util.corrWithClue.set(2, 7);
        ime.onDestroy();
        Util.loadStats(ime);
        assertEquals(7, (int) Util.corrWithClue.get(2));
        assertTrue(new File(Settings.userDataPath, "userfeedbackenglish.txt").exists());
    }

    // job 7
    @Test
    public void typesPhoneticBanglaAndEnglish() {
        type("Hi, ");
        // Key -3 switches language; its label shows the language now active.
        key(-3);
        assertEquals("BN", find(-3).label);
        assertTrue(Settings.isBangla);
        type("ami bhal");
        assertEquals("Hi, আমি ভাল", text());
        type("O achi.");
        // The shifted "O" extends the composing "bhal" to ভালো, and "." becomes "।" in Bangla.
        assertEquals("Hi, আমি ভালো আছি।", text());
        key(-3);
        assertFalse(Settings.isBangla);
        type(" Ok");
        // Key code 10 is Enter and types a newline.
        key(10);
        assertEquals("Hi, আমি ভালো আছি। Ok\n", text());
    }

    @Test
    public void provatLettersAndBack() {
        type("ami");
        // Long-pressing the language key opens the Provat Bangla letter board.
        Util.mInputView.onLongPress(find(-3));
        assertSame(Util.mProvatBangla, shown());
        // Provat keys carry Unicode code points: 2438 types আ, 2454 types খ and 2404 types ।, as
        // the expected text shows.
        key(2438);
        key(Keyboard.KEYCODE_SHIFT);
        assertSame(Util.mProvatBanglaShifted, shown());
        key(2454);
        // shift holds for one letter
        assertSame(Util.mProvatBangla, shown());
        key(2404);
        assertEquals("আমিআখ।", text());
        // Key -393 leaves Provat for the QWERTY board with Bangla on.
        key(-393);
        assertSame(Util.mQwertyKeyboard, shown());
        assertTrue(Util.isBangla);
        assertEquals("BN", find(-3).label);
    }

    @Test
    public void symbolsAndEmojiGoBackWhereTheyCameFrom() {
        // Key -2 opens symbols and, pressed there, returns to the board it came from.
        key(-2);
        type("1");
        key(Keyboard.KEYCODE_SHIFT);
        key('π');
        key(-2);
        assertSame(Util.mQwertyKeyboard, shown());
        type("ami");
        // touched on the view: keys without a label show no preview
        hold(' ', 100);
        // held Enter opens emoji, and its release types no Enter
        hold(10, 1000);
        assertSame(Util.mEmojiKeyboardRaw, shown());
        hold(1001, 100);
        hold(-192, 100);
        assertEquals(2001, shown().getKeys().get(0).codes[0]);
        key(2001);
        // The space comes from holding the space key; the two emoji come from the emoji board.
        assertEquals("1πami 😀🙌", text());
        // A single delete removes the whole last emoji, not half of it.
        key(Keyboard.KEYCODE_DELETE);
        assertEquals("1πami 😀", text());
        key(-2);
        assertSame(Util.mQwertyKeyboard, shown());

        // From Provat, symbols and emoji open their Provat variants, and -2 returns to Provat.
        Util.mInputView.onLongPress(find(-3));
        key(-2);
        assertSame(Util.mSymbolsKeyboardPr, shown());
        key(-2);
        Util.mInputView.onLongPress(find(10));
        assertSame(Util.mEmojiKeyboardRawPr, shown());
        key(-2);
        assertSame(Util.mProvatBangla, shown());
    }

    @Test
    public void deleteTakesFromTheWordAndTakesItBack() {
        key(-3);
        type("tumi kemun");
        // Two deletes take two letters off the phonetic "kemun", leaving কেম.
        key(Keyboard.KEYCODE_DELETE);
        key(Keyboard.KEYCODE_DELETE);
        assertEquals("তুমি কেম", text());
        key(' ');
        // After a space commits the word, one delete removes the space and reopens the word for
        // composing.
        key(Keyboard.KEYCODE_DELETE);
        // "কেম" is the composing word again, phonetic "kem"
        type("on ");
        assertEquals("তুমি কেমন ", text());
        // held: a whole word per repeat
        Util.mInputView.onLongPress(find(Keyboard.KEYCODE_DELETE));
        ime.onKey(Keyboard.KEYCODE_DELETE, null);
        ime.onKey(Keyboard.KEYCODE_DELETE, null);
        assertEquals("তুমি ", text());
        // Once the repeats end, delete removes a single character again.
        key(Keyboard.KEYCODE_DELETE);
        assertEquals("তুমি", text());
    }

    @Test
    public void heldSymbolsKeyOpensThePickerAndDoesNotSwitch() {
        // A held symbols key must neither switch boards nor leave the long-press flag set; the
        // next tap still opens symbols, whose first key is "1".
        hold(-2, 1000);
        assertSame(Util.mQwertyKeyboard, shown());
        assertFalse(Util.iskeyboardChangerLongPressed);
        key(-2);
        assertEquals("1", shown().getKeys().get(0).label);
    }

    // job 8
    @Test
    public void longPressExtras() {
        // In Bangla, "x" gives ক্স and a long-pressed 'q' gives ১. In English, long-pressed 'k'
        // and 'q' give "(" and "1".
        key(-3);
        type("x");
        Util.mInputView.onLongPress(find('q'));
        // the editor tells that the composing word has ended
        ime.onUpdateSelection(3, 3, 4, 4, -1, -1);
        key(-3);
        type("y");
        Util.mInputView.onLongPress(find('k'));
        Util.mInputView.onLongPress(find('q'));
        assertEquals("ক্স১y(1", text());

        // Long-pressed 'a' then 'c' put the whole text on the clipboard, 'x' cuts it all, and each
        // 'v' pastes it back once.
        Util.mInputView.onLongPress(find('a'));
        Util.mInputView.onLongPress(find('c'));
        ClipboardManager clip = (ClipboardManager) ime.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        assertEquals("ক্স১y(1", clip.getPrimaryClip().getItemAt(0).getText().toString());
        Util.mInputView.onLongPress(find('x'));
        assertEquals("", text());
        Util.mInputView.onLongPress(find('v'));
        Util.mInputView.onLongPress(find('v'));
        assertEquals("ক্স১y(1ক্স১y(1", text());
    }

    // job 9
    @Test
    public void suggestionBarCorrectsPredictsAndCounts() {
        // A misspelled word with a word before it shows the correction; tapping it replaces the
        // word and adds a space.
        type("hello wprld");
        assertTrue(barText().contains("world|"));
        tap("world");
        assertEquals("hello world ", text());
        // Index 0 of corrWithClue counts corrections taken from the bar.
        assertEquals(1, (int) Util.corrWithClue.get(0));
        assertTrue(ForBablu.getStat(0).contains("Suggestion Found: 1 \n"));
        type("how are ");
        // After "how are " the bar holds exactly one prediction.
        assertEquals("you|", barText());
        tap("you");
        assertEquals("hello world how are you ", text());
        assertEquals(1, (int) Util.predWithoutClue.get(0));
        // typed out by hand, though predicted
        type("how are ");
        // Typing a predicted word by hand instead of tapping it adds one to predictedButNotTaken
        // index 0.
        int notTaken = Util.predictedButNotTaken.get(0);
        type("you ");
        assertEquals(notTaken + 1, (int) Util.predictedButNotTaken.get(0));

        key(-3);
        // In Bangla the bar offers the corrected Bangla form of the phonetic word.
        type("kemun");
        assertTrue(barText().contains("কেমন|"));
    }

    // job 10
    @Test
    public void learnedSentenceIsPredicted() throws Exception {
        // The full stop ends the sentence, which is then learned on a background thread, hence the
        // wait.
        type("we like robolectric.");
        assertTrue(ForBabluTest.waitFor(() -> ForBablu.Prediction("we like").contains("robolectric")));
        type(" we like ");
        assertTrue(barText().contains("robolectric|"));
    }

    @Test
    public void incognitoLearnsNothingAndFinishedInputIsLearned() throws Exception {
        // Incognito is read when input starts, so each setting change is followed by a new field.
        setting("check_box_incognito", true);
        newField();
        type("they eat pizza.");
        setting("check_box_incognito", false);
        newField();
        type("they eat rice");
        // Finishing input learns the unfinished sentence as well; the incognito sentence must stay
        // absent.
        ime.onFinishInput();
        assertTrue(ForBabluTest.waitFor(() -> new DataSender().getUserData(3).contains("1 they eat rice\n")));
        assertFalse(new DataSender().getUserData(3).contains("pizza"));
    }

    // job 11
    @Test
    public void settingsTakeEffectWhenTheInputViewStarts() throws Exception {
        // Sound off, vibration on, suggestion bar off, XCVA off, with theme and size 1.
        setting("check_box_sound", false);
        setting("check_box_vibrate", true);
        setting("check_box_suggbar", false);
        setting("check_box_XCVA", false);
        Util.themeNumber = 1;
        Util.sizeNumber = 1;
        newField();
        type("how are ");
        assertEquals("", barText());
        Util.mInputView.onLongPress(find('a'));
        // With check_box_XCVA off, a long-pressed 'a' types "@" instead of the select-all seen in
        // longPressExtras.
        assertEquals("how are @", text());
        // A key press vibrates for 20 ms.
        assertTrue(ForBabluTest.waitFor(() -> shadowOf(Util.vib).getMilliseconds() == 20));
        assertEquals(ime.getResources().getColor(R.color.theme_light), ((ColorDrawable) Util.mInputView.getBackground()).getColor());
        // Size 1 gives keys 40 high; size 3 gives 60.
        assertEquals(40, Util.mQwertyKeyboard.getKeys().get(0).height);
        // The pause gives a tone time to play, so its absence means sound is off.
        Thread.sleep(200);
        assertFalse(shadowOf(Util.sp).wasResourcePlayed(R.raw.tone));

        setting("check_box_sound", true);
        Util.themeNumber = 3;
        Util.sizeNumber = 3;
        newField();
        key('a');
        key(Keyboard.KEYCODE_DELETE);
        key(' ');
        // Letter, delete and space keys each play the tone through their own SoundPool.
        assertTrue(ForBabluTest.waitFor(() -> shadowOf(Util.sp).wasResourcePlayed(R.raw.tone)
                && shadowOf(Util.spDel).wasResourcePlayed(R.raw.tone) && shadowOf(Util.spSpace).wasResourcePlayed(R.raw.tone)));
        assertEquals(ime.getResources().getColor(R.color.theme_matte_black), ((ColorDrawable) Util.mInputView.getBackground()).getColor());
        assertEquals(60, Util.mQwertyKeyboard.getKeys().get(0).height);
    }
}
