package cz.talbevo.net.mzdovykalkulator;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.app.NavUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

/**
 * The public holidays screen, opened from the main screen, and PublicHolidays' Easter rules.
 */
@RunWith(RobolectricTestRunner.class)
public class StateHolidaysTest {

    @Test
    public void holidaysOfAYearOpenFromTheMainScreen() {
        MainActivity main = MainActivityTest.start();
        shadowOf(main).clickMenuItem(R.id.action_holidays);
        Intent intent = shadowOf(main).getNextStartedActivity();
        StateHolidaysActivity holidays = Robolectric.buildActivity(StateHolidaysActivity.class, intent).setup().get();
        shadowOf(getMainLooper()).idle();

        Spinner spinner = holidays.findViewById(R.id.spinner);
        assertEquals(String.valueOf(Calendar.getInstance().get(Calendar.YEAR)), spinner.getSelectedItem());
        assertEquals("Den obnovy samostatného českého státu, Nový rok",
                ((TextView) holidays.findViewById(R.id.vys_0_a)).getText().toString());

        spinner.setSelection(3);
        shadowOf(getMainLooper()).idle();
        assertEquals("Pátek \n29. 3. ", ((TextView) holidays.findViewById(R.id.vys_1_b)).getText().toString());
        assertEquals("Pondělí \n1. 4. ", ((TextView) holidays.findViewById(R.id.vys_2_b)).getText().toString());
        TextView saturday = holidays.findViewById(R.id.vys_6_b);
        assertEquals("Sobota \n6. 7. ", saturday.getText().toString());
        assertEquals(holidays.getColor(R.color.central_light), saturday.getCurrentTextColor());
        TextView wednesday = holidays.findViewById(R.id.vys_3_b);
        assertTrue(wednesday.getCurrentTextColor() != holidays.getColor(R.color.central_light));

        // Up goes to the parent that the manifest names (Robolectric does not carry navigateUpTo out)
        assertTrue(shadowOf(holidays).clickMenuItem(android.R.id.home));
        assertEquals(MainActivity.class.getName(), NavUtils.getParentActivityName(holidays));
    }

    @Test
    public void easterRollsOverMonthEnds() {
        assertArrayEquals(new int[]{2024, 4, 1}, PublicHolidays.velikonocniPondeli(2024));
        assertArrayEquals(new int[]{2024, 3, 29}, PublicHolidays.velkyPatek(2024));
        assertArrayEquals(new int[]{2029, 3, 30}, PublicHolidays.velkyPatek(2029));
        assertArrayEquals(new int[]{2029, 4, 2}, PublicHolidays.velikonocniPondeli(2029));
        assertArrayEquals(new int[]{0, 0, 0}, PublicHolidays.velikonocniPondeli(1582));
        assertArrayEquals(new int[]{0, 0, 0}, PublicHolidays.velkyPatek(1582));
    }
}
