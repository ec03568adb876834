/*
 * Declares the host-side callbacks for a plugin's activity and fragment lifecycle events, bundles
 * and view clicks, plus an integer code for each event. The codes run from 0 to 14, and
 * IGameListener.RECEIVE_CODE continues the sequence at 15.
 */
package com.tencent.shadow.wrapper;

import android.os.Bundle;

public interface IHostListener {
    /**
     * Each constant is distinct and matches the callback of the same name. The order is
     * alphabetical: activity events, then bundle, then fragment events.
     */
    int ACTIVITY_CREATE_CODE = 0;
    int ACTIVITY_DESTROY_CODE = 1;
    int ACTIVITY_PAUSE_CODE = 2;
    int ACTIVITY_RESUME_CODE = 3;
    int ACTIVITY_START_CODE = 4;
    int ACTIVITY_STOP_CODE = 5;
    int BUNDLE_CODE = 6;
    int FRAGMENT_CREATE_CODE = 7;
    int FRAGMENT_DESTROY_CODE = 8;
    int FRAGMENT_DESTROY_VIEW_CODE = 9;
    int FRAGMENT_PAUSE_CODE = 10;
    int FRAGMENT_RESUME_CODE = 11;
    int FRAGMENT_START_CODE = 12;
    int FRAGMENT_STOP_CODE = 13;
    int FRAGMENT_VIEW_CREATED_CODE = 14;

    void onActivityCreate(String pluginKey, String activityName);

    void onActivityDestroy(String pluginKey, String activityName);

    void onActivityPause(String pluginKey, String activityName);

    void onActivityResume(String pluginKey, String activityName);

    void onActivityStart(String pluginKey, String activityName);

    void onActivityStop(String pluginKey, String activityName);

    /**
     * This is the only callback that carries no plugin key; the Bundle is its whole payload.
     */
    void onBundle(Bundle bundle);

    /**
     * Fragment callbacks also take the name of the hosting activity, so an implementation can tell
     * apart equal fragment names in different activities.
     */
    void onFragmentCreate(String pluginKey, String activityName, String fragmentName);

    void onFragmentDestroy(String pluginKey, String activityName, String fragmentName);

    void onFragmentDestroyView(String pluginKey, String activityName, String fragmentName);

    void onFragmentPause(String pluginKey, String activityName, String fragmentName);

    void onFragmentResume(String pluginKey, String activityName, String fragmentName);

    void onFragmentStart(String pluginKey, String activityName, String fragmentName);

    void onFragmentStop(String pluginKey, String activityName, String fragmentName);

    void onFragmentViewCreated(String pluginKey, String activityName, String fragmentName);

    /**
     * No code constant is declared for view clicks, unlike every other callback here.
     */
    void onViewClick(String pluginKey, String activityName, String viewName, String extra);
}
