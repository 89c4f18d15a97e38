package keyboard.shobdo.shobdokeyboardv2.revParser;

import java.util.HashMap;
import java.util.Map;

/**
 * Bangla back to phonetic English, the inverse of EnToBnParserMain on what it gives: each letter,
 * sign and digit becomes its first phonetic unit, the hasanta is dropped, and an o goes after a
 * consonant that a consonant or an independent vowel follows unjoined. Anything else stays.
 */
public class ReverseParser {
    private static final String[] PAIRS = {
            "অ", "o", "আ", "a", "ই", "i", "ঈ", "I", "উ", "u", "ঊ", "U", "এ", "e", "ঐ", "OI", "ও", "O",
            "ঔ", "OU", "ঋ", "rri", "া", "a", "ি", "i", "ী", "I", "ু", "u", "ূ", "U", "ে", "e", "ৈ", "OI",
            "ো", "O", "ৌ", "OU", "ৃ", "rri", "ক", "k", "খ", "kh", "গ", "g", "ঘ", "gh", "ঙ", "Ng", "চ", "c",
            "ছ", "ch", "জ", "j", "ঝ", "jh", "ঞ", "NG", "ট", "T", "ঠ", "Th", "ড", "D", "ঢ", "Dh", "ণ", "N",
            "ত", "t", "থ", "th", "দ", "d", "ধ", "dh", "ন", "n", "প", "p", "ফ", "ph", "ব", "b", "ভ", "bh",
            "ম", "m", "য", "z", "র", "r", "ল", "l", "শ", "sh", "ষ", "Sh", "স", "s", "হ", "h", "\u09dc", "R",
            "\u09dd", "Rh", "\u09df", "y", "ং", "ng", "ঁ", "^", "\u09cd", "", "\u0964", ".", "০", "0", "১", "1",
            "২", "2", "৩", "3", "৪", "4", "৫", "5", "৬", "6", "৭", "7", "৮", "8", "৯", "9"};
    private static final Map<Character, String> UNITS = new HashMap<>();

    static {
        for (int i = 0; i < PAIRS.length; i += 2) {
            UNITS.put(PAIRS[i].charAt(0), PAIRS[i + 1]);
        }
    }

    public String toEnglish(String text) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);
            out.append(UNITS.containsKey(ch) ? UNITS.get(ch) : String.valueOf(ch));
            if (isConsonant(ch) && i + 1 < text.length()) {
                char next = text.charAt(i + 1);
                if (isConsonant(next) || (next >= '\u0985' && next <= '\u0994')) {
                    out.append('o');
                }
            }
        }
        return out.toString();
    }

    private static boolean isConsonant(char ch) {
        return (ch >= '\u0995' && ch <= '\u09b9') || (ch >= '\u09dc' && ch <= '\u09df');
    }
}
