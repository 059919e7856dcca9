/*
 * First screen of the app. On the first run it slides in a language picker; after that it waits
 * SPLASH_DELAY and opens ActivityShoppingHome. Choosing a language seeds suggestion data for that
 * language, switches the locale, and clears the "first_run" flag before opening home. The flag
 * lives in this activity's own preferences from getPreferences.
 */
package com.solvavia.shoppinglover.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ViewSwitcher;

import com.solvavia.shoppinglover.R;
import com.solvavia.shoppinglover.db.task.TaskAddListSuggestion;
import com.solvavia.shoppinglover.dialog.DialogHelpTranslate;

import org.solvavia.fw.core.ZooActivity;
import org.solvavia.fw.helper.LocaleUtils;

public class ActivitySplash extends ZooActivity {
	/**
	 * Wait in milliseconds before opening home, or before sliding in the language panel on the
	 * first run.
	 */
	private static final int SPLASH_DELAY = 1000;
	private static final int SPLASH_ANIMATION_DURATION = 1000;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_splash;
	}

	@Override
	protected void initVariables() {
		
	}

	@Override
	protected void initControls() {	
		
		SharedPreferences pref = getPreferences(MODE_PRIVATE);
		if (pref.getBoolean("first_run", true)) 
		{
			initSelectLanguageScreen();
		} else {
			Handler mHandle=  new Handler();
			mHandle.postDelayed(new Runnable() {
				
				@Override
				public void run() {
		    			gotoHome();
				}
			}, SPLASH_DELAY);
		}
		
	}

	/**
	 * The switcher's next child slides up by the full screen height. At 1920 px high it enters
	 * from 1920 to 0 while the splash leaves from 0 to -1920, each over 1000 ms, starting after
	 * SPLASH_DELAY.
	 */
	private void initSelectLanguageScreen() {
		final ViewSwitcher vSwitcher=(ViewSwitcher) findViewById(R.id.switcher);

		View btnViet=findViewById(R.id.vietnamese);
		View btnEng=findViewById(R.id.english);
		View btnHelp=findViewById(R.id.language_help);
		
				DisplayMetrics display = new DisplayMetrics();
				getWindowManager().getDefaultDisplay().getMetrics(display);

				int distance = display.heightPixels;
				Animation mAnimShowTitle = new TranslateAnimation(0.0f, 0.0f,
						distance, 0);
				mAnimShowTitle.setDuration(SPLASH_ANIMATION_DURATION);

				Animation mAnimHideTitle = new TranslateAnimation(0.0f, 0.0f,
						0, 0 - distance);
				mAnimHideTitle.setDuration(SPLASH_ANIMATION_DURATION);

				vSwitcher.setInAnimation(mAnimShowTitle);
				vSwitcher.setOutAnimation(mAnimHideTitle);

				
				btnViet.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The language is applied and saved before home starts, so home opens in
						// that locale.
						selectLanguage("vi");
						gotoHome();
					}
				});

				btnEng.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						selectLanguage("en");

						gotoHome();
					}
				});
				
				btnHelp.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						new DialogHelpTranslate(ActivitySplash.this).show();
						
					}
				});
				
				Handler mHandle=  new Handler();
				mHandle.postDelayed(new Runnable() {
					
					@Override
					public void run() {
						vSwitcher.showNext();
						
					}
				}, SPLASH_DELAY);
	}

	@Override
	protected void initTasks()
	{
		
	}


	/**
	 * Starts the suggestion task for the language, updates the locale, then writes first_run as
	 * false with commit so later launches skip the picker.
	 */
	private void selectLanguage(String lang) {
		insertDataSuggetion(lang);

		LocaleUtils.getInstance(getApplicationContext()).updateLanguage(lang);

		SharedPreferences pref = getPreferences(MODE_PRIVATE);

		SharedPreferences.Editor editor = pref.edit();
		editor.putBoolean("first_run", false);
		editor.commit();

	}
	/**
	 * finish removes the splash, so back from home does not return here.
	 */
	private void gotoHome() {
		Intent intent = new Intent(ActivitySplash.this,
				ActivityShoppingHome.class);
		startActivity(intent);
		finish();
	}
	
	private void insertDataSuggetion(String lang) {

		TaskAddListSuggestion task = new TaskAddListSuggestion(
				ActivitySplash.this, lang);
		task.executeQuery();

	}

}
