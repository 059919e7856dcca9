package org.solvavia.fw.core;

import android.content.Context;
import android.widget.Toast;

/**
 * Core class of Toast
 * 
 */
public abstract class ZooToast extends Toast {

    /**
     * Constructor
     * 
     * @param context
     *            context
     */
    public ZooToast(Context context) {
        super(context);
    }

}
