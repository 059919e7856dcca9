/*
 * Offers premium: the message is filled in with the app name, cancel only closes the dialog, and
 * the buy button starts ActivityPurchase from the same context.
 */
package com.solvavia.shoppinglover.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.solvavia.shoppinglover.R;
import com.solvavia.shoppinglover.ui.ActivityPurchase;

import org.solvavia.fw.core.ZooDialog;

public class DialogNoticeBuyPremium extends ZooDialog {

	public DialogNoticeBuyPremium(Context ctx) {
		super(ctx);
	}

	/**
	 * Only wraps the constructor; no arguments are stored.
	 */
	public static DialogNoticeBuyPremium newInstance(Context ctx) {
		DialogNoticeBuyPremium dialog = new DialogNoticeBuyPremium(ctx);
		return dialog;
	}

	@Override
	protected void initDialog() {
		// Kept in a final local so the click listener below can use it to launch the purchase
		// screen.
		final Context context = getContext();
		
		setTitle(context.getString(R.string.dialog_premium_title));
		
		setMessage(context.getString(R.string.dialog_premium_description, context.getString(R.string.app_name)));
		setNegativeButton(context.getString(R.string.cancel), null);
		
		setPositiveButton(context.getString(R.string.by_premium), new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				Intent intent = new Intent(context, ActivityPurchase.class);
				context.startActivity(intent);
			}
		});
	}
}
