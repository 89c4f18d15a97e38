/*
 * Loads the bundled global dictionary data from raw resources into the shared predictor
 * structures. LoadFile reads one resource as UTF-8, discards its first line and hands each later
 * line to a handler chosen by a type code. Type 4 adds correction entries to the Bangla or English
 * corrector, types 5 and 6 add word pairs to Util.banglish. AddAllData runs the Bangla files
 * before the English file, and only when Settings.isMysql is set. Settings.kill is checked before
 * each file and each line, so a load can stop part way through.
 */
package keyboard.shobdo.shobdokeyboardv2.algo.predictor.DataLoader;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import keyboard.shobdo.shobdokeyboardv2.R;
import keyboard.shobdo.shobdokeyboardv2.algo.predictor.Corrector;
import keyboard.shobdo.shobdokeyboardv2.algo.predictor.Settings;
import keyboard.shobdo.shobdokeyboardv2.algo.predictor.Util;

public class DataLoader
{
    public String path = Settings.globaldataPath;
    public DataLoader()
    {
    }
    
    /**
     * Sets the language flag before any type 4 file is read. The Bangla correction file must be
     * read while the flag is true.
     */
    private void AddBanglaDataSqlite()
    {
        if(Settings.kill) return;
        
        // AddCorrectionData reads this flag to choose the corrector, so it must be set before
        // LoadFile runs.
        isBanglaLoading = true;
        
        LoadFile(R.raw.corrector_data_bang, 4);
        LoadFile(R.raw.bangla_mapped_word, 5);
        LoadFile(R.raw.bangla_abbreviation ,6);
    }
   
    /**
     * Expects a frequency token followed by a word. For the line "12\tami", wfreq is 12 and "ami"
     * goes to the corrector. Lines with fewer than two tokens are skipped, and tokens after the
     * second are ignored.
     */
    private void AddCorrectionData(String s)
    {
        List<String> list = makeList(s);
        if(list.size() < 2) return;
        int wfreq = toInt(list.get(0));
        if(this.isBanglaLoading == true)
        {
            bCorData ++;
            Corrector.correctorBang.corDat.addEditData(list.get(1), wfreq);
        }
        else
        {
            eCorData ++;
            Corrector.correctorEng.corDat.addEditData(list.get(1), wfreq);
        }
        
    }
    
    private void AddEnglishDataSqlite() 
    {
        if(Settings.kill) return;
        
        // Resets the flag so that the English correction file goes into correctorEng and not into
        // the Bangla corrector.
        isBanglaLoading = false;
        
        LoadFile(R.raw.corrector_data_eng, 4);
    }
    
    private void AddMappedBangla(String s)
    {
        List<String> list = makeList(s);
        if(list.size() < 2) return;
        Util.banglish.addWord(list.get(0), list.get(1));
        bMappedWord ++;
    }
    
    /**
     * Does the same work as AddMappedBangla, adding to Util.banglish, but bumps its own counter.
     */
    private void AddShuddhoBangla(String s) 
    {        
        List<String> list = makeList(s);
        if(list.size() < 2) return;
        Util.banglish.addWord(list.get(0), list.get(1));
        bShuddho ++;
    }
    
    /**
     * Handles type codes 4, 5 and 6. A file with any other code is read to the end with no effect.
     * If the resource cannot be opened or read, the error is logged and the method returns
     * normally.
     */
    private void LoadFile(int resource_id, int type)
    {
        System.out.println(resource_id);
        if(Settings.kill) return;
        try {
            BufferedReader buffer = new BufferedReader(new InputStreamReader(Util.resources.openRawResource(resource_id), "UTF-8"));

            String line;
            
            // skip the header line
            line = buffer.readLine();
                
            while((line = buffer.readLine()) != null)
            {
                // A kill request stops reading here. The stream is still closed below.
                if(Settings.kill) break;
                if(type == 4) {
                    AddCorrectionData(line);
                }
                if(type == 5) {
                    AddMappedBangla(line);
                }
                if(type == 6) {
                    AddShuddhoBangla(line);
                }
            }

            buffer.close();
        } catch (FileNotFoundException ex) {
            Logger.getLogger(DataLoader.class.getName()).log(Level.SEVERE, null, ex);
        } catch (UnsupportedEncodingException ex) {
            Logger.getLogger(DataLoader.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IOException ex) {
            Logger.getLogger(DataLoader.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    
    /**
     * Turns tabs into spaces, splits on single spaces and drops empty pieces. For example, " 5
     * word\tx" becomes [5, word, x].
     */
    private List<String> makeList(String s)
    {
        s = s.replaceAll("\t", " ");
        String a[] = s.split(" ");
        List<String> list = new ArrayList<String>();
        for(int i = 0; i < a.length; i ++)
        {
            if(a[i] == null || a[i].length() == 0) continue;
            list.add(a[i]);
        }
        
        return list;
    }
    
    private void printStat()
    {
        List<String> l = getStat();
        for(String s : l) {
            System.out.print(s);
        }
    }
    
    /**
     * Keeps only the digit characters, so "1,2a3" gives 123 and a string with no digits gives 0.
     * Signs are ignored, and very long digit runs wrap around as int arithmetic does.
     */
    private int toInt(String s)
    {
        int res = 0;
        for(int i = 0; i < s.length(); i ++)
        {
            int tmp = s.charAt(i);
            if('0' <= tmp && tmp <= '9')
            {
                res = res * 10 + (tmp - '0');
            }
        }
        
        return res;
    }
    
    /**
     * Stats are printed only when both PRINTSTAT and isHash are set. The kill check here skips
     * only the printing.
     */
    public void AddAllData()
    {
        if(Settings.isMysql)
        {
            AddBanglaDataSqlite();
            AddEnglishDataSqlite();
        }
        
        if(Settings.PRINTSTAT)
        {
            if(Settings.isHash)
            {
                if(Settings.kill) return;
                printStat();
            }
        }
    }
       
    /**
     * Each entry already ends in a newline, and the list ends with a "--##--" marker line.
     */
    public List<String> getStat()
    {
        List<String> res = new ArrayList<String>();
        res.add("bCorrectionData = " + bCorData + " , eCorrectionData = " + eCorData + "\n");
        res.add("bEngtoBangMappedWord = " + bMappedWord + "\n");
        
        res.add("--##--\n");
        return res;
    }
    
    private boolean isBanglaLoading;
    
    private int bCorData = 0, eCorData = 0;
    private int bMappedWord = 0, bShuddho = 0;
    
}
