/*
 * Drives the prediction and correction engine through ForBablu's static calls: predicting,
 * correcting, learning sentences, counting feedback, deleting words and saving user data. Before
 * each test, setup puts the database file in place, sets the user data folder, runs Main and
 * starts the engine. It then waits for the loader thread to finish. Every test then shares the
 * static tables in Util and Corrector, so a word learned in one test can still be present in
 * another. waitFor and learn bridge the gap to the engine's background threads.
 */
package keyboard.shobdo.shobdokeyboardv2.algo.predictor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import keyboard.shobdo.shobdokeyboardv2.algo.predictor.Server.DataSender;

/**
 * The engine's jobs through ForBablu, started as the keyboard starts it. The database is the first
 * test's copy (its path is read once, when the classes load), so each test uses words of its own.
 */
@RunWith(RobolectricTestRunner.class)
public class ForBabluTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Polls for up to ten seconds, while the engine's threads work. */
    public static boolean waitFor(BooleanSupplier done) throws InterruptedException {
        // Ten-second deadline, checked every 20 ms.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            // A RuntimeException counts as "not yet" rather than failing, and polling goes on
            // until the deadline.
            try {
                if (done.getAsBoolean()) {
                    return true;
                }
            } catch (RuntimeException busy) {
                // the loader or UdbThread is still writing what is read
            }
            Thread.sleep(20);
        }
        return false;
    }

    private static String read(String name) throws Exception {
        // Reads a file from the user data folder as UTF-8 text.
        return new String(Files.readAllBytes(Paths.get(Settings.userDataPath, name)), StandardCharsets.UTF_8);
    }

    /** shobdo.db out of the assets, the user data folder, Main, ForBablu; then the loader thread. */
    @Before
    public void start() throws Exception {
        File db = new File(app.getFilesDir(), "shobdo.db");
        // Copies only when the file is absent, since Files.copy without REPLACE_EXISTING throws if
        // the target exists.
        if (!db.exists()) {
            try (InputStream in = app.getAssets().open("shobdo.db")) {
                Files.copy(in, db.toPath());
            }
        }
        // The trailing slash matters, because other code builds file paths by appending names to
        // this string.
        Settings.userDataPath = app.getFilesDir().getPath() + "/";
        Main.mainTaskStarter(app.getResources(), app);
        ForBablu.StartShobdoKon();
        // copyData of the English table is the loader's last step: then only growth is listed
        assertTrue(waitFor(() -> Corrector.correctorEng.corDat.getStatToWrite().size() < 50));
    }

    /**
     * Adds the sentence, then waits until the user trigram data lists the given line: a count, a
     * space and three words, e.g. "1 we like robolectric".
     */
    private static void learn(String sentence, String lastTrigram) throws InterruptedException {
        ForBablu.addSentence(sentence);
        assertTrue(waitFor(() -> new DataSender().getUserData(3).contains(lastTrigram + "\n")));
    }

    @Test
    public void predictsFromTheTables() {
        // The language switch decides which tables the next Prediction reads.
        ForBablu.isBangla();
        assertEquals(Arrays.asList("আছি"), ForBablu.Prediction("আমি ভালো"));
        ForBablu.isEnglish();
        assertEquals(Arrays.asList("you"), ForBablu.Prediction("how are"));
        // An empty context yields an empty list, not an error.
        assertTrue(ForBablu.Prediction("").isEmpty());
        // the one-word form takes the word before from its last call
        Util.predictorMysql.PredictFromWordMysql("how");
        assertEquals(Arrays.asList("you"), Util.predictorMysql.PredictFromWordMysql("are"));
    }

    @Test
    public void learnedSentenceIsPredicted() throws Exception {
        ForBablu.isEnglish();
        assertFalse(ForBablu.Prediction("we like").contains("robolectric"));
        learn("we like robolectric", "1 we like robolectric");
        assertTrue(ForBablu.Prediction("we like").contains("robolectric"));
        ForBablu.isBangla();
        learn("আমি ভাত খাই", "1 আমি ভাত খাই");
        assertEquals(Arrays.asList("খাই"), ForBablu.Prediction("আমি ভাত"));
    }

    @Test
    public void correctsBothLanguages() throws Exception {
        // Correction takes the typed word and the text around it; in Bangla the second argument is
        // the phonetic word already converted.
        ForBablu.isBangla();
        assertTrue(ForBablu.Correction("kemun", "কেমুন").contains("কেমন"));
        // bangla_mapped_word and bangla_abbreviation
        assertTrue(ForBablu.Correction("kmn", "kmn").contains("কেমন"));
        assertTrue(ForBablu.Correction("dhk", "dhk").contains("ঢাকা"));
        ForBablu.isEnglish();
        // The whole line "hello wprld" is passed as context, so the word before can weigh the
        // candidates.
        assertTrue(ForBablu.Correction("wprld", "hello wprld").contains("world"));
        // A word with no candidate yields an empty list.
        assertTrue(ForBablu.Correction("xyzzy", "xyzzy").isEmpty());
        // a capitalised word leaves no learned weight on the next one
        ForBablu.Correction("Hello", "Hello");
        assertEquals(Arrays.asList("I"), ForBablu.Correction("I", "I"));
        learn("we fit", "1 <estart> we fit");
        // "gi" has no edit that is a word; "fine" follows "am" and is the best, shown second
        assertEquals(Arrays.asList("good", "fine", "fit"), ForBablu.Correction("gi", "I am gi"));
    }

    @Test
    public void feedbackCountsIsSavedAndReadBack() throws Exception {
        ForBablu.isEnglish();
        double before = Corrector.correctorEng.corDat.getWeight("w->e");
        assertTrue(ForBablu.Correction("hwllo", "hwllo").contains("hello"));
        ForBablu.giveFeedback("hello");
        // Index 4 of the stats list is English "Suggestion Found": indexes 0 to 2 are Bangla's
        // header, found and not-found lines, and 3 is the English header.
        assertEquals("Suggestion Found: 1 \n", ForBablu.getStat(0).get(4));
        double learned = Corrector.correctorEng.corDat.getWeight("w->e");
        assertTrue(learned > before);

        ForBablu.saveFeedbackData();
        // Each feedback file holds a "garbage" first line, then one "count edit" line per learned
        // edit; the Bangla file has only the first line.
        assertEquals("garbage\n1 w->e\n", read("userfeedbackenglish.txt"));
        assertEquals("garbage\n", read("userfeedbackbangla.txt"));
        // Terminating and starting again makes the engine reload the saved feedback.
        ForBablu.TerminateShobdoKon();
        start();
        assertTrue(waitFor(() -> learned == Corrector.correctorEng.corDat.getWeight("w->e")));
        // read back as the user's, so the next save keeps it
        ForBablu.saveFeedbackData();
        assertEquals("garbage\n1 w->e\n", read("userfeedbackenglish.txt"));
    }

    @Test
    public void trainsFromFeedbackFiles() throws Exception {
        // Relative paths put both files in the working directory. They are deleted in finally so
        // no other test or run reads them.
        File eng = new File("spellingErrors.txt"), bang = new File("bananVul.txt");
        try {
            // Columns are typed, English and Bangla, with "-" where a language is not used.
            // "wprld" and "hwllo" find their words and "good" gets no "x", which gives English 2
            // found and 1 not found. The two-field "ami" line adds to neither Bangla count.
            Files.write(eng.toPath(), "typed english bangla\nwprld world -\nhwllo hello -\ngood x -\n".getBytes(StandardCharsets.UTF_8));
            Files.write(bang.toPath(), "typed english bangla\nkemun - কেমন\nami আমি\n".getBytes(StandardCharsets.UTF_8));
            ForBablu.trainFeedback();
        } finally {
            eng.delete();
            bang.delete();
        }
        List<String> stat = ForBablu.getStat(0);
        assertEquals(Arrays.asList("Bangla Correction Data\n", "Suggestion Found: 1 \n", "Suggestion Not Found: 0 \n",
                "English Correction Data\n", "Suggestion Found: 2 \n", "Suggestion Not Found: 1 \n"), stat);
    }

    @Test
    public void deletedWordIsNoLongerOffered() throws Exception {
        ForBablu.isEnglish();
        assertTrue(ForBablu.Prediction("good").contains("morning"));
        assertTrue(ForBablu.Correction("mprning", "mprning").contains("morning"));
        ForBablu.deleteWord("morning");
        // Deleting a word that is not there must not throw.
        ForBablu.deleteWord("nosuchword");
        assertFalse(ForBablu.Prediction("good").contains("morning"));
        assertFalse(ForBablu.Correction("mprning", "mprning").contains("morning"));
        assertFalse(Util.prefix.getSuggestions("mor").contains("morning"));
        start();
        assertFalse(ForBablu.Correction("mprning", "mprning").contains("morning"));
    }

    @Test
    public void userDataIsWrittenAndSent() throws Exception {
        ForBablu.isEnglish();
        learn("thank you robots", "1 thank you robots");
        DataSender sender = new DataSender();
        String words = sender.getUserData(1), bigrams = sender.getUserData(2), trigrams = sender.getUserData(3);
        assertTrue(words.contains("301 thank\n") && words.contains("1 robots\n") && !words.contains("the\n"));
        assertTrue(bigrams.contains("1 <estart> thank\n") && bigrams.contains("21 thank you\n"));
        // the first trigram holds the start token
        assertTrue(trigrams.contains("1 <estart> thank you\n") && !trigrams.contains("how are you"));

        ForBablu.saveUserData();
        // Each saved file is a "garbage" line followed by exactly the text getUserData returned.
        assertEquals("garbage\n" + words, read("userword.txt"));
        assertEquals("garbage\n" + bigrams, read("userbigram.txt"));
        assertEquals("garbage\n" + trigrams, read("usertrigram.txt"));
        // the trigram table's own walk stores a three-word sentence's one trigram
        Util.globalTriSqliteDB.addSentence(Arrays.asList("fine", "thank", "you"));
        assertTrue(sender.getUserData(3).contains("1 fine thank you\n"));
    }

    @Test
    public void startTokenIsTheContextOfAFirstWord() {
        assertEquals(Arrays.asList("<estart>", "hello"), Util.predictorMysql.getPrevCur("<estart> hello"));
        assertEquals(Arrays.asList("-1", "<estart>"), Util.predictorMysql.getPrevCur("<estart> "));
        ForBablu.isEnglish();
        ForBablu.Correction("hello", "hello");
        // A word with nothing before it is the first word; the next call, with "hello" before
        // "wrld", clears the flag.
        assertTrue(Corrector.correctorEng.isFirstWord);
        ForBablu.Correction("wrld", "hello wrld");
        assertFalse(Corrector.correctorEng.isFirstWord);
    }
}
