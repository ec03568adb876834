/*
 * Forwards Android's activity lifecycle events to the PluginActivity from LifecycleFactory, one
 * call per event. The key comes from getName, so it is the binary class name, and a nested
 * activity class such as Outer$Inner is keyed with the '$'. The lookup runs on every callback, so
 * this object keeps no reference of its own.
 */
package com.tencent.shadow.wrapper.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Hands each activity's lifecycle to LifecycleFactory's PluginActivity, keyed by the activity's
 * class name.
 */
public class PluginActivityCallbacks implements Application.ActivityLifecycleCallbacks {

    private static ILifecycle.PluginActivity pluginActivity() {
        return LifecycleFactory.getInstance().getPluginActivity();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        pluginActivity().onActivityCreate(activity.getClass().getName(), activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        pluginActivity().onActivityStart(activity.getClass().getName(), activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        pluginActivity().onActivityResume(activity.getClass().getName(), activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        pluginActivity().onActivityPause(activity.getClass().getName(), activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        pluginActivity().onActivityStop(activity.getClass().getName(), activity);
    }

    /**
     * State saving is not forwarded, so PluginActivity gets no hook at this point.
     */
    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        pluginActivity().onActivityDestroy(activity.getClass().getName(), activity);
    }
}
