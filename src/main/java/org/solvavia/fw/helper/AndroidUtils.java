package org.solvavia.fw.helper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Android Utils
 */
public final class AndroidUtils {

	/**
	 * Inflate a layout with no parent
	 * 
	 * @param ctx
	 *            context
	 * @param layoutResId
	 *            layout id
	 * @return root view of the layout
	 */
	public static View getView(Context ctx, int layoutResId) {
		return LayoutInflater.from(ctx).inflate(layoutResId, null);
	}

	/**
	 * Inflate a layout and attach it to root
	 * 
	 * @param ctx
	 *            context
	 * @param layoutResId
	 *            layout id
	 * @param root
	 *            parent the layout is attached to
	 * @return root
	 */
	public static View getView(Context ctx, int layoutResId, ViewGroup root) {
		return LayoutInflater.from(ctx).inflate(layoutResId, root);
	}
}
