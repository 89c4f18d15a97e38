/*
 * Checks, from secure system settings, whether this app's input method is enabled and whether it
 * is the default, and prompts the user toward the system input method settings screen. Every
 * method works through one static Context that the constructor sets, so an instance must be
 * created before any static member is called. startSlecting is the entry point that chooses
 * between showing the prompt and running the default check.
 */
package keyboard.shobdo.android.inputmethodcommon;

import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

public class InputeMethodSelector {
    /**
     * Shared by all instances and static methods, and each construction replaces it, so the last
     * caller's context is used for dialogs and activity starts.
     */
    private static Context context;

    public InputeMethodSelector(Context context) {
        InputeMethodSelector.context = context;
    }

    public static boolean isMykeyboardIsSelected() {
        String pkgName = context.getPackageName();
        String methods = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ENABLED_INPUT_METHODS);
        // ENABLED_INPUT_METHODS lists the enabled input method ids separated by colons, so this is
        // true when any id contains the package name.
        return methods.contains(pkgName);
    }

    public static boolean isThisKeyboardSetAsDefaultIME() {
        String defaultIME = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);
        System.out.println("default IME is : ------>" + defaultIME);
        return isThisKeyboardSetAsDefaultIME(defaultIME, context.getPackageName());
    }

    /**
     * Works only on the given strings: a null or empty id gives false, and otherwise the package
     * part of the id decides.
     */
    public static boolean isThisKeyboardSetAsDefaultIME(String defaultInputMethodId,
                                                        String packageName) {
        if (TextUtils.isEmpty(defaultInputMethodId)) {
            return false;
        }
        // unflattenFromString splits a "package/class" id at the slash, so
        // "com.example.kb/.ImeService" yields package "com.example.kb".
        final ComponentName ime =
                ComponentName.unflattenFromString(defaultInputMethodId);
        if (ime.getPackageName().equals(packageName)) {
            return true;
        }
        return false;
    }


    /**
     * AlertDialog needs an Activity context, so the shared context must be one. OK opens the
     * settings screen and then dismisses the dialog, while Cancel only dismisses it.
     */
    public static void showingAlertDialogueforSelectingIME(String title, String message) {

        AlertDialog.Builder alertDialogue = new AlertDialog.Builder(context);
        alertDialogue.setTitle(title);
        alertDialogue.setMessage(message);

        alertDialogue.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

               startIMESelectorActivity();
                dialog.dismiss();
            }
        });
        alertDialogue.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alertDialogue.create().show();


    }

    /**
     * Opens the system screen where input methods are enabled, started from the shared context.
     */
    public static void startIMESelectorActivity() {
        Intent I = new Intent(Settings.ACTION_INPUT_METHOD_SETTINGS);
        context.startActivity(I);
    }

    public void alwaysSelect(){
        showingAlertDialogueforSelectingIME("Select Shobdo Keyboard from IME settings", "click ok to go to IME Settings");
    }
    /**
     * When the keyboard is not enabled, the settings prompt is shown; otherwise only the
     * default-IME check runs.
     */
    public  void startSlecting(){
        if (!isMykeyboardIsSelected()) {
            showingAlertDialogueforSelectingIME("Select Shobdo Keyboard from IME settings", "click ok to go to IME Settings");
            isMykeyboardIsSelected();
        } else {
            isThisKeyboardSetAsDefaultIME();
        }
    }

}
