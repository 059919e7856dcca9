package org.solvavia.fw.helper;

import android.app.Activity;

/**
 * Animation Utils
 */
public final class AnimationUtils {

	/**
	 * Set the transition of an activity just started or finished
	 * 
	 * @param activity
	 *            activity
	 * @param enterAnim
	 *            anim of the incoming activity
	 * @param exitAnim
	 *            anim of the outgoing activity
	 */
	public static void setActivityAnimation(Activity activity, int enterAnim, int exitAnim) {
		activity.overridePendingTransition(enterAnim, exitAnim);
	}
}
