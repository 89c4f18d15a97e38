package keyboard.shobdo.shobdokeyboardv2.customkeyboard;

import android.inputmethodservice.InputMethodService;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Vibrator;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.IOException;
import java.util.List;

import keyboard.shobdo.shobdokeyboardv2.R;
import keyboard.shobdo.shobdokeyboardv2.activities.MainActivity;
import keyboard.shobdo.shobdokeyboardv2.algo.predictor.ForBablu;
import keyboard.shobdo.shobdokeyboardv2.algo.predictor.Main;
import keyboard.shobdo.shobdokeyboardv2.algo.predictor.Settings;
import keyboard.shobdo.shobdokeyboardv2.stat.handleStat;
import keyboard.shobdo.shobdokeyboardv2.util.Util;

/**
 * The input method. It starts the engine, shows the layouts Util names, types English and
 * phonetic Bangla (as Util.parser shows it) on QWERTY, Provat, symbols and emoji, and fills the
 * suggestion bar from ForBablu.
 */
public class SoftKeyboard extends InputMethodService implements KeyboardView.OnKeyboardActionListener {

    private static final String SENTENCE_END = ".?!\u0964\n";

    private LatinKeyboard mSymbolsKeyboard;
    private LatinKeyboard mSymbolsShiftedKeyboard;
    private LinearLayout mCandidateView;
    private List<String> mSuggestions;
    private boolean mIsCorrection;
    // The word being typed on QWERTY as typed, phonetic in Bangla.
    private StringBuilder mComposing = new StringBuilder();
    private AnatomyText anatomy;
    private handleStat stat = new handleStat();
    private emoji mEmoji = new emoji();

    @Override
    public void onCreate() {
        super.onCreate();
        new Util(this);
        MainActivity.setSharedSettings(this);
        anatomy = new AnatomyText(getResources());
        Util.mInputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        Util.vib = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        Util.sp = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        Util.spDel = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        Util.spSpace = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        Util.soundId = Util.sp.load(this, R.raw.tone, 1);
        Util.soundIdDel = Util.spDel.load(this, R.raw.tone, 1);
        Util.soundIdSpace = Util.spSpace.load(this, R.raw.tone, 1);
        try {
            new copyDatabase().copyDataBase(this);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Settings.userDataPath = getFilesDir().getPath() + "/";
        Main.mainTaskStarter(getResources(), this);
        ForBablu.StartShobdoKon();
        Util.isStartedShobdoKon = true;
    }

    @Override
    public View onCreateInputView() {
        Util.mInputView = (LatinKeyboardView) getLayoutInflater().inflate(R.layout.input, null);
        Util.mInputView.setOnKeyboardActionListener(this);
        // no key preview: space and emoji keys have no label to show
        Util.mInputView.setPreviewEnabled(false);
        return Util.mInputView;
    }

    @Override
    public View onCreateCandidatesView() {
        mCandidateView = new LinearLayout(this);
        return mCandidateView;
    }

    @Override
    public void onStartInput(EditorInfo attribute, boolean restarting) {
        super.onStartInput(attribute, restarting);
        Util.inputConnection = getCurrentInputConnection();
    }

    /**
     * Reads the settings again and builds the layouts at the size they name, so a change made on
     * the settings or home screen shows from here on.
     */
    @Override
    public void onStartInputView(EditorInfo attribute, boolean restarting) {
        super.onStartInputView(attribute, restarting);
        MainActivity.setSharedSettings(this);
        Util.mQwertyKeyboard = new LatinKeyboard(this, R.xml.qwerty);
        Util.mProvatBangla = new LatinKeyboard(this, R.xml.provat);
        Util.mProvatBanglaShifted = new LatinKeyboard(this, R.xml.provat_shifted);
        mSymbolsKeyboard = new LatinKeyboard(this, R.xml.symbols);
        mSymbolsShiftedKeyboard = new LatinKeyboard(this, R.xml.symbols_shift);
        Util.mSymbolsKeyboardPr = new LatinKeyboard(this, R.xml.symbols);
        Util.mSymbolsShiftedKeyboardPr = new LatinKeyboard(this, R.xml.symbols_shift);
        Util.mEmojiKeyboardRaw = new LatinKeyboard(this, R.xml.emoji);
        Util.mEmojiKeyboardRawPr = new LatinKeyboard(this, R.xml.emoji);
        Util.mInputView.setKeyboard(Util.isProvatOn ? Util.mProvatBangla : Util.mQwertyKeyboard);
        setLanguage();
        Util.mInputView.setBackgroundColor(getResources().getColor(Util.themeNumber == 1 ? R.color.theme_light
                : Util.themeNumber == 2 ? R.color.theme_dark : R.color.theme_matte_black));
        setCandidatesViewShown(Util.isSggBarShown);
    }

    /**
     * The composing word ends where the editor ends it: a long-press extra finishes it, and so
     * does a cursor moved away from it.
     */
    @Override
    public void onUpdateSelection(int oldSelStart, int oldSelEnd, int newSelStart, int newSelEnd, int candidatesStart, int candidatesEnd) {
        super.onUpdateSelection(oldSelStart, oldSelEnd, newSelStart, newSelEnd, candidatesStart, candidatesEnd);
        if (mComposing.length() > 0 && (newSelStart != candidatesEnd || newSelEnd != candidatesEnd)) {
            mComposing.setLength(0);
            getCurrentInputConnection().finishComposingText();
        }
    }

    @Override
    public void onFinishInput() {
        learnSentence();
        mComposing.setLength(0);
        Util.saveStats();
        super.onFinishInput();
    }

    @Override
    public void onDestroy() {
        // This finishes the input first.
        super.onDestroy();
        Util.saveStats();
        ForBablu.saveFeedbackData();
        ForBablu.TerminateShobdoKon();
    }

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        InputConnection ic = getCurrentInputConnection();
        Keyboard current = Util.mInputView.getKeyboard();
        if (mEmoji.isContainCode(primaryCode)) {
            commitWord();
            ic.commitText(mEmoji.getLabel(primaryCode), 1);
        } else if (mEmoji.isContainCodeinCat(primaryCode)) {
            // -17 shows the 1xxx group, -192 to -197 the 2xxx to 7xxx groups.
            Util.mInputView.setLayoutofEmoji((LatinKeyboard) current, primaryCode == -17 ? 1001 : (-primaryCode - 190) * 1000 + 1);
        } else if (primaryCode == Keyboard.KEYCODE_DELETE) {
            handleDelete(ic);
        } else if (primaryCode == Keyboard.KEYCODE_SHIFT) {
            if (current == Util.mQwertyKeyboard) {
                Util.mInputView.setShifted(!Util.mInputView.isShifted());
            } else if (current == Util.mProvatBangla) {
                Util.mInputView.setKeyboard(Util.mProvatBanglaShifted);
            } else if (current == Util.mProvatBanglaShifted) {
                Util.mInputView.setKeyboard(Util.mProvatBangla);
            } else if (current == mSymbolsKeyboard) {
                Util.mInputView.setKeyboard(mSymbolsShiftedKeyboard);
            } else if (current == mSymbolsShiftedKeyboard) {
                Util.mInputView.setKeyboard(mSymbolsKeyboard);
            } else if (current == Util.mSymbolsKeyboardPr) {
                Util.mInputView.setKeyboard(Util.mSymbolsShiftedKeyboardPr);
            } else if (current == Util.mSymbolsShiftedKeyboardPr) {
                Util.mInputView.setKeyboard(Util.mSymbolsKeyboardPr);
            }
        } else if (primaryCode == Keyboard.KEYCODE_MODE_CHANGE) {
            // The release after a long press (the input method picker) does not switch.
            if (Util.iskeyboardChangerLongPressed) {
                Util.iskeyboardChangerLongPressed = false;
            } else if (current == Util.mQwertyKeyboard) {
                Util.mInputView.setKeyboard(mSymbolsKeyboard);
            } else if (current == Util.mProvatBangla || current == Util.mProvatBanglaShifted) {
                Util.mInputView.setKeyboard(Util.mSymbolsKeyboardPr);
            } else if (current == Util.mSymbolsKeyboardPr || current == Util.mSymbolsShiftedKeyboardPr || current == Util.mEmojiKeyboardRawPr) {
                Util.mInputView.setKeyboard(Util.mProvatBangla);
            } else {
                Util.mInputView.setKeyboard(Util.mQwertyKeyboard);
            }
        } else if (primaryCode == -3) {
            commitWord();
            Util.isBangla = !Util.isBangla;
            setLanguage();
        } else if (primaryCode == -393) {
            commitWord();
            Util.mInputView.setKeyboard(Util.mQwertyKeyboard);
            Util.isBangla = true;
            Util.isProvatOn = false;
            setLanguage();
        } else if (primaryCode >= 0x980 && primaryCode <= 0x9ff) {
            // A Provat key types its Bangla letter; shift holds for one letter.
            commitWord();
            ic.commitText(String.valueOf((char) primaryCode), 1);
            if (current == Util.mProvatBanglaShifted) {
                Util.mInputView.setKeyboard(Util.mProvatBangla);
            }
        } else if (current == Util.mQwertyKeyboard && Character.isLetter(primaryCode)) {
            // Shift holds for one letter.
            mComposing.append((char) (Util.mInputView.isShifted() ? Character.toUpperCase(primaryCode) : primaryCode));
            Util.mInputView.setShifted(false);
            ic.setComposingText(shownWord(), 1);
            updateSuggestions();
        } else if (primaryCode >= 0) {
            commitWord();
            if (SENTENCE_END.indexOf(primaryCode) >= 0) {
                learnSentence();
            }
            if (primaryCode == '\n') {
                // A field with an action (Done, Go, ...) takes it, any other a new line.
                if (!sendDefaultEditorAction(true)) {
                    ic.commitText("\n", 1);
                }
            } else {
                ic.commitText(primaryCode == '.' && Util.isBangla ? Util.parser.toBangla(".") : String.valueOf((char) primaryCode), 1);
            }
            updateSuggestions();
        }
    }

    private String shownWord() {
        return Util.isBangla ? Util.parser.toBangla(mComposing.toString()) : mComposing.toString();
    }

    /**
     * Commits the composing word as shown; one typed out by hand that was among the last
     * predictions counts as type 2.
     */
    private void commitWord() {
        if (mComposing.length() > 0) {
            String word = shownWord();
            getCurrentInputConnection().commitText(word, 1);
            stat.setStat(2, word, 0);
            mComposing.setLength(0);
        }
    }

    /**
     * Takes from the composing word, else the character (a whole word while delete is held)
     * before the cursor. A word left just before the cursor on QWERTY becomes the composing word.
     */
    private void handleDelete(InputConnection ic) {
        if (mComposing.length() > 0) {
            mComposing.setLength(Util.isLongPressed ? 0 : mComposing.length() - 1);
            ic.setComposingText(shownWord(), 1);
        } else {
            String before = ic.getTextBeforeCursor(100, 0).toString();
            anatomy.setFullText(before);
            if (Util.isLongPressed && anatomy.getLastTypedWordSize() > 0) {
                ic.deleteSurroundingText(anatomy.getLastTypedWordSize(), 0);
            } else {
                // An emoji is two chars.
                ic.deleteSurroundingText(before.isEmpty() ? 1 : Character.charCount(before.codePointBefore(before.length())), 0);
            }
            anatomy.setFullText(ic.getTextBeforeCursor(100, 0).toString());
            if (Util.mInputView.getKeyboard() == Util.mQwertyKeyboard && anatomy.isLastLetterisChar()) {
                String word = anatomy.getLastTypedWord();
                mComposing.append(Util.isBangla ? anatomy.getLastTypedPhoneticWord() : word);
                ic.deleteSurroundingText(word.length(), 0);
                ic.setComposingText(word, 1);
            }
        }
        updateSuggestions();
    }

    /**
     * Hands the last typed sentence to the engine, unless incognito or it was handed on already.
     */
    private void learnSentence() {
        String before = getCurrentInputConnection().getTextBeforeCursor(100, 0).toString();
        anatomy.setFullText(before);
        String sentence = anatomy.getLastTypedOriginalSentence().trim();
        if (!Util.isIncognito && sentence.length() > 0 && SENTENCE_END.indexOf(before.charAt(before.length() - 1)) < 0) {
            ForBablu.addSentence(sentence);
        }
    }

    private void setLanguage() {
        if (Util.isBangla) {
            ForBablu.isBangla();
        } else {
            ForBablu.isEnglish();
        }
        for (Keyboard.Key key : Util.mQwertyKeyboard.getKeys()) {
            if (key.codes[0] == -3) {
                key.label = Util.isBangla ? "BN" : "EN";
            }
        }
        Util.mInputView.invalidateAllKeys();
    }

    /**
     * Corrections of the word being typed, else predictions of the next word, in the bar.
     */
    private void updateSuggestions() {
        if (!Util.isSggBarShown || mCandidateView == null) {
            return;
        }
        String before = getCurrentInputConnection().getTextBeforeCursor(100, 0).toString();
        mIsCorrection = mComposing.length() > 0;
        if (mIsCorrection) {
            anatomy.setFullText(before);
            mSuggestions = ForBablu.Correction(mComposing.toString(), anatomy.getLastTypedOriginalSentence());
        } else {
            mSuggestions = ForBablu.Prediction(before);
            stat.storePredPrev(mSuggestions);
        }
        mCandidateView.removeAllViews();
        for (int i = 0; i < mSuggestions.size(); i++) {
            final int index = i;
            TextView view = new TextView(this);
            view.setText(mSuggestions.get(i));
            view.setTextSize(20);
            view.setPadding(24, 8, 24, 8);
            view.setOnClickListener(v -> pickSuggestion(index));
            mCandidateView.addView(view);
        }
    }

    /**
     * Types the tapped suggestion in place of the composing word, or after the last word, with a
     * space.
     */
    private void pickSuggestion(int index) {
        String word = mSuggestions.get(index);
        if (mIsCorrection) {
            stat.setStat(1, word, index);
            ForBablu.giveFeedback(word);
        } else {
            stat.setStat(0, word, index);
        }
        mComposing.setLength(0);
        getCurrentInputConnection().commitText(word + " ", 1);
        updateSuggestions();
    }

    @Override
    public void onPress(int primaryCode) {
        // A new press ends a held delete; the repeats of a held key each end in onRelease.
        Util.isLongPressed = false;
        if (!Util.isSilent) {
            if (primaryCode == Keyboard.KEYCODE_DELETE) {
                new Thread(new soundDelThread()).start();
            } else if (primaryCode == 32) {
                new Thread(new soundSpcThread()).start();
            } else {
                new Thread(new soundStdThread()).start();
            }
        }
        if (Util.isVibrate) {
            new Thread(new vibThread()).start();
        }
    }

    @Override
    public void onRelease(int primaryCode) {
    }

    @Override
    public void onText(CharSequence text) {
    }

    @Override
    public void swipeLeft() {
    }

    @Override
    public void swipeRight() {
    }

    @Override
    public void swipeDown() {
    }

    @Override
    public void swipeUp() {
    }
}
