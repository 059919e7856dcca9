/*
 * Keeps the selected ViewPager page in step with the categories held by the ListProductList
 * singleton. On each selection it takes the category at that position, renames it to the page
 * title and reports it, then calls onFinalPage on the last page. setPager must be called before
 * the first selection, since the pager's adapter supplies the title.
 */
package com.solvavia.shoppinglover.item.listener;

import android.support.v4.view.ViewPager;
import android.util.Log;

import com.solvavia.shoppinglover.item.ListProductList;
import com.solvavia.shoppinglover.item.ShoppingItem;

public class OnPagerListItemChangeListener implements ViewPager.OnPageChangeListener {
	private static String TAG = "OnListItemChangeListener";

	private OnGetCurrentPage mOnGetCurrentPage;
	private ViewPager mVpgListItem;
	ShoppingItem listItem;

	public void setOnGetCurrentPage(OnGetCurrentPage mOnGetCurrentPage) {
		this.mOnGetCurrentPage = mOnGetCurrentPage;
	}

	public interface OnGetCurrentPage {
		public abstract void getCurrenPage(ShoppingItem category, int position);

		void onFinalPage();
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int position) {
		String title = (String) mVpgListItem.getAdapter().getPageTitle(position);
		int sizeListItem = ListProductList.getSingleton().getSize();
		listItem = ListProductList.getSingleton().getCategory(position);
		listItem.setName(title);
		if (mOnGetCurrentPage != null)
			mOnGetCurrentPage.getCurrenPage(listItem, position);
		Log.e(TAG, "onPage scrolled pos is :" + position);
		// With 3 categories, selecting position 2 triggers onFinalPage; an empty list never
		// matches.
		if (position == sizeListItem - 1 && mOnGetCurrentPage != null) {
			mOnGetCurrentPage.onFinalPage();
		}
	}

	public void setPager(ViewPager mVpgListItem) {
		this.mVpgListItem = mVpgListItem;

	}

}
