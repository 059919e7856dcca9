package org.solvavia.fw.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import org.solvavia.fw.R;
import org.solvavia.fw.core.ZooDialog;

/**
 * Zoo prompt dialog
 *
 * Dialog with action okay and action cancel. Using input for get user input
 */
public abstract class ZooPromptDialog extends ZooDialog implements DialogInterface.OnClickListener {

	/**
	 * EditText for input
	 */
	protected EditText input;

	/**
	 * Constructor
	 * 
	 * @param ctx
	 *            context
	 * @param title
	 *            title id or 0
	 * @param message
	 *            message id or 0
	 * @param numericAllowed
	 *            allow input numberic
	 */
	public ZooPromptDialog(Context ctx, int title, int message, boolean numericAllowed) {
		super(ctx);

		// set message
		if (message != 0) {
			setMessage(message);
		}

		// set title
		if (title != 0) {
			setTitle(title);
		}

		// input
		input = new EditText(ctx);
		int type;
		if (numericAllowed)
			type = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL;
		else
			type = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS;
		input.setInputType(type);

		input.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

		// input container
		LinearLayout ll = new LinearLayout(ctx);
		int margin = ctx.getResources().getDimensionPixelOffset(R.dimen.padding_medium);
		ll.setPadding(margin, 0, margin, margin);
		ll.addView(input);
		setView(ll);

		// button
		setPositiveButton(R.string.done, this);
		setNegativeButton(R.string.cancel, this);
	}

	/**
	 * Init dialog
	 */
	@Override
	protected void initDialog() {
			/** Do nothing **/
	}

	/**
	 * Set default text
	 * 
	 * @param text
	 *            default text
	 * @return this
	 */
	public ZooPromptDialog setDefaultText(String text) {
		input.setText(text);
		input.setSelectAllOnFocus(true);
		return this;
	}

	/**
	 * Set hint
	 * 
	 * @param hintId
	 *            hint id
	 * @return this
	 */
	public ZooPromptDialog setHint(int hintId) {
		input.setHint(hintId);
		return this;
	}

	/**
	 * If user cancel prompt
	 */
	public void onCancelClicked(DialogInterface dialog) {
		dialog.dismiss();
	}

	/**
	 * If user click ok
	 * 
	 * @param value
	 *            value
	 * @return boolean whenever success
	 */
	public abstract boolean onOkClicked(String value);

    @Override
    public AlertDialog show() {
        final AlertDialog alertDialog = super.show();

        alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        // The dialog's own button handler would dismiss it even when onOkClicked refuses the value.
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ZooPromptDialog.this.onClick(alertDialog, DialogInterface.BUTTON_POSITIVE);
            }
        });
        return alertDialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            if (onOkClicked(input.getText().toString())) {
                dialog.dismiss();
            }
        } else {
            onCancelClicked(dialog);
        }
    }
}
