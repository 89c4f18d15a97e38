/*
 * Activity that only inflates the activity_imepicker_default layout when created; it keeps no
 * state and has no other behaviour.
 */
package keyboard.shobdo.android.inputmethodcommon;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import keyboard.shobdo.shobdokeyboardv2.R;

public class IMEpickerDefault extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_imepicker_default);
    }
}
