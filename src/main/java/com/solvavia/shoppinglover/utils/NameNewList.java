/*
 * Builds a default list title by formatting a date with the default_fomat_date pattern and
 * inserting it into the default_title string; nameNewList uses the current time and
 * nameListFromCreateDate uses a given date.
 */
package com.solvavia.shoppinglover.utils;

import android.content.Context;

import com.solvavia.shoppinglover.R;

import java.util.Date;

public class NameNewList {
    public static String nameNewList(Context ctx){
        Date date = new Date(System.currentTimeMillis());
        String day = Timmer.fomatDateDay(date, ctx.getString(R.string.default_fomat_date));
        return ctx.getString(R.string.default_title, day);
    }

    public static String nameListFromCreateDate(Date date, Context ctx){
        String day = Timmer.fomatDateDay(date, ctx.getString(R.string.default_fomat_date));
        return ctx.getString(R.string.default_title, day);
    }
}
