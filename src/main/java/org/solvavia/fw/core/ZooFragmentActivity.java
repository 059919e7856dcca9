package org.solvavia.fw.core;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.google.analytics.tracking.android.EasyTracker;

import org.solvavia.fw.R;
import org.solvavia.fw.helper.AnimationUtils;
import org.solvavia.fw.helper.LocaleUtils;

public abstract class ZooFragmentActivity extends FragmentActivity{
    /**
     * Enable anim when start new activity or exit activity
     */
    protected boolean isEnableActivityAnimation = true;

    /**
     * Animation when onBackPressed and finish call
     */
    protected int animFinish = R.anim.push_right_out;


    /**
     * Animation when start new activity
     */
    protected int animStartActivity = R.anim.zoom_enter_large_to_full;

    /**
     * Animation when exit activity
     */
    protected int animExitAcitivy = R.anim.fadeout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Change language
        LocaleUtils.getInstance(getApplicationContext()).setLocale();

        //Initial layout
        if (getLayoutId() > 0) {
            setContentView(getLayoutId());
        } else {
            //if layout id is invalid, set a dummy layout
            setContentView(new View(getApplicationContext()));
        }

        //Init variables
        initVariables();

        //Initial control
        initControls();

        // Get intent extras value and init variables from extras
        Bundle extra = getIntent().getExtras();
        if (extra != null){
            initExtrasValues(extra);
        }

        //Init tasks
        initTasks();
    }

    @Override
    protected void onStart() {
        super.onStart();
        EasyTracker.getInstance().setContext(getApplicationContext());
        EasyTracker.getTracker().sendView(getClass().getSimpleName());
    }

    @Override
    protected void onStop() {
        super.onStop();
        EasyTracker.getInstance().dispatch();
    }

    /**
     * Initial control
     */
    protected abstract void initControls();

    /**
     * Initial local variables
     */
    protected abstract void initVariables();

    /**
     * Initial end of activity
     */
    protected abstract void initTasks();

    /**
     * Get layout id for {@link #setContentView(int)}
     *
     * @return layout id
     */
    protected abstract int getLayoutId();

    /**
     * Get all constant value from {@link Intent} .getExtras() or {@link android.os.Bundle}
     *
     * Default implementation do nothing
     *
     * @param bundle  {@link Bundle}
     */
    protected void initExtrasValues(Bundle bundle){}

    /**
     * Start activity with result and force animation
     *
     * @param intent    {@link Intent}
     * @param requestCode requestCode
     */
    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        if (isEnableActivityAnimation){
            AnimationUtils.setActivityAnimation(this, animStartActivity, animExitAcitivy);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (isEnableActivityAnimation){
            overridePendingTransition(0, animFinish);
        }
    }

    @Override
    public void finish() {
        super.finish();
        if (isEnableActivityAnimation){
            overridePendingTransition(0, animFinish);
        }
    }
}
