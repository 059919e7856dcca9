/*
 * Builder base whose create() runs the subclass hook initDialog() first, so title, view and
 * buttons are set before the dialog is built.
 */
package org.solvavia.fw.core;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;

/**
 * Zoo dialog
 *
 * Simple dialog
 */
@Deprecated
@SuppressLint("Override")
public abstract class ZooDialog extends AlertDialog.Builder {

    private final Context mCtx;
    /**
     * Constructor
     *
     * @param ctx
     *            context
     */
    public ZooDialog(Context ctx) {
        super(ctx);

        mCtx = ctx;
    }

    @Override
    public android.app.AlertDialog create() {
        // Must come before super.create(), which builds from whatever the builder holds at that
        // moment.
        initDialog();

        return super.create();
    }

    @Override
    public Context getContext() {
        return mCtx;
    }

    /**
     * Initial dialog -- setView, PositiveButton, NegativeButton
     */
    protected abstract void initDialog();
}
