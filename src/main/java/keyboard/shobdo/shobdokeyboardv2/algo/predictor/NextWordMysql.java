/*
 * Predicts likely next words from the last one or two tokens of typed text. PredictFromSentence
 * adds a language start token, getPrevCur cuts the text down to its last two tokens, and
 * PredictFromWordMysql clears the shared SuggestionSaver, lets MKNmysql fill it for that pair,
 * takes the top Settings.PREDICT_LIMIT words and passes the pair to Util.corrector. The
 * one-argument PredictFromWordMysql keeps the previous word in prev between calls.
 */
package keyboard.shobdo.shobdokeyboardv2.algo.predictor;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class NextWordMysql {

    /**
     * "-1" marks that there is no previous word; a pair whose first word is "-1" yields an empty
     * list.
     */
    String prev = "-1";
    public SuggestionSaver suggestion;
    private final MKNmysql mkn;

    NextWordMysql() {
        suggestion = new SuggestionSaver();
        mkn = new MKNmysql(suggestion);
    }

    /**
     * Sentence ends become separate tokens and other punctuation becomes a space, e.g. "ami?
     * tumi," becomes "ami ?  tumi ".
     */
    private String FilterSentence(String sentence) {
        String res = "";
        for (int i = 0; i < sentence.length(); i++) {
            char c = sentence.charAt(i);
            if (isLineEnd(c)) {
                res = res + " " + c + " ";
            } else if (isPunc(c)) {
                res = res + " ";
            } else {
                res = res + c;
            }
        }
        return res;
    }

    private boolean isLineEnd(char c) {
        if (Settings.isBangla) {
            return c == '\u09f7' || c == '?' || c == '!' || c == '\n';
        }
        return c == '?' || c == '!' || c == '.' || c == '\n';
    }

    /**
     * '.' is listed here, but FilterSentence tests isLineEnd first, so in English mode '.' ends a
     * sentence and only in Bangla mode becomes a space. The apostrophe counts only in Bangla mode.
     */
    private boolean isPunc(char c) {
        String puncuation = "-+*%(){}[\u00e2\u2013\u00a0\u00e2\u20ac\u00a8\u00e2\u20ac\u00a8\u00e2\u20ac\u00a8\u00e2\u20ac\u201d\u00c3\u00b8\u00e2\u20ac\u00a6]:;\"|.,>@$<#*\u00e2\u20ac\u02dc=\u00e2\u20ac\u201c/\\&\u00e2\u20ac\u2122\u00e2\u20ac\u0153\u00e2\u20ac\ufffd";
        if (Settings.isBangla) {
            puncuation += "'";
        }
        for (int i = 0; i < puncuation.length(); i++) {
            if (c == puncuation.charAt(i)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Also true for the empty string, since 0 spaces equal length 0.
     */
    private boolean spaceOnly(String s) {
        int space = 0;
        for (int i = 0; i < s.length(); i++) {
            if (s.charAt(i) == ' ') {
                space++;
            }
        }
        return (space == s.length());
    }

    /**
     * The start token gives a lone word a previous word: "ami" yields the pair (<bstart>, ami) in
     * Bangla mode.
     */
    public List<String> PredictFromSentence(String input) {
        if (Settings.isBangla) {
            input = "<bstart> " + input;
        } else {
            input = "<estart> " + input;
        }
        List<String> sentence = getPrevCur(input);
        return PredictFromWordMysql(sentence.get(0), sentence.get(1));
    }

    /**
     * prev is replaced on every call, even when cur is skipped as "-1" or blank.
     */
    public List<String> PredictFromWordMysql(String cur) {
        List<String> suggestList = new ArrayList<String>();
        if (!cur.equals("-1") && !spaceOnly(cur)) {
            suggestList = PredictFromWordMysql(prev, cur);
        }
        prev = cur;
        return suggestList;
    }

    public List<String> PredictFromWordMysql(String prev, String cur) {
        List<String> suggestList = new ArrayList<String>();
        if (prev.equals("-1")) {
            return suggestList;
        }
        suggestion.clear();
        mkn.doAlgo(prev, cur);
        suggestList = suggestion.getWordList(Settings.PREDICT_LIMIT);
        suggestion.printWithValue(suggestList);
        //notify corrector
        Util.corrector.givePrevCur(prev, cur);
        return suggestList;
    }

    public List<String> getPrevCur(String sentence) {
        String[] words;

        // Only the last 50 characters are kept, which can drop the start token or split the first
        // kept word; just the last two tokens are used.
        if (sentence.length() > 50) {
            sentence = sentence.substring(sentence.length() - 50);
        }
        // The filter makes "<bstart>" " bstart ", so the start token is put back as stored.
        sentence = FilterSentence(sentence).replaceFirst("^ ([be]start) ", "<$1> ");
        words = sentence.split(" ");
        List<String> prevcur = new ArrayList<String>();
        for (String word : words) {
            if (word != null && word.length() != 0) {
                prevcur.add(word);
            }
        }
        // Keeps the last two tokens; a single token gets "-1" put before it, e.g. [ami] becomes
        // [-1, ami].
        while (prevcur.size() > 2) {
            prevcur.remove(0);
        }
        if (prevcur.size() == 1) {
            prevcur.add(0, "-1");
        }
        return prevcur;
    }

    /**
     * Returns the full scored map, not cut to PREDICT_LIMIT. If prev is "-1" the saver is not
     * cleared, so the map still holds the previous scores.
     */
    public Map<String, Double> getSuggestionMap(String prev, String curr) {
        PredictFromWordMysql(prev, curr);
        return suggestion.getMap();
    }

}
