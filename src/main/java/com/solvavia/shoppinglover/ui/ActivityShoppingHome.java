/*
 * Home screen that shows one shopping list at a time in a FragmentListProduct, with a sliding menu
 * for switching, renaming, deleting and adding lists. init registers the activity as listener on
 * the ListProductList singleton and asks it for the lists. The result arrives in getListOnFinish,
 * which picks the current list, saves its id under "nowPos" and builds a fresh fragment through
 * displayNewFragment. When the singleton reports a change, onUpdateListFinish reloads the lists
 * with GetCategoryListTask and picks the current one again. mShopItem, listItemList,
 * currentPosList and the "nowPos" preference are shared across these paths, and a badge on the
 * menu button counts lists not yet done.
 */
package com.solvavia.shoppinglover.ui;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.evrobex.billing.EvrobexBilling;
import com.facebook.Session;
import com.slidingmenu.lib.SlidingMenu;
import com.solvavia.shoppinglover.R;
import com.solvavia.shoppinglover.db.MoneyAsyncTaskDB;
import com.solvavia.shoppinglover.db.OnQueryListener;
import com.solvavia.shoppinglover.db.task.GetCategoryListTask;
import com.solvavia.shoppinglover.dialog.DialogNoticeBuyPremium;
import com.solvavia.shoppinglover.dialog.DialogRenameListItem;
import com.solvavia.shoppinglover.fragment.FragmentListProduct;
import com.solvavia.shoppinglover.item.ListProductList;
import com.solvavia.shoppinglover.item.ShoppingItem;
import com.solvavia.shoppinglover.item.listener.OnAddNewFragmentListener;
import com.solvavia.shoppinglover.item.listener.OnAddProductEmptyListListener;
import com.solvavia.shoppinglover.item.listener.OnGetListProductList;
import com.solvavia.shoppinglover.item.listener.OnIdListItemChangeDone;
import com.solvavia.shoppinglover.item.listener.OnListItemTask;
import com.solvavia.shoppinglover.item.listener.OnUpdateListFinishListener;
import com.solvavia.shoppinglover.slidingmenu.base.ShoppingActivity;
import com.solvavia.shoppinglover.utils.Constant;
import com.solvavia.shoppinglover.utils.FindListItemInList;
import com.solvavia.shoppinglover.view.AdsViewShopping;
import com.solvavia.shoppinglover.view.BadgeView;
import com.solvavia.shoppinglover.view.ViewSwitcherLayoutBottomBar;

import java.util.ArrayList;

import org.solvavia.fw.core.ZooToast;
import org.solvavia.fw.dialog.ZooAppRaterDialog;

public class ActivityShoppingHome extends ShoppingActivity implements
        View.OnClickListener, OnGetListProductList, OnListItemTask,
        OnUpdateListFinishListener, OnIdListItemChangeDone,
        OnAddProductEmptyListListener, OnAddNewFragmentListener {
    public View btnAddList;
    public View btnMenu;

    /**
     * List currently on screen. Its id is written to "nowPos" and passed to the menu's
     * getCurrentPage. init sets a blank ShoppingItem so the menu listeners have an object before
     * any lists load.
     */
    private ShoppingItem mShopItem;
    /**
     * Latest list of lists, replaced in getListOnFinish and in the onUpdateListFinish query
     * callback.
     */
    private ArrayList<ShoppingItem> listItemList;
    /**
     * Index of mShopItem in listItemList. onDeleteListItem uses it to choose the next list. It is
     * -1 after onItemClicked if the clicked id is not in listItemList.
     */
    private int currentPosList;
    private EvrobexBilling mService;
    private SharedPreferences appSharedPrefs;
    private SharedPreferences.Editor prefsEditor;
    private int posOfListItem;
    /**
     * True for 2000 ms after a first back press. A second press within that window finishes the
     * activity.
     */
    private boolean isFirst;
    private BadgeView mBadgeView;
    private AdsViewShopping mAdView;
    private FragmentListProduct fragmentListProduct;
    private final boolean DEBUG_MODE = true;
    private final String TAG = "ActivityHome";
    /**
     * -1 means no redisplay is pending. onUpdateListFinish sets it to the id of the fallback list
     * when the current list has vanished, then clears it after showing that list.
     */
    private long findId = -1;
    /**
     * Flag for addShoppingItem. Only this value makes the new list appear on screen.
     */
    private final int CLICK_ADD = 1;
    /**
     * Registered for ACTION_PREMIUM_SUCCESS next to receiverPremium and unregistered with it in
     * onDetachedFromWindow.
     */
    private final BroadcastReceiverPremium receiverPremiumNotice = new BroadcastReceiverPremium();

    /**
     * The argument is ignored. Both constructors pass app_name as the title to ShoppingActivity.
     */
    public ActivityShoppingHome(int activityTitle) {
        super(R.string.app_name);
    }

    public ActivityShoppingHome() {
        super(R.string.app_name);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ZooAppRaterDialog.app_launched(this);
        setContentView(R.layout.activity_contentlist);

        mAdView = (AdsViewShopping) findViewById(R.id.ads_view);
        // Closing the ad opens the purchase prompt instead of only hiding the ad.
        mAdView.setListener(new AdsViewShopping.IOnCloseAds() {

            @Override
            public void onClickCloseAds() {
                showPurchaseDialog();

            }

        });
        mAdView.loadAds();

        getIntent();
        // init must run before slidingMenuEvent: the close listener reads mShopItem, and init
        // gives it a non-null placeholder.
        init();
        slidingMenuEvent();

        // Created here so fragmentListProduct is non-null for the menu listeners and onBackPressed
        // until displayNewFragment replaces it with one bound to a real list.
        fragmentListProduct = new FragmentListProduct();
        fragmentListProduct.setOnAddListener(this);

    }

    /**
     * Shows a long toast, then the premium purchase dialog.
     */
    private void showPurchaseDialog() {
        Toast.makeText(getApplicationContext(),
                getString(R.string.cannot_find_my_language), Toast.LENGTH_LONG)
                .show();
        DialogNoticeBuyPremium mDialogNoticeBuyPremium = DialogNoticeBuyPremium
                .newInstance(this);
        mDialogNoticeBuyPremium.show();
    }

    private void slidingMenuEvent() {

        // On close, the keyboard is hidden from the menu's search field, the menu marks the
        // current list and reloads, and the product fragment refreshes.
        getSlidingMenu().setOnCloseListener(new SlidingMenu.OnCloseListener() {

            @Override
            public void onClose() {

                if (DEBUG_MODE) {
                    Log.e(TAG, "onClose");
                }
                EditText edtSearch = getMenuFragment().getSearchView();
                hideKeyboard(edtSearch);
                getMenuFragment().getCurrentPage(mShopItem.getId());
                getMenuFragment().getListItem();
                fragmentListProduct.updateFragment();

            }
        });

        // On open, the menu list is reloaded and its search is cleared, and the keyboard is hidden
        // from the fragment's title view.
        getSlidingMenu().setOnOpenListener(new SlidingMenu.OnOpenListener() {

            @Override
            public void onOpen() {

                getMenuFragment().getListItem();
                getMenuFragment().clearSearch();
                hideKeyboard(fragmentListProduct.getTitleView());
            }
        });

    }

    /**
     * A NullPointerException, such as from a null view or a missing menu fragment, is caught, and
     * the keyboard is then left as it is.
     */
    public void hideKeyboard(View v) {
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

            getMenuFragment().getSearchView();
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onAttachFragment(Fragment fragment) {

        super.onAttachFragment(fragment);
        // Registers receiverPremium for ACTION_PREMIUM_SUCCESS so a purchase hides the ads and the
        // menu's premium button.
        registerReceiver(receiverPremium, new IntentFilter(
                ActivityPurchase.ACTION_PREMIUM_SUCCESS));

    }

    @Override
    public void onAttachedToWindow() {

        super.onAttachedToWindow();
        registerReceiver(receiverPremium, new IntentFilter(
                ActivityPurchase.ACTION_PREMIUM_SUCCESS));
        // Both receivers are released together in onDetachedFromWindow.
        registerReceiver(receiverPremiumNotice, new IntentFilter(
                ActivityPurchase.ACTION_PREMIUM_SUCCESS));

    }

    /**
     * Sets up in this order: sliding menu, preferences, buttons, badge, then the list singleton.
     * getListDB comes last because getListOnFinish calls getNumListItemUnDone, which uses
     * mBadgeView and would fail if the badge did not exist yet.
     */
    private void init() {

        mShopItem = new ShoppingItem();
        initSlidingMenu();
        appSharedPrefs = PreferenceManager
                .getDefaultSharedPreferences(getApplicationContext());
        prefsEditor = appSharedPrefs.edit();
        btnMenu = findViewById(R.id.menu);
        btnMenu.setOnClickListener(this);
        btnAddList = findViewById(R.id.add);
        btnAddList.setOnClickListener(this);
        // Same view as btnMenu (R.id.menu). The badge is attached to it, and the click listener is
        // set on it again.
        View btnIconApp = findViewById(R.id.menu);
        btnIconApp.setOnClickListener(this);

        initBadgeView(btnIconApp);
        ListProductList.getSingleton().setContext(getApplicationContext());
        ListProductList.getSingleton().setUpdateListListener(this);
        ListProductList.getSingleton().setAddProductListener(this);
        ListProductList.getSingleton().getListDB(this);

        // Tapping the title shows the about layout in a dialog with only a close button.
        findViewById(R.id.title).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                AlertDialog.Builder builder = new AlertDialog.Builder(
                        ActivityShoppingHome.this);
                builder.setView(getLayoutInflater().inflate(
                        R.layout.dialog_about, null));
                builder.setPositiveButton(R.string.close, null);
                builder.create().show();

            }
        });

    }

    /**
     * khoi tao badge view
     * 
     * @param btnIconApp
     */
    private void initBadgeView(View btnIconApp) {

        mBadgeView = new BadgeView(this, btnIconApp);
        mBadgeView.setBadgeBackgroundColor(getResources()
                .getColor(R.color.red));
        mBadgeView.setTextSize(getResources().getDimensionPixelOffset(
                R.dimen.badge_text_size));
        mBadgeView.setBadgePosition(2);
        mBadgeView.setBadgeMargin(0, (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 3, getResources()
                        .getDisplayMetrics()));

    }

    /**
     * Swiping anywhere on the content opens the menu. The behind offset is 48 dp in pixels, for
     * example 96 px at density 2.0, and the shadow width comes from padding_small.
     */
    private void initSlidingMenu() {

        SlidingMenu slidingMenu = getSlidingMenu();

        slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
        slidingMenu.setBehindOffset((int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 48f, getResources()
                        .getDisplayMetrics()));

        slidingMenu.setShadowDrawable(R.drawable.slidingmenu_shadow);
        slidingMenu.setShadowWidth(getResources().getDimensionPixelOffset(
                R.dimen.padding_small));
    }

    /**
     * The menu button toggles the menu and reloads its list. The add button creates a new list
     * with the replace animation.
     */
    @Override
    public void onClick(View v) {

        if (DEBUG_MODE) {
            Log.e(TAG, "onclick view");
        }
        switch (v.getId()) {

            case R.id.menu:
                toggle();
                getMenuFragment().getListItem();
                break;
            case R.id.add:
                onAddListItem(Constant.ANIM_REPLACE_FRAGMENT);
                break;
        }

    }

    /**
     * Passes the result to the active Session only when the result is RESULT_OK and a session
     * exists.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK && Session.getActiveSession() != null) {
            Session.getActiveSession().onActivityResult(this, requestCode,
                    resultCode, data);
        }

    }

    /**
     * Picks the list to show. Index 0 is read in every branch, so a non-empty list is required.
     * With one list it is always index 0. Otherwise the id saved in "nowPos" is looked up: with
     * three lists and id 7 at index 2 the pick is 2, and an id not found gives 0. The choice is
     * saved and displayed before the notification check.
     */
    @Override
    public void getListOnFinish(ArrayList<ShoppingItem> list) {

        if (DEBUG_MODE) {
            Log.e(TAG, "list size is : " + list.size());
        }

        listItemList = list;
        getNumListItemUnDone(listItemList);

        if (listItemList.size() == 1) {

            mShopItem = listItemList.get(0);
            currentPosList = 0;
        } else {
            int pos = FindListItemInList.findCategoryInList(listItemList,
                    getStoreIdCate());

            if (pos == -1) {
                pos = 0;
            }

            mShopItem = listItemList.get(pos);
            currentPosList = pos;

        }
        storeIdCate((int) mShopItem.getId());
        getMenuFragment().getCurrentPage(mShopItem.getId());
        displayNewFragment(mShopItem, Constant.ANIM_NO);
        getNumListItemUnDone(listItemList);

        // When started from a notification, the list in the ALARMNOTIFICATION extra replaces the
        // earlier choice, but only if that list is still present. Otherwise the earlier choice
        // stays on screen.
        if (getIntent().hasExtra("NOTIFICATIONID")) {

            ShoppingItem listItem = (ShoppingItem) getIntent().getSerializableExtra(
                    "ALARMNOTIFICATION");
            int pos = listItem == null ? -1 : FindListItemInList.findCategoryInList(
                    listItemList, listItem.getId());
            if (pos >= 0) {
                mShopItem = listItemList.get(pos);
                currentPosList = pos;
                storeIdCate((int) mShopItem.getId());
                getMenuFragment().getCurrentPage(mShopItem.getId());
                displayNewFragment(mShopItem, Constant.ANIM_NO);
            }

        }
    }

    /**
     * Shows the success toast before the list is created. The animation type comes from the
     * caller.
     */
    @Override
    public void onAddListItem(int animType) {
        ZooToast.makeText(getApplicationContext(), R.string.create_success, Toast.LENGTH_SHORT).show();
        addShoppingItem(CLICK_ADD, animType);

    }

    /**
     * Removes the current list from the singleton, then shows the list that checkPositionCurrent
     * picks from currentPosList, read from listItemList.
     */
    @Override
    public void onDeleteListItem() {

        deleteListItem(mShopItem);
        mShopItem = listItemList.get(checkPositionCurrent(currentPosList));
        displayNewFragment(mShopItem, Constant.ANIM_REPLACE_FRAGMENT);
    }

    /**
     * Only removes the list from the singleton. The screen changes only if the singleton then
     * reports an update, in which case onUpdateListFinish falls back to the first list if
     * mShopItem is gone.
     */
    @Override
    public void onDeleteItem(int position, ShoppingItem shopItem) {

        super.onDeleteItem(position, shopItem);

        if (DEBUG_MODE) {
            Log.e(TAG, "ondeleteitem");
        }
        deleteListItem(shopItem);
    }

    /**
     * The dialog starts with the current name. On change, the item is renamed, its index in the
     * singleton's list is found by id, and the singleton stores it at that index before the menu
     * reloads.
     */
    @Override
    public void onEditNameItem(int position, final ShoppingItem item) {

        super.onEditNameItem(position, item);

        DialogRenameListItem dialogRenameListItem = new DialogRenameListItem(
                ActivityShoppingHome.this);

        dialogRenameListItem.setText(item.getName());

        dialogRenameListItem
                .setOnRenameListener(new DialogRenameListItem.OnRenameListener() {
                    @Override
                    public void onChanged(String newName) {

                        item.setName(newName);
                        posOfListItem = FindListItemInList.findCategoryInList(ListProductList.getSingleton().getList(), item.getId());

                        ListProductList.getSingleton().updateCategory(item,
                                posOfListItem);

                        getMenuFragment().getListItem();

                    }
                });

        dialogRenameListItem.show();

    }

    /**
     * The index is found by id in listItemList, not taken from the menu position. The menu is
     * closed before the chosen list is shown and its id saved.
     */
    @Override
    public void onItemClicked(int position, ShoppingItem shopItem) {

        super.onItemClicked(position, shopItem);
        currentPosList = FindListItemInList.findCategoryInList(listItemList, shopItem.getId());

        if (DEBUG_MODE) {
            Log.e(TAG, "onclick pos is :" + position);
        }
        toggle();
        mShopItem = shopItem;

        displayNewFragment(shopItem, Constant.ANIM_NO);

        getMenuFragment().getCurrentPage(mShopItem.getId());
        storeIdCate((int) mShopItem.getId());

    }

    /**
     * Hien thi len fragment moi
     *
     * @param shoppingItem
     */
    public void displayNewFragment(ShoppingItem shoppingItem, int animType) {

        Bundle args = new Bundle();
        args.putSerializable("LIST_ID", shoppingItem);

        fragmentListProduct = new FragmentListProduct();
        fragmentListProduct.setOnAddListener(this);
        fragmentListProduct.setArguments(args);
        addFragment(fragmentListProduct, false, 0,
                fragmentListProduct.getTag(), animType);
        getMenuFragment().getCurrentPage(shoppingItem.getId());

    }

    /**
     * xoa list item
     *
     * @param shopItem
     */
    private void deleteListItem(ShoppingItem shopItem) {

        ListProductList.getSingleton().remove(shopItem);

    }

    /**
     * check vi tri hien tai
     *
     * @param pos
     */
    private int checkPositionCurrent(int pos) {
        int totalList = ListProductList.getSingleton().getSize();
        int currentPos = 0;

        if (totalList == 1) {
            currentPos = 0;
        } else {
            if (pos < (totalList - 1)) {
                currentPos = pos + 1;
            } else {
                currentPos = 0;
            }
        }

        return currentPos;
    }

    /**
     * them item moi vao list
     *
     */
    private void addShoppingItem(int i, int animType) {
        // Set background
        fragmentListProduct.setBackground(855702170);

        mShopItem = new ShoppingItem();
        mShopItem.setName("");
        ListProductList.getSingleton().addCategory(mShopItem);

        if (i == CLICK_ADD) {
            ListProductList.getSingleton().getSize();

            displayNewFragment(mShopItem, animType);
        }

    }

    /**
     * Counts lists whose isDone is false. For three lists with one done, the badge shows "2". A
     * count of 0, including for an empty list, hides the badge.
     */
    public void getNumListItemUnDone(ArrayList<ShoppingItem> listItemList) {
        int count = 0;

        for (ShoppingItem item : listItemList) {

            if (!item.isDone()) {
                count = count + 1;
            }
        }

        if (count != 0) {
            mBadgeView.setText(count + "");
            mBadgeView.show();
        } else {

            if (DEBUG_MODE) {
                Log.e(TAG, "count is 0");
            }
            mBadgeView.hide();
        }
    }

    /**
     * Ignores flag and list and reloads all lists with GetCategoryListTask in MODE_TIME. The
     * callback chooses mShopItem again.
     */
    @Override
    public void onUpdateListFinish(int flag, Object list) {

        GetCategoryListTask getListTask = new GetCategoryListTask(
                getApplicationContext(), GetCategoryListTask.MODE_TIME);
        getListTask.setOnQueryFisnishListener(new OnQueryListener() {

            @Override
            public void onQueryFinish(MoneyAsyncTaskDB task, Object data) {

                listItemList = (ArrayList<ShoppingItem>) data;
                int size = listItemList.size();
                // With no lists left, a new blank list is created and shown, and the menu is
                // toggled.
                if (size == 0) {
                    addShoppingItem(CLICK_ADD, Constant.ANIM_REPLACE_FRAGMENT);
                    toggle();
                } else {
                    getNumListItemUnDone(listItemList);

                    int pos = FindListItemInList.findCategoryInList(
                            listItemList, mShopItem.getId());

                    // If the current list is still present, its fresh copy replaces mShopItem
                    // without redrawing. Otherwise the first list is taken and findId is set so
                    // that list gets displayed below.
                    if (pos >= 0) {
                        mShopItem = listItemList.get(pos);

                    } else {
                        mShopItem = listItemList.get(0);
                        findId = mShopItem.getId();
                    }
                }

                // Redraws only when a fallback was chosen, then resets findId to -1.
                if (findId >= 0) {
                    FindListItemInList.findCategoryInList(listItemList, findId);
                    displayNewFragment(mShopItem,
                            Constant.ANIM_REPLACE_FRAGMENT);
                    findId = -1;
                }
                if (DEBUG_MODE) {
                    Log.e(TAG, "update list success");
                }
                getMenuFragment().getCurrentPage(mShopItem.getId());

            }

            @Override
            public void onQueryError(MoneyAsyncTaskDB task) {

            }
        });
        getListTask.executeQuery();

        // Saves the id of mShopItem as it stands when this line runs.
        storeIdCate((int) mShopItem.getId());

    }

    /**
     * The "nowPos" key holds a list id, not a position. The long id is cast to int, and commit
     * writes it synchronously.
     */
    public void storeIdCate(int id) {
        SharedPreferences appSharedPrefs = PreferenceManager
                .getDefaultSharedPreferences(getApplicationContext());
        SharedPreferences.Editor prefsEditor = appSharedPrefs.edit();

        prefsEditor.putInt("nowPos", id);
        prefsEditor.commit();

    }

    /**
     * Returns 0 when nothing is saved. getListOnFinish then falls back to index 0 unless some list
     * has id 0.
     */
    public int getStoreIdCate() {

        SharedPreferences appSharedPrefs = PreferenceManager
                .getDefaultSharedPreferences(getApplicationContext());

        int id = appSharedPrefs.getInt("nowPos", 0);

        return id;

    }

    @Override
    public void onChangeStateDone(long id) {
        if (DEBUG_MODE) {
            Log.e(TAG, "onChangeStateDone id " + id);

        }
    }

    /**
     * If the fragment's bottom bar shows the add layout, back returns to the previous view and
     * stops there. Otherwise the first press shows a toast and sets isFirst, a Handler clears it
     * after 2000 ms, and a second press before then finishes the activity.
     */
    @Override
    public void onBackPressed() {
        if (fragmentListProduct != null
                && fragmentListProduct.getViewSwitcher() != null
                && fragmentListProduct.getViewSwitcher().getIsShow() == ViewSwitcherLayoutBottomBar.SHOW_LAYOUT_ADD) {
            fragmentListProduct.getViewSwitcher().showPrevious();
            return;
        }
        if (!isFirst) {
            Toast.makeText(this, getString(R.string.back_again),
                    Toast.LENGTH_SHORT).show();
            isFirst = true;
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    isFirst = false;
                }
            }, 2000);

        } else {
            finish();
        }
    }

    /**
     * On a premium purchase broadcast, hides the ad view and the menu's premium button.
     */
    BroadcastReceiver receiverPremium = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            Log.e(getClass().getName(), "receiver");
            hideAdView();
            getMenuFragment().hidePremiumButton();
        }
    };

    @Override
    public void onGetListAfterAutoNew(ArrayList<ShoppingItem> list) {

    }

    /**
     * Marks the given list as the current page in the menu.
     */
    @Override
    public void onAddProductEmptyList(ShoppingItem shoppingItem) {
        getMenuFragment().getCurrentPage(shoppingItem.getId());
    }

    public void showAdView() {

        mAdView.showAds();

    }

    public void hideAdView() {
        mAdView.hideAdView();
    }

    /**
     * Called through OnAddNewFragmentListener. It adds a list with the add-refresh animation.
     */
    @Override
    public void add() {

        onAddListItem(Constant.ANIM_ADD_REFRESH);

    }

    @Override
    protected void onDestroy() {

        // isClosed is static on AdsViewShopping, so it outlives this activity unless reset here.
        AdsViewShopping.isClosed = false;
        super.onDestroy();
    }

    /**
     * Unregisters both receivers. unregisterReceiver throws IllegalArgumentException for a
     * receiver that is not registered, and that exception is caught and printed.
     */
    @Override
    public void onDetachedFromWindow() {

        super.onDetachedFromWindow();
        try {
            unregisterReceiver(receiverPremium);
            unregisterReceiver(receiverPremiumNotice);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
