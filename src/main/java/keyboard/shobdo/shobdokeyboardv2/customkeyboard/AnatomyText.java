/*
 * Analyses the text before the cursor to find the word and sentence being typed. setFullText
 * stores the text, trims it once it passes 202 characters, then derives the last word and last
 * sentence in that order. setPhoneticFullText separately splits a phonetic text into sentences.
 * The getters return these results, some converted with Util.revParser.toEnglish, and the
 * isLastLetter checks classify the final character of a text.
 */
package keyboard.shobdo.shobdokeyboardv2.customkeyboard;

import android.content.res.Resources;

import keyboard.shobdo.shobdokeyboardv2.util.Util;

public class AnatomyText {

    private String fullText;
    private String Phonetic;
    private boolean isLastLetterChar;
    private int fullTextSize;
    private char lastLetter;
    private boolean up100;
    private String lastTypedWord;
    private String[] fullTextinParts;
    private String[] fullOriginalTextinParts;
    private String[] fullPhoneticTextinParts;
    private String lastTypedPhoneticSentence;
    private String lastTypedOriginalSentence;
    private String sentenceseperator;
    private String wordseperator;
    private Resources resources;
    
    /**
     * String.split drops trailing empty parts, so "ami. tumi" ends at " tumi" and "ami." ends at
     * "ami". Text made only of separators gives no parts and keeps the previous sentence.
     */
    private void calculateLastSentence() {
        splitPhoneticFullText();
        for (String sentence : fullPhoneticTextinParts) {
            if (sentence != null && sentence != "\n") {
                lastTypedPhoneticSentence = sentence;
            }
        }
    }

    public int getFullTextSize() {
        return fullTextSize;
    }
    
    /**
     * Takes the last part after splitting on sentenceseperator, then drops everything up to the
     * last of the characters listed in the condition. For example, "ab" + one of them + "cd"
     * leaves "cd".
     */
    private void calculateLastTypedSentence(){
        splitOriginalFullText();
        int i;
        for (String sentence : fullOriginalTextinParts) {
            if (sentence != null && sentence != "\n") {
                lastTypedOriginalSentence = sentence;
            }
        }
        String temp = "";
        for ( i = 0; i < lastTypedOriginalSentence.length() ; i++) {
            temp += lastTypedOriginalSentence.charAt(i);
            if((String.valueOf(lastTypedOriginalSentence.charAt(i))).equals("\u09f7") || lastTypedOriginalSentence.charAt(i)=='\u0964' || lastTypedOriginalSentence.charAt(i)=='\u09f7' ){
                temp="";
            }
        }
        lastTypedOriginalSentence = temp;
    }

    private void calculateLastTypedWord() {
        splitFullText();
    }

    private void printAllParts() {
        for (String s : fullTextinParts) {
        }
    }
    private void printAllPartsOriginal(){
        for (String s : fullOriginalTextinParts) {
        }
    }
    private void printAllPartsPhonetic(){
        for (String s : fullPhoneticTextinParts) {
        }
    }
    public AnatomyText(Resources resources) {
        lastTypedWord = "";
        fullText = "";
        lastTypedPhoneticSentence = "";
        lastTypedOriginalSentence = "";
        isLastLetterChar = false;
        up100 = false;
        fullTextSize = 0;
        this.resources = resources;
        sentenceseperator = "[.\u00e0\u00a5\u00a4?\r\n!]";
        // Used with String.contains on a single character, not as a regex, so every character
        // here, brackets included, counts as a word separator.
        wordseperator = "[{(., ?/<>-_\"';://+\r\n!@#$%^&*)}]";
    }

    public char getLastLetter() {
        return lastLetter;
    }

    /**
     * Scans backward to the last separator and keeps what follows it: "hello wor" gives "wor",
     * text ending in a space gives "", and text with no separator is returned whole.
     */
    private void splitFullText() {
        int wordEndingIndex = 0;
        for (int i = fullText.length() - 1; i >= 0; i--) {
            char letter = fullText.charAt(i);
            if (wordseperator.contains(String.valueOf(letter))) {
                wordEndingIndex = i + 1;
                break;
            }

        }
        lastTypedWord = fullText.substring(wordEndingIndex);

    }
    private void splitOriginalFullText(){
        fullOriginalTextinParts = fullText.split(sentenceseperator);
    }
    private void splitPhoneticFullText(){
        fullPhoneticTextinParts = Phonetic.split(sentenceseperator);
    }

    /**
     * Outside Bangla mode the sentence is lowercased.
     */
    public String getLastTypedOriginalSentence(){
        if(Util.isBangla){
            System.out.println("Last typed word: "+ " " + lastTypedOriginalSentence);
            return lastTypedOriginalSentence;
        }
        System.out.println("Last typed word for english: "+ " " + lastTypedOriginalSentence);
        return lastTypedOriginalSentence.toLowerCase(); 
    }
    public String getLastTypedPhoneticWord() {
        return Util.revParser.toEnglish(lastTypedWord);
    }
    /**
     * Converts the original-text sentence, not the one derived from the phonetic text.
     */
    public String getLastTypedPhoneticSentence() {
        return Util.revParser.toEnglish(lastTypedOriginalSentence);
    }
    public String getLastTypedWord() {
        return lastTypedWord;
    }

    public int getLastTypedWordSize() {
        return lastTypedWord.length();
    }

    /**
     * Over 202 characters, the first 200 are dropped, so 250 characters leave 50. fullTextSize
     * keeps the untrimmed length, and isComposable reads that length.
     */
    public void setLastTypedWordinfullText() {
        if (fullTextSize > 202) {
            fullText = fullText.substring(200);
        }
    }

    /**
     * Also records the result for isUpper100; the limit is checked against fullTextSize.
     */
    public boolean isComposable() {
        if (getFullTextSize() < 100) {
            up100 = false;
            return true;
        } else {
            up100 = true;
            return false;
        }
    }

    /**
     * Updates lastLetter, which getLastLetter returns; on empty text lastLetter keeps its previous
     * value.
     */
    public boolean isLastLetterisChar() {
        if (fullText.length() > 0) {
            lastLetter = fullText.charAt(fullText.length() - 1);
            isLastLetterChar = !wordseperator.contains(String.valueOf(lastLetter));
            return isLastLetterChar;
        } else {
            return false;
        }
    }
    
    /**
     * Looks at the converted string, so any final character other than an ASCII letter, such as a
     * digit or punctuation mark, counts as true.
     */
    public boolean isLastLetterUnicode(String str){
        String englishStr = Util.revParser.toEnglish(str);
        if (englishStr.length() > 0) {
            char lastchar = englishStr.charAt(englishStr.length() - 1);
            if ((lastchar >= 'a' && lastchar <= 'z')||(lastchar >= 'A' && lastchar <= 'Z')) {
                return false;
            } else {
                return true;
            }
        }
        else{
            return false;
        }
    }
    
    public boolean isLastLetterisNumber(String str) {
        if (str.length() > 0) {
            char lastchar = str.charAt(str.length() - 1);
            if (lastchar >= '0' && lastchar <= '9') {
                return true;
            } else if ((lastchar == 0x9e6) || (lastchar == 0x9e7) || (lastchar == 0x9e8) || (lastchar == 0x9e9) || (lastchar == 0x9ea) || (lastchar == 0x9eb) || (lastchar == 0x9ec) || (lastchar == 0x9ed) || (lastchar == 0x9ee) || (lastchar == 0x9ef)) {
                // Bengali digits 0 to 9
                return true;
            } else {
                return false;
            }
        }
        else{
            return false;
        }
    }

    public boolean isLastLetterisSpace(String str) {
        if (str.length() > 0) {
            char lastchar = str.charAt(str.length() - 1);
            if (lastchar == ' ') {
                return true;
            } else {
                return false;
            }
        }
        else{
            return false;
        }
    }
    public boolean isUpper100() {
        return up100;
    }

    /**
     * The size is recorded before trimming, and both the word and sentence are derived from the
     * trimmed text.
     */
    public void setFullText(String fullText) {
        this.fullText = fullText;
        this.fullTextSize = fullText.length();
        setLastTypedWordinfullText();
        calculateLastTypedWord();
        calculateLastTypedSentence();
    }

    public void setPhoneticFullText(String Phonetic) {
        this.Phonetic = Phonetic;
        calculateLastSentence();
    }
}
