package cz.talbevo.net.mzdovykalkulator;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * WageCalculation's rules. Arguments after the gross (or net): uvazek, mesice (poplatník),
 * prijemVedlejsi, students, pocetOTPplna, ZTP, invalidity, children, ZTP children, spouse,
 * ZTP spouse, car, car price.
 */
public class WageCalculationTest {

    private static int[] cista(int hruba, int deti, int detiZtp) {
        return WageCalculation.cistaMzda(hruba, 0, 1, 0, 0, 0, 0, 0, deti, detiZtp, 0, 0, 0, 0);
    }

    @Test
    public void insuranceOfEmployeeAndEmployerWithSocialCap() {
        int[] v = cista(30150, 0, 0);
        assertEquals(1960, v[1]);
        assertEquals(1357, v[2]);
        assertEquals(7478, v[8]);
        assertEquals(2714, v[9]);
        assertEquals(30150 + 7478 + 2714, v[10]);

        v = cista(2000000, 0, 0);
        assertEquals(110576, v[1]);
        assertEquals(421890, v[8]);
        assertEquals(90000, v[2]);
        assertEquals(180000, v[9]);
    }

    @Test
    public void taxFromBaseRoundedDownToHundredsLessCredits() {
        int[] v = cista(30150, 0, 0);
        assertEquals(30100, v[20]);
        assertEquals(4515, v[11]);
        assertEquals(2195, v[6]);
        assertEquals(24638, v[0]);

        // without poplatník no credit applies
        v = WageCalculation.cistaMzda(30150, 0, 0, 0, 0, 0, 0, 0, 2, 0, 0, 0, 0, 0);
        assertEquals(0, v[3]);
        assertEquals(0, v[4]);
        assertEquals(4515, v[6]);
    }

    @Test
    public void personalAndChildCredits() {
        int[] v = WageCalculation.cistaMzda(50000, 0, 1, 0, 1, 0, 1, 2, 0, 0, 1, 1, 0, 0);
        assertEquals(2320, v[13]);
        assertEquals(335, v[14]);
        assertEquals(1345, v[15]);
        assertEquals(4640, v[16]);
        assertEquals(2320 + 335 + 1345 + 420 + 4640, v[3]);
        assertEquals(2320, WageCalculation.cistaMzda(50000, 0, 1, 0, 0, 0, 0, 0, 0, 0, 1, 0, 0, 0)[16]);

        assertEquals(1267, cista(50000, 1, 0)[4]);
        assertEquals(2884, cista(50000, 2, 0)[4]);
        assertEquals(4901, cista(50000, 3, 0)[4]);
        // ZTP children: all of them, beside exactly one healthy child, beside more
        assertEquals(5768, cista(50000, 2, 2)[4]);
        assertEquals(3234 + 1267, cista(50000, 2, 1)[4]);
        assertEquals(3234 + 2 * 2017 + 1267, cista(50000, 3, 2)[4]);
        assertEquals(2 * 2017 + 2884, cista(50000, 3, 1)[4]);
    }

    @Test
    public void bonusOnlyFrom7600AndNotUnder100() {
        int[] v = WageCalculation.cistaBrigada(7599, 0, 1, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0);
        assertEquals(0, v[5]);
        assertEquals(7599, v[0]);
        v = WageCalculation.cistaBrigada(7600, 0, 1, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0);
        assertEquals(1267, v[5]);
        assertEquals(8867, v[0]);

        assertEquals(137, cista(23000, 1, 0)[5]);
        v = cista(23500, 1, 0);
        assertEquals(0, v[5]);
        assertEquals(0, v[6]);
    }

    @Test
    public void surchargeAbove141764() {
        int[] v = cista(150000, 0, 0);
        assertEquals(659, v[12]);
        assertEquals(23159, v[11]);
        assertEquals(0, cista(141799, 0, 0)[12]);
        assertEquals(11, cista(141900, 0, 0)[12]);
    }

    @Test
    public void brigadaUpTo10000PaysTaxOnly() {
        int[] v = WageCalculation.cistaBrigada(10000, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        assertEquals(8500, v[0]);
        assertEquals(0, v[1]);
        assertEquals(0, v[2]);
        assertEquals(10000, v[10]);
        v = WageCalculation.cistaBrigada(10001, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        assertEquals(651, v[1]);
        assertEquals(7399, v[0]);
        // the car addition counts toward the limit
        assertEquals(683, WageCalculation.cistaBrigada(9500, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 100000)[1]);
    }

    @Test
    public void grossForNetGivesThatNetBack() {
        // mesice, children, ZTP children, car, car price, then nets that some gross reaches
        int[][] cases = {
                {1, 0, 0, 0, 0, 5000, 9000, 20000, 150000},
                {0, 0, 0, 0, 0, 5000, 9000, 20000, 150000},
                {1, 2, 1, 0, 0, 5000, 14000, 30000},
                {1, 0, 0, 1, 500000, 5000, 9000, 20000, 150000}};
        for (int[] c : cases) {
            for (int i = 5; i < c.length; i++) {
                int net = c[i];
                int hruba = WageCalculation.hrubaMzda(0, net, c[0], 0, 0, 0, 0, 0, c[1], c[2], 0, 0, c[3], c[4])[7];
                assertEquals(net, WageCalculation.cistaMzda(hruba, 0, c[0], 0, 0, 0, 0, 0, c[1], c[2], 0, 0, c[3], c[4])[0]);
                hruba = WageCalculation.hrubaBrigada(0, net, c[0], 0, 0, 0, 0, 0, c[1], c[2], 0, 0, c[3], c[4])[7];
                assertEquals(net, WageCalculation.cistaBrigada(hruba, 0, c[0], 0, 0, 0, 0, 0, c[1], c[2], 0, 0, c[3], c[4])[0]);
            }
        }
    }
}
