/*
 * Starts the TTAdSdk at most once per process and hands out its manager. init must run before get,
 * which throws a RuntimeException otherwise, and repeated init calls are ignored.
 */
package com.ixtarel.tpqcrn.ad.config;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.ixtarel.tpqcrn.ad.util.Constants;

/**
 * Starts the Pangolin SDK once and hands out its manager.
 */
public class TTAdManagerHolder {

    private static boolean sInit;

    public static TTAdManager get() {
        if (!sInit) {
            throw new RuntimeException("TTAdSdk is not init, please check.");
        }
        return TTAdSdk.getAdManager();
    }

    public static void init(Context context) {
        if (!sInit) {
            TTAdSdk.init(context, Constants.PANGOLIN_APP_ID);
            sInit = true;
        }
    }
}
