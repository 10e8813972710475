package cz.talbevo.net.mzdovykalkulator;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The tax-relief settings screen and SettingsManager's corrections of what it saves.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private final SharedPreferences prefs = MainActivityTest.prefs();

    @Test
    @SuppressWarnings("deprecation")
    public void reliefsSetOnTheScreenApplyBackOnTheMainScreen() {
        MainActivity main = MainActivityTest.start();
        TextView input = main.findViewById(R.id.input);
        input.setText("9000");
        shadowOf(getMainLooper()).idle();
        assertEquals("9,000", ((TextView) main.findViewById(R.id.result_netto)).getText().toString());

        shadowOf(main).clickMenuItem(R.id.action_settings);
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        ((CheckBoxPreference) settings.findPreference("student")).setChecked(true);
        ((EditTextPreference) settings.findPreference("deti")).setText("2");
        shadowOf(main).receiveResult(intent, Activity.RESULT_CANCELED, null);
        shadowOf(getMainLooper()).idle();

        assertEquals("Sleva na poplatníka\nStudent\nPočet dětí\n",
                ((TextView) main.findViewById(R.id.show_settings)).getText().toString());
        assertEquals("11,884", ((TextView) main.findViewById(R.id.result_netto)).getText().toString());
    }

    @Test
    public void carWithoutPriceAndZtpSpouseWithoutSpouseAreSwitchedOffAndSaved() {
        prefs.edit().putBoolean("auto", true).putBoolean("manzel_ztp", true).commit();
        new SettingsManager(RuntimeEnvironment.getApplication());
        assertEquals(0, SettingsManager.settings[7]);
        assertEquals(0, SettingsManager.settings[6]);
        assertFalse(prefs.getBoolean("auto", true));
        assertFalse(prefs.getBoolean("manzel_ztp", true));

        prefs.edit().putBoolean("auto", true).putString("auto_cena", "500000")
                .putBoolean("manzel", true).putBoolean("manzel_ztp", true).commit();
        new SettingsManager(RuntimeEnvironment.getApplication());
        assertEquals(1, SettingsManager.settings[7]);
        assertEquals(500000, SettingsManager.settings[9]);
        assertEquals(1, SettingsManager.settings[6]);
    }

    @Test
    public void ztpChildrenAreCappedAtChildrenAndSaved() {
        prefs.edit().putString("deti", "2").putString("deti_ztp_pocet", "3").commit();
        new SettingsManager(RuntimeEnvironment.getApplication());
        assertEquals(2, SettingsManager.settings[11]);
        assertEquals("2", prefs.getString("deti_ztp_pocet", ""));
    }

    @Test
    public void duchodceIsKeptOnlyForStudentWithoutPoplatnik() {
        prefs.edit().putBoolean("duchodce", true).commit();
        new SettingsManager(RuntimeEnvironment.getApplication());
        assertEquals(0, SettingsManager.settings[3]);
        assertFalse(prefs.getBoolean("duchodce", true));

        prefs.edit().putBoolean("duchodce", true).putBoolean("student", true).commit();
        new SettingsManager(RuntimeEnvironment.getApplication());
        assertEquals(0, SettingsManager.settings[3]);
        assertFalse(prefs.getBoolean("duchodce", true));

        prefs.edit().putBoolean("duchodce", true).putBoolean("sleva_poplatnik", false).commit();
        new SettingsManager(RuntimeEnvironment.getApplication());
        assertEquals(1, SettingsManager.settings[3]);
        assertTrue(prefs.getBoolean("duchodce", false));
    }
}
