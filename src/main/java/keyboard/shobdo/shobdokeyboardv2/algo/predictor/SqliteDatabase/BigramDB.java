/*
 * Stores and reads word-pair counts in the bigram table, using the connection and statement it
 * shares with DBMain. Words are turned into ids through Util.globalSqliteDB, and a pair is skipped
 * when either word has no id. init must run after DBMain has connected, because until then stmt is
 * null. getMap returns, for one word, the ids of the words seen after it together with their
 * counts.
 */
package keyboard.shobdo.shobdokeyboardv2.algo.predictor.SqliteDatabase;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import keyboard.shobdo.shobdokeyboardv2.algo.predictor.Util;

public class BigramDB extends DBInterface {

    /**
     * Copies of DBMain's bigram statistics, filled in by init through loadStats; they stay 0 until
     * then.
     */
    public int uniqueBigram = 0;
    public int totalBigram = 0;
    public int bigramN1 = 0;
    public int bigramN2 = 0;
    public int bigramN3 = 0;
    public int bigramN4 = 0;
    public int bigramN5p = 0;

    public BigramDB(String dbName) {
        name = dbName;
        // startsWith is case-sensitive, so only a name beginning with lowercase "user" sets
        // isUser.
        if (name.startsWith("user")) {
            isUser = true;
        } else {
            isUser = false;
        }
    }

    private void addBiGram(int id1, int id2, int freq) {
        String sql = "";
        // getBigramId returns 0 when no row matches, and that case picks the insert branch.
        int id = getBigramId(id1, id2);
        // A new pair starts at frequency 1, and an existing pair gains 1 on each call. Either way
        // its type is set to 1, which is what DataSender exports.
        if (id == 0) {
            //new bigram
            sql = "INSERT INTO `bigram` (`id`, `cur`, `next`, `freq`, `type`)"
                    + " VALUES (NULL, '" + id1 + "', '" + id2 + "', '1', '1'); ";
        } else {
            //old bigram
            sql = "UPDATE `bigram` SET `freq` = `freq`+1, `type` = 1 WHERE `id` = '"
                    + id + "'";
        }
        try {
            stmt.executeUpdate(sql);
        } catch (SQLException ex) {
            Logger.getLogger(BigramDB.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Takes DBMain's one connection and statement rather than opening its own.
     */
    private void connect() {
        con = DBMain.con;
        stmt = DBMain.stmt;
    }

    /**
     * Returns the id of the first matching row, or 0 when nothing matches or the query fails.
     */
    private int getBigramId(int cur, int nxt) {
        int ret = 0;
        String sql = "SELECT `id` FROM `bigram` WHERE `cur` = '"
                + cur + "' and `next` = '" + nxt + "';";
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

    private int getID(String w) {
        return Util.globalSqliteDB.getWordId(w);
    }

    private void loadStats() {
        uniqueBigram = DBMain.uniqueBigram;
        totalBigram = DBMain.totalBigram;
        bigramN1 = DBMain.bigramN1;
        bigramN2 = DBMain.bigramN2;
        bigramN3 = DBMain.bigramN3;
        bigramN4 = DBMain.bigramN4;
        bigramN5p = DBMain.bigramN5p;
    }

    /**
     * The pair is skipped if either word has no id (-1).
     */
    public void addBiGram(String w1, String w2, int freq) {
        int id1 = getID(w1);
        int id2 = getID(w2);
        if (id1 == -1 || id2 == -1) {
            return;
        }
        addBiGram(id1, id2, freq);
    }

    public void addSentence(List<String> sentence) {
        String fir, sec = "";
        // Starting at index 1 adds each adjacent pair once: [a, b, c] adds (a, b) and (b, c). A
        // list shorter than two adds nothing.
        for (int i = 1; i < sentence.size(); i++) {
            fir = sentence.get(i - 1);
            sec = sentence.get(i);
            addBiGram(fir, sec, 1);
        }
    }

    public HashMap<Integer, Integer> getBiGramMap(String w) {
        int id = getID(w);
        return getMap(id);
    }

    public HashMap<Integer, Integer> getMap(int id) {
        HashMap<Integer, Integer> hm = new HashMap();
        // An id of -1, meaning an unknown word, gives an empty map without running any query.
        if (id == -1) {
            return hm;
        }
        try {
            String sql = "SELECT * FROM `bigram` WHERE `cur` = " + id;
            ResultSet rs = stmt.executeQuery(sql);
            while (rs.next()) {
                // Keys are the ids of the following words and values are their counts; if two rows
                // share a next id, the later one wins.
                hm.put(rs.getInt("next"), rs.getInt("freq"));
            }
        } catch (SQLException ex) {
            Logger.getLogger(BigramDB.class.getName()).log(Level.SEVERE, null, ex);
        }
        return hm;
    }

    /**
     * The connection must be copied first; the statistics do not depend on it.
     */
    public void init() {
        connect();
        loadStats();
    }
}
