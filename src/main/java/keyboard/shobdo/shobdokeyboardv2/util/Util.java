/*
 * Holds keyboard-wide state in static fields read and written by other classes, and persists four
 * position-wise usage counters. Constructing a Util writes defaults and new parsers into those
 * statics, so each new instance resets them for the whole process. loadStats reads the counter
 * lists from the default SharedPreferences and keeps that handle for saveStats, so saveStats needs
 * loadStats to have run first. Each counter list has one slot per suggestion position 0 to 5,
 * raised by handleStat.setStat.
 */
package keyboard.shobdo.shobdokeyboardv2.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.SoundPool;
import android.preference.PreferenceManager;
import android.os.Vibrator;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

import keyboard.shobdo.shobdokeyboardv2.ObjectSerializerUtil.ObjectSerializer;
import keyboard.shobdo.shobdokeyboardv2.customkeyboard.LatinKeyboard;
import keyboard.shobdo.shobdokeyboardv2.customkeyboard.LatinKeyboardView;
import keyboard.shobdo.shobdokeyboardv2.parser.EnToBnParserMain;
import keyboard.shobdo.shobdokeyboardv2.revParser.ReverseParser;

public class Util {

    /**
     * The string "null", not a null reference, marks that no id is set; idHandler compares against
     * it with equals.
     */
    public static String uniqueID = "null";

    public static SoundPool sp;
    public static SoundPool spDel;
    public static SoundPool spSpace;

    public static int soundId;
    public static int soundIdDel;
    public static int soundIdSpace;

    public static InputConnection inputConnection;

    public static InputMethodManager mInputMethodManager;

    public static boolean isBangla;
    public static boolean isProvatOn;

    public static LatinKeyboardView mInputView;
    public static LatinKeyboard mQwertyKeyboard;
    public static LatinKeyboard mProvatBangla;
    public static LatinKeyboard mProvatBanglaShifted;
    public static LatinKeyboard mSymbolsKeyboardPr;
    public static LatinKeyboard mSymbolsShiftedKeyboardPr;
    public static LatinKeyboard mEmojiKeyboardRaw;
    public static LatinKeyboard mEmojiKeyboardRawPr;
    public static boolean isSilent;
    public static double leftVolume;
    public static double rightVolume;
    public static boolean mPredictionOnComposing;
    public static int mCountPrediction;
    public static int mCountCorrection;

    public static boolean isXCVAon;
    public static boolean isLongPressed;
    public static boolean autoSpaceOnPunc;
    public static boolean isIncognito;
    public static Context contextKey;
    public static int vibTime;
    /**
     * Assigned only in loadStats; saveStats writes through it.
     */
    private static SharedPreferences prefs;
    public static boolean isVibrate;
    public static Vibrator vib;


    public static long mLastpressTime;
    public static int themeNumber;
    public static int sizeNumber;


    public static EnToBnParserMain parser;
    public static ReverseParser revParser;
    public static boolean isSggBarShown;

    /**
     * Counts indexed by suggestion position, with index 5 also holding every lower rank.
     */
    public static ArrayList<Integer> predictedButNotTaken;
    public static ArrayList<Integer> predWithoutClue;
    public static ArrayList<Integer> predWithClue;
    public static ArrayList<Integer> corrWithClue;

    public static boolean isStartedShobdoKon;
    public static boolean iskeyboardChangerLongPressed;

    public Util(Context con){
        contextKey = con;
        isIncognito = false;
        isXCVAon = true;
        themeNumber = 2;
        sizeNumber = 3;
        leftVolume = 0.03;
        rightVolume = 0.03;
        vibTime = 20;
        mLastpressTime = System.currentTimeMillis();
        parser = new EnToBnParserMain();
        revParser = new ReverseParser();
        isSggBarShown = true;
        iskeyboardChangerLongPressed = false;
        isStartedShobdoKon = false;

        // Resetting to the marker makes the next getUserId read the first install time again.
        uniqueID = "null"; //not set

    }

    /**
     * Loads the four stat lists from the default SharedPreferences, six zeros for a list never
     * saved.
     */
    public static void loadStats(Context con) {
        // Kept in the field so saveStats writes to the same preferences these keys are read from.
        prefs = PreferenceManager.getDefaultSharedPreferences(con);
        predictedButNotTaken = loadStat("predictedButNotTaken");
        predWithoutClue = loadStat("predWithoutClue");
        predWithClue = loadStat("predWithClue");
        corrWithClue = loadStat("corrWithClue");
    }

    @SuppressWarnings("unchecked")
    private static ArrayList<Integer> loadStat(String key) {
        try {
            // A key never saved gives a null string; if deserializing yields null, the list falls
            // back to zeros below.
            Object list = ObjectSerializer.deserialize(prefs.getString(key, null));
            if (list != null) {
                // The cast is unchecked; it matches the ArrayList<Integer> that saveStats
                // serializes.
                return (ArrayList<Integer>) list;
            }
        } catch (IOException | ClassNotFoundException e) {
            // On a read or class error the trace is printed and the zero list is returned instead.
            e.printStackTrace();
        }
        // nCopies alone is immutable, so wrapping it in an ArrayList lets setStat call set on the
        // six zero slots.
        return new ArrayList<>(Collections.nCopies(6, 0));
    }

    /**
     * Stores the four stat lists where loadStats reads them.
     */
    public static void saveStats() {
        try {
            // One editor holds all four keys, and apply writes them asynchronously without
            // returning a result.
            prefs.edit()
                    .putString("predictedButNotTaken", ObjectSerializer.serialize(predictedButNotTaken))
                    .putString("predWithoutClue", ObjectSerializer.serialize(predWithoutClue))
                    .putString("predWithClue", ObjectSerializer.serialize(predWithClue))
                    .putString("corrWithClue", ObjectSerializer.serialize(corrWithClue))
                    .apply();
        } catch (IOException e) {
            // If any list fails to serialize, none of the four is saved, because apply is never
            // reached.
            e.printStackTrace();
        }
    }
}
