/*
 * Keeps a static handle to the running plugin application and its part key so activities and click
 * listeners can reach it, and forwards messages to the host through the ShadowManager singleton.
 * On creation it registers lifecycle callbacks that report each plugin activity's create, start,
 * resume, pause, stop and destroy as event codes with the activity's canonical name. The pre, post
 * and save-state callbacks are empty. The sendToHost overloads carry a Bundle, a string tagged
 * with the plugin key, or a structured event; the listener classes send the structured form with
 * event code 14.
 */
package com.tencent.shadow.plugin;

import android.content.Context;
import android.os.Bundle;

import com.tencent.shadow.core.runtime.ShadowActivity;
import com.tencent.shadow.core.runtime.ShadowActivityLifecycleCallbacks;
import com.tencent.shadow.core.runtime.ShadowApplication;
import com.tencent.shadow.wrapper.ShadowManager;

public class ShadowMiniApplication extends ShadowApplication {
    /**
     * Null until onCreate runs, so static callers such as GameActivity's lifecycle methods require
     * the application to exist first.
     */
    private static ShadowMiniApplication mInstance;
    /**
     * Copied from the inherited part key. It prefixes every invoke-listener key and is the plugin
     * key in every host message.
     */
    private static String mPluginKey;

    public static ShadowMiniApplication getInstance() {
        return mInstance;
    }

    public static String getPluginKey() {
        return mPluginKey;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Both statics are set after super.onCreate and before the callbacks are registered. The
        // callbacks read mPluginKey only when an event fires.
        mInstance = this;
        mPluginKey = mPartKey;
        registerActivityLifecycleCallbacks(new ShadowActivityLifecycleCallbacks() {

            // Event codes follow lifecycle order: created 0, started 1, resumed 2, paused 3,
            // stopped 4, destroyed 5.
            @Override
            public void onActivityCreated(ShadowActivity activity, Bundle savedInstanceState) {
                if (activity != null) {
                    // listenerName and viewName are always null for lifecycle events.
                    // getCanonicalName is null for anonymous or local classes, so activityName can
                    // be null.
                    sendToHost(activity, mPluginKey, 0, activity.getClass().getCanonicalName(), null, null);
                }
            }

            @Override
            public void onActivityPreCreated(ShadowActivity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityPostCreated(ShadowActivity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(ShadowActivity activity) {
                if (activity != null) {
                    sendToHost(activity, mPluginKey, 1, activity.getClass().getCanonicalName(), null, null);
                }
            }

            @Override
            public void onActivityPreStarted(ShadowActivity activity) {

            }

            @Override
            public void onActivityPostStarted(ShadowActivity activity) {

            }

            @Override
            public void onActivityResumed(ShadowActivity activity) {
                if (activity != null) {
                    sendToHost(activity, mPluginKey, 2, activity.getClass().getCanonicalName(), null, null);
                }
            }

            @Override
            public void onActivityPreResumed(ShadowActivity activity) {

            }

            @Override
            public void onActivityPostResumed(ShadowActivity activity) {

            }

            @Override
            public void onActivityPaused(ShadowActivity activity) {
                if (activity != null) {
                    sendToHost(activity, mPluginKey, 3, activity.getClass().getCanonicalName(), null, null);
                }
            }

            @Override
            public void onActivityPrePaused(ShadowActivity activity) {

            }

            @Override
            public void onActivityPostPaused(ShadowActivity activity) {

            }

            @Override
            public void onActivityStopped(ShadowActivity activity) {
                if (activity != null) {
                    sendToHost(activity, mPluginKey, 4, activity.getClass().getCanonicalName(), null, null);
                }
            }

            @Override
            public void onActivityPreStopped(ShadowActivity activity) {

            }

            @Override
            public void onActivityPostStopped(ShadowActivity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(ShadowActivity activity, Bundle outState) {

            }

            @Override
            public void onActivityPreSaveInstanceState(ShadowActivity activity, Bundle outState) {

            }

            @Override
            public void onActivityPostSaveInstanceState(ShadowActivity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(ShadowActivity activity) {
                if (activity != null) {
                    sendToHost(activity, mPluginKey, 5, activity.getClass().getCanonicalName(), null, null);
                }
            }

            @Override
            public void onActivityPreDestroyed(ShadowActivity activity) {

            }

            @Override
            public void onActivityPostDestroyed(ShadowActivity activity) {

            }
        });
    }

    /**
     * A null bundle is dropped without sending anything.
     */
    public void sendToHost(Bundle bundle) {
        if (bundle != null) {
            ShadowManager.getInstance().sendToHost(getApplicationContext(), bundle);
        }
    }

    /**
     * Strings are tagged with the plugin key; GameActivity's lifecycle and button strings travel
     * this way. A null string is dropped.
     */
    public void sendToHost(String args) {
        if (args != null) {
            ShadowManager.getInstance().sendToHost(getApplicationContext(), mPluginKey, args);
        }
    }

    /**
     * Forwards only the bundle, exactly like the single-argument Bundle overload, and also drops
     * null.
     */
    public void sendToHost(String key, Bundle args) {
        if (args != null) {
            ShadowManager.getInstance().sendToHost(getApplicationContext(), args);
        }
    }

    /**
     * Unlike the other overloads this does no null check. It passes the caller's context, such as
     * an activity or view context, instead of the application context.
     */
    public void sendToHost(Context context, String pluginKey, int event, String activityName, String listenerName, String viewName) {
        ShadowManager.getInstance().sendToHost(context, pluginKey, event, activityName, listenerName, viewName);
    }
}
