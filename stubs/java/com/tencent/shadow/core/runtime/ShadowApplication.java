// Stand-in for Tencent Shadow's ShadowApplication: the plug-in's Application, made by the loader
// stand-in from the host's class path. Its activity callbacks see the host's activities that are
// plug-in activities (ShadowActivity), which here run as ordinary activities of the host.
package com.tencent.shadow.core.runtime;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class ShadowApplication extends ShadowContext {

    public void onCreate() {
    }

    /**
     * In Shadow, plug-in activities are not Android activities. In this stub they are, so the
     * callbacks are registered on the host Application, and only host activities that are
     * ShadowActivity instances are passed on. Every other activity's events are dropped.
     */
    public void registerActivityLifecycleCallbacks(final ShadowActivityLifecycleCallbacks c) {
        ((Application) getApplicationContext()).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            private ShadowActivity p(Activity a) {
                return a instanceof ShadowActivity ? (ShadowActivity) a : null;
            }

            @Override public void onActivityPreCreated(Activity a, Bundle b) { if (p(a) != null) c.onActivityPreCreated(p(a), b); }
            @Override public void onActivityCreated(Activity a, Bundle b) { if (p(a) != null) c.onActivityCreated(p(a), b); }
            @Override public void onActivityPostCreated(Activity a, Bundle b) { if (p(a) != null) c.onActivityPostCreated(p(a), b); }
            @Override public void onActivityPreStarted(Activity a) { if (p(a) != null) c.onActivityPreStarted(p(a)); }
            @Override public void onActivityStarted(Activity a) { if (p(a) != null) c.onActivityStarted(p(a)); }
            @Override public void onActivityPostStarted(Activity a) { if (p(a) != null) c.onActivityPostStarted(p(a)); }
            @Override public void onActivityPreResumed(Activity a) { if (p(a) != null) c.onActivityPreResumed(p(a)); }
            @Override public void onActivityResumed(Activity a) { if (p(a) != null) c.onActivityResumed(p(a)); }
            @Override public void onActivityPostResumed(Activity a) { if (p(a) != null) c.onActivityPostResumed(p(a)); }
            @Override public void onActivityPrePaused(Activity a) { if (p(a) != null) c.onActivityPrePaused(p(a)); }
            @Override public void onActivityPaused(Activity a) { if (p(a) != null) c.onActivityPaused(p(a)); }
            @Override public void onActivityPostPaused(Activity a) { if (p(a) != null) c.onActivityPostPaused(p(a)); }
            @Override public void onActivityPreStopped(Activity a) { if (p(a) != null) c.onActivityPreStopped(p(a)); }
            @Override public void onActivityStopped(Activity a) { if (p(a) != null) c.onActivityStopped(p(a)); }
            @Override public void onActivityPostStopped(Activity a) { if (p(a) != null) c.onActivityPostStopped(p(a)); }
            @Override public void onActivityPreSaveInstanceState(Activity a, Bundle b) { if (p(a) != null) c.onActivityPreSaveInstanceState(p(a), b); }
            @Override public void onActivitySaveInstanceState(Activity a, Bundle b) { if (p(a) != null) c.onActivitySaveInstanceState(p(a), b); }
            @Override public void onActivityPostSaveInstanceState(Activity a, Bundle b) { if (p(a) != null) c.onActivityPostSaveInstanceState(p(a), b); }
            @Override public void onActivityPreDestroyed(Activity a) { if (p(a) != null) c.onActivityPreDestroyed(p(a)); }
            @Override public void onActivityDestroyed(Activity a) { if (p(a) != null) c.onActivityDestroyed(p(a)); }
            @Override public void onActivityPostDestroyed(Activity a) { if (p(a) != null) c.onActivityPostDestroyed(p(a)); }
        });
    }
}
