/*
 * Moves focus back through a name, quantity and unit field when delete is pressed in an empty
 * field, and hands the name to an OnAddClickDoneListener when the keyboard's done action or Enter
 * fires. The three fields must come from the three-field constructor or setTextView, and the
 * listener from setListenner, before events arrive. The other constructors and setters keep no
 * state, and the TextWatcher callbacks do nothing.
 */
package com.solvavia.shoppinglover.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.solvavia.shoppinglover.R;
import com.solvavia.shoppinglover.item.ProductItem;
import com.solvavia.shoppinglover.item.listener.OnAddClickDoneListener;

public class DetectKeyboardEvent implements View.OnKeyListener, TextWatcher, TextView.OnEditorActionListener {
    /**
     * current holds the unit field and num the quantity field, matched by the view ids checked in
     * onKey.
     */
    private EditText name,num,current;
    private static String TAG = "TestSetChange";
    private OnAddClickDoneListener mOnAddClickDone;
    public DetectKeyboardEvent() {
    }
    public DetectKeyboardEvent(TextView tv) {
    }

    public void setPos(int pos) {

    }

    public DetectKeyboardEvent(ProductItem proudct) {
    }

    public void setListenner(OnAddClickDoneListener onAddClick){
        mOnAddClickDone =onAddClick;
    }
    public DetectKeyboardEvent(int pos){
    }


    public void setDescription(TextView tv){
    }

    public void setTextView(EditText name, EditText num, EditText current) {
        this.name=name;
        this.num=num;
        this.current=current;
    }

    public DetectKeyboardEvent(EditText name, EditText num, EditText current) {
        this.name=name;
        this.num=num;
        this.current=current;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        int idView =v.getId();
        // Only the delete key is handled; focus moves back only when the field is already empty,
        // with the cursor placed at the end of the previous field's text.
        if(keyCode == KeyEvent.KEYCODE_DEL) {
            if(idView==R.id.edt_unit || idView == R.id.unit){
                Log.e(TAG,"enter delete current");
                String s=current.getText().toString();
                Log.e(TAG,s);
                if(s.equals("")) {
                    num.requestFocus();
                    num.setSelection(num.getText().length());
                }
            }
            if(idView==R.id.edt_quantity || idView == R.id.quantity){
                Log.e(TAG,"enter delete num");
                String s=num.getText().toString();
                Log.e(TAG,"enter delete num"+s);
                Log.e(TAG,s);
                if(s.equals("")){
                    Log.e(TAG,"onkey del");
                    name.requestFocus();
                    name.setSelection(name.getText().length());
                }
            }
            if(idView==R.id.name || idView== R.id.name){
                Log.e(TAG,"enter delete name");
                name.requestFocus();
            }
        }
        // Returning false leaves the event unconsumed, so the field still applies the key itself.
        return false;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // A done action or an Enter key-down sends the current name text to the listener, so
        // mOnAddClickDone must be set by then.
        if ((actionId==EditorInfo.IME_ACTION_DONE)||(event != null && event.getAction()==KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER )) {
            Log.e(TAG,"click done button");
            String strName=name.getText().toString();
            mOnAddClickDone.onAddProductWhenClickDone(strName);
            Log.e(TAG,"hide title activity view");
        }
        else if((actionId == EditorInfo.IME_ACTION_NEXT) || (event != null && event.getAction()== KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER )) {
            if (v.getId() == name.getId()) {
                String s = name.getText().toString();
                if(s==null || s.equals("") ||s.length() ==0) {
                    Log.e(TAG,"next in name form");
                }
            }
        }

        // Returning false lets the keyboard's default handling of the action run as well.
        return false;
    }


}
