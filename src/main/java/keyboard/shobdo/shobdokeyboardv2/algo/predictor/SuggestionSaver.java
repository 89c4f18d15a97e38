/*
 * Collects scored candidate words for one prediction round and returns the best ones.
 * addSuggestion keeps the highest score per word in a map; getWordList copies the map into a
 * max-first priority queue and polls from it. clear must run before each round, because
 * getWordList adds to the queue without emptying it.
 */
package keyboard.shobdo.shobdokeyboardv2.algo.predictor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.PriorityQueue;

public class SuggestionSaver {

    /**
     * Counts distinct words added since clear; removeSuggestion does not lower it.
     */
    private int sugCnt;
    private Map<String,Double> suggested;
    /**
     * Higher value comes first; the comparator never returns 0, so equal scores come out in no
     * fixed order.
     */
    private final PriorityQueue<Word> suggestion = new PriorityQueue<Word>(200, (Word c1, Word c2) -> {
        if(c1.value >= c2.value){
            return -1;
        }
			return 1;
	});

    SuggestionSaver() {
        sugCnt=0;
        suggested =  new HashMap<String,Double>();
    }

    private void mapToPQ() {
        Iterator<Map.Entry<String, Double>> iterator= suggested.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, Double> entry = iterator.next();
            suggestion.add(new Word(entry.getKey(), entry.getValue()));
        }
    }

    /**
     * Zero scores and "-1" are ignored. A repeat keeps the larger score: 0.2 then 0.5 stores 0.5.
     * A new word with -0.3 is stored as 0, since it is compared against 0.
     */
    public void addSuggestion(String word, double value) {
        double prevValue=0;
        if(value == 0){            
            return;
        }else if(word.equals("-1")){
            return;
        }
        if(suggested.containsKey(word)){
            prevValue=suggested.get(word);
        }else{
            sugCnt++;
        }
        if(value>prevValue){
            prevValue=value;
        }
        suggested.put(word,prevValue);
    }

    public void clear() {
        suggestion.clear();
        suggested.clear();
        sugCnt=0;
    }

    public Map<String,Double> getMap(){
        return suggested;
    }
    /**
     * Empty words are skipped without using up the limit. The top two are then swapped: scores a
     * 0.9, b 0.7, c 0.4 give [b, a, c].
     */
    public List<String> getWordList(int limit) {
        mapToPQ();
        List<String> wordList = new ArrayList<String>();
        Word temp;
        while (wordList.size() < limit && (!suggestion.isEmpty())) {
            temp = suggestion.poll();
            if (temp.word != null && temp.word.length() != 0) {
                wordList.add(temp.word);
            }
        }
        if(wordList.size() >= 2){
            Collections.swap(wordList,0,1);
        }
        return wordList;
    }

    public void printWithValue(List<String> wordList){
        Double val;
        for (String str : wordList) {
            val=suggested.get(str);
            System.out.println("word : "+str+" , value : "+String.valueOf(val));
        }
    }

    public void removeSuggestion(String w) {
        if(suggested.containsKey(w)){
            suggested.remove(w);
        }
    }

    public int sugCount() {
        return sugCnt;
    }
}
