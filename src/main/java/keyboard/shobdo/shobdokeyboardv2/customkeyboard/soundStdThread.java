/*
 * Plays Util.soundId through Util.sp, with volumes read from Util's static fields when run.
 */
package keyboard.shobdo.shobdokeyboardv2.customkeyboard;

import keyboard.shobdo.shobdokeyboardv2.util.Util;

public class soundStdThread implements Runnable{
    @Override
    public void run() {
        Util.sp.play(Util.soundId,(float) Util.leftVolume,(float) Util.rightVolume,0,0,2);
    }
}
