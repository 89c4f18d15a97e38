/*
 * Checks that the send button posts the stored counters over HTTP and shows the server's answer as
 * a toast, and that the same button shows an error toast once nothing listens. The test runs a
 * small Java server as a separate process on a free local port. It gives the app that address
 * through a system property, records one count with handleStat, and waits until the port accepts
 * connections. It then compares the toast and the server's counters file with the expected text.
 * toastAfter is called once while the server runs and once after it has stopped.
 */
package keyboard.shobdo.shobdokeyboardv2.activities;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import keyboard.shobdo.shobdokeyboardv2.R;
import keyboard.shobdo.shobdokeyboardv2.stat.handleStat;
import keyboard.shobdo.shobdokeyboardv2.util.Util;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Send posts the counters to the stats server's stand-in, run as its README says, on this machine. */
@RunWith(RobolectricTestRunner.class)
public class SendStatsTest {

    /**
     * Resets the toast record first so an earlier toast cannot end the wait. It then polls up to
     * 150 times at 100 ms, about fifteen seconds, idling the main looper each round so results
     * posted by the send can raise their toast.
     */
    static String toastAfter(MainActivity a) throws InterruptedException {
        ShadowToast.reset();
        a.findViewById(R.id.btn_send).performClick();
        for (int i = 0; i < 150 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void sendPostsCountersToTheStandInAndToastsItsAnswer() throws Exception {
        int port;
        // Binding port 0 lets the system pick a free port. The socket is closed again so the
        // server process can bind that number.
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        File dir = Files.createTempDirectory("stats").toFile();
        // Runs the server's source file directly with this JVM's java launcher. Its working
        // directory is the temp folder, so stats_counters.txt and the merged output log land
        // there.
        Process stub = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                new File("stubs/StatsServer.java").getAbsolutePath(), "" + port)
                .directory(dir).redirectErrorStream(true).redirectOutput(new File(dir, "log")).start();
        System.setProperty("shobdo.stats.url", "http://127.0.0.1:" + port + "/send.php");
        MainActivity a = MainActivityTest.open(MainActivityTest.OURS, MainActivityTest.OURS);
        // One count in counter 0 at index 2 is the single 1 in the expected pwt list below, the
        // third of its six entries.
        new handleStat().setStat(0, "ami", 2);
        try {
            // Waits up to 200 × 100 ms for the server process to accept a connection; the first
            // successful connect ends the loop.
            for (int i = 0; i < 200; i++) {
                try (Socket up = new Socket("127.0.0.1", port)) {
                    break;
                } catch (java.io.IOException e) {
                    Thread.sleep(100);
                }
            }
            String stored = "pw=[0, 0, 0, 0, 0, 0] pwt=[0, 0, 1, 0, 0, 0] cw=[0, 0, 0, 0, 0, 0] pnt=[0, 0, 0, 0, 0, 0]";
            String answer = toastAfter(a);
            assertEquals("Stored for " + Util.uniqueID + ": " + stored + "\n", answer);
            // The server stores one line per device: the ID, a tab, the counters text and a
            // newline.
            assertEquals(Util.uniqueID + "\t" + stored + "\n",
                    new String(Files.readAllBytes(new File(dir, "stats_counters.txt").toPath()), StandardCharsets.UTF_8));
        } finally {
            stub.destroy();
            // Waiting for the process to exit keeps the last click from reaching a server that is
            // still shutting down.
            stub.waitFor();
        }
        assertEquals(Util.uniqueID + "Error! please check your internet connection or ", toastAfter(a));
    }
}
