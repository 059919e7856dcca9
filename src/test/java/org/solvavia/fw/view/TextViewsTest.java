/*
 * Builds each custom text view directly with Robolectric attribute sets and checks what it shows:
 * the typeface family, upper-cased text, the counted length, date or time-ago text, and the toast
 * a long press brings up. US English and the medium imperial date format are set in setUp because
 * several expected strings depend on them.
 */
package org.solvavia.fw.view;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.solvavia.shoppinglover.TestSupport;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.solvavia.fw.R;
import org.solvavia.fw.helper.DateTimeUtils;

import java.util.*;

/** The custom-font views, CapitalizeTextView, CounterEditText, the date views and the tip buttons. */
@RunWith(RobolectricTestRunner.class)
public class TextViewsTest {

	private static final String FONT = "fonts/Roboto-Regular.ttf";
	private Context ctx;
	private Locale locale;

	@Before
	public void setUp() throws Exception {
		TestSupport.reset();
		locale = Locale.getDefault();
		Locale.setDefault(Locale.US);
		DateTimeUtils.config_datetime = DateTimeUtils.DATE_IMPERIAL_DATE_MEDIUM;
		ctx = RuntimeEnvironment.getApplication();
	}

	@After
	public void tearDown() { Locale.setDefault(locale); }

	private static AttributeSet attrs(int attr, String value) {
		// Builds an attribute set holding just the one attribute.
		return Robolectric.buildAttributeSet().addAttribute(attr, value).build();
	}

	@Test
	public void customFontViewsTakeTheFontfaceAttribute() {
		// The CapitalizeTextView gets an unknown font value yet is expected to report the same
		// family; the last view has no attribute and must not.
		TextView[] views = { new CustomFontTextView(ctx, attrs(R.attr.fontface, FONT)), new CustomFontEditText(ctx, attrs(R.attr.fontface, FONT)),
				new CustomFontRadioButton(ctx, attrs(R.attr.fontface, FONT)), new CapitalizeTextView(ctx, attrs(R.attr.fontface, "unknown")),
				new CustomFontTextView(ctx, Robolectric.buildAttributeSet().build()) };
		for (TextView view : views) {
			String family = shadowOf(view.getTypeface()).getFontDescription().getFamilyName();
			if (view == views[4]) {
				assertNotEquals(FONT, family);
			} else {
				assertEquals(view.getClass().getSimpleName(), FONT, family);
			}
		}
	}

	@Test
	public void capitalizeTextViewUpperCasesEveryText() {
		CapitalizeTextView view = new CapitalizeTextView(ctx);
		view.setText("fresh milk");
		assertEquals("FRESH MILK", view.getText().toString());
		// A null text shows as empty instead of failing.
		view.setText((CharSequence) null);
		assertEquals("", view.getText().toString());
	}

	@Test
	public void counterEditTextReportsTheLength() {
		CounterEditText view = new CounterEditText(ctx);
		List<Integer> counts = new ArrayList<Integer>();
		view.setOnCountingListener((v, length) -> counts.add(length));
		view.setText("milk");
		assertEquals(4, last(counts));
		// Editing the Editable in place also reaches the counter.
		view.getText().append("s");
		assertEquals(5, last(counts));
		view.setText(null);
		assertEquals(0, last(counts));
		// the remembered watcher misses a quiet change; the counter still sees it
		List<String> watched = new ArrayList<String>();
		view.setTextChangedListener(new TextWatcher() {
			public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
			public void onTextChanged(CharSequence s, int start, int before, int count) { watched.add(s.toString()); }
			public void afterTextChanged(Editable s) { }
		});
		// The quiet change still updates the count to 4 but adds nothing to the watched list,
		// which holds only the later bread.
		view.setTextWithoutNotifyTextChanged("eggs");
		assertEquals(4, last(counts));
		view.setText("bread");
		assertEquals("[bread]", watched.toString());
	}

	private static int last(List<Integer> counts) {
		return counts.get(counts.size() - 1);
	}

	@Test
	public void dateViewsShowOldTimesAsDatesAndRecentOnesAsTimeAgo() {
		long now = System.currentTimeMillis(), hour = 3600000L;
		DateTimeTextView view = new DateTimeTextView(ctx);
		// Without a day threshold set, even an hour-old time shows as a date.
		view.setTime(now - hour, DateTimeUtils.TYPE_DATE_LONG);
		assertEquals(DateTimeUtils.toDateTimeString(new Date(now - hour), DateTimeUtils.TYPE_DATE_LONG), view.getText().toString());
		// Within 3 days the view switches to time-ago text; the extra minute keeps the span past 2
		// hours.
		view.setDaysBeforeChangeDisplayType(3);
		view.setTime(now - 2 * hour - 60000, DateTimeUtils.TYPE_DATE_MEDIUM);
		assertEquals("2 hours ago", view.getText().toString());

		TimeAgoTextView ago = new TimeAgoTextView(ctx);
		ago.setDate(new Date(now - 3 * 24 * hour - hour));
		assertEquals("3 days ago", ago.getText().toString());
		// Fifty minutes is past the 45-minute switch, so it reads as an hour.
		ago.setDate(now - 50 * 60000);
		assertEquals("an hour ago", ago.getText().toString());
	}

	@Test
	public void tipButtonsShowTheirDescriptionOnALongPress() {
		FrameLayout parent = new FrameLayout(ctx);
		List<View> pressed = new ArrayList<View>();
		// The description comes from the string resource the attribute names, shown as Notice.
		ToastButton button = new ToastButton(ctx, attrs(R.attr.content_description, "@string/notice"));
		button.setMyOnLongClickListener(pressed::add);
		ToastImageButton image = new ToastImageButton(ctx);
		image.setContentDescription("Scan a code");
		image.setMyOnLongClickListener(pressed::add);
		ToastSpinner spinner = new ToastSpinner(ctx, null);
		spinner.setContentDescription("Pick a unit");
		View[] views = { button, image, spinner };
		String[] toasts = { "Notice", "Scan a code", "Pick a unit" };
		for (int i = 0; i < views.length; i++) {
			parent.addView(views[i]);
			views[i].performLongClick();
			// Runs the main looper so any work the long press posts is done before the toast is
			// read.
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
		}
		// The spinner has no listener set, so only the two buttons appear.
		assertEquals(Arrays.asList(button, image), pressed);
		// no description, no toast
		image.setContentDescription("");
		image.performLongClick();
		// The count stays at the three toasts from the loop.
		assertEquals(3, ShadowToast.shownToastCount());
	}
}
