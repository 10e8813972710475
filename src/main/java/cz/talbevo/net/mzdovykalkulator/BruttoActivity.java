/*
 * Fragment that shows the result of a gross-wage calculation, which it reads from static arrays on
 * MainActivity (vysledekCista, vysledekHruba, vysledekZahlavi) and from
 * WageCalculation.minimumMzda. It inflates the result layout, fills every label and amount, and
 * then chooses what to show: the large figure and the result lines appear only when the net value
 * at index 7 reaches a display threshold. A warning row appears when the gross figure falls below
 * the minimum wage. Those arrays must already be filled before the view is created, because the
 * values are read only once, in onCreateView.
 */
package cz.talbevo.net.mzdovykalkulator;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.text.NumberFormat;

/**
 * Holds no result data of its own. Every value comes from static fields on other classes, so the
 * screen only reflects a change once its view is created again.
 */
public class BruttoActivity extends Fragment {
    private TextView textViewH;
    private TextView textZahlavi_war_1;
    private TextView textZahlavi_war_1_b;
    /**
     * The views numbered 19 and 20 take label slots 13 and 14 from vysledekZahlavi, but their
     * amounts come from indices 19 and 20 of vysledekHruba.
     */
    private TextView textZahlavi_0, textZahlavi_1, textZahlavi_2, textZahlavi_3, textZahlavi_4, textZahlavi_5, textZahlavi_6, textZahlavi_7, textZahlavi_8, textZahlavi_9, textZahlavi_10, textZahlavi_11, textZahlavi_12, textZahlavi_19, textZahlavi_20;
    private TextView textZahlavi_0_b, textZahlavi_1_b, textZahlavi_2_b, textZahlavi_3_b, textZahlavi_4_b, textZahlavi_5_b, textZahlavi_6_b, textZahlavi_7_b, textZahlavi_8_b, textZahlavi_9_b, textZahlavi_10_b, textZahlavi_11_b, textZahlavi_12_b, textZahlavi_19_b, textZahlavi_20_b;
    private LinearLayout layout;
    private LinearLayout layoutWar;
    /**
     * Lower bound, inclusive, for vysledekCista[7]. A net value of 98 hides the results, and 99
     * shows them.
     */
    private int minimumProZobrazeni = 99;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container itself.
        View v = inflater.inflate(R.layout.result, container, false);

        textViewH = v.findViewById(R.id.hruba_cista);
        layout = v.findViewById(R.id.vysl_lines);
        layoutWar = v.findViewById(R.id.war_1);

        // war 1
        textZahlavi_war_1 = v.findViewById(R.id.war_1_a);
        textZahlavi_war_1_b = v.findViewById(R.id.war_1_b);

        textZahlavi_war_1.setText(getString(R.string.war_minimum_gross_wage));
        // The default-locale NumberFormat adds digit grouping, and a trailing space is appended,
        // the same as for the other amount cells.
        textZahlavi_war_1_b.setText(NumberFormat.getInstance().format(WageCalculation.minimumMzda) + " ");

        textZahlavi_0 = v.findViewById(R.id.vys_0_a);
        textZahlavi_1 = v.findViewById(R.id.vys_1_a);
        textZahlavi_2 = v.findViewById(R.id.vys_2_a);
        textZahlavi_3 = v.findViewById(R.id.vys_3_a);
        textZahlavi_4 = v.findViewById(R.id.vys_4_a);
        textZahlavi_5 = v.findViewById(R.id.vys_5_a);
        textZahlavi_6 = v.findViewById(R.id.vys_6_a);
        textZahlavi_7 = v.findViewById(R.id.vys_7_a);
        textZahlavi_8 = v.findViewById(R.id.vys_8_a);
        textZahlavi_9 = v.findViewById(R.id.vys_9_a);
        textZahlavi_10 = v.findViewById(R.id.vys_10_a);
        textZahlavi_11 = v.findViewById(R.id.vys_11_a);
        textZahlavi_12 = v.findViewById(R.id.vys_12_a);
        textZahlavi_19 = v.findViewById(R.id.vys_19_a);
        textZahlavi_20 = v.findViewById(R.id.vys_20_a);

        textZahlavi_0_b = v.findViewById(R.id.vys_0_b);
        textZahlavi_1_b = v.findViewById(R.id.vys_1_b);
        textZahlavi_2_b = v.findViewById(R.id.vys_2_b);
        textZahlavi_3_b = v.findViewById(R.id.vys_3_b);
        textZahlavi_4_b = v.findViewById(R.id.vys_4_b);
        textZahlavi_5_b = v.findViewById(R.id.vys_5_b);
        textZahlavi_6_b = v.findViewById(R.id.vys_6_b);
        textZahlavi_7_b = v.findViewById(R.id.vys_7_b);
        textZahlavi_8_b = v.findViewById(R.id.vys_8_b);
        textZahlavi_9_b = v.findViewById(R.id.vys_9_b);
        textZahlavi_10_b = v.findViewById(R.id.vys_10_b);
        textZahlavi_11_b = v.findViewById(R.id.vys_11_b);
        textZahlavi_12_b = v.findViewById(R.id.vys_12_b);
        textZahlavi_19_b = v.findViewById(R.id.vys_19_b);
        textZahlavi_20_b = v.findViewById(R.id.vys_20_b);

        // Below the display minimum, hide the big number and the result lines
        if ( MainActivity.vysledekCista[7] >= minimumProZobrazeni ) {

            textViewH.setText(NumberFormat.getInstance().format(MainActivity.vysledekHruba[7]));
            textViewH.setVisibility(View.VISIBLE);

            // The warning depends on the gross at index 7 staying under the minimum wage shown in
            // war_1_b. It is never shown when brigada is true.
            if (MainActivity.vysledekHruba[7] < WageCalculation.minimumMzda && MainActivity.brigada == false) {
                layoutWar.setVisibility(View.VISIBLE);
            } else {
                // GONE also frees the row's space, so the result lines move up under the large
                // figure.
                layoutWar.setVisibility(View.GONE);
            }

            layout.setVisibility(View.VISIBLE);

        } else {

            // This branch leaves layoutWar as the inflated layout defines it, because the view is
            // freshly inflated on each onCreateView.
            textViewH.setVisibility(View.GONE);

            layout.setVisibility(View.GONE);
        }

        // Labels and amounts are filled even when their block is hidden, so the hidden views still
        // hold current values.
        textZahlavi_0.setText(MainActivity.vysledekZahlavi[0]);
        textZahlavi_1.setText(MainActivity.vysledekZahlavi[1]);
        textZahlavi_2.setText(MainActivity.vysledekZahlavi[2]);
        textZahlavi_3.setText(MainActivity.vysledekZahlavi[3]);
        textZahlavi_4.setText(MainActivity.vysledekZahlavi[4]);
        textZahlavi_5.setText(MainActivity.vysledekZahlavi[5]);
        textZahlavi_6.setText(MainActivity.vysledekZahlavi[6]);
        textZahlavi_7.setText(MainActivity.vysledekZahlavi[7]);
        textZahlavi_8.setText(MainActivity.vysledekZahlavi[8]);
        textZahlavi_9.setText(MainActivity.vysledekZahlavi[9]);
        textZahlavi_10.setText(MainActivity.vysledekZahlavi[10]);
        textZahlavi_11.setText(MainActivity.vysledekZahlavi[11]);
        textZahlavi_12.setText(MainActivity.vysledekZahlavi[12]);
        textZahlavi_19.setText(MainActivity.vysledekZahlavi[13]);
        textZahlavi_20.setText(MainActivity.vysledekZahlavi[14]);

        // NumberFormat.getInstance() uses the device's default locale. For example, 25000 becomes
        // "25,000" under an English locale and "25 000" under a Czech one.
        textZahlavi_0_b.setText(NumberFormat.getInstance().format(MainActivity.vysledekHruba[0]) + " ");
        textZahlavi_1_b.setText(NumberFormat.getInstance().format(MainActivity.vysledekHruba[1]) + " ");
        textZahlavi_2_b.setText(NumberFormat.getInstance().format(MainActivity.vysledekHruba[2]) + " ");
        textZahlavi_3_b.setText(NumberFormat.getInstance().format(MainActivity.vysledekHruba[3]) + " ");
        textZahlavi_4_b.setText(NumberFormat.getInstance().format(MainActivity.vysledekHruba[4]) + " ");
        textZahlavi_5_b.setText(NumberFormat.getInstance().format(MainActivity.vysledekHruba[5]) + " ");
        textZahlavi_6_b.setText(NumberFormat.getInstance().format(MainActivity.vysledekHruba[6]) + " ");
        textZahlavi_7_b.setText(NumberFormat.getInstance().format(MainActivity.vysledekHruba[7]) + " ");
        textZahlavi_8_b.setText(NumberFormat.getInstance().format(MainActivity.vysledekHruba[8]) + " ");
        textZahlavi_9_b.setText(NumberFormat.getInstance().format(MainActivity.vysledekHruba[9]) + " ");
        textZahlavi_10_b.setText(NumberFormat.getInstance().format(MainActivity.vysledekHruba[10]) + " ");
        textZahlavi_11_b.setText(NumberFormat.getInstance().format(MainActivity.vysledekHruba[11]) + " ");
        textZahlavi_12_b.setText(NumberFormat.getInstance().format(MainActivity.vysledekHruba[12]) + " ");
        // Indices 13 to 18 of vysledekHruba are not shown on this screen. Only 0 to 12, 19 and 20
        // are.
        textZahlavi_19_b.setText(NumberFormat.getInstance().format(MainActivity.vysledekHruba[19]) + " ");
        textZahlavi_20_b.setText(NumberFormat.getInstance().format(MainActivity.vysledekHruba[20]) + " ");

        return v;
    }

    @Override
    public void onPause() {
        // Only calls the superclass. Nothing is saved here, so any new result is picked up only
        // when onCreateView runs again.
        super.onPause();
    }

    @Override
    public void onResume() {
        // Only calls the superclass. The displayed text is not refreshed on resume.
        super.onResume();
    }

}
