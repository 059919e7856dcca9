package com.solvavia.shoppinglover.db;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Both methods must use the same pattern or stored dates stop parsing back.
 */
public class DateUtils {
	public static String toDBFormat(Date date) {
		// Uses a 12-hour clock with an AM/PM marker in English whatever the app's language, so
		// 14:05:09 is written as 02:05:09 PM and reads back after a language change.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss aa", Locale.US);
		return formatter.format(date);
	}

	public static Date fromDBFormat(String date) throws ParseException {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss aa", Locale.US);				
		return formatter.parse(date);
	}
}
