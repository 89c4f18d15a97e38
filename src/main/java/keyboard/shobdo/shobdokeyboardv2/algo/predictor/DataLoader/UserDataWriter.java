/*
 * Saves the user's data from DataSender.getUserData to three UTF-8 files under
 * Settings.userDataPath. Argument 1 goes to userword.txt, 2 to userbigram.txt and 3 to
 * usertrigram.txt. Each file starts with a placeholder line, in keeping with the header-skipping
 * readers in this package. Files are overwritten on each call. Errors are logged, and the
 * "Written" message is printed either way.
 */
package keyboard.shobdo.shobdokeyboardv2.algo.predictor.DataLoader;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.util.logging.Level;
import java.util.logging.Logger;

import keyboard.shobdo.shobdokeyboardv2.algo.predictor.Server.DataSender;
import keyboard.shobdo.shobdokeyboardv2.algo.predictor.Settings;

public class UserDataWriter
{
    public String path = Settings.userDataPath;
    private void writeUserBigrams()
    {
        String filename = path + "userbigram.txt";
        
        Writer writer;
        try {
            writer = new OutputStreamWriter(new FileOutputStream(filename), "UTF-8");

            // The placeholder fills the header slot, so a reader that drops the first line keeps
            // all the real data.
            writer.write("garbage\n");
            // Argument 2 is paired with the bigram file; the other two methods use 1 and 3.
            writer.write(new DataSender().getUserData(2));
            
            writer.flush();
            writer.close();
        } catch (FileNotFoundException ex) {
            Logger.getLogger(UserDataWriter.class.getName()).log(Level.SEVERE, null, ex);
        } catch (UnsupportedEncodingException ex) {
            Logger.getLogger(UserDataWriter.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IOException ex) {
            Logger.getLogger(UserDataWriter.class.getName()).log(Level.SEVERE, null, ex);
        }
        System.out.println(filename + " : Written");
    }
    
    private void writeUserTrigrams()
    {
        String filename = path + "usertrigram.txt";
        
        Writer writer;
        try {
            writer = new OutputStreamWriter(new FileOutputStream(filename), "UTF-8");

            writer.write("garbage\n");
            writer.write(new DataSender().getUserData(3));
            
            writer.flush();
            writer.close();
        } catch (FileNotFoundException ex) {
            Logger.getLogger(UserDataWriter.class.getName()).log(Level.SEVERE, null, ex);
        } catch (UnsupportedEncodingException ex) {
            Logger.getLogger(UserDataWriter.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IOException ex) {
            Logger.getLogger(UserDataWriter.class.getName()).log(Level.SEVERE, null, ex);
        }
        System.out.println(filename + " : Written");
    }
    
    private void writeUserWords()
    {
        String filename = path + "userword.txt";
        
        Writer writer;
        try {
            writer = new OutputStreamWriter(new FileOutputStream(filename), "UTF-8");

            writer.write("garbage\n");
            writer.write(new DataSender().getUserData(1));
            
            writer.flush();
            writer.close();
        } catch (FileNotFoundException ex) {
            Logger.getLogger(UserDataWriter.class.getName()).log(Level.SEVERE, null, ex);
        } catch (UnsupportedEncodingException ex) {
            Logger.getLogger(UserDataWriter.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IOException ex) {
            Logger.getLogger(UserDataWriter.class.getName()).log(Level.SEVERE, null, ex);
        }
        System.out.println(filename + " : Written");
    }
    
    /**
     * Writes words, then bigrams, then trigrams. Each step opens its own file, so one failure does
     * not stop the later steps.
     */
    public void write()
    {
        writeUserWords();
        writeUserBigrams();
        writeUserTrigrams();
    }
}
