/*
 * Holds process-wide switches and limits as mutable static fields that other classes read
 * directly, such as isBangla for start tokens and punctuation in NextWordMysql and PREDICT_LIMIT
 * for the number of predictions returned.
 */
package keyboard.shobdo.shobdokeyboardv2.algo.predictor;

public class Settings {

    public static String globaldataPath = "./data/";
    public static String userDataPath = "./userdata/";

    public static boolean isBangla = true;
    public static boolean isEnglish = false;
    public static boolean isHash = false;
    public static boolean isMysql = true;

    /**
     * UdbThread's loop stops when this is true, but only checks it after a queued sentence has
     * been taken.
     */
    public static boolean kill = false;
    public static boolean isTraining = false;
    public static boolean usePredictionForCorrection = true;
    public static boolean predictLineEnd = false;
    
    public static boolean loadUsingThread = false;

    public static double sugPercent = 450;
    public static double userPercent = 300;
    public static double globPercent = 250;
    public static int PREDICT_LIMIT = 6;
    public static int CORRECTION_LIMIT = 6;

    //memory management
    public static boolean AUTO_OPTIMIZE_MEMORY = true;
    public static int STORAGE_PER_WORD = 15;
    public static int REMOVE_WORD_TIME = 30;
    public static int FREQ_DEC_TIME = 2;
    public static boolean USERDATA_ONLY = false;

    //Testing and profiling related    
    public static boolean PRINTSTAT = false;
    
}
