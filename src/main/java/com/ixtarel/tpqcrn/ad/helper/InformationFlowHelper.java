/*
 * Loads a single feed ad into a caller-supplied FrameLayout from one of two SDKs. The Pangolin
 * path requests one express ad at the caller's size, keeps it in mExpressTTAd, and attaches render
 * and dislike listeners, plus a download listener for download ads. It then renders the ad, and on
 * render success the view replaces the layout's contents and the layout is made visible. The
 * Tencent path creates a NativeExpressAD at full width and automatic height, loads one ad with
 * muted autoplay, and adds its view once loaded. The Pangolin SDK handle is made once in the
 * constructor, and destroy releases the last Pangolin ad.
 */
package com.ixtarel.tpqcrn.ad.helper;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.ixtarel.tpqcrn.ad.config.TTAdManagerHolder;
import com.ixtarel.tpqcrn.ad.util.Constants;
import com.ixtarel.tpqcrn.ad.util.Logger;
import com.ixtarel.tpqcrn.ad.util.Tool;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.List;

public class InformationFlowHelper {
    private String TAG = "InformationFlowHelper";
    private final Context context;
    private final TTAdNative mTTAdNative;

    private static InformationFlowHelper instance;

    /**
     * Double-checked lazy singleton; the context from the first call is kept and later arguments
     * are not used.
     */
    public static InformationFlowHelper create(Context context) {
        if (instance == null) {
            synchronized (InformationFlowHelper.class) {
                if (instance == null) {
                    instance = new InformationFlowHelper(context);
                }
            }
        }
        return instance;
    }

    /* constructor */
    public InformationFlowHelper(Context context) {
        this.context = context;

        // The SDK handle is created once here, together with the SDK's permission request, so
        // every later Pangolin request reuses it.
        this.mTTAdNative = TTAdManagerHolder.get().createAdNative(context);
        TTAdManagerHolder.get().requestPermissionIfNecessary(context);
    }

    /*
        穿山甲信息流区域
     */
    public void showPangolinInfoFlow(final FrameLayout adLayout, final Activity activity,
                                     float width, float height) {
        // The layout is emptied immediately and stays empty if the request or the render fails.
        adLayout.removeAllViews();
        // Requests one ad whose express view is width by height dp, with the image size kept at a
        // 1.78 ratio; for example, width 360 gives an image height of 360 / 1.78 = 202.2, cast to
        // 202.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(Constants.JRTT_INFO_FLOW_ID) //广告位id
                .setSupportDeepLink(true)
                .setAdCount(1) //请求广告数量
                .setExpressViewAcceptedSize(width, height) //期望模板广告view的size,单位dp
                .setImageAcceptedSize((int) width, (int) (width / 1.78))
                .build();
        //请求广告
        mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                //当广告请求失败回调
                Logger.outPut(TAG, "onError ： code = " + code + " message = " + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                //当广告请求成功回调
                Logger.outPut(TAG, "onNativeExpressAdLoad ： ads = " + list.size());
                if (list == null || list.size() <= 0) {
                    return;
                }
                // Only the first ad is used, and it becomes the one destroy releases.
                mExpressTTAd = list.get(0);
                bindAdListener(mExpressTTAd, adLayout, activity);
                //渲染广告
                mExpressTTAd.render();
            }
        });
    }

    private void bindAdListener(TTNativeExpressAd ad,final FrameLayout adLayout, Activity activity) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                Log.e(TAG, " pangolin onAdClicked");
            }

            @Override
            public void onAdShow(View view, int type) {
                Log.e(TAG, " pangolin onAdShow");
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                //广告渲染失败
                Log.e(TAG, " pangolin onRenderFail : code = " + code + " message = " + msg);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                //广告渲染成功回调,可以显示广告
                Log.e(TAG, " pangolin onRenderSuccess");
                //渲染成功后显示广告
                adLayout.removeAllViews();
                adLayout.addView(view);
                adLayout.setVisibility(View.VISIBLE);//显示广告
            }
        });

        //设置dislike弹窗
        if (activity != null) {
            bindDislike(ad, activity, adLayout);
        }
        // 只有交互类型为4的广告才监听下载
        if (ad.getInteractionType() != 4) {
            return;
        }

        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {

            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                // The flag becomes true on the first active-download callback, and nothing in the
                // helper clears it, so it spans every ad this instance loads.
                if (!mExpressHasShowDownloadActive) {
                    mExpressHasShowDownloadActive = true;
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {

            }

            @Override
            public void onInstalled(String fileName, String appName) {

            }
        });
    }

    /**
     * 设置广告的不喜欢
     **/
    private void bindDislike(TTNativeExpressAd ad, Activity activity, final FrameLayout adLayout) {
        ad.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value) {
                adLayout.removeAllViews();
                // GONE also frees the layout's space; the next successful render sets the layout
                // VISIBLE again.
                adLayout.setVisibility(View.GONE);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /*
        腾讯信息流区域
     */
    public void showTencentInfoFlow(final FrameLayout adLayout) {
        // A new NativeExpressAD is built on every call; FULL_WIDTH and AUTO_HEIGHT let the ad fill
        // the width and choose its own height.
        NativeExpressAD nativeExpressAD = new NativeExpressAD(context, new ADSize(
                ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT), "YOUR_GDT_APP_ID", "YOUR_GDT_NATIVE_POS_ID", new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onNoAD(AdError adError) {
                Log.e(TAG, "tencent NoAD : code " + adError.getErrorCode() + " message = " + adError.getErrorMsg());
            }

            @Override
            public void onADLoaded(List<NativeExpressADView> list) {
                Log.e(TAG, "tencent onADLoaded = " + list.size());
                // With at least one ad, the first is shown: the layout is made visible and
                // emptied, then the view is rendered and added. Any further ads in the list are
                // not used.
                if (list != null && list.size() > 0) {
                    adLayout.setVisibility(View.VISIBLE);
                    NativeExpressADView expressADView = list.get(0);
                    adLayout.removeAllViews();
                    expressADView.render();
                    adLayout.addView(expressADView);
                }
            }

            @Override
            public void onRenderFail(NativeExpressADView nativeExpressADView) {
                Log.e(TAG, "tencent onRenderFail");
            }

            @Override
            public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
                Log.e(TAG, "tencent onRenderSuccess");
            }

            @Override
            public void onADExposure(NativeExpressADView nativeExpressADView) {
                Log.e(TAG, "tencent onADExposure");
            }

            @Override
            public void onADClicked(NativeExpressADView nativeExpressADView) {
                Log.e(TAG, "tencent onADClicked");
            }

            @Override
            public void onADClosed(NativeExpressADView nativeExpressADView) {
                Log.e(TAG, "tencent onADClosed");
            }

            @Override
            public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
                Log.e(TAG, "tencent onADLeftApplication");
            }

            @Override
            public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {
                Log.e(TAG, "tencent onADOpenOverlay");
            }

            @Override
            public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {
                Log.e(TAG, "tencent onADCloseOverlay");
            }
        });
        VideoOption option = new VideoOption.Builder()
                .setAutoPlayPolicy(1)
                .setAutoPlayMuted(true) // 自动播放时为静音
                .build();

        nativeExpressAD.setVideoOption(option);
        // Requests one ad; results arrive through the listener above.
        nativeExpressAD.loadAD(1);
    }


    private TTNativeExpressAd mExpressTTAd;
    private boolean mExpressHasShowDownloadActive = false;

    /**
     * 释放
     */
    public void destroy() {
        // Destroys the last Pangolin feed ad and clears the field, so a second call does nothing.
        if (mExpressTTAd != null) {
            mExpressTTAd.destroy();
            mExpressTTAd = null;
        }
    }

    /**
     * Chooses the feed network through the switch; the value 1 selects the Tencent path.
     */
    public void showInfoAd(FrameLayout adLayout, int width, int height, Activity activity) {
        switch (1) {
            case 1:
                showTencentInfoFlow(adLayout);
                break;
            case 2:
                int showTable = Tool.getShareValue("Info");
                if (showTable == 1 || showTable == 0) {
                    Tool.setShareValue("Info", 2);
                    if (Constants.AD_JRTT_OFF)
                        showPangolinInfoFlow(adLayout, activity, width, height);
                } else {
                    Tool.setShareValue("Info", 1);
                    showTencentInfoFlow(adLayout);
                }
                break;
            default:
        }
    }

}
