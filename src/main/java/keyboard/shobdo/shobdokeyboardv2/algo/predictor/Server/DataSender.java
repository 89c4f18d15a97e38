/*
 * Builds text exports of the user's data, selected by a request number. Requests 1 to 3 read the
 * unigram, bigram and trigram rows with type 1 through DBMain's shared connection, one "<freq>
 * <word> ..." line per row. Requests 4 and 5 join the stored statistics lines of the Bangla and
 * the English corrector. Any other number gives an empty string.
 */
package keyboard.shobdo.shobdokeyboardv2.algo.predictor.Server;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import keyboard.shobdo.shobdokeyboardv2.algo.predictor.Corrector;
import keyboard.shobdo.shobdokeyboardv2.algo.predictor.SqliteDatabase.DBMain;

public class DataSender {

    /**
     * The corrector's lines are joined with no separator, so any line breaks must already be part
     * of them.
     */
    private String getBanglaCorrectionData() {
        String S = "";
        List<String> dat = Corrector.correctorBang.corDat.getStatToWrite();
        Iterator<String> it = dat.iterator();
        while (it.hasNext()) {
            S = S + it.next();
        }
        return S;
    }

    private String getEnglishCorrectionData() {
        String S = "";
        List<String> dat = Corrector.correctorEng.corDat.getStatToWrite();
        Iterator<String> it = dat.iterator();
        while (it.hasNext()) {
            S = S + it.next();
        }
        return S;
    }

    /**
     * Joins the unigram table twice to turn the pair's cur and next ids into words, giving lines
     * such as "3 a b".
     */
    private String getUserBigrams() {
        return getUserRows("SELECT b.`freq`, u1.`word`, u2.`word` FROM `bigram` b"
                + " JOIN `unigram` u1 ON b.`cur` = u1.`id` JOIN `unigram` u2 ON b.`next` = u2.`id`"
                + " WHERE b.`type` = ?", 2);
    }

    /**
     * Works like the bigram export, with prev, cur and next, so each line holds the frequency
     * followed by three words.
     */
    private String getUserTrigrams() {
        return getUserRows("SELECT t.`freq`, u1.`word`, u2.`word`, u3.`word` FROM `trigram` t"
                + " JOIN `unigram` u1 ON t.`prev` = u1.`id` JOIN `unigram` u2 ON t.`cur` = u2.`id`"
                + " JOIN `unigram` u3 ON t.`next` = u3.`id` WHERE t.`type` = ?", 3);
    }

    /**
     * The rows UdbThread marked type 1, one "<freq> <word> ..." line each with n words.
     * UserDataWriter writes these same lines after its header line.
     */
    private String getUserRows(String sql, int n) {
        String S = "";
        try (PreparedStatement query = DBMain.con.prepareStatement(sql)) {
            // Binds the single type placeholder to 1, the value that BigramDB and TrigramDB write
            // on every insert and update.
            query.setInt(1, 1);
            ResultSet rs = query.executeQuery();
            while (rs.next()) {
                S = S + rs.getInt(1);
                // Column 1 is the frequency, so columns 2 to n+1 hold the n words.
                for (int i = 2; i <= n + 1; i++) {
                    S = S + " " + rs.getString(i);
                }
                S = S + "\n";
            }
        } catch (SQLException ex) {
            // On an SQL error the exception is logged, and whatever rows were read before it are
            // still returned.
            Logger.getLogger(DataSender.class.getName()).log(Level.SEVERE, null, ex);
        }
        return S;
    }

    public String getUserData(int req) {
        if (req == 1) {
            return getUserWords();
        }
        if (req == 2) {
            return getUserBigrams();
        }
        if (req == 3) {
            return getUserTrigrams();
        }
        if (req == 4) {
            return getBanglaCorrectionData();
        }
        if (req == 5) {
            return getEnglishCorrectionData();
        }
        return "";
    }

    public String getUserWords() {
        return getUserRows("SELECT `freq`, `word` FROM `unigram` WHERE `type` = ?", 1);
    }

}
