/*
 * Formats doubles as money text through two shared static formatters, one grouped with up to two
 * decimals and one ungrouped for plain text. updateSymbols and updateLocale swap the separators on
 * both shared formatters. updateShowDecimal replaces the grouped one with a pattern that shows or
 * drops trailing decimals, keeping its separators, and later decimal and clear calls reflect these
 * settings. The overloads that take flags build a fresh formatter on each call: one copies the
 * shared separators, the other chooses its own.
 */
package org.solvavia.fw.helper;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class MoneyFormatter {

    public static final String CLEAR_FORMATTER = "#########0.##";
    public static final String FORMATTER_SHOW_DECIMAL = "###,###,##0.00";
    public static final String FORMATTER_HIDE_DECIMAL = "###,###,##0.##";

    /**
     * MODE DISPLAY = 0: 1,234.56, 1: 1.234,56
     */
    public static final int MODE_IMPERIAL = 0;
    public static final int MODE_INTERNATIONAL = 1;

    /**
     * Not final because updateShowDecimal replaces it. Until a symbols or locale update runs, it
     * uses the default locale's separators; with comma grouping, 1234.5 formats as "1,234.50".
     */
    private static DecimalFormat numberFormatter = new DecimalFormat(FORMATTER_SHOW_DECIMAL);
    /**
     * Its symbols follow the shared updates but its pattern never changes: 1234.567 gives
     * "1234.57" and 1234.0 gives "1234".
     */
    private static final DecimalFormat clearFormatter = new DecimalFormat(CLEAR_FORMATTER);

    public static String decimal(double input) {
        return numberFormatter.format(input);
    }

    /**
     * Borrows the shared separators but not the shared pattern. With forceShowDecimal false and
     * comma grouping, 1234.5 gives "1,234.5" and 1234.0 gives "1,234".
     */
    public static String decimal(double input, boolean forceShowDecimal) {
        DecimalFormatSymbols dfSymbols = numberFormatter.getDecimalFormatSymbols();
        DecimalFormat dpForce = forceShowDecimal ?
                new DecimalFormat(FORMATTER_SHOW_DECIMAL) :
                new DecimalFormat(FORMATTER_HIDE_DECIMAL);
        dpForce.setDecimalFormatSymbols(dfSymbols);
        return dpForce.format(input);
    }

    /**
     * Ignores every shared setting. With isImperial false and decimals shown, 1234.5 becomes
     * "1.234,50".
     */
    public static String decimal(double input, boolean isImperial, boolean isShowDecimal) {
        DecimalFormat dfFormat = (isShowDecimal ? new DecimalFormat(FORMATTER_SHOW_DECIMAL) :
                new DecimalFormat(FORMATTER_HIDE_DECIMAL));
        DecimalFormatSymbols dfSymbols = new DecimalFormatSymbols();
        if (isImperial) {
            dfSymbols.setGroupingSeparator(',');
            dfSymbols.setDecimalSeparator('.');
        } else {
            dfSymbols.setGroupingSeparator('.');
            dfSymbols.setDecimalSeparator(',');
        }
        dfFormat.setDecimalFormatSymbols(dfSymbols);
        return dfFormat.format(input);
    }

    public static String clear(double input) {
        return clearFormatter.format(input);
    }

    /**
     * format without grouping, to store and retrieve it in database
     */
    public static String clearNumberDBFormat(double input) {
        // A fresh formatter, so separators set on the shared ones do not apply; the point is
        // fixed, so Double.parseDouble reads the text back in any locale.
        DecimalFormat decimalFormat = new DecimalFormat(CLEAR_FORMATTER, new DecimalFormatSymbols(Locale.US));
        return decimalFormat.format(input);
    }

    /**
     * Double.parseDouble expects a '.' point whatever the current symbols are. Text it cannot
     * parse, or null, is returned unchanged.
     */
    public static String decimal(String input) {
        try {
            double temp = Double.parseDouble(input);
            input = decimal(temp);
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        return input;
    }

    /**
     * Any mode other than the two constants falls back to the imperial separators.
     */
    public static void updateSymbols(int mode) {
        switch (mode) {
            case MODE_IMPERIAL: {
                //imperial
                updateSymbols(',', '.');
                break;
            }
            case MODE_INTERNATIONAL: {
                //international
                updateSymbols('.', ',');
                break;
            }
            default: {
                updateSymbols(',', '.');
                break;
            }
        }
    }

    public static void updateLocale(Locale locale) {
        DecimalFormatSymbols dfSymbols = new DecimalFormatSymbols(locale);
        numberFormatter.setDecimalFormatSymbols(dfSymbols);
        clearFormatter.setDecimalFormatSymbols(dfSymbols);
    }

    public static void updateSymbols(char symbolGrouping, char symbolDecimal) {
        DecimalFormatSymbols dfSymbols = new DecimalFormatSymbols();
        dfSymbols.setGroupingSeparator(symbolGrouping);
        dfSymbols.setDecimalSeparator(symbolDecimal);
        numberFormatter.setDecimalFormatSymbols(dfSymbols);
        clearFormatter.setDecimalFormatSymbols(dfSymbols);
    }

    /**
     * Only numberFormatter is replaced; clearFormatter keeps its own pattern.
     */
    public static void updateShowDecimal(boolean forceShowDecimal) {
        DecimalFormatSymbols dfSymbols = numberFormatter.getDecimalFormatSymbols();
        numberFormatter = forceShowDecimal ?
                new DecimalFormat(FORMATTER_SHOW_DECIMAL) :
                new DecimalFormat(FORMATTER_HIDE_DECIMAL);
        numberFormatter.setDecimalFormatSymbols(dfSymbols);
    }

    public static char getGroupingSeparator() {
        return numberFormatter.getDecimalFormatSymbols().getGroupingSeparator();
    }

    public static char getDecimalSeparator() {
        return numberFormatter.getDecimalFormatSymbols().getDecimalSeparator();
    }

}
