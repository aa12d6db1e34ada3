/*
 * Stand-in for the Tencent ad SDK (com.qq.e), which is not served: only the members this app
 * calls. No ad service is reached: a load answers at once with one plain view marked "AD".
 */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * One feed ad: the placeholder view marked "AD".
 */
public class NativeExpressADView extends FrameLayout {
    private final NativeExpressAD.NativeExpressADListener listener;

    NativeExpressADView(Context context, ADSize size, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.listener = listener;
        TextView ad = new TextView(context);
        ad.setText("AD");
        ad.setGravity(Gravity.CENTER);
        ad.setTextColor(Color.WHITE);
        ad.setBackgroundColor(Color.DKGRAY);
        addView(ad, new LayoutParams(size.width, size.height == ADSize.AUTO_HEIGHT ? LayoutParams.WRAP_CONTENT : size.height));
    }

    public void render() {
        listener.onRenderSuccess(this);
    }
}
