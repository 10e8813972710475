/*
 * Declares an empty public class Utils with no members.
 */
package cz.talbevo.net.mzdovykalkulator;

public class Utils {

}
