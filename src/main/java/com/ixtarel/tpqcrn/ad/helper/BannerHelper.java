/*
 * Shows a banner from one of two ad SDKs in a caller-supplied FrameLayout. The Pangolin path
 * (com.bytedance.sdk.openadsdk) loads an express banner, keeps the first ad, renders it and
 * inserts the rendered view. The Tencent path (com.qq.e) builds a UnifiedBannerView, adds it at a
 * fixed aspect ratio and loads it. loadBanner picks the path from Constants.AD_SHOW_TYPE, and in
 * the alternating modes it flips a stored "Banner" value on each call. The current ad of each SDK
 * is held in a field so the next load or destroyAd can release it.
 */
package com.ixtarel.tpqcrn.ad.helper;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.ixtarel.tpqcrn.ad.config.TTAdManagerHolder;
import com.ixtarel.tpqcrn.ad.util.Constants;
import com.ixtarel.tpqcrn.ad.util.Logger;
import com.ixtarel.tpqcrn.ad.util.Tool;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

import java.util.List;
import java.util.Locale;

public class BannerHelper {
    private String TAG = "BannerHelper";
    private final Context context;

    private static BannerHelper instance;

    /**
     * Lazily creates one shared instance under a class lock; the context given on the first call
     * is the one kept, and later calls ignore their argument.
     */
    public static BannerHelper create(Context context) {
        if (instance == null) {
            synchronized (BannerHelper.class) {
                if (instance == null) {
                    instance = new BannerHelper(context);
                }
            }
        }
        return instance;
    }

    /**
     * The constructor is public, so callers can also build separate helpers that do not share the
     * singleton's ad fields.
     */
    public BannerHelper(Context context) {
        this.context = context;
    }

    /**
     * 穿山甲Banner
     *
     * @param bannerLayout bannerLayout
     * @param activity     activity
     */
    public void showPangolinBanner(final FrameLayout bannerLayout, final Activity activity) {
        // Clears any previous banner at once, so the layout stays empty until the new ad renders.
        bannerLayout.removeAllViews();
        if (mTTAdNative == null)
            mTTAdNative = TTAdManagerHolder.get().createAdNative(context);
        // The banner size is the screen width in dp at a 6:1 ratio. For example, a width of 360 dp
        // gives a height of 60 dp, and the image size uses the same values truncated to int.
        float length = Tool.px2dip(context, Tool.getScreenWidth(context));
        float height = length / 6.0f;
        try {
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(Constants.PANGOLIN_BANNER_ID) //广告位id
                    .setSupportDeepLink(true)
                    .setNativeAdType(1)
                    .setExpressViewAcceptedSize(length, height) //期望view的宽高，单位dp
                    .setImageAcceptedSize((int) length, (int) height)
                    .build();
            //加载广告
            mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
                //请求广告失败
                @Override
                public void onError(int code, String message) {
                    Logger.outPut(TAG, "pangolin onError : code = " + code + " message = " + message);
                }

                //请求广告成功
                @Override
                public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                    Logger.outPut(TAG, "pangolin onNativeExpressAdLoad");
                    // A null or empty result leaves the layout empty, since it was cleared before
                    // the request.
                    if (list == null || list.size() == 0) {
                        return;
                    }
                    // Only the first ad is used. It is kept in mBannerTTAd so destroyAd, or the
                    // next load, can release it.
                    if (mBannerTTAd != null) {
                        mBannerTTAd.destroy();
                    }
                    mBannerTTAd = list.get(0);
                    mBannerTTAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                        @Override
                        public void onAdClicked(View view, int type) {
                            Logger.outPut(TAG, "pangolin onAdClicked");
                        }

                        @Override
                        public void onAdShow(View view, int type) {
                            Logger.outPut(TAG, "pangolin onAdShow");
                        }

                        //广告渲染失败
                        @Override
                        public void onRenderFail(View view, String message, int code) {
                            Logger.outPut(TAG, "pangolin onRenderFail");
                        }

                        //广告渲染成功
                        @Override
                        public void onRenderSuccess(View view, float width, float height) {
                            Logger.outPut(TAG, "pangolin onRenderSuccess");
                            //返回广告
                            bannerLayout.removeAllViews();
                            bannerLayout.addView(view);
                        }
                    });
                    // Dislike handling is bound to the same layout, so choosing any dislike reason
                    // removes the banner from it.
                    bindBannerDislike(mBannerTTAd, false, bannerLayout, activity);
                    mBannerTTAd.render();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置广告的不喜欢
     *
     * @param ad      mTTAd
     * @param customStyle customStyle
     * @param bannerLayout parentFrameLayout
     * @param activity parentActivity
     */
    private void bindBannerDislike(TTNativeExpressAd ad, boolean customStyle, final FrameLayout bannerLayout, Activity activity) {
        ad.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value) {
                bannerLayout.removeAllViews();
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * 腾讯Banner
     *
     * @param parentFrameLayout parentFrameLayout
     * @param activity activity
     */
    public void showTencentBanner(final FrameLayout parentFrameLayout, Activity activity) {
        // The layout is emptied and the previous UnifiedBannerView destroyed before a new one is
        // created, so bv holds at most one Tencent banner.
        parentFrameLayout.removeAllViews();

        if (bv != null) {
            bv.destroy();
        }
        bv = new UnifiedBannerView(activity, "YOUR_GDT_APP_ID", "YOUR_GDT_BANNER_POS_ID", new UnifiedBannerADListener() {
            @Override
            public void onNoAD(AdError e) {
                String ret = String.format(Locale.getDefault(), "tencent onNoAD, error code: %d, error msg: %s",
                        e.getErrorCode(), e.getErrorMsg());
                Logger.outPut(TAG, "tencent onNoAD = " + ret);
            }

            @Override
            public void onADReceive() {
                Logger.outPut(TAG, "tencent onADReceive");
            }

            @Override
            public void onADExposure() {
                Logger.outPut(TAG, "tencent onADExposure");
            }

            @Override
            public void onADClosed() {
                Logger.outPut(TAG, "tencent onADClosed");
            }

            @Override
            public void onADClicked() {
                // When getExt returns null, the click is logged with an empty string in place of a
                // click URL.
                Logger.outPut(TAG, "tencent onADClicked : " + (bv.getExt() != null ? bv.getExt().get("clickUrl") : ""));
            }

            @Override
            public void onADLeftApplication() {
                Logger.outPut(TAG, "tencent onADLeftApplication");
            }

            @Override
            public void onADOpenOverlay() {
                Logger.outPut(TAG, "tencent onADOpenOverlay");
            }

            @Override
            public void onADCloseOverlay() {
                Logger.outPut(TAG, "tencent onADCloseOverlay");
            }
        });

        // 通用广告条的刷新间隔
        bv.setRefresh(30);
        // The banner is added to the layout before loadAD, so the view is already in place when
        // the SDK fills it.
        parentFrameLayout.addView(bv, getUnifiedBannerLayoutParams(activity));

        if (bv != null) {
            bv.loadAD();
        }
    }


    private FrameLayout.LayoutParams getUnifiedBannerLayoutParams(Activity act) {
        Point screenSize = new Point();
        act.getWindowManager().getDefaultDisplay().getSize(screenSize);
        // Width is the full display width in pixels and height is that width divided by 6.4,
        // rounded; for example, 1080 px gives 168.75, which rounds to 169 px.
        return new FrameLayout.LayoutParams(screenSize.x, Math.round(screenSize.x / 6.4F));
    }


    /**
     * The current Tencent banner; it is replaced on each showTencentBanner and released by
     * destroyAd.
     */
    private UnifiedBannerView bv;
    /**
     * Created on the first Pangolin banner request and reused after that.
     */
    private TTAdNative mTTAdNative;
    /**
     * The current Pangolin banner: the first ad of the most recent loaded list.
     */
    private TTNativeExpressAd mBannerTTAd;

    /**
     * 释放
     */
    public void destroyAd() {
        // Releases the current ad of each SDK whose path has loaded one; the fields keep their
        // references afterwards.
        if (bv != null) {
            bv.destroy();
        }
        if (mBannerTTAd!= null){
            mBannerTTAd.destroy();
        }
    }

    public void loadBanner(FrameLayout bannerLayout, Activity activity) {
        // The four mode checks are independent ifs on one constant, so exactly one runs for values
        // 1 to 4 and none runs for any other value.
        if (Constants.AD_SHOW_TYPE == 1) {
            showPangolinBanner(bannerLayout, activity);
        }
        if (Constants.AD_SHOW_TYPE == 2) {
            showTencentBanner(bannerLayout, activity);
        }
        /*
         * 1：穿山甲
         * 2：腾讯
         * 3：腾讯穿山甲随机
         * 4：穿山甲腾讯随机
         */
        if (Constants.AD_SHOW_TYPE == 3) {
            // Mode 3 alternates through the stored "Banner" value. A stored PANGOLIN shows
            // Pangolin and stores TENCENT, so the next call shows Tencent and stores PANGOLIN
            // again. Any stored value other than PANGOLIN starts with Tencent.
            if (Tool.getShareValue("Banner") == Constants.PANGOLIN) {
                Tool.setShareValue("Banner", Constants.TENCENT);
                showPangolinBanner(bannerLayout, activity);
            } else {
                Tool.setShareValue("Banner", Constants.PANGOLIN);
                showTencentBanner(bannerLayout, activity);
            }
        }
        if (Constants.AD_SHOW_TYPE == 4) {
            // Mode 4 alternates the same way with the networks swapped. A stored PANGOLIN shows
            // Tencent, and any other stored value shows Pangolin and stores PANGOLIN.
            if (Tool.getShareValue("Banner") == Constants.PANGOLIN) {
                Tool.setShareValue("Banner", Constants.TENCENT);
                showTencentBanner(bannerLayout, activity);
            } else {
                Tool.setShareValue("Banner", Constants.PANGOLIN);
                showPangolinBanner(bannerLayout, activity);
            }
        }
    }

}
