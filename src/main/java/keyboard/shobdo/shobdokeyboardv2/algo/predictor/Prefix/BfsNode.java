/*
 * Pairs the text spelled so far with the trie node it reaches, so TrieTree's breadth-first search
 * can queue both together.
 */
package keyboard.shobdo.shobdokeyboardv2.algo.predictor.Prefix;

public class BfsNode {

    String text;
    TrieNode trienode;

    BfsNode() {
    }

    BfsNode(String text, TrieNode trienode) {
        this.text = text;
        this.trienode = trienode;
    }

    String getText() {
        return text;
    }

    TrieNode getTrieNode() {
        return trienode;
    }

}
