package keyboard.shobdo.shobdokeyboardv2.algo.predictor.Server;

import java.util.Iterator;
import java.util.List;

import keyboard.shobdo.shobdokeyboardv2.algo.predictor.Corrector;

/**
 * Serves user data by request code: 1 words, 2 bigrams, 3 trigrams, 4 Bangla correction data, 5
 * English correction data; any other code gives "".
 */
public class DataSender {

    /**
     * Joins the entries in order with no separator added.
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

    private String getUserBigrams() {
        return "";
    }

    private String getUserTrigrams() {
        return "";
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
        return "";
    }

}
