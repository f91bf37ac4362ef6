package com.zalvotia.conf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * Initialises Universal Image Loader and the network settings, and keeps the list of live
 * activities (oldest first) that ActivityStack also reads.
 */
public class BaseApplication extends Application {

    private static BaseApplication instance;
    final List<Activity> activities = new ArrayList<>();

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        registerActivityLifecycleCallbacks(new ActivityRegistry(activities));
        configureNetwork();
    }

    /**
     * Sets the base URL and timeout in AppConfig; the app overrides it.
     */
    public void configureNetwork() {
    }

    public List<Activity> getActivityList() {
        return activities;
    }

    /**
     * The most recently created activity still alive, or null.
     */
    public Activity getCurrentActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    /**
     * Finishes every live activity of that class.
     */
    public void finishActivity(Class<?> cls) {
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass() == cls)
                activity.finish();
        }
    }

    /**
     * Finishes every activity above the top-most one of that class.
     */
    public void clearBackStackTo(Class<?> cls) {
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i);
            if (activity.getClass() == cls)
                return;
            activity.finish();
        }
    }

    public Context getContext() {
        return getApplicationContext();
    }
}
