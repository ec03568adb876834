package com.tencent.shadow;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.shadow.wrapper.lifecycle.ILifecycle;
import com.tencent.shadow.wrapper.lifecycle.LifecycleFactory;

/**
 * Shows the interstitial ad the plug-in observer holds, and finishes when it closes or fails.
 */
public class InterstitialActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ILifecycle.PluginObserver observer = LifecycleFactory.getInstance().getPluginObserver();
        observer.showInterstitial(this, observer.getInterstitialAdManager(), new FinishOnCloseListener(this));
    }
}
