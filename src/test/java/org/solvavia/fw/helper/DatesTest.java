/*
 * Checks the date helpers with New York as the default zone and US English as the default locale,
 * so some days are 23 or 25 hours long. Each test builds local dates with the private helpers,
 * which clear fields and add by calendar unit, and compares the helper output to fixed text or
 * numbers. The JVM defaults are put back in tearDown. The tests that name days relative to now run
 * inside today(), so a midnight crossing does not fail them.
 */
package org.solvavia.fw.helper;

import static java.util.Calendar.DATE;
import static java.util.Calendar.MONDAY;
import static java.util.Calendar.MONTH;
import static java.util.Calendar.YEAR;
import static org.junit.Assert.*;
import static org.solvavia.fw.helper.DateTimeUtils.*;

import android.content.Context;

import com.solvavia.shoppinglover.TestSupport;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.*;

/** DateTimeUtils, DateUtils and TimeAgo, in a zone with daylight saving and an English locale. */
@RunWith(RobolectricTestRunner.class)
public class DatesTest {

	private Context ctx;
	private TimeZone zone;
	private Locale locale;

	@Before
	public void setUp() throws Exception {
		TestSupport.reset();
		zone = TimeZone.getDefault();
		locale = Locale.getDefault();
		TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
		Locale.setDefault(Locale.US);
		config_datetime = DATE_IMPERIAL_DATE_MEDIUM;
		ctx = RuntimeEnvironment.getApplication();
	}

	@After
	public void tearDown() {
		TimeZone.setDefault(zone);
		Locale.setDefault(locale);
	}

	@Test
	public void formatsAndParsesInEachFamily() throws Exception {
		Date leap = date(2024, 2, 29, 14, 5);
		assertEquals("14:05 February 29, 2024", toDateTimeString(leap, TYPE_DATETIME_LONG));
		// hybrid drops the year only for this year's dates
		assertEquals("02/29/2020", toDateTimeString(date(2020, 2, 29, 0, 0)));
		// For a date in the current year the default output is month and day only, computed here
		// with the same pattern.
		assertEquals(new SimpleDateFormat("MM/dd").format(day(0, 12)), toDateTimeString(day(0, 12)));
		config_datetime = DATE_INTERNATIONAL_DATE_MEDIUM;
		assertEquals("Thursday, 29 February 2024", toDateTimeString(leap, TYPE_DATE_FULL));
		config_datetime = DATE_DB_DATE_MEDIUM;
		assertEquals("2024/02", toDateTimeString(leap, TYPE_DATE_SHORT_MONTH_YEAR));
		config_datetime = "d.M.yy";
		// The returned pattern is discarded; the next line expects a long date still in the US
		// style under the custom short pattern.
		getPattern(leap, TYPE_DATE_LONG);
		assertEquals("February 29, 2024", toDateTimeString(leap, TYPE_DATE_LONG));

		assertEquals("2024-02-29", convertToDatabaseDateTimeString(toDateFromDBFormat("2024-02-29")));
		assertEquals(date(2024, 2, 29, 0, 0), toDateFromInternationalFormat("29-02-2024"));
		// The trailing Z fixes the instant in UTC, so the millisecond value does not depend on the
		// New York default.
		assertEquals(1710074096789L, parseISODate("2024-03-10T12:34:56.789Z").getTime());
		assertEquals("2024-02-29 14:05:00.0", DateUtils.getTimeStamp(leap));
	}

	@Test
	public void countsDaysMonthsAndWeekdays() {
		assertEquals(1, getNumberDayBetween(date(2024, 3, 1, 0, 0), date(2024, 3, 1, 0, 0)));
		// The count includes both ends: February 28, 29 and March 1 of the leap year give 3, and
		// the noon time adds nothing.
		assertEquals(3, getNumberDayBetween(date(2024, 2, 28, 0, 0), date(2024, 3, 1, 12, 0)));
		// across the spring and autumn clock changes
		assertEquals(3, getNumberDayBetween(date(2024, 3, 9, 0, 0), date(2024, 3, 11, 0, 0)));
		// March 10 and November 3, 2024 are 23 and 25 hours long here, so a count made by dividing
		// raw milliseconds by a day could round wrongly.
		assertEquals(3, getNumberDayBetween(date(2024, 11, 2, 0, 0), date(2024, 11, 4, 0, 0)));
		// Only two months and two days pass, yet 3 is expected.
		assertEquals(3, getNumberOfMonthBetweenToDate(date(2023, 11, 30, 0, 0), date(2024, 2, 1, 0, 0)));
		assertTrue(isSameDay(date(2024, 3, 10, 0, 0), date(2024, 3, 10, 23, 59)) && !isSameDay(date(2024, 3, 10, 23, 59), date(2024, 3, 11, 0, 0)));
		assertEquals(-1, compareSameDate(date(2024, 3, 11, 0, 0), date(2024, 3, 10, 23, 59)));
		// the nth weekday of its month, in Sunday-first and Monday-first locales
		for (Locale each : new Locale[] { Locale.US, Locale.UK }) {
			Locale.setDefault(each);
			for (int i = 1; i <= 366; i++) {
				Date d = date(2024, 1, i, 10, 0);
				// The expected value is the week of the month by day number, (day - 1) / 7 + 1, so
				// the 15th gives 3 whatever the first weekday is. Day numbers up to 366 roll over
				// through the lenient calendar to cover every day of 2024.
				assertEquals(each + " " + d, (Integer.parseInt(String.format("%te", d)) - 1) / 7 + 1, getNthWeekDayOfWeekByGivenDay(d.getTime()));
			}
		}
	}

	@Test
	public void periodsFollowTheFirstDayOfMonth() {
		Date wednesday = date(2024, 3, 13, 15, 30);
		// From Wednesday March 13 a Monday-first week starts March 11, and its end is March 17 at
		// midnight, the start of the last day.
		assertEquals(date(2024, 3, 11, 0, 0).getTime(), getStartDateOfWeek(MONDAY, wednesday.getTime()));
		assertEquals(date(2024, 3, 17, 0, 0).getTime(), getEndDateOfWeek(MONDAY, wednesday.getTime()));
		assertEquals(date(2024, 2, 29, 0, 0), getLastDayOfMonth(ctx, date(2024, 2, 10, 9, 0)));
		assertEquals(date(2024, 6, 30, 0, 0), getLastDayOfQuarter(ctx, date(2024, 4, 20, 0, 0)));
		assertEquals("Q3 2024", getFriendlyQuarterFormat(ctx, date(2024, 7, 15, 0, 0).getTime()));

		saveTimeToPreference(ctx, KEY_FIRST_DAY_OF_MONTH, 15);
		// The start moves back to the 15th but keeps the 9:00 time of the input.
		assertEquals(date(2024, 3, 15, 9, 0), getFirstDayOfMonth(ctx, date(2024, 3, 20, 9, 0)));
		// The month ends on April 14 at 23:59:59.999, which is 23:59 plus 59,999 ms.
		assertEquals(date(2024, 4, 14, 23, 59).getTime() + 59999, getLastDayOfMonth(ctx, date(2024, 3, 20, 9, 0)).getTime());
		// Each row is month, day and expected quarter; quarters begin on January, April, July and
		// October 15, so April 14 is still Q1 and April 15 is Q2.
		int[][] quarters = { { 1, 15, 1 }, { 4, 14, 1 }, { 4, 15, 2 }, { 7, 14, 2 }, { 7, 15, 3 }, { 10, 15, 4 }, { 12, 31, 4 } };
		for (int[] q : quarters) {
			assertEquals(q[0] + "/" + q[1], q[2], getQuarter(ctx, date(2024, q[0], q[1], 0, 0).getTime()));
		}
		// November 2 lies in the quarter from October 15 to January 14, so the next one starts
		// January 15, 2025.
		assertEquals(date(2025, 1, 15, 0, 0), getFirstDayOfNextQuarter(ctx, date(2024, 11, 2, 0, 0)));
		assertEquals(date(2025, 1, 14, 0, 0), getLastDayOfYear(ctx, date(2024, 6, 1, 0, 0)));
		assertEquals("Q1 2024 (01/15 - 04/14)", getFriendlyQuarterFormat(ctx, date(2024, 1, 15, 0, 0).getTime()));
		assertEquals("Q4 2024 (10/15 - 01/14)", getFriendlyQuarterFormat(ctx, date(2024, 10, 15, 0, 0).getTime()));
		assertEquals("2020 (01/15/2020 - 01/14/2021)", getFriendlyYearFormat(ctx, date(2020, 1, 15, 0, 0).getTime()));
	}

	@Test
	public void namesDaysWeeksMonthsAndYearsFromToday() {
		today(() -> {
			saveTimeToPreference(ctx, KEY_FIRST_DAY_OF_MONTH, 1);
			long today = day(0, 0).getTime();
			// With the context and the true flag, today's midnight is named Today.
			assertEquals("Today", toDateTimeString(ctx, new Date(today), TYPE_DATE_MEDIUM, true));
			assertEquals("Yesterday", getFriendlyDayFormat(ctx, new Date(today - 1)));
			assertEquals("Tomorrow", getFriendlyDayFormat(ctx, day(1, 12)));
			// Yesterday's midnight minus 1 ms falls on the day before yesterday, which is named by
			// its weekday.
			assertEquals(new SimpleDateFormat("EEEE").format(day(-2, 12)), getFriendlyDateInWeekFormat(ctx, new Date(plus(today, DATE, -1) - 1)));

			long week = getStartDateOfWeek(MONDAY, System.currentTimeMillis());
			assertEquals("This week", getFriendlyWeekFormat(ctx, MONDAY, week, 0));
			assertEquals("Last week", getFriendlyWeekFormat(ctx, MONDAY, plus(week, DATE, -7), 0));
			assertEquals("03/11/2024 - 03/17/2024", getFriendlyWeekFormat(ctx, MONDAY, date(2024, 3, 11, 0, 0).getTime(), date(2024, 3, 17, 0, 0).getTime()));

			// Gives the first of the current month: on the 20th this adds 1 - 20 = -19 days.
			long month = plus(today, DATE, 1 - Calendar.getInstance().get(DATE));
			assertEquals("This month", getFriendlyMonthFormat(ctx, month));
			assertEquals("Last month", getFriendlyMonthFormat(ctx, plus(month, MONTH, -1)));
			assertEquals("03/2020", getFriendlyMonthFormat(ctx, date(2020, 3, 1, 0, 0).getTime()));
			long year = plus(month, MONTH, -Calendar.getInstance().get(MONTH));
			assertEquals("This year", getFriendlyYearFormat(ctx, year));
			assertEquals("Last year", getFriendlyYearFormat(ctx, plus(year, YEAR, -1)));

			// a month from the 15th to the 14th shows its range
			saveTimeToPreference(ctx, KEY_FIRST_DAY_OF_MONTH, 15);
			long from = plus(month, DATE, 14);
			// The expected range runs to the day before the same day next month, such as the 15th
			// to the 14th, in the default short format.
			assertEquals("This month (" + toDateTimeString(new Date(from)) + " - " + toDateTimeString(new Date(plus(plus(from, MONTH, 1), DATE, -1))) + ")",
					getFriendlyMonthFormat(ctx, from));
		});
	}

	@Test
	public void timeAgoNamesSpansWithPlurals() {
		TimeAgo timeAgo = new TimeAgo(ctx);
		long s = 1000, m = 60 * s, h = 60 * m, d = 24 * h;
		// Each span pairs with the word at the same index. The pairs sit on both sides of the
		// switch points at 45 s, 90 s, 45 min, 90 min, 24 h, 48 h, 30, 60, 365 and 730 days.
		long[] spans = { 44 * s, 45 * s, 89 * s, 90 * s, 44 * m, 45 * m, 89 * m, 90 * m, 23 * h, 24 * h, 47 * h, 48 * h,
				29 * d, 30 * d, 59 * d, 60 * d, 364 * d, 365 * d, 729 * d, 730 * d };
		String[] words = { "a few seconds", "a minute", "a minute", "2 minutes", "44 minutes", "an hour", "an hour", "2 hours", "23 hours",
				"a day", "a day", "2 days", "29 days", "a month", "a month", "2 months", "12 months", "a year", "a year", "2 years" };
		for (int i = 0; i < spans.length; i++) {
			assertEquals(words[i] + " ago", timeAgo.time(spans[i], false));
		}
		long now = System.currentTimeMillis();
		// The extra hour keeps the span clear of the whole-day boundary while time passes between
		// reading now and the call.
		assertEquals("3 days from now", timeAgo.timeUntil(new Date(now + 3 * d + h)));
		assertEquals("3 days ago", timeAgo.timeUntil(new Date(now - 3 * d - h)));
		assertEquals("2 hours ago", timeAgo.timeAgo(new Date(now - 2 * h - m)));

		assertEquals("1 day left", timeAgo.timeFeature(1));
		assertEquals("", timeAgo.timeFeature(-1));
		// the rest of today
		String before = leftToday(), left = timeAgo.timeFeature(0), after = leftToday();
		assertTrue(left + " / " + before, left.equals(before) || left.equals(after));
	}

	private static String leftToday() {
		Calendar c = Calendar.getInstance();
		// Time left until 23:59:59, shown in the largest unit that is not zero; at 22:30:10 h is
		// 1, giving 1 hour left.
		int h = 23 - c.get(Calendar.HOUR_OF_DAY), m = 59 - c.get(Calendar.MINUTE), s = 59 - c.get(Calendar.SECOND);
		return h > 0 ? h + (h == 1 ? " hour left" : " hours left")
				: m > 0 ? m + (m == 1 ? " minute left" : " minutes left") : s + (s == 1 ? " second left" : " seconds left");
	}

	/** Runs the check again if midnight passed while it ran, since the names are counted from today. */
	private static void today(Runnable check) {
		Date start = day(0, 12);
		try {
			check.run();
		} catch (AssertionError e) {
			if (start.equals(day(0, 12))) {
				throw e;
			}
			check.run();
		}
	}

	private static Date date(int year, int month, int day, int hour, int minute) {
		Calendar c = Calendar.getInstance();
		// clear() zeroes the seconds and milliseconds so equal arguments give equal Date values;
		// the month argument is 1-based.
		c.clear();
		c.set(year, month - 1, day, hour, minute);
		return c.getTime();
	}

	/** Some days from today, at an hour. */
	private static Date day(int days, int hour) {
		Calendar c = Calendar.getInstance();
		c.add(DATE, days);
		return date(c.get(YEAR), c.get(MONTH) + 1, c.get(DATE), hour, 0);
	}

	private static long plus(long time, int field, int amount) {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(time);
		// Calendar.add keeps the local time of day across clock changes, which adding raw
		// milliseconds would not.
		c.add(field, amount);
		return c.getTimeInMillis();
	}
}
