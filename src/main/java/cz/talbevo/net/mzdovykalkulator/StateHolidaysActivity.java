/*
 * Shows one year's public holidays. A toolbar spinner offers the years 2021 to 2030, and each
 * selection replaces the container with a fragment that lists every holiday name beside its
 * weekday and date. The activity preselects the current year when it is in that list. Dates come
 * from a shared static table, whose rows 1 and 2 are refilled for each year from PublicHolidays.
 * The fragment writes the chosen year into every row, so these static arrays are state shared
 * between the activity and each fragment instance.
 */
package cz.talbevo.net.mzdovykalkulator;

import android.app.Fragment;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.ThemedSpinnerAdapter;
import androidx.appcompat.widget.Toolbar;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

public class StateHolidaysActivity extends AppCompatActivity {

    /**
     * First year of the list. newInstance turns a 1-based spinner section back into a year with
     * it, so position 0 gives section 1 and 1 + 2021 - 1 = 2021.
     */
    private static final int POCATECNY_ROK = 2021;
    /**
     * Row count. It must match the rows of data_svatku, the length of the holidayNameArray
     * resource and the 13 pairs of text views looked up in the fragment.
     */
    private static final int POCET_SVATKU = 13;
    private static final String STATE_SELECTED_NAVIGATION_ITEM = "selected_navigation_item_rok_svatku";

    /**
     * Both arrays must stay index-aligned and consecutive from POCATECNY_ROK, because the spinner
     * shows the text while the year is rebuilt from the position alone.
     */
    private static final int[] ROK_SVATKU = {2021, 2022, 2023, 2024, 2025, 2026, 2027, 2028, 2029, 2030};
    private static final String[] ROK_SVATKU_TEXT = {"2021", "2022", "2023", "2024", "2025", "2026", "2027", "2028", "2029", "2030"};
    /**
     * Indexed by Calendar.DAY_OF_WEEK - 1, so the weekDaysArray resource must start with Sunday.
     */
    protected static String[] day_Name = new String[7];
    protected static String[] holiday_Name = new String[POCET_SVATKU];
    /**
     * Each row is {year, month 1–12, day}. The year slot is overwritten on every render, and the
     * zero rows 1 and 2 are replaced by computed arrays.
     */
    protected static int[][] data_svatku = {
            {0, 1, 1},
            {0, 0, 0},
            {0, 0, 0},
            {0, 5, 1},
            {0, 5, 8},
            {0, 7, 5},
            {0, 7, 6},
            {0, 9, 28},
            {0, 10, 28},
            {0, 11, 17},
            {0, 12, 24},
            {0, 12, 25},
            {0, 12, 26}
    };
    /**
     * Once assigned into data_svatku these arrays share storage with rows 2 and 1, so writing the
     * year into those rows writes into them as well.
     */
    protected static int[] velikonocniPondeli = {0, 0, 0};
    protected static int[] velkyPatek = {0, 0, 0};
    private TextView title;
    /**
     * Spinner index of the shown year. It stays 0 (2021) when the current year is outside
     * 2021–2030.
     */
    private int pos = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_state_holidays);

        // nastavení aktuálního roku jako výchozí
        Calendar kalendar = Calendar.getInstance();
        int aktualniRok = kalendar.get(Calendar.YEAR);
        // For example, with a current year of 2024 the loop stops at i = 3.
        for (int i = 0; i < ROK_SVATKU.length; i++) {
            if (ROK_SVATKU[i] == aktualniRok) {
                pos = i;
                break;
            }
        }

        // Loaded before any fragment is created, because fragments read these static arrays
        // directly.
        day_Name = getResources().getStringArray(R.array.weekDaysArray);
        holiday_Name = getResources().getStringArray(R.array.holidayNameArray);

        // Toolbar start
        Toolbar toolbar = findViewById(R.id.toolbar2);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setDisplayShowTitleEnabled(false);
            }
        }

        title = findViewById(R.id.section_label);

        // Toolbar spinner start
        Spinner spinner = findViewById(R.id.spinner);
        if (toolbar != null && spinner != null) {
            spinner.setAdapter(new MyAdapter(toolbar.getContext(), ROK_SVATKU_TEXT));
            // The selection is set before the listener is attached. The first fragment then comes
            // from the selection the spinner reports once the listener is in place.
            spinner.setSelection(pos);
        }

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Adds 1 because newInstance subtracts 1 when turning the section into a year.
                getFragmentManager().beginTransaction().replace(R.id.containerholiday, PlaceholderFragment.newInstance(position + 1)).commit();
                pos = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    public static class PlaceholderFragment extends Fragment {

        /**
         * The stored value is the year itself, not the section number.
         */
        private static final String ARG_SECTION_NUMBER = "section_number";

        Locale locale = Locale.getDefault();

        /**
         * Column 0 holds the holiday name, column 1 the weekday and date.
         */
        private TextView[][] tv = new TextView[POCET_SVATKU][2];

        public static PlaceholderFragment newInstance(int sectionNumber) {
            PlaceholderFragment fragment = new PlaceholderFragment();
            Bundle args = new Bundle();
            // For example, position 3 gives section 4, which is stored as 4 + 2021 - 1 = 2024.
            args.putInt(ARG_SECTION_NUMBER, sectionNumber + POCATECNY_ROK - 1);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.fragment_state_holidays, container, false);

            Context context = getContext();
            // [POCET_SVATKU][2]
            //0
            tv[0][0] = rootView.findViewById(R.id.vys_0_a);
            tv[1][0] = rootView.findViewById(R.id.vys_1_a);
            tv[2][0] = rootView.findViewById(R.id.vys_2_a);
            tv[3][0] = rootView.findViewById(R.id.vys_3_a);
            tv[4][0] = rootView.findViewById(R.id.vys_4_a);
            tv[5][0] = rootView.findViewById(R.id.vys_5_a);
            tv[6][0] = rootView.findViewById(R.id.vys_6_a);
            tv[7][0] = rootView.findViewById(R.id.vys_7_a);
            tv[8][0] = rootView.findViewById(R.id.vys_8_a);
            tv[9][0] = rootView.findViewById(R.id.vys_9_a);
            //10
            tv[10][0] = rootView.findViewById(R.id.vys_10_a);
            tv[11][0] = rootView.findViewById(R.id.vys_11_a);
            tv[12][0] = rootView.findViewById(R.id.vys_12_a);

            //0 b
            tv[0][1] = rootView.findViewById(R.id.vys_0_b);
            tv[1][1] = rootView.findViewById(R.id.vys_1_b);
            tv[2][1] = rootView.findViewById(R.id.vys_2_b);
            tv[3][1] = rootView.findViewById(R.id.vys_3_b);
            tv[4][1] = rootView.findViewById(R.id.vys_4_b);
            tv[5][1] = rootView.findViewById(R.id.vys_5_b);
            tv[6][1] = rootView.findViewById(R.id.vys_6_b);
            tv[7][1] = rootView.findViewById(R.id.vys_7_b);
            tv[8][1] = rootView.findViewById(R.id.vys_8_b);
            tv[9][1] = rootView.findViewById(R.id.vys_9_b);
            //10 b
            tv[10][1] = rootView.findViewById(R.id.vys_10_b);
            tv[11][1] = rootView.findViewById(R.id.vys_11_b);
            tv[12][1] = rootView.findViewById(R.id.vys_12_b);

            // Recomputed on each view creation, so the shared static rows always reflect the most
            // recently created fragment's year.
            velikonocniPondeli = PublicHolidays.velikonocniPondeli(getArguments().getInt(ARG_SECTION_NUMBER));
            velkyPatek = PublicHolidays.velkyPatek(getArguments().getInt(ARG_SECTION_NUMBER));
            // Replaces the row references rather than copying values, so the year written at the
            // year-filling step lands in the returned arrays.
            data_svatku[1] = velkyPatek;
            data_svatku[2] = velikonocniPondeli;
            for (int x = 0; x < POCET_SVATKU; x++) {
                tv[x][0].setText(holiday_Name[x]);
                // The year must be set before the weekday lookup, since only month and day are
                // fixed in the table.
                data_svatku[x][0] = getArguments().getInt(ARG_SECTION_NUMBER);

                String dateAll;
                int denvtydnuInt = getDayOfTheWeekInt(data_svatku[x][0], data_svatku[x][1], data_svatku[x][2]);
                // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting 1 yields a 0–6
                // array index.
                dateAll = day_Name[denvtydnuInt - 1] + " \n";
                dateAll = dateAll + getDateAllString(data_svatku[x][0], data_svatku[x][1], data_svatku[x][2]);
                tv[x][1].setText(dateAll);
                // zvýraznění svátků připadajících na sobotu nebo neděli
                if (denvtydnuInt == 1 || denvtydnuInt == 7) {
                    tv[x][1].setTextColor(getResources().getColor(R.color.central_light, context.getTheme()));
                }
            }
            return rootView;
        }

        private String getDateAllString(int rok, int mesic, int den) {
            // Ignores the year and gives day then month, for example 28 and 9 become "28. 9. ".
            return Integer.toString(den) + ". " + Integer.toString(mesic) + ". ";
        }

        private int getDayOfTheWeekInt(int rok, int mesic, int den) {
            // mesic 1 až 12, den 1 až 31
            Calendar cal = new GregorianCalendar(locale);
            // Calendar months are zero-based, so 28 September 2021 is set as (2021, 8, 28).
            cal.set(rok, mesic - 1, den);
            return cal.get(Calendar.DAY_OF_WEEK);
        }
    }

    private static class MyAdapter extends ArrayAdapter<String>
            implements ThemedSpinnerAdapter {
        /**
         * Supplies the inflater and theme for the drop-down list, built from the toolbar context
         * given to the constructor.
         */
        private final Helper mDropDownHelper;

        MyAdapter(Context context, String[] objects) {
            super(context, android.R.layout.simple_list_item_1, objects);
            mDropDownHelper = new Helper(context);
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            View view;
            // Reuses a recycled row when the spinner offers one and inflates a new row only
            // otherwise.
            if (convertView == null) {
                // Inflate the drop down using the helper's LayoutInflater
                LayoutInflater inflater = mDropDownHelper.getDropDownViewInflater();
                view = inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
            } else {
                view = convertView;
            }
            TextView textView = view.findViewById(android.R.id.text1);
            textView.setText(getItem(position));
            return view;
        }

        @Override
        public Resources.Theme getDropDownViewTheme() {
            return mDropDownHelper.getDropDownViewTheme();
        }

        @Override
        public void setDropDownViewTheme(Resources.Theme theme) {
            mDropDownHelper.setDropDownViewTheme(theme);
        }
    }
}
