/*
 * Console check of the prediction engine: evaluate prints the corrections for one typed word, and
 * evaluateNextWord prints the next-word suggestions for the input. When Settings.isBangla is on,
 * the input is first run through the parser's toBangla before the lookup. Both printers stop at
 * the first null entry in the returned list.
 */
package keyboard.shobdo.shobdokeyboardv2.algo.predictor.GuiAndConsole;

import java.util.List;

import keyboard.shobdo.shobdokeyboardv2.algo.predictor.ForBablu;
import keyboard.shobdo.shobdokeyboardv2.algo.predictor.Settings;
import keyboard.shobdo.shobdokeyboardv2.algo.predictor.Util;

public class Test {

    /**
     * Correction receives both the raw word and its converted form, which is just the raw word
     * when the Bangla setting is off; the results go on one tab-indented line.
     */
    void evaluate(String Word) {
        String prefix = Word;
        List<String> lst;

        if (Settings.isBangla) {
            //BANGLISH
            prefix = Util.parser.toBangla(prefix);
            lst = ForBablu.Correction(Word, prefix);
        } //BANGLISH
        else {
            lst = ForBablu.Correction(Word, prefix);
        }

        System.out.print("\t\t" + Word + " : ");

        // A null entry ends the list, so entries after it are never printed.
        for (String S : lst) {
            if (S == null) {
                break;
            }
            System.out.print(" " + S);
        }
        System.out.println();
    }

    void evaluateNextWord(String prefix) {
        List<String> nextWord;
        String Word;
        int i, countX = 0;
        // This counts every 'X' in the input, not only a run of them: "aXbXcXdXeX" also reaches
        // five.
        for (i = 0; i < prefix.length(); i++) {
            if (prefix.charAt(i) == 'X') {
                countX++;
            }
        }
        // five or more 'X' characters terminate the engine
        if (countX >= 5) {
            ForBablu.TerminateShobdoKon();
            return;
        }
        Word = prefix;
        if (Settings.isBangla) {
            //BANGLISH
            Word = Util.parser.toBangla(Word);
            nextWord = ForBablu.Prediction(Word);
        } //BANGLISH
        else {
            nextWord = ForBablu.Prediction(Word);
        }

        // Prediction has already run by this point; for the input "-1" only the printing is
        // skipped.
        if (prefix.equals("-1")) {
            return;
        }

        System.out.print("\t\tNext Word Suggestion:");

        for (String S : nextWord) {
            if (S == null) {
                break;
            }
            System.out.print(" " + S);
        }
        System.out.println();
    }
}
