package org.solvavia.fw.dialog;

import android.content.Context;
import android.content.DialogInterface;

import org.solvavia.fw.R;
import org.solvavia.fw.core.ZooDialog;

/**
 * Zoo error dialog
 * 
 * Simple error dialog
 */
public class ZooErrorDialog extends ZooDialog {

	private DialogInterface.OnClickListener listener;

	/**
	 * Constructor
	 * 
	 * @param ctx
	 *            context
	 * @param resID
	 *            resource id
	 */
	public ZooErrorDialog(Context ctx, int resID) {
		super(ctx);

		// set message
		setMessage(resID);

		// init dialog
		initDialog();
	}

	/**
	 * Constructor
	 * 
	 * @param ctx
	 *            context
	 * @param msg
	 *            message
	 */
	public ZooErrorDialog(Context ctx, String msg) {
		this(ctx, msg, null);
	}

	/**
	 * Constructor
	 *
	 * @param ctx
	 *            context
	 * @param msg
	 * 			  message
	 * @param listener
	 * 			  listener
	 */
	public ZooErrorDialog(Context ctx, String msg, DialogInterface.OnClickListener listener) {
		super(ctx);

		// set message
		setMessage(msg);

		// init dialog
		initDialog();

		this.listener = listener;
	}

	/**
	 * Init dialog
	 */
	@Override
	protected void initDialog() {
		// set title
		setTitle(R.string.error);

		// set button
		setPositiveButton(R.string.close, listener);
	}
}
