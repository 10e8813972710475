/*
 * Lets the user enter earnings under a work agreement, either as a single sum or as an hourly rate
 * times a number of hours, and shows the resulting gross and net amounts with the list of active
 * settings. The static flag MainActivity.vypocetActiv chooses which input fields are visible, and
 * the button toggles it, stores it and restarts MainActivity. Every edit goes through a text
 * watcher that stores the text in shared preferences, calls pracuj (or inicializace to clear) and
 * then updateAll. pracuj reloads settings, parses the input and hands the amount to brigada, which
 * asks WageCalculation for both result arrays and passes them to the activity. Inputs and result
 * texts live in static fields, so they outlast a single fragment instance.
 */
package cz.talbevo.net.mzdovykalkulator;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.text.NumberFormat;

public class InputDPPActivity extends Fragment {

    /**
     * Held statically so the last typed texts and shown results outlive a fragment rebuilt when
     * the mode button restarts MainActivity; the three input texts are also reloaded from shared
     * preferences in onCreateView.
     */
    private static String textInEdit = "";
    private static String textResultBrutto = "";
    private static String textResultNetto = "";
    private static String textSumaBrigada = "";
    private static String textMzdaZaHodinu = "";
    private static String textPocetHodin = "";

    /**
     * Twenty-one zeroed slots; nulujVysledky clears them in place, while brigada replaces them
     * with the arrays WageCalculation returns.
     */
    private static int[] vysledekCista = {0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0};
    private static int[] vysledekHruba = {0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0};

    /**
     * hrubaZ and cistaZ hold the amount being calculated; the rest are copies of
     * SettingsManager.settings, refreshed by inicializace before every calculation and passed
     * unchanged to WageCalculation.
     */
    private static int hrubaZ = 0;
    private static int cistaZ = 0;
    private static int zkracenaZ = 0;
    private static int narokZ = 1;
    private static int studentZ = 0;
    private static int duchodceZ = 0;
    private static int ztpsZ = 0;
    private static int invaliditaZ = 0;
    private static int detiZ = 0;
    private static int detiZtpZ = 0;
    private static int manzelZ = 0;
    private static int manzelZtpZ = 0;
    private static int autoZ = 0;
    private static int autoCenaZ = 0;
    /**
     * Hours default to 1, so an hourly rate with an empty hours field yields the rate itself as
     * the sum.
     */
    private static int pocetHodin = 1;
    private static int mzdaHodina = 0;

    /**
     * Results are shown only when MainActivity.vysledekCista[7] reaches this value; below it,
     * updateAll blanks and zeroes them.
     */
    private int minimumProZobrazeni = 99;

    MainActivity activity;
    TextView inputSum;
    TextView resultBrutto;
    TextView resultNetto;
    EditText edit;
    TextView textSettings;
    TextView textSettings_title;
    TextView part;
    TextView vypocet;
    EditText mzdaZaHodinu;
    EditText pocetVlozenychHodin;

    private SettingsManager nastaveni;


    /**
     * onCreateView() metoda Activity životního cyklu
     * @param inflater inflater
     * @param container ViewGroup container
     * @param savedInstanceState bundle
     * @return view
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState){

        setHasOptionsMenu(true);

        // activity must be set before inicializace, because inicializace ends in nulujVysledky,
        // which calls activity.nastavVysledek.
        activity = (MainActivity) getActivity();
        inicializace();
        textInEdit = SettingsManager.getSharPrefsEditSum(activity.getApplicationContext());
        textMzdaZaHodinu = SettingsManager.getSharPrefsPriceHour(activity.getApplicationContext());
        textPocetHodin = SettingsManager.getSharPrefsHours(activity.getApplicationContext());

        final View view = inflater.inflate(R.layout.activity_input_dpp, container, false);

        inputSum =  view.findViewById(R.id.input_sum);
        resultBrutto =  view.findViewById(R.id.result_brutto);
        resultNetto =  view.findViewById(R.id.result_netto);
        edit = view.findViewById(R.id.input);


        textSettings = view.findViewById(R.id.show_settings);
        textSettings_title =  view.findViewById(R.id.show_settings_title);
        inputSum.setText(textSumaBrigada);
        resultBrutto.setText(textResultBrutto);
        resultNetto.setText(textResultNetto);

        textSettings_title.setText(getString(R.string.string_title));

        part = view.findViewById(R.id.part);
        vypocet = view.findViewById(R.id.vypocet);
        mzdaZaHodinu = view.findViewById(R.id.input_mzda_hodina);
        pocetVlozenychHodin = view.findViewById(R.id.input_hodiny);

        // Hourly mode: the lump-sum text is wiped and stored as empty, the rate and hours fields
        // are shown, and the single sum field is hidden.
        if(MainActivity.vypocetActiv) {

            textInEdit = "";
            SettingsManager.setSharPrefsEditSum(activity.getApplicationContext(),textInEdit);
            textSumaBrigada = "";
            edit.setText(textInEdit);

            mzdaZaHodinu.setVisibility(View.VISIBLE);
            pocetVlozenychHodin.setVisibility(View.VISIBLE);

            pocetVlozenychHodin.setText(textPocetHodin);
            inputSum.setText(textSumaBrigada);
            mzdaZaHodinu.setText(textMzdaZaHodinu);

            edit.setVisibility(View.GONE);
            vypocet.setText(getString(R.string.string_vypocet));
            mzdaZaHodinu.requestFocus();
            // In this watcher, onTextChanged runs before afterTextChanged for the same edit, so an
            // emptied field is cleared and stored there first, and afterTextChanged then reads the
            // text again to choose between calculating and clearing.
            mzdaZaHodinu.addTextChangedListener(new TextWatcher() {
                boolean _ignore = false;
                @Override
                public void  afterTextChanged(Editable s) {
                    if(_ignore)
                        return;
                    textMzdaZaHodinu = mzdaZaHodinu.getText().toString();
                    // A rate must be at least two characters before a calculation runs; a shorter
                    // or empty field clears the results.
                    if (!textMzdaZaHodinu.equals("") && s != null) {
                        if(textMzdaZaHodinu.length()>1)
                            pracuj();
                        else
                            inicializace();
                    } else {
                        inicializace();
                    }
                    SettingsManager.setSharPrefsPriceHour(activity.getApplicationContext(),textMzdaZaHodinu);
                    updateAll();
                }
                @Override
                public void  beforeTextChanged(CharSequence s, int start, int count, int after) {
                    // ignore this for now
                }
                @Override
                public void  onTextChanged(CharSequence s, int start, int before, int count) {
                    String zmena = mzdaZaHodinu.getText().toString();
                    if (zmena.equals("")) {
                        inicializace();
                    }
                    SettingsManager.setSharPrefsPriceHour(activity.getApplicationContext(),zmena);
                    updateAll();
                }
            });

            pocetVlozenychHodin.addTextChangedListener(new TextWatcher() {
                boolean _ignore = false;
                @Override
                public void  afterTextChanged(Editable s) {
                    if(_ignore)
                        return;
                    textPocetHodin = pocetVlozenychHodin.getText().toString();
                    // Unlike the rate, any non-empty hours text triggers a calculation; pracuj
                    // itself reaches brigada only when the rate is positive.
                    if (!textPocetHodin.equals("") && s != null) {
                        pracuj();
                    } else {
                        inicializace();
                    }
                    SettingsManager.setSharPrefsHours(activity.getApplicationContext(),textPocetHodin);
                    updateAll();
                }
                @Override
                public void  beforeTextChanged(CharSequence s, int start, int count, int after) {
                    // ignore this for now
                }
                @Override
                public void  onTextChanged(CharSequence s, int start, int before, int count) {
                    String zmena = pocetVlozenychHodin.getText().toString();
                    if (zmena.equals("")) {
                        inicializace();
                    }
                    SettingsManager.setSharPrefsHours(activity.getApplicationContext(),zmena);
                    updateAll();
                }
            });

        }else {
            // Lump-sum mode: the hourly inputs are emptied both on screen and in preferences, and
            // in this mode they never get a watcher, so clearing them triggers no calculation.
            textMzdaZaHodinu = "";
            textPocetHodin = "";
            SettingsManager.setSharPrefsPriceHour(activity.getApplicationContext(),textMzdaZaHodinu);
            SettingsManager.setSharPrefsHours(activity.getApplicationContext(),textPocetHodin);
            textSumaBrigada = "";
            mzdaZaHodinu.setText(textMzdaZaHodinu);
            pocetVlozenychHodin.setText(textPocetHodin);
            inputSum.setText(textSumaBrigada);

            mzdaZaHodinu.setVisibility(View.GONE);
            pocetVlozenychHodin.setVisibility(View.GONE);

            edit.setText(textInEdit);
            edit.setVisibility(View.VISIBLE);

            vypocet.setText(getString(R.string.string_suma));

            edit.addTextChangedListener(new TextWatcher() {
                boolean _ignore = false;
                @Override
                public void  afterTextChanged(Editable s) {
                    if(_ignore)
                        return;
                    textInEdit = edit.getText().toString();
                    // The raw typed text, not a formatted number, is what inputSum shows until
                    // pracuj overwrites it with the formatted sum.
                    textSumaBrigada = textInEdit;
                    if (!textInEdit.equals("") && s != null) {
                        // Sums of one or two characters never reach pracuj: "1500" is calculated,
                        // while "15" only clears the results.
                        if(textInEdit.length()>2)
                            pracuj();
                        else
                            inicializace();
                    } else {
                        inicializace();
                    }
                    SettingsManager.setSharPrefsEditSum(activity.getApplicationContext(),textInEdit);
                    updateAll();
                }
                @Override
                public void  beforeTextChanged(CharSequence s, int start, int count, int after) {
                    // ignore this for now
                }
                @Override
                public void  onTextChanged(CharSequence s, int start, int before, int count) {
                    String zmena = edit.getText().toString();
                    if (zmena.equals("")) {
                        inicializace();
                    }
                    SettingsManager.setSharPrefsEditSum(activity.getApplicationContext(),zmena);
                    updateAll();
                }
            });

        }
        // Flips the mode, stores it, and relaunches MainActivity while finishing the current one,
        // so the fragment is rebuilt and onCreateView takes the other branch.
        vypocet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(MainActivity.vypocetActiv) {
                    MainActivity.vypocetActiv = false;
                    SettingsManager.setSharPrefsCount(activity.getApplicationContext(),MainActivity.vypocetActiv);

                }else {
                    MainActivity.vypocetActiv = true;
                    SettingsManager.setSharPrefsCount(activity.getApplicationContext(),MainActivity.vypocetActiv);
                }
                Intent intent = new Intent(activity.getApplicationContext(), MainActivity.class);
                startActivity(intent);
                requireActivity().finish();
            }
        });

        // These assignments come after the watchers are attached, so the field of the active mode
        // fires its watcher and recalculates from the restored text; the inactive mode's fields
        // have no watcher.
        mzdaZaHodinu.setText(textMzdaZaHodinu);
        pocetVlozenychHodin.setText(textPocetHodin);
        edit.setText(textInEdit);

        updateAll();

        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Menu
        inflater.inflate(R.menu.main, menu);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id){
            // Clears only the focused field; its watcher then clears the results and stores the
            // empty text.
            case R.id.action_delete:
                if(edit.isFocused()) {
                    edit.setText("");
                }else if(mzdaZaHodinu.isFocused()){
                    mzdaZaHodinu.setText("");
                }else if(pocetVlozenychHodin.isFocused()){
                    pocetVlozenychHodin.setText("");
                }

                return true;
            // Appends three zeros to the focused amount. The sum field accepts up to four
            // characters, so "25" becomes "25000", and the rate field up to two, so "15" becomes
            // "15000" but "150" is left alone.
            case R.id.action_thousands:
                if(edit.isFocused()) {
                    String zmena = edit.getText().toString();
                    if (!zmena.equals("") && zmena.length()>0 && zmena.length()<5) {
                        edit.setText(zmena + "000");
                    }
                }else if(mzdaZaHodinu.isFocused()){
                    String zmena = mzdaZaHodinu.getText().toString();
                    if (!zmena.equals("") && zmena.length()>0 && zmena.length()<3) {
                        mzdaZaHodinu.setText(zmena + "000");
                    }
                }else if(pocetVlozenychHodin.isFocused()){
                    // hours field has no thousands shortcut
                }

                return true;
            default:
                // Returning false lets other handlers process menu items this fragment does not
                // handle.
                return false;
        }

    }

    @Override
    public void onPause(){
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        nastaveni = new SettingsManager(activity.getApplicationContext());
    }


    /**
     * updateAll() metoda aktualizace výsledků
     */
    private void updateAll(){

        // Reads the result arrays held by MainActivity, not this fragment's own fields: gross
        // comes from index 7 of vysledekHruba and net from index 0 of vysledekCista, formatted
        // with the default locale's grouping.
        if (MainActivity.vysledekCista[7] >= minimumProZobrazeni ){
            textResultBrutto = NumberFormat.getInstance().format(MainActivity.vysledekHruba[7]);
            textResultNetto = NumberFormat.getInstance().format(MainActivity.vysledekCista[0]);
        } else {
            textResultBrutto = "";
            textResultNetto = "";
            // Below the threshold the stored results are zeroed as well, so the activity is handed
            // zeros rather than amounts that are not displayed.
            nulujVysledky();
        }

        showSettings();

    }

    /**
     * metoda čistění
     */
    private void nulujVysledky() {
        // Both arrays are zeroed in one loop bounded by vysledekCista's length, which requires
        // vysledekHruba to be at least as long.
        for (int i = 0; i < vysledekCista.length; i++){
            vysledekCista[i] = 0;
            vysledekHruba[i] = 0;
        }
        activity.nastavVysledek(vysledekCista, vysledekHruba);
    }

    /**
     * metoda zobrazení výsledků a nastavení
     */
    private void showSettings() {

        inputSum.setText(textSumaBrigada);
        resultBrutto.setText(textResultBrutto);
        resultNetto.setText(textResultNetto);

        textSettings.setText(makeString());
    }

    /**
     * makeString() metoda sestavení textu aktivních nastavení
     * @return text nastavení, nebo "- - -" pokud žádné není aktivní
     */
    private String makeString(){
        String textNastaveni = "";
        // Each positive entry in SettingsManager.settings adds the header at the same index of
        // activity.dodejZahlaviNastaveni(), one per line, so that array needs at least as many
        // entries as settings.
        for (int i = 0; i < SettingsManager.settings.length; i++) {
            if (SettingsManager.settings[i] > 0) {
                textNastaveni = textNastaveni + activity.dodejZahlaviNastaveni()[i] + "\n";

            }
        }
        if(textNastaveni.equals(""))
            textNastaveni = "- - -";
        return textNastaveni;
    }

    /**
     * inicializace() metoda čistění
     */
    private void inicializace(){
        textSumaBrigada = "";
        textResultBrutto = "";
        textResultNetto = "";
        hrubaZ = 0;
        cistaZ = 0;
        nulujVysledky();

        // Indices 0 to 11 are copied in a fixed order that differs from the declaration order
        // above; for example, index 8 goes to invaliditaZ and index 9 to autoCenaZ.
        narokZ = SettingsManager.settings[0];
        zkracenaZ = SettingsManager.settings[1];
        studentZ = SettingsManager.settings[2];
        duchodceZ = SettingsManager.settings[3];
        ztpsZ = SettingsManager.settings[4];
        manzelZ = SettingsManager.settings[5];
        manzelZtpZ = SettingsManager.settings[6];
        autoZ = SettingsManager.settings[7];
        invaliditaZ = SettingsManager.settings[8];
        autoCenaZ = SettingsManager.settings[9];
        detiZ = SettingsManager.settings[10];
        detiZtpZ = SettingsManager.settings[11];
    }

    /**
     * FUNKCE PRO PRÁCI S SETTINGSY
     * pracuj() pro BRIGÁDU
     */
    private void pracuj(){
        // Starting from inicializace drops the previous result and reloads settings, so settings
        // changed elsewhere take effect on the next keystroke.
        inicializace();
        if(MainActivity.vypocetActiv) {
            textMzdaZaHodinu = mzdaZaHodinu.getText().toString();
            if (!textMzdaZaHodinu.equals("")) {
                // Non-numeric or overflowing text gives 0, which skips brigada below.
                mzdaHodina = parseOrZero(textMzdaZaHodinu);
            } else {
                mzdaHodina = 0;
            }
            textPocetHodin = pocetVlozenychHodin.getText().toString();
            if (!textPocetHodin.equals("")) {
                pocetHodin = parseOrZero(textPocetHodin);
            } else {
                pocetHodin = 1;
            }

            // Worked example: rate "150" and hours "8" give 1200 for both hrubaZ and cistaZ, while
            // an empty hours field gives 150.
            hrubaZ = pocetHodin * mzdaHodina;
            cistaZ = pocetHodin * mzdaHodina;
            textSumaBrigada = NumberFormat.getInstance().format(hrubaZ);
            inputSum.setText(textSumaBrigada);
            // A positive rate with zero hours still reaches brigada, whose own hrubaZ check then
            // clears the results.
            if(mzdaHodina>0)
                brigada();
        }else {
            textInEdit = edit.getText().toString();
            if (!textInEdit.equals("")) {
                hrubaZ = parseOrZero(textInEdit);
                cistaZ = hrubaZ;
                // Zero or negative sums, and sums too long for an int, leave the results cleared
                // by inicializace.
                if(hrubaZ>0) {
                    textSumaBrigada = NumberFormat.getInstance().format(hrubaZ);
                    inputSum.setText(textSumaBrigada);
                    brigada();
                }
            }
        }
        updateAll();
    }

    /**
     * A number too long for an int gives 0, so its results stay cleared.
     */
    private static int parseOrZero(String text) {
        try {
            // Integer.parseInt also accepts a leading minus sign, so "-5" parses to -5 rather than
            // 0.
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * brigada()
     * Výpočet výsledku mzdy z hrubé a čisté mzdy
     */
    private void brigada(){

        // The same amount is passed once as gross with net 0 to cistaBrigada, and once as net with
        // gross 0 to hrubaBrigada, since pracuj sets cistaZ equal to hrubaZ.
        if (hrubaZ > 0) {
            vysledekCista = WageCalculation.cistaBrigada(hrubaZ, 0, narokZ, zkracenaZ, studentZ, duchodceZ, ztpsZ,
                    invaliditaZ, detiZ, detiZtpZ, manzelZ, manzelZtpZ, autoZ, autoCenaZ);
            vysledekHruba = WageCalculation.hrubaBrigada(0, cistaZ, narokZ, zkracenaZ, studentZ,
                    duchodceZ, ztpsZ, invaliditaZ, detiZ, detiZtpZ, manzelZ, manzelZtpZ, autoZ, autoCenaZ);
            activity.nastavVysledek(vysledekCista, vysledekHruba);
        } else {
            inicializace();
        }
        // Runs after either branch, so the display threshold is applied whether new results were
        // computed or the results were cleared.
        updateAll();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        nastaveni = new SettingsManager(activity.getApplicationContext());
    }

}
