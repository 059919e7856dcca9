package org.solvavia.fw.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import org.solvavia.fw.R;
import org.solvavia.fw.core.ZooDialog;

/**
 * Zoo app rater dialog
 *
 * Asks the user to rate the app once it has been launched often enough over enough days
 */
public class ZooAppRaterDialog extends ZooDialog {

	private static final String PREFS_NAME = "zoo_app_rater";
	private static final String KEY_DONT_SHOW_AGAIN = "dont_show_again";
	private static final String KEY_LAUNCH_COUNT = "launch_count";
	private static final String KEY_FIRST_LAUNCH = "first_launch";

	private static final int DAYS_UNTIL_PROMPT = 3;
	private static final int LAUNCHES_UNTIL_PROMPT = 7;

	/**
	 * Count this launch and show the dialog when both thresholds are reached
	 * 
	 * @param ctx
	 *            activity context
	 */
	public static void app_launched(Context ctx) {
		SharedPreferences prefs = ctx.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		if (prefs.getBoolean(KEY_DONT_SHOW_AGAIN, false)) {
			return;
		}

		long launchCount = prefs.getLong(KEY_LAUNCH_COUNT, 0) + 1;
		long firstLaunch = prefs.getLong(KEY_FIRST_LAUNCH, 0);
		if (firstLaunch == 0) {
			firstLaunch = System.currentTimeMillis();
		}
		prefs.edit().putLong(KEY_LAUNCH_COUNT, launchCount).putLong(KEY_FIRST_LAUNCH, firstLaunch).commit();

		if (launchCount >= LAUNCHES_UNTIL_PROMPT
				&& System.currentTimeMillis() >= firstLaunch + DAYS_UNTIL_PROMPT * 24L * 60 * 60 * 1000) {
			new ZooAppRaterDialog(ctx).show();
		}
	}

	private final SharedPreferences mPrefs;

	private ZooAppRaterDialog(Context ctx) {
		super(ctx);
		mPrefs = ctx.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	/**
	 * Init dialog
	 */
	@Override
	protected void initDialog() {
		// set title and message
		setTitle(getContext().getApplicationInfo().loadLabel(getContext().getPackageManager()));
		setMessage(R.string.rate_support);

		// rate: open the store page and stop asking
		setPositiveButton(R.string.rate, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				mPrefs.edit().putBoolean(KEY_DONT_SHOW_AGAIN, true).commit();
				getContext().startActivity(new Intent(Intent.ACTION_VIEW,
						Uri.parse("market://details?id=" + getContext().getPackageName())));
			}
		});

		// later: count the launches again from zero
		setNeutralButton(R.string.show_later, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				mPrefs.edit().putLong(KEY_LAUNCH_COUNT, 0).commit();
			}
		});

		// never: stop asking
		setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				mPrefs.edit().putBoolean(KEY_DONT_SHOW_AGAIN, true).commit();
			}
		});
	}
}
