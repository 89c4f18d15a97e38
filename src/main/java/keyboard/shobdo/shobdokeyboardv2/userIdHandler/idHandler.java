package keyboard.shobdo.shobdokeyboardv2.userIdHandler;

import android.content.pm.PackageManager;

import keyboard.shobdo.shobdokeyboardv2.util.Util;

public class idHandler {

    public idHandler(){

    }

    /**
     * Until an id is set, uniqueID holds the sentinel "null", so the first call sets it.
     */
    public String getUserId(PackageManager pm, String packageName) throws PackageManager.NameNotFoundException {

        if(Util.uniqueID.equals("null")) {
            setUserId(pm, packageName);
        }

        return Util.uniqueID;
    }

    public void setUserId(PackageManager pm, String packageName) throws PackageManager.NameNotFoundException {
        // The ID is the install time in milliseconds as text, so 123456 becomes "123456".
        long firstInstallTime = pm.getPackageInfo(packageName, 0).firstInstallTime;

        Util.uniqueID = firstInstallTime+"";
    }


}
