/*
 * Reuses CommonDialog but hides the cancel button, so onSure is the only callback a button can
 * trigger.
 */
package com.ixtarel.tpqcrn.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.ixtarel.tpqcrn.R;

/**
 * 提示弹窗：消息和一个确定
 */
public class HintDialog extends CommonDialog {

    public HintDialog(Context context, Activity activity, String message, OnClickListener listener) {
        super(context, activity, message, listener);
        findViewById(R.id.btn_cancel).setVisibility(View.GONE);
    }
}
