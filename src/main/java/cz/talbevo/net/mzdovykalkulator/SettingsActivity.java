package cz.talbevo.net.mzdovykalkulator;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * Tax-relief settings: writes the preferences that SettingsManager reads.
 */
public class SettingsActivity extends PreferenceActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences);
    }
}
