/*
 * Wraps an AlertDialog that asks the user to help with translations. The inner builder inflates a
 * layout with its own accept and cancel views: cancel dismisses the wrapped dialog, and accept
 * opens a chooser for a plain-text email whose subject and body come from string resources.
 */
package com.solvavia.shoppinglover.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;

import com.solvavia.shoppinglover.R;

import org.solvavia.fw.core.ZooDialog;
import org.solvavia.fw.helper.AndroidUtils;
import org.solvavia.fw.helper.BitmapHelper;

public class DialogHelpTranslate {

	/** The dialog. */
	private final AlertDialog dialog;

	public DialogHelpTranslate(Context ctx) {
		DialogHelpTranslateBuilder d = new DialogHelpTranslateBuilder(ctx);
		// The dialog is built once here, so show and dismiss always act on this same instance.
		dialog = d.create();
	}

	public void dismiss() {
		dialog.dismiss();
	}

	public void show() {
		dialog.show();
	}

	/**
	 * Non-static so that its click handlers can reach the wrapper's dialog through
	 * DialogHelpTranslate.this.
	 */
	public class DialogHelpTranslateBuilder extends ZooDialog {
		private View mAccept;
		private View mCancel;

		public DialogHelpTranslateBuilder(Context ctx) {
			super(ctx);
		}

		@Override
		protected void initDialog() {
			View v = AndroidUtils.getView(getContext(),
					R.layout.dialog_more_languages);
			setView(v);

			mAccept = v.findViewById(R.id.accept);
			mCancel = v.findViewById(R.id.cancel);

			// set search image
			ImageView icon = (ImageView) v.findViewById(R.id.icon);

			Bitmap bmDefault = BitmapFactory.decodeResource(getContext().getResources(),
	                R.drawable.img_search_no_data);

			// The decoded resource image is passed through BitmapHelper.overlay with the green
			// color before it is set on the icon.
			bmDefault = BitmapHelper.overlay(bmDefault,
	                getContext()
	                        .getResources()
	                        .getColor(R.color.green));

			icon.setImageBitmap(bmDefault);

			// These are plain views in the layout, not dialog buttons, so the dialog stays open
			// unless a handler dismisses it.
			mCancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					DialogHelpTranslate.this.dismiss();
				}
			});

			mAccept.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent emailIntent = new Intent(
							android.content.Intent.ACTION_SEND);
					emailIntent.setType("text/plain");
					emailIntent
							.putExtra(
									android.content.Intent.EXTRA_EMAIL,
									new String[] { "feedback@mail.example" });
					emailIntent
							.putExtra(
									android.content.Intent.EXTRA_SUBJECT,
									getContext()
											.getString(
													R.string.feedback_language_subject));
					emailIntent
							.putExtra(
									android.content.Intent.EXTRA_TEXT,
									getContext()
											.getString(
													R.string.feedback_language_text));

					// The accept handler leaves the dialog open; only cancel closes it.
					getContext()
							.startActivity(
									Intent.createChooser(
											emailIntent,
											getContext().getString(
													R.string.send_mail)));
				}
			});
		}
	}
}
