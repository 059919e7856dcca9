package org.solvavia.fw.dialog;

import android.content.Context;
import android.content.DialogInterface;

import org.solvavia.fw.R;
import org.solvavia.fw.core.ZooDialog;

/**
 * Zoo notice dialog
 *
 */
public class ZooNoticeDialog extends ZooDialog {
	public interface OnCloseClickListenner{
		void onCloseClicked();
	}

	private OnCloseClickListenner mOnCloseClickListenner;
	/**
	 * Constructor
	 * 
	 * @param ctx
	 *            context
	 * @param resID
	 *            resource id
	 */
	public ZooNoticeDialog(Context ctx, int resID) {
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
	public ZooNoticeDialog(Context ctx, String msg) {
		super(ctx);

		// set message
		setMessage(msg);

		// init dialog
		initDialog();
	}

	/**
	 * Init dialog
	 */
	@Override
	protected void initDialog() {
		// set title
		setTitle(R.string.notice);

		// set button
        setNegativeButton(R.string.close, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (mOnCloseClickListenner != null){
                    mOnCloseClickListenner.onCloseClicked();
                }

                dialog.dismiss();
            }
        });
	}

    public void setOnCloseClickListenner(OnCloseClickListenner onCloseClickListenner) {
        mOnCloseClickListenner = onCloseClickListenner;
    }
}
