/*
 * Checks by example how EnToBnParserMain turns romanized text into Bangla and how ReverseParser
 * turns Bangla back into romanized text, with each test asserting exact output strings for one
 * family of rules. The last test also feeds each Bangla word through toEnglish and back through
 * toBangla and requires the original word to return, so a change to either converter can break it.
 */
package keyboard.shobdo.shobdokeyboardv2.parser;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import keyboard.shobdo.shobdokeyboardv2.revParser.ReverseParser;

/**
 * The phonetic rules of EnToBnParserMain and their inverse, ReverseParser.
 */
public class EnToBnParserMainTest {
    /**
     * JUnit 4 builds a new instance of the class for each test method, so each test gets its own
     * pair of converters.
     */
    private final EnToBnParserMain parser = new EnToBnParserMain();
    private final ReverseParser revParser = new ReverseParser();

    @Test
    public void vowelIsIndependentAtStartOrAfterVowelAndSignAfterConsonant() {
        assertEquals("আমি", parser.toBangla("ami"));
        assertEquals("কই", parser.toBangla("koi"));
        // rri at the start of a word gives the independent vowel ঋ, while after k in the next line
        // it becomes the sign ৃ.
        assertEquals("ঋষি", parser.toBangla("rriShi"));
        assertEquals("কৃষক", parser.toBangla("krriShok"));
        assertEquals("ঐক্য", parser.toBangla("OIkZo"));
        assertEquals("ঔষধ", parser.toBangla("OUShodh"));
        // A vowel after a vowel stays independent, so wai gives ও, আ and ই side by side.
        assertEquals("ওআই", parser.toBangla("wai"));
    }

    @Test
    public void oIsInherentAfterConsonantAndAElsewhere() {
        assertEquals("আমরা", parser.toBangla("amora"));
        assertEquals("এখন", parser.toBangla("Ekhon"));
        assertEquals("অমর", parser.toBangla("omor"));
    }

    @Test
    public void consonantsInARowJoinWithHasanta() {
        // Without the o between m and r, amra joins ম and র with a hasanta, unlike amora above.
        assertEquals("আম্রা", parser.toBangla("amra"));
        assertEquals("শব্দ", parser.toBangla("shobdo"));
        assertEquals("বাংলা", parser.toBangla("bangla"));
        assertEquals("স্বাধীন", parser.toBangla("swadhIn"));
        assertEquals("ব্যাক্তি", parser.toBangla("bZakti"));
        assertEquals("ক্ষমা", parser.toBangla("kkhoma"));
        assertEquals("বিজ্ঞান", parser.toBangla("biggan"));
        assertEquals("চাঁদ", parser.toBangla("ca^d"));
    }

    @Test
    public void meaningfulCapitalsDifferAndOthersReadLowerCase() {
        assertEquals("ভালো", parser.toBangla("bhalO"));
        assertEquals("ভাল", parser.toBangla("bhalo"));
        assertEquals("বাড়ি", parser.toBangla("baRi"));
        assertEquals("দেশ", parser.toBangla("dEsh"));
        // Capitals with no separate meaning, such as A and M here, read as lower case, giving the
        // same result as amra.
        assertEquals("আম্রা", parser.toBangla("AMra"));
        assertEquals("খূব", parser.toBangla("KhUb"));
        // The capital G in NG picks ঞ, while Ng picks ঙ.
        assertEquals("ঞা", parser.toBangla("NGa"));
        assertEquals("ঙা", parser.toBangla("Nga"));
        assertEquals("ঠ", parser.toBangla("TH"));
    }

    @Test
    public void digitsAndDandaConvertAndOtherCharactersStay() {
        // The full stop becomes the danda ।, while spaces stay as typed.
        assertEquals("আমি ভালো আছি।", parser.toBangla("ami bhalO achi."));
        assertEquals("০১২৩৪৫৬৭৮৯", parser.toBangla("0123456789"));
        assertEquals("কি, কই? ১!", parser.toBangla("ki, koi? 1!"));
    }

    @Test
    public void toEnglishIsTheInverseOfToBangla() {
        assertEquals("amora", revParser.toEnglish("আমরা"));
        assertEquals("bhalO", revParser.toEnglish("ভালো"));
        assertEquals("bangladesh", revParser.toEnglish("বাংলাদেশ"));
        // Bangla digits and the danda map back to ASCII digits and a full stop.
        assertEquals("ami bhalO achi. 12", revParser.toEnglish("আমি ভালো আছি। ১২"));
        String[] words = {"আমরা", "ভালো", "বাংলাদেশ", "শব্দ", "এখন", "কই", "বাঙালি", "সঙ্গে",
                "ক্ষমা", "বিজ্ঞান", "ব্যক্তি", "স্বাধীনতা", "কৃষক", "বাড়ি", "আষাঢ়", "চাঁদ", "ঐক্য",
                "ঔষধ", "রং", "মায়ের", "কঅ", "আমি ভালো আছি।"};
        // The romanized form must parse back to the same Bangla, including কঅ, where the
        // independent অ must survive after a consonant.
        for (String w : words) {
            assertEquals(w, parser.toBangla(revParser.toEnglish(w)));
        }
    }
}
