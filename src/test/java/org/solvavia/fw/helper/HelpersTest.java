/*
 * Checks money and number formatting, interest period counts and amounts, id lists, density
 * conversion, chart scale values, per-device purchase keys and the saved app language.
 * MoneyFormatter keeps its settings in static state. tearDown therefore puts back imperial symbols
 * with decimals shown, and setUp calls it too, so no earlier test leaks settings in. The default
 * locale is saved in setUp and restored afterwards.
 */
package org.solvavia.fw.helper;

import static org.junit.Assert.*;
import static org.solvavia.fw.helper.InterestRateUtils.*;

import android.content.Context;
import android.provider.Settings;

import com.solvavia.shoppinglover.TestSupport;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.*;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

/** Money and numbers, ArrayUtils, DimensionUtils, ChartDrawingHelper, EncryptUtils and LocaleUtils. */
@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

	private Context ctx;
	private Locale locale;

	@Before
	public void setUp() throws Exception {
		TestSupport.reset();
		locale = Locale.getDefault();
		Locale.setDefault(Locale.US);
		ctx = RuntimeEnvironment.getApplication();
		tearDown();
	}

	/** The formatter's settings are static. */
	@After
	public void tearDown() {
		MoneyFormatter.updateShowDecimal(true);
		MoneyFormatter.updateSymbols(MoneyFormatter.MODE_IMPERIAL);
		Locale.setDefault(locale);
	}

	@Test
	public void formatsMoneyWithSeparatorsAndRounding() {
		assertEquals("1,234,567.89", MoneyFormatter.decimal(1234567.891));
		// half-even rounding of the cents
		assertEquals("0.12", MoneyFormatter.decimal(0.125));
		assertEquals("0.14", MoneyFormatter.decimal(0.135));
		// With the flags false and true the same value takes dot grouping and two comma decimals;
		// true and false on the next line drop the fraction instead.
		assertEquals("1.234,50", MoneyFormatter.decimal(1234.5, false, true));
		assertEquals("1,234", MoneyFormatter.decimal(1234.001, true, false));

		MoneyFormatter.updateSymbols(MoneyFormatter.MODE_INTERNATIONAL);
		assertEquals("1.234,50", MoneyFormatter.decimal(1234.5));
		// clear omits grouping and keeps only the needed decimals.
		assertEquals("1234,5", MoneyFormatter.clear(1234.5));
		// With decimals not forced, the trailing zero goes, giving 1.234,5.
		MoneyFormatter.updateShowDecimal(false);
		assertEquals("1.234,5", MoneyFormatter.decimal(1234.5));
		MoneyFormatter.updateSymbols(7);
		assertEquals("1,234.5", MoneyFormatter.decimal(1234.5));
		MoneyFormatter.updateLocale(Locale.GERMANY);
		assertEquals("1.234,5", MoneyFormatter.decimal(1234.5));

		// the database text reads back in a locale with a decimal comma
		Locale.setDefault(new Locale("vi"));
		assertEquals(1234.5, NumberUtils.parseDouble(MoneyFormatter.clearNumberDBFormat(1234.5)), 0);
		// Empty text parses to zero for both double and int.
		assertEquals(0, NumberUtils.parseDouble(""), 0);
		assertEquals(0, NumberUtils.parseInt(""));
		assertEquals(42, NumberUtils.parseInt("42"));
	}

	@Test
	public void countsInterestPeriodsAndAmounts() {
		// January 1 to 15 is 14 days: two weekly periods and one biweekly.
		assertEquals(2, calculateNumberOfTime(date(2024, 1, 1), date(2024, 1, 15), INTEREST_DATE_WEEKLY));
		assertEquals(1, calculateNumberOfTime(date(2024, 1, 1), date(2024, 1, 15), INTEREST_DATE_BIWEEKLY));
		assertEquals(3, calculateNumberOfTime(date(2024, 1, 15), date(2024, 4, 15), INTEREST_DATE_MONTHLY));
		// One day short of a full year gives 3 quarterly periods, not 4.
		assertEquals(3, calculateNumberOfTime(date(2024, 1, 1), date(2024, 12, 31), INTEREST_DATE_3_MONTH));
		assertEquals(2, calculateNumberOfTime(date(2024, 1, 1), date(2025, 1, 1), INTEREST_DATE_6_MONTH));
		assertEquals(4, calculateNumberOfTime(date(2020, 2, 29), date(2024, 2, 29), INTEREST_DATE_YEARLY));
		// An end before the start counts zero.
		assertEquals(0, calculateNumberOfTime(date(2024, 2, 1), date(2024, 1, 1), INTEREST_DATE_WEEKLY));
		// Expected values here and below follow 1000 × 1.1² = 1210, 10% of 1000 = 100, and 1000 +
		// 3 × 100 = 1300.
		assertEquals(1210, getAmountContinuousCompounding(1000, 10, 2), 1e-9);
		assertEquals(110, getAmountOfCompoundInterest(1000, 10, 2), 1e-9);
		assertEquals(100, getAmountOfSimpleInterest(1000, 10), 1e-9);
		assertEquals(1300, getAmountContinuousSimpling(1000, 10, 3), 1e-9);
	}

	private static Date date(int year, int month, int day) {
		Calendar c = Calendar.getInstance();
		c.clear();
		c.set(year, month - 1, day);
		return c.getTime();
	}

	@Test
	public void implodesAndExplodesIds() {
		ArrayList<Long> ids = new ArrayList<Long>(Arrays.asList(3L, 14L, 15L));
		assertEquals("3,14,15", ArrayUtils.implode(ids, ","));
		// Explode turns the joined text back into an equal list of Long ids.
		assertEquals(ids, ArrayUtils.explode(ArrayUtils.implode(ids, ",")));
		// Empty text gives an empty list.
		assertTrue(ArrayUtils.explode("").isEmpty());
	}

	@Test
	@Config(qualifiers = "xhdpi")
	public void convertsDipAndSpByDensity() {
		// xhdpi has density 2, so 10 dp and 10 sp both become 20 px at the default font scale.
		assertEquals(20, DimensionUtils.convertDiptoPixel(ctx, 10), 0);
		assertEquals(20, DimensionUtils.convertSiptoPixel(ctx, 10), 0);
	}

	@Test
	public void chartLinesUseARoundPaceAboveTheLargestValue() throws Exception {
		assertArrayEquals(new double[] { 300, 1200 }, ChartDrawingHelper.getChartDrawingValue(1000, 500), 0);
		assertArrayEquals(new double[] { 30000000, 120000000 }, ChartDrawingHelper.getChartDrawingValue(100000000, 0), 0);
		// a budget under 1.5 must still finish
		FutureTask<double[]> small = new FutureTask<double[]>(() -> ChartDrawingHelper.getChartDrawingValue(1, 0.5));
		Thread thread = new Thread(small);
		thread.setDaemon(true);
		thread.start();
		assertArrayEquals(new double[] { 1, 1 }, small.get(10, TimeUnit.SECONDS), 0);
	}

	@Test
	public void purchaseKeysBelongToOneDeviceAndOneFeature() {
		// Keys are checked against the device id set here, so changing it later must reject the
		// same key.
		Settings.Secure.putString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID, "device-a");
		String removeAds = EncryptUtils.getPurchaseRemoveAds(ctx);
		assertTrue(EncryptUtils.checkValidKeyRemoveAds(ctx, removeAds));
		assertTrue(EncryptUtils.checkValidKeyBuyAllFeature(ctx, EncryptUtils.getPurchaseAllFeature(ctx)));
		// A remove-ads key is not accepted as the all-features key.
		assertFalse(EncryptUtils.checkValidKeyBuyAllFeature(ctx, removeAds));
		Settings.Secure.putString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID, "device-b");
		assertFalse(EncryptUtils.checkValidKeyRemoveAds(ctx, removeAds));
	}

	@Test
	public void localeFollowsTheSavedLanguage() throws Exception {
		LocaleUtils utils = LocaleUtils.getInstance(ctx);
		assertEquals("en", utils.getCurrentLanguage());
		utils.updateLanguage("vi");
		// updateLanguage only records the choice; setLocale applies it to the default locale and
		// the app resources.
		assertEquals("en", Locale.getDefault().getLanguage());
		utils.setLocale();
		assertEquals("vi", Locale.getDefault().getLanguage());
		assertEquals("vi", ctx.getResources().getConfiguration().locale.getLanguage());
		// a strict locale is not saved
		utils.setLocaleStrict("en");
		assertEquals("en", ctx.getResources().getConfiguration().locale.getLanguage());
		TestSupport.reset();
		// A fresh instance after reset reads back vi, the last saved language.
		assertEquals("vi", LocaleUtils.getInstance(ctx).getCurrentLanguage());
	}
}
