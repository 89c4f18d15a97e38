/*
 * Keeps copies of DBMain's word statistics and its shared connection and statement, all set by
 * init, which must run after DBMain has connected. The user flag is set only when the name starts
 * with lowercase "user".
 */
package keyboard.shobdo.shobdokeyboardv2.algo.predictor.SqliteDatabase;

public class UnigramDB extends DBInterface {

    public int uniqueWord = 0;
    public int totalWord = 0;
    public int wordN1 = 0;
    public int wordN2 = 0;
    public int wordN3 = 0;
    public int wordN4 = 0;
    public int wordN5p = 0;

    public UnigramDB(String dbName) {
        name = dbName;
        if (name.startsWith("user")) {
            isUser = true;
        } else {
            isUser = false;
        }
    }

    public double WordValue(String W) {
        return 0.0;
    }

    public void connect() {
        con = DBMain.con;
        stmt = DBMain.stmt;
    }

    public void init() {
        connect();
        loadStats();
    }

    /**
     * The counts are copied once; later changes to DBMain's values show up only if loadStats runs
     * again.
     */
    public void loadStats() {
        uniqueWord = DBMain.uniqueWord;
        totalWord = DBMain.totalWord;
        wordN1 = DBMain.wordN1;
        wordN2 = DBMain.wordN2;
        wordN3 = DBMain.wordN3;
        wordN4 = DBMain.wordN4;
        wordN5p = DBMain.wordN5p;
    }

}
