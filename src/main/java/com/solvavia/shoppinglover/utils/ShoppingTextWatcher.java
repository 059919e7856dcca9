/*
 * Debounces edits: each change cancels the pending release and schedules a fresh one on the main
 * thread. Subclasses override onTextRelease to act once per pause.
 */
package com.solvavia.shoppinglover.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;

/**
 * Calls onTextRelease once typing has stopped for RELEASE_DELAY ms, also when the text became
 * empty.
 */
public class ShoppingTextWatcher implements TextWatcher {
    private static final long RELEASE_DELAY = 500;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mRelease = new Runnable() {
        @Override
        public void run() {
            onTextRelease();
        }
    };

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Removing first keeps at most one call pending. Keys typed 200 ms apart keep pushing the
        // release back until 500 ms after the last one.
        mHandler.removeCallbacks(mRelease);
        mHandler.postDelayed(mRelease, RELEASE_DELAY);
    }

    public void onTextRelease() {
    }
}
