package com.solvavia.shoppinglover.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.solvavia.shoppinglover.R;

import org.solvavia.fw.core.ZooDialog;
import org.solvavia.fw.helper.AndroidUtils;

/**
 * Rename dialog whose text field is pre-filled from mName.
 */
public class DialogRenameListItem extends ZooDialog {

    /** The m name. */
    private String mName = "";

    /** The m on rename listener. */
    private OnRenameListener mOnRenameListener;

    /**
     * Instantiates a new dialog rename list item.
     * 
     * @param ctx
     *            the ctx
     */
    public DialogRenameListItem(Context ctx) {
        super(ctx);
    }

    @Override
    protected void initDialog() {
        setTitle(getContext().getString(R.string.title_dialog_rename));
        View view = AndroidUtils.getView(getContext(),
                R.layout.dialog_rename);
        final EditText edt = (EditText) view.findViewById(R.id.edt_rename);
        edt.setText(mName);
        // Selecting all on focus lets typing replace the old name at once.
        edt.setSelectAllOnFocus(true);
        setView(view);
        setPositiveButton(getContext().getString(R.string.save),
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The trim is used only to reject blank input, so "   " counts as empty.
                        String name = edt.getText().toString().trim();
                        if (name.length() > 0) {
                            if (mOnRenameListener != null) {
                                // The listener gets the untrimmed text, so " Milk " is passed with
                                // its spaces.
                                mOnRenameListener.onChanged(edt
                                        .getText().toString());
                            }
                        } else {
                            Toast.makeText(getContext(),
                                    getContext().getString(R.string.message_error_name),
                                    Toast.LENGTH_SHORT)
                                    .show();
                        }
                        // Runs for both valid and blank names. A blank name closes the dialog
                        // after the error toast.
                        dialog.dismiss();
                    }
                });
        setNegativeButton(getContext().getString(R.string.cancel),
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int arg1) {
                        dialog.dismiss();
                    }
                });
    }

    /**
     * Sets the text.
     * 
     * @param name
     *            the new text
     */
    public void setText(String name) {
        // Only takes effect if it is called before initDialog builds the field.
        this.mName = name;
    }

    /**
     * Sets the on rename listener.
     * 
     * @param listener
     *            the new on rename listener
     */
    public void setOnRenameListener(OnRenameListener listener) {
        this.mOnRenameListener = listener;
    }

    /**
     * Listener notified with the new name when the rename is saved.
     */
    public interface OnRenameListener {
        
        /**
         * On changed.
         *
         * @param name the name
         */
        void onChanged(String name);
    }

}
