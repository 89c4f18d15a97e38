/*
 * Pairs a word with its score for SuggestionSaver's priority queue.
 */
package keyboard.shobdo.shobdokeyboardv2.algo.predictor;

public class Word {
    String word;
    double value;

    public Word(String wrd, double val){
        word = wrd;
        value = val;
    }
}
