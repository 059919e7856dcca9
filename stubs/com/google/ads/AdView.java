// Stand-in for the old AdMob SDK's AdView (com.google.ads), which no registry serves: a plain placeholder, loads nothing.
package com.google.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {

	public AdView(Context context) {
		super(context);
		init();
	}

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		setText("Ad");
		setGravity(Gravity.CENTER);
		setBackgroundColor(Color.LTGRAY);
	}

	public void loadAd(AdRequest request) {
	}

	public void stopLoading() {
	}
}
