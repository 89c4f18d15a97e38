package keyboard.shobdo.shobdokeyboardv2.activities;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import keyboard.shobdo.shobdokeyboardv2.R;

/**
 * The five check boxes of res/xml/preferences.xml, stored in the default SharedPreferences where
 * MainActivity.setSharedSettings reads them.
 */
public class SettingsActivity extends PreferenceActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences);
    }
}
