/*
 * Tracks live activities in a list ordered by recency. Creating or resuming an activity moves it
 * to the end, destroying it removes it, and getTopActivity reads the last entry, or null when the
 * list is empty. The instance fills only once it is registered with the Application.
 */
package com.github.activity.stack;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Stack of the app's live activities, fed by the Application's activity callbacks. The top is the
 * most recently created or resumed activity that is not destroyed.
 */
public class AppManagerBloc implements Application.ActivityLifecycleCallbacks {
    private static final AppManagerBloc INSTANCE = new AppManagerBloc();

    /**
     * Removing before adding keeps each activity in the list at most once.
     */
    private final List<Activity> activities = new ArrayList<>();

    public static AppManagerBloc getInstance() {
        return INSTANCE;
    }

    public Activity getTopActivity() {
        // A paused or stopped activity stays on top until another activity is created or resumed.
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Without the remove, an activity created or resumed again would appear twice; with it,
        // the activity moves to the top.
        activities.remove(activity);
        activities.add(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        activities.remove(activity);
        activities.add(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Without this, finished activities would stay in the list and could still be returned by
        // getTopActivity.
        activities.remove(activity);
    }
}
