package cz.talbevo.net.mzdovykalkulator;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * What the main screen does, each case started from MainActivity as the app starts.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;

    static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void type(int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
        shadowOf(getMainLooper()).idle();
    }

    private void show(int screen) {
        ((Spinner) activity.findViewById(R.id.spinner)).setSelection(screen);
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void startRestoresSavedModeAndLastInput() {
        prefs().edit().putBoolean("count", true).putString("price_hour", "300").putString("hours", "40").commit();
        activity = start();
        assertTrue(MainActivity.vypocetActiv);
        assertEquals(View.GONE, activity.findViewById(R.id.input).getVisibility());
        assertEquals("300", text(R.id.input_mzda_hodina));
        assertEquals("12,000", text(R.id.input_sum));
        assertEquals("10,680", text(R.id.result_netto));
    }

    @Test
    public void sumModeShowsSumNetAndGross() {
        // above 10 000 the rules of full employment apply
        prefs().edit().putString("edit_sum", "25000").commit();
        activity = start();
        assertEquals("25000", text(R.id.input));
        assertEquals("25,000", text(R.id.input_sum));
        assertEquals("20,820", text(R.id.result_netto));
        int brutto = Integer.parseInt(text(R.id.result_brutto).replace(",", ""));
        assertEquals(25000, WageCalculation.cistaMzda(brutto, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0)[0]);

        type(R.id.input, "5000");
        assertEquals("5,000", text(R.id.input_sum));
        assertEquals("5,000", text(R.id.result_netto));
        assertEquals("5,000", text(R.id.result_brutto));

        type(R.id.input, "50");
        assertEquals("", text(R.id.input_sum));
        assertEquals("", text(R.id.result_netto));
        assertEquals("", text(R.id.result_brutto));
    }

    @Test
    public void hourlyModeMultipliesRateByHours() {
        prefs().edit().putBoolean("count", true).commit();
        activity = start();
        // a rate alone counts as one hour
        type(R.id.input_mzda_hodina, "150");
        assertEquals("150", text(R.id.input_sum));
        type(R.id.input_hodiny, "8");
        assertEquals("1,200", text(R.id.input_sum));
        assertEquals("1,200", text(R.id.result_netto));
        assertEquals("1,200", text(R.id.result_brutto));
        // a rate cut to one digit clears the sum and the results of the old rate
        type(R.id.input_mzda_hodina, "15");
        assertEquals("120", text(R.id.result_netto));
        type(R.id.input_mzda_hodina, "1");
        assertEquals("", text(R.id.input_sum));
        assertEquals("", text(R.id.result_netto));
    }

    @Test
    public void tappingModeSavesItAndRestartsInTheOtherMode() {
        activity = start();
        assertEquals(activity.getString(R.string.string_suma), text(R.id.vypocet));
        activity.findViewById(R.id.vypocet).performClick();

        assertTrue(activity.isFinishing());
        Intent restart = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue(SettingsManager.getSharPrefsCount(activity));
        activity = start();
        assertEquals(activity.getString(R.string.string_vypocet), text(R.id.vypocet));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.input_mzda_hodina).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.input).getVisibility());
    }

    @Test
    public void menuDeletesAndAppendsThousands() {
        activity = start();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertNotNull(toolbar.getMenu().findItem(R.id.action_delete));
        assertNotNull(toolbar.getMenu().findItem(R.id.action_thousands));
        activity.findViewById(R.id.input).requestFocus();

        type(R.id.input, "1234");
        shadowOf(activity).clickMenuItem(R.id.action_thousands);
        assertEquals("1234000", text(R.id.input));
        shadowOf(activity).clickMenuItem(R.id.action_thousands);
        assertEquals("1234000", text(R.id.input));

        shadowOf(activity).clickMenuItem(R.id.action_delete);
        assertEquals("", text(R.id.input));
        assertEquals("", text(R.id.result_netto));
    }

    @Test
    public void rateTakesThousandsOnlyAtOneOrTwoDigits() {
        prefs().edit().putBoolean("count", true).commit();
        activity = start();
        activity.findViewById(R.id.input_mzda_hodina).requestFocus();
        type(R.id.input_mzda_hodina, "99");
        shadowOf(activity).clickMenuItem(R.id.action_thousands);
        assertEquals("99000", text(R.id.input_mzda_hodina));
        type(R.id.input_mzda_hodina, "100");
        shadowOf(activity).clickMenuItem(R.id.action_thousands);
        assertEquals("100", text(R.id.input_mzda_hodina));
    }

    @Test
    public void summaryListsActiveSettings() {
        activity = start();
        assertEquals("Sleva na poplatníka\n", text(R.id.show_settings));

        prefs().edit().putBoolean("sleva_poplatnik", false).commit();
        activity = start();
        assertEquals("- - -", text(R.id.show_settings));
    }

    @Test
    public void breakdownScreensShowTheLastResults() {
        activity = start();
        type(R.id.input, "25000");

        show(1);
        assertEquals("20,820", text(R.id.hruba_cista));
        assertEquals("Čistá mzda", text(R.id.vys_0_a));
        assertEquals("1,625 ", text(R.id.vys_1_b));
        assertEquals("25,000 ", text(R.id.vys_7_b));
        assertEquals("Základ daně (zaokrouhlený)", text(R.id.vys_20_a));
        assertEquals(View.GONE, activity.findViewById(R.id.war_1).getVisibility());

        show(2);
        int brutto = MainActivity.vysledekHruba[7];
        assertTrue(brutto > 25000);
        assertEquals(String.format("%,d", brutto), text(R.id.hruba_cista));
        assertEquals("25,000 ", text(R.id.vys_0_b));

        show(0);
        type(R.id.input, "50");
        show(1);
        assertEquals(View.GONE, activity.findViewById(R.id.hruba_cista).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.vysl_lines).getVisibility());
    }
}
