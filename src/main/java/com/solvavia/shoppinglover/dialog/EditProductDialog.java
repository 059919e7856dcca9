/*
 * Shows an edit dialog for one product and reports the user's choice back through callbacks. The
 * outer class only holds the AlertDialog built by the inner EditProductDialog2 and forwards show
 * and dismiss to it. The inner class inflates the layout, fills the name, quantity and unit fields
 * from the product, and wires the three buttons and the keyboard events. Delete, cancel and a save
 * with a non-blank name each notify OnAdapterListener. Each then closes the dialog through the
 * outer instance, so the outer dialog field must already be set when a button is pressed.
 */
package com.solvavia.shoppinglover.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.solvavia.shoppinglover.R;
import com.solvavia.shoppinglover.item.ProductItem;
import com.solvavia.shoppinglover.item.listener.OnAdapterListener;
import com.solvavia.shoppinglover.item.listener.OnAddClickDoneListener;
import com.solvavia.shoppinglover.utils.DetectKeyboardEvent;
import com.solvavia.shoppinglover.view.ShoppingAutoCompleteText;
import com.solvavia.shoppinglover.view.ShoppingAutoCompleteUnitTextView;

import org.solvavia.fw.core.ZooDialog;
import org.solvavia.fw.core.ZooToast;
import org.solvavia.fw.helper.AndroidUtils;
import org.solvavia.fw.helper.MoneyFormatter;

public class EditProductDialog {
    /**
     * The built dialog. The inner class's button handlers close it through
     * EditProductDialog.this.dismiss() rather than through their own reference.
     */
    private final AlertDialog dialog;

    public EditProductDialog(Context mContext, ProductItem mProduct, int mPosition,
                             OnAddClickDoneListener onAddClickDoneListener, OnAdapterListener onAdapterListener) {
        // The helper is an inner, non-static class, which is what lets its handlers reach the
        // outer dismiss. Position is passed through unchanged to the listener callbacks.
        EditProductDialog2 editProductDialog2 = new EditProductDialog2(mContext, mProduct, mPosition, onAddClickDoneListener, onAdapterListener);
        dialog = editProductDialog2.create();
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * Builds the dialog content. It keeps the product and position only to hand them back
     * unchanged to OnAdapterListener.
     */
    public class EditProductDialog2 extends ZooDialog implements View.OnClickListener {

        private View mBtnAdd;
        private View mBtnCancel;
        private View mBtnDelte;

        private ShoppingAutoCompleteText mEdtNameProduct;
        private EditText mEdtQuantityProduct;
        private ShoppingAutoCompleteUnitTextView mEdtUnitProduct;
        private EditText mEdtNote;

        private Context mContext;

        private final OnAdapterListener mOnAdapterListener;
        private final OnAddClickDoneListener mOnAddClickDoneListener;
        /**
         * Index of the product in the caller's list. It is returned with onAddProduct and
         * onDeleteProduct so the caller can find the row.
         */
        private final int mPostion;
        private final ProductItem mProduct;

        public EditProductDialog2(Context mContext, ProductItem mProduct, int mPosition,
                                  OnAddClickDoneListener onAddClickDoneListener, OnAdapterListener onAdapterListener) {
            super(mContext);
            this.mContext = mContext;
            this.mPostion = mPosition;
            this.mProduct = mProduct;
            this.mOnAddClickDoneListener = onAddClickDoneListener;
            this.mOnAdapterListener = onAdapterListener;
        }

        /**
         * The views must be looked up before setDataDialog, setDetectEventKeyboard and
         * setClickDialog run, because all three read these fields.
         */
        @Override
        protected void initDialog() {
            LinearLayout promptsView = (LinearLayout) AndroidUtils
                    .getView(mContext, R.layout.dialog_edit_product);
            setView(promptsView);
            mEdtNameProduct = (ShoppingAutoCompleteText) promptsView.findViewById(R.id.editName);
            mEdtNameProduct.requestFocus();
            mEdtQuantityProduct = (EditText) promptsView.findViewById(R.id.edt_quantity);
            mEdtUnitProduct = (ShoppingAutoCompleteUnitTextView) promptsView.findViewById(R.id.edt_unit);
            mEdtNote = (EditText) promptsView.findViewById(R.id.edit_note);
            mBtnCancel = promptsView.findViewById(R.id.btn_cancel);
            mBtnAdd = promptsView.findViewById(R.id.btn_add);
            mBtnDelte = promptsView.findViewById(R.id.btn_delete);
            setDataDialog();
            setDetectEventKeyboard();
            setClickDialog();
        }

        private void setClickDialog() {
            mBtnCancel.setOnClickListener(this);
            mBtnAdd.setOnClickListener(this);
            mBtnDelte.setOnClickListener(this);
        }

        private void setDataDialog() {
            // A quantity of zero or less shows as an empty field instead of a formatted number.
            // For example, num 0.0 gives "", and any positive num gives MoneyFormatter.clear's
            // text with the cursor at its end.
            double quantity = mProduct.getNum();
            String quantityString = MoneyFormatter.clear(mProduct.getNum());
            mEdtNameProduct.requestFocus();
            mEdtNameProduct.setText(mProduct.getName());
            // The cursor goes to the end of the existing name, so typing appends. getName must not
            // return null; ProductItem's "" default and its setName keep that true.
            mEdtNameProduct.setSelection(mProduct.getName().length());
            if (quantity > 0.0) {
                mEdtQuantityProduct.setText(quantityString);
                mEdtQuantityProduct.setSelection(quantityString.length());
            } else {
                mEdtQuantityProduct.setText("");
            }
            // The unit text comes from the product's current field. A null value would fail at
            // length() two lines below.
            String current = mProduct.getCurrent();

            mEdtUnitProduct.setText(current);
            mEdtUnitProduct.setSelection(current.length());
        }

        /**
         * detect press <Enter> or <Done> on keyboaprd
         */
        private void setDetectEventKeyboard() {
            // One DetectKeyboardEvent serves all three fields as both key listener and
            // editor-action listener. It forwards to the same OnAddClickDoneListener the caller
            // passed in. The note field is not attached to it.
            DetectKeyboardEvent detectKeyboardEvent = new DetectKeyboardEvent(mEdtNameProduct, mEdtQuantityProduct, mEdtUnitProduct);
            detectKeyboardEvent.setListenner(mOnAddClickDoneListener);
            mEdtNameProduct.setOnKeyListener(detectKeyboardEvent);
            mEdtNameProduct.requestFocus();
            mEdtQuantityProduct.setOnKeyListener(detectKeyboardEvent);
            mEdtUnitProduct.setOnKeyListener(detectKeyboardEvent);
            mEdtNameProduct.setOnEditorActionListener(detectKeyboardEvent);
            mEdtQuantityProduct.setOnEditorActionListener(detectKeyboardEvent);
            mEdtUnitProduct.setOnEditorActionListener(detectKeyboardEvent);
        }

        @Override
        public void onClick(View v) {
            // The three buttons share this one listener, set in setClickDialog, and are told apart
            // by view id. Any other id is ignored.
            switch (v.getId()) {
                case R.id.btn_delete:
                    deleteProduct();
                    break;
                case R.id.btn_cancel:
                    cancelDialog();
                    break;
                case R.id.btn_add:
                    addProduct();
                    break;
                default:
                    break;
            }
        }

        /**
         * The caller removes the product; the dialog only reports it and closes.
         */
        private void deleteProduct() {
            mOnAdapterListener.onDeleteProduct(mProduct, mPostion);
            EditProductDialog.this.dismiss();
        }

        private void addProduct() {
            // The check uses the trimmed name, so whitespace-only input counts as empty. In that
            // case the toast appears, nothing is reported, and the dialog stays open.
            String name = mEdtNameProduct.getText().toString().trim();
            if (name.equals("")) {
                ZooToast.makeText(mContext, R.string.name_empty, Toast.LENGTH_SHORT).show();
            } else {
                // The raw, untrimmed texts are passed on. Quantity and unit are not parsed or
                // checked here, so they may be empty or non-numeric and the listener has to cope
                // with that.
                String editedName = mEdtNameProduct.getText().toString();
                String editedQuantity = mEdtQuantityProduct.getText().toString();
                String editedUnit = mEdtUnitProduct.getText().toString();

                mOnAdapterListener.onAddProduct(editedName, editedQuantity, editedUnit, mProduct, mPostion);
                EditProductDialog.this.dismiss();
            }
        }

        private void cancelDialog() {
            resetDialog();
            mOnAdapterListener.onCancelDialog();
            EditProductDialog.this.dismiss();
        }

        /**
         * Clears the name, quantity and unit fields; the note field is left as it is.
         */
        private void resetDialog() {
            mEdtNameProduct.setText("");
            mEdtQuantityProduct.setText("");
            mEdtUnitProduct.setText("");
        }
    }
}
