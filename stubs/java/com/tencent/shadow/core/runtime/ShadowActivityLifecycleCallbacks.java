// Stand-in for Tencent Shadow's ShadowActivityLifecycleCallbacks: the activity lifecycle callbacks
// of a plug-in Application, given plug-in activities.
package com.tencent.shadow.core.runtime;

import android.os.Bundle;

public interface ShadowActivityLifecycleCallbacks {
    void onActivityPreCreated(ShadowActivity activity, Bundle savedInstanceState);
    void onActivityCreated(ShadowActivity activity, Bundle savedInstanceState);
    void onActivityPostCreated(ShadowActivity activity, Bundle savedInstanceState);
    void onActivityPreStarted(ShadowActivity activity);
    void onActivityStarted(ShadowActivity activity);
    void onActivityPostStarted(ShadowActivity activity);
    void onActivityPreResumed(ShadowActivity activity);
    void onActivityResumed(ShadowActivity activity);
    void onActivityPostResumed(ShadowActivity activity);
    void onActivityPrePaused(ShadowActivity activity);
    void onActivityPaused(ShadowActivity activity);
    void onActivityPostPaused(ShadowActivity activity);
    void onActivityPreStopped(ShadowActivity activity);
    void onActivityStopped(ShadowActivity activity);
    void onActivityPostStopped(ShadowActivity activity);
    void onActivityPreSaveInstanceState(ShadowActivity activity, Bundle outState);
    void onActivitySaveInstanceState(ShadowActivity activity, Bundle outState);
    void onActivityPostSaveInstanceState(ShadowActivity activity, Bundle outState);
    void onActivityPreDestroyed(ShadowActivity activity);
    void onActivityDestroyed(ShadowActivity activity);
    void onActivityPostDestroyed(ShadowActivity activity);
}
