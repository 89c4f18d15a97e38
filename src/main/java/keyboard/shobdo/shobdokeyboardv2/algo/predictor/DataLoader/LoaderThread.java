package keyboard.shobdo.shobdokeyboardv2.algo.predictor.DataLoader;

import keyboard.shobdo.shobdokeyboardv2.algo.predictor.Corrector;
import keyboard.shobdo.shobdokeyboardv2.algo.predictor.Settings;
import keyboard.shobdo.shobdokeyboardv2.algo.predictor.Util;

/**
 * Loads global data in this order so copyData runs only after both correction tables are filled,
 * and the user data after it.
 */
public class LoaderThread implements Runnable
{
    @Override
    public void run()
    {
        new DataLoader().AddAllData();
        // Runs even when Settings.kill is already set; the kill checks come after it.
        Util.globalSqliteDB.loadWordsFromMysql();
        
        if(Settings.kill) return;
        Corrector.correctorBang.corDat.copyData();
        
        if(Settings.kill) return;
        Corrector.correctorEng.corDat.copyData();
        
        // After copyData, so that the user's data count as theirs when feedback is saved.
        if(Settings.kill) return;
        new UserDataLoader().AddAllData();

        System.out.println("All Global Data Loaded");
    }
    
}
