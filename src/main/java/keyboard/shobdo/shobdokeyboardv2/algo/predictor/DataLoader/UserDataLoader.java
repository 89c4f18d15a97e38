/*
 * Reloads the correction feedback saved by FeedbackWriter from Settings.userDataPath and feeds it
 * back into the two correctors. Each file's first line is skipped. Each later line is read as a
 * frequency followed by a word and goes to addEditData. Type 4 means the Bangla file and 5 the
 * English file, which differs from DataLoader's codes. A missing file is logged and skipped, so a
 * first run without saved feedback still finishes.
 */
package keyboard.shobdo.shobdokeyboardv2.algo.predictor.DataLoader;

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

import keyboard.shobdo.shobdokeyboardv2.algo.predictor.Corrector;
import keyboard.shobdo.shobdokeyboardv2.algo.predictor.Settings;

public class UserDataLoader
{
    public String path = Settings.userDataPath;
    public UserDataLoader()
    {
        
    }
    
    /**
     * Lines with fewer than two tokens are ignored. For "7 ami", wfreq is 7 and "ami" goes to the
     * Bangla corrector.
     */
    private void AddCorrectionDataBang(String s)
    {
        List<String> list = makeList(s);
        if(list.size() < 2) return;
        int wfreq = toInt(list.get(0));
        CorDataBang ++;
        Corrector.correctorBang.corDat.addEditData(list.get(1), wfreq);
    }
    
    private void AddCorrectionDataEng(String s)
    {
        List<String> list = makeList(s);
        if(list.size() < 2) return;
        int wfreq = toInt(list.get(0));
        CorDataEng ++;
        Corrector.correctorEng.corDat.addEditData(list.get(1), wfreq);
    }
    
    /**
     * Splits on tabs and spaces and drops empty tokens, the same way DataLoader does.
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
     * Uses digits only and ignores everything else. For example, "0x12" gives 12, and a string
     * with no digits gives 0.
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
     * Loads Bangla before English. Stats are printed when PRINTSTAT is set, with no isHash check
     * here.
     */
    public void AddAllData()
    {
        LoadFile("userfeedbackbangla.txt", 4);
        LoadFile("userfeedbackenglish.txt", 5);
        
        if(Settings.PRINTSTAT) printStat();
    }
       
    /**
     * Try-with-resources closes the reader on both success and error. Unlike DataLoader, there is
     * no Settings.kill check, so a started file is always read to the end.
     */
    public void LoadFile(String filename, int type)
    {
        try (BufferedReader buffer = new BufferedReader(new InputStreamReader(new FileInputStream(path + filename), "UTF-8"))) {

            String line;

            // skip the header line
            line = buffer.readLine();

            while((line = buffer.readLine()) != null)
            {
                if(type == 4)
                {
                    AddCorrectionDataBang(line);
                }
                if(type == 5)
                {
                    AddCorrectionDataEng(line);
                }
            }
        } catch (FileNotFoundException ex) {
            Logger.getLogger(UserDataLoader.class.getName()).log(Level.SEVERE, null, ex);
        } catch (UnsupportedEncodingException ex) {
            Logger.getLogger(UserDataLoader.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IOException ex) {
            Logger.getLogger(UserDataLoader.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
        
    /**
     * Each line reports a counter pair, and the list ends with the "--##--" marker.
     */
    public List<String> getStat()
    {
        List<String> res = new ArrayList<String>();
        res.add("uWord = " + Word + " , " + Wordtot + "\n");
        res.add("uBigram = " + Bigram + " , " + Bigramtot + "\n");
        res.add("uTrigram = " + Trigram + " , " + Trigramtot + "\n");
        res.add("uCorrectionDataBang = " + CorDataBang + " , uCorrectionDataEng = " + CorDataEng + "\n");
        
        res.add("--##--\n");
        return res;
    }
    private int Word = 0, Bigram = 0, Trigram = 0;
    private int Wordtot = 0, Bigramtot = 0, Trigramtot = 0;
    private int CorDataEng = 0, CorDataBang = 0;
}
