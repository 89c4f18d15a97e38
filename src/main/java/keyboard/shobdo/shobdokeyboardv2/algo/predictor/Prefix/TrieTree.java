/*
 * A trie of words whose nodes live in one list, with each parent's map pointing to its children by
 * their list index. The root sits at index 0 after construction and after clear. addWord creates
 * any missing nodes and marks the last one, while deleteWord only clears that mark.
 * predictCompletions follows the prefix, then searches breadth-first, so the prefix itself comes
 * first and shorter completions come before longer ones, up to the requested count.
 */
package keyboard.shobdo.shobdokeyboardv2.algo.predictor.Prefix;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class TrieTree {
    // a Trie for storing words.

    private String name;
    /**
     * Node storage. The integer in a parent's children map is a position in this list, so nodes
     * are only appended here until clear empties it.
     */
    private List<TrieNode> Nodes = new ArrayList<>();
    private TrieNode root;
    /**
     * The position of the most recently created node; only newNodeIndex writes it.
     */
    private int index;

    public TrieTree() {
        // the "" is the root of the Trie
        root = new TrieNode();
        Nodes.add(root);
    }

    public TrieTree(String aFileName) {
        // the "" is the root of the Trie
        name = aFileName + ".hashmap";
        root = new TrieNode();
        Nodes.add(root);
    }

    private TrieNode getNode(int ind) {
        return Nodes.get(ind);
    }

    /**
     * Appends a new node and returns its position. The position stays valid because nodes are only
     * ever appended.
     */
    private int newNodeIndex() {
        TrieNode t = new TrieNode();
        Nodes.add(t);
        index = Nodes.size() - 1;
        return index;
    }

    public void addWord(String S) {
        // Null and empty strings add nothing, so the root is never marked as a word.
        if (S == null || S.length() == 0) {
            return;
        }

        HashMap<Character, Integer> currentChildren = root.children;
        try {
            for (int i = 0; i < S.length(); i++) {
                char c = S.charAt(i);
                TrieNode node;
                if (currentChildren.containsKey(c)) {
                    // exists
                    node = getNode(currentChildren.get(c));
                } else {
                    // doesn't exist
                    int ind = newNodeIndex();
                    node = getNode(ind);
                    currentChildren.put(c, ind);
                }

                currentChildren = node.children;

                // Only the node for the last character is marked: adding "car" after "cart" reuses
                // the existing nodes and just marks the one for "r".
                if (i == S.length() - 1) {
                    node.isWord = true;
                }
            }
        } catch (NullPointerException ex) {

        }
    }

    /**
     * Unmarks the word's last node; its nodes stay for the words that share them. An unknown word
     * changes nothing.
     */
    public void deleteWord(String S) {
        TrieNode node = root;
        for (int i = 0; i < S.length(); i++) {
            if (!node.getValidNextCharacters().contains(S.charAt(i))) {
                return;
            }
            node = getNode(node.getChild(S.charAt(i)));
        }
        node.setEndsWord(false);
    }

    protected void clear() {
        // The old nodes are dropped and a new root is placed at index 0, so any child indices
        // handed out before no longer refer to them.
        Nodes.clear();
        root = new TrieNode();
        Nodes.add(root);
    }

    public String getOneCompleteWord(String prefix) {
        // With a count of 1, the result is the prefix itself when it is a word, otherwise the
        // first word the breadth-first search reaches.
        List<String> lst = predictCompletions(prefix, 1);
        if (lst.size() == 0) {
            return "-1";
        }
        return lst.get(0);
    }

    /**
     * Every key in the map is added to the trie as a word.
     */
    protected void loadMapp(HashMap<String, Integer> aMapp) {
        Iterator<Map.Entry<String, Integer>> it = aMapp.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, Integer> pairs = it.next();
            addWord(pairs.getKey());
        }
    }

    public List<String> predictCompletions(String prefix, int count) {
        List<String> list = new LinkedList<>();
        TrieNode curNode = root;

        // Walks the prefix one character at a time. If a character has no child, no stored word
        // starts with the prefix and the empty list is returned.
        for (int i = 0; i < prefix.length(); i++) {
            char c = prefix.charAt(i);
            if (!curNode.getValidNextCharacters().contains(c)) {
                return list;
            }
            curNode = getNode(curNode.getChild(c));
        }
        // An empty prefix stays at the root, which is never marked, so the search then covers the
        // whole trie.
        if (curNode.endsWord()) {
            // the prefix itself is a word
            list.add(prefix);
            count--;
        }
        // breadth-first search over the nodes below the prefix
        List<BfsNode> lst = new LinkedList<>();
        // The queue is seeded with the prefix's children. Sibling order follows the HashMap key
        // set, so it is not alphabetical.
        List<Character> children = new LinkedList<>(curNode.getValidNextCharacters());
        for (int i = 0; i < children.size(); i++) {
            char ch = children.get(i);
            TrieNode curNode1 = getNode(curNode.getChild(ch));
            lst.add(new BfsNode(prefix + ch, curNode1));
        }
        // The queue yields words in order of length. With prefix "ca", stored words "cat" and
        // "cart" and a count of 2, "cat" is found at depth three before "cart" at depth four. If
        // the prefix itself already used up the count, the loop does not run.
        while (lst != null && lst.size() > 0 && count > 0) {
            BfsNode bfs = lst.remove(0);
            TrieNode tNode = bfs.getTrieNode();
            String S = bfs.getText();
            if (tNode.endsWord()) {
                list.add(S);
                count--;
            }
            // Children are queued only while more words are still needed, so the search stops
            // growing once count reaches zero.
            if (count > 0) {
                List<Character> chldrn = new LinkedList<>(tNode.getValidNextCharacters());
                for (int i = 0; i < chldrn.size(); i++) {
                    char ch = chldrn.get(i);
                    TrieNode curNode1 = getNode(tNode.getChild(ch));
                    lst.add(new BfsNode(S + ch, curNode1));
                }
            } else {
                break;
            }
        }
        return list;
    }
}
