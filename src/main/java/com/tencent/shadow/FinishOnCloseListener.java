package com.tencent.shadow;

import android.app.Activity;

import app.screen.AdShowListenerAdapter;

/**
 * Finishes a holder activity once its ad closes or fails to show.
 */
class FinishOnCloseListener extends AdShowListenerAdapter {
    private final Activity activity;

    FinishOnCloseListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClose() {
        activity.finish();
    }

    @Override
    public void onAdShowFail(String message) {
        activity.finish();
    }
}
