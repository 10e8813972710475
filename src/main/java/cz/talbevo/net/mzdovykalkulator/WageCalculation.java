/*
 * Computes a monthly Czech-style payroll breakdown in both directions: cistaMzda and cistaBrigada
 * turn a gross wage into net pay, and hrubaMzda and hrubaBrigada search for the gross wage that
 * yields a requested net pay. Every entry point takes the same fourteen parameters and returns a
 * 21-slot int array with net pay in slot 0 and the contributions, credits, tax and employer cost
 * in the other slots. The inverse methods first estimate gross with a closed formula for the
 * bracket the target falls in. They then call the forward method repeatedly, correcting by the net
 * error, and fall back to linear scans. The only shared state is the static constants, and a month
 * count of zero switches every tax credit off.
 */
package cz.talbevo.net.mzdovykalkulator;

class WageCalculation {
    /**
     * Contribution and tax rates are percentages, applied everywhere as amount / 100 * rate and
     * then rounded up to whole units.
     */
    private static final double socFirma = 24.8;
    private static final double socZamestnanec = 6.5;
    private static final double zdravFirma = 9.0;
    private static final double zdravZamestnanec = 4.5;
    private static final double danMzda = 15;
    /**
     * Percentage of the car price added each month to the assessment base when a car is provided.
     */
    private static final double autoNavyseni = 1;

    /**
     * Monthly credit amounts; each is multiplied by the matching count parameter.
     */
    private static final int studentOdpocet = 335;
    private static final int zamestnanecOdpocet = 2320;
    private static final int invalidOdpocet = 210;
    private static final int invalidPlnaOdpocet = 420;
    static final int rokPocatAktualnostiVypoctu = 2021;
    private static final int prumernaMzda = 35441;

    private static final int dolniHraniceSoc = 3500;
    // 48 times the average wage
    private static final int horniHraniceSoc = 1701168;

    static final int minimumMzda = 15200;
    private static final double minimumMzdaHodina = 90.5;

    private static final int detiOdpocet = 1267;
    private static final int detiOdpocetDruhePlus = 350;
    private static final int detiOdpocetTretiAdalsiPlus = 750;
    private static final int ztpOdpocet = 1345;
    private static final int manzelZtpOdpocet = 4640;

    private static final int manzelOdpocet = 2320;


    private static final int detiZtpOdpocet = 2534;

    /**
     * Extra surcharge rate applied only to the part of the rounded base above hraniceDan.
     */
    private static final double danNadHranici = 8;
    /**
     * A computed bonus below this amount is dropped to zero.
     */
    private static final int minDanovyBonus = 100;
    /**
     * Gross pay below this gets no bonus, and any tax the credits cannot cover is still waived.
     */
    private static final int minimumMzdaSNarokemNaBonus = 7600;

    // 4 times the average wage
    private static final int hraniceDan = 141764;
    /**
     * Floor for the monthly car addition, used whenever a car is reported.
     */
    private static final int hraniceAuto = 1000;
    /**
     * Upper gross for the short-contract range in hrubaBrigada and the limit of its fallback scan.
     */
    private static final int hraniceMAXBrigada = 10000;
    /**
     * The combined gross plus car addition at or below which cistaBrigada skips social and health
     * contributions.
     */
    private static final int hraniceBrigada = 10000;

    static int[] cistaMzda(int hrubaMzda, int uvazek, int mesice, int prijemVedlejsi, int pocetStudentu, int pocetOTPplna, int pocetOTP, int invalid, int pocetDeti, int pocetDetiZTP, int pocetObecnihoManzela, int pocetDetiZtpManzelu, int autoProcent, int cenaAuta){
        // Slots: 0 net, 1 and 2 employee social and health, 3 personal credits, 4 and 17 child
        // credits, 5 bonus, 6 tax after credits, 7 gross, 8 and 9 employer contributions, 10
        // employer cost, 11 tax before credits, 12 surcharge, 13 basic credit, 14 student, 15
        // disability card, 16 spouse, 18 applied credit, 19 car addition, 20 rounded base.
        int[] vysledek = {0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0};
        int navyseniVypocitaciHranice = vypoctiNavyseniZaAuto(autoProcent, cenaAuta);
        int slevaZaStudenta = vypoctiSlevaStudent(pocetStudentu);
        int slevaZaZTP = vypoctiSlevaZTP(pocetOTP);
        int slevaZaInvaliditu = vypoctiSlevaNaInvaliditu(invalid);
        int slevaZaManzelku = vypoctiSlevaManzel(pocetObecnihoManzela, pocetDetiZtpManzelu);

        int hruba = hrubaMzda + navyseniVypocitaciHranice;

        // The tax base is rounded down to whole hundreds, e.g. 30 999 becomes 30 900, giving tax
        // ceil(309 * 15) = 4 635, while contributions use the unrounded figure.
        int hrubaCelych = (int)(Math.floor(hruba / 100.0)*100.0);
        int socialniZamestnanec = vypoctiSocialniZamestnanec(hruba);
        int zdravotniZamestnanec = vypoctiZdravotniZamestnanec(hruba);
        int socialniFirma = vypoctiSocialniFirma(hruba);
        int zdravotniFirma = vypoctiZdravotniFirma(hruba);

        int nakladyFirma = vypoctiNakladyFirma(hrubaMzda, socialniFirma, zdravotniFirma);

        int celkovyPrispevek = socialniZamestnanec + zdravotniZamestnanec;


        double bonusKDani = vypoctiSolidarniPrispevek(hrubaCelych);

        int dan = vypoctiDan(hrubaCelych, bonusKDani);
        // Keeps the tax before credits for slot 11, because dan is reduced below.
        final int vypocitanaDan = dan;

        int celkovaSleva = slevaZaStudenta + zamestnanecOdpocet + slevaZaZTP + slevaZaInvaliditu + slevaZaManzelku;
        int celkoveSlevyNaDeti = vypoctiSlevaNaZTPDeti(pocetDeti-pocetDetiZTP, pocetDetiZTP) + vypoctiSlevaNaZdraveDeti(pocetDeti-pocetDetiZTP);
        int uplatnenaSleva = 0;
        int bonus = 0;
        // A month count of zero removes all credits, so the full computed tax is withheld.
        if(mesice == 0){
            celkoveSlevyNaDeti = 0;
            celkovaSleva = 0;
        }


        // If all credits fit inside the tax they are simply subtracted; the applied credit
        // reported is the personal part only.
        if (celkovaSleva + celkoveSlevyNaDeti <= dan){
            dan = dan - (celkovaSleva + celkoveSlevyNaDeti);
            uplatnenaSleva = celkovaSleva;
        }else if(hrubaMzda >= minimumMzdaSNarokemNaBonus){
            // Credits exceed the tax: the excess becomes a bonus capped at the child credits.
            // Example: tax 1 500, personal 2 320, children 1 267 gives excess 2 087, capped to 1
            // 267, with applied credit 1 500; tax 3 000 gives bonus 587 and applied credit 2 320.
            bonus = (dan - (celkovaSleva + celkoveSlevyNaDeti))*(-1);
            if (bonus >= celkoveSlevyNaDeti){
                bonus = celkoveSlevyNaDeti;
                uplatnenaSleva = dan;
            }else{
                uplatnenaSleva = celkovaSleva;
            }
            if (bonus < minDanovyBonus){
                bonus = 0;
            }
            dan = 0;
        }else{
            // Below the bonus threshold, the tax is waived but nothing is paid out, and the
            // applied credit is the smaller of tax and personal credits.
            uplatnenaSleva = dan > celkovaSleva ? celkovaSleva : dan;   
            bonus = 0;
            dan = 0;
        }

        final int cistaFinalni = hrubaMzda - celkovyPrispevek - dan + bonus;
        // Negative net is clamped to zero in slot 0 only; cistaFinalni itself is not reused.
        vysledek[0] = cistaFinalni<0 ? 0 : cistaFinalni;
        vysledek[1] = socialniZamestnanec;
        vysledek[2] = zdravotniZamestnanec;
        vysledek[3] = celkovaSleva;
        vysledek[4] = celkoveSlevyNaDeti;
        vysledek[5] = bonus;
        vysledek[6] = dan;
        vysledek[7] = hrubaMzda;
        vysledek[8] = socialniFirma;
        vysledek[9] = zdravotniFirma;
        vysledek[10] = nakladyFirma;
        vysledek[11] = vypocitanaDan;
        vysledek[12] = (int)Math.ceil(bonusKDani);
        vysledek[13] = zamestnanecOdpocet;
        vysledek[14] = slevaZaStudenta;
        vysledek[15] = slevaZaZTP;
        vysledek[16] = slevaZaManzelku;
        vysledek[17] = celkoveSlevyNaDeti;
        vysledek[18] = uplatnenaSleva;
        vysledek[19] = navyseniVypocitaciHranice;
        vysledek[20] = hrubaCelych;

        return vysledek;
    }

    static int[] hrubaMzda(int hrubaPuvodni, int cista, int mesice, int prijemVedlejsi, int pocetStudentu, int pocetOTPplna, int pocetOTP, int invalid, int pocetDeti, int pocetDetiZTP, int pocetObecnihoManzela, int pocetDetiZtpManzelu, int autoProcent, int cenaAuta) {
        int[] vysledek = {0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0};
        int navyseniVypocitaciHranice = vypoctiNavyseniZaAuto(autoProcent, cenaAuta);
        int celkovaSleva = vypoctiSlevaStudent(pocetStudentu) + zamestnanecOdpocet + vypoctiSlevaZTP(pocetOTP) + vypoctiSlevaNaInvaliditu(invalid) + vypoctiSlevaManzel(pocetObecnihoManzela, pocetDetiZtpManzelu);
        int celkoveSlevyNaDeti = vypoctiSlevaNaZTPDeti(pocetDeti-pocetDetiZTP, pocetDetiZTP) + vypoctiSlevaNaZdraveDeti(pocetDeti-pocetDetiZTP);
        if(mesice == 0){
            celkoveSlevyNaDeti = 0;
            celkovaSleva = 0;
        }

        // Net at the smallest gross that earns a bonus; it separates the two low-income estimate
        // formulas below.
        int nejnizsiZakladProBonus = cistaMzda(minimumMzdaSNarokemNaBonus, 0, mesice, prijemVedlejsi, pocetStudentu, 0, pocetOTP, invalid, pocetDeti, pocetDetiZTP, pocetObecnihoManzela, pocetDetiZtpManzelu, autoProcent, cenaAuta)[0];
        // Gross where 15 % tax on the rounded base first exceeds the personal credits. For credits
        // 2 320: 2320 / 15 = 154.67, floor 154, giving 15 499, which is then reduced by the car
        // addition. The division is in double because danMzda is a double.
        int nejnizsiZaklad = (int) Math.floor(celkovaSleva/danMzda)*100+99-navyseniVypocitaciHranice;
        if(nejnizsiZaklad < 0){
            nejnizsiZaklad = 0;
        }else{
            nejnizsiZaklad = cistaMzda(nejnizsiZaklad, 0, mesice, prijemVedlejsi, pocetStudentu, 0, pocetOTP, invalid, pocetDeti, pocetDetiZTP, pocetObecnihoManzela, pocetDetiZtpManzelu, autoProcent, cenaAuta)[0];
        }

        // Highest gross whose rounded base stays in the hundred below the surcharge threshold: 141
        // 764 / 100 * 100 = 141 700, plus 99, minus the car addition.
        int nejvyssiFinta = hraniceDan/100*100 + (100-1) - navyseniVypocitaciHranice;
        nejvyssiFinta = cistaMzda(nejvyssiFinta, 0, mesice, prijemVedlejsi, pocetStudentu, 0, pocetOTP, invalid, pocetDeti, pocetDetiZTP, pocetObecnihoManzela, pocetDetiZtpManzelu, autoProcent, cenaAuta)[0];


        double hrubaPredbezna;



        if (cista <= nejnizsiZaklad){
            if(cista < nejnizsiZakladProBonus) {
                hrubaPredbezna = Math.ceil((cista + navyseniVypocitaciHranice * 0.26) / 0.74);
            }else {
                hrubaPredbezna = Math.ceil((cista - celkoveSlevyNaDeti + navyseniVypocitaciHranice * 0.11) / 0.89);
            }
        }else if( cista <= nejvyssiFinta){
            hrubaPredbezna = Math.ceil((cista - (celkovaSleva + celkoveSlevyNaDeti) + navyseniVypocitaciHranice * 0.26) / 0.74);
        }else{
            hrubaPredbezna = Math.ceil((cista - (celkovaSleva + celkoveSlevyNaDeti) - ((danNadHranici * hraniceDan)/100)+navyseniVypocitaciHranice*0.34)/0.66);
        }
        // The ceiling is truncated to int; a non-positive estimate skips all refinement and
        // returns zeros except slot 0.
        int hruba = (int)hrubaPredbezna;

        if (hruba > 0){
            vysledek = cistaMzda(hruba, 0, mesice, prijemVedlejsi, pocetStudentu, 0, pocetOTP, invalid, pocetDeti,pocetDetiZTP, pocetObecnihoManzela, pocetDetiZtpManzelu, autoProcent, cenaAuta);

            // Refine the estimated gross wage until the computed net wage matches
            if (vysledek[0] != cista){
                int solution = vysledek[0];

                int odecti = hruba;
                // Assumes net moves roughly one-for-one with gross: each pass shifts gross by the
                // current error, e.g. net 25 050 for a target of 25 000 lowers gross by 50, for at
                // most ten passes.
                for(int i =0; i<10; i++){
                    odecti = odecti-(solution-cista);

                    vysledek = cistaMzda(odecti, 0, mesice, prijemVedlejsi, pocetStudentu, 0, pocetOTP, invalid, pocetDeti, pocetDetiZTP, pocetObecnihoManzela, pocetDetiZtpManzelu, autoProcent, cenaAuta);
                    solution = vysledek[0];
                    if(vysledek[0] == cista){
                        break;
                    }
                }

                // Because the forward calculation rounds, a given net may have no exact gross, so
                // the method falls back to scanning. It first scans in the direction indicated,
                // from the first estimate hruba rather than from odecti, then the other way.
                if (vysledek[0] != cista){
                    if(vysledek[0] > cista){
                        for(int i =hruba-1; i>0; i--) {
                            int[] ret = cistaMzda(i, 0, mesice, prijemVedlejsi, pocetStudentu, 0, pocetOTP, invalid, pocetDeti, pocetDetiZTP, pocetObecnihoManzela, pocetDetiZtpManzelu, autoProcent, cenaAuta);
                            if (ret[0] == cista) {
                                vysledek = ret;
                                break;
                            }
                        }

                        if (vysledek[0] != cista){
                            // The loop index only bounds the scan at cista * 100; the gross
                            // actually tried is hruba, which is stepped separately.
                            for(int i =hruba+1; i<cista*100; i++){
                                hruba++;
                                int[] ret = cistaMzda(hruba, 0, mesice, prijemVedlejsi, pocetStudentu, 0, pocetOTP, invalid, pocetDeti, pocetDetiZTP, pocetObecnihoManzela, pocetDetiZtpManzelu, autoProcent, cenaAuta);
                                if(ret[0] == cista){
                                    vysledek = ret;
                                    break;
                                }
                            }
                        }

                    }else{
                        for(int i =hruba+1; i<cista*100; i++) {
                            int[] ret = cistaMzda(i, 0, mesice, prijemVedlejsi, pocetStudentu, 0, pocetOTP, invalid, pocetDeti, pocetDetiZTP, pocetObecnihoManzela, pocetDetiZtpManzelu, autoProcent, cenaAuta);
                            if (ret[0] == cista) {
                                vysledek = ret;
                                break;
                            }
                        }

                        if (vysledek[0] != cista){
                            for(int i =hruba-1; i>0; i--) {
                                hruba--;
                                int[] ret = cistaMzda(hruba, 0, mesice, prijemVedlejsi, pocetStudentu, 0, pocetOTP, invalid, pocetDeti, pocetDetiZTP, pocetObecnihoManzela, pocetDetiZtpManzelu, autoProcent, cenaAuta);
                                if(ret[0] == cista){
                                    vysledek = ret;
                                    break;
                                }
                            }
                        }

                    }
                }
            }

        }
        // Slot 0 is forced to the requested net even when no gross matched exactly; the other
        // slots come from whatever calculation vysledek last held.
        vysledek[0] = cista;
        return vysledek;
    }

    static int[] hrubaBrigada(int hruba, int cista, int mesice, int prijemVedlejsi, int pocetStudentu, int pocetOTPplna, int pocetOTP, int invalid, int pocetDeti, int pocetDetiZTP, int pocetObecnihoManzela, int pocetDetiZtpManzelu, int autoProcent, int cenaAuta) {
        int[] vysledek = {0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0};
        int navyseniVypocitaciHranice = vypoctiNavyseniZaAuto(autoProcent, cenaAuta);
        int celkovaSleva = vypoctiSlevaStudent(pocetStudentu) + zamestnanecOdpocet + vypoctiSlevaZTP(pocetOTP) + vypoctiSlevaNaInvaliditu(invalid) + vypoctiSlevaManzel(pocetObecnihoManzela, pocetDetiZtpManzelu);
        int celkoveSlevyNaDeti = vypoctiSlevaNaZTPDeti(pocetDeti-pocetDetiZTP, pocetDetiZTP) + vypoctiSlevaNaZdraveDeti(pocetDeti-pocetDetiZTP);

        if(mesice == 0){
            celkovaSleva = 0;
            celkoveSlevyNaDeti = 0;
        }

        // Same credit-absorbing gross as in hrubaMzda, but evaluated through cistaBrigada.
        int nejnizsiZaklad = (int) Math.floor(celkovaSleva/danMzda)*100 + (100-1) - navyseniVypocitaciHranice;
        int nejnizsiZakladVysledek;
        if(nejnizsiZaklad < 0){
            nejnizsiZakladVysledek = 0;
        }else{
            nejnizsiZakladVysledek = cistaBrigada(nejnizsiZaklad, 0, mesice, prijemVedlejsi, pocetStudentu, 0, pocetOTP, invalid, pocetDeti, pocetDetiZTP, pocetObecnihoManzela, pocetDetiZtpManzelu, autoProcent, cenaAuta)[0];
        }

        // Net at the top of the short-contract range; targets above it are handed to hrubaMzda.
        int nejvyssi = hraniceMAXBrigada - navyseniVypocitaciHranice;
        int nejvyssiVysledek;
        if(nejvyssi < 0){
            nejvyssiVysledek = 0;
        }else{
            nejvyssiVysledek = cistaBrigada(nejvyssi, 0, mesice, prijemVedlejsi, pocetStudentu, 0, pocetOTP, invalid, pocetDeti, pocetDetiZTP, pocetObecnihoManzela, pocetDetiZtpManzelu, autoProcent, cenaAuta)[0];
        }

        if (mesice == 0){
            if(cista <= nejvyssiVysledek){
                // With no credits and no contributions, only 15 % withholding applies, so gross ≈
                // (net + 0.15 × car) / 0.85.
                hruba = (int)Math.ceil((cista + navyseniVypocitaciHranice*0.15) / 0.85);

                if (hruba > 0){
                    vysledek = cistaBrigada(hruba, 0, mesice, prijemVedlejsi, pocetStudentu, 0, pocetOTP, invalid, pocetDeti,pocetDetiZTP, pocetObecnihoManzela, pocetDetiZtpManzelu, autoProcent, cenaAuta);

                    if (vysledek[0] != cista){
                        int solution = vysledek[0];

                        int odecti = hruba;
                        for(int i =0; i<10; i++){
                            odecti = odecti-(solution-cista);

                            vysledek = cistaBrigada(odecti, 0, mesice, prijemVedlejsi, pocetStudentu, 0, pocetOTP, invalid, pocetDeti, pocetDetiZTP, pocetObecnihoManzela, pocetDetiZtpManzelu, autoProcent, cenaAuta);
                            solution = vysledek[0];
                            if(vysledek[0] == cista){
                                break;
                            }
                        }

                        if(vysledek[0] != cista) {
                            // Fallback scan from 1 upward, taking the first gross whose net
                            // reaches or exceeds the target and reporting the target as net.
                            for (int i = 1; i <= hraniceMAXBrigada; i++) {
                                int[] ret = cistaBrigada(i, 0, mesice, prijemVedlejsi, pocetStudentu, 0, pocetOTP, invalid, pocetDeti, pocetDetiZTP, pocetObecnihoManzela, pocetDetiZtpManzelu, autoProcent, cenaAuta);
                                if (ret[0] >= cista) {
                                    ret[0] = cista;
                                    return ret;
                                }
                            }
                        }
                    }
                }
                vysledek[0] = cista;
                return vysledek;
            }else {
                return hrubaMzda(0, cista, mesice, prijemVedlejsi, pocetStudentu, 0, pocetOTP, invalid, pocetDeti, pocetDetiZTP, pocetObecnihoManzela, pocetDetiZtpManzelu, autoProcent, cenaAuta);
            }
        }else{

            double hrubaPredbezna;

            if(cista <= nejvyssiVysledek){
                if(cista <= nejnizsiZakladVysledek ) {

                    if(cista < minimumMzdaSNarokemNaBonus){
                        // Below the credit-absorbed point no tax is due, so gross equals the
                        // target net unless a bonus is involved, in which case child credits and
                        // the car addition are subtracted.
                        hrubaPredbezna = cista;
                    }else{
                        hrubaPredbezna = cista-celkoveSlevyNaDeti -navyseniVypocitaciHranice;
                    }

                }else{
                    // Tax is due past the credits: gross ≈ (net − credits + 0.15 × car) / 0.85.
                    hrubaPredbezna = Math.ceil((cista - (celkovaSleva+celkoveSlevyNaDeti) + navyseniVypocitaciHranice*0.15) / 0.85);
                }


               hruba = (int)hrubaPredbezna;
                if (hruba > 0){
                    vysledek = cistaBrigada(hruba, 0, mesice, prijemVedlejsi, pocetStudentu, 0, pocetOTP, invalid, pocetDeti,pocetDetiZTP, pocetObecnihoManzela, pocetDetiZtpManzelu, autoProcent, cenaAuta);

                    if (vysledek[0] != cista){
                        int solution = vysledek[0];

                        int odecti = hruba;
                        for(int i =0; i<10; i++){
                            odecti = odecti-(solution-cista);

                            vysledek = cistaBrigada(odecti, 0, mesice, prijemVedlejsi, pocetStudentu, 0, pocetOTP, invalid, pocetDeti, pocetDetiZTP, pocetObecnihoManzela, pocetDetiZtpManzelu, autoProcent, cenaAuta);
                            solution = vysledek[0];
                            if(vysledek[0] == cista){
                                break;
                            }
                        }
                        if(vysledek[0] != cista) {
                            for (int i = 1; i <= hraniceMAXBrigada; i++) {
                                int[] ret = cistaBrigada(i, 0, mesice, prijemVedlejsi, pocetStudentu, 0, pocetOTP, invalid, pocetDeti, pocetDetiZTP, pocetObecnihoManzela, pocetDetiZtpManzelu, autoProcent, cenaAuta);
                                if (ret[0] >= cista) {
                                    ret[0] = cista;
                                    return ret;
                                }
                            }
                        }
                    }

                }
                vysledek[0] = cista;
                return vysledek;
            }else{
                return hrubaMzda(0, cista, mesice, prijemVedlejsi, pocetStudentu, 0, pocetOTP, invalid, pocetDeti,pocetDetiZTP, pocetObecnihoManzela, pocetDetiZtpManzelu, autoProcent, cenaAuta);
            }
        }

    }

    static int[] cistaBrigada(int hruba, int uvazek, int mesice, int prijemVedlejsi, int pocetStudentu, int pocetOTPplna, int pocetOTP, int invalid, int pocetDeti, int pocetDetiZTP, int pocetObecnihoManzela, int pocetDetiZtpManzelu, int autoProcent, int cenaAuta) {
        int[] vysledek = {0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0};

        int navyseniVypocitaciHranice = vypoctiNavyseniZaAuto(autoProcent, cenaAuta);
        int slevaZaStudenta = vypoctiSlevaStudent(pocetStudentu);
        int slevaZaZTP = vypoctiSlevaZTP(pocetOTP);
        int slevaZaInvaliditu = vypoctiSlevaNaInvaliditu(invalid);
        int slevaZaManzelku = vypoctiSlevaManzel(pocetObecnihoManzela, pocetDetiZtpManzelu);

        int celkovaSleva = zamestnanecOdpocet + slevaZaStudenta + slevaZaZTP + slevaZaInvaliditu + slevaZaManzelku;

        int celkoveSlevyNaDeti = vypoctiSlevaNaZTPDeti(pocetDeti-pocetDetiZTP, pocetDetiZTP) + vypoctiSlevaNaZdraveDeti(pocetDeti-pocetDetiZTP);

        if(mesice == 0){
            celkovaSleva = 0;
            celkoveSlevyNaDeti = 0;
        }

        double bonusKDani = 0;

        // In the short-contract range no social or health contributions are computed, so slots 1,
        // 2, 8 and 9 stay zero and employer cost equals gross.
        if(hruba + navyseniVypocitaciHranice <= hraniceBrigada){

            if(mesice ==0){
                int hrubaCelych = (int)(Math.floor(((hruba + navyseniVypocitaciHranice) / 100.0))*100.0);
                // Flat withholding without credits, e.g. gross 8 000 and no car gives tax 1 200
                // and net 6 800; here the tax is reported only in slot 11.
                int dan = vypoctiDan(hrubaCelych, bonusKDani);

                vysledek[0] = hruba-dan<0 ? 0 : hruba-dan;
                vysledek[7] = hruba;
                vysledek[10] = hruba;
                vysledek[11] = dan;
                vysledek[19] = navyseniVypocitaciHranice;
                vysledek[20] = hrubaCelych;
            }else{
                int hrubaCelych = (int)(Math.floor(((hruba + navyseniVypocitaciHranice) / 100.0))*100.0);
                int dan = vypoctiDan(hrubaCelych, bonusKDani);
                final int vypocitanaDan = dan;

                int bonus = 0;
                int uplatnenaSleva;
                // Same credit and bonus rules as cistaMzda, but net is gross minus tax plus bonus,
                // with no contributions.
                if(celkovaSleva + celkoveSlevyNaDeti <= dan){
                    dan = dan - (celkovaSleva + celkoveSlevyNaDeti);
                    uplatnenaSleva = celkovaSleva;
                }else if(hruba >= minimumMzdaSNarokemNaBonus){
                    bonus = (dan - (celkovaSleva + celkoveSlevyNaDeti))*(-1);
                    if (bonus >= celkoveSlevyNaDeti){
                        bonus = celkoveSlevyNaDeti;
                        uplatnenaSleva = dan;
                    }else{
                        uplatnenaSleva = celkovaSleva;
                    }
                    if (bonus < minDanovyBonus){
                        bonus =0;
                    }
                    dan = 0;
                }else{
                    uplatnenaSleva = dan > celkovaSleva ? celkovaSleva : dan;
                    bonus=0;
                    dan = 0;
                }

                final int cistaFinalni = hruba - dan + bonus;
                vysledek[0] = cistaFinalni<0 ? 0 : cistaFinalni;
                vysledek[3] = celkovaSleva;
                vysledek[4] = celkoveSlevyNaDeti;
                vysledek[5] = bonus;
                vysledek[6] = dan;
                vysledek[7] = hruba;
                vysledek[10] = hruba;
                vysledek[11] = vypocitanaDan;
                // Unlike cistaMzda, the basic credit here is reported multiplied by the month
                // count.
                vysledek[13] = zamestnanecOdpocet*mesice;
                vysledek[14] = slevaZaStudenta;
                vysledek[15] = slevaZaZTP;
                vysledek[16] = slevaZaManzelku;
                vysledek[17] = celkoveSlevyNaDeti;
                vysledek[18] = uplatnenaSleva;
                vysledek[19] = navyseniVypocitaciHranice;
                vysledek[20] = hrubaCelych;
            }
        }else{
            // Above the threshold the full employee calculation applies, including contributions.
            vysledek = cistaMzda(hruba, 0, mesice, prijemVedlejsi, pocetStudentu, 0, pocetOTP, invalid, pocetDeti,pocetDetiZTP, pocetObecnihoManzela, pocetDetiZtpManzelu, autoProcent, cenaAuta);
        }

        return vysledek;
    }

    /**
     * First argument is the count of children without the disability card. If all children have
     * it, the amount is twice the ordinary child credit: two such children give 2 × 2 884 = 5 768.
     * Otherwise, with exactly one other child, the first card holder gets 3 234 and each further
     * one 2 × 2 017. For example, one plus two gives 7 268, and any other mix gives 2 × 2 017 per
     * card holder.
     */
    private static int vypoctiSlevaNaZTPDeti(int pocetDeti, int pocetDetiZTP) {
        int slevaDeti = 0;
        int pocetDetiCelkem = pocetDeti + pocetDetiZTP;

        if(pocetDetiZTP > 0){
            if(pocetDetiZTP == pocetDetiCelkem){
                slevaDeti = vypoctiSlevaNaZdraveDeti(pocetDetiZTP)*2;
            }else{
                if(pocetDeti+1 == 2){
                    slevaDeti = 3234;
                    if(pocetDetiZTP > 1){
                        slevaDeti += (pocetDetiZTP - 1)*2*2017;
                    }
                }else{
                    slevaDeti = pocetDetiZTP*2*2017;
                }
            }
        }

        return slevaDeti;
    }

    /**
     * Returns zero when autoProcent is not positive; its value is not otherwise used. Otherwise
     * returns the larger of 1 000 and ceil(1 % of the price): a 500 000 price gives 5 000, and an
     * 80 000 price gives 800, raised to 1 000.
     */
    private static int vypoctiNavyseniZaAuto(int autoProcent, int cenaAuta) {
        int navyseniVypocitaciHranice = hraniceAuto;
        if(autoProcent > 0){

            int navyseniProSlevu = (int) Math.ceil((cenaAuta/100.0)*autoNavyseni);
            if(navyseniProSlevu >= hraniceAuto){
                navyseniVypocitaciHranice = navyseniProSlevu;
            }
        }else{
            navyseniVypocitaciHranice = 0;
        }
        return navyseniVypocitaciHranice;
    }

    private static int vypoctiSocialniFirma(int hruba) {
        // Social contributions stop growing once gross passes horniHraniceSoc; health
        // contributions in the neighbouring methods have no cap.
        return (int) Math.ceil(hruba > horniHraniceSoc ? ((horniHraniceSoc / 100.0) * socFirma) : ((hruba / 100.0) * socFirma));
    }


    private static int vypoctiZdravotniFirma(int hruba) {
        return (int) Math.ceil((hruba / 100.0) * zdravFirma);
    }

    private static int vypoctiSocialniZamestnanec(int hruba) {
        return (int) Math.ceil(hruba > horniHraniceSoc ? ((horniHraniceSoc / 100.0) * socZamestnanec) : ((hruba / 100.0) * socZamestnanec));
    }

    private static int vypoctiZdravotniZamestnanec(int hruba) {
        return (int) Math.ceil((hruba / 100.0) * zdravZamestnanec);
    }

    private static int vypoctiNakladyFirma(int hruba, int socialniFirma, int zdravotniFirma) {
        return hruba + socialniFirma + zdravotniFirma;
    }

    private static int vypoctiDan(int hruba, double bonusKDani) {
        // The surcharge is added before rounding, so tax and surcharge round up together as one
        // sum.
        return (int) Math.ceil(bonusKDani+((hruba / 100.0) * danMzda));
    }

    private static int vypoctiSlevaManzel(int pocetManzelu, int pocetDetiZtpManzelu) {
        // A spouse with the card replaces the plain spouse credit, multiplied by
        // pocetDetiZtpManzelu. Without a spouse count the result is zero.
        if(pocetDetiZtpManzelu>0 && pocetManzelu > 0){
            return pocetDetiZtpManzelu*manzelZtpOdpocet;
        }else{
            return pocetManzelu*manzelOdpocet;
        }
    }

    private static int vypoctiSlevaNaInvaliditu(int invalid) {
        // Codes 1 and 2 select the two disability credit levels; any other value gives zero.
        if(invalid == 1){
            return invalidOdpocet;
        }else if(invalid == 2){
            return invalidPlnaOdpocet;
        }else{
            return 0;
        }
    }

    /**
     * Each child earns the base amount, the second adds 350, and each from the third on adds 750.
     * For example, 2 children give 2 884 and 3 give 4 901.
     */
    private static int vypoctiSlevaNaZdraveDeti(int pocetDeti) {
        int slevaDeti = 0;
        if(pocetDeti > 0){
            slevaDeti = pocetDeti*detiOdpocet;
            if(pocetDeti == 2){
                slevaDeti += detiOdpocetDruhePlus;
            }else if(pocetDeti >= 3){
                slevaDeti += detiOdpocetDruhePlus;
                slevaDeti += (pocetDeti-2)*detiOdpocetTretiAdalsiPlus;
            }

        }
        return slevaDeti;
    }

    private static int vypoctiSlevaStudent(int pocetStudentu) {
        return pocetStudentu*studentOdpocet;
    }

    private static int vypoctiSlevaZTP(int pocetOTP) {
        return pocetOTP*ztpOdpocet;
    }

    private static double vypoctiSolidarniPrispevek(int hruba) {
        double bonusKDani = 0;

        // Only the excess over the threshold is surcharged, e.g. base 150 000 gives (150 000 − 141
        // 764) / 100 × 8 = 658.88.
        if(hruba > hraniceDan){
            bonusKDani = (hruba - hraniceDan) / 100.0 * danNadHranici;
        }
        return bonusKDani;
    }

}
