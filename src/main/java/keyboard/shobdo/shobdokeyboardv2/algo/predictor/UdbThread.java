/*
 * Learns from text the user commits, on a background thread. Sentences arrive in queue; run opens
 * one shared JDBC connection to shobdo.db through the SQLDroid driver, then for each sentence
 * filters it into tokens, adds or increments each word's unigram row, refreshes WordDB from that
 * row, and then counts each adjacent pair and triple in the bigram and trigram tables. Words are
 * stored before n-grams so that newly inserted words already have the ids that the pair and triple
 * lookups need.
 */
package keyboard.shobdo.shobdokeyboardv2.algo.predictor;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.logging.Level;
import java.util.logging.Logger;

import keyboard.shobdo.shobdokeyboardv2.algo.predictor.SqliteDatabase.DBMain;

public class UdbThread implements Runnable{

    /**
     * Filled by UdbManager.AddDataFromSentence; unbounded, and take blocks the worker while it is
     * empty.
     */
    public final BlockingQueue<String> queue = new LinkedBlockingQueue<String>();
    /**
     * Evaluated when the class loads, so Util.context must be set before UdbThread is first used,
     * as Util's constructor does.
     */
    private static String DB_PATH = Util.context.getFilesDir().getPath()+"/";
    private static String DB_NAME = "shobdo.db";

    /**
     * Static, so all instances share one connection, opened by Connect and closed by Disconnect;
     * every query helper must run after Connect.
     */
    public static Connection con = null;
    public static Statement stmt = null;

    /**
     * getBigramId gives 0 when no row matches or the query fails, which leads to an insert with
     * freq 1; otherwise the row's freq is raised by one. Either way type becomes 1.
     */
    private void addBiGram(int cur, int next, int rw) {
        int biGramId = getBigramId(cur, next);
        String updateSql;
        if (biGramId == 0) {
            updateSql = "INSERT INTO `bigram` (`id`, `cur`, `next`, `freq`, `type`) "
                    + "VALUES (NULL, '" + cur + "', '" + next + "', '1', '1'); ";
        } else {
            updateSql = "UPDATE `bigram` SET `freq` = `freq`+1, `type` = 1 WHERE `id` = '" + biGramId + "'";
        }
        try {
            stmt.executeUpdate(updateSql);
        } catch (SQLException e) {
            System.err.println(e.getClass().getName() + ": " + e.getMessage());
        }
    }

    /**
     * Words without a known id (-1) are not recorded as pairs.
     */
    private void addBiGram(String cur, String next, int rw) {
        int curId = getID(cur);
        int nextId = getID(next);
        if (curId == -1 || nextId == -1) {
            return;
        }
        addBiGram(curId, nextId, rw);
    }

    /**
     * Same scheme as the bigram form: id 0 means insert with freq 1, else increment.
     */
    private void addTriGram(int prev, int cur, int next, int rw) {
        int triGramId = getTrigramId(prev, cur, next);
        String updateSql;
        if (triGramId == 0) {
            updateSql = "INSERT INTO `trigram` (`id`, `prev`, `cur`, `next`, `freq`, `type`) "
                    + "VALUES (NULL,'" + prev + "', '" + cur + "', '" + next + "', '1', '1'); ";
        } else {
            updateSql = "UPDATE `trigram` SET `freq` = `freq`+1, `type` = 1 WHERE `id` = '" + triGramId + "'";
        }
        try {
            stmt.executeUpdate(updateSql);
        } catch (SQLException e) {
            System.err.println(e.getClass().getName() + ": " + e.getMessage());
        }
    }

    private void addTriGram(String prev, String cur, String next, int rw) {
        int prevId = getID(prev);
        int curId = getID(cur);
        int nextId = getID(next);
        if (prevId == -1 || curId == -1 || nextId == -1) {
            return;
        }
        addTriGram(prevId, curId, nextId, rw);
    }

    /**
     * Reads back the unigram row just written and gives its id and freq to WordDB, so getID finds
     * words inserted in this session. No row means nothing is added.
     */
    private void addWordToHashmap(String word) {
        String sql = "select * from `unigram` where `word` = ? ;";
        try (PreparedStatement query = con.prepareStatement(sql)) {
            query.setString(1, word);
            ResultSet result = query.executeQuery();
            if (result.next()) {
                int freq = result.getInt("freq");
                int id = result.getInt("id");
                Util.globalSqliteDB.addWord(id, word, freq);
            }
        } catch (SQLException e) {
            System.err.println(e.getClass().getName() + ": " + e.getMessage());
        }
    }

    private int getBigramId(int cur, int next) {
        String sql;
        int id = 0;
        sql = "SELECT `id` FROM `bigram` WHERE `cur` = '" + cur + "' and `next` = '" + next + "';";
        try {
            ResultSet result = stmt.executeQuery(sql);
            if (result.next()) {
                id = result.getInt("id");
            }
        } catch (SQLException e) {
            System.err.println(e.getClass().getName() + ": " + e.getMessage());
        }
        return id;
    }

    /**
     * Returns -1 for a word WordDB does not know.
     */
    private int getID(String s) {
        return Util.globalSqliteDB.getWordId(s);
    }

    private int getTrigramId(int prev, int cur, int next) {
        String sql;
        int id = 0;
        sql = "SELECT `id` FROM `trigram` WHERE `prev` = '" + prev + "' and `cur` = '" + cur + "' and `next` = '" + next + "';";
        try {
            ResultSet result = stmt.executeQuery(sql);
            if (result.next()) {
                id = result.getInt("id");
            }
        } catch (SQLException e) {
            System.err.println(e.getClass().getName() + ": " + e.getMessage());
        }
        return id;
    }

    /**
     * Start tokens skip the unigram step but stay in the token list, so they take part in pairs
     * and triples only if WordDB has an id for them.
     */
    public void AddDataFromSentence(String sentence) {
        List<String> addSentence = Util.filter.FilterSentence(sentence);
        System.out.print("Add Sentence: ");
        for (int i = 0; i < addSentence.size(); i++) {
            System.out.print("@" + addSentence.get(i) + " ");
        }
        System.out.println(" ");
        for (int i = 0; i < addSentence.size(); i++) {
            if (!(addSentence.get(i).equals("<estart>") || addSentence.get(i).equals("<bstart>"))) {
                addWordToSqlite(addSentence.get(i));
            }
        }
        addSentenceBigram(addSentence);
        addSentenceTrigram(addSentence);
    }

    /**
     * Registers the driver by reflection and opens the connection; either failure throws a
     * RuntimeException, which ends run before the loop starts.
     */
    void Connect() {
        try {
            Class<?> driver = Class.forName("org.sqldroid.SQLDroidDriver");
            Driver sqldroid = (Driver) driver.newInstance();
            DriverManager.registerDriver(sqldroid);
        } catch (Exception e) {
            throw new RuntimeException("Failed to register SQLDroidDriver");
        }

        String url = "jdbc:sqldroid:" + DB_PATH + DB_NAME;
        try {
            con = DriverManager.getConnection(url);
            stmt = con.createStatement();
        } catch (SQLException ex) {
            throw new RuntimeException(ex);
        }
        System.out.println("Opened shobdo.db successfully");
    }

    void Disconnect() {
        try {
            stmt.close();
            con.close();
        } catch (SQLException e) {
            Logger.getLogger(DBMain.class.getName()).log(Level.SEVERE, null, e);
        }
    }

    /**
     * Each adjacent pair is counted once: a b c gives (a, b) and (b, c); fewer than two tokens
     * give none.
     */
    public void addSentenceBigram(List<String> sentence) {
        int i;
        for (i = 1; i < sentence.size(); i++) {
            addBiGram(sentence.get(i - 1), sentence.get(i), 1);
        }
    }

    /**
     * Trigrams are added from the third token on, e.g. for a b c d the stored triples are
     * (a, b, c) and (b, c, d). A null token ends the walk.
     */
    public void addSentenceTrigram(List<String> sentence) {
        int cnt = 0;
        String prv = "", cur = "";
        for (String next : sentence) {
            if (next == null) {
                break;
            }
            if (cnt >= 2) {
                addTriGram(prv, cur, next, 1);
            }
            cnt++;
            prv = cur;
            cur = next;
        }
    }

    /**
     * Unknown words (id -1) are inserted with freq 1 and the word bound as a parameter; known
     * words get freq+1 by id. addWordToHashmap then syncs WordDB, which the later n-gram steps
     * depend on for ids.
     */
    public void addWordToSqlite(String word) {
        String sql;
        int id = getID(word);
        if (id == -1) {
            sql = "INSERT INTO `unigram` (`id`, `word`, `freq`, `type`)"
                    + " VALUES (NULL, ?, 1, '1');";
        } else {
            sql = "UPDATE `unigram` SET `freq` = `freq`+1, `type` = 1 WHERE `id` = '" + id + "'";
        }
        try (PreparedStatement update = con.prepareStatement(sql)) {
            if (id == -1) {
                update.setString(1, word);
            }
            update.executeUpdate();
        } catch (SQLException e) {
            System.err.println(e.getClass().getName() + ": " + e.getMessage());
        }
        addWordToHashmap(word);

    }

    @Override
    public void run() {
        Connect();
        // kill is only seen after a sentence is processed, so a worker blocked in take on an empty
        // queue waits for the next sentence. An interrupt is logged and the loop goes on.
        while (!Settings.kill) {
            try {
                AddDataFromSentence(queue.take());
            } catch (InterruptedException ex) {
                System.err.println("Load Thread Error occurred:" + ex);
            }
            if (Settings.kill) {
                break;
            }
        }
        Disconnect();
    }
}
