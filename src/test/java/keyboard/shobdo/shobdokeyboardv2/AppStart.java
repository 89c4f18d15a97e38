package keyboard.shobdo.shobdokeyboardv2;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.inputmethodservice.InputMethodService;
import android.os.Looper;
import android.provider.Settings;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethod;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import keyboard.shobdo.shobdokeyboardv2.activities.MainActivity;
import keyboard.shobdo.shobdokeyboardv2.algo.predictor.Corrector;
import keyboard.shobdo.shobdokeyboardv2.algo.predictor.ForBabluTest;
import keyboard.shobdo.shobdokeyboardv2.customkeyboard.SoftKeyboard;

/**
 * The app's start under Robolectric, its host here (README: mvn test -Dtest=AppStart): opens the
 * home screen, starts the keyboard service, hands it a text field as the framework does, types on
 * it and prints what the field and the suggestion bar show.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    private SoftKeyboard ime;
    private EditText field;
    private LinearLayout bar;

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String id = app.getPackageName() + "/.customkeyboard.SoftKeyboard";
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_INPUT_METHODS, id);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, id);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println("Home screen: " + home.getSupportActionBar().getTitle());

        ime = Robolectric.buildService(SoftKeyboard.class).create().get();
        // The engine's loader thread reads the words that corrections need.
        ForBabluTest.waitFor(() -> Corrector.correctorEng.corDat.getStatToWrite().size() < 50);
        ime.onCreateInputView();
        bar = (LinearLayout) ime.onCreateCandidatesView();
        // The framework's show request, which needs a window Robolectric doesn't make.
        ReflectionHelpers.setField(InputMethodService.class, ime, "mShowInputRequested", true);
        field = new EditText(app);
        EditorInfo info = new EditorInfo();
        ((InputMethod) ime.onCreateInputMethodInterface()).startInput(field.onCreateInputConnection(info), info);
        ime.onStartInputView(info, false);

        type("Hello wprld");
        tapFirstSuggestion();
        type("how are ");
        tapFirstSuggestion();
        key(-3);
        type("ami bhalO achi.");

        // Send posts the counters to the stats server (-Dshobdo.stats.url: README).
        home.btn_send_onClick(null);
        for (int i = 0; i < 200 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("Send: " + ShadowToast.getTextOfLatestToast());
    }

    private void key(int code) {
        ime.onPress(code);
        ime.onKey(code, new int[]{code});
        ime.onRelease(code);
    }

    private void type(String keys) {
        for (char c : keys.toCharArray()) {
            // Capitals through the shift key.
            if (Character.isUpperCase(c)) {
                key(-1);
            }
            key(Character.toLowerCase(c));
        }
        show("typed \"" + keys + "\"");
    }

    private void tapFirstSuggestion() {
        String word = ((TextView) bar.getChildAt(0)).getText().toString();
        bar.getChildAt(0).performClick();
        show("tapped \"" + word + "\"");
    }

    private void show(String what) {
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < bar.getChildCount(); i++) {
            shown.append(" [").append(((TextView) bar.getChildAt(i)).getText()).append("]");
        }
        System.out.println(what + "  field: \"" + field.getText() + "\"  suggestion bar:" + shown);
    }
}
