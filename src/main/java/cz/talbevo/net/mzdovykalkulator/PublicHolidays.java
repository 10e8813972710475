package cz.talbevo.net.mzdovykalkulator;

/**
 * Holidays derived from Gregorian Easter. Each method returns {year, month, day}, or {0, 0, 0} for
 * years up to 1582.
 */
public class PublicHolidays
{
    private static final int ROK_DOLNI_HRANICE = 1582;

    public static int[] velikonocniPondeli(int rok)
    {
        int[] den = velikonocniNedele(rok); //'gets easter sunday

        if( den[0] > 0 && den[1] > 0 && den[2] > 0 )
        {   //ak je easter sunday
            // Easter 2024 falls on 31 March, so this branch moves Easter Monday to 1 April.
            if( ( den[1] == 3 && den[2] == 31 ) || ( den[1] == 4 && den[2] == 30 ) )
            {   //rollover into next month May/April
                den[1] += 1;
                den[2] = 1;
            }
            else
            {   //add one day to date of easter sunday for easter monday
                den[2] += 1;
            }
        }
        else
        {
            den[0] = 0;
            den[1] = 0;
            den[2] = 0;
        }

        return den;
    }

    public static int[] velkyPatek(int rok)
    {
        int[] den = velikonocniNedele(rok); //'Gets Easter Sunday.

        if( den[0] > 0 && den[1] > 0 && den[2] > 0 )
        {
            // Easter on 1 April gives Good Friday on 30 March, and Easter on 2 April gives 31
            // March. Any later April date simply subtracts 2.
            if( den[1] == 4 && den[2] == 2 )
            {   //rollover month April/March
                den[1] -= 1;
                den[2] = 31;
            }
            else if ( den[1] == 4 && den[2] == 1 )
            {   //rollover month April/March
                den[1] -= 1;
                den[2] = 30;
            }
            else
            {   //subtract 2 days from date of Easter Sunday to get Good Friday
                den[2] -= 2;
            }
        }
        else
        {
            den[0] = 0;
            den[1] = 0;
            den[2] = 0;
        }

        return den;
    }

    //Vraci Den[0] = rok, [1] = mesic, [2] = den
    private static  int[] velikonocniNedele(int rok)
    {
        int[] den = {0,0,0};


        // Only years from 1583 on are computed. For 1582 and earlier the array stays all zeros.
        if ( rok > ROK_DOLNI_HRANICE )
        {
            den[0] = rok;

            int zlateCislo = rok % 19 + 1;
            int epakta = ( zlateCislo * 11 ) % 30;
            int stoleti = rok / 100 + 1;
            int korekce = ( (stoleti - 16) * 3 ) / 4;
            int m = ( epakta - 10 - korekce + ( (stoleti - 15) * 8 ) / 25 ) % 30;

            if (m < 0)
            { m = m + 30; }

            if ( ( m == 24 ) || ( ( m == 25)  && ( zlateCislo > 11 ) ) )
            { m = m + 1; }

            //day of the paschal full moon counted from 1 March
            int uplnek;
            if ( m < 24)
            { uplnek = 44 - m; }
            else
            { uplnek = 74 - m; }

            korekce += 10;
            int rokStoleti = rok % 100;
            int denTydne = ( rokStoleti + rokStoleti / 4 - (stoleti - 1) - korekce + uplnek ) % 7;

            if (denTydne < 0)
            { denTydne = denTydne + 7; }

            // nedele counts days from 1 March, so 31 is 31 March and 32 is 1 April. For 2024 the
            // steps give m = 19, uplnek = 25, denTydne = 1 and nedele = 31, which is 31 March.
            int nedele = uplnek + 7 - denTydne;

            if ( nedele < 32 )
            {
                den[1] = 3;      //March
                den[2] = nedele;
            }
            else
            {
                den [1] = 4;    //April
                den [2] = nedele - 31;
            }
        }

        return den;
    }
}
