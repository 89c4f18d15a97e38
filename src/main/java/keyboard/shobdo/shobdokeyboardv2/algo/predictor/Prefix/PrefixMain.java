/*
 * Holds one trie of words, named "globalTrie", and passes adds, deletes and clears straight to it.
 * getSuggestions limits completions to Settings.PREDICT_LIMIT, and prefixedWord returns a single
 * completion, or "-1" when no stored word starts with the prefix.
 */
package keyboard.shobdo.shobdokeyboardv2.algo.predictor.Prefix;

import java.util.List;

import keyboard.shobdo.shobdokeyboardv2.algo.predictor.Settings;

public class PrefixMain {

    private final TrieTree Trie;

    public PrefixMain() {
        Trie = new TrieTree("globalTrie");
    }

    public void addWord(String S) {
        Trie.addWord(S);
    }

    public void clearAllData() {
        Trie.clear();
    }

    public void deleteWord(String S) {
        Trie.deleteWord(S);
    }

    public List<String> getSuggestions(String prefix) {
        return Trie.predictCompletions(prefix, Settings.PREDICT_LIMIT);
    }

    public String prefixedWord(String prefix) {
        return Trie.getOneCompleteWord(prefix);
    }
}
