/*
 * Static entry points that connect the keyboard to the predictor's shared state in Util, Corrector
 * and Settings. The start path initialises the databases and loads data only when Settings.isMysql
 * is set. Correction followed by giveFeedback forms the learning pair: feedback looks up the
 * mistake type recorded by the last correction. Termination clears the prefix, banglish and
 * correction data while the kill flag is raised.
 */
package keyboard.shobdo.shobdokeyboardv2.algo.predictor;

import java.util.ArrayList;
import java.util.List;

import keyboard.shobdo.shobdokeyboardv2.algo.predictor.DataLoader.DataLoader;
import keyboard.shobdo.shobdokeyboardv2.algo.predictor.DataLoader.FeedbackWriter;
import keyboard.shobdo.shobdokeyboardv2.algo.predictor.DataLoader.UserDataLoader;
import keyboard.shobdo.shobdokeyboardv2.algo.predictor.DataLoader.UserDataWriter;

public class ForBablu {
    ForBablu(){

    }
    public static void ClearAllData()
    {
        ClearGlobalData();
    }

    /**
     * Clears the prefix store, the banglish data and both correctors' correction data.
     */
    public static void ClearGlobalData()
    {
        Util.prefix.clearAllData();

        Util.banglish.Clear();

        Corrector.correctorBang.corDat.Clear();
        Corrector.correctorEng.corDat.Clear();

    }

    /**
     * Delegates to the active corrector with the sentence as context.
     */
    public static List<String> Correction(String incorrectWord, String sentence)
    {
        return Util.corrector.CorrectionFromSentence(incorrectWord, sentence);
    }

    public static void LoadAllData()
    {


        // With a thread, global loading, copyData and then the user data happen in loadThread.
        // Either way the user data load after copyData, so that saving writes them again.
        if(Settings.loadUsingThread)
        {
            new Thread(Util.loadThread).start();

        }
        else
        {
            new DataLoader().AddAllData();

            Corrector.correctorBang.corDat.copyData();
            Corrector.correctorEng.corDat.copyData();
            new UserDataLoader().AddAllData();
        }
        System.out.println("All Data Loaded");
    }


    /**
     * Initialises Util.sqlite and the global word, unigram, bigram and trigram databases. This
     * must happen before LoadAllData reads from them.
     */
    public static void LoadMysql()
    {
        Util.sqlite.init();
        Util.globalSqliteDB.init();
        Util.globalUniSqliteDB.init();
        Util.globalBiSqliteDB.init();
        Util.globalTriSqliteDB.init();
    }

    /**
     * Without the database flag, a one-element list holding a message is returned, so callers
     * never get an empty list from this branch.
     */
    public static List<String> Prediction(String sentence)
    {

        if(Settings.isMysql)
            return Util.predictorMysql.PredictFromSentence(sentence);

        List<String> list = new ArrayList<String>();
        list.add("database not selected");

        return list;
    }

    public static void StartShobdoKon()
    {


        System.out.println("Starting Shobdo Key");

        // Forces threaded loading, so LoadAllData returns before the data is ready.
        Settings.loadUsingThread=true;

        if(Settings.isMysql)
        {
            LoadMysql();
            LoadAllData();
        }
    }

    public static void TerminateShobdoKon()
    {
        System.out.println("Terminating Shobdo Key");

        // The kill flag is raised only while the data is being cleared.
        Settings.kill = true;
        ClearAllData();
        Settings.kill = false;

    }

    public static void addSentence(String sentence)
    {
        Util.udbManager.AddDataFromSentence(sentence);
    }

    public static void deleteWord(String word)
    {
        Util.udbManager.deleteWord(word);
    }

    /**
     * Only types 0 and 3 give statistics; any other type gives an empty list. During training only
     * the active language's data is listed; otherwise Bangla comes before English.
     */
    public static List<String> getStat(int type)
    {
        List<String> list = new ArrayList<String>();
        if(type!=3 && type!=0){
            return list;
        }
        if(Settings.isTraining){
            if(Settings.isBangla){
                list.addAll(Corrector.correctorBang.corDat.getStat());
            }
            if(Settings.isEnglish){
                list.addAll(Corrector.correctorEng.corDat.getStat());
            }
        }else{
            list.addAll(Corrector.correctorBang.corDat.getStat());
            list.addAll(Corrector.correctorEng.corDat.getStat());
        }
        return list;
    }

    /**
     * Must follow a Correction call, since the corrector looks up the word among that call's
     * candidates.
     */
    public static void giveFeedback(String feedback)
    {
        Util.corrector.updateFeed(feedback);
    }

    public static void isBangla()
    {
        // The two language flags are always set as opposites.
        Settings.isBangla = true;
        Settings.isEnglish = false;
    }

    public static void isEnglish()
    {
        Settings.isBangla = false;
        Settings.isEnglish = true;
    }

    public static String phoneticToBangla(String word)
    {
        return Util.parser.toBangla(word);
    }

    public static void printStat(int mode)
    {
        for(String s: getStat(mode))
            System.out.print(s);
    }

    public static void saveFeedbackData(){
        new FeedbackWriter().write();
    }

    public static void saveUserData(){
        new UserDataWriter().write();
    }

    /**
     * Turns off prediction-based correction while training, then turns it back on and prints the
     * mode-3 statistics.
     */
    public static void trainFeedback()
    {
        Settings.usePredictionForCorrection=false;

        FeedbackTrainer feedbackTrainer = new FeedbackTrainer();

        System.out.println("TRAINING FEEDBACK");

        feedbackTrainer.Start();

        System.out.println("TRAINED FEEDBACK SYSTEM:");

        printStat(3);

        Settings.usePredictionForCorrection=true;
    }

}
