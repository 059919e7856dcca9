/*
 * Asks the user for a premium code and, on save, hands the untrimmed text to a new ShoppingNetwork
 * for validation. A positive result goes to the OnResultPremiumCode listener, if one is set; a
 * negative one shows a long toast instead.
 */
package com.solvavia.shoppinglover.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.solvavia.shoppinglover.R;
import com.solvavia.shoppinglover.utils.ShoppingNetwork;

import org.solvavia.fw.core.ZooDialog;
import org.solvavia.fw.helper.AndroidUtils;

public class DialogInputCode extends ZooDialog{
	
    /** The m name. */
    private String mName = "";
    /**
     * Optional; when it is null, a valid code produces no visible response.
     */
    private OnResultPremiumCode onResultPremiumCode;
    
    public DialogInputCode(Context ctx) {
        super(ctx);
    }
    
    public void setListener(OnResultPremiumCode l) {
    	onResultPremiumCode = l;
    }

    @Override
    protected void initDialog() {
    	setTitle(getContext().getString(R.string.enter_code));
    	View view = AndroidUtils.getView(getContext(),
                R.layout.dialog_enter_code);
        final EditText edt = (EditText) view.findViewById(R.id.edt_rename);
        // mName is empty unless setText was called, so by default the field starts blank; its text
        // is fully selected on focus.
        edt.setText(mName);
        edt.setSelectAllOnFocus(true);
        setView(view);
        setPositiveButton(getContext().getString(R.string.save),
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    	String enterCode = edt.getText().toString();
                    	// A fresh ShoppingNetwork is created on each save press, and the result
                    	// listener is registered before the request is sent.
                    	ShoppingNetwork shoppingNetwork = new ShoppingNetwork();
                    	shoppingNetwork.setListener(new ShoppingNetwork.IOnResultPremiumCode() {
							
							@Override
							public void onPremiumCodeResult(boolean result) {
								// Only true results are forwarded, so onResult never receives
								// false from this dialog.
								if(result){
									if (onResultPremiumCode != null) {
										onResultPremiumCode.onResult(result);
									}
								}
								else {
									Toast.makeText(getContext(), getContext().getString(R.string.code_premium_valid), Toast.LENGTH_LONG).show();
								}
							}
						});
                    	shoppingNetwork.requestValidCode(enterCode);
                    	
                    }
                });
        // Cancel only closes the dialog; no request is made.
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
        this.mName = name;
    }

    /**
     * Implemented by the caller to react to an accepted code.
     */
    public interface OnResultPremiumCode{
    	
    	public void onResult(boolean result);
    }
}
