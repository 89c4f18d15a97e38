/*
 * Calls Util.vib.vibrate with the duration in Util.vibTime, read when run.
 */
package keyboard.shobdo.shobdokeyboardv2.customkeyboard;

import keyboard.shobdo.shobdokeyboardv2.util.Util;

public class vibThread implements Runnable{
    @Override
    public void run() {
        Util.vib.vibrate(Util.vibTime);
    }
}
