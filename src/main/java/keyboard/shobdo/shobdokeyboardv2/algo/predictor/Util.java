/*
 * Builds the predictor's shared objects once and publishes them in static fields that the other
 * classes reach through Util. The constructor sets resources and context first, since UdbThread's
 * static path uses context; it links the word database to its frequency table; and it creates
 * filter before starting the user-data thread, whose processing calls Util.filter. The thread is
 * started last, so the fields it uses already exist.
 */
package keyboard.shobdo.shobdokeyboardv2.algo.predictor;

import android.content.Context;
import android.content.res.Resources;

import keyboard.shobdo.shobdokeyboardv2.parser.EnToBnParserMain;
import keyboard.shobdo.shobdokeyboardv2.algo.predictor.DataLoader.Filter;
import keyboard.shobdo.shobdokeyboardv2.algo.predictor.DataLoader.LoaderThread;
import keyboard.shobdo.shobdokeyboardv2.algo.predictor.HashDatabase.Banglish;
import keyboard.shobdo.shobdokeyboardv2.algo.predictor.Prefix.PrefixMain;
import keyboard.shobdo.shobdokeyboardv2.algo.predictor.SqliteDatabase.BigramDB;
import keyboard.shobdo.shobdokeyboardv2.algo.predictor.SqliteDatabase.DBMain;
import keyboard.shobdo.shobdokeyboardv2.algo.predictor.SqliteDatabase.TrigramDB;
import keyboard.shobdo.shobdokeyboardv2.algo.predictor.SqliteDatabase.UnigramDB;
import keyboard.shobdo.shobdokeyboardv2.algo.predictor.SqliteDatabase.WordDB;
import keyboard.shobdo.shobdokeyboardv2.algo.predictor.SqliteDatabase.WordFrequency;

public class Util {

    public static NextWordMysql predictorMysql;
    public static Corrector corrector;
    public static EnToBnParserMain parser;
    public static UdbManager udbManager;

    public static DBMain sqlite;
    public static WordDB globalSqliteDB;
    public static UnigramDB globalUniSqliteDB;
    public static BigramDB globalBiSqliteDB;
    public static TrigramDB globalTriSqliteDB;
    public static WordFrequency globalSqliteFreq;

    public static Banglish banglish;
    public static Filter filter;
    public static PrefixMain prefix;
    public static Resources resources;
    public static Context context;

    public static LoaderThread loadThread;
    public static UdbThread userDataThread;

    public static boolean parserOn = true;

    /**
     * Package-private, so only code in this package can create it; each call replaces every static
     * field and starts another user-data thread.
     */
    Util(Resources res, Context ct) {
        resources = res;
        context = ct;

        udbManager = new UdbManager();
        prefix = new PrefixMain();
        banglish = new Banglish();

        sqlite = new DBMain();
        globalSqliteDB = new WordDB("globalDB");
        globalSqliteFreq = new WordFrequency("globalFreqDB");
        globalUniSqliteDB = new UnigramDB("globalUniDB");
        globalBiSqliteDB = new BigramDB("globalBiDB");
        globalTriSqliteDB = new TrigramDB("globalTriDB");

        globalSqliteDB.setFreqDB(globalSqliteFreq);

        parser = new EnToBnParserMain();
        corrector = new Corrector();
        predictorMysql = new NextWordMysql();
        filter = new Filter();

        loadThread = new LoaderThread();
        userDataThread = new UdbThread();
        // The Thread object is not kept; only userDataThread, whose queue receives sentences,
        // stays reachable.
        Thread uThread = new Thread(userDataThread);
        uThread.start();
    }

    /**
     * Prints each character with its UTF-16 code in four hex digits, one per line, e.g. 'a -
     * 0061'.
     */
    public static void printUnicode(String str) {
        for (int i = 0; i < str.length(); i++) {
            char ch = str.charAt(i);
            System.out.printf("%c - %04x\n", ch, (int) ch);
        }
    }
}
