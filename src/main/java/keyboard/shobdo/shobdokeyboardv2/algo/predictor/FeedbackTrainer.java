/*
 * Trains the correction weights from two misspelling lists. Each line is run through a correction,
 * with the misspelling used as both the word and the sentence, and the listed fix is then given as
 * feedback; the mistake type that produced the fix updates corDat. Start sets the training flag
 * around an English pass and then a Bangla pass. Each pass first switches the language through
 * ForBablu, which decides which fix column is read.
 */
package keyboard.shobdo.shobdokeyboardv2.algo.predictor;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class FeedbackTrainer {

    /**
     * Expects a header line, then separator-delimited columns: misspelling, English fix, Bangla
     * fix. Lines with fewer than two tokens, or in Bangla fewer than three, are skipped.
     */
    private void LoadAndTrain(String filePath)
    {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(filePath), "UTF-8"))) {

            String line;

            // skip the header line
            line = reader.readLine();

            while((line = reader.readLine()) != null)
            {
                List<String> strings = makeList(line);

                if(strings.size() < 2 || (Settings.isBangla && strings.size() < 3))
                {
                    System.out.print(" SHITT, len : " + strings.size() + "  ");
                    System.out.println(line);
                    continue;
                }

                // English training takes the fix from the second column and Bangla from the third.
                if(Settings.isEnglish)
                    TrainWord(strings.get(0), strings.get(1));
                if(Settings.isBangla)
                    TrainWord(strings.get(0), strings.get(2));
            }

        } catch (FileNotFoundException ex) {
            Logger.getLogger(FeedbackTrainer.class.getName()).log(Level.SEVERE, null, ex);
        } catch (UnsupportedEncodingException ex) {
            Logger.getLogger(FeedbackTrainer.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IOException ex) {
            Logger.getLogger(FeedbackTrainer.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    private void TrainBangla()
    {
        ForBablu.isBangla();
        LoadAndTrain("bananVul.txt");
    }

    private void TrainEnglish()
    {
        ForBablu.isEnglish();
        LoadAndTrain("spellingErrors.txt");
    }

    /**
     * The correction must run first, so that feedback finds the mistake type recorded for the
     * fixed word.
     */
    private void TrainWord(String incorrect, String fixed)
    {
        ForBablu.Correction(incorrect,incorrect);
        ForBablu.giveFeedback(fixed);
    }

    /**
     * Each space, tab or newline ends a token, so two separators in a row give an empty token that
     * still counts toward the size. For example, "a  b" gives "a", "", "b".
     */
    private List<String> makeList(String line)
    {   String word = "";
        List<String> strings = new ArrayList<String>();

        for(int i=0;i<line.length();i++)
        {
            if(line.charAt(i) == ' ' || line.charAt(i) == '\t' || line.charAt(i) == '\n')
            {
                strings.add(word);
                word = "";
            }
            else
                word += line.charAt(i);
        }

        strings.add(word);

        return strings;
    }

    /**
     * Both files are opened by relative name, so they are resolved against the working directory.
     */
    public void Start()
    {
        Settings.isTraining=true;
        TrainEnglish();
        TrainBangla();
        Settings.isTraining=false;
    }
}
