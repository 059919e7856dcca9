/*
 * Product-name field that fills its dropdown from the database: after the first text change, each
 * change starts a GetItemSuggestionTask whose results replace the adapter contents and are
 * filtered again. Text-watcher events are relayed to an OnTypingListener, and picking a suggestion
 * starts a GetItemByNameTask whose product, if found, goes to an OnGetProductItemListener.
 */
package com.solvavia.shoppinglover.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;

import com.solvavia.shoppinglover.adapter.AdapterSuggestion;
import com.solvavia.shoppinglover.db.MoneyAsyncTaskDB;
import com.solvavia.shoppinglover.db.OnQueryListener;
import com.solvavia.shoppinglover.db.task.GetItemByNameTask;
import com.solvavia.shoppinglover.db.task.GetItemSuggestionTask;
import com.solvavia.shoppinglover.item.ProductItem;

import java.util.ArrayList;

public class ShoppingAutoCompleteText extends AutoCompleteTextView implements
		AdapterView.OnItemClickListener {

	/**
	 * Maximum number of suggestions passed to each suggestion query.
	 */
	private static final int LIMIT_ITEM = 5;
	private AdapterSuggestion mAdapter;
	/**
	 * Cleared by setTyping(false) to suppress the onTyping callback for the next text change only;
	 * onTextChanged sets it back to true afterwards.
	 */
	private boolean isTyping = true;
	/**
	 * True until the first onTextChanged after construction, which therefore runs no suggestion
	 * query.
	 */
	private boolean isBegin;

	public ShoppingAutoCompleteText(Context context) {
		super(context);
		initView();
	}

	public ShoppingAutoCompleteText(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public ShoppingAutoCompleteText(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	private void initView() {
		mAdapter = new AdapterSuggestion(getContext());
		setAdapter(mAdapter);
		setSingleLine();
		addTextChangedListener(mTextWatcher);
		isBegin = true;
		setOnItemClickListener(this);
	}

	public void setTyping(boolean isTyping) {
		this.isTyping = isTyping;
	}

	private final TextWatcher mTextWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			// The first change after construction skips the query; each later change, deletions
			// included, queries with the whole current text.
			if (!isBegin) {
				getAdapterFromDB(s.toString());
			}
			isBegin = false;
			// count > 0 means characters were inserted, so a pure deletion never reports typing;
			// isTyping is reset either way, so setTyping(false) covers one change.
			if (mOnTypingListener != null && count > 0 && isTyping) {
				mOnTypingListener.onTyping(s.toString());
			}
			isTyping = true;

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			if (mOnTypingListener != null) {
				mOnTypingListener.onBefore(s.toString());
			}
		}

		@Override
		public void afterTextChanged(Editable s) {
			if (mOnTypingListener != null) {
				mOnTypingListener.onAfter(s);
			}
		}
	};

	private void getAdapterFromDB(String suggest) {
		GetItemSuggestionTask task = new GetItemSuggestionTask(getContext(),
				suggest, LIMIT_ITEM);

		// Each change starts its own task and each finishing task replaces the adapter contents,
		// so the results of the last task to finish are what remain.
		task.setOnQueryFisnishListener(new OnQueryListener() {

			@Override
			public void onQueryFinish(MoneyAsyncTaskDB task, Object data) {
				mAdapter.clear();
				mAdapter.addAll((ArrayList) data);
				// The results come after the keystroke's filtering: filter them against what is typed now.
				performFiltering(getText(), 0);

			}

			@Override
			public void onQueryError(MoneyAsyncTaskDB task) {

			}
		});

		task.executeQuery();
	}

	private OnTypingListener mOnTypingListener;

	public void setOnTypingListener(OnTypingListener listener) {
		this.mOnTypingListener = listener;
	}

	public interface OnTypingListener {
		void onTyping(String text);

		void onBefore(String text);

		void onAfter(Editable edit);
	}

	private void getProduct(String nameProduct) {
		GetItemByNameTask task = new GetItemByNameTask(getContext(), nameProduct);

		task.setOnQueryFisnishListener(new OnQueryListener() {
			@Override
			public void onQueryFinish(MoneyAsyncTaskDB task, Object data) {
				if (data != null) {
					if (mOnGetProductItemListener != null) {
						mOnGetProductItemListener.onGetProduct((ProductItem) data);
					}
				}
			}

			@Override
			public void onQueryError(MoneyAsyncTaskDB task) {

			}
		});

		task.executeQuery();
	}

	private OnGetProductItemListener mOnGetProductItemListener;

	public void setOnGetProductItemListener(
			OnGetProductItemListener getProductItemListener) {
		this.mOnGetProductItemListener = getProductItemListener;
	}

	public interface OnGetProductItemListener {
		void onGetProduct(ProductItem product);
	}

	@Override
	public void onItemClick(AdapterView<?> adapter, View view, int pos,
			long id) {
		// The field already holds the chosen suggestion's text here, and that text is the lookup
		// name; a null result is dropped without a callback.
		getProduct(getText().toString());
	}

}
