/*
 * Formats, parses and computes calendar boundaries for dates in an Android app, with month,
 * quarter and year periods shifted by a user-set first day of the month read from default shared
 * preferences. Display formatting goes through getPattern, which maps a TYPE_ constant onto one of
 * three pattern families chosen by the shared static config_datetime. The toDateTimeString
 * overloads funnel into one that builds a SimpleDateFormat per call in the default locale. The
 * friendly-label methods format the target, now, one step back and one step forward, then compare
 * the strings to pick a localized resource string. Quarter, year and month boundaries come from
 * the getFirstDayOfQN and getLastDayOfQN helpers, which getQuarter also uses to classify a day.
 */
package org.solvavia.fw.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.joda.time.DateTime;
import org.solvavia.fw.R;

public class DateTimeUtils {

    /**
     * Preference key for the first day of the month; getFirstDayOfMonth reads it with getLong, so
     * it must be stored as a long (saveTimeToPreference writes one), or SharedPreferences throws
     * ClassCastException.
     */
    public static final String KEY_FIRST_DAY_OF_MONTH = "FIRST DAY OF MONTH";
    /**
     * Shared, mutable format family that getPattern switches on, matched without regard to case
     * against the three medium patterns. It starts empty, so the first getPattern call for any
     * type other than TYPE_TIME rewrites it to the imperial medium pattern.
     */
    public static String config_datetime = "";

    /**
     * Pattern of stored date strings, used by both convertToDatabaseDateTimeString and
     * toDateFromDBFormat so the two round-trip.
     */
    public static final String DATE_PATTERN_DATABASE = "yyyy-MM-dd";
    public static final String DATE_DB_DATE_MEDIUM = "yyyy/MM/dd";
    public static final String DATE_DB_DATE_SHORT_MONTH_YEAR = "yyyy/MM";
    public static final String DATE_DB_DATE_LONG = "yyyy MMMM d";
    public static final String DATE_DB_DATE_FULL = "EEEE, yyyy MMMM d";
    public static final String DATE_DB_DATETIME_LONG = "HH:mm yyyy MMMM d";
    public static final String DATE_DB_DATETIME_FULL = "HH:mm EEEE, yyyy MMMM d";

    public static final String DATE_IMPERIAL_DATE_MEDIUM = "MM/dd/yyyy";
    public static final String DATE_IMPERIAL_DATE_SHORT_MONTH_YEAR = "MM/yyyy";
    public static final String DATE_IMPERIAL_DATE_LONG = "MMMM d, yyyy";
    public static final String DATE_IMPERIAL_DATE_FULL = "EEEE, MMMM d, yyyy";
    public static final String DATE_IMPERIAL_DATETIME_LONG = "HH:mm MMMM d, yyyy";
    public static final String DATE_IMPERIAL_DATETIME_FULL = "HH:mm EEEE, MMMM d, yyyy";
    public static final String DATE_IMPERIAL_DATE_SHORT = "MM/dd";

    public static final String DATE_INTERNATIONAL_DATE_MEDIUM = "dd/MM/yyyy";
    /**
     * Same text as DATE_IMPERIAL_DATE_SHORT_MONTH_YEAR, so month-year labels read alike in both
     * families.
     */
    public static final String DATE_INTERNATIONAL_DATE_MONTH_YEAR = "MM/yyyy";
    public static final String DATE_INTERNATIONAL_DATE_LONG = "d MMMM yyyy";
    public static final String DATE_INTERNATIONAL_DATE_FULL = "EEEE, d MMMM yyyy";
    public static final String DATE_INTERNATIONAL_DATETIME_LONG = "HH:mm d MMMM yyyy";
    public static final String DATE_INTERNATIONAL_DATETIME_FULL = "HH:mm EEEE, d MMMM yyyy";
    public static final String DATE_INTERNATIONAL_DATE_SHORT = "dd/MM";

    public static final String TIME_HM = "HH:mm";

    /**
     * The Z is a quoted literal, not a zone field; parseISODate sets UTC on the formatter so that
     * the digits are read as UTC.
     */
    public static final String DATE_SYNC_ISO_8061 = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";

    /**
     * Format kinds for getPattern. Only TYPE_TIME is handled before the family check, and a value
     * that no case names leaves the family's medium pattern in place.
     */
    public static final int TYPE_DATETIME_FULL = -2;
    public static final int TYPE_DATETIME_LONG = -1;
    public static final int TYPE_DATE_FULL = 0;
    public static final int TYPE_DATE_LONG = 1;
    public static final int TYPE_DATE_MEDIUM = 2;
    public static final int TYPE_DATE_SHORT = 3;
    public static final int TYPE_DATE_HYBRID = 4;
    public static final int TYPE_DATE_SHORT_MONTH_YEAR = 5;
    public static final int TYPE_TIME = 6;

    /**
     * Returns a SimpleDateFormat pattern for the type within the family named by config_datetime;
     * date is read only for TYPE_DATE_HYBRID. Example: with config "dd/MM/yyyy" and TYPE_DATE_LONG
     * the result is "d MMMM yyyy". When config_datetime matches none of the three families, it is
     * overwritten with the imperial medium pattern and that pattern is returned whatever the type,
     * so the type-specific mapping only starts on the next call.
     */
    public static String getPattern(Date date, int type) {
        String datePattern = config_datetime;
        // TYPE_TIME gives HH:mm in every family and returns before config_datetime is read or
        // changed.
        if (type == TYPE_TIME)
            return TIME_HM;
        if (datePattern.equalsIgnoreCase(DATE_IMPERIAL_DATE_MEDIUM)) {
            switch (type) {
                case TYPE_DATE_FULL:
                    datePattern = DATE_IMPERIAL_DATE_FULL;
                    break;
                case TYPE_DATE_LONG:
                    datePattern = DATE_IMPERIAL_DATE_LONG;
                    break;
                case TYPE_DATE_SHORT:
                    datePattern = DATE_IMPERIAL_DATE_SHORT;
                    break;
                case TYPE_DATE_MEDIUM:
                    datePattern = DATE_IMPERIAL_DATE_MEDIUM;
                    break;
                // Hybrid drops the year when the date falls in the current year. The current year
                // must be read before setTime, because the same Calendar is then moved to the
                // date. Example: a date in this year gives "MM/dd", one in another year gives
                // "MM/dd/yyyy".
                case TYPE_DATE_HYBRID: {
                    Calendar calendar = Calendar.getInstance();
                    int yearThis = calendar.get(Calendar.YEAR);
                    calendar.setTime(date);
                    int yearDate = calendar.get(Calendar.YEAR);
                    datePattern = (yearDate == yearThis) ? DATE_IMPERIAL_DATE_SHORT : DATE_IMPERIAL_DATE_MEDIUM;
                    break;
                }
                case TYPE_DATETIME_LONG:
                    datePattern = DATE_IMPERIAL_DATETIME_LONG;
                    break;
                case TYPE_DATETIME_FULL:
                    datePattern = DATE_IMPERIAL_DATETIME_FULL;
                    break;
                case TYPE_DATE_SHORT_MONTH_YEAR:
                    datePattern = DATE_IMPERIAL_DATE_SHORT_MONTH_YEAR;
                    break;
            }
        } else if (datePattern.equalsIgnoreCase(DATE_INTERNATIONAL_DATE_MEDIUM)) {
            switch (type) {
                case TYPE_DATE_FULL:
                    datePattern = DATE_INTERNATIONAL_DATE_FULL;
                    break;
                case TYPE_DATE_LONG:
                    datePattern = DATE_INTERNATIONAL_DATE_LONG;
                    break;
                case TYPE_DATE_SHORT:
                    datePattern = DATE_INTERNATIONAL_DATE_SHORT;
                    break;
                case TYPE_DATE_MEDIUM:
                    datePattern = DATE_INTERNATIONAL_DATE_MEDIUM;
                    break;
                case TYPE_DATE_SHORT_MONTH_YEAR:
                    datePattern = DATE_INTERNATIONAL_DATE_MONTH_YEAR;
                    break;
                // Same hybrid rule with day-first patterns: "dd/MM" in the current year, else
                // "dd/MM/yyyy".
                case TYPE_DATE_HYBRID: {
                    Calendar calendar = Calendar.getInstance();
                    int yearThis = calendar.get(Calendar.YEAR);
                    calendar.setTime(date);
                    int yearDate = calendar.get(Calendar.YEAR);
                    datePattern = (yearDate == yearThis) ? DATE_INTERNATIONAL_DATE_SHORT : DATE_INTERNATIONAL_DATE_MEDIUM;
                    break;
                }
                case TYPE_DATETIME_LONG:
                    datePattern = DATE_INTERNATIONAL_DATETIME_LONG;
                    break;
                case TYPE_DATETIME_FULL:
                    datePattern = DATE_INTERNATIONAL_DATETIME_FULL;
                    break;
            }
        } else if (datePattern.equalsIgnoreCase(DATE_DB_DATE_MEDIUM)) {
            switch (type) {
                case TYPE_DATE_FULL:
                    datePattern = DATE_DB_DATE_FULL;
                    break;
                case TYPE_DATE_LONG:
                    datePattern = DATE_DB_DATE_LONG;
                    break;
                // The database family has no short pattern of its own; short and hybrid reuse the
                // imperial month-first patterns.
                case TYPE_DATE_SHORT:
                    datePattern = DATE_IMPERIAL_DATE_SHORT;
                    break;
                case TYPE_DATE_MEDIUM:
                    datePattern = DATE_DB_DATE_MEDIUM;
                    break;
                case TYPE_DATETIME_LONG:
                    datePattern = DATE_DB_DATETIME_LONG;
                    break;
                case TYPE_DATETIME_FULL:
                    datePattern = DATE_DB_DATETIME_FULL;
                    break;
                case TYPE_DATE_HYBRID: {
                    Calendar calendar = Calendar.getInstance();
                    int yearThis = calendar.get(Calendar.YEAR);
                    calendar.setTime(date);
                    int yearDate = calendar.get(Calendar.YEAR);
                    datePattern = (yearDate == yearThis) ? DATE_IMPERIAL_DATE_SHORT : DATE_IMPERIAL_DATE_MEDIUM;
                    break;
                }
                case TYPE_DATE_SHORT_MONTH_YEAR:
                    datePattern = DATE_DB_DATE_SHORT_MONTH_YEAR;
                    break;
            }
        } else {
            // unknown configuration falls back to the imperial format
            config_datetime = DATE_IMPERIAL_DATE_MEDIUM;
            datePattern = config_datetime;
        }

        return datePattern;
    }

    /**
     * Convert Date To database Format
     */
    public static String convertToDatabaseDateTimeString(Date date) {
        // A new SimpleDateFormat is built per call, so no formatter instance is shared between
        // calls; the constructor without a locale uses the default one.
        return new SimpleDateFormat(DATE_PATTERN_DATABASE).format(date);
    }

    /**
     * return Date format from String
     *
     * @throws ParseException
     */
    public static Date toDateFromDBFormat(String datetime) throws ParseException {
        // SimpleDateFormat is lenient by default, so an out-of-range field such as month 13 rolls
        // into the next year instead of failing; ParseException is thrown only when the start of
        // the text cannot be parsed.
        SimpleDateFormat format = new SimpleDateFormat(DATE_PATTERN_DATABASE);
        return format.parse(datetime);
    }

    public static Date toDateFromInternationalFormat(String str) throws ParseException {
        // Dash-separated day-first pattern, not the slash DATE_INTERNATIONAL_DATE_MEDIUM constant,
        // so text with slashes fails to parse.
        SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy");
        return format.parse(str);
    }

    /**
     * Defaults to hybrid, which shows the year only for dates outside the current year.
     */
    public static String toDateTimeString(Date date) {
        return toDateTimeString(date, TYPE_DATE_HYBRID);
    }

    public static String toDateTimeString(Date date, int type) {
        // Passes no Context, so the friendly branch is never taken from here.
        return toDateTimeString(null, date, type, false, false);
    }

    public static String toDateTimeString(Context context, Date date, int type, boolean isFriendly) {
        return toDateTimeString(context, date, type, isFriendly, false);
    }

    /**
     * Resolves the pattern first, which may rewrite config_datetime, then formats; the pattern is
     * computed even when a friendly label replaces it.
     */
    public static String toDateTimeString(Context context, Date date, int type, boolean isFriendly, boolean displayTime) {
        String datePattern = getPattern(date, type);
        return toDateTimeString(context, date, datePattern, isFriendly, displayTime);
    }

    public static String toDateTimeString(Context context, Date date, String datePattern, boolean isFriendly, boolean displayTime) {
        String strDate;

        // Friendly labels need a Context for resource strings; without one the call falls back to
        // the pattern without any error.
        if (isFriendly && context != null) {
            strDate = getFriendlyDayFormat(context, date);
        } else {
            strDate = toDateTimeString(date, datePattern);
        }

        // Time is appended after either branch, so a friendly label also gets a space and HH:mm
        // after it.
        if (displayTime) {
            String strTimeOfDay = toDateTimeString(date, TYPE_TIME);
            strDate += " " + strTimeOfDay;
        }

        return strDate;
    }

    /**
     * return String from date format
     */
    public static String toDateTimeString(Date time, String pattern) {
        // All display formatting ends here, with a fresh formatter in the default locale, so month
        // and day names follow the device language.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(time);
    }

    /**
     * Start of the week containing date, at local midnight. setFirstDayOfWeek comes before
     * DAY_OF_WEEK is set, so the calendar resolves the day within a week beginning on
     * first_day_week. Example: Monday-first and a Wednesday afternoon give that week's Monday
     * 00:00.
     */
    public static long getStartDateOfWeek(int first_day_week, long date) {
        Calendar cal = Calendar.getInstance();
        cal.setFirstDayOfWeek(first_day_week);
        cal.setTimeInMillis(date);
        cal = resetTimeInADay(cal);
        cal.set(Calendar.DAY_OF_WEEK, cal.getFirstDayOfWeek());
        return cal.getTimeInMillis();
    }

    /**
     * Same week resolution, selecting the day six after the first. Example: Sunday-first gives 1 +
     * 6 = 7, Saturday at 00:00, so the returned instant is the start of the last day, not its end.
     */
    public static long getEndDateOfWeek(int first_day_week, long date) {
        Calendar cal = Calendar.getInstance();
        cal.setFirstDayOfWeek(first_day_week);
        cal.setTimeInMillis(date);
        cal = resetTimeInADay(cal);
        cal.set(Calendar.DAY_OF_WEEK, cal.getFirstDayOfWeek() + 6);
        return cal.getTimeInMillis();
    }

    /**
     * Last day of the month of data, found with Joda's dayOfMonth maximum, keeping the midnight
     * set by resetTimeInADay. Example: a day in February of a leap year gives 29 February 00:00.
     */
    private static Date getDefaultLastDayOfMonth(Date data) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(data);
        cal = resetTimeInADay(cal);
        DateTime dt = new DateTime(cal.getTime());
        DateTime last = dt.dayOfMonth().withMaximumValue();
        long l = last.getMillis();
        cal.setTimeInMillis(l);
        return cal.getTime();
    }

    /**
     * Same today, yesterday and tomorrow test as getFriendlyDayFormat, but any other day is shown
     * only as its weekday name, with no date.
     */
    public static String getFriendlyDateInWeekFormat(Context context, Date date) {
        // Days are compared as formatted strings, so only year, month and day in the default zone
        // matter, not the time.
        String strFormattedDate = toDateTimeString(date, DATE_DB_DATE_LONG);

        Calendar calendar = Calendar.getInstance();
        String strToday = toDateTimeString(calendar.getTime(), DATE_DB_DATE_LONG);

        // Minus one and then plus two leaves the calendar one day ahead of now; this order of adds
        // yields yesterday first, then tomorrow.
        calendar.add(Calendar.DATE, -1);
        String strYesterday = toDateTimeString(calendar.getTime(), DATE_DB_DATE_LONG);

        calendar.add(Calendar.DATE, 2);
        String strTomorrow = toDateTimeString(calendar.getTime(), DATE_DB_DATE_LONG);

        if (strFormattedDate.contentEquals(strToday)) {
            return context.getString(R.string.today);
        }
        if (strFormattedDate.contentEquals(strYesterday)) {
            return context.getString(R.string.yesterday);
        }

        if (strFormattedDate.contentEquals(strTomorrow)) {
            return context.getString(R.string.tomorrow);
        }

        return toDateTimeString(date, "EEEE");
    }

    /**
     * Label for a single day: the localized today, yesterday or tomorrow string, else the long
     * pattern of the configured family.
     */
    public static String getFriendlyDayFormat(Context context, Date date) {
        String strFormattedDate = toDateTimeString(date, DATE_DB_DATE_LONG);

        Calendar calendar = Calendar.getInstance();
        String strToday = toDateTimeString(calendar.getTime(), DATE_DB_DATE_LONG);

        calendar.add(Calendar.DATE, -1);
        String strYesterday = toDateTimeString(calendar.getTime(), DATE_DB_DATE_LONG);

        calendar.add(Calendar.DATE, 2);
        String strTomorrow = toDateTimeString(calendar.getTime(), DATE_DB_DATE_LONG);

        if (strFormattedDate.contentEquals(strToday)) {
            return context.getString(R.string.today);
        }
        if (strFormattedDate.contentEquals(strYesterday)) {
            return context.getString(R.string.yesterday);
        }

        if (strFormattedDate.contentEquals(strTomorrow)) {
            return context.getString(R.string.tomorrow);
        }

        // getPattern is called here, so this fallback may also rewrite config_datetime.
        return toDateTimeString(date, getPattern(date, TYPE_DATE_LONG));
    }

    /**
     * Label for a week range. Only startDayOfWeek is matched, against the start of the current
     * week computed with firstDayOfWeek, so the caller must pass the same first day that built
     * startDayOfWeek for any label to match. endDayOfWeek is used only in the fallback range.
     */
    public static String getFriendlyWeekFormat(Context context, int firstDayOfWeek, long startDayOfWeek, long endDayOfWeek) {
        String strFormattedDate = toDateTimeString(new Date(startDayOfWeek), DATE_DB_DATE_LONG);

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(getStartDateOfWeek(firstDayOfWeek, System.currentTimeMillis()));

        String strThisWeek = toDateTimeString(calendar.getTime(), DATE_DB_DATE_LONG);

        // Back seven days for last week, then forward fourteen from there for next week.
        calendar.add(Calendar.DATE, -7);
        String strLastWeek = toDateTimeString(calendar.getTime(), DATE_DB_DATE_LONG);

        calendar.add(Calendar.DATE, 14);
        String strNextWeek = toDateTimeString(calendar.getTime(), DATE_DB_DATE_LONG);

        if (strFormattedDate.contentEquals(strThisWeek)) {
            return context.getString(R.string.thisweek);
        }
        if (strFormattedDate.contentEquals(strLastWeek)) {
            return context.getString(R.string.lastweek);
        }

        if (strFormattedDate.contentEquals(strNextWeek)) {
            return context.getString(R.string.nextweek);
        }

        // Fallback joins both ends in hybrid form with " - ", for example "03/02 - 03/08" for days
        // in the current year under the imperial family.
        return toDateTimeString(new Date(startDayOfWeek), TYPE_DATE_HYBRID) + " - " + toDateTimeString(new Date(endDayOfWeek), TYPE_DATE_HYBRID);

    }

    /**
     * Label for the month starting at startDayOfMonth. The month-year strings of the configured
     * family are compared against now and one month on either side.
     */
    public static String getFriendlyMonthFormat(Context context, long startDayOfMonth) {
        Date date = new Date(startDayOfMonth);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(startDayOfMonth);

        String datePattern = getPattern(date, TYPE_DATE_SHORT_MONTH_YEAR);

        String strFormattedDate = toDateTimeString(new Date(startDayOfMonth), datePattern);

        calendar = Calendar.getInstance();
        // A fresh calendar for now; the one set from startDayOfMonth above is replaced.
        String strThisMonth = toDateTimeString(calendar.getTime(), datePattern);

        calendar.add(Calendar.MONTH, -1);
        String strLastMonth = toDateTimeString(calendar.getTime(), datePattern);

        calendar.add(Calendar.MONTH, 2);
        String strNextMonth = toDateTimeString(calendar.getTime(), datePattern);

        String strFriendlyMonth;
        if (strFormattedDate.contentEquals(strThisMonth)) {
            strFriendlyMonth = context.getString(R.string.thismonth);
        } else if (strFormattedDate.contentEquals(strLastMonth)) {
            strFriendlyMonth = context.getString(R.string.lastmonth);
        } else if (strFormattedDate.contentEquals(strNextMonth)) {
            strFriendlyMonth = context.getString(R.string.nextmonth);
        } else {
            // A month that is not this, last or next month returns the bare month-year text,
            // without any range.
            return strFormattedDate;
        }

        int firstDayOfMonth = getFirstDayOfMonth(context);

        calendar.setTimeInMillis(startDayOfMonth);
        // When months start after the 1st, the label gets the actual span. Example: first day 15
        // and a start of 15 March in the current year give the label followed by (03/15 - 04/14)
        // under the imperial family.
        if (firstDayOfMonth > 1) {
            Date startDate = calendar.getTime();
            strFriendlyMonth = TextUtils.build(strFriendlyMonth, " (" + toDateTimeString(getFirstDayOfMonth(context, startDate), TYPE_DATE_HYBRID) + " - "
                    + toDateTimeString(getLastDayOfMonth(context, startDate), TYPE_DATE_HYBRID) + ")");
        }

        return strFriendlyMonth;
    }

    /**
     * Label for a year starting at startDayOfYear: the localized this, last or next year string,
     * else the plain year number, with a date range added when the year does not start on 1
     * January.
     */
    public static String getFriendlyYearFormat(Context context, long startDayOfYear) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(startDayOfYear);
        int year = c.get(Calendar.YEAR);
        // Day-of-year of the start; a value above 1 means the year does not begin on 1 January.
        int firstDayOfYear = c.get(Calendar.DAY_OF_YEAR);

        Calendar calendar = Calendar.getInstance();
        int thisYear = calendar.get(Calendar.YEAR);
        calendar.add(Calendar.YEAR, -1);
        int lastYear = calendar.get(Calendar.YEAR);
        calendar.add(Calendar.YEAR, 2);
        int nextYear = calendar.get(Calendar.YEAR);

        StringBuilder stringBuilder = new StringBuilder();
        if (year == thisYear) {
            stringBuilder.append(context.getString(R.string.thisyear));
        } else if (year == lastYear) {
            stringBuilder.append(context.getString(R.string.lastyear));
        } else if (year == nextYear) {
            stringBuilder.append(context.getString(R.string.nextyear));
        } else {
            stringBuilder.append(String.valueOf(year));
        }

        // The end is one year on, a day before the start. Example: a start of 15 January has
        // day-of-year 15; adding a year and setting day 14 gives 14 January of the next year.
        if (firstDayOfYear > 1) {
            c.add(Calendar.YEAR, 1);
            c.set(Calendar.DAY_OF_MONTH, firstDayOfYear - 1);
            stringBuilder.append(" (").append(toDateTimeString(new Date(startDayOfYear), TYPE_DATE_MEDIUM))
                    .append(" - ").append(toDateTimeString(c.getTime(), TYPE_DATE_MEDIUM)).append(")");
        }

        return stringBuilder.toString();
    }

    /**
     * Label for the quarter containing timeInMillis, built from the quarter_shorten string,
     * getQuarter and the year, with a short date range when months start after the 1st.
     */
    public static String getFriendlyQuarterFormat(Context context, long timeInMillis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(timeInMillis);
        String quarterDesc;

        int firstDayOfMonth = getFirstDayOfMonth(context);
        if (firstDayOfMonth > 1) {
            // The year is read before the month is advanced, so a quarter that runs into the next
            // year keeps its start year.
            int year = c.get(Calendar.YEAR);
            // The quarter ends the day before its start day, three months on.
            c.add(Calendar.MONTH, 3);
            c.set(Calendar.DAY_OF_MONTH, firstDayOfMonth - 1);
            quarterDesc = TextUtils.build(context.getString(R.string.quarter_shorten), getQuarter(context, timeInMillis), " ", year,
                    " (", toDateTimeString(new Date(timeInMillis), TYPE_DATE_SHORT), " - ", toDateTimeString(c.getTime(), TYPE_DATE_SHORT), ")");
        } else {
            // With the first day at 1 or less, only the label, the quarter number and the year are
            // joined.
            quarterDesc = context.getString(R.string.quarter_shorten) + getQuarter(context, timeInMillis) + " " + c.get(Calendar.YEAR);
        }
        return quarterDesc;
    }

    /**
     * Returns 1 to 4 by comparing the day, at local midnight, with quarter boundaries built for
     * the day's own calendar year and the configured first day of the month; returns 0 if no range
     * matches.
     */
    public static int getQuarter(Context context, long timeInMillis) {
        int quarter;

        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(timeInMillis);
        day = resetTimeInADay(day);

        // Each boundary is a midnight Calendar. Example: with first day 15, Q2 starts 15 April,
        // and 20 April is after the Q1 end (14 April) and before 15 July, so it is quarter 2.
        Calendar lastDayOfQ1 = getLastDayOfQ1(context, day);
        Calendar firstDayOfQ2 = getFirstDayOfQ2(context, day);
        Calendar lastDayOfQ2 = getLastDayOfQ2(context, day);
        Calendar firstDayOfQ3 = getFirstDayOfQ3(context, day);
        Calendar lastDayOfQ3 = getLastDayOfQ3(context, day);
        Calendar firstDayOfQ4 = getFirstDayOfQ4(context, day);

        if (day.before(firstDayOfQ2)) {
            quarter = 1;
        } else if (day.after(lastDayOfQ1) && day.before(firstDayOfQ3)) {
            quarter = 2;
        } else if (day.after(lastDayOfQ2) && day.before(firstDayOfQ4)) {
            quarter = 3;
        } else if (day.after(lastDayOfQ3)) {
            quarter = 4;
        } else {
            quarter = 0;
        }

        // Logged at error level with tag DateTimeUtils on every call.
        Log.e("DateTimeUtils", "quarter:" + quarter);
        return quarter;
    }

    /**
     * Counts calendar months only, ignoring days: the end of January to the start of February
     * counts as 1, and an end before the start gives a negative count.
     */
    public static int getNumberOfMonthBetweenToDate(Date startDate, Date endDate) {
        Calendar cal = Calendar.getInstance();

        cal.setTime(startDate);
        int startMonth = cal.get(Calendar.MONTH);
        int startYear = cal.get(Calendar.YEAR);

        cal.setTime(endDate);
        int endMonth = cal.get(Calendar.MONTH);
        int endYear = cal.get(Calendar.YEAR);

        return ((endYear - startYear) * 12) + (endMonth - startMonth);
    }

    /**
     * New Calendar for the configured first day of January in cal's year, at midnight; only cal's
     * year is read, and cal itself is left unchanged.
     */
    public static Calendar getFirstDayOfQ1(Context context, Calendar cal) {
        Calendar firstDayOfQ1 = Calendar.getInstance();
        firstDayOfQ1.set(Calendar.MONTH, Calendar.JANUARY);
        firstDayOfQ1.set(Calendar.YEAR, cal.get(Calendar.YEAR));
        firstDayOfQ1.set(Calendar.DATE, getFirstDayOfMonth(context));

        return resetTimeInADay(firstDayOfQ1);
    }

    /**
     * Last day of Q1: March of cal's year passed through getLastDayOfMonth, so it is 14 April with
     * first day 15 and 31 March by default. March has 31 days, so the current day-of-month carried
     * by getInstance always fits.
     */
    public static Calendar getLastDayOfQ1(Context context, Calendar cal) {
        Calendar lastDayOfQ1 = Calendar.getInstance();
        lastDayOfQ1.set(Calendar.MONTH, Calendar.MARCH);
        lastDayOfQ1.set(Calendar.YEAR, cal.get(Calendar.YEAR));
        lastDayOfQ1.setTime(getLastDayOfMonth(context, lastDayOfQ1.getTime()));

        return resetTimeInADay(lastDayOfQ1);
    }

    /**
     * Configured first day of April in cal's year, at midnight; Q3 and Q4 follow the same steps
     * with July and October.
     */
    public static Calendar getFirstDayOfQ2(Context context, Calendar cal) {
        Calendar firstDayOfQ2 = Calendar.getInstance();
        firstDayOfQ2.set(Calendar.MONTH, Calendar.APRIL);
        firstDayOfQ2.set(Calendar.YEAR, cal.get(Calendar.YEAR));
        firstDayOfQ2.set(Calendar.DATE, getFirstDayOfMonth(context));

        return resetTimeInADay(firstDayOfQ2);
    }

    /**
     * DATE is set to 1 before June is chosen: the fields resolve together at getTime, and a 31st
     * carried over from the current date would otherwise roll into July.
     */
    public static Calendar getLastDayOfQ2(Context context, Calendar cal) {
        Calendar lastDayOfQ2 = Calendar.getInstance();
        lastDayOfQ2.set(Calendar.DATE, 1);
        lastDayOfQ2.set(Calendar.MONTH, Calendar.JUNE);
        lastDayOfQ2.set(Calendar.YEAR, cal.get(Calendar.YEAR));
        lastDayOfQ2.setTime(getLastDayOfMonth(context, lastDayOfQ2.getTime()));

        return resetTimeInADay(lastDayOfQ2);
    }

    public static Calendar getFirstDayOfQ3(Context context, Calendar cal) {
        Calendar firstDayOfQ3 = Calendar.getInstance();
        firstDayOfQ3.set(Calendar.MONTH, Calendar.JULY);
        firstDayOfQ3.set(Calendar.YEAR, cal.get(Calendar.YEAR));
        firstDayOfQ3.set(Calendar.DATE, getFirstDayOfMonth(context));

        return resetTimeInADay(firstDayOfQ3);
    }

    /**
     * Set to the 1st for the same reason as in getLastDayOfQ2, since September has 30 days.
     */
    public static Calendar getLastDayOfQ3(Context context, Calendar cal) {
        Calendar lastDayOfQ3 = Calendar.getInstance();
        lastDayOfQ3.set(Calendar.DATE, 1);
        lastDayOfQ3.set(Calendar.MONTH, Calendar.SEPTEMBER);
        lastDayOfQ3.set(Calendar.YEAR, cal.get(Calendar.YEAR));
        lastDayOfQ3.setTime(getLastDayOfMonth(context, lastDayOfQ3.getTime()));

        return resetTimeInADay(lastDayOfQ3);
    }

    public static Calendar getFirstDayOfQ4(Context context, Calendar cal) {
        Calendar firstDayOfQ4 = Calendar.getInstance();
        firstDayOfQ4.set(Calendar.MONTH, Calendar.OCTOBER);
        firstDayOfQ4.set(Calendar.YEAR, cal.get(Calendar.YEAR));
        firstDayOfQ4.set(Calendar.DATE, getFirstDayOfMonth(context));

        return resetTimeInADay(firstDayOfQ4);
    }

    /**
     * December has 31 days, so the current day-of-month always fits. With first day 15 the result
     * is 14 January of the next calendar year.
     */
    public static Calendar getLastDayOfQ4(Context context, Calendar cal) {
        Calendar lastDayOfQ4 = Calendar.getInstance();
        lastDayOfQ4.set(Calendar.MONTH, Calendar.DECEMBER);
        lastDayOfQ4.set(Calendar.YEAR, cal.get(Calendar.YEAR));
        lastDayOfQ4.setTime(getLastDayOfMonth(context, lastDayOfQ4.getTime()));

        return resetTimeInADay(lastDayOfQ4);
    }

    /**
     * Get first day of quarter
     *
     * @param context context of application
     * @param date    a date of Q1, Q2, Q3 or Q4 (Base on first day of a date follow Quarter)
     * @return fist day of quarter
     */
    public static Date getFirstDayOfQuarter(Context context, Date date) {
        // The quarter is classified first, then the matching first-day helper is applied in the
        // date's year; for quarter 0 no case runs and the input date is returned with its time.
        int quarter = getQuarter(context, date.getTime());

        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        switch (quarter) {
            case 1: {
                cal = DateTimeUtils.getFirstDayOfQ1(context, cal);
                break;
            }
            case 2: {
                cal = DateTimeUtils.getFirstDayOfQ2(context, cal);
                break;
            }
            case 3: {
                cal = DateTimeUtils.getFirstDayOfQ3(context, cal);
                break;
            }
            case 4: {
                cal = DateTimeUtils.getFirstDayOfQ4(context, cal);
                break;
            }
        }

        return cal.getTime();
    }

    /**
     * Get last day of quarter
     *
     * @param context context of application
     * @param date    a date of Q1, Q2, Q3 or Q4 (Base on first day of a date follow Quarter)
     * @return last day of quarter
     */
    public static Date getLastDayOfQuarter(Context context, Date date) {
        // Same dispatch with the last-day helpers; for quarter 0 the input date is returned
        // unchanged.
        int quarter = getQuarter(context, date.getTime());

        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        switch (quarter) {
            case 1: {
                cal = DateTimeUtils.getLastDayOfQ1(context, cal);
                break;
            }
            case 2: {
                cal = DateTimeUtils.getLastDayOfQ2(context, cal);
                break;
            }
            case 3: {
                cal = DateTimeUtils.getLastDayOfQ3(context, cal);
                break;
            }
            case 4: {
                cal = DateTimeUtils.getLastDayOfQ4(context, cal);
                break;
            }
        }

        return cal.getTime();
    }

    /**
     * Get first day of year
     *
     * @param context context of application
     * @param date    any day of the year
     * @return first day of year
     */
    public static Date getFirstDayOfYear(Context context, Date date) {
        // The first day of the year is Q1's first day: January at the configured first day, in the
        // date's calendar year.
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);

        cal = DateTimeUtils.getFirstDayOfQ1(context, cal);
        return cal.getTime();
    }

    /**
     * Get last day of year
     *
     * @param context context of application
     * @param date    any day of the year
     * @return last day of year
     */
    public static Date getLastDayOfYear(Context context, Date date) {
        // Last day of Q4, which falls in January of the following calendar year when the first day
        // is above 1.
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);

        cal = DateTimeUtils.getLastDayOfQ4(context, cal);
        return cal.getTime();
    }

    /**
     * Get first day of next month
     *
     * @param context context of application
     * @param date    any day in the month
     * @return first day of next month
     */
    public static Date getFirstDayOfNextMonth(Context context, Date date) {
        // The month is added before the day is set. add clamps to the target month's length, so 31
        // January moves to the end of February, and then the day is replaced with the configured
        // first day.
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal = resetTimeInADay(cal);
        cal.add(Calendar.MONTH, 1);
        cal.set(Calendar.DATE, getFirstDayOfMonth(context));
        return cal.getTime();
    }

    /**
     * Get last day of next month
     *
     * @param context context of application
     * @param date    any day in the month
     * @return last day of next month
     */
    public static Date getLastDayOfNextMont(Context context, Date date) {
        // The time is not reset here; getLastDayOfMonth sets the last moment of the day, or
        // midnight on its default path.
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.add(Calendar.MONTH, 1);

        return getLastDayOfMonth(context, cal.getTime());
    }

    /**
     * Get first day of next quarter
     *
     * @param context context of application
     * @param date    any day of quarter
     * @return first day of next quarter
     */
    public static Date getFirstDayOfNextQuarter(Context context, Date date) {
        // Q4 moves to the next year before Q1 is taken, because the quarter helpers always work
        // within the given calendar year.
        int quarter = getQuarter(context, date.getTime());

        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        switch (quarter) {
            case 1: {
                cal = DateTimeUtils.getFirstDayOfQ2(context, cal);
                break;
            }
            case 2: {
                cal = DateTimeUtils.getFirstDayOfQ3(context, cal);
                break;
            }
            case 3: {
                cal = DateTimeUtils.getFirstDayOfQ4(context, cal);
                break;
            }
            case 4: {
                cal.add(Calendar.YEAR, 1);
                cal = DateTimeUtils.getFirstDayOfQ1(context, cal);
                break;
            }
        }

        return cal.getTime();
    }

    public static Date getLastDayOfNextQuarter(Context context, Date date) {
        int quarter = getQuarter(context, date.getTime());

        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        switch (quarter) {
            case 1: {
                cal = DateTimeUtils.getLastDayOfQ2(context, cal);
                break;
            }
            case 2: {
                cal = DateTimeUtils.getLastDayOfQ3(context, cal);
                break;
            }
            case 3: {
                cal = DateTimeUtils.getLastDayOfQ4(context, cal);
                break;
            }
            case 4: {
                // The next quarter after Q4 is Q1 of the following year, so the year is advanced
                // first.
                cal.add(Calendar.YEAR, 1);
                cal = DateTimeUtils.getLastDayOfQ1(context, cal);
                break;
            }
        }

        return cal.getTime();
    }

    /**
     * The year is advanced first, then January's configured first day is taken in that year.
     */
    public static Date getFirstDayOfNextYear(Context context, Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.add(Calendar.YEAR, 1);

        cal = DateTimeUtils.getFirstDayOfQ1(context, cal);
        return cal.getTime();
    }

    public static Date getLastDayOfNextYear(Context context, Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.add(Calendar.YEAR, 1);

        cal = DateTimeUtils.getLastDayOfQ4(context, cal);
        return cal.getTime();
    }

    /**
     * Inclusive day count. A toDate before fromDate gives zero or a negative count, for example 3
     * March to 1 March gives -2 + 1 = -1.
     */
    public static int getNumberDayBetween(Date fromDate, Date toDate) {
        // The division is on longs, so partial days are dropped before ceil; the +1 counts both
        // ends. Example: 1 March 00:00 to 3 March 12:00 is 2 whole days, giving 3; equal dates
        // give 1.
        // Zone offsets are added, so a daylight-saving change does not cut a day short.
        TimeZone tz = TimeZone.getDefault();
        return (int) Math.ceil(((toDate.getTime() + tz.getOffset(toDate.getTime()) - fromDate.getTime() - tz.getOffset(fromDate.getTime())) / (24 * 60 * 60 * 1000))) + 1;
    }

    /**
     * Compares year, month and day in the default time zone; the times of day are ignored.
     */
    public static boolean isSameDay(Date a, Date b) {
        Calendar c1 = Calendar.getInstance();
        c1.setTime(a);
        Calendar c2 = Calendar.getInstance();
        c2.setTime(b);

        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR) &&
                c1.get(Calendar.MONTH) == c2.get(Calendar.MONTH) &&
                c1.get(Calendar.DATE) == c2.get(Calendar.DATE);
    }

    /**
     * Compare two date exclude time
     *
     * @param d1 date need to check
     * @param d2 date need to check
     * @return <code>int</code> <code>-1</code> if <code>d1</code> after <code>d2</code>
     * <code>1</code> if <code>d1</code> before <code>d2</code>
     * <code>0</code> if two date are same
     */
    public static int compareSameDate(Date d1, Date d2) {
        Calendar c1 = Calendar.getInstance();
        c1.setTime(d1);
        c1 = resetTimeInADay(c1);

        Calendar c2 = Calendar.getInstance();
        c2.setTime(d2);
        c2 = resetTimeInADay(c2);

        // The sign is the reverse of Date.compareTo: -1 when d1 is the later day.
        if (c1.after(c2)) return -1;
        if (c1.before(c2)) return 1;
        return 0;
    }

    /**
     * get week day of week of given time
     *
     * @param time in millisecond to get info
     * @return nth of day of week
     */
    public static int getNthWeekDayOfWeekByGivenDay(long time) {
        Calendar c = Calendar.getInstance();
        // The rows below are counted in Sunday-first weeks, whatever the locale's week.
        c.setFirstDayOfWeek(Calendar.SUNDAY);
        c.setMinimalDaysInFirstWeek(1);
        c.setTimeInMillis(time);

        // get the nth of week for this month
        int nthOfWeek = c.get(Calendar.WEEK_OF_MONTH);
        // get the day of week
        int weekDayOfGivenTime = c.get(Calendar.DAY_OF_WEEK);

        // set to first day of month
        c.set(Calendar.DATE, 1);

        // get week day of first month
        int weekDayOfStartMonth = c.get(Calendar.DAY_OF_WEEK);

        // In weeks after the first, a weekday earlier than the month's first weekday has no
        // occurrence in week 1, so one is taken off.
        if (weekDayOfGivenTime < weekDayOfStartMonth && nthOfWeek > 1) {
            nthOfWeek--;
        } else if (nthOfWeek <= 0) {
            nthOfWeek = 1;
        }

        return nthOfWeek;
    }

    /**
     * Mutates and returns the same Calendar. HOUR_OF_DAY is set and the smaller fields are
     * cleared; cleared fields count as 0 when the time is next computed.
     */
    public static Calendar resetTimeInADay(Calendar cal) {
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.clear(Calendar.MINUTE);
        cal.clear(Calendar.SECOND);
        cal.clear(Calendar.MILLISECOND);
        return cal;
    }

    /**
     * Mutates and returns the same Calendar, set to 23:59:59.999 local time.
     */
    public static Calendar setTimeToLastMomentOfDay(Calendar cal) {
        cal.set(Calendar.HOUR_OF_DAY, 23);
        cal.set(Calendar.MINUTE, 59);
        cal.set(Calendar.SECOND, 59);
        cal.set(Calendar.MILLISECOND, 999);
        return cal;
    }

    /**
     * Configured first day of each month, stored as a long and narrowed to int; 1 when unset.
     */
    public static int getFirstDayOfMonth(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        return (int) sharedPreferences.getLong(KEY_FIRST_DAY_OF_MONTH, 1L);
    }

    /**
     * Moves to the configured day in the same month, keeping the time of day.
     */
    public static Date getFirstDayOfMonth(Context context, Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.set(Calendar.DATE, getFirstDayOfMonth(context));

        return c.getTime();
    }

    /**
     * End of the period that begins on the configured first day. With first day 15 and any date in
     * March it is 14 April 23:59:59.999. With first day 1 or less it is the calendar month's last
     * day at midnight, because getDefaultLastDayOfMonth is given the original date, not c.
     */
    public static Date getLastDayOfMonth(Context context, Date date) {
        Date result;

        int firstDayOfMonth = getFirstDayOfMonth(context);

        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c = setTimeToLastMomentOfDay(c);

        if (firstDayOfMonth > 1) {
            c.add(Calendar.MONTH, 1);
            c.set(Calendar.DATE, firstDayOfMonth - 1);

            result = c.getTime();
        } else {
            result = DateTimeUtils.getDefaultLastDayOfMonth(date);
        }

        return result;
    }

    public static void saveTimeToPreference(Context context, String key, long time) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong(key, time);
        // commit writes synchronously before returning.
        editor.commit();
    }

    /**
     * A new formatter per call in UTC. The trailing Z is matched as a literal, so text with
     * another offset in its place does not parse.
     */
    public static Date parseISODate(String date) throws ParseException {
        DateFormat df = new SimpleDateFormat(DATE_SYNC_ISO_8061, Locale.getDefault());
        TimeZone tz = TimeZone.getTimeZone("UTC");
        df.setTimeZone(tz);
        return df.parse(date);
    }
}
