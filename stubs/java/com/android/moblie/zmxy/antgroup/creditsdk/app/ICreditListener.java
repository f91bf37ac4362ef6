/*
 * Stand-in for the Zhima (Sesame) credit SDK (com.android.moblie.zmxy.antgroup.creditsdk.app), not
 * on Maven; the real one verifies the user through the Alipay app. Plain stand-in: the listener of
 * one authorisation.
 */
package com.android.moblie.zmxy.antgroup.creditsdk.app;

import android.os.Bundle;

public interface ICreditListener {
    void onComplete(Bundle result);

    void onError(Bundle result);

    void onCancel();
}
