/*
 * Stand-in for Tencent IM SDK's manager (com.tencent.TIMManager), not served with this package.
 * Plain stand-in: there is no beacon reporting to turn off.
 */
package com.tencent;

public class TIMManager {
    private static final TIMManager instance = new TIMManager();

    public static TIMManager getInstance() {
        return instance;
    }

    public void disableBeaconReport() {
    }
}
