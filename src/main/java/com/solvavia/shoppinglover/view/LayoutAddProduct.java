/*
 * Form for adding a product: a name field with database suggestions, quantity and unit fields, a
 * done button and a spinner offering voice input or barcode scanning. Typing in the name fades in
 * the layout_extra_product row. The done button or the keyboard's done action builds a ProductItem
 * from the three fields and hands it to the OnAddProductClickListener, or shows an error toast
 * when the name is blank. DEL presses on an empty quantity or unit field move focus back one
 * field, and spinner picks go to the same listener.
 */
package com.solvavia.shoppinglover.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.solvavia.library.shoppingactionspinner.ActionsSpinner;
import com.solvavia.shoppinglover.R;
import com.solvavia.shoppinglover.item.ProductItem;
import com.solvavia.shoppinglover.utils.ShoppingVoiceSearch;

import org.solvavia.fw.core.ZooToast;
import org.solvavia.fw.helper.AndroidUtils;

public class LayoutAddProduct extends RelativeLayout implements
		ShoppingAutoCompleteText.OnTypingListener,
		TextView.OnEditorActionListener, View.OnKeyListener,
		ActionsSpinner.OnItemSpinnerClickListener {

	/**
	 * Spinner position of the voice icon; getDrawableIconTool puts it at index 0 and the barcode
	 * icon at index 1.
	 */
	public static final int VOID_SEARCH = 0;

	private ShoppingAutoCompleteText mEdtNameProduct;
	private EditText mEdtQualitiProduct;
	private ShoppingAutoCompleteUnitTextView mEdtUnitProduct;
	private LinearLayout mLayoutExtra;
	private ActionsSpinner mSpnSelectTool;

	private boolean isShow;
	/**
	 * Records that the last DEL event found the quantity or unit field already empty, so the
	 * following DEL moves focus back.
	 */
	private boolean isEditTextEmpty;

	public LayoutAddProduct(Context context, AttributeSet attrs) {
		super(context, attrs);
		initLayout();
	}

	public LayoutAddProduct(Context context) {
		super(context);
		initLayout();
	}

	public LayoutAddProduct(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initLayout();
	}

	private void initLayout() {
		Log.e(getClass().getName(), "initLayout LayoutAddProduct");
		AndroidUtils.getView(getContext(), R.layout.layout_add_product, this);

		mEdtNameProduct = (ShoppingAutoCompleteText) findViewById(R.id.edt_name_product);
		mEdtNameProduct.setOnTypingListener(this);
		mEdtNameProduct.setOnEditorActionListener(this);

		mEdtQualitiProduct = (EditText) findViewById(R.id.edt_quantity_product);
		mEdtQualitiProduct.setOnEditorActionListener(this);

		mEdtUnitProduct = (ShoppingAutoCompleteUnitTextView) findViewById(R.id.edt_unit_product);
		mEdtUnitProduct.setOnEditorActionListener(this);

		mLayoutExtra = (LinearLayout) findViewById(R.id.layout_extra_product);

		View btnDone = findViewById(R.id.btn_done_add_product);
		btnDone.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Log.e(getClass().getName(), "onClickBtnDone");
				onBtnDoneClicked(true);
			}
		});

		initSpinner();

		// Key listeners are set only on quantity and unit, because onKey's back-navigation has no
		// earlier field to reach from the name.
		mEdtQualitiProduct.setOnKeyListener(this);
		mEdtUnitProduct.setOnKeyListener(this);
	}

	private void initSpinner() {
		mSpnSelectTool = (ActionsSpinner) findViewById(R.id.spinner_tool_add);
		mSpnSelectTool.setAdapter(getDrawableIconTool());
		mSpnSelectTool.setDisplayOnlyIconPicker();
		mSpnSelectTool.setFixWidthPopup(false);
		mSpnSelectTool.setBackgroundForPopup(
				R.drawable.popup_inline_error_above_holo_dark,
				R.drawable.popup_inline_error_holo_dark);
		mSpnSelectTool.setOnItemSpinnerClickListener(this);
	}

	/**
	 * Index 0 gets a disabled voice icon when ShoppingVoiceSearch reports TTS unavailable; the
	 * item can still be picked, but onItemSpinnerClick then ignores it.
	 */
	private Drawable[] getDrawableIconTool() {
		Drawable[] listIcon = new Drawable[2];
		if (ShoppingVoiceSearch.getTTSAvailable(getContext())) {
			listIcon[0] = getContext().getResources().getDrawable(
					R.drawable.ic_voice);
		} else {
			listIcon[0] = getContext().getResources()
					.getDrawable(R.drawable.ic_voice_unable);
		}

		listIcon[1] = getContext().getResources().getDrawable(
				R.drawable.ic_barcode);

		return listIcon;
	}

	/**
	 * isBtnDoneClick picks the callback that receives the item: true for the on-screen button,
	 * false for the keyboard action. With no listener set nothing happens, not even the empty-name
	 * toast.
	 */
	private void onBtnDoneClicked(boolean isBtnDoneClick) {
		if (mOnAddProductClickListener != null) {
			if (checkEmptyEditText(mEdtNameProduct)) {
				ProductItem item = new ProductItem();
				item.setName(getTextFromEditText(mEdtNameProduct));
				item.setCurrent(getTextFromEditText(mEdtUnitProduct));
				// The unit text goes into setCurrent; a blank or non-numeric quantity becomes 0.
				item.setNum(getDoubleFromEditText(mEdtQualitiProduct));
				item.setStatus(false);
				if (isBtnDoneClick) {
					mOnAddProductClickListener.onDoneClicked(item);
				} else {
					mOnAddProductClickListener.onDoneVirtualKeyboadClick(item);
				}
			} else {
				ZooToast.makeText(getContext(), R.string.message_error_name,
						Toast.LENGTH_SHORT).show();
				mOnAddProductClickListener.onDoneEmptyText();
			}
		}
	}

	/**
	 * Returns true only when the trimmed text is non-empty, so a name of only spaces counts as
	 * blank; a NullPointerException also gives false.
	 */
	private boolean checkEmptyEditText(EditText edt) {
		try {
			if (edt.getText().toString().trim().length() > 0) {
				return true;
			}
		} catch (NullPointerException e) {
			return false;
		}
		return false;
	}

	/**
	 * Also hides the extra row again, so the next typed character fades it back in through
	 * onTyping.
	 */
	public void clearTextInAllEditText() {
		mLayoutExtra.setVisibility(GONE);
		mEdtNameProduct.setText("");
		mEdtUnitProduct.setText("");
		mEdtQualitiProduct.setText("");
	}

	private String getTextFromEditText(EditText edt) {
		try {
			return edt.getText().toString().trim();
		} catch (NullPointerException e) {
			return "";
		}
	}

	/**
	 * Parses the trimmed text with Double.valueOf: "2.5" gives 2.5, while "" or "abc" throws
	 * NumberFormatException and gives 0.
	 */
	private double getDoubleFromEditText(EditText edt) {
		try {
			return Double.valueOf(edt.getText().toString().trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	@Override
	public void onTyping(String text) {
		// Keeps repeated keystrokes from restarting the fade-in once the row is shown.
		if (!mLayoutExtra.isShown()) {
			Animation anim = AnimationUtils.loadAnimation(getContext(),
					R.anim.fade_in);
			mLayoutExtra.startAnimation(anim);
			mLayoutExtra.setVisibility(VISIBLE);
		}

	}

	@Override
	public void onBefore(String text) {

	}

	@Override
	public void onAfter(Editable edit) {

	}

	/**
	 * NEXT from quantity jumps to unit; NEXT from a blank name keeps focus there and shows the
	 * error toast. DONE submits through the keyboard callback and returns focus to the name.
	 * Returning false lets the framework run its default handling too.
	 */
	@Override
	public boolean onEditorAction(TextView textView, int actionID, KeyEvent ev) {

		switch (actionID) {
		case EditorInfo.IME_ACTION_NEXT:
			if (textView == mEdtQualitiProduct) {
				mEdtUnitProduct.requestFocus();
			} else if (textView == mEdtNameProduct) {
				if (getTextFromEditText(mEdtNameProduct).length() <= 0) {
					mEdtNameProduct.requestFocus();
					ZooToast.makeText(getContext(), R.string.message_error_name,
							Toast.LENGTH_SHORT).show();
				}

			}
			break;

		case EditorInfo.IME_ACTION_DONE:
			onBtnDoneClicked(false);
			mEdtNameProduct.requestFocus();
			break;

		default:
			break;
		}

		return false;
	}

	/**
	 * On DEL in an empty quantity or unit field, the first event sets isEditTextEmpty and the next
	 * one moves focus to the previous field and clears the flag; any other key clears it.
	 * Returning false leaves the deletion itself to the field.
	 */
	@Override
	public boolean onKey(View v, int code, KeyEvent arg2) {
		switch (code) {

		case KeyEvent.KEYCODE_DEL:
			Log.e("LayoutAddProduct", "onKeyDown: del");

			if (v == mEdtQualitiProduct) {
				if (getTextFromEditText(mEdtQualitiProduct).length() <= 0) {
					if (isEditTextEmpty) {
						mEdtNameProduct.requestFocus();
						isEditTextEmpty = false;
					} else {
						isEditTextEmpty = true;
					}
				}
			} else if (v == mEdtUnitProduct) {
				if (getTextFromEditText(mEdtUnitProduct).length() <= 0) {
					if (isEditTextEmpty) {
						mEdtQualitiProduct.requestFocus();
						isEditTextEmpty = false;
					} else {
						isEditTextEmpty = true;
					}
				}
			}

			break;
		default:
			isEditTextEmpty = false;
		}
		return false;
	}

	@Override
	public void onItemSpinnerClick(ActionsSpinner spinner, int pos,
			int iconItem) {
		// Voice is forwarded only while TTS is available; every other position is treated as
		// barcode.
		if (pos == VOID_SEARCH) {
			if (ShoppingVoiceSearch.getTTSAvailable(getContext())) {
				if (mOnAddProductClickListener != null) {
					mOnAddProductClickListener.onVoidClicked();
				}
			}
		} else {
			if (mOnAddProductClickListener != null) {
				mOnAddProductClickListener.onBarcodeClicked();
			}
		}

	}

	private OnAddProductClickListener mOnAddProductClickListener;

	public void setOnAddProductClickListener(
			OnAddProductClickListener addProductClickListener) {
		this.mOnAddProductClickListener = addProductClickListener;
	}

	public interface OnAddProductClickListener {
		void onVoidClicked();

		void onBarcodeClicked();

		void onDoneClicked(ProductItem product);

		void onDoneVirtualKeyboadClick(ProductItem product);

		void onDoneEmptyText();
	}

}
