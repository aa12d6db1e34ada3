/*
 * Builds the first-launch consent dialog on top of CommonDialog by wrapping the caller's listener.
 * Agreeing stores Constants.IS_FIRST_START as true, and refusing finishes the activity. Either
 * choice then forwards to the listener if one was given. The message is the user_policy string,
 * with its two bracketed titles turned into links that open WebActivity.
 */
package com.ixtarel.tpqcrn.dialog;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ixtarel.tpqcrn.R;
import com.ixtarel.tpqcrn.ad.util.Constants;
import com.ixtarel.tpqcrn.ad.util.SharedPreUtils;
import com.ixtarel.tpqcrn.ui.activity.WebActivity;

/**
 * 首次启动的隐私政策与用户协议弹窗。同意后不再弹出，不同意则退出应用。listener 可为空
 */
public class UserPolicyDialog extends CommonDialog {

    public UserPolicyDialog(Activity activity, OnClickListener listener) {
        // An empty message goes to the superclass and is replaced below, because the linked text
        // must be a SpannableString.
        super(activity, activity, "", new OnClickListener() {
            @Override
            public void onSure() {
                SharedPreUtils.getInstance().putBoolean(Constants.IS_FIRST_START, true);
                if (listener != null) {
                    listener.onSure();
                }
            }

            @Override
            public void onCancel() {
                activity.finish();
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
        String text = activity.getString(R.string.user_policy);
        SpannableString content = new SpannableString(text);
        link(content, text, "《隐私政策》", activity, 1);
        link(content, text, "《用户协议》", activity, 2);
        TextView message = findViewById(R.id.tv_message);
        message.setText(content);
        // LinkMovementMethod makes the ClickableSpans respond to taps. Without it the text shows,
        // but tapping a link does nothing.
        message.setMovementMethod(LinkMovementMethod.getInstance());
        ((Button) findViewById(R.id.btn_sure)).setText("同意");
        ((Button) findViewById(R.id.btn_cancel)).setText("不同意");
    }

    private static void link(SpannableString content, String text, String title, Activity activity, int flg) {
        // The title must occur in the text. If it does not, indexOf returns -1 and the span range
        // is invalid.
        int start = text.indexOf(title);
        content.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(activity, WebActivity.class);
                // Drops the enclosing brackets, so "《隐私政策》" sends the title "隐私政策", the same title
                // that SettingFragment sends with flg 1.
                intent.putExtra("title", title.substring(1, title.length() - 1));
                intent.putExtra("flg", flg);
                activity.startActivity(intent);
            }
        }, start, start + title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
