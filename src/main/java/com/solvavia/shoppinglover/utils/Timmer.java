/*
 * Formats dates into strings with SimpleDateFormat, using either a fixed pattern of day, month,
 * year and 12-hour time or a pattern given by the caller.
 */
package com.solvavia.shoppinglover.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class Timmer {

    /**
     * get current date & time
     */
    public String getTime(){
        Date date = new Date(System.currentTimeMillis());
        String strDate = fomatDate(date);
        return strDate;
    }

    public static String fomatDate(Date date){
        // h is the hour from 1 to 12 without padding and a is the AM/PM marker, both in the
        // default locale.
        SimpleDateFormat sdf=new SimpleDateFormat("dd/MM/yyyy-h:mm a");
        String strDate = sdf.format(date);
        Calendar c1 = Calendar.getInstance();
        c1.setTime(date);
        return strDate;
    }

    public static String fomatDateDay(Date date,String fomatStr){
        // An invalid pattern makes the constructor throw IllegalArgumentException, and a null
        // pattern throws NullPointerException.
        SimpleDateFormat sdf=new SimpleDateFormat(fomatStr);
        String strDate = sdf.format(date);
        Calendar c1 = Calendar.getInstance();
        c1.setTime(date);
        return strDate;
    }

    public static String formatDateMonth(Date date ){
       String strDate ="";
       return strDate;
    }
}
