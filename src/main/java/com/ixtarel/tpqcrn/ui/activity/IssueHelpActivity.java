/*
 * Feedback form screen: a toolbar restyled white on a colored background, a suggestion box with a
 * live character count, a contact box and a commit button. The widgets come from
 * IssueHelpActivity_ViewBinding, and both button clicks go to onViewClicked.
 */
package com.ixtarel.tpqcrn.ui.activity;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixtarel.tpqcrn.R;
import com.ixtarel.tpqcrn.ad.application.BaseActivity;

public class IssueHelpActivity extends BaseActivity {

    @BindView(R.id.toolbar_onBack)
    ImageView mOnBack;
    @BindView(R.id.toolbar_title)
    TextView mTitle;
    @BindView(R.id.et_input_suggestion)
    EditText mEtInputSuggestion;
    @BindView(R.id.tv_count)
    TextView mTvCount;
    @BindView(R.id.et_input_contact)
    EditText mEtInputContact;
    @BindView(R.id.rl_tool_layout)
    RelativeLayout mToolLayout;


    @Override
    protected int getContentId() {
        return R.layout.activity_issue_help;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mOnBack.setImageResource(R.drawable.icon_back_white);
        mTitle.setText("问题反馈");
        mTitle.setTextColor(Color.WHITE);
        mToolLayout.setBackgroundResource(R.color.menu_navi_check);
    }

    @Override
    protected void initClick() {
        super.initClick();
        // 显示字数，超过150个字符时提示
        mEtInputSuggestion.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Length counts UTF-16 chars, so one emoji can add two. Up to 150 the counter
                // reads, for example, 42/150. Past 150 the counter keeps its last text, which is
                // 150/150 when typing one char at a time, and a toast appears on every further
                // change.
                int input = s.toString().length();
                if (input <= 150) {
                    mTvCount.setText(input + "/" + 150);
                } else {
                    Toast.makeText(IssueHelpActivity.this, "150字以内", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick({R.id.toolbar_onBack, R.id.btn_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_onBack:
                finish();
                break;
            case R.id.btn_commit:
                // Only the suggestion is required; the contact field is not checked.
                if (TextUtils.isEmpty(mEtInputSuggestion.getText().toString())) {
                    Toast.makeText(this, "请输入您的意见或建议", Toast.LENGTH_SHORT).show();
                } else {
                    // 提交成功
                    Toast.makeText(this, "提交成功", Toast.LENGTH_SHORT).show();
                    // Clearing fires onTextChanged with length 0, which resets the counter to
                    // 0/150.
                    mEtInputSuggestion.getText().clear();
                    mEtInputContact.getText().clear();
                }
                break;
            default:
                break;
        }
    }
}
