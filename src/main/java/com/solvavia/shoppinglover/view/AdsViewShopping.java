/*
 * Wraps an ad banner and a close button inflated from ads_view_shopping. Callers run loadAds to
 * request an ad and showAds to fade it in. Both first read the premium flag from the default
 * SharedPreferences and the static isClosed flag, and if either is set they hide the banner and
 * the button instead. Pressing close sets isClosed, hides the views and tells the listener, so the
 * banner stays hidden in every instance until isClosed is set back to false.
 */
package com.solvavia.shoppinglover.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.solvavia.shoppinglover.R;
import com.solvavia.shoppinglover.utils.Constant;

public class AdsViewShopping extends RelativeLayout {

	private AdView adsView;
	private View closeBtn;
	private IOnCloseAds mListener;
	/**
	 * Static, so one close hides ads in every instance for as long as the class stays loaded.
	 */
	public static boolean isClosed = false;

	public AdsViewShopping(Context context) {
		super(context);
		initView();
	}

	public AdsViewShopping(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public AdsViewShopping(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	public void setListener(IOnCloseAds listener) {
		this.mListener = listener;
	}

	private void initView() {
		LayoutInflater.from(getContext()).inflate(R.layout.ads_view_shopping,
				this);
		adsView = (AdView) findViewById(R.id.adView);

		closeBtn = findViewById(R.id.close);
		closeBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Without a listener the tap does nothing: isClosed stays false and the banner
				// stays visible.
				if (mListener != null) {
					isClosed = true;
					hideAdView();
					mListener.onClickCloseAds();
				}
			}
		});
	}

	public void loadAds() {
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(getContext());
		boolean isPremium = prefs.getBoolean(
				Constant.KEY_SHARE_REFERENCE_CODE_PREMIUM, false);
		// The premium flag defaults to false when the key is absent, so an ad is requested unless
		// true was stored.
		if (isPremium || isClosed) {
			adsView.setVisibility(View.GONE);
			closeBtn.setVisibility(View.GONE);
		} else {
			AdRequest adRequest = new AdRequest();
			adsView.loadAd(adRequest);
		}
	}

	public void showAds() {
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(getContext());
		boolean isPremium = prefs.getBoolean(
				Constant.KEY_SHARE_REFERENCE_CODE_PREMIUM, false);
		if (isPremium || isClosed) {
			adsView.stopLoading();
			adsView.setVisibility(View.GONE);
			closeBtn.setVisibility(View.GONE);
		} else {
			adsView.startAnimation(AnimationUtils.loadAnimation(getContext(),
					R.anim.fade_in));
			adsView.setVisibility(View.VISIBLE);
			closeBtn.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * Starts the fade-out, then sets the banner to GONE, stops any load in progress and hides the
	 * close button too.
	 */
	public void hideAdView() {
		adsView.startAnimation(AnimationUtils.loadAnimation(getContext(),
				R.anim.fade_out));
		adsView.setVisibility(View.GONE);
		adsView.stopLoading();
		closeBtn.setVisibility(View.GONE);
	}

	@SuppressWarnings("unused")
	private boolean canShowAds() {
		return isClosed ? true : false;
	}

	public interface IOnCloseAds {
		void onClickCloseAds();
	}

}
