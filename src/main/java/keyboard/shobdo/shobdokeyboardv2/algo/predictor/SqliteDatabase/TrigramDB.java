/*
 * Stores and reads word-triple counts in the trigram table over DBMain's shared connection and
 * statement. Words become ids through Util.globalSqliteDB, and a triple is skipped when any of its
 * words has no id. addSentence slides a three-word window over the sentence. getMap returns the
 * words seen after an ordered pair together with their counts. init must follow DBMain's connect.
 */
package keyboard.shobdo.shobdokeyboardv2.algo.predictor.SqliteDatabase;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import keyboard.shobdo.shobdokeyboardv2.algo.predictor.Util;

public class TrigramDB extends DBInterface {

    /**
     * Copies of DBMain's trigram statistics, filled in by init through loadStats; they stay 0
     * until then.
     */
    public int uniqueTrigram = 0;
    public int totalTrigram = 0;
    public int trigramN1 = 0;
    public int trigramN2 = 0;
    public int trigramN3 = 0;
    public int trigramN4 = 0;
    public int trigramN5p = 0;

    public TrigramDB(String dbName) {
        name = dbName;
        // Only a lowercase "user" prefix sets isUser, because startsWith is case-sensitive.
        if (name.startsWith("user")) {
            isUser = true;
        } else {
            isUser = false;
        }
    }

    private void addTriGram(int id1, int id2, int id3, int freq) {
        String sql = "";
        // When getTrigramId returns 0, the triple has no row yet, so a new one is inserted.
        int id = getTrigramId(id1, id2, id3);
        // A new triple starts at frequency 1 and an existing one gains 1 per call. Both cases set
        // type to 1, the mark that DataSender exports.
        if (id == 0) {
            //new Trigram
            sql = "INSERT INTO `trigram` (`id`, `prev`, `cur`, `next`, `freq`, `type`)"
                    + " VALUES (NULL,'" + id1 + "', '" + id2 + "', '" + id3 + "', '1', '1'); ";
        } else {
            //old Trigram
            sql = "UPDATE `trigram` SET `freq` = `freq`+1, `type` = 1 WHERE `id` = '"
                    + id + "'";
        }
        try {
            stmt.executeUpdate(sql);
        } catch (SQLException ex) {
            Logger.getLogger(BigramDB.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Uses the connection and statement that DBMain opened rather than opening its own.
     */
    private void connect() {
        con = DBMain.con;
        stmt = DBMain.stmt;
    }

    private int getID(String w) {
        return Util.globalSqliteDB.getWordId(w);
    }

    /**
     * Returns the first matching id, or 0 when nothing matches or the query fails.
     */
    private int getTrigramId(int prev, int cur, int nxt) {
        int ret = 0;
        String sql = "SELECT `id` FROM `trigram` WHERE `prev` = '"
                + prev + "' and `cur` = '" + cur + "' and `next` = '" + nxt + "';";
        ResultSet rs;
        try {
            rs = stmt.executeQuery(sql);
            if (rs.next()) {
                ret = rs.getInt("id");
            }
        } catch (SQLException ex) {
            Logger.getLogger(BigramDB.class.getName()).log(Level.SEVERE, null, ex);
        }
        return ret;
    }

    private void loadStats() {
        uniqueTrigram = DBMain.uniqueTrigram;
        totalTrigram = DBMain.totalTrigram;
        trigramN1 = DBMain.trigramN1;
        trigramN2 = DBMain.trigramN2;
        trigramN3 = DBMain.trigramN3;
        trigramN4 = DBMain.trigramN4;
        trigramN5p = DBMain.trigramN5p;
    }

    /**
     * The three words shift left with each new word, and a triple is added from the third word on:
     * [a, b, c, d] adds (a, b, c) and (b, c, d). A null entry ends the sentence early, so [a, b,
     * null, c] adds nothing.
     */
    public void addSentence(List<String> sentence) {
        String fir, sec, thr;
        int cnt = 0;
        Iterator<String> it = sentence.iterator();
        fir = "";
        sec = "";
        thr = "";
        while (it.hasNext()) {
            String S = it.next();
            if (S == null) {
                break;
            }
            fir = sec;
            sec = thr;
            thr = S;
            // Before the third word, fir and sec still hold the empty starting strings, so those
            // windows are skipped.
            if (cnt >= 2) {
                addTriGram(fir, sec, thr, 1);
            }
            cnt++;
        }
    }

    /**
     * The triple is skipped if any word has no id (-1).
     */
    public void addTriGram(String w1, String w2, String w3, int freq) {
        int id1 = getID(w1);
        int id2 = getID(w2);
        int id3 = getID(w3);
        if (id1 == -1 || id2 == -1 || id3 == -1) {
            return;
        }
        addTriGram(id1, id2, id3, freq);
    }

    public HashMap<Integer, Integer> getMap(int id1, int id2) {
        HashMap<Integer, Integer> hm = new HashMap();
        // -1 marks an unknown word; if either id is -1, an empty map is returned without a query.
        if (id1 == -1 || id2 == -1) {
            return hm;
        }
        try {
            // Selects every word recorded after the ordered pair (prev, cur). The map is keyed by
            // that word's id, and its value is the count.
            String sql = "SELECT * FROM `trigram` WHERE `prev` = " + id1
                    + " and `cur` = " + id2;
            ResultSet rs = stmt.executeQuery(sql);
            while (rs.next()) {
                hm.put(rs.getInt("next"), rs.getInt("freq"));
            }
        } catch (SQLException ex) {
            Logger.getLogger(TrigramDB.class.getName()).log(Level.SEVERE, null, ex);
        }
        return hm;
    }

    /**
     * Each word is resolved to its id, and getMap receives any -1 for an unknown word and returns
     * an empty map.
     */
    public HashMap<Integer, Integer> getTriGramMap(String w1, String w2) {
        int id1 = getID(w1);
        int id2 = getID(w2);
        return getMap(id1, id2);
    }

    public void init() {
        // The connection is copied first, then the statistics.
        connect();
        loadStats();
    }

}
