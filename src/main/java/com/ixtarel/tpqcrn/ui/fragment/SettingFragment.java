/*
 * Turns four rows of the settings layout into links. Two rows open ClipActivity and
 * IssueHelpActivity. The other two open WebActivity with the same title and flg extras that
 * UserPolicyDialog sends: 1 for privacy, 2 for the agreement.
 */
package com.ixtarel.tpqcrn.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.ixtarel.tpqcrn.R;
import com.ixtarel.tpqcrn.ad.application.BaseFragment;
import com.ixtarel.tpqcrn.ui.activity.ClipActivity;
import com.ixtarel.tpqcrn.ui.activity.IssueHelpActivity;
import com.ixtarel.tpqcrn.ui.activity.WebActivity;

/**
 * 设置页
 */
public class SettingFragment extends BaseFragment {

    @Override
    protected int getContentId() {
        return R.layout.fragment_setting;
    }

    @Override
    protected void initClick() {
        super.initClick();
        open(R.id.tv_clip, new Intent(getContext(), ClipActivity.class));
        open(R.id.tv_issue, new Intent(getContext(), IssueHelpActivity.class));
        open(R.id.tv_privacy, new Intent(getContext(), WebActivity.class).putExtra("title", "隐私政策").putExtra("flg", 1));
        open(R.id.tv_agreement, new Intent(getContext(), WebActivity.class).putExtra("title", "用户协议").putExtra("flg", 2));
    }

    /**
     * Each Intent is built once in initClick and then started again on every tap of its row.
     */
    private void open(int id, Intent intent) {
        View row = getViewById(id);
        row.setOnClickListener(v -> startActivity(intent));
    }
}
