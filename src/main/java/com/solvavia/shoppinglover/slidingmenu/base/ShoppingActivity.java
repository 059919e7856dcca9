/*
 * Base activity with a sliding menu on the left. onCreate applies the saved locale, sets the title
 * passed to the constructor, puts a FragmentListMenu into the menu frame and configures the slide.
 * The activity registers itself as the menu's listener; its callbacks here only log, and
 * subclasses can override them to act on menu events. addFragment swaps screens in the content
 * area, and onStart and onStop report screen views to analytics.
 */
package com.solvavia.shoppinglover.slidingmenu.base;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;

import com.google.analytics.tracking.android.EasyTracker;
import com.slidingmenu.lib.SlidingMenu;
import com.slidingmenu.lib.app.SlidingFragmentActivity;
import com.solvavia.shoppinglover.R;
import com.solvavia.shoppinglover.fragment.FragmentListProduct;
import com.solvavia.shoppinglover.item.ShoppingItem;
import com.solvavia.shoppinglover.utils.Constant;

import org.solvavia.fw.helper.LocaleUtils;

/**
 * Activity co menu ben trai
 * 
 */
@SuppressLint("NewApi")
public class ShoppingActivity extends SlidingFragmentActivity implements FragmentListMenu.OnMenuItemClicked {

    protected FragmentListMenu mFrag;

    /**
     * Title resource fixed at construction and applied in onCreate.
     */
    private final int mTitleRes;

    public ShoppingActivity(int titleRes) {
        mTitleRes = titleRes;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // check ngon ngu trong setting
        LocaleUtils.getInstance(getApplicationContext()).setLocale();
        setTitle(mTitleRes);

        // init menu slide ben traid cua man hinh
        setBehindContentView(R.layout.menu_frame);
        getSupportFragmentManager()
                .beginTransaction();
        // A new menu fragment is created on each onCreate. Its listener is set before the commit,
        // so menu events reach this activity from the start.
        mFrag = new FragmentListMenu();
        mFrag.setOnMenuItemClicked(this);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.menu_frame, mFrag)
                .commit();

        // set slside menu
        setSlidingActionBarEnabled(false);
        SlidingMenu sm = getSlidingMenu();
        sm.setShadowWidthRes(R.dimen.shadow_width);
        sm.setBehindOffsetRes(R.dimen.slidingmenu_offset);
        sm.setFadeDegree(0.35f);
        sm.setMode(SlidingMenu.LEFT);
        sm.setTouchModeAbove(2);

    }

    /**
     * Replaces whatever is in layout_content with the given fragment. Both animation constants
     * give the same slide-out-right enter animation with no exit animation, and any other value
     * keeps the default. The title becomes the back-stack entry name only when addToBackStack is
     * true.
     */
    protected void addFragment(final FragmentListProduct fragment,
            final boolean addToBackStack, final int transition, String title, int animType) {
        FragmentManager mFragmentManager = getSupportFragmentManager();
        FragmentTransaction mTransaction = mFragmentManager.beginTransaction();
        if (animType == Constant.ANIM_REPLACE_FRAGMENT) {
            mTransaction.setCustomAnimations(R.anim.slide_out_right, 0);
        } else
            if (animType == Constant.ANIM_ADD_REFRESH) {
            mTransaction.setCustomAnimations(R.anim.slide_out_right, 0);
        }

        mTransaction.replace(R.id.layout_content, fragment);
        mTransaction.setTransition(transition);
        if (addToBackStack) {
            mTransaction.addToBackStack(title);
        }

        // Allows the commit even after the activity's state has been saved, in which case the
        // change can be lost if the activity is restored.
        mTransaction.commitAllowingStateLoss();
        fragment.setBackground(0x00FFFFFF);
    }

    @Override
    protected void onStart() {
        super.onStart();
        EasyTracker.getInstance().setContext(getApplicationContext());
        // The runtime class name is sent, so each subclass is reported as its own screen.
        EasyTracker.getTracker().sendView(getClass().getName());
    }

    @Override
    protected void onStop() {
        super.onStop();
        
        // Pushes pending analytics hits out when the activity stops.
        EasyTracker.getInstance().dispatch();
    }

    @Override
    public void onItemClicked(int position, ShoppingItem listItem) {
        Log.e("BaseActivity", "onItemClicked");
    }

    @Override
    public void onDeleteItem(int position, ShoppingItem listItem) {
        Log.e("BaseActivity", "onDeleteItem");
    }

    public FragmentListMenu getMenuFragment() {
        return mFrag;
    }

    @Override
    public void onEditNameItem(int position, ShoppingItem listItem) {
        Log.e("BaseActivity", "onEditNameItem");
    }

}
