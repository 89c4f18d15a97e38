/*
 * Maps typed words to their Bangla form. A lookup first tries the word as given, then a key made
 * of only its ASCII letters, lowercased. Additions are ignored while Settings.kill is set, and
 * Clear starts over with an empty map.
 */
package keyboard.shobdo.shobdokeyboardv2.algo.predictor.HashDatabase;

import java.util.HashMap;

import keyboard.shobdo.shobdokeyboardv2.algo.predictor.Settings;

public class Banglish {

    /**
     * The keys are the words passed to addWord and the values are their Bangla forms; adding the
     * same key again replaces the old value.
     */
    HashMap<String, String> bananMap = new HashMap<String, String>();

    public void Clear() {
        bananMap.clear();
        bananMap = new HashMap<String, String>();

        System.out.println("Banglish cleared");
    }

    public void addWord(String W, String BW) {
        // While the kill setting is on, new entries are dropped.
        if (Settings.kill) {
            return;
        }
        bananMap.put(W, BW);
    }

    public String getBangla(String W) {
        if (bananMap.containsKey(W)) {
            return bananMap.get(W);
        }
        // The fallback key keeps only the letters a to z and lowercases A to Z, so "Ami-2" becomes
        // "ami"; null is returned when that key is also absent.
        String tmp = "";
        for (int i = 0; i < W.length(); i++) {
            char ch = W.charAt(i);
            if ('a' <= ch && ch <= 'z') {
                tmp += ch;
            }
            if ('A' <= ch && ch <= 'Z') {
                tmp += Character.toLowerCase(ch);
            }
        }
        return bananMap.get(tmp);
    }

    public boolean hasWord(String W) {
        if (bananMap.containsKey(W)) {
            return true;
        }
        // The same two keys are tried as in getBangla, so the two methods agree on which input
        // forms match.
        String tmp = "";
        for (int i = 0; i < W.length(); i++) {
            char ch = W.charAt(i);
            if ('a' <= ch && ch <= 'z') {
                tmp += ch;
            }
            if ('A' <= ch && ch <= 'Z') {
                tmp += Character.toLowerCase(ch);
            }
        }
        return bananMap.containsKey(tmp);
    }

}
