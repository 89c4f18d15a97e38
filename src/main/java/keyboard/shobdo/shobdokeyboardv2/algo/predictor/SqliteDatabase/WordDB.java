/*
 * Keeps the unigram vocabulary in memory, as a word-to-id map per instance and an id-to-word list
 * shared by all instances, with counts held in a separate WordFrequency object, and mirrors
 * changes into the `unigram` table. loadWordsFromMysql fills the maps from the whole table over
 * its own connection. init borrows DBMain's connection and corpus statistics for later single-word
 * writes. addWordToSqlite inserts or bumps a row and re-reads it into the maps, and deleteWord
 * clears both sides. setFreqDB must come before any word is added, and init before addWordToSqlite
 * or deleteWord.
 */
package keyboard.shobdo.shobdokeyboardv2.algo.predictor.SqliteDatabase;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import keyboard.shobdo.shobdokeyboardv2.algo.predictor.Util;

public class WordDB extends DBInterface {

    /**
     * Filled only through addWord, so a word's entry always matches the row last read for it.
     */
    public HashMap<String, Integer> WordtoID;
    /**
     * Indexed by word id; ids with no word hold the "<empty>" marker, which getWordFromId turns
     * into "-1".
     */
    public static List<String> IDtoWord = new ArrayList<String>();

    public WordFrequency FreqDB;
    /**
     * Computed when the class is first initialized, so Util.context must already be set by then.
     */
    private static String DB_PATH = Util.context.getFilesDir().getPath() + "/";
    private static String DB_NAME = "shobdo.db";
    /**
     * Reads the stored row for the word and copies its id and frequency into the maps; if no row
     * matches, nothing changes.
     */
    private void addWordToHashmap(String word) {

        String query = "select * from `unigram` where `word` = ? ;";
        ResultSet rs;
        try (PreparedStatement ps = con.prepareStatement(query)) {
            ps.setString(1, word);
            rs = ps.executeQuery();
            if (rs.next()) {
                int id = rs.getInt("id");
                int freq = rs.getInt("freq");
                addWord(id, word, freq);
            }
        } catch (SQLException ex) {
            Logger.getLogger(WordDB.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    private void connect() {
        con = DBMain.con;
        stmt = DBMain.stmt;
    }

    /**
     * Returns "-1" for ids at or past size-1, for "<empty>" slots and, through the catch, for
     * negative ids. With a list of size 10, only ids 0 to 8 can return a word.
     */
    public static String getWordFromId(int id) {
        try {
            if (id >= (IDtoWord.size() - 1)) {
                return "-1";
            }
            String word = IDtoWord.get(id);
            if (word.equals("<empty>")) {
                return "-1";
            } else {
                return word;
            }
        } catch (IndexOutOfBoundsException e) {
            System.out.println("EXception khaisi bal. -_-\n");
            return "-1";
        }
    }
    /**
     * Copied from DBMain by loadStats; totalWord is the denominator in WordValue.
     */
    public int uniqueWord, totalWord, wordN1, wordN2, wordN3, wordN4, wordN5p;

    /**
     * Does not create FreqDB; setFreqDB must supply it before addWord or WordValue is used.
     */
    public WordDB(String name) {
        this.WordtoID = new HashMap<>();
        this.uniqueWord = 0;
        this.totalWord = 0;
        this.wordN1 = 0;
        this.wordN2 = 0;
        this.wordN3 = 0;
        this.wordN4 = 0;
        this.wordN5p = 0;
        this.name = name;
        if (this.name.startsWith("user")) {
            isUser = true;
        } else {
            isUser = false;
        }
    }
    private void loadStats() {
        this.uniqueWord = DBMain.uniqueWord;
        this.totalWord = DBMain.totalWord;
        this.wordN1 = DBMain.wordN1;
        this.wordN2 = DBMain.wordN2;
        this.wordN3 = DBMain.wordN3;
        this.wordN4 = DBMain.wordN4;
        this.wordN5p = DBMain.wordN5p;
    }

    /**
     * Relative frequency: a count of 5 with totalWord 1000 gives 0.005. If totalWord is still 0,
     * the division is floating-point and yields Infinity or NaN instead of throwing.
     */
    public double WordValue(String Word) {
        if (WordtoID.containsKey(Word)) {
            int wordId = WordtoID.get(Word);
            return (double) FreqDB.getFreq(wordId) / totalWord;
        } else {
            return 0.0f;
        }
    }

    /**
     * Pads the shared list until its size exceeds id+5, so the set below is in range; for example,
     * id 3 on an empty list grows it to 9 entries. The word is also registered with Util.prefix.
     */
    public void addWord(int id, String word, int freq) {
        WordtoID.put(word, id);
        while (IDtoWord.size() <= id + 5) {
            IDtoWord.add("<empty>");
        }
        IDtoWord.set(id, word);
        FreqDB.setFreq(id, freq);
        Util.prefix.addWord(word);
    }

    /**
     * A new word is inserted with frequency 1 and a NULL id; a known word has its stored frequency
     * incremented. Either way the row is then re-read, so the maps pick up the stored id and
     * count.
     */
    public void addWordToSqlite(String word) {
        int wordId = getWordId(word);
        String sql = "";
        if (wordId == -1) {
            sql = "INSERT INTO `unigram` (`id`, `word`, `freq`, `type`) VALUES (NULL, ?, 1, '1');";
        } else {
            //update freq +1;
            sql = "UPDATE `unigram` SET `freq` = `freq`+1, `type` = 1 WHERE `id` = '" + wordId + "'";
        }
        try (PreparedStatement ps = con.prepareStatement(sql)) {
            if (wordId == -1) {
                ps.setString(1, word);
            }
            ps.executeUpdate();
        } catch (SQLException ex) {
            Logger.getLogger(WordDB.class.getName()).log(Level.SEVERE, null, ex);
        }
        // add this word to the hashmap too.
        addWordToHashmap(word);
    }

    public int getFreq(int key) {
        return FreqDB.getFreq(key);
    }

    /**
     * The "-1" sentinel returned by getWordFromId maps back to id -1, as does any unknown word.
     */
    public int getWordId(String word) {
        if (word.equals("-1")) {
            return -1;
        }
        if (WordtoID.containsKey(word)) {
            return WordtoID.get(word);
        } else {
            return -1;
        }
    }

    /**
     * Must run before any method that uses con, since only this assigns it.
     */
    @Override
    public void init() {
        connect();
        loadStats();
    }

    /**
     * Opens a separate SQLDroid connection to shobdo.db in the app files directory and reads
     * columns 1 to 3 of each row as id, word and frequency. Failure to register the driver or to
     * connect throws, while a query error is only logged and leaves the rows read so far in place.
     */
    public void loadWordsFromMysql() {
        try {
            DriverManager.registerDriver(
                    (Driver) Class.forName("org.sqldroid.SQLDroidDriver").newInstance());
        } catch (Exception ex) {
            throw new RuntimeException("Failed to register SQLDroidDriver");
        }
        String url = "jdbc:sqldroid:" + DB_PATH + DB_NAME;

        Connection con;
        Statement stmt;

        try {
            con = DriverManager.getConnection(url);
            stmt = con.createStatement();
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }

        ResultSet rs;
        try {
            rs = stmt.executeQuery("select * from unigram");
            while (rs.next()) {
                int id = rs.getInt(1);
                String name = rs.getString(2);
                int freq = rs.getInt(3);
                addWord(id, name, freq);
            }
        } catch (SQLException ex) {
            Logger.getLogger(WordDB.class.getName()).log(Level.SEVERE, null, ex);
        }

        try {
            stmt.close();
            con.close();
        } catch (SQLException ex) {
            Logger.getLogger(DBMain.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Removes the word from both maps and deletes its unigram row.
     */
    public void deleteWord(String word) {
        // The id slot becomes "<empty>" so lookups by id return "-1". The count in FreqDB is left
        // as it was, and the row is deleted even when the word was not in the map.
        Integer wordId = WordtoID.remove(word);
        if (wordId != null) {
            IDtoWord.set(wordId, "<empty>");
        }
        try (PreparedStatement ps = con.prepareStatement("DELETE FROM `unigram` WHERE `word` = ?;")) {
            ps.setString(1, word);
            ps.executeUpdate();
        } catch (SQLException ex) {
            Logger.getLogger(WordDB.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    public void setFreqDB(WordFrequency DB) {
        FreqDB = DB;
    }
}
