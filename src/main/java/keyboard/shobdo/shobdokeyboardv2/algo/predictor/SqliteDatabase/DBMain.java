/*
 * Opens the one JDBC connection and statement that the table classes share, using the SQLDroid
 * driver on a database file in the app's files directory. It also holds corpus statistics as fixed
 * initial values; the table classes copy these in their own init, and giveStats formats them. init
 * must run before any table class's init, since those read con and stmt from here.
 */
package keyboard.shobdo.shobdokeyboardv2.algo.predictor.SqliteDatabase;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import keyboard.shobdo.shobdokeyboardv2.algo.predictor.Util;

public class DBMain {

    /**
     * These are static, so every table class that reads DBMain.con and stmt after init uses this
     * same connection.
     */
    public static Connection con = null;
    public static Statement stmt = null;

    //statistics
    public static int uniqueWord = 82026;
    /**
     * The table classes copy these values in loadStats, so a change made after their init does not
     * reach their copies.
     */
    public static int totalWord = 2303727;
    public static int wordN1 = 40775;
    public static int wordN2 = 11570;
    public static int wordN3 = 5771;
    public static int wordN4 = 3770;
    public static int wordN5p = 20140;
    public static int uniqueBigram = 654394;
    public static int totalBigram = 1652963;
    public static int bigramN1 = 486729;
    public static int bigramN2 = 78436;
    public static int bigramN3 = 29045;
    public static int bigramN4 = 15116;
    public static int bigramN5p = 45068;

    public static int uniqueTrigram = 1014251;
    public static int totalTrigram = 1231695;
    public static int trigramN1 = 924520;
    public static int trigramN2 = 56858;
    public static int trigramN3 = 14828;
    public static int trigramN4 = 6289;
    public static int trigramN5p = 11756;

    /**
     * Built when the class loads, so Util.context must already be set when DBMain is first used.
     */
    private static String DB_PATH = Util.context.getFilesDir().getPath() + "/";
    private static String DB_NAME = "shobdo.db";

    private void loadWordsFromMysql() {
        // Prints the first column of the unigram rows with an id below 20, as a quick check of the
        // connection.
        String sql = "select * from unigram where `id` < 20";
        ResultSet rs;

        try {
            rs = stmt.executeQuery(sql);
            while (rs.next()) {
                System.out.print("query--->" + rs.getInt(1));
            }
        } catch (SQLException ex) {
            Logger.getLogger(WordDB.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    void Connect() {

        try {
            // Registers the SQLDroid driver through reflection so DriverManager can resolve the
            // "jdbc:sqldroid:" URL. Any failure here becomes an unchecked exception.
            DriverManager.registerDriver((Driver) Class.forName("org.sqldroid.SQLDroidDriver").newInstance());
        } catch (Exception e) {
            throw new RuntimeException("Failed to register SQLDroidDriver");
        }

        // The URL is the driver prefix followed by the absolute path of the database file.
        String url = "jdbc:sqldroid:" + DB_PATH + DB_NAME;

        try {
            // A failure to connect is rethrown unchecked, so Connect never returns normally with
            // con still null.
            con = DriverManager.getConnection(url);
            stmt = con.createStatement();
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
        System.out.println("Opened shobdo.db successfully");
    }

    void Disconnect() {
        try {
            // The statement is closed before its connection. An error is only logged, and the
            // static fields keep pointing at the closed objects.
            stmt.close();
            con.close();
        } catch (SQLException ex) {
            Logger.getLogger(DBMain.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Counts are shown in thousands using integer division, so uniqueWord 82026 prints as
     * "UniqueWord = 82K" and any value under 1000 prints as "0K".
     */
    public List<String> giveStats() {
        List<String> ret = new ArrayList();
        ret.add("--WORD--\n");
        ret.add("UniqueWord = " + uniqueWord / 1000 + "K :: ");
        ret.add("TotalWord = " + totalWord / 1000 + "K\n");
        ret.add("wordN1 = " + wordN1 / 1000 + "K :: ");
        ret.add("wordN2 = " + wordN2 / 1000 + "K\n");
        ret.add("wordN3 = " + wordN3 / 1000 + "K :: ");
        ret.add("wordN4 = " + wordN4 / 1000 + "K\n");
        ret.add("wordN5+ = " + wordN5p / 1000 + "K :: \n");
        ret.add("--BIGRAM--\n");
        ret.add("UniqueBigram = " + uniqueBigram / 1000 + "K -:- ");
        ret.add("TotalBigram = " + totalBigram / 1000 + "K\n");
        ret.add("bigramN1 = " + bigramN1 / 1000 + "K -:- ");
        ret.add("bigramN2 = " + bigramN2 / 1000 + "K\n");
        ret.add("bigramN3 = " + bigramN3 / 1000 + "K -:- ");
        ret.add("bigramN4 = " + bigramN4 / 1000 + "K\n");
        ret.add("bigramN5+ = " + bigramN5p / 1000 + "K -:- ");
        ret.add("--###--\n");
        ret.add("--TRIGRAM--\n");
        ret.add("UniqueTrigram = " + uniqueTrigram / 1000 + "K -:- ");
        ret.add("TotalTrigram = " + totalTrigram / 1000 + "K\n");
        ret.add("trigramN1 = " + trigramN1 / 1000 + "K -:- ");
        ret.add("trigramN2 = " + trigramN2 / 1000 + "K\n");
        ret.add("trigramN3 = " + trigramN3 / 1000 + "K -:- ");
        ret.add("trigramN4 = " + trigramN4 / 1000 + "K\n");
        ret.add("trigramN5p = " + trigramN5p / 1000 + "K -:- ");
        ret.add("--###--\n");
        return ret;
    }

    public void init() {
        // This only opens the connection; the statistics already hold their initial values.
        Connect();
    }

    public void printStats() {
        List<String> status = giveStats();
        for (String S : status) {
            System.out.print(S);
        }
    }
}
