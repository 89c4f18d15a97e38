package keyboard.shobdo.shobdokeyboardv2.algo.predictor.Prefix;

import java.util.HashMap;
import java.util.Set;

/**
 * Children hold indexes into the owning TrieTree's node list, not nodes, so a node is only
 * meaningful with its tree.
 */
public class TrieNode {
    // children map a character to the index of the child node in the tree

    HashMap<Character, Integer> children = new HashMap();
    boolean isWord = false;

    public boolean endsWord() {
        return isWord;
    }

    /**
     * Unboxes the stored index, so an absent character throws NullPointerException; callers check
     * getValidNextCharacters first.
     */
    public int getChild(Character ch) {
        return children.get(ch);
    }

    public Set<Character> getValidNextCharacters() {
        return children.keySet();
    }

    public void setEndsWord(boolean aValue) {
        isWord = aValue;
    }
}
