package org.solvavia.fw.helper;

import android.content.Context;
import android.util.TypedValue;

/**
 * Dimension Utils
 */
public final class DimensionUtils {

	/**
	 * Convert dip to pixel
	 * 
	 * @param ctx
	 *            context
	 * @param dip
	 *            dip dimension
	 * @return pixel dimension
	 */
	public static float convertDiptoPixel(Context ctx, int dip) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, ctx.getResources()
				.getDisplayMetrics());
	}

	/**
	 * Convert sip to pixel
	 * 
	 * @param ctx
	 *            context
	 * @param sip
	 *            sip dimension
	 * @return pixel dimension
	 */
	public static float convertSiptoPixel(Context ctx, int sip) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sip, ctx.getResources()
				.getDisplayMetrics());
	}
}
