package org.solvavia.fw.helper;

public class NumberUtils {

    /**
     * parse input text to Double, empty text gives 0
     */
    public static double parseDouble(String input) {
        // Only zero-length text maps to 0; null throws NullPointerException.
        return input.length() > 0 ? Double.parseDouble(input) : 0;
    }

    /**
     * parse input text to Integer, empty text gives 0
     */
    public static int parseInt(String input) {
        return input.length() > 0 ? Integer.parseInt(input) : 0;
    }
}
