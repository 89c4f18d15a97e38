package keyboard.shobdo.shobdokeyboardv2.algo.predictor;

public class UdbManager {

    UdbManager(){

    }

    /**
     * Only queues the sentence; UdbThread stores it later on its own thread.
     */
    public void AddDataFromSentence(String sentence) {
        Util.userDataThread.queue.add(sentence);
    }

    /**
     * The word leaves the trie, WordDB's maps and the unigram table, so it is offered no more.
     */
    void deleteWord(String str) {
        Util.globalSqliteDB.deleteWord(str);
        Util.prefix.deleteWord(str);
    }
}
