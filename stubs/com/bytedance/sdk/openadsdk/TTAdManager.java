/*
 * Stand-in for the Pangolin ad SDK (com.bytedance.sdk.openadsdk), which is not served:
 * only the members this app calls. No ad service is reached; see TTAdSdk.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public interface TTAdManager {

    TTAdNative createAdNative(Context context);

    void requestPermissionIfNecessary(Context context);
}
