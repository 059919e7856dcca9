/*
 * A bottom bar that swaps between a row of buttons (add, alarm, share) and an add-product form,
 * fading one out and the other in, moving the soft keyboard to match and passing user actions on
 * to one listener. Clicks on the button row do nothing until setDataForLayoutBottom has supplied a
 * shopping item. The isShowLayoutButton flag records which panel has been asked for, and getIsShow
 * reports it.
 */
package com.solvavia.shoppinglover.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.solvavia.shoppinglover.R;
import com.solvavia.shoppinglover.dialog.DialogShareShoppingItem;
import com.solvavia.shoppinglover.item.ProductItem;
import com.solvavia.shoppinglover.item.ShoppingItem;
import com.solvavia.shoppinglover.utils.KeyboardUtils;
import com.solvavia.shoppinglover.utils.ListFuntionUtils;

import java.util.ArrayList;

import org.solvavia.fw.core.ZooToast;
import org.solvavia.fw.helper.AndroidUtils;

public class ViewSwitcherLayoutBottomBar extends RelativeLayout implements View.OnClickListener, LayoutAddProduct.OnAddProductClickListener {
    /**
     * Delay in milliseconds before the panel views are swapped, and again before the keyboard is
     * requested.
     */
    private static final int TIME_ANIMATION = 250;

    public static final int SHOW_LAYOUT_BUTTON = 1;
    public static final int SHOW_LAYOUT_ADD = 2;

    /**
     * Result codes of checkListProduct, used only by the alarm button.
     */
    private static final int LIST_ITEM_EMPTY = 0;
    private static final int LIST_ITEM_NOT_NULL = 1;
    private static final int LIST_ITEM_ALL_DONE = 2;

    private LayoutButtonBottom mLayoutButtonBar;
    private LayoutAddProduct mLayoutAddProduct;
    private ShoppingItem mShopItem;
    private Activity mActivity;
    private OnLayoutBottomActionsListener mOnLayoutBottomActionsListener;
    /**
     * Flipped as soon as a switch is requested, not when its animation ends, so getIsShow reports
     * the target panel during the 250 ms transition.
     */
    private boolean isShowLayoutButton;
    private Animation animIn;
    private Animation animOut;

    private ShoppingAutoCompleteText mEdtName;

    public ViewSwitcherLayoutBottomBar(Context context, AttributeSet attrs,
                                       int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    public ViewSwitcherLayoutBottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ViewSwitcherLayoutBottomBar(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        // In the layout editor nothing is inflated, so every view field stays null.
        if (isInEditMode()) {
            return;
        }
        animIn = AnimationUtils.loadAnimation(getContext(), R.anim.fade_in);
        animOut = AnimationUtils.loadAnimation(getContext(), R.anim.fade_out);

        AndroidUtils.getView(getContext(), R.layout.layout_bottom_bar, this);

        mLayoutButtonBar = (LayoutButtonBottom) findViewById(R.id.layout_button_bar);
        mLayoutAddProduct = (LayoutAddProduct) findViewById(R.id.layout_add_product_item);
        // The form starts hidden, which matches isShowLayoutButton starting as true.
        mLayoutAddProduct.setVisibility(View.GONE);
        mLayoutAddProduct.setOnAddProductClickListener(this);

        findViewById(R.id.btn_add_product_item).setOnClickListener(this);
        findViewById(R.id.btn_alarm).setOnClickListener(this);
        findViewById(R.id.btn_share).setOnClickListener(this);

        mEdtName = (ShoppingAutoCompleteText) findViewById(R.id.edt_name_product);

        isShowLayoutButton = true;
    }


    /**
     * The remind date sets the alarm button's state, and the activity is kept as the owner of the
     * share dialog.
     */
    public void setDataForLayoutBottom(Activity activity, ShoppingItem shopItem) {
        mLayoutButtonBar.setButtonAlarmState(shopItem.getRemindDate());
        this.mActivity = activity;
        this.mShopItem = shopItem;
    }


    /**
     * The buttons fade out, the form replaces them after 250 ms and takes focus, and the keyboard
     * request runs after a further 250 ms plus the 70 ms inside showKeyboard, so about 570 ms
     * after the call. keyboardIsShow is sent at the 250 ms mark, before the keyboard is asked for.
     */
    public void showNext() {
        mLayoutButtonBar.startAnimation(animOut);
        mLayoutButtonBar.postDelayed(new Runnable() {

            @Override
            public void run() {
                mLayoutButtonBar.setVisibility(View.GONE);
                mLayoutAddProduct.startAnimation(animIn);
                mLayoutAddProduct.setVisibility(View.VISIBLE);
                mEdtName.requestFocus();
                mLayoutAddProduct.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showKeyboard(mEdtName);
                    }
                }, TIME_ANIMATION);
                if (mOnLayoutBottomActionsListener != null) {
                    mOnLayoutBottomActionsListener.keyboardIsShow();
                }
            }
        }, TIME_ANIMATION);

        isShowLayoutButton = false;
    }

    /**
     * Reverses showNext: the form fades out and after 250 ms the buttons return and the keyboard
     * is hidden. The form's text is cleared at once, while the form is still fading out.
     */
    public void showPrevious() {
        mLayoutAddProduct.startAnimation(animOut);
        mLayoutAddProduct.postDelayed(new Runnable() {

            @Override
            public void run() {
                mLayoutAddProduct.setVisibility(View.GONE);
                mLayoutButtonBar.startAnimation(animIn);
                mLayoutButtonBar.setVisibility(View.VISIBLE);
                hideKeyboard(mEdtName);
                if (mOnLayoutBottomActionsListener != null) {
                    mOnLayoutBottomActionsListener.keyboadIsHide();
                }
            }
        }, TIME_ANIMATION);
        isShowLayoutButton = true;
        mLayoutAddProduct.clearTextInAllEditText();

    }

    private void hideKeyboard(final EditText edt) {
        // Posted on the edit text's queue with a 70 ms delay, so the window token is read only
        // when the runnable runs.
        edt.postDelayed(new Runnable() {

            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) getContext()
                        .getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(edt.getWindowToken(), 0);
            }
        }, 70);

    }

    private void showKeyboard(final EditText edt) {
        edt.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.showSoftInput(edt, InputMethodManager.SHOW_FORCED);
            }
        }, 70);
    }

    /**
     * Maps the flag to SHOW_LAYOUT_BUTTON or SHOW_LAYOUT_ADD.
     */
    public int getIsShow() {
        if (isShowLayoutButton) {
            return SHOW_LAYOUT_BUTTON;
        } else {
            return SHOW_LAYOUT_ADD;
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks are dropped while no shopping item has been set.
        if (mShopItem != null) {
            switch (v.getId()) {
                case R.id.btn_add_product_item:
                    showNext();
                    if (mOnLayoutBottomActionsListener != null) {
                        mOnLayoutBottomActionsListener.onAddClick();
                    }
                    break;
                case R.id.btn_alarm:
                    // onAlarmClick is forwarded only when at least one non-title product has
                    // status true; an empty list or a list with no such product shows a toast
                    // instead.
                    switch (checkListProduct(mShopItem.getListProduct())) {
                        case LIST_ITEM_EMPTY:
                            ZooToast.makeText(getContext(),
                                    getContext().getString(R.string.message_list_empty), Toast.LENGTH_SHORT).show();
                            break;
                        case LIST_ITEM_ALL_DONE:
                            ZooToast.makeText(getContext(),
                                    getContext().getString(R.string.message_not_product_undone),
                                    Toast.LENGTH_SHORT).show();
                            break;
                        default:
                            if (mOnLayoutBottomActionsListener != null) {
                                mOnLayoutBottomActionsListener.onAlarmClick();
                            }
                            break;
                    }
                    break;
                case R.id.btn_share:
                    // onShareClick fires only from the dialog's OnSyncDone callback, not when the
                    // dialog opens; an empty list shows a toast and opens no dialog.
                    if (mShopItem.getListProduct().size() > 0) {
                        DialogShareShoppingItem dialog = new DialogShareShoppingItem(mActivity, mShopItem);
                        dialog.setOnSyncShoppingItemListener(new DialogShareShoppingItem.OnSyncShoppingItemListener() {
                            @Override
                            public void OnSyncDone(ShoppingItem item) {
                                if (mOnLayoutBottomActionsListener != null) {
                                    mOnLayoutBottomActionsListener.onShareClick();
                                }
                            }
                        });
                        dialog.show();
                    } else {
                        ZooToast.makeText(getContext(), R.string.message_list_empty, Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    }

    @Override
    public void onVoidClicked() {
        if (mOnLayoutBottomActionsListener != null) {
            mOnLayoutBottomActionsListener.onVoidClick();
        }
    }

    @Override
    public void onDoneClicked(ProductItem item) {
        // showPrevious already clears the fields, so they are cleared a second time here before
        // the product is passed on.
        showPrevious();
        mLayoutAddProduct.clearTextInAllEditText();
        if (mOnLayoutBottomActionsListener != null) {
            mOnLayoutBottomActionsListener.onDoneClick(item);
        }
    }


    /**
     * Stops at the first non-title product whose status is true. For example, [title with status
     * true, product with status false] gives LIST_ITEM_ALL_DONE, while [product with status true]
     * gives LIST_ITEM_NOT_NULL on the first element. Title items never count, so a list of only
     * titles gives LIST_ITEM_ALL_DONE.
     */
    private int checkListProduct(ArrayList<ProductItem> list) {
        int n = list.size();
        if (n == 0) {
            return LIST_ITEM_EMPTY;
        }
        for (int i = 0; i < n; i++) {
            if (list.get(i).isStatus() && !ListFuntionUtils.isTitleItem(list.get(i))) {
                return LIST_ITEM_NOT_NULL;
            }
        }
        return LIST_ITEM_ALL_DONE;
    }

    /**
     * All the text is selected so that typing replaces it. The panel is not switched here, and the
     * keyboard is requested after 70 ms.
     */
    public void setNameProduct(String name) {
        mEdtName.setText(name);
        mEdtName.selectAll();
        mEdtName.requestFocus();
        showKeyboard(mEdtName);
    }

    /**
     * Callbacks for the bar's actions. Every call site checks for a null listener, so leaving it
     * unset only silences the callbacks.
     */
    public interface OnLayoutBottomActionsListener {
        public void onVoidClick();

        public void onDoneClick(ProductItem product);

        public void onAddClick();

        public void onAlarmClick();

        public void onShareClick();

        public void onBarcodeClick();

        public void keyboardIsShow();

        public void keyboadIsHide();
    }

    /**
     * Holds one listener, and a new one replaces the old.
     */
    public void setOnLayoutBottomActionsListenerr(OnLayoutBottomActionsListener onLayoutBottomActionsListener) {
        this.mOnLayoutBottomActionsListener = onLayoutBottomActionsListener;
    }

    @Override
    public void onDoneVirtualKeyboadClick(ProductItem item) {
        mLayoutAddProduct.clearTextInAllEditText();
        if (mOnLayoutBottomActionsListener != null) {
            mOnLayoutBottomActionsListener.onDoneClick(item);
        }
    }

    @Override
    public void onDoneEmptyText() {
        showPrevious();
    }

    @Override
    public void onBarcodeClicked() {
        // The keyboard is hidden twice: once after a 70 ms delay here, and once at once through
        // KeyboardUtils, but only when a listener is set.
        hideKeyboard(mEdtName);
        if (mOnLayoutBottomActionsListener != null) {
            mOnLayoutBottomActionsListener.onBarcodeClick();
            KeyboardUtils.hideKeyboard(mLayoutAddProduct, getContext());
        }
    }
}
