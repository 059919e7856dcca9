package com.solvavia.shoppinglover.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.ArrayAdapter;

import com.solvavia.shoppinglover.R;

import org.solvavia.fw.core.ZooDialog;

/**
 * A two-item menu that reports the chosen index to the listener.
 */
public class DialogSelectActionsMenu extends ZooDialog {
    /**
     * Listener notified with the index of the selected action
     * (rename or delete).
     */
    public interface OnSelectActionsMenuListener {

        /**
         * On select events.
         *
         * @param actions the actions
         */
        void onSelectActions(int actions);
    }

    /** The m on click actions menu listener. */
    private OnSelectActionsMenuListener mOnClickActionsMenuListener;
    private Context mContext;

    /**
     * Instantiates a new dialog list actions.
     * 
     * @param ctx
     *            the ctx
     */
    public DialogSelectActionsMenu(Context ctx) {
        super(ctx);
        mContext = ctx;
    }

    @Override
    protected void initDialog() {
        // This order fixes the index sent to the listener: 0 is rename and 1 is delete. Reordering
        // the items changes what callers receive.
        String[] option = {
                mContext.getString(R.string.rename),
                mContext.getString(R.string.delete), };

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(mContext,
                android.R.layout.select_dialog_item, option);
        setTitle(mContext.getString(R.string.select_options));
        setAdapter(adapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The listener is optional, and the dialog closes whether or not one is set.
                if (mOnClickActionsMenuListener != null) {
                    mOnClickActionsMenuListener
                            .onSelectActions(which);
                }
                dialog.dismiss();
            }
        });

        setPositiveButton(mContext.getString(R.string.close),
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
    }

    /**
     * Sets the on select actions menu listener.
     * 
     * @param listener
     *            the new on select actions menu listener
     */
    public void setOnSelectActionsMenuListener(
            OnSelectActionsMenuListener listener) {
        this.mOnClickActionsMenuListener = listener;
    }
}
