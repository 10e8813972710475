/*
 * Loads the user's tax and deduction choices from the app's default SharedPreferences into the
 * static int array settings, and stores and reads single form values. Constructing the class is
 * what refreshes settings: getSharPrefs reads a boolean for index 0, booleans for indices 2 to 7
 * and numeric strings for indices 8 to 11. It then enforces consistency rules between related
 * entries and writes some corrections back with commit. The static getters and setters don't touch
 * settings, and each opens the default preferences on every call.
 */
package cz.talbevo.net.mzdovykalkulator;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

class SettingsManager
{
    private static final String PREF_POPLATNIK = "sleva_poplatnik";
    private static final String PREF_PART = "part";
    private static final String PREF_COUNT = "count";
    private static final String PREF_EDIT_SUM = "edit_sum";
    private static final String PREF_PRICE_HOUR = "price_hour";
    private static final String PREF_HOURS = "hours";
    private static final String PREF_CASTECNY = "castecny_uvazek";
    private static final String PREF_STUDENT = "student";
    private static final String PREF_DUCHOD = "duchodce";
    private static final String PREF_ZTP = "ztp";
    private static final String PREF_MANZEL = "manzel";
    private static final String PREF_MANZEL_ZTP = "manzel_ztp";
    private static final String PREF_AUTO = "auto";
    private static final String PREF_AUTO_CENA = "auto_cena";
    private static final String PREF_INVALID = "invalidita";
    private static final String PREF_DETI = "deti";
    private static final String PREF_DETI_ZTP_POCET = "deti_ztp_pocet";

    /**
     * Keys in the order of the settings indices, which differs from the declaration order of the
     * constants: PREF_INVALID is index 8 and PREF_AUTO_CENA is index 9. The loops in getSharPrefs
     * rely on this order, with booleans at 0 and 2 to 7 and numeric strings at 8 to 11.
     */
    private static String[] settingsStrings =
            {
                    PREF_POPLATNIK,
                    PREF_CASTECNY,
                    PREF_STUDENT,
                    PREF_DUCHOD,
                    PREF_ZTP,
                    PREF_MANZEL,
                    PREF_MANZEL_ZTP,
                    PREF_AUTO,
                    PREF_INVALID,
                    PREF_AUTO_CENA,
                    PREF_DETI,
                    PREF_DETI_ZTP_POCET
            };

    /**
     * Static and shared by all readers; each new SettingsManager overwrites it in place.
     * getSharPrefs never reads index 1, so it keeps whatever value it already holds.
     */
    static int[] settings = {1,0,0,0,0,0,0,0,0,0,0,0};

    private static int[] defaultSettings = {1,0,0,0,0,0,0,0,0,0,0,0};

    /**
     * Created for its side effect of refreshing the static settings array from preferences.
     */
    SettingsManager(Context context)
    {
        this.getSharPrefs(context);
    }

    private void getSharPrefs(Context context)
    {
        final SharedPreferences sharedPrefSettings = PreferenceManager.getDefaultSharedPreferences(context);

        // A missing key counts as enabled, so a first run starts with settings[0] = 1.
        boolean poplatnik = sharedPrefSettings.getBoolean(settingsStrings[0], true);
        if (poplatnik)
        {
            settings[0] = 1;
        }
        else if(!poplatnik)
        {
            settings[0] = 0;
        }
        else
        {
            settings[0] = defaultSettings[0]; //fallback
        }

        for(int i = 2; i < 8; i++)
        {
            boolean enabled = sharedPrefSettings.getBoolean(settingsStrings[i], false);
            if (enabled)
            {
                settings[i] = 1;
            }
            else if(!enabled)
            {
                settings[i] = 0;
            }
            else
            {
                settings[i] = defaultSettings[i]; //fallback
            }
        }

        for(int i=8; i < settings.length; i++)
        {
            // A missing key yields "0" and an empty string falls back to the default. Any other
            // non-numeric text makes Integer.parseInt throw NumberFormatException out of the
            // constructor.
            String value = sharedPrefSettings.getString(settingsStrings[i], "0");
                if(value.equals("") ||  value == null)
                {
                    settings[i] = defaultSettings[i];//fallback
                }
                else
                {
                    settings[i] = Integer.parseInt(value);
                }
        }

        // Index 9 is cleared only in memory here, while the reverse case below also writes
        // PREF_AUTO false. Example: auto off with price 500 puts 0 in settings[9] and leaves the
        // stored price at 500.
        if (settings[7] == 0 && settings[9] > 0)
        {
            settings[9] = 0;
        }
        if (settings[9] == 0 && settings[7] > 0)
        {
            settings[7] = 0;
            SharedPreferences.Editor sharePrefEditor = sharedPrefSettings.edit();
            sharePrefEditor.putBoolean(PREF_AUTO, false);
            sharePrefEditor.commit();
        }
        if (settings[5] == 0 && settings[6] > 0)
        {
            settings[6] = 0;
            SharedPreferences.Editor sharePrefEditor = sharedPrefSettings.edit();
            sharePrefEditor.putBoolean(PREF_MANZEL_ZTP, false);
            sharePrefEditor.commit();
        }
        // Caps index 11 at index 10 and persists it. For example, 2 in PREF_DETI and 3 in
        // PREF_DETI_ZTP_POCET leave both at 2, stored as the string "2".
        if (settings[10] < settings[11])
        {
            settings[11] = settings[10];
            SharedPreferences.Editor sharePrefEditor = sharedPrefSettings.edit();
            sharePrefEditor.putString(PREF_DETI_ZTP_POCET, Integer.toString(settings[10]));
            sharePrefEditor.commit();
        }
        // Index 3 is kept only when index 2 is set and index 0 is not; in every other case index 3
        // is cleared and PREF_DUCHOD is stored as false. For example, 3=1, 2=1, 0=1 clears it, and
        // 3=1, 2=0 clears it whatever index 0 holds.
        if (settings[3] > 0 && settings[2] > 0)
        {
            if (settings[0] > 0)
            {
                settings[3] = 0;
                SharedPreferences.Editor sharePrefEditor = sharedPrefSettings.edit();
                sharePrefEditor.putBoolean(PREF_DUCHOD, false);
                sharePrefEditor.commit();
            }
        }
        else if (settings[3] > 0)
        {
            settings[3]=0;
            SharedPreferences.Editor sharePrefEditor = sharedPrefSettings.edit();
            sharePrefEditor.putBoolean(PREF_DUCHOD, false);
            sharePrefEditor.commit();
        }
    }

    /**
     * Writes with commit, which stores the value before returning; each setter below does the
     * same.
     */
    static void setSharPrefsPart(Context context, boolean part)
    {
        final SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);

        SharedPreferences.Editor sharePrefEditor = sharedPrefs.edit();
        sharePrefEditor.putBoolean(PREF_PART, part);
        sharePrefEditor.commit();
    }

    /**
     * Returns false when the key has never been written.
     */
    static boolean getSharPrefsPart(Context context)
    {
        final SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);

        return sharedPrefs.getBoolean(PREF_PART, false);
    }

    static void setSharPrefsCount(Context context, boolean count)
    {
        final SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);

        SharedPreferences.Editor sharePrefEditor = sharedPrefs.edit();
        sharePrefEditor.putBoolean(PREF_COUNT, count);
        sharePrefEditor.commit();
    }

    static boolean getSharPrefsCount(Context context)
    {
        final SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);

        return sharedPrefs.getBoolean(PREF_COUNT, false);
    }

    static void setSharPrefsEditSum(Context context, String editSum)
    {
        final SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);

        SharedPreferences.Editor sharePrefEditor = sharedPrefs.edit();
        sharePrefEditor.putString(PREF_EDIT_SUM, editSum);
        sharePrefEditor.commit();
    }

    /**
     * Returns an empty string until setSharPrefsEditSum has stored a value; the price and hours
     * getters below use the same default.
     */
    static String getSharPrefsEditSum(Context context)
    {
        final SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);

        return sharedPrefs.getString(PREF_EDIT_SUM, "");
    }

    static void setSharPrefsPriceHour(Context context, String priceHour)
    {

        final SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);

        SharedPreferences.Editor sharePrefEditor = sharedPrefs.edit();
        sharePrefEditor.putString(PREF_PRICE_HOUR, priceHour);
        sharePrefEditor.commit();
    }

    static String getSharPrefsPriceHour(Context context)
    {
        final SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);

        return sharedPrefs.getString(PREF_PRICE_HOUR, "");
    }

    static void setSharPrefsHours(Context context, String hours)
    {
        final SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);

        SharedPreferences.Editor sharePrefEditor = sharedPrefs.edit();
        sharePrefEditor.putString(PREF_HOURS, hours);
        sharePrefEditor.commit();
    }

    static String getSharPrefsHours(Context context)
    {
        final SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);

        return sharedPrefs.getString(PREF_HOURS, "");
    }
}
