/*
 * Shows the product rows of one shopping list; position identifies that list inside
 * ListProductList. Each row has a done checkbox, a name, and a quantity with its unit. isStatus
 * true means not done and false means done, and done rows are greyed and marked. A title item is
 * drawn as a boundary row only while at least one item is done. onDeleteProduct removes the
 * product from the ListProductList singleton and from this adapter, passes an undo bundle to the
 * OnCallUndoListener, and removes title rows once nothing is done; adding is forwarded to the
 * OnAddClickDoneListener.
 */
package com.solvavia.shoppinglover.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.solvavia.shoppinglover.R;
import com.solvavia.shoppinglover.item.ListProductList;
import com.solvavia.shoppinglover.item.ProductItem;
import com.solvavia.shoppinglover.item.listener.OnAdapterListener;
import com.solvavia.shoppinglover.item.listener.OnAddClickDoneListener;
import com.solvavia.shoppinglover.item.listener.OnCallUndoListener;
import com.solvavia.shoppinglover.utils.ListFuntionUtils;

import java.util.ArrayList;
import java.util.Collection;

import org.solvavia.fw.adapter.ZooAdapter;
import org.solvavia.fw.helper.AndroidUtils;
import org.solvavia.fw.helper.MoneyFormatter;

public class AdapterProductItem extends ZooAdapter implements OnAdapterListener {

	/**
	 * Boundary position as computed by ListFuntionUtils.findEmptyItem on the last addAll, or as
	 * given to setBoundaryPos.
	 */
	private int mPosBoundary;
	private OnCallUndoListener mOnCallUndoListener;
	private OnAddClickDoneListener mOnAddClickDoneListener;
	private OnCheckDoneProducItemListener mOnCheckDoneProducItemListener;
	private static String TAG = "AdapterProductItem";
	/**
	 * Grey used for every text of a done row; the next two colours are for the name and for the
	 * quantity and unit of not-done rows.
	 */
	private static final int COLOR_TEXT_DONE = Color.parseColor("#b9b6b6");
	private static final int COLOR_TEXT_NAME_UNDONE = Color.parseColor("#3f3737");
	private static final int COLOR_TEXT_UNIT_UNDONE = Color.parseColor("#8b8a8a");

	/**
	 * Index of this adapter's list inside ListProductList, passed to deleteProduct; it is separate
	 * from the row positions given to getView.
	 */
	private int position;

	public AdapterProductItem(Context context, int pos) {
		super(context);
		this.position = pos;
	}

	public void setOnCallUndoListener(OnCallUndoListener onCallUndoListener) {
		mOnCallUndoListener = onCallUndoListener;
	}

	public void setOnAddProduct(OnAddClickDoneListener addProduct) {
		mOnAddClickDoneListener = addProduct;
	}

	@Override
	public void addAll(Collection collection) {
		this.clear();
		if (hasItemChecked() && collection.size() == 0) {
			collection = new ArrayList<ProductItem>();
		}
		// The boundary is computed from the incoming collection before it is added; the cast
		// requires an ArrayList of ProductItem.
		mPosBoundary = ListFuntionUtils.findEmptyItem((ArrayList<ProductItem>) collection);
		super.addAll(collection);
	}

	@Override
	public int getCount() {
		return super.getCount();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		Holder holder = null;
		final ProductItem item = (ProductItem) getItem(position);
		// Title items are inflated fresh as a boundary row with no holder; when no item is done, a
		// title item falls through and is drawn as an ordinary row.
		if (ListFuntionUtils.isTitleItem(item) && hasItemChecked()) {
			convertView = AndroidUtils.getView(getContext(), R.layout.item_boundary);
		} else {
			// Boundary views get no Holder tag from this method, so when a recycled tag is null a
			// fresh content row is inflated.
			if (convertView != null) {
				holder = (Holder) convertView.getTag();
			}

			if (holder == null) {
				convertView = AndroidUtils.getView(getContext(), R.layout.item_contentlist);
				holder = new Holder();
				holder.checkBox = (CheckBox) convertView.findViewById(R.id.check_done_product_item);
				holder.doneIndicator = convertView.findViewById(R.id.view_done_name_indicator);
				holder.name = (TextView) convertView.findViewById(R.id.name);
				holder.quantity = (TextView) convertView.findViewById(R.id.quantity);
				holder.doneUnitIndicator = convertView.findViewById(R.id.view_done_unit_indicator);
				holder.unit = (TextView) convertView.findViewById(R.id.unit);
				convertView.setTag(holder);
			}

			holder.name.setText(item.getName());
			// Quantity and unit appear only for a positive amount; a num of 0 leaves both blank.
			if (item.getNum() > 0) {
				holder.quantity.setText("" + MoneyFormatter.decimal(item.getNum()));
				holder.unit.setText(item.getCurrent() + "");
			} else {
				holder.quantity.setText("");
				holder.unit.setText("");
			}
			if (item.isStatus()) { // unDone
				holder.checkBox.setChecked(false);
				holder.name.setTextColor(COLOR_TEXT_NAME_UNDONE);
				holder.quantity.setTextColor(COLOR_TEXT_UNIT_UNDONE);
				holder.unit.setTextColor(COLOR_TEXT_UNIT_UNDONE);
				holder.doneUnitIndicator.setVisibility(View.GONE);
				holder.doneIndicator.setVisibility(View.GONE);
			} else { // done
				holder.checkBox.setChecked(true);
				holder.name.setTextColor(COLOR_TEXT_DONE);
				holder.quantity.setTextColor(COLOR_TEXT_DONE);
				holder.unit.setTextColor(COLOR_TEXT_DONE);
				// The unit marker on a done row shows only when there is both unit text and a
				// positive amount.
				if ((item.getCurrent().length() > 0) && !(item.getNum() <= 0.0)) {
					holder.doneUnitIndicator.setVisibility(View.VISIBLE);
				} else {
					holder.doneUnitIndicator.setVisibility(View.GONE);
				}

				holder.doneIndicator.setVisibility(View.VISIBLE);
			}
			// Reports the tapped checkbox and row position with a null event; the item itself is
			// not changed here.
			holder.checkBox.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mOnCheckDoneProducItemListener != null) {
						mOnCheckDoneProducItemListener.OnCheckDoneChanged(v, position, null);
					}
				}
			});
		}
		return convertView;
	}

	// Func loại bỏ dòng item boudary khi dữ liệu thanh trống
	private void removeItemBoundary(ArrayList<ProductItem> list) {
		// Runs only when no item is done and the list is not empty; it loops over the getAllList
		// copy, so removing from the adapter does not shift the loop index.
		if (!hasItemChecked() && (list.size() != 0)) {
			for (int i = 0; i < list.size(); i++) {
				ProductItem item = list.get(i);
				if (ListFuntionUtils.isTitleItem(item)) {
					remove(item);
				}
			}
		}
	}

	@Override
	public void onCancelDialog() {
		Log.e(TAG, "cancel product in adpater");
	}

	public int getPosBoundary() {
		return mPosBoundary;
	}

	@Override
	public void onDeleteProduct(ProductItem productItem, int pos) {
		Log.e(TAG, "delete product in adpater");
		// Deletes from the shared data first, using this list's index and the row position, then
		// builds an undo bundle with the item under "index" and its position under "position".
		ListProductList.getSingleton().deleteProduct(productItem, this.position, pos);
		Bundle b = new Bundle();
		b.putSerializable("index", productItem);
		b.putInt("position", pos);
		// Called without a null check, so setOnCallUndoListener must run before any delete.
		mOnCallUndoListener.onDeleteProduct(b, productItem.getName());
		this.remove(productItem);
		this.notifyDataSetChanged();
		// After the removal, title rows are dropped if no done item remains.
		removeItemBoundary(getAllList());
	}

	@Override
	public void onAddProduct(String name, String quantity, String unit, ProductItem productItem, int pos) {
		Log.e(TAG, "add product in adpater");
		// Called without a null check, so setOnAddProduct must run first; this adapter only
		// forwards the call and refreshes.
		mOnAddClickDoneListener.onAddProduct(name, quantity, unit, productItem, pos);
		this.notifyDataSetChanged();
	}

	public void setOnCheckDoneProducItemListener(OnCheckDoneProducItemListener listener) {
		mOnCheckDoneProducItemListener = listener;
	}

	/**
	 * Returns a copy of the current items in display order.
	 */
	public ArrayList<ProductItem> getAllList() {
		ArrayList<ProductItem> list = new ArrayList<ProductItem>();
		for (int i = 0; i < this.getCount(); i++) {
			list.add((ProductItem) getItem(i));
		}
		return list;
	}

	/**
	 * True as soon as one item has isStatus false, that is, is done; false for an empty adapter.
	 */
	private boolean hasItemChecked() {
		for (int i = 0; i < this.getCount(); i++) {
			ProductItem item = (ProductItem) getItem(i);
			if (!item.isStatus()) {
				return true;
			}
		}
		return false;
	}

	private static class Holder {
		CheckBox checkBox;
		View doneIndicator;
		TextView name, quantity, unit;
		View doneUnitIndicator;
	}

	public interface OnCheckDoneProducItemListener {
		void OnCheckDoneChanged(View checkBox, int position, MotionEvent event);
	}

	/**
	 * Replaces the boundary position without touching the items.
	 */
	public void setBoundaryPos(int findPosBoundary) {
		mPosBoundary = findPosBoundary;
	}
}
