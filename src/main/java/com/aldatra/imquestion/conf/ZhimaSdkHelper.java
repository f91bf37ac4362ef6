package com.aldatra.imquestion.conf;

import android.app.Activity;

import com.android.moblie.zmxy.antgroup.creditsdk.app.CreditApp;
import com.android.moblie.zmxy.antgroup.creditsdk.app.ICreditListener;

import java.util.HashMap;

/**
 * Starts the Zhima (Sesame) credit authorisation; the result comes back to the listener.
 */
public class ZhimaSdkHelper {
    public static void authenticate(Activity activity, String appId, String params, String sign,
                                    HashMap<String, String> extParams, ICreditListener listener) {
        CreditApp.getOrCreateInstance(activity)
                .authenticate(activity, appId, null, params, sign, extParams, listener);
    }
}
