package com.zalvotia.conf;

import android.app.Activity;
import android.content.Context;

import com.zalvotia.base.BaseActivity;

/**
 * Reads the live activities kept by BaseApplication.
 */
public class ActivityStack {

    private static ActivityStack instance;
    private final BaseApplication application;

    private ActivityStack(BaseApplication application) {
        this.application = application;
    }

    /**
     * One instance per application.
     */
    public static synchronized ActivityStack getInstance(Context context) {
        Context application = context.getApplicationContext();
        if (instance == null || instance.application != application)
            instance = new ActivityStack((BaseApplication) application);
        return instance;
    }

    /**
     * The current activity when it is a BaseActivity, else null.
     */
    public BaseActivity getTopActivity() {
        Activity activity = application.getCurrentActivity();
        return activity instanceof BaseActivity ? (BaseActivity) activity : null;
    }
}
