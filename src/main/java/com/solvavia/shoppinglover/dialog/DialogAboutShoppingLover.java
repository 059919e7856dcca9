/*
 * Builds a dialog that shows the about layout with one close button; the null listener means the
 * button only closes the dialog.
 */
package com.solvavia.shoppinglover.dialog;

import android.content.Context;

import com.solvavia.shoppinglover.R;

import org.solvavia.fw.core.ZooDialog;
import org.solvavia.fw.helper.AndroidUtils;

public class DialogAboutShoppingLover extends ZooDialog {
    public DialogAboutShoppingLover(Context ctx) {
        super(ctx);
    }

    @Override
    protected void initDialog() {
        setView(AndroidUtils.getView(getContext(), R.layout.dialog_about));
        setPositiveButton(R.string.close, null);
    }
}
