/*
 * Main settings screen of the keyboard app. On creation it loads saved preferences into Util's
 * static flags, then checks through InputeMethodSelector and its own copies of the same checks
 * whether the keyboard is enabled and whether it is the default. When the keyboard is enabled but
 * not the default, it opens the system input method picker, and onStart repeats these checks each
 * time the screen becomes visible. Click handlers that take a View set Util's size and theme
 * numbers, open the tutorial and about pages, show or upload typing prediction stats through a
 * Volley POST, and ask for confirmation before clearing user data.
 */
package keyboard.shobdo.shobdokeyboardv2.activities;

import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Scroller;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.Map;

import keyboard.shobdo.android.inputmethodcommon.InputeMethodSelector;
import keyboard.shobdo.shobdokeyboardv2.R;
import keyboard.shobdo.shobdokeyboardv2.algo.predictor.ForBablu;
import keyboard.shobdo.shobdokeyboardv2.userIdHandler.idHandler;
import keyboard.shobdo.shobdokeyboardv2.util.Util;

public class MainActivity extends AppCompatActivity{
    /**
     * Default endpoint for the stats upload, used by btn_send_onClick only when the
     * shobdo.stats.url system property is unset.
     */
    private static final String URL = "https://keyboard-stats.example/send.php";


    InputMethodManager imeManager;
    idHandler handleId;
    InputeMethodSelector imeSelector;
    /**
     * USERNAME, PW, PWT, CW and PNT name the form fields that getParams sends in the stats upload.
     */
    public static final String USERNAME = "username";
    public static final String PW = "pw";
    public static final String PWT = "pwt";
    public static final String PNT = "pnt";
    public static final String CW = "cw";
    public static final String WORD = "word";
    public static final String ENCORR = "encorr";
    public static final String BNCORR = "bncorr";
    public static final String TRIGRAM = "trigram";
    public static final String BIGRAM = "bigram";

    /**
     * Same test as InputeMethodSelector's two-argument version: false for a null or empty id,
     * otherwise true only when the package part of the id equals packageName.
     */
    public static boolean isThisKeyboardSetAsDefaultIME(String defaultInputMethodId,
                                                        String packageName) {
        if (TextUtils.isEmpty(defaultInputMethodId)) {

            return false;
        }
        final ComponentName ime =
                ComponentName.unflattenFromString(defaultInputMethodId);
        if (ime.getPackageName().equals(packageName)) {
            return true;
        }
        return false;
    }

    /**
     * Copies stored preferences into Util's static flags, with the given defaults for keys never
     * saved. The sound box stores "sound on", so isSilent is its inverse. The keyboard reads them
     * the same way, and the stat lists with them.
     */
    public static void setSharedSettings(Context con) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(con);
        Util.isSilent = !pref.getBoolean("check_box_sound", true);
        Util.isVibrate = pref.getBoolean("check_box_vibrate", false);
        Util.isSggBarShown = pref.getBoolean("check_box_suggbar", true);
        Util.isXCVAon = pref.getBoolean("check_box_XCVA", true);
        Util.isIncognito = pref.getBoolean("check_box_incognito", false);
        Util.loadStats(con);
    }


    /**
     * Shown by the YES button of clear_user_onClick after its confirmation dialog is dismissed;
     * its only button closes it.
     */
    public void alertDialogueCleared(){
        AlertDialog.Builder alertDialogue = new AlertDialog.Builder(this);
        alertDialogue.setTitle("All User data Erased");
        alertDialogue.setPositiveButton("ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        alertDialogue.create().show();

    }



    public void btn_aboutus_onClick(View view) {
        startActivity(new Intent(this, webview2_aboutus.class));
    }

    /**
     * Always shows the prompt to visit input method settings, whereas startSlecting first checks
     * whether the keyboard is enabled.
     */
    public void btn_enable_onClick(View view) {
        imeSelector.alwaysSelect();
    }

    public void btn_resize(View view) {

        final CharSequence[] items = {"Small", "Medium", "Large"};

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Pick a Size");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Do something with the selection
                Util.sizeNumber = which + 1;
                System.out.println("WHICHHHHH " + which);
            }
        });
        builder.show();

    }
    /**
     * imeManager is set in onCreate, so the picker fails to appear only when the service lookup
     * returned null.
     */
    public void btn_select_onClick(View view) {
        if(imeManager!=null){
            imeManager.showInputMethodPicker();
        }
        else {
            System.out.println("show default IME error----------->>");
        }
    }

    /**
     * Builds a form POST of the user id and four stat lists. The stats are turned into strings
     * here, so the upload carries their values at the moment of the click, not at the later moment
     * Volley sends the request.
     */
    public void btn_send_onClick(View view) throws PackageManager.NameNotFoundException {
        final String username =handleId.getUserId(getPackageManager(),getPackageName());
        final String pwt = "" + Util.predWithoutClue.toString();
        final String truePW = "" + Util.predWithClue.toString();
        final String cw=""+Util.corrWithClue.toString();
        final String pnt=""+Util.predictedButNotTaken.toString();
        // Form fields are keyed by the constants above. Both listeners report the outcome through
        // a Toast.
        // The system property shobdo.stats.url points the POST elsewhere, e.g. at stubs/StatsServer.java.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, System.getProperty("shobdo.stats.url", URL),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Volley delivers responses on the main thread, so the server's reply text
                        // can be shown in a Toast directly.
                        System.out.println(response);
                        Toast.makeText(MainActivity.this, response, Toast.LENGTH_LONG).show();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network failures and error status codes both arrive here, and the
                        // message starts with the username.
                        Toast.makeText(MainActivity.this, username + "Error! please check your internet connection or ", Toast.LENGTH_LONG).show();
                    }
                }) {
            // Volley calls getParams when it builds the request body and sends these pairs
            // URL-form-encoded.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put(USERNAME, username);
                params.put(PWT, pwt);
                params.put(PW, truePW);
                params.put(CW,cw);
                params.put(PNT,pnt);
                return params;
            }
        };
        // Each click creates a new request queue, and adding the request starts sending it off the
        // main thread.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
    }

    public void btn_stat_onClick(View view) {
        Toast.makeText(MainActivity.this,  ForBablu.getStat(0).toString(), Toast.LENGTH_LONG).show();
    }

    public void btn_themeSeletct(View view) {
        final CharSequence[] items = {"Light", "Dark","Matte Black"};

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Pick a Theme");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Do something with the selection
                Util.themeNumber = which + 1;
                System.out.println("WHICHHHHH " + which);
            }
        });
        builder.show();
    }

    public void btn_tutorial_onClick(View view){
        startActivity(new Intent(this, webview2.class));
    }

    /**
     * Asks for confirmation: YES dismisses this dialog and then shows alertDialogueCleared, while
     * NO only dismisses it.
     */
    public void clear_user_onClick(View view){
        AlertDialog.Builder alertDialogue = new AlertDialog.Builder(this);
        alertDialogue.setTitle("Are you sure to Delete all User Data?");
        alertDialogue.setMessage("By deleting user data all the data gathered by your typing and learned by Shobdo Keyboard will be erased");

        alertDialogue.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                alertDialogueCleared();
            }
        });
        alertDialogue.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alertDialogue.create().show();

    }
    /**
     * Instance copy of the selector's check that uses this activity's context: true when the
     * colon-separated list of enabled input method ids contains this package name.
     */
    public boolean isMykeyboardIsSelected() {
        String pkgName = this.getPackageName();
        String methods = android.provider.Settings.Secure.getString(getContentResolver(), android.provider.Settings.Secure.ENABLED_INPUT_METHODS);

        return methods.contains(pkgName);

    }

    /**
     * Reads the default input method id from secure settings, logs it, and passes it with this
     * package name to the static helper.
     */
    public boolean isThisKeyboardSetAsDefaultIME() {

        String defaultIME = Settings.Secure.getString(getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);
        System.out.println("default IME is : ------>" + defaultIME);
        return isThisKeyboardSetAsDefaultIME(defaultIME, getPackageName());

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);

        // Set up the toolbar (in the MainActivity XML)
        Toolbar tb = (Toolbar) findViewById(R.id.toolbar);
        tb.setTitle("Shobdo Keyboard");
        setSupportActionBar(tb);

        // btn_select_onClick and startDefaultImePicker need this manager; if the lookup returned
        // null, they log a message instead of showing the picker.
        imeManager = (InputMethodManager) getApplicationContext().getSystemService(INPUT_METHOD_SERVICE);
        // Loads saved preferences and stats into Util each time this screen is created.
        setSharedSettings(getBaseContext());

        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getApplicationContext(), SettingsActivity.class);
                startActivity(i);
            }
        });

        // The selector must be built here, before startSlecting runs and before onStart, which
        // also uses it; its constructor stores this activity as the shared context for dialogs.
        imeSelector = new InputeMethodSelector(this);
        imeSelector.startSlecting();
        // When the keyboard is enabled but not the default, the system picker lets the user switch
        // to it.
        if (!isThisKeyboardSetAsDefaultIME()) {
            if (isMykeyboardIsSelected()) {
                startDefaultImePicker();
            }
        }

        // btn_send_onClick reads the user id through this handler.
        handleId = new idHandler();


        // The stats field shows one line at a time and scrolls vertically through the text that
        // reset_onClick writes into it.
        EditText statsField = (EditText) findViewById(R.id.editText3);
        statsField.setScroller(new Scroller(this));
        statsField.setMaxLines(1);
        statsField.setVerticalScrollBarEnabled(true);
        statsField.setMovementMethod(new ScrollingMovementMethod());
    }

    /**
     * onDestroy, onPause, onRestart and onResume only log after calling super.
     */
    @Override
    protected void onDestroy(){
        System.out.println("^^^^^^^^^^^^^^^^^^^^^^^main activity on destroy^^^^^^^^^^&&&&&&&&&");
        super.onDestroy();
    }
    @Override
    protected void onPause() {
        super.onPause();
        System.out.println("it is on PAUSE---------------->>>");

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        System.out.println("it is on restart---------------->>>");

    }

    @Override
    protected void onResume() {
        super.onResume();
        System.out.println("it is on resume---------------->>>");

    }

    @Override
    protected void onStart() {
        super.onStart();
        System.out.println("it is on start---------------->>>");
        // onStart runs after onCreate and again each time the screen returns to view, for example
        // when coming back from input method settings. If the keyboard is not enabled, the
        // selector's prompt is shown; if it is enabled but not the default, the picker opens.
        if (!isMykeyboardIsSelected()) {
            imeSelector.startSlecting();
        }
        else {
            if(!isThisKeyboardSetAsDefaultIME()) {
                if (isMykeyboardIsSelected()) {
                    startDefaultImePicker();
                    startDefaultImePicker();
                }
            }
        }


    }

    /**
     * Writes the four current stat lists into the stats field, one label and value per line.
     */
    public void reset_onClick(View view) {
        String stats=" pred without clue: "+Util.predWithoutClue.toString() +"\npred with clue: "+Util.predWithClue.toString() +"\ncorr with clue: "+Util.corrWithClue.toString()+"\npred but not taken: "+Util.predictedButNotTaken.toString()+"\n";
        ((EditText) findViewById(R.id.editText3)).setText(stats);

        // Until Util.isStartedShobdoKon is set, the lists may still be loading, so the user is
        // asked to refresh later.
        if(!Util.isStartedShobdoKon)
            Toast.makeText(this,"Stats are loading. Tap Refresh after a while.",Toast.LENGTH_SHORT).show();
    }

    /**
     * Called from onCreate and onStart, with the same null guard as btn_select_onClick.
     */
    public void startDefaultImePicker(){
        if(imeManager!=null){
            imeManager.showInputMethodPicker();
        }
        else {
            System.out.println("show default IME error----------->>");
        }
    }

}
