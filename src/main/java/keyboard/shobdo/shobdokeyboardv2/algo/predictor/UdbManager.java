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

    void deleteWord(String str) {

    }
}
