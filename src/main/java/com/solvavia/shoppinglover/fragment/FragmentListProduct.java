/*
 * A fragment that shows and edits the products of one shopping list, passed in as a ShoppingItem
 * argument and kept in step with the ListProductList singleton after each change. onAttach starts
 * an asynchronous product query for the list's id, onCreateView builds the views and adapter, and
 * onActivityCreated wires the bottom bar and adapter; the query result then lands in
 * onQueryFinish, which inserts the boundary title item, sorts, and fills the adapter. Checking,
 * dragging, adding, deleting and undoing all change category.getListProduct() and then decide
 * whether the whole list counts as done; a done list has its reminder alarm cancelled and is
 * reported to the home activity. The reminder banner is built from the list's remind date, and a
 * date of epoch 0 acts as "no reminder".
 */
package com.solvavia.shoppinglover.fragment;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.speech.RecognizerIntent;
import android.text.Editable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cocosw.undobar.UndoBarController;
import com.handmark.pulltorefresh.library.PullToRefreshHorizontalScrollView;
import com.mobeta.android.dslv.DragSortListView;
import com.solvavia.shoppinglover.R;
import com.solvavia.shoppinglover.adapter.AdapterProductItem;
import com.solvavia.shoppinglover.alarm.Alarm;
import com.solvavia.shoppinglover.alarm.AlarmReceiver;
import com.solvavia.shoppinglover.db.MoneyAsyncTaskDB;
import com.solvavia.shoppinglover.db.OnQueryListener;
import com.solvavia.shoppinglover.db.task.EditListTask;
import com.solvavia.shoppinglover.db.task.GetCategoryListTask;
import com.solvavia.shoppinglover.db.task.GetProductByCategoryIDTask;
import com.solvavia.shoppinglover.dialog.DialogDeleteAlarm;
import com.solvavia.shoppinglover.dialog.DialogReminder;
import com.solvavia.shoppinglover.item.ListProductList;
import com.solvavia.shoppinglover.item.ProductItem;
import com.solvavia.shoppinglover.item.ShoppingItem;
import com.solvavia.shoppinglover.item.listener.OnAddClickDoneListener;
import com.solvavia.shoppinglover.item.listener.OnAddNewFragmentListener;
import com.solvavia.shoppinglover.item.listener.OnCallUndoListener;
import com.solvavia.shoppinglover.item.listener.OnHideKeyBoardListener;
import com.solvavia.shoppinglover.item.listener.OnIdListItemChangeDone;
import com.solvavia.shoppinglover.item.listener.OnLongClickProductListener;
import com.solvavia.shoppinglover.ui.ActivityScanbarCode;
import com.solvavia.shoppinglover.ui.ActivityShoppingHome;
import com.solvavia.shoppinglover.utils.FindListItemInList;
import com.solvavia.shoppinglover.utils.ListFuntionUtils;
import com.solvavia.shoppinglover.utils.RequestCode;
import com.solvavia.shoppinglover.utils.ShoppingVoiceSearch;
import com.solvavia.shoppinglover.view.ShoppingAutoCompleteText;
import com.solvavia.shoppinglover.view.ViewSwitcherLayoutBottomBar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;

import org.solvavia.fw.helper.DateTimeUtils;
import org.solvavia.fw.helper.TextUtils;

public class FragmentListProduct extends FragmentListProductBase implements
        UndoBarController.UndoListener, ShoppingAutoCompleteText.OnTypingListener, OnAddClickDoneListener,
        OnCallUndoListener, OnQueryListener, OnHideKeyBoardListener,
        ShoppingAutoCompleteText.OnGetProductItemListener, AdapterProductItem.OnCheckDoneProducItemListener,
        ViewSwitcherLayoutBottomBar.OnLayoutBottomActionsListener {
    private static String TAG = FragmentListProduct.class.getSimpleName();
    /**
     * Argument key under which the ShoppingItem for this page is read in onAttach and stored again
     * in onSaveInstanceState.
     */
    public static final String LISTITEM_ID = "LIST_ID";
    /**
     * Product name that marks the boundary item between the two halves of the list; isTitleItem
     * compares names to it by exact equality, so a product with exactly this name is treated as
     * the boundary.
     */
    public static final String TITLE_ITEM_BOUNDARY = "a";
    private View color_anim;
    /**
     * Root view inflated in onCreateView; init and initAction look up every child view through it,
     * so both need it set first.
     */
    private View layout;
    private android.widget.EditText mTitleList;
    private PullToRefreshHorizontalScrollView mPullRefreshScrollView;
    private HorizontalScrollView mScrollView;
    /**
     * Set through setOnAddListener and called only from GetDataTask.onPostExecute, which checks it
     * for null.
     */
    private OnAddNewFragmentListener onAddNewFragment;
    /**
     * Set in onAttach from the host activity; the done-state branches in OnCheckDoneChanged and
     * onDrop run only when it is non-null.
     */
    private OnIdListItemChangeDone onIdListItemChangeDone;
    /**
     * Reminder banner; it stays null until init runs, which is why setAlarmMessageVisibility
     * checks it before use.
     */
    TextView alarm;
    LinearLayout title;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void setOnAddListener(OnAddNewFragmentListener onAddNewFragment) {
        this.onAddNewFragment = onAddNewFragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the host is not ActivityShoppingHome, so this
        // fragment works only inside that activity.
        onIdListItemChangeDone = (ActivityShoppingHome) activity;

        if (activity == null) {
            Log.e(TAG, "activity is null ");
        }
        // The arguments must hold a ShoppingItem under LISTITEM_ID; every later method reads this
        // category.
        category = (ShoppingItem) getArguments().getSerializable(LISTITEM_ID);
        // Index of this list inside the singleton's list, passed as the second argument to
        // updateCategory calls throughout the fragment.
        position = FindListItemInList.findCategoryInList(ListProductList.getSingleton().getList(), category.getId());

        // GetProductListByCategory
        GetProductByCategoryIDTask getProductByCategoryIDTask = new GetProductByCategoryIDTask(activity.getApplicationContext(), category.getId());
        getProductByCategoryIDTask.setOnQueryFisnishListener(this);
        // The query runs asynchronously and reports to onQueryFinish or onQueryError on this
        // fragment.
        getProductByCategoryIDTask.executeQuery();

        Log.e(TAG, "onAttach");


        // The banner view is created only in onCreateView, so at this point alarm is still null
        // and nothing is shown; onQueryFinish sets the banner again later.
        setAlarmMessageVisibility();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Log.e(TAG, "onCreatView");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        layout = inflater.inflate(R.layout.fragment_contentlist_page, container, false);

        // init reads views from layout, so it must run after the inflate.
        init();
        return layout;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initAction uses the adapter and list view created in init, so it runs only after
        // onCreateView.
        initAction();
        // If the list is already done when the page opens, its reminder alarm is cancelled here.
        doneEvent();
    }

    private void initAction() {
        mViewSwitcher = (ViewSwitcherLayoutBottomBar) layout.findViewById(R.id.view_switcher_actions);
        mViewSwitcher.setOnLayoutBottomActionsListenerr(this);

        setActionsForEditTextTitle();
        // The adapter reports check-box taps to OnCheckDoneChanged on this fragment.
        adapter.setOnCheckDoneProducItemListener(this);

        listItem.setAdapter(adapter);
    }

    private void setActionsForEditTextTitle() {
        mTitleList.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                // When actionId is IME_ACTION_DONE, the short-circuit skips reading event. Other
                // editor actions, such as next, come with a null event.
                if (actionId == EditorInfo.IME_ACTION_DONE
                        || (event != null && (event.getAction() == KeyEvent.ACTION_DOWN)
                        && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))) {

                    // setNameTitle writes to the singleton only when the text differs from the
                    // stored name.
                    setNameTitle(mTitleList.getText().toString());
                    hideKeyboard(mTitleList);
                    mTitleList.clearFocus();
                }

                // Returning false lets the editor's default action handling still run.
                return false;
            }
        });

        mTitleList.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Runs on both focus gain and focus loss; a blank or whitespace-only title is
                // never saved, so the previous name stays in the category.
                if (mTitleList.getText().toString().trim().length() > 0) {
                    category.setName(mTitleList.getText().toString().trim());
                    ListProductList.getSingleton().updateCategory(category, position);
                }
            }
        });
    }

    public View getTitleView() {
        return mTitleList;
    }


    private void init() {

        // Sizes the title to the screen width, so layout must already be inflated.
        initRefresh();

        mTitleList = (EditText) layout.findViewById(R.id.title_list);

        listItem = (DragSortListView) layout.findViewById(R.id.list);
        listItem.setDropListener(onDrop);
        // 0xffffff has an alpha byte of zero, so the colour is fully transparent.
        listItem.setBackgroundColor(0xffffff);


        // The adapter is given this list's index in the singleton.
        adapter = new AdapterProductItem(getActivity(), position);
        // The empty view appears whenever the adapter has no rows.
        listItem.setEmptyView(layout.findViewById(android.R.id.empty));
        alarm = (TextView) layout.findViewById(R.id.txt_alarm_notif);
        alarm.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                clickAlarmButton();
            }
        });

        // Keeps the soft keyboard hidden when the page opens.
        getActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

    }


    private void initRefresh() {
        // lay width cua ml
        DisplayMetrics metric = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay()
                .getMetrics(metric);
        // For example, a display 1080 pixels wide makes the title field exactly 1080 pixels wide.
        int width = metric.widthPixels;

        // chinh width cua title
        View title = layout.findViewById(R.id.title_list);

        ViewGroup.LayoutParams param = title.getLayoutParams();
        param.width = width;
        title.setLayoutParams(param);

    }

    @Override
    public void onUndo(Parcelable token) {
        Log.e(TAG, "onUndo");
        // The token is the Bundle that onDeleteProduct passed to UndoBarController, holding the
        // deleted product under "index" and its old row under "position".
        if (token != null) {
            ProductItem product = (ProductItem) ((Bundle) token)
                    .getSerializable("index");
            int index = ((Bundle) token).getInt("position");
            // The restored product is tied back to this list's id before it is reinserted and
            // saved.
            product.setCatID(category.getId());

            // Reinserting at the old index puts the product back where it was before sorting runs.
            category.getListProduct().add(index, product);
            ListProductList.getSingleton().addProduct(product, null);
            ListProductList.getSingleton().updateCategory(category, position);
            sortListItem();
            // A size of one means the list was empty before the undo, so the list view is shown
            // again.
            if (category.getListProduct().size() == 1) {
                listItem.setVisibility(View.VISIBLE);
            }
        }

    }

    private void doneEvent() {
        // Only a done list has work here: its reminder alarm is cancelled; otherwise the state is
        // just logged.
        if (!category.isDone()) {
            Log.e(TAG, "list is not done");
        } else {
            Log.e(TAG, "list is done");
            deleteAlarm();
        }
    }


    @Override
    public void onGetProduct(ProductItem productItem) {
    }


    @Override
    public void onHideKeyboard() {
    }

    private void hideEditForm() {
        Log.e(TAG, "hideEditFormv");
    }

    public void addProduct(String name, String quantity, String unit, ProductItem product, int pos) {

        // A null product means a new entry placed at the top of the list; otherwise the given
        // product is edited in place at row pos.
        if (product == null) {
            ProductItem newProduct = new ProductItem();

            Log.e(TAG, "add new product");
            newProduct.setCatID(category.getId());

            newProduct.setName(name.trim());

            // An empty quantity leaves the default or previous number; any other text must parse
            // as a double, or Double.parseDouble throws NumberFormatException.
            if (!quantity.equals("")) {
                newProduct.setNum(Double.parseDouble(quantity));
            }
            // An empty unit keeps the product's current unit.
            if (!unit.equals("")) {
                newProduct.setCurrent(unit);
            }


            category.getListProduct().add(0, newProduct);
            ListProductList.getSingleton().addProduct(newProduct, category);

        } else {
            product.setName(name.trim());

            if (!quantity.equals("")) {
                product.setNum(Double.parseDouble(quantity));
            }
            if (!unit.equals("")) {
                product.setCurrent(unit);
            }
            product.setEditted(false);
            ListProductList.getSingleton().updateProduct(product);
            // Row pos must be the product's index in category.getListProduct(), or another row is
            // replaced.
            category.getListProduct().set(pos, product);
            ListProductList.getSingleton().updateCategory(category, position);

        }

        // Adding or editing a product reopens a list that was done, and the cleared flag is saved
        // to the singleton.
        if (category.isDone()) {
            category.setDone(false);
            doneEvent();
            ListProductList.getSingleton().updateCategory(category, position);
        }

        // Re-sorts after every add or edit so the new or changed product moves to its half of the
        // list.
        sortListItem();

    }


    public void addProductWhenDone(String name) {

        // Only an exactly empty name shows the toast; a name of spaces passes this check.
        if (!name.equals("")) {

            hideEditForm();
            listItem.setVisibility(View.VISIBLE);

        } else if (name.equals("")) {
            Toast.makeText(getActivity(), getString(R.string.name_empty), Toast.LENGTH_SHORT).show();
            return;
        }
    }

    @Override
    public void onTyping(String text) {
        Log.e(TAG, "call onTyping");
    }

    @Override
    public void onAfter(Editable edit) {
    }

    @Override
    public void onBefore(String text) {
    }


    @Override
    public void onAddProductWhenClickDone(String text) {
        addProductWhenDone(text);
        listItem.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDeleteProduct(Bundle bundle, String name) {
        // The bundle's "position" is the row to remove from category.getListProduct(); the same
        // bundle becomes the undo token read back in onUndo.
        Log.e(TAG, "delete product");


        int postion = bundle.getInt("position");
        category.getListProduct().remove(postion);
        UndoBarController.show(getActivity(), getActivity().getString(
                R.string.toast_delete_message, name), this, bundle);

        // Re-checks the list's done flag after the removal.
        doListEmpty();

    }


    private void doListEmpty() {

        // An empty list, or one whose first row is the boundary item, gets its done flag cleared
        // and saved; listProduct must already be set by onQueryFinish here.
        if (listProduct.size() == 0) {
            category.setDone(false);
            ListProductList.getSingleton().updateCategory(category, position);
            return;
        }

        ProductItem productItem = listProduct.get(0);
        if (ListFuntionUtils.isTitleItem(productItem)) {
            category.setDone(false);
            ListProductList.getSingleton().updateCategory(category, position);
        }
    }

    @Override
    public void onAddProduct(String name, String quantity, String unit, ProductItem product,
                             int position) {
        addProduct(name, quantity, unit, product, position);
    }

    public ShoppingItem getListItem() {
        return category;
    }

    @Override
    public void onUndoProduct() {

    }

    /**
     * Product rows for this page; null until the first query result, and read afterwards by
     * doListEmpty and the drop handler.
     */
    ArrayList<ProductItem> listProduct;

    @Override
    public void onQueryFinish(MoneyAsyncTaskDB task, Object data) {
        Log.e(TAG, "onQueryFinish");

        // The query result must be an ArrayList of ProductItem, or this cast fails.
        listProduct = (ArrayList<ProductItem>) data;
        // The boundary item is added or fixed before sorting, and sortOnList fixes it again after
        // splitting the list.
        listProduct = getListHaveTitleItem(listProduct);
        listProduct = sortOnList(listProduct);
        category.setListProduct(listProduct);
        // The bottom bar is refreshed with the loaded category, which needs mViewSwitcher from
        // initAction.
        mViewSwitcher.setDataForLayoutBottom(getActivity(), category);

        setData();
        // The banner's text needs the activity, which is gone once the page is detached.
        if (getActivity() != null) {
            setAlarmMessageVisibility();
        }

    }

    private void setData() {

        // set text name cho title
        setNameTitle(category.getName());

        if (getActivity() != null) {
            adapter.addAll(listProduct);
            // Tells the adapter at which row the boundary item sits, as found by
            // ListFuntionUtils.findEmptyItem.
            adapter.setBoundaryPos(ListFuntionUtils.findEmptyItem(listProduct));
            adapter.setOnAddProduct(this);
            adapter.setOnCallUndoListener(this);
            listItem.setClickable(false);
            listItem.setVisibility(View.VISIBLE);

            OnLongClickProductListener onLongClickProduct = new OnLongClickProductListener();
            onLongClickProduct.setListener(this, adapter);
            onLongClickProduct.setContext(getActivity());
            onLongClickProduct.setData(category);

            // Row taps go to OnLongClickProductListener, which gets this fragment, the adapter, a
            // context and the category.
            listItem.setOnItemClickListener(onLongClickProduct);

        }

    }

    private void setNameTitle(String name) {
        // The old name is read before it is overwritten so the comparison below can tell whether
        // anything changed; name must not be null.
        String oldName = category.getName();
        mTitleList.setText(name);
        category.setName(name);

        if (!name.equals(oldName)) {
            ListProductList.getSingleton().updateCategory(category, position);

        }

    }


    /**
     * Inserts the boundary title item at the boundary position when it is missing,
     * or removes it when it is the last item.
     */

    private ArrayList<ProductItem> getListHaveTitleItem(ArrayList<ProductItem> list) {
        // When several rows are boundary items, posEmptyItem ends at the last one found.
        int i, size = list.size();
        int posEmptyItem = -1;

        for (i = 0; i < size; i++) {
            ProductItem productItem = list.get(i);
            if (ListFuntionUtils.isTitleItem(productItem)) {
                posEmptyItem = i;
            }
        }

        if (posEmptyItem == -1) {
            ProductItem item = new ProductItem();
            item.setName(TITLE_ITEM_BOUNDARY);

            int posBoundary = ListFuntionUtils.findPosBoundary(list);
            // When findPosBoundary returns the list size, no boundary item is added.
            if (posBoundary != size) {
                list.add(posBoundary, item);
            }

        } else if (posEmptyItem == size - 1) {
            // Only a boundary in the last row is dropped; for example, a boundary at index 2 of a
            // 3-row list is removed, leaving 2 rows, while one at index 1 is kept.
            list.remove(size - 1);
        }

        return list;

    }


    /**
     * sort, dua item da done xuong duoi
     **/

    private ArrayList<ProductItem> sortOnList(ArrayList<ProductItem> list) {
        Log.e(TAG, "sort");
        // Despite the names, rows whose isStatus() is true go into listNotSelected and are placed
        // first, and rows with status false follow in listSelected.
        ArrayList<ProductItem> listNotSelected = new ArrayList<ProductItem>();
        ArrayList<ProductItem> listSelected = new ArrayList<ProductItem>();

        int i;
        int length = list.size();

        // dua cac qua can lay di vao list phu
        for (i = 0; i < length; i++) {
            ProductItem product = list.get(i);
            // For example, statuses false, true, true give true, true first and false after; each
            // half is then ordered by CustomCompare.
            if (product.isStatus()) {
                listNotSelected.add(product);
            } else {
                listSelected.add(product);
            }
        }

        // sort trong list phu

        Collections.sort(listNotSelected, new CustomCompare());
        Collections.sort(listSelected, new CustomCompare());
        // xoa toan bo listItem va thay vao do listNotSelected

        list.clear();

        int lengthNotSelected = listNotSelected.size();
        int lengthSelected = listSelected.size();

        for (i = 0; i < lengthNotSelected; i++) {
            list.add(listNotSelected.get(i));
        }

        for (i = 0; i < lengthSelected; i++) {
            list.add(listSelected.get(i));
        }

        // The boundary item lands in whichever half its status puts it, so its position is checked
        // again here.
        return getListHaveTitleItem(list);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The category, with its current name, flags and products, is stored under the same key
        // the arguments use.
        outState.putSerializable(LISTITEM_ID, category);
        super.onSaveInstanceState(outState);
    }

    private void setAlarmMessageVisibility() {
        if (category != null) {
            // Only a reminder in the future shows the banner; the epoch-0 date set by deleteAlarm
            // is in the past and hides it.
            if (category.getRemindDate().getTime() > System.currentTimeMillis()) {
                Log.e(TAG,"alarm");
                if (alarm != null) {
                    alarm.setVisibility(TextView.VISIBLE);
                    alarm.setText(getAlarmMessage(category.getRemindDate()));
                }
            } else {
                if (alarm != null) {
                    alarm.setVisibility(TextView.GONE);
                }
            }
        }
    }

    private CharSequence getAlarmMessage(Date remindDate) {

        // Minutes part of the remaining time; it can be negative and is used only in the
        // under-an-hour test below.
        int m = 0;
        int left = DateTimeUtils.getNumberDayBetween(new Date(), remindDate);

        String unit = "";
        // Counts above one use the day wording; otherwise the gap is worked out in hours from the
        // clock fields.
        if (left > 1) {
            unit = getActivity().getResources().getQuantityString(R.plurals.plural_day, left, left);

        } else {

            Calendar today = Calendar.getInstance();
            Calendar alarmDay = Calendar.getInstance();
            alarmDay.setTime(remindDate);

            // Hour-of-day difference, for example a reminder at 01:10 seen at 22:40 gives 1 − 22 =
            // −21.
            left = alarmDay.get(Calendar.HOUR_OF_DAY) - today.get(Calendar.HOUR_OF_DAY);
            // Under a day ahead but on another date: the reminder is after the coming midnight.
            if (alarmDay.get(Calendar.DAY_OF_YEAR) != today.get(Calendar.DAY_OF_YEAR)) {
                // Continuing that example, −21 + 24 = 3 hours; the day-of-year test also holds
                // across a new year.
                left += 24;
            }
            m = alarmDay.get(Calendar.MINUTE) - today.get(Calendar.MINUTE);

            unit = getActivity().getResources().getQuantityString(R.plurals.plural_hour, left, left);

            // With 3 hours and −30 minutes the total is 150 minutes, so the hour wording is used;
            // seen at 10:50 for 11:20 the total is 60 − 30 = 30, giving the less-than-an-hour
            // message.
            if (left * 60 + m < 60) {
                return getActivity().getString(R.string.alarmmessage_less_than_an_hour,
                        DateTimeUtils.toDateTimeString(remindDate, DateTimeUtils.TYPE_DATETIME_LONG));
            }
        }

        return getActivity().getString(R.string.alarmmessage, left, unit,
                DateTimeUtils.toDateTimeString(remindDate, DateTimeUtils.TYPE_DATETIME_LONG));


    }

    @Override
    public void onQueryError(MoneyAsyncTaskDB task) {

    }

    public void clickAlarmButton() {
        try {
            // A future reminder offers deletion, any other date offers creation; a null category
            // or date is only logged and no dialog opens.
            if (category.getRemindDate().getTime() > System.currentTimeMillis()) {
                showDialogDeleteAlarm();
            } else {
                showDialogCreateAlarm();
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    private void showDialogCreateAlarm() {
        // The activity is captured now so the dialog callback can still use it when it fires.
        final Activity activity = getActivity();
        DialogReminder dialogReminder = new DialogReminder(new Date().getTime(), new DialogReminder.IOnReminderChange() {
            public void onChanged(long time) {
                try {
                    // The alarm is scheduled before the date is stored, so a NullPointerException
                    // here leaves the category unchanged.
                    Alarm.enableAlarm(activity.getApplicationContext(), time, category);
                    category.setRemindDate(new Date(time));
                    setAlarmMessageVisibility();
                    ListProductList.getSingleton().updateCategory(category, position);
                    mViewSwitcher.setDataForLayoutBottom(getActivity(), category);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }

            }
        });
        dialogReminder.show(getFragmentManager(), FragmentListProduct.class.getSimpleName());
    }

    private void showDialogDeleteAlarm() {
        DialogDeleteAlarm dialog = new DialogDeleteAlarm(getActivity());
        dialog.setOnDeleteAlarmListener(new DialogDeleteAlarm.OnDeleteAlarmListener() {

            @Override
            public void onDeleted() {
                deleteAlarm();
                // deleteAlarm does not save the category itself, so the cleared date is written to
                // the singleton here.
                ListProductList.getSingleton().updateCategory(category, position);
            }
        });
        dialog.show();
    }

    private void deleteAlarm() {
        // Epoch 0 marks "no reminder" for setAlarmMessageVisibility and clickAlarmButton.
        category.setRemindDate(new Date(0));
        Intent intent = new Intent(getActivity(), AlarmReceiver.class);
        intent.putExtra("KEYLISTITEM", category);

        // Request code 0 and no flags; AlarmManager.cancel matches PendingIntents by the intent's
        // action, data, type, class and categories, and extras such as KEYLISTITEM take no part in
        // that match.
        PendingIntent sender = PendingIntent.getBroadcast(getActivity(), 0, intent, 0);

        AlarmManager am = (AlarmManager) getActivity().getSystemService(Context.ALARM_SERVICE);
        am.cancel(sender);
        setAlarmMessageVisibility();
        mViewSwitcher.setDataForLayoutBottom(getActivity(), category);
    }

    public void share(ShoppingItem item) {
        // Runs EditListTask on the given item; the finished result is only logged.
        editShoppingItem(item);
    }

    public void onDone() {
        // Re-checks the done flag, which may cancel the alarm, and then refreshes the banner.
        doneEvent();
        setAlarmMessageVisibility();
    }

    private void editShoppingItem(ShoppingItem shopItem) {
        EditListTask task = new EditListTask(getActivity(), shopItem);
        Log.e(TAG, "update " + shopItem.isDone());
        task.setOnQueryFisnishListener(new OnQueryListener() {

            @Override
            public void onQueryFinish(MoneyAsyncTaskDB task, Object data) {
                Log.e(TAG, "update finish" + data);

            }

            @Override
            public void onQueryError(MoneyAsyncTaskDB task) {

            }
        });
        task.executeQuery();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // voice recognition result
        if (resultCode == Activity.RESULT_OK && requestCode == RequestCode.REQUEST_VOICE_SEARCH) {
            ArrayList<String> matches = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            mViewSwitcher.setNameProduct(TextUtils
                    .ucWords(matches.get(0)));
        }

        // barcode scan result
        if (requestCode == RequestCode.REQUEST_SCANBARCOE && resultCode == Activity.RESULT_OK) {
            Bundle bundle = data.getExtras();
            ProductItem item = (ProductItem) bundle
                    .getSerializable(ActivityScanbarCode.RESULT);
            if (item != null) {
                mViewSwitcher.setNameProduct(item.getName());
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void OnCheckDoneChanged(View v, int position, MotionEvent ev) {
        // position is an index into category.getListProduct(); taps on the boundary item are
        // ignored.
        ProductItem item = category.getListProduct().get(position);
        if (!isTitleItem(item)) {
            item.setStatus(!item.isStatus());
            ListProductList.getSingleton().updateProduct(item);

            // sort list, len description, va kiem tra all done chua
            adapter.addAll(sortOnList(category.getListProduct()));

            // When every product is done, the list is marked done, its alarm cancelled and the
            // host told the list id; otherwise a list that was done is reopened and the host
            // recounts undone lists.
            if (isAllDone() && onIdListItemChangeDone != null) {
                category.setDone(true);
                ListProductList.getSingleton().updateCategory(category, -1);
                doneEvent();
                onIdListItemChangeDone.onChangeStateDone(category.getId());

            } else {

                if (category.isDone()) {
                    category.setDone(false);
                    ListProductList.getSingleton().updateCategory(category, -1);
                    ActivityShoppingHome activityShoppingHome = (ActivityShoppingHome) getActivity();
                    activityShoppingHome.getNumListItemUnDone(ListProductList.getSingleton().getList());
                }
            }
        }

    }

    private boolean isTitleItem(ProductItem productItem) {
        // neu item la title Item
        if (productItem.getName().equals(TITLE_ITEM_BOUNDARY)) {
            return true;
        }
        return false;
    }

    public int getTotalProductitem() {
        // The count includes the boundary item when the list holds one.
        return category.getListProduct().size();
    }


    public void hideKeyboard(View v) {
        // Needs an attached activity to reach the input method service.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }


    /**
     * The background step does nothing and returns null; onPostExecute then calls the add-fragment
     * listener on the UI thread.
     */
    private class GetDataTask extends AsyncTask<Void, Void, String[]> {

        @Override
        protected String[] doInBackground(Void... params) {
            return null;
        }

        @Override
        protected void onPostExecute(String[] result) {
            if (onAddNewFragment != null) {
                onAddNewFragment.add();
            }

            super.onPostExecute(result);
        }
    }

    // Reloads the list name and shows it in the title
    public void updateFragment() {
        // The query returns every shopping list, and the open one is looked up by id.
        GetCategoryListTask getCategoryListTask = new GetCategoryListTask(getActivity());
        getCategoryListTask.setOnQueryFisnishListener(new OnQueryListener() {

            @SuppressWarnings("unchecked")
            @Override
            public void onQueryFinish(MoneyAsyncTaskDB task, Object data) {
                // The result must be an ArrayList of ShoppingItem, or this cast fails.
                ArrayList<ShoppingItem> list = (ArrayList<ShoppingItem>) data;
                try {
                    // The open list is found by id. A missing entry keeps the old name, and the
                    // title is still redisplayed.
                    category.setName(list.get(FindListItemInList.findCategoryInList(list, category.getId())).getName());
                } catch (IndexOutOfBoundsException e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }

                reDisplayFragment();
            }

            @Override
            public void onQueryError(MoneyAsyncTaskDB task) {

            }
        });
        getCategoryListTask.executeQuery();

    }

    private void reDisplayFragment() {
        try {
            // mTitleList is null until onCreateView, so a call before then is only logged.
            mTitleList.setText(category.getName());
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    private DragSortListView.DropListener onDrop = new DragSortListView.DropListener() {

        @Override
        public void drop(int from, int to) {
            // Row of the boundary item in the adapter; a negative value leaves every status
            // unchanged and only reorders.
            int posBoundary = adapter.getPosBoundary();
            Log.e(TAG, "drop from: " + from + " to:" + to + " posBoundary:" + posBoundary);

            ProductItem item = (ProductItem) adapter.getItem(from);

            if (posBoundary >= 0) {
                // Done-side rows sit above the boundary; for example, with the boundary at 3, a
                // status-false item dropped at row 2 becomes true, and a status-true item dropped
                // at 3 or lower becomes false.
                if (item.isStatus()) {
                    if (to >= posBoundary) {
                        item.setStatus(false);
                        ListProductList.getSingleton().updateProduct(item);
                    }
                } else {
                    if (to <= posBoundary) {
                        item.setStatus(true);
                        ListProductList.getSingleton().updateProduct(item);
                    }
                }
            }

            // The item is moved by object, then reinserted at the adapter's target row, so
            // listProduct must match the adapter's row order.
            listProduct.remove(item);
            listProduct.add(to, item);

            // No sort runs after a drop, so the dragged order is kept apart from the boundary fix.
            listProduct = getListHaveTitleItem(listProduct);
            adapter.addAll(listProduct);

            // Same done and undone handling as in OnCheckDoneChanged.
            if (isAllDone() && onIdListItemChangeDone != null) {
                category.setDone(true);
                ListProductList.getSingleton().updateCategory(category, -1);
                Log.e(TAG, "all item is done");
                doneEvent();
                onIdListItemChangeDone.onChangeStateDone(category.getId());

            } else {
                if (category.isDone()) {
                    category.setDone(false);
                    ListProductList.getSingleton().updateCategory(category, -1);

                    ActivityShoppingHome activityShoppingHome = (ActivityShoppingHome) getActivity();
                    activityShoppingHome.getNumListItemUnDone(ListProductList
                            .getSingleton().getList());
                }
            }

        }
    };

    @Override
    public void onDoneClick(ProductItem item) {

        item.setCatID(category.getId());
        // A new product is created from the bar's item; a number of 2 becomes "2.0", which
        // parseDouble reads back as 2.0.
        addProduct(item.getName(), item.getNum() + "", item.getCurrent(), null, 0);
        listItem.setVisibility(View.VISIBLE);

    }

    @Override
    public void onVoidClick() {
        Intent intent = ShoppingVoiceSearch.startVoiceRecognitionActivity(getActivity());
        // The recognised text comes back through onActivityResult under REQUEST_VOICE_SEARCH.
        startActivityForResult(intent, RequestCode.REQUEST_VOICE_SEARCH);
    }

    @Override
    public void onAddClick() {

    }

    @Override
    public void onAlarmClick() {
        clickAlarmButton();
    }

    @Override
    public void onShareClick() {
        share(category);
    }

    @Override
    public void keyboardIsShow() {
        ((ActivityShoppingHome) getActivity()).hideAdView();
    }

    @Override
    public void keyboadIsHide() {
        ((ActivityShoppingHome) getActivity()).showAdView();
    }

    @Override
    public void onBarcodeClick() {
        Intent intent = new Intent(getActivity(),
                ActivityScanbarCode.class);
        Log.e(TAG, "start scanbar codes");
        // The scanned product comes back through onActivityResult under REQUEST_SCANBARCOE.
        startActivityForResult(intent, RequestCode.REQUEST_SCANBARCOE);
    }

    public ViewSwitcherLayoutBottomBar getViewSwitcher() {
        return mViewSwitcher;
    }

    public void setBackground(int i) {
    }
}
