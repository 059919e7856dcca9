package org.solvavia.fw.helper;

import java.util.Calendar;
import java.util.Date;

/**
 * This utils class for calculate interest rate
 */
public class InterestRateUtils {
    /**
     * Period codes for calculateNumberOfTime: 7 days, 14 days, 1, 3 and 6 months, and 1 year.
     */
    public static final int INTEREST_DATE_WEEKLY = 1;
    public static final int INTEREST_DATE_BIWEEKLY = 2;
    public static final int INTEREST_DATE_MONTHLY = 3;
    public static final int INTEREST_DATE_3_MONTH = 4;
    public static final int INTEREST_DATE_6_MONTH = 5;
    public static final int INTEREST_DATE_YEARLY = 6;


    /**
     * Counts whole periods from startDate that end on or before endDate. For example, weekly from
     * Jan 1 to Jan 15 counts Jan 8 and Jan 15, giving 2. An endDate before startDate gives 0 after
     * one step. Months are added to the already moved date, so a clamped day stays clamped: Jan
     * 31, Feb 28, Mar 28.
     */
    public static int calculateNumberOfTime(Date startDate, Date endDate,
                                            int type) {
        int numTime;
        Calendar startCal = Calendar.getInstance();
        startCal.setTime(startDate);
        Calendar endCal = Calendar.getInstance();
        endCal.setTime(endDate);
        // Only an exact millisecond match returns early; the same day at a different time still
        // goes through the loop.
        if (startCal.getTimeInMillis() == endCal.getTimeInMillis()) {
            return 0;
        }
        numTime = 0;
        do {
            switch (type) {
                case INTEREST_DATE_BIWEEKLY:
                    startCal.add(Calendar.DATE, 14);
                    break;
                case INTEREST_DATE_WEEKLY:
                    startCal.add(Calendar.DATE, 7);
                    break;
                case INTEREST_DATE_MONTHLY:
                    startCal.add(Calendar.MONTH, 1);
                    break;
                case INTEREST_DATE_3_MONTH:
                    startCal.add(Calendar.MONTH, 3);
                    break;
                case INTEREST_DATE_6_MONTH:
                    startCal.add(Calendar.MONTH, 6);
                    break;
                case INTEREST_DATE_YEARLY:
                    startCal.add(Calendar.YEAR, 1);
                    break;

            }

            if (startCal.getTimeInMillis() <= endCal.getTimeInMillis()) {
                numTime++;
            }


        }
        while (startCal.getTimeInMillis() < endCal.getTimeInMillis());
        return numTime;
    }

    /**
     * get amount of compound interest  in n time = A(n) - A(n - 1)
     * where :
     * A(n) = A(0) * ((1+i)^n) , A(n -1) = A(0) * (1+i)^(n-1)
     * i%: interest rate
     *
     * @param n           - number of time
     * @return amount of compound interest
     */
    public static double getAmountOfCompoundInterest(double startAmount, double rate, int n) {
        // Rate is in percent. For 1000 at 10% with n = 2, this gives 1210 - 1100 = 110, the
        // interest of the second period alone.
        return getAmountContinuousCompounding(startAmount, rate, n) - getAmountContinuousCompounding(startAmount, rate, n - 1);
    }

    /**
     * get amount of simple interest
     * where I = i*P
     * i% : interest rate
     */
    public static double getAmountOfSimpleInterest(double startAmount, double rate) {
        return startAmount * rate / 100;
    }

    /**
     * get amount of continuous compounding
     * where A(n) = A(0) * ((1+i)^n)
     *
     * @param n           - number of time
     */
    public static double getAmountContinuousCompounding(double startAmount, double rate, int n) {
        // Compounds once per period: 1000 at 10% for n = 2 gives 1210.
        return startAmount * Math.pow(1 + rate / 100, n);
    }

    /**
     * get amount of continuous simpling
     * where: A(n) = A(0) + n*I
     *
     * @param n           - number of time
     */
    public static double getAmountContinuousSimpling(double startAmount, double rate, int n) {
        // Interest accrues on the start amount only: 1000 at 10% for n = 3 gives 1300.
        return startAmount + n * startAmount * rate / 100;
    }


}
