/*
 * Trims one video chosen elsewhere. The path arrives as the "file" extra, and the user types start
 * and end seconds. clip() checks these against the file's duration, then VideoClip writes the kept
 * part into Utils.getClipDir(). A successful trim posts a NotifyEvent so lists reload, and every
 * trim attempt that passes validation ends with a HintDialog showing the outcome. The toolbar's
 * skip button instead hands the same path to PinjieActivity.
 */
package com.ixtarel.tpqcrn.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.ixtarel.tpqcrn.dialog.HintDialog;
import com.ixtarel.tpqcrn.event.NotifyEvent;
import com.ixtarel.tpqcrn.util.Utils;
import com.ixtarel.tpqcrn.util.VideoClip;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.IOException;

/**
 * 视频剪辑：保留开始到结束秒之间的部分，存入剪辑作品库；拼接转到 PinjieActivity
 */
public class EditVideoActivity extends BaseActivity {

    @BindView(R.id.rl_tool_layout)
    RelativeLayout mToolLayout;
    @BindView(R.id.toolbar_onBack)
    ImageView mOnBack;
    @BindView(R.id.toolbar_title)
    TextView mTitle;
    @BindView(R.id.skip)
    TextView mSkip;
    @BindView(R.id.tv_file)
    TextView mTvFile;
    @BindView(R.id.et_start)
    EditText mEtStart;
    @BindView(R.id.et_end)
    EditText mEtEnd;

    /**
     * Absolute path of the source video. It is set in initData, which BaseActivity runs before
     * initWidget reads the path.
     */
    private String mFile;

    @Override
    protected int getContentId() {
        return R.layout.activity_edit_video;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mFile = getIntent().getStringExtra("file");
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mToolLayout.setBackgroundResource(R.color.menu_navi_check);
        mOnBack.setImageResource(R.drawable.icon_back_white);
        mTitle.setText("视频剪辑");
        mTitle.setTextColor(Color.WHITE);
        mSkip.setVisibility(View.VISIBLE);
        mSkip.setText("拼接");
        mSkip.setTextColor(Color.WHITE);
        // If the "file" extra is missing, mFile stays null and new File(null) throws, so every
        // caller must pass that extra.
        mTvFile.setText(new File(mFile).getName());
    }

    @OnClick({R.id.toolbar_onBack, R.id.skip, R.id.btn_clip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_onBack:
                finish();
                break;
            case R.id.skip:
                Intent intent = new Intent(this, PinjieActivity.class);
                intent.putExtra("path", mFile);
                startActivity(intent);
                break;
            case R.id.btn_clip:
                clip();
                break;
            default:
                break;
        }
    }

    private void clip() {
        String start = mEtStart.getText().toString();
        String end = mEtEnd.getText().toString();
        // Empty fields stop here. Text that is not a number is caught below, together with a
        // failed duration read.
        if (TextUtils.isEmpty(start) || TextUtils.isEmpty(end)) {
            Toast.makeText(this, "请输入开始和结束时间", Toast.LENGTH_SHORT).show();
            return;
        }
        double startSecond;
        double endSecond;
        double duration;
        try {
            startSecond = Double.parseDouble(start);
            endSecond = Double.parseDouble(end);
            // An unreadable file raises IOException here and gets the same toast as a malformed
            // number.
            duration = VideoClip.getDuration(mFile);
        } catch (NumberFormatException | IOException e) {
            Toast.makeText(this, "时间不正确", Toast.LENGTH_SHORT).show();
            return;
        }
        // The end may go past the video's length, because VideoClip.clip then keeps every
        // remaining sample. With a 10 s video, 2 to 15 passes, while 10 to 12 or 5 to 5 is
        // refused.
        if (startSecond < 0 || endSecond <= startSecond || startSecond >= duration) {
            Toast.makeText(this, "时间不正确", Toast.LENGTH_SHORT).show();
            return;
        }
        // Each name starts with the current milliseconds and ends in "_Clip.mp4", so two trims
        // collide only if made in the same millisecond.
        String out = new File(Utils.getClipDir(), System.currentTimeMillis() + "_Clip.mp4").getAbsolutePath();
        boolean success = VideoClip.clip(mFile, out, startSecond, endSecond);
        // Only a successful trim posts NotifyEvent. The dialog below shows either way, and both of
        // its callbacks do nothing.
        if (success) {
            EventBus.getDefault().post(new NotifyEvent());
        }
        new HintDialog(this, this, success ? "视频剪辑成功，请到剪辑作品库查看！" : "视频剪辑失败！", new HintDialog.OnClickListener() {
            @Override
            public void onSure() {
            }

            @Override
            public void onCancel() {
            }
        }).show();
    }
}
