/*
 * Stand-in for the Tencent ad SDK (com.qq.e), which is not served: only the members this app
 * calls. No ad service is reached: a load answers at once with one plain view marked "AD".
 */
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.Map;

/**
 * A banner: loadAD shows the placeholder view marked "AD" in this view.
 */
public class UnifiedBannerView extends FrameLayout {
    private final String posId;
    private final UnifiedBannerADListener listener;

    public UnifiedBannerView(Activity activity, String appId, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.posId = posId;
        this.listener = listener;
    }

    public void setRefresh(int seconds) {
    }

    public void loadAD() {
        Log.d("UnifiedBannerView", "loadAD " + posId);
        removeAllViews();
        TextView ad = new TextView(getContext());
        ad.setText("AD");
        ad.setGravity(Gravity.CENTER);
        ad.setTextColor(Color.WHITE);
        ad.setBackgroundColor(Color.DKGRAY);
        addView(ad, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        listener.onADReceive();
        listener.onADExposure();
    }

    public Map<String, Object> getExt() {
        return null;
    }

    public void destroy() {
        removeAllViews();
    }
}
