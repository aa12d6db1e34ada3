/*
 * Shows a message with sure and cancel buttons from dialog_common. Either button first dismisses
 * the dialog and then calls the matching listener method, so the listener must not be null.
 */
package com.ixtarel.tpqcrn.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.ixtarel.tpqcrn.R;

/**
 * 询问弹窗：消息，确定和取消
 */
public class CommonDialog extends Dialog {

    public CommonDialog(Context context, Activity activity, String message, OnClickListener listener) {
        super(context);
        setOwnerActivity(activity);
        setContentView(R.layout.dialog_common);
        ((TextView) findViewById(R.id.tv_message)).setText(message);
        findViewById(R.id.btn_sure).setOnClickListener(v -> {
            dismiss();
            listener.onSure();
        });
        findViewById(R.id.btn_cancel).setOnClickListener(v -> {
            dismiss();
            listener.onCancel();
        });
    }

    /**
     * Subclasses keep this callback and the button ids, and change the button text or the actions
     * around them.
     */
    public interface OnClickListener {
        void onSure();

        void onCancel();
    }
}
