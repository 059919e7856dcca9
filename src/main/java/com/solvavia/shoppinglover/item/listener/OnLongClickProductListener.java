/*
 * Opens an EditProductDialog when a product row in an AdapterView is clicked, skipping rows that
 * ListFuntionUtils marks as titles. The context and the two listeners must be set through
 * setContext and setListener before the first click, because showDialog passes them straight into
 * the dialog along with the item and its position.
 */
package com.solvavia.shoppinglover.item.listener;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.solvavia.shoppinglover.dialog.EditProductDialog;
import com.solvavia.shoppinglover.item.ProductItem;
import com.solvavia.shoppinglover.item.ShoppingItem;
import com.solvavia.shoppinglover.utils.ListFuntionUtils;

public class OnLongClickProductListener implements AdapterView.OnItemClickListener {

	private Context mContext;
	private ShoppingItem mCategory;
	private OnAdapterListener mOnAdapterListener;
	private OnAddClickDoneListener mOnAddClickDoneListener;

	public void setContext(Context context) {
		mContext = context;
	}

	public void setListener(final OnAddClickDoneListener mOnAddClickDoneListener, OnAdapterListener listener) {
		this.mOnAdapterListener = listener;
		this.mOnAddClickDoneListener = mOnAddClickDoneListener;
	}

	@Override
	public void onItemClick(AdapterView<?> adapter, View view, int pos, long id) {
		// The adapter's items must be ProductItem objects, or this cast fails.
		ProductItem item = (ProductItem) adapter.getItemAtPosition(pos);

		if (!ListFuntionUtils.isTitleItem(item)) {
			showDialog(item, pos);
		}

	}

	public void showDialog(final ProductItem item, final int pos) {
		EditProductDialog mEditProductDialog = new EditProductDialog(mContext, item, pos, mOnAddClickDoneListener,
				mOnAdapterListener);
		mEditProductDialog.show();
	}

	public void setData(ShoppingItem mCategory) {
		this.mCategory = mCategory;
	}

}
