/*
 * Stand-in for the Tencent ad SDK (com.qq.e), which is not served: only the members this app
 * calls. No ad service is reached: a load answers at once with one plain view marked "AD".
 */
package com.qq.e.ads.banner2;

import com.qq.e.comm.util.AdError;

public interface UnifiedBannerADListener {
    void onNoAD(AdError e);

    void onADReceive();

    void onADExposure();

    void onADClosed();

    void onADClicked();

    void onADLeftApplication();

    void onADOpenOverlay();

    void onADCloseOverlay();
}
