package org.solvavia.fw.helper;

import java.util.Locale;

/**
 * Chart helper
 * 
 */
public class ChartDrawingHelper {

    /**
     * Get line pace and max line value of a chart
     * 
     * @param budget
     *            value
     * @param totalExpense
     *            value
     * @return double array of line pace and max line value
     */
    public static double[] getChartDrawingValue(double budget, double totalExpense) {

        // Draw simple line
        double compareVal;
        if (budget >= totalExpense)
            compareVal = budget;
        else
            compareVal = totalExpense;

        double a = compareVal / 3;
        String s_a = String.format(Locale.US, "%f", a);
        int dot = s_a.indexOf(".");

        String s_integer = s_a.substring(0, dot);
        double c = Math.pow(10, s_integer.length() - 1);
        double b = Math.max(1, Math.round(a / c));
        double linePace = c * b;
        double d = 0;
        int i = 0;
        while (d < compareVal) {
            d = linePace * i;
            i++;
        }

        double [] ret = new double[2];
        ret[0] = linePace;
        ret[1] = d;

        System.out.println("a: " + a + ", c: " + c);
        return ret;
    }
}
