/*
 * Shows the computed net-wage breakdown as a Fragment. onCreateView inflates the result layout,
 * binds fifteen label/value row pairs, a headline figure and a warning row, and fills them from
 * the static arrays MainActivity.vysledekZahlavi and MainActivity.vysledekCista. Those arrays,
 * WageCalculation.minimumMzda and MainActivity.brigada must already hold the current calculation
 * when the view is created, because they are read only there and never refreshed in onPause or
 * onResume. Element 7 of the value array decides whether anything is shown at all and whether the
 * below-minimum warning row appears.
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

public class NettoActivity extends Fragment
{
    /**
     * Headline view showing the same figure as row 0 (vysledekCista[0]); it is hidden together
     * with the row block when the display threshold is not met.
     */
    private TextView textViewC;

    /**
     * Row label views, each paired with the _b value view of the same number, so adding a row
     * means adding both fields, both findViewById calls and both setText calls.
     */
    private TextView textZahlavi_0;
    private TextView textZahlavi_1;
    private TextView textZahlavi_2;
    private TextView textZahlavi_3;
    private TextView textZahlavi_4;
    private TextView textZahlavi_5;
    private TextView textZahlavi_6;
    private TextView textZahlavi_7;
    private TextView textZahlavi_8;
    private TextView textZahlavi_9;
    private TextView textZahlavi_10;
    private TextView textZahlavi_11;
    private TextView textZahlavi_12;
    /**
     * Rows 19 and 20 take their labels from vysledekZahlavi[13] and [14] but their values from
     * vysledekCista[19] and [20], so the label array and the value array are indexed differently
     * for these two rows.
     */
    private TextView textZahlavi_19;
    private TextView textZahlavi_20;

    private TextView textZahlavi_0_b;
    private TextView textZahlavi_1_b;
    private TextView textZahlavi_2_b;
    private TextView textZahlavi_3_b;
    private TextView textZahlavi_4_b;
    private TextView textZahlavi_5_b;
    private TextView textZahlavi_6_b;
    private TextView textZahlavi_7_b;
    private TextView textZahlavi_8_b;
    private TextView textZahlavi_9_b;
    private TextView textZahlavi_10_b;
    private TextView textZahlavi_11_b;
    private TextView textZahlavi_12_b;
    private TextView textZahlavi_19_b;
    private TextView textZahlavi_20_b;

    private TextView textZahlavi_war_1;
    private TextView textZahlavi_war_1_b;

    /**
     * Container of all result rows, switched between VISIBLE and GONE as one unit, so no single
     * row is hidden on its own.
     */
    private LinearLayout layout;
    /**
     * Warning row that states the minimum wage; it is made visible only when results are shown and
     * the wage check below fails.
     */
    private LinearLayout layoutWar;

    /**
     * Display threshold compared against vysledekCista[7]: results appear only when that element
     * is strictly greater, so a value of exactly 99 keeps them hidden.
     */
    private int minimumProZobrazeni = 99;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment machinery attaches the returned view to
        // container itself.
        View view = inflater.inflate(R.layout.result, container, false);

        textViewC = view.findViewById(R.id.hruba_cista);

        layout = view.findViewById(R.id.vysl_lines);
        layoutWar = view.findViewById(R.id.war_1);

        textZahlavi_war_1 = view.findViewById(R.id.war_1_a);
        textZahlavi_war_1_b = view.findViewById(R.id.war_1_b);

        textZahlavi_war_1.setText(getString(R.string.war_minimum_gross_wage));
        // NumberFormat.getInstance() groups digits by the default locale, so the minimum wage
        // reads "15,200" under US English. It is also the threshold of the warning check below.
        textZahlavi_war_1_b.setText(NumberFormat.getInstance().format(WageCalculation.minimumMzda) + " ");

        //nazvy kategorii
        textZahlavi_0 = view.findViewById(R.id.vys_0_a);
        textZahlavi_1 = view.findViewById(R.id.vys_1_a);
        textZahlavi_2 = view.findViewById(R.id.vys_2_a);
        textZahlavi_3 = view.findViewById(R.id.vys_3_a);
        textZahlavi_4 = view.findViewById(R.id.vys_4_a);
        textZahlavi_5 = view.findViewById(R.id.vys_5_a);
        textZahlavi_6 = view.findViewById(R.id.vys_6_a);
        textZahlavi_7 = view.findViewById(R.id.vys_7_a);
        textZahlavi_8 = view.findViewById(R.id.vys_8_a);
        textZahlavi_9 = view.findViewById(R.id.vys_9_a);
        textZahlavi_10 = view.findViewById(R.id.vys_10_a);
        textZahlavi_11 = view.findViewById(R.id.vys_11_a);
        textZahlavi_12 = view.findViewById(R.id.vys_12_a);
        textZahlavi_19 = view.findViewById(R.id.vys_19_a);
        textZahlavi_20 = view.findViewById(R.id.vys_20_a);

        //vyslendky
        textZahlavi_0_b = view.findViewById(R.id.vys_0_b);
        textZahlavi_1_b = view.findViewById(R.id.vys_1_b);
        textZahlavi_2_b = view.findViewById(R.id.vys_2_b);
        textZahlavi_3_b = view.findViewById(R.id.vys_3_b);
        textZahlavi_4_b = view.findViewById(R.id.vys_4_b);
        textZahlavi_5_b = view.findViewById(R.id.vys_5_b);
        textZahlavi_6_b = view.findViewById(R.id.vys_6_b);
        textZahlavi_7_b = view.findViewById(R.id.vys_7_b);
        textZahlavi_8_b = view.findViewById(R.id.vys_8_b);
        textZahlavi_9_b = view.findViewById(R.id.vys_9_b);
        textZahlavi_10_b = view.findViewById(R.id.vys_10_b);
        textZahlavi_11_b = view.findViewById(R.id.vys_11_b);
        textZahlavi_12_b = view.findViewById(R.id.vys_12_b);
        textZahlavi_19_b = view.findViewById(R.id.vys_19_b);
        textZahlavi_20_b = view.findViewById(R.id.vys_20_b);

        // Example: with vysledekCista[7] = 99 both the headline and the rows are hidden; at 100
        // they appear, and the warning row then depends on the minimum-wage check below.
        if (MainActivity.vysledekCista[7] > minimumProZobrazeni) //results shown only above the display minimum
        {
            textViewC.setText(NumberFormat.getInstance().format(MainActivity.vysledekCista[0]));
            textViewC.setVisibility(View.VISIBLE);
            // The warning needs both conditions, element 7 below WageCalculation.minimumMzda and
            // brigada false; with brigada true the warning stays hidden however low the value is.
            if(MainActivity.vysledekCista[7] < WageCalculation.minimumMzda && !MainActivity.brigada) //showing warning
            {
                layoutWar.setVisibility(View.VISIBLE);
            }
            else
            {
                layoutWar.setVisibility(View.GONE);
            }
            layout.setVisibility(View.VISIBLE);
        }
        else
        {
            textViewC.setVisibility(View.GONE);
            layout.setVisibility(View.GONE);
        }

        //nazvy kategorii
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

        // Each value is formatted with the default-locale NumberFormat and followed by a space,
        // matching the minimum-wage text in the warning row.
        textZahlavi_0_b.setText(NumberFormat.getInstance().format(MainActivity.vysledekCista[0]) + " ");
        textZahlavi_1_b.setText(NumberFormat.getInstance().format(MainActivity.vysledekCista[1]) + " ");
        textZahlavi_2_b.setText(NumberFormat.getInstance().format(MainActivity.vysledekCista[2]) + " ");
        textZahlavi_3_b.setText(NumberFormat.getInstance().format(MainActivity.vysledekCista[3]) + " ");
        textZahlavi_4_b.setText(NumberFormat.getInstance().format(MainActivity.vysledekCista[4]) + " ");
        textZahlavi_5_b.setText(NumberFormat.getInstance().format(MainActivity.vysledekCista[5]) + " ");
        textZahlavi_6_b.setText(NumberFormat.getInstance().format(MainActivity.vysledekCista[6]) + " ");
        textZahlavi_7_b.setText(NumberFormat.getInstance().format(MainActivity.vysledekCista[7]) + " ");
        textZahlavi_8_b.setText(NumberFormat.getInstance().format(MainActivity.vysledekCista[8]) + " ");
        textZahlavi_9_b.setText(NumberFormat.getInstance().format(MainActivity.vysledekCista[9]) + " ");
        textZahlavi_10_b.setText(NumberFormat.getInstance().format(MainActivity.vysledekCista[10]) + " ");
        textZahlavi_11_b.setText(NumberFormat.getInstance().format(MainActivity.vysledekCista[11]) + " ");
        textZahlavi_12_b.setText(NumberFormat.getInstance().format(MainActivity.vysledekCista[12]) + " ");
        textZahlavi_19_b.setText(NumberFormat.getInstance().format(MainActivity.vysledekCista[19]) + " ");
        textZahlavi_20_b.setText(NumberFormat.getInstance().format(MainActivity.vysledekCista[20]) + " ");

        return view;
    }

    /**
     * Only delegates to the superclass; the figures are not re-read on pause or resume, so new
     * results appear only when a new view is created.
     */
    @Override
    public void onPause()
    {
        super.onPause();
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }
}
