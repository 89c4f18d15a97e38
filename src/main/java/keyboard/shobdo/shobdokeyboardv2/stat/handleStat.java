/*
 * Counts, position by position, how suggested words were used, writing into the shared static
 * lists that Util loads and saves. setStat picks which counter to raise from the selection type
 * and the word's position in a suggestion list. Positions above 5 are clamped to 5 so every index
 * fits the six slots Util.loadStats creates. storePredPrev keeps the previous suggestion list,
 * which types 1 and 2 search for the word. Util.loadStats has to have filled the lists before
 * setStat is called.
 */
package keyboard.shobdo.shobdokeyboardv2.stat;

import java.util.List;

import keyboard.shobdo.shobdokeyboardv2.util.Util;

public class handleStat {

    /**
     * Previous suggestion list, null until storePredPrev first runs; only the reference is kept,
     * so later changes by the caller show here.
     */
    private List<String> prevPred = null;

    public handleStat(){

    }

    // selectionType: 0 = prediction without clue, 1 = prediction with clue, 2 = predicted but not taken
    public void setStat(int selectionType, String word, int indexInCurrentPred){

        // Clamp so rank 6 and beyond share the last slot, e.g. index 8 is counted at 5.
        if(indexInCurrentPred > 5)
            indexInCurrentPred = 5;

        // Selection types other than 0, 1 and 2 change no counter.
        if(selectionType == 0){

              // Type 0 counts the word at its position in the current suggestions only.
              int currCount = Util.predWithoutClue.get(indexInCurrentPred);
              currCount++;
              Util.predWithoutClue.set(indexInCurrentPred, currCount);

        }

        else if(selectionType == 1){
            // Type 1 counts nothing until a previous list has been stored.
            if(prevPred!=null) {

                if (prevPred.contains(word)) {
                    // indexOf gives the first match, so a word listed twice is counted at its
                    // earlier position.
                    int indexInPrevPred = prevPred.indexOf(word);

                    if(indexInPrevPred > 5)
                        indexInPrevPred = 5;

                    //increasing position wise prediction count
                    int currPredCount = Util.predWithClue.get(indexInPrevPred);
                    currPredCount++;
                    Util.predWithClue.set(indexInPrevPred, currPredCount);

                    //increasing the position wise correction count
                    int currCorrCount = Util.corrWithClue.get(indexInCurrentPred); //the selected word appeared in the position indexInCurrentPred
                    currCorrCount++;
                    Util.corrWithClue.set(indexInCurrentPred, currCorrCount);

                } else {
                    // The word was not among the previous suggestions, so only the correction
                    // count for its current position rises.
                    int currCorrCount = Util.corrWithClue.get(indexInCurrentPred); //the selected word appeared in the position indexInCurrentPred
                    currCorrCount++;
                    Util.corrWithClue.set(indexInCurrentPred, currCorrCount);
                }
            }
        }

        else if(selectionType == 2){

            if(prevPred != null) {
                if (prevPred.contains(word)) {

                    // Type 2 uses only the word's position in the previous list; the current index
                    // is not used here.
                    int indexInPrevPred = prevPred.indexOf(word);

                    if(indexInPrevPred > 5)
                        indexInPrevPred = 5;

                    //increasing the predicted-not-taken position wise count

                    int currPredNotTakenCount = Util.predictedButNotTaken.get(indexInPrevPred);
                    currPredNotTakenCount++;
                    Util.predictedButNotTaken.set(indexInPrevPred, currPredNotTakenCount);
                }
            }
        }
    }

    public void storePredPrev(List<String> list){
        prevPred = list;
    }

}
