package org.solvavia.fw.helper;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

/**
 * Bitmap Helper
 */
public final class BitmapHelper {

	/**
	 * Tint a bitmap: every opaque pixel of src takes color, transparency is kept
	 * 
	 * @param src
	 *            source bitmap
	 * @param color
	 *            tint color
	 * @return new bitmap
	 */
	public static Bitmap overlay(Bitmap src, int color) {
		Bitmap result = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(result);
		Paint paint = new Paint();
		paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(src, 0, 0, paint);
		return result;
	}
}
