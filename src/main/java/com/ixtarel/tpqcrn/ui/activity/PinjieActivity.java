/*
 * Lists the MP4 files in the app's saving directory in a three-column grid and joins the video
 * passed in the "path" extra with the one the user picks into a new MP4. The scan runs on a worker
 * thread, and the results reach the shared mVideoList on the UI thread. The adapter's click
 * callback stores the chosen index in position and keeps exactly one entry checked. The toolbar's
 * "start" button asks for confirmation, then calls VideoClip.appendMp4List with the passed file
 * first and the selected file second. A hint dialog reports success, which closes the screen on
 * confirm, or failure.
 */
package com.ixtarel.tpqcrn.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ixtarel.tpqcrn.R;
import com.ixtarel.tpqcrn.ad.application.BaseActivity;
import com.ixtarel.tpqcrn.dialog.CommonDialog;
import com.ixtarel.tpqcrn.dialog.HintDialog;
import com.ixtarel.tpqcrn.entity.Video;
import com.ixtarel.tpqcrn.ui.adapter.PinjieVideoAdapter;
import com.ixtarel.tpqcrn.util.Utils;
import com.ixtarel.tpqcrn.util.VideoClip;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PinjieActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.recycler_ShootVideo)
    RecyclerView recyclerView;

    /**
     * Source video from the launching intent's "path" extra; it is always the first clip in the
     * joined output.
     */
    private String mDesPath;

    private PinjieVideoAdapter mPinjieVideoAdapter;

    /**
     * The adapter holds this same list, so adding to it and calling notifyDataSetChanged refreshes
     * the grid; it is only modified on the UI thread.
     */
    private List<Video> mVideoList = new ArrayList<>();

    @BindView(R.id.toolbar_onBack)
    ImageView mIvOnBack;
    @BindView(R.id.toolbar_title)
    TextView mtvBarTitle;
    @BindView(R.id.skip)
    TextView skip;

    @BindView(R.id.rl_tool_layout)
    RelativeLayout rlToolLayout;

    @Override
    protected int getContentId() {
        return R.layout.activity_pinjie;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        mDesPath = getIntent().getStringExtra("path");
    }

    @Override
    protected void initClick() {
        super.initClick();
        rlToolLayout.setBackgroundResource(R.color.menu_navi_check);
        mIvOnBack.setImageResource(R.drawable.icon_back_white);
        mIvOnBack.setOnClickListener(this);
        mtvBarTitle.setText("请选择要拼接的视频");
        mtvBarTitle.setTextColor(Color.WHITE);
        skip.setVisibility(View.VISIBLE);
        skip.setText("开始拼接");
        skip.setTextColor(Color.WHITE);
        // The join only runs after the user confirms in the dialog, so a stray tap on the button
        // changes nothing.
        skip.setOnClickListener(v -> {
            new CommonDialog(PinjieActivity.this, PinjieActivity.this, "是否拼接选中的视频", new CommonDialog.OnClickListener() {
                @Override
                public void onSure() {
                    // A millisecond timestamp keeps names unique; for example, a time of 123456
                    // gives <external storage>/Screenshots/123456_PingJie.mp4.
                    String outPath = Environment.getExternalStorageDirectory().getAbsolutePath()+ "/Screenshots/" +  System
                            .currentTimeMillis() + "_PingJie.mp4";
                    List<String> videoList = new ArrayList<>();
                    videoList.add(mDesPath);
                    // With no MP4 found, the list holds only mDesPath. The size check below then
                    // fails, and the failure dialog appears without appendMp4List being called.
                    if (!mVideoList.isEmpty()) {
                        // position is the activity field. It defaults to 0, matching the first
                        // entry that getFilesAllName pre-checks.
                        videoList.add(mVideoList.get(position).getFile().getAbsolutePath());
                    }
                    // The && short-circuits, so appendMp4List runs only when there are two inputs;
                    // a false return from it takes the failure branch.
                    if(videoList.size() > 1 && (VideoClip.appendMp4List(videoList, outPath))){
                        new HintDialog(PinjieActivity.this,PinjieActivity.this,"视频拼接成功，请到剪辑作品库查看！",new HintDialog.OnClickListener() {
                            @Override
                            public void onSure() {
                             finish();
                            }

                            @Override
                            public void onCancel() {

                            }
                        }).show();
                    }else{
                        new HintDialog(PinjieActivity.this, PinjieActivity.this, "视频拼接失败,请选择参数相同的视频进行剪切！", new HintDialog.OnClickListener() {
                            @Override
                            public void onCancel() {

                            }

                            @Override
                            public void onSure() {

                            }
                        }).show();
                    }

                }

                @Override
                public void onCancel() {

                }
            }).show();
        });

    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // Three columns per row.
        GridLayoutManager manager = new GridLayoutManager(PinjieActivity.this, 3);
        recyclerView.setLayoutManager(manager);

        mPinjieVideoAdapter = new PinjieVideoAdapter(PinjieActivity.this, mVideoList);
        recyclerView.setAdapter(mPinjieVideoAdapter);
        // Single selection: it records the tapped index for the join, clears every other check
        // flag, and redraws the whole grid.
        mPinjieVideoAdapter.setOnLockListener(position -> {
            this.position = position;
            for (int x = 0; x < mVideoList.size(); x++) {
                Video videoBean = mVideoList.get(x);
                if (x == position) {
                    videoBean.setCheck(true);
                } else {
                    videoBean.setCheck(false);
                }
            }
            mPinjieVideoAdapter.notifyDataSetChanged();
        });
        // The scan starts only after the adapter exists, because its UI-thread callback calls
        // notifyDataSetChanged on mPinjieVideoAdapter.
        loadFile();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_onBack:
                finish();
                break;
            default:
        }
    }

    /**
     * Index into mVideoList of the clip to append; it is written by the adapter callback and read
     * when the join is confirmed.
     */
    public int position;

    /**
     * Runs on the worker thread from loadFile and scans only the top level of path. When listFiles
     * returns null (not a directory or unreadable), the method returns and the grid stays empty.
     * Files are kept by a ".mp4" substring match on the full path, not by an extension check.
     */
    public void getFilesAllName(String path) {
        File file = new File(path);
        File[] files = file.listFiles();
        if (files == null) {
            return;
        }
        List<Video> list = new ArrayList<>();
        for (int i = 0; i < files.length; i++) {
            File file1 = files[i];
            if (!file1.getAbsolutePath().contains(".mp4")) {
                continue;
            }
            Video videoBean = new Video();
            videoBean.setFile(file1);
            // Only the first kept file starts checked, which matches the default position of 0.
            if (list.isEmpty()) {
                videoBean.setCheck(true);
            } else {
                videoBean.setCheck(false);
            }
            list.add(videoBean);
        }

        // The list is built off-thread, then added and redrawn in one UI-thread step, so the
        // adapter never sees a half-filled list.
        runOnUiThread(() -> {
            mVideoList.addAll(list);
            mPinjieVideoAdapter.notifyDataSetChanged();
        });
    }

    private void loadFile() {
        new Thread(() -> getFilesAllName(Utils.getSavingDir().getAbsolutePath())).start();
    }
}
