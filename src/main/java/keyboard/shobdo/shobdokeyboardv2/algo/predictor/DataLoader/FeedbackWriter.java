/*
 * Saves the current correction statistics of both correctors to the user data directory. Each file
 * is UTF-8 text and is overwritten on every call. The file name is joined directly onto
 * Settings.userDataPath, so that path needs a trailing separator. UserDataLoader reads these same
 * file names back and skips their first line, so the first string from getStatToWrite is never
 * reloaded. On failure the error is logged and the "Written" message is still printed.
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

import keyboard.shobdo.shobdokeyboardv2.algo.predictor.Corrector;
import keyboard.shobdo.shobdokeyboardv2.algo.predictor.Settings;

public class FeedbackWriter
{
    private String path = Settings.userDataPath;
    private void writeBanglaFeedback()
    {
        String filename = path + "userfeedbackbangla.txt";
        
        Iterable<String> writeString = Corrector.correctorBang.corDat.getStatToWrite();
        // Try-with-resources closes the writer even when a write fails. Opening the
        // FileOutputStream truncates any existing file.
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(filename), "UTF-8")) {

            for(String s : writeString)
            {
                writer.write(s);
            }

            writer.flush();
        } catch (FileNotFoundException ex) {
            Logger.getLogger(FeedbackWriter.class.getName()).log(Level.SEVERE, null, ex);
        } catch (UnsupportedEncodingException ex) {
            Logger.getLogger(FeedbackWriter.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IOException ex) {
            Logger.getLogger(FeedbackWriter.class.getName()).log(Level.SEVERE, null, ex);
        }
        System.out.println(filename + " : Written");
    }
    
    private void writeEnglishFeedback()
    {
        String filename = path + "userfeedbackenglish.txt";
        
        Iterable<String> writeString = Corrector.correctorEng.corDat.getStatToWrite();
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(filename), "UTF-8")) {

            for(String s : writeString)
            {
                writer.write(s);
            }

            writer.flush();
        } catch (FileNotFoundException ex) {
            Logger.getLogger(FeedbackWriter.class.getName()).log(Level.SEVERE, null, ex);
        } catch (UnsupportedEncodingException ex) {
            Logger.getLogger(FeedbackWriter.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IOException ex) {
            Logger.getLogger(FeedbackWriter.class.getName()).log(Level.SEVERE, null, ex);
        }
        System.out.println(filename + " : Written");
    }
    
    /**
     * Writes English before Bangla. The two files are independent, so a failure in one does not
     * stop the other.
     */
    public void write()
    {
        writeEnglishFeedback();
        writeBanglaFeedback();
    }
}
