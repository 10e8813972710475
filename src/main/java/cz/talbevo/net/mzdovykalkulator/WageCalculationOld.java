/*
 * An empty public class in the calculator package, holding no fields or methods.
 */
package cz.talbevo.net.mzdovykalkulator;

public class WageCalculationOld {



}
