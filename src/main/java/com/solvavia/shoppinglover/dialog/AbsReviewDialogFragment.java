/*
 * Lets subclasses supply their own Dialog through onCreateCustomDialog, which onCreateDialog calls
 * with an inflater for the host activity. While isShowKeyboard stays true, the window is then
 * asked to keep the soft keyboard visible, and onViewCreated later sets resize adjustment.
 */
package com.solvavia.shoppinglover.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

public abstract class AbsReviewDialogFragment extends DialogFragment {
    boolean isShowKeyboard = true;
    
    /**
     * This only has an effect if called before onCreateDialog, as DialogReminder does from its
     * constructor.
     */
    protected void setShowKeyboard(boolean showKeyboard) {
        this.isShowKeyboard = showKeyboard;
    }

	@Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog d = onCreateCustomDialog(LayoutInflater.from(getActivity()));
		if (isShowKeyboard) {
		    d.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
		}
		return d;
    }
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
	    super.onViewCreated(view, savedInstanceState);
	    if (isShowKeyboard) {
	        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
	    }
	}
	
    protected abstract Dialog onCreateCustomDialog(LayoutInflater inflater);
}
