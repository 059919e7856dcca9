/*
 * Search field that, whenever its ShoppingTextWatcher's onTextRelease runs, starts a
 * SearchListTask with the whole current text and passes the resulting list of ShoppingItem objects
 * to the OnSearchListItem listener. Query errors are ignored, and nothing is passed on while no
 * listener is set.
 */
package com.solvavia.shoppinglover.view;

import android.content.Context;
import android.util.AttributeSet;

import com.solvavia.shoppinglover.db.MoneyAsyncTaskDB;
import com.solvavia.shoppinglover.db.OnQueryListener;
import com.solvavia.shoppinglover.db.task.SearchListTask;
import com.solvavia.shoppinglover.item.ShoppingItem;
import com.solvavia.shoppinglover.utils.ShoppingTextWatcher;

import java.util.ArrayList;

import org.solvavia.fw.view.CustomFontEditText;

public class ShoppingAutoSearchEditText extends CustomFontEditText {

	public ShoppingAutoSearchEditText(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	public ShoppingAutoSearchEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public ShoppingAutoSearchEditText(Context context) {
		super(context);
		initView();
	}

	private void initView() {
		setSingleLine();
		addTextChangedListener(mTextWatcher);
	}

	private void searchListItem(String searchText) {
		SearchListTask task = new SearchListTask(getContext(), searchText);
		task.setOnQueryFisnishListener(new OnQueryListener() {

			@Override
			public void onQueryFinish(MoneyAsyncTaskDB task, Object data) {
				// The listener is read when the query finishes, not when it starts, so one set
				// mid-query still gets the result; data is cast unchecked to
				// ArrayList<ShoppingItem>.
				if (mOnSearchListItem != null) {
					mOnSearchListItem
							.onListSearch((ArrayList<ShoppingItem>) data);
				}

			}

			@Override
			public void onQueryError(MoneyAsyncTaskDB task) {

			}
		});

		task.executeQuery();
	}

	private final ShoppingTextWatcher mTextWatcher = new ShoppingTextWatcher() {

		@Override
		public void onTextRelease() {
			super.onTextRelease();
			// Reads the outer field's text at release time rather than any value held by the
			// watcher.
			searchListItem(ShoppingAutoSearchEditText.this.getText().toString());
		}
	};

	private OnSearchListItem mOnSearchListItem;

	public void setOnSearchListItem(OnSearchListItem listener) {
		this.mOnSearchListItem = listener;
	}

	public interface OnSearchListItem {
		void onListSearch(ArrayList<ShoppingItem> listItem);
	}

}
