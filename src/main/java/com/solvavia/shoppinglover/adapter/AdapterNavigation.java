/*
 * Backs a two-group expandable navigation list: group 0 shows the not-done shopping items and
 * group 1 the done ones. Both lists are held by reference from the caller, so changes made to them
 * appear on the next redraw. Each child row shows the item's name, or a generated name when the
 * name is empty. Not-done rows get an edit button and done rows a delete button, and taps are
 * reported through the two listener interfaces with the group and child positions. One child,
 * chosen by setCurrentIndicator, shows a marker. When both lists are empty the adapter reports no
 * groups, and an empty group draws a blank header.
 */
package com.solvavia.shoppinglover.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.solvavia.shoppinglover.R;
import com.solvavia.shoppinglover.item.ShoppingItem;
import com.solvavia.shoppinglover.utils.GenNameList;

import java.util.ArrayList;

import org.solvavia.fw.helper.AndroidUtils;

public class AdapterNavigation extends BaseExpandableListAdapter {
	/**
	 * Group index of the not-done list; every other group index is drawn as the done list.
	 */
	public static final int GROUP_UNDONE = 0;

	private final Context mContext;
	/**
	 * Holds exactly two entries, the not-done list at 0 and the done list at 1, so group positions
	 * index it directly.
	 */
	private final ArrayList<ArrayList<ShoppingItem>> mGroup;
	private final ArrayList<ShoppingItem> mListNotDone;
	private final ArrayList<ShoppingItem> mListDone;
	/**
	 * Slot 0 holds the group position and slot 1 the child position of the row that shows the
	 * indicator; both start at 0, so the first not-done row is marked until this is set.
	 */
	private final int mCurrentIndicator[];

	private OnDeleteItemClickListener mOnDeleteItemClickListener;
	private OnEditItemClickListener mOnEditItemClickListener;

	/**
	 * Header text colours are resolved once here, so getGroupView does not look them up on every
	 * call.
	 */
	private final int colorGreen;
	private final int colorMainText;

	public AdapterNavigation(Context context, ArrayList<ShoppingItem> listNotDone, ArrayList<ShoppingItem> listDone) {
		this.mContext = context;
		this.mGroup = new ArrayList<ArrayList<ShoppingItem>>();
		this.mCurrentIndicator = new int[2];
		this.mCurrentIndicator[1] = this.mCurrentIndicator[0] = 0;
		this.mListNotDone = listNotDone;
		this.mListDone = listDone;
		this.mGroup.add(listNotDone);
		this.mGroup.add(listDone);
		colorGreen = mContext.getResources().getColor(R.color.green);
		colorMainText = mContext.getResources().getColor(R.color.text_main);
	}

	/**
	 * Only stores the positions; rows pick them up the next time they are drawn, for example after
	 * notifyDataSetChanged.
	 */
	public void setCurrentIndicator(int groupPosition, int childPosition) {
		mCurrentIndicator[0] = groupPosition;
		mCurrentIndicator[1] = childPosition;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return mGroup.get(groupPosition).get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Ids are plain child positions and hasStableIds returns false, so an id does not follow
		// its item when the list shifts.
		return childPosition;
	}

	@Override
	public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {

		ViewHolderChild holder;

		if (convertView == null) {
			convertView = AndroidUtils.getView(mContext, R.layout.item_navigation_child);
			holder = new ViewHolderChild();
			holder.mTxtName = (TextView) convertView.findViewById(R.id.title);
			holder.mBtnAction = (ImageButton) convertView.findViewById(R.id.action);
			holder.mIndicator = convertView.findViewById(R.id.indicator);
			holder.mDivider = convertView.findViewById(R.id.view_divider_child);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolderChild) convertView.getTag();
		}

		// In the not-done group, an index outside the list or a null item or name leaves the title
		// empty instead of throwing.
		if (groupPosition == GROUP_UNDONE) {
			String name;
			try {
				name = mListNotDone.get(childPosition).getName();
				if (name.equals("")) {
					name = GenNameList.genNameList(mListNotDone.get(childPosition), mContext);
				}
			} catch (IndexOutOfBoundsException e) {
				e.printStackTrace();
				name = "";
			} catch (NullPointerException e) {
				e.printStackTrace();
				name = "";
			}
			holder.mTxtName.setText(name);
			holder.mBtnAction.setImageResource(R.drawable.ic_nav_edit);
			// The click listener captures the positions from this bind, and rebinding a reused row
			// replaces it, so a tap always reports the row's current positions.
			holder.mBtnAction.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (mOnEditItemClickListener != null) {
						mOnEditItemClickListener.onEditIemClick(groupPosition, childPosition);
					}
				}
			});
		} else {
			String name = mListDone.get(childPosition).getName();
			if (name.equals("")) {
				name = GenNameList.genNameList(mListDone.get(childPosition), mContext);
			}
			holder.mTxtName.setText(name);
			holder.mBtnAction.setImageResource(R.drawable.ic_nav_delete);
			holder.mBtnAction.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (mOnDeleteItemClickListener != null) {
						mOnDeleteItemClickListener.onDelClicked(groupPosition, childPosition);
					}
				}
			});
		}

		// The marker shows only where both stored positions match; after setCurrentIndicator(1,
		// 2), only the third done row shows it.
		if (mCurrentIndicator[0] == groupPosition && mCurrentIndicator[1] == childPosition) {
			holder.mIndicator.setVisibility(View.VISIBLE);
		} else {
			holder.mIndicator.setVisibility(View.INVISIBLE);
		}

		// The first row of each group hides its divider, so no line appears directly under the
		// header.
		if (childPosition == 0) {
			holder.mDivider.setVisibility(View.GONE);
		} else {
			holder.mDivider.setVisibility(View.VISIBLE);
		}

		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return mGroup.get(groupPosition).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return mGroup.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		// Example: with 0 not-done and 3 done items this returns 2, and the header for group 0
		// then comes back as a blank view.
		return (mGroup.get(0).size() <= 0 && mGroup.get(1).size() <= 0) ? 0 : mGroup.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		// A new header is inflated on every call; convertView is never reused here.
		View view = AndroidUtils.getView(mContext, R.layout.item_navigation_group);
		TextView txt = (TextView) view.findViewById(R.id.title);
		// Expanded headers use green text and the expanded icons; collapsed headers use the main
		// text colour.
		int indicatorIcon = isExpanded ? R.drawable.ic_nav_expanded : R.drawable.ic_nav_collapsed;
		int colorTxt = isExpanded ? colorGreen : colorMainText;
		int titleIcon;
		if (groupPosition == GROUP_UNDONE) {
			// name_group_undone is a format string filled with the count of not-done items, so 3
			// items fill in 3; the result is then upper-cased.
			String titleGroupUndone = String.format(mContext.getString(R.string.name_group_undone), mGroup.get(
					groupPosition).size());
			Log.e("AdapterNavigation", titleGroupUndone);
			txt.setText(titleGroupUndone.toUpperCase());
			titleIcon = isExpanded ? R.drawable.ic_nav_unfinished_expanded : R.drawable.ic_nav_unfinished_collapsed;
		} else {
			txt.setText(mContext.getString(R.string.name_group_archived).toUpperCase());
			titleIcon = isExpanded ? R.drawable.ic_nav_done_expanded : R.drawable.ic_nav_done_collapsed;
		}
		// The title icon goes at the start of the text and the expand indicator at the end.
		txt.setCompoundDrawablesWithIntrinsicBounds(titleIcon, 0, indicatorIcon, 0);
		txt.setTextColor(colorTxt);

		// An empty group shows no header
		if (mGroup.get(groupPosition).size() <= 0) {
			// The inflated header is discarded, and an empty View takes its place.
			return new View(mContext);
		}

		return view;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	/**
	 * Child views are cached once per inflated row and stored as its tag.
	 */
	private static class ViewHolderChild {
		private TextView mTxtName;
		private ImageButton mBtnAction;
		private View mIndicator;
		private View mDivider;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	public void setOnDeleteItemClickListener(OnDeleteItemClickListener listener) {
		this.mOnDeleteItemClickListener = listener;
	}

	public void setOnEditItemClickListener(OnEditItemClickListener listener) {
		this.mOnEditItemClickListener = listener;
	}

	/**
	 * Receives the group and child position of a done row whose delete button was tapped.
	 */
	public interface OnDeleteItemClickListener {
		void onDelClicked(int groupPosition, int childPosition);
	}

	/**
	 * Receives the group and child position of a not-done row whose edit button was tapped.
	 */
	public interface OnEditItemClickListener {
		void onEditIemClick(int groupPosition, int childPosition);
	}
}
