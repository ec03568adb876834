package com.tencent.shadow;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.tencent.shadow.wrapper.lifecycle.ILifecycle;
import com.tencent.shadow.wrapper.lifecycle.LifecycleFactory;

/**
 * Shows the express ad the plug-in observer holds in a full-screen frame, and finishes when it
 * closes or fails.
 */
public class ExpressAdActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        setContentView(container);
        ILifecycle.PluginObserver observer = LifecycleFactory.getInstance().getPluginObserver();
        observer.showExpress(this, container, observer.getExpressAdManager(), new FinishOnCloseListener(this));
    }
}
