/*
 * Stand-in for the Zhima (Sesame) credit SDK's entry point
 * (com.android.moblie.zmxy.antgroup.creditsdk.app.CreditApp), not on Maven. Plain stand-in of a
 * verification service that is not there: authenticate answers onCancel() on the main looper; it
 * never fakes a verification. Nothing comes back to onActivityResult.
 */
package com.android.moblie.zmxy.antgroup.creditsdk.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

public class CreditApp {
    private static final CreditApp instance = new CreditApp();

    public static CreditApp getOrCreateInstance(Context context) {
        return instance;
    }

    public void authenticate(Activity activity, String appId, String subAppId, String params, String sign,
            Map<String, String> extParams, final ICreditListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onCancel();
            }
        });
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
