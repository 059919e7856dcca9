/*
 * Turns a millisecond difference from now into short relative-time text, such as a count of
 * minutes with an ago or from-now suffix, taken from string resources. timeAgo and timeUntil
 * subtract the target time from the current clock and pass the result to time. time picks a unit
 * by fixed thresholds, then join glues prefix, words and suffix with single spaces. timeFeature
 * separately renders a days-left count, or for zero what is left of today, from plural resources.
 */
package org.solvavia.fw.helper;

import android.content.Context;

import java.util.Calendar;
import java.util.Date;

import org.solvavia.fw.R;

public class TimeAgo {

    private Context mCtx;
    /**
     * Both start null and nothing here assigns them, so join leaves them out.
     */
    private String prefixAgo = null, prefixFromNow = null;

    public TimeAgo(Context ctx) {
        mCtx = ctx;
    }

    public String timeUntil(Date date) {
        return timeUntil(date.getTime());
    }

    public String timeAgo(Date date) {
        return timeAgo(date.getTime());
    }

    /**
     * Negative for a date in the future.
     */
    public String timeUntil(long duration) {
        // A future date makes now minus date negative, which time turns into a from-now phrase; a
        // past date still gets the ago suffix.
        return time(System.currentTimeMillis() - duration, true);
    }

    public String timeAgo(long duration) {
        return time(System.currentTimeMillis() - duration, false);
    }

    public String time(long duration, boolean future) {
        String prefix;
        String suffix;
        // Only a negative duration with future set takes the from-now branch. With future false, a
        // negative duration stays negative, so seconds is under 45 and the text reads as seconds
        // ago.
        if (future && duration < 0) {
            duration = Math.abs(duration);
            prefix = prefixFromNow;
            suffix = mCtx.getString(R.string.SUFFIX_FROM_NOW);
        } else {
            prefix = prefixAgo;
            suffix = mCtx.getString(R.string.AGO);
        }

        // duration / 1000 is long division, so partial seconds are dropped first: 1999 ms becomes
        // 1 second.
        double seconds = duration / 1000;
        double minutes = seconds / 60;
        double hours = minutes / 60;
        double days = hours / 24;
        double years = days / 365;
        String words;
        if (seconds < 45) { // "a few seconds"
            words = mCtx.getString(R.string.SECONDS);
        } else if (seconds < 90) { // "a minute"
            words = mCtx.getString(R.string.MINUTE); //ONE MINUTE
        } else if (minutes < 45) { // "2 minutes"
            // For example, 150000 ms is 150 seconds and 2.5 minutes, past both seconds cases, so
            // Math.round gives 3 minutes.
            int cnt = (int) Math.round(minutes);
            words = mCtx.getString(R.string.MINUTES, cnt);
        } else if (minutes < 90) { // "an hour"
            words = mCtx.getString(R.string.HOUR);
        } else if (hours < 24) { // "3 hours"
            int cnt = (int) Math.round(hours);
            words = mCtx.getString(R.string.HOURS, cnt);
        } else if (hours < 48) { // "a day"
            words = mCtx.getString(R.string.DAY);
        } else if (days < 30) { // "3 days"
            int cnt = (int) Math.floor(days);
            words = mCtx.getString(R.string.DAYS, cnt);
        } else if (days < 60) { // "a month"
            words = mCtx.getString(R.string.MONTH);
        } else if (days < 365) { // "3 months"
            // Months are counted in 30-day blocks rounded down, so 100 days gives 3.
            int cnt = (int) Math.floor(days / 30);
            words = mCtx.getString(R.string.MONTHS, cnt);
        } else if (years < 2) { // "a year"
            words = mCtx.getString(R.string.YEAR);
        } else { // "5 years"
            // 800 days is about 2.19 years, which is floored to 2.
            int cnt = (int) Math.floor(years);
            words = mCtx.getString(R.string.YEARS, cnt);
        }
        return join(prefix, words, suffix);
    }

    /**
     * @return joined string
     */
    public String join(String prefix, String words, String suffix) {

        StringBuilder joined = new StringBuilder();
        // A null or empty part adds neither its text nor its space.
        if (null != prefix && prefix.length() > 0) {
            joined.append(prefix)
                    .append(' ');
        }
        joined.append(words);
        if (null != suffix && suffix.length() > 0) {
            joined.append(' ')
                    .append(suffix);
        }
        return joined.toString();
    }

    /**
     * A positive count uses the days_left plural; a negative one gives an empty string. Zero counts
     * what is left of today: hours before 23:00, minutes during 23:xx, and seconds in the final
     * minute.
     */
    public String timeFeature(int daysLeft) {
        String s = "";
        if (daysLeft > 0)          // 2 day left
            s = mCtx.getResources()
                    .getQuantityString(R.plurals.days_left, daysLeft, daysLeft);
        else if (daysLeft < 0)
            return s;
        else {
            // 23h 59ph 59s
            Calendar calendar = Calendar.getInstance();
            // At 14:xx this gives 23 - 14 = 9 hours, and at 23:59:40 it gives 59 - 40 = 19
            // seconds. Smaller units are ignored, so 14:50 still reads as 9 hours.
            int h = calendar.get(Calendar.HOUR_OF_DAY);
            if (h == 23) {
                int phut = calendar.get(Calendar.MINUTE);
                if (phut == 59) {
                    int giay = calendar.get(Calendar.SECOND);
                    s = mCtx.getResources()
                            .getQuantityString(R.plurals.second_left, 59 - giay, 59 - giay);
                } else
                    s = mCtx.getResources()
                            .getQuantityString(R.plurals.minute_left, 59 - phut, 59 - phut);
            } else
                s = mCtx.getResources()
                        .getQuantityString(R.plurals.hour_left, 23 - h, 23 - h);
        }
        return s;
    }

}
