package keyboard.shobdo.shobdokeyboardv2.parser;

import java.util.HashMap;
import java.util.Map;

/**
 * Phonetic English to Bangla. Units are matched case-sensitively, longest first; a capital outside
 * ERTUIOSDZN reads as its lower-case letter. A vowel is the independent letter at the start or after
 * a vowel and the sign after a consonant (o there is the inherent vowel, nothing), and two
 * consonants in a row are joined with the hasanta. Anything else stays as it is.
 */
public class EnToBnParserMain {
    // unit, independent letter, sign after a consonant
    private static final Map<String, String[]> VOWELS = map(new String[][]{
            {"o", "অ", ""}, {"a", "আ", "া"}, {"i", "ই", "ি"}, {"I", "ঈ", "ী"}, {"u", "উ", "ু"},
            {"U", "ঊ", "ূ"}, {"e", "এ", "ে"}, {"E", "এ", "ে"}, {"OI", "ঐ", "ৈ"}, {"O", "ও", "ো"},
            {"OU", "ঔ", "ৌ"}, {"rri", "ঋ", "ৃ"}});
    // unit, what it is elsewhere, what it is after a consonant (the consonant stays open)
    private static final Map<String, String[]> JOINS = map(new String[][]{
            {"w", "ও", "্ব"}, {"Z", "য", "্য"}});
    private static final Map<String, String[]> CONSONANTS = map(new String[][]{
            {"k", "ক"}, {"kh", "খ"}, {"g", "গ"}, {"gh", "ঘ"}, {"Ng", "ঙ"}, {"c", "চ"}, {"ch", "ছ"},
            {"j", "জ"}, {"jh", "ঝ"}, {"NG", "ঞ"}, {"T", "ট"}, {"Th", "ঠ"}, {"TH", "ঠ"}, {"D", "ড"},
            {"Dh", "ঢ"}, {"N", "ণ"}, {"t", "ত"}, {"th", "থ"}, {"d", "দ"}, {"dh", "ধ"}, {"n", "ন"},
            {"p", "প"}, {"ph", "ফ"}, {"f", "ফ"}, {"b", "ব"}, {"bh", "ভ"}, {"v", "ভ"}, {"m", "ম"},
            {"z", "য"}, {"r", "র"}, {"l", "ল"}, {"sh", "শ"}, {"S", "শ"}, {"Sh", "ষ"}, {"s", "স"},
            {"h", "হ"}, {"R", "\u09dc"}, {"Rh", "\u09dd"}, {"y", "\u09df"}, {"q", "ক"}, {"x", "ক্স"},
            {"kkh", "ক্ষ"}, {"gg", "জ্ঞ"}});
    // marks, digits and the danda, which join nothing
    private static final Map<String, String[]> OTHERS = map(new String[][]{
            {"ng", "ং"}, {"^", "ঁ"}, {".", "\u0964"}, {"0", "০"}, {"1", "১"}, {"2", "২"}, {"3", "৩"},
            {"4", "৪"}, {"5", "৫"}, {"6", "৬"}, {"7", "৭"}, {"8", "৮"}, {"9", "৯"}});

    public String toBangla(String text) {
        StringBuilder out = new StringBuilder();
        boolean afterConsonant = false;
        int i = 0;
        while (i < text.length()) {
            String unit = text.substring(i, i + 1);
            for (int len = Math.min(3, text.length() - i); len > 0; len--) {
                String s = text.substring(i, i + len);
                if (isUnit(s) || isUnit(s = lower(s))) {
                    unit = s;
                    break;
                }
            }
            i += unit.length();
            String[] row;
            if ((row = JOINS.get(unit)) != null) {
                out.append(afterConsonant ? row[2] : row[1]);
                afterConsonant = afterConsonant || unit.equals("Z");
            } else if ((row = VOWELS.get(unit)) != null) {
                out.append(afterConsonant ? row[2] : row[1]);
                afterConsonant = false;
            } else if ((row = CONSONANTS.get(unit)) != null) {
                out.append(afterConsonant ? "\u09cd" + row[1] : row[1]);
                afterConsonant = true;
            } else {
                out.append(OTHERS.containsKey(unit) ? OTHERS.get(unit)[1] : unit);
                afterConsonant = false;
            }
        }
        return out.toString();
    }

    private static boolean isUnit(String s) {
        return VOWELS.containsKey(s) || JOINS.containsKey(s) || CONSONANTS.containsKey(s) || OTHERS.containsKey(s);
    }

    private static String lower(String s) {
        StringBuilder ret = new StringBuilder();
        for (char ch : s.toCharArray()) {
            ret.append("ERTUIOSDZN".indexOf(ch) < 0 ? Character.toLowerCase(ch) : ch);
        }
        return ret.toString();
    }

    private static Map<String, String[]> map(String[][] rows) {
        Map<String, String[]> m = new HashMap<>();
        for (String[] row : rows) {
            m.put(row[0], row);
        }
        return m;
    }
}
