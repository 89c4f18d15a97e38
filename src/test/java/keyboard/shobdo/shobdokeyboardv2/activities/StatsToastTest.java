/*
 * Checks that the stats button shows the engine's correction statistics as a toast. The keyboard
 * service is created first, because creating it starts the engine, and only then is the activity
 * opened and the button tapped.
 */
package keyboard.shobdo.shobdokeyboardv2.activities;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import keyboard.shobdo.shobdokeyboardv2.R;
import keyboard.shobdo.shobdokeyboardv2.algo.predictor.ForBablu;
import keyboard.shobdo.shobdokeyboardv2.customkeyboard.SoftKeyboard;

import static org.junit.Assert.*;

/** Stats shows the engine's correction statistics once the keyboard has started the engine. */
@RunWith(RobolectricTestRunner.class)
public class StatsToastTest {

    @Test
    public void statsToastsTheEngineStatistics() {
        Robolectric.buildService(SoftKeyboard.class).create();   // the keyboard starts the engine
        MainActivity a = MainActivityTest.open(MainActivityTest.OURS, MainActivityTest.OURS);
        MainActivityTest.tap(a, R.id.btn_stat);
        String toast = ShadowToast.getTextOfLatestToast();
        // The toast is the toString of the list from getStat(0), so it opens with "[" and joins
        // the entries with ", ". That is why the prefix checked next contains "\n, ".
        assertEquals(ForBablu.getStat(0).toString(), toast);
        assertTrue(toast, toast.startsWith("[Bangla Correction Data\n, Suggestion Found: "));
        assertTrue(toast, toast.contains("English"));
    }
}
