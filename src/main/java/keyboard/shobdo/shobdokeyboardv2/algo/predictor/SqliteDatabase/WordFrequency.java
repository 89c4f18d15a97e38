/*
 * Holds word counts in memory, keyed by word id; WordDB writes them with setFreq and reads them
 * with getFreq. A name starting with "user" sets the isUser flag.
 */
package keyboard.shobdo.shobdokeyboardv2.algo.predictor.SqliteDatabase;

import java.util.HashMap;

public class WordFrequency extends DBInterface {

    private HashMap<Integer, Integer> FreqDB;

    WordFrequency() {
        FreqDB = new HashMap<>();
    }

    public WordFrequency(String name) {
        this.FreqDB = new HashMap<>();
        this.name = name;
        if (this.name.startsWith("user")) {
            isUser = true;
        } else {
            isUser = false;
        }
    }

    /**
     * The key must already have a count: unboxing the null returned for a missing key throws
     * NullPointerException.
     */
    public void addToFreq(int key, int value) {
        int existingValue = FreqDB.get(key);
        FreqDB.put(key, existingValue + value);
    }

    /**
     * Absent ids count as 0.
     */
    public int getFreq(int key) {
        if (FreqDB.containsKey(key)) {
            return FreqDB.get(key);
        } else {
            return 0;
        }
    }

    /**
     * Same precondition as addToFreq: the key must already be present.
     */
    public void incFreq(int key) {
        int existingValue = FreqDB.get(key);
        FreqDB.put(key, existingValue + 1);
    }

    public void setFreq(int key, int value) {
        FreqDB.put(key, value);
    }
}
