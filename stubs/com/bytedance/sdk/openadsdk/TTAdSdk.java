/*
 * Stand-in for the Pangolin ad SDK (com.bytedance.sdk.openadsdk), which is not served:
 * only the members this app calls. No ad service is reached; see TTAdSdk.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Entry of the stand-in SDK. A load answers its listener at once with placeholder ads: each
 * renders as one plain view marked "AD"; a tap on that view counts as the user's dislike.
 */
public class TTAdSdk {
    private static final String TAG = "TTAdSdk";
    private static TTAdManager manager;

    public static void init(Context context, String appId) {
        Log.d(TAG, "init " + appId);
        manager = new TTAdManager() {
            @Override
            public TTAdNative createAdNative(Context context) {
                return new TTAdNative() {
                    @Override
                    public void loadBannerExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
                        load(context, adSlot, listener);
                    }

                    @Override
                    public void loadNativeExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
                        load(context, adSlot, listener);
                    }
                };
            }

            @Override
            public void requestPermissionIfNecessary(Context context) {
            }
        };
    }

    public static TTAdManager getAdManager() {
        return manager;
    }

    private static void load(Context context, AdSlot slot, TTAdNative.NativeExpressAdListener listener) {
        Log.d(TAG, "load " + slot.codeId);
        List<TTNativeExpressAd> ads = new ArrayList<>();
        for (int i = 0; i < slot.adCount; i++) {
            ads.add(new PlaceholderAd(context, slot));
        }
        // The listener is called inside the load call and onError is never used. The real SDK
        // fetches ads from its service and answers later, possibly with an error.
        listener.onNativeExpressAdLoad(ads);
    }

    private static class PlaceholderAd implements TTNativeExpressAd {
        private final TextView view;
        private final AdSlot slot;
        private ExpressAdInteractionListener listener;
        private TTAdDislike.DislikeInteractionCallback dislike;

        PlaceholderAd(Context context, AdSlot slot) {
            this.slot = slot;
            view = new TextView(context);
            view.setText("AD");
            view.setGravity(Gravity.CENTER);
            view.setTextColor(Color.WHITE);
            view.setBackgroundColor(Color.DKGRAY);
            view.setOnClickListener(v -> {
                if (dislike != null) {
                    dislike.onSelected(0, "不感兴趣");
                }
            });
        }

        @Override
        public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
            this.listener = listener;
        }

        @Override
        public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
            dislike = callback;
        }

        @Override
        public void setDownloadListener(TTAppDownloadListener listener) {
        }

        @Override
        public int getInteractionType() {
            // Every placeholder reports type 2, and setDownloadListener ignores its listener. The
            // real SDK reports the interaction type of the ad it served.
            return 2;
        }

        @Override
        public void render() {
            if (listener != null) {
                listener.onRenderSuccess(view, slot.expressWidth, slot.expressHeight);
                listener.onAdShow(view, getInteractionType());
            }
        }

        @Override
        public void destroy() {
            view.setVisibility(View.GONE);
        }
    }
}
