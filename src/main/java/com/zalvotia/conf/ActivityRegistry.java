/*
 * Keeps a shared list of live activities in creation order: the application registers this with
 * the platform, which calls onActivityCreated and onActivityDestroyed, and the same list object is
 * read by BaseApplication and ActivityStack, so the last entry is the newest live activity.
 */
package com.zalvotia.conf;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.List;

/**
 * Adds each activity to the application's list when created and removes it when destroyed.
 */
class ActivityRegistry implements Application.ActivityLifecycleCallbacks {

    /**
     * The list object passed in from BaseApplication, not a copy, so the additions and removals
     * here are seen there.
     */
    final List<Activity> activities;

    ActivityRegistry(List<Activity> activities) {
        this.activities = activities;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Removes the activity itself, so the order of the others is kept.
        activities.remove(activity);
    }

    /**
     * The other lifecycle steps do not change the list.
     */
    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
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
}
