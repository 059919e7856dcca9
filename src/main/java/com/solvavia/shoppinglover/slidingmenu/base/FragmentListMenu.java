/*
 * Left-hand menu of shopping lists, shown as a two-group expandable list where group 0 holds lists
 * not yet done and group 1 holds those done. Each resume, and each call to getCurrentPage, loads
 * all lists from the database asynchronously. The result is split into the two group lists the
 * adapter was built from, and the item whose id is in mIdItem is marked. Search results from the
 * search box go through the same split. Clicks, edits, deletes and long-press actions go to the
 * OnMenuItemClicked listener with a position that counts done items first and not-done ones after,
 * and a premium flag in the default shared preferences decides whether the buy button shows.
 */
package com.solvavia.shoppinglover.slidingmenu.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.Toast;

import com.solvavia.shoppinglover.R;
import com.solvavia.shoppinglover.adapter.AdapterNavigation;
import com.solvavia.shoppinglover.db.MoneyAsyncTaskDB;
import com.solvavia.shoppinglover.db.OnQueryListener;
import com.solvavia.shoppinglover.db.task.GetCategoryListTask;
import com.solvavia.shoppinglover.dialog.DialogHelpTranslate;
import com.solvavia.shoppinglover.dialog.DialogSelectActionsMenu;
import com.solvavia.shoppinglover.dialog.DialogSelectLanguage;
import com.solvavia.shoppinglover.item.ShoppingItem;
import com.solvavia.shoppinglover.item.listener.OnGetCurrentPageListener;
import com.solvavia.shoppinglover.ui.ActivityPurchase;
import com.solvavia.shoppinglover.utils.Constant;
import com.solvavia.shoppinglover.view.ShoppingAutoSearchEditText;

import java.util.ArrayList;

@SuppressLint("ValidFragment")
public class FragmentListMenu extends Fragment implements ExpandableListView.OnChildClickListener,
        AdapterNavigation.OnDeleteItemClickListener, AdapterNavigation.OnEditItemClickListener,
        ShoppingAutoSearchEditText.OnSearchListItem, View.OnClickListener, OnGetCurrentPageListener,
        AdapterView.OnItemLongClickListener {
    private OnMenuItemClicked mOnMenuItemClicked;
    private ExpandableListView mListMenu;

    /**
     * These are the instances handed to the adapter, so after initVariable they are cleared and
     * refilled in place, never reassigned.
     */
    private ArrayList<ShoppingItem> mListMenuNotDone;
    private ArrayList<ShoppingItem> mListMenuDone;
    private AdapterNavigation mAdapter;
    private Context mContext;
    private ShoppingAutoSearchEditText mEdtSearch;
    private ArrayList<ShoppingItem> mListAll;
    private ImageButton mBtnSetting;
    /**
     * Id of the item to mark in the menu. It is reset to 0 with each new view, set by
     * getCurrentPage, and reapplied after every load or search.
     */
    private long mIdItem;
    private View v;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initVariable();
        this.v = inflater.inflate(R.layout.fragment_navigation, null);
        mListMenu = (ExpandableListView) v.findViewById(R.id.list);
        mEdtSearch = (ShoppingAutoSearchEditText) v.findViewById(R.id.search);
        mBtnSetting = (ImageButton) v.findViewById(R.id.setting);
        mIdItem = 0;
        mAdapter = new AdapterNavigation(getActivity().getApplicationContext(), mListMenuNotDone, mListMenuDone);
        mListMenu.setAdapter(mAdapter);
        mListMenu.setOnChildClickListener(this);
        mAdapter.setOnDeleteItemClickListener(this);
        mAdapter.setOnEditItemClickListener(this);
        mEdtSearch.setOnSearchListItem(this);
        mListMenu.setGroupIndicator(null);
        mBtnSetting.setOnClickListener(this);
        mListMenu.setEmptyView(v.findViewById(android.R.id.empty));
        mListMenu.setOnItemLongClickListener(this);

        SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences(getActivity().getApplicationContext());

        // The premium flag defaults to false, so with no stored value the buy button stays visible
        // and opens ActivityPurchase.
        if (!prefs.getBoolean(Constant.KEY_SHARE_REFERENCE_CODE_PREMIUM, false)) {
            v.findViewById(R.id.buy_app).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity().getApplicationContext(),
                            ActivityPurchase.class);
                    startActivity(intent);
                }
            });
        } else {
            v.findViewById(R.id.buy_app).setVisibility(View.GONE);
        }

        return v;
    }

    /**
     * Needs onCreateView to have run first, since it reads the stored root view. It hides the buy
     * button and confirms with a long toast.
     */
    public void hidePremiumButton() {
        v.findViewById(R.id.buy_app).setVisibility(View.GONE);
        Toast.makeText(getActivity().getApplicationContext(),
                getString(R.string.license_code_success),
                Toast.LENGTH_LONG)
                .show();
    }

    /**
     * Called at the start of onCreateView so the lists exist before the adapter is built from
     * them; each new view gets fresh empty lists.
     */
    private void initVariable() {
        mContext = getActivity().getApplicationContext();
        mListMenuNotDone = new ArrayList<ShoppingItem>();
        mListMenuDone = new ArrayList<ShoppingItem>();
    }

    public EditText getSearchView() {
        return mEdtSearch;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so changes made while the menu was away show when it returns.
        getListItem();
    }

    /**
     * Chuyen danh sach hang hoa thanh hai danh sach, ac mat hang chua mua vao
     * danh sach va cac mat hang da mua vao danh sach list da mua
     */
    private void getTwoListProducItem(ArrayList<ShoppingItem> menu) {
        // Example: items A (done), B, C (done) give done [A, C] and not-done [B]; order within
        // each group follows the input.
        mListMenuDone.clear();
        mListMenuNotDone.clear();
        for (ShoppingItem product : menu) {
            if (product.isDone()) {
                mListMenuDone.add(product);
            } else {
                mListMenuNotDone.add(product);
            }
        }

        // Expands the not-done group when it has rows, otherwise the done group; the other group's
        // expanded state is left as it was.
        if (mListMenuNotDone.size() > 0) {
            mListMenu.expandGroup(0);
        } else {
            mListMenu.expandGroup(1);
        }

        // Runs after the split because the indicator is found by index within the new lists.
        setPositionIndicator(mIdItem);
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // Example: with 3 done items, child 1 of group 0 is reported as position 4 and child 1 of
        // group 1 as position 1. The method returns true, so the click counts as handled even with
        // no listener.
        if (mOnMenuItemClicked != null) {
            ShoppingItem shopItem;
            if (groupPosition == 0) {
                shopItem = mListMenuNotDone.get(childPosition);
                mOnMenuItemClicked.onItemClicked(mListMenuDone.size() + childPosition, shopItem);
            } else {
                shopItem = mListMenuDone.get(childPosition);
                mOnMenuItemClicked.onItemClicked(childPosition, shopItem);
            }
        }

        return true;
    }

    public void getListItem() {
        // The query runs asynchronously and the lists change only in the callback, after which the
        // adapter is notified. A failed query leaves the current lists as they were.
        GetCategoryListTask mTask = new GetCategoryListTask(mContext);
        mTask.setOnQueryFisnishListener(new OnQueryListener() {

            @Override
            public void onQueryFinish(MoneyAsyncTaskDB task, Object result) {
                // The result is cast unchecked to a list of ShoppingItem.
                mListAll = (ArrayList<ShoppingItem>) result;
                getTwoListProducItem(mListAll);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onQueryError(MoneyAsyncTaskDB task) {

            }
        });
        mTask.executeQuery();
    }

    public void setOnMenuItemClicked(OnMenuItemClicked listener) {
        this.mOnMenuItemClicked = listener;
    }

    public interface OnMenuItemClicked {
        public void onItemClicked(int position, ShoppingItem listItem);

        public void onDeleteItem(int position, ShoppingItem listItem);

        public void onEditNameItem(int position, ShoppingItem listItem);
    }

    @Override
    public void onDelClicked(int groupPosition, int childPosition) {
        // The listener is called before the removal, so it receives the item while it is still at
        // childPosition.
        if (mOnMenuItemClicked != null) {
            mOnMenuItemClicked.onDeleteItem(childPosition, mListMenuDone.get(childPosition));
        }

        mListMenuDone.remove(childPosition);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onEditIemClick(int groupPosition, int childPosition) {
        if (mOnMenuItemClicked != null) {
            mOnMenuItemClicked.onEditNameItem(childPosition + mListMenuDone.size(), mListMenuNotDone.get(childPosition));
        }
    }

    @Override
    public void onListSearch(ArrayList<ShoppingItem> searchList) {
        // Search results replace mListAll and go through the same split as a database load, so
        // group expansion and the highlight are reapplied too.
        mListAll = searchList;
        getTwoListProducItem(mListAll);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // Only the settings button is wired to this handler. The language dialog's feedback action
        // opens the translation help dialog.
        if (v.getId() == R.id.setting) {
            DialogSelectLanguage dl = new DialogSelectLanguage(getActivity(), new DialogSelectLanguage.OnFeedbackClicked() {

                @Override
                public void onClicked() {
                    showDialogHelpInTranslation();
                }
            });
            dl.show();
        }
    }

    private void showDialogHelpInTranslation() {
        DialogHelpTranslate dialog = new DialogHelpTranslate(getActivity());
        dialog.show();

    }

    @Override
    public int getCurrentPage(long id) {
        mIdItem = id;
        getListItem();
        return 0;
    }

    /**
     * Searches the not-done group first, then the done group, and marks the first match. If no
     * item has the id, the adapter gets group 0 with child -1, an index no row has.
     */
    private void setPositionIndicator(long id) {
        int n = mListMenuNotDone.size();
        for (int i = 0; i < n; i++) {
            ShoppingItem item = mListMenuNotDone.get(i);
            if (item.getId() == id) {
                mAdapter.setCurrentIndicator(0, i);
                return;
            }
        }

        n = mListMenuDone.size();
        for (int i = 0; i < n; i++) {
            ShoppingItem item = mListMenuDone.get(i);
            if (item.getId() == id) {
                mAdapter.setCurrentIndicator(1, i);
                return;
            }
        }

        mAdapter.setCurrentIndicator(0, -1);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapter, View v, int position, long id) {
        Log.e("ListMenu", "Pos: " + position);
        // Long presses on the two group headers are ignored.
        if (ExpandableListView.getPackedPositionType(mListMenu.getExpandableListPosition(position))
                == ExpandableListView.PACKED_POSITION_TYPE_CHILD) {
            // Resolved when the row is pressed and captured by the dialog callback, so the chosen
            // action applies to the row that was pressed.
            final ReturnTemp item = getShoppingItemInListMenu(position);
            DialogSelectActionsMenu dialog = new DialogSelectActionsMenu(getActivity());
            dialog.setOnSelectActionsMenuListener(new DialogSelectActionsMenu.OnSelectActionsMenuListener() {

                @Override
                public void onSelectActions(int postions) {
                    // Action 0 renames the item. Any other action deletes it from the group it was
                    // found in. Positions are numbered as in onChildClick.
                    if (mOnMenuItemClicked != null) {
                        int pos = item.mGroupPosition == 0
                                ? mListMenuDone.size() + item.mChildPosition : item.mChildPosition;
                        if (postions == 0) {
                            mOnMenuItemClicked.onEditNameItem(pos, item.mShopItem);
                        } else {
                            mOnMenuItemClicked.onDeleteItem(pos, item.mShopItem);
                            if (item.mGroupPosition == 0) {
                                // The row is removed from the local list so it disappears at once,
                                // without waiting for a reload.
                                mListMenuNotDone.remove(item.mChildPosition);
                            } else {
                                mListMenuDone.remove(item.mChildPosition);
                            }

                            mAdapter.notifyDataSetChanged();
                        }
                    }
                }
            });
            dialog.show();
            // Consumed, so the row's click does not also open the list.
            return true;
        }

        // A header's long press is not consumed.
        return false;
    }

    /**
     * Bundles the pressed row's group, child index and item so the dialog callback can use all
     * three later.
     */
    private class ReturnTemp {
        private int mGroupPosition;
        private int mChildPosition;
        private ShoppingItem mShopItem;
    }

    /**
     * The list's packed position gives group and child, whichever groups are folded.
     */
    private ReturnTemp getShoppingItemInListMenu(int position) {
        ReturnTemp temp = new ReturnTemp();
        // Example: with group 0 expanded and holding 2 rows, flat position 0 is the group 0
        // header, 1 and 2 are its children and 3 is the group 1 header, so position 2 gives group
        // 0, child 1. Only child positions are passed here; a header would give child -1.
        long packed = mListMenu.getExpandableListPosition(position);

        temp.mGroupPosition = ExpandableListView.getPackedPositionGroup(packed);
        temp.mChildPosition = ExpandableListView.getPackedPositionChild(packed);
        if (temp.mGroupPosition == 0) {
            temp.mShopItem = mListMenuNotDone.get(temp.mChildPosition);
        } else {
            temp.mShopItem = mListMenuDone.get(temp.mChildPosition);
        }
        return temp;
    }

    public void clearSearch() {
        mEdtSearch.setText("");
        mEdtSearch.requestFocus();
    }
}
