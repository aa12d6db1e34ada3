/*
 * Lists the video files found under the clip directory in a RecyclerView, with ad rows mixed in,
 * and lets the user play or delete them. loadFile walks the directory tree on a new thread,
 * collecting Video entries through the recursive checkFile, and posts the finished list to
 * mHandler as message 1. On the main thread the handler swaps that list into videoList and calls
 * initListView, which inserts AdType rows and attaches a fresh adapter. A NotifyEvent from the
 * EventBus repeats the scan, so the registration in initData must be matched by the unregister in
 * onDestroy.
 */
package com.ixtarel.tpqcrn.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtarel.tpqcrn.R;
import com.ixtarel.tpqcrn.ad.application.BaseActivity;
import com.ixtarel.tpqcrn.ad.entity.AdType;
import com.ixtarel.tpqcrn.ad.helper.BannerHelper;
import com.ixtarel.tpqcrn.dialog.CommonDialog;
import com.ixtarel.tpqcrn.entity.Video;
import com.ixtarel.tpqcrn.event.NotifyEvent;
import com.ixtarel.tpqcrn.ui.adapter.VideoClipAdapter;
import com.ixtarel.tpqcrn.util.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 作品管理
 */
public class ClipActivity extends BaseActivity {

    /**
     * With ITEMS_PER_AD at 5, ads land at indices 1, 6, 11 and so on. Each step of 5 counts the ad
     * itself, so four videos sit between two ads.
     */
    public static int FIRST_AD_POSITION = 1;//首个广告的位置（0-起始）
    public static int ITEMS_PER_AD = 5;//每N个Item插入一个广告

    /**
     * checkFile compares suffixes with String.equals, so matching is case-sensitive. The check
     * reads indexes 0 to 12, so the array needs at least 13 entries.
     */
    private String[] video = {".mp4", ".mp4", ".mp4", ".mp4", "mp4", ".mp4", ".mp4", ".mp4", ".mp4", ".mp4", ".mp4", ".mp4", ".mp4"};
    /**
     * Holds both Video and AdType rows. The scan thread fills a list of its own, which replaces
     * these rows on the main thread when message 1 arrives.
     */
    private List<Object> videoList = new ArrayList<>();

    /**
     * Recreated on every initListView call, so each rescan attaches a new adapter over the same
     * videoList.
     */
    private VideoClipAdapter mVideoClipAdapter;

    @BindView(R.id.recycler)
    RecyclerView recycler;

    @BindView(R.id.bannerLayout)
    FrameLayout bannerLayout;

    @Override
    protected int getContentId() {
        return R.layout.activity_clip;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills recycler and bannerLayout through ClipActivity_ViewBinding, searching this
        // activity's decor view.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Paired with unregisterEventBus in onDestroy; while registered, each NotifyEvent reruns
        // loadFile.
        registerEventBus();
        loadFile();
        //banner
        BannerHelper.create(this).loadBanner(bannerLayout, this);
    }

    /**
     * 加载文件
     */
    private void loadFile() {
        // The scan runs off the main thread and only writes to its local list; the result reaches
        // videoList only through mHandler.
        new Thread(() -> {
            List<Object> list = new ArrayList<>();
            File[] files = Utils.getClipDir().listFiles();
            // listFiles returns null when the clip directory is absent, not a directory or
            // unreadable; then no message is sent and the current rows stay as they are.
            if (files != null) {
                for (int i = 0; i < files.length; i++) {
                    checkFile(files[i], list);
                }
                if (mHandler != null)
                    mHandler.obtainMessage(1, list).sendToTarget();
            }
        }).start();
    }

    /**
     * 读取文件列表
     */
    private void checkFile(File targetFile, List<Object> list) {
        // listFiles returns null for a plain file, which ends the recursion. Directories are
        // walked depth-first, and every match is appended to the same list in listing order.
        File files[] = targetFile.listFiles();
        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                checkFile(files[i], list);
            }
        } else {
            if (targetFile.isFile()) {
                //判断格式
                int index = targetFile.getName().lastIndexOf(".");
                if (index > -1 && index < targetFile.getName().length()) {
                    String suffix = targetFile.getName().substring(index, targetFile.getName().length());
                    if (suffix.equals(video[0]) || suffix.equals(video[1]) || suffix.equals(video[2]) ||
                            suffix.equals(video[3]) || suffix.equals(video[4]) || suffix.equals(video[5]) || suffix.equals(video[6])
                            || suffix.equals(video[7]) || suffix.equals(video[8]) || suffix.equals(video[9]) || suffix.equals(video[10])
                            || suffix.equals(video[11]) || suffix.equals(video[12])) {
                        // Each match becomes an unchecked Video holding the file.
                        Video vFile = new Video();
                        vFile.setCheck(false);
                        vFile.setFile(targetFile);

                        list.add(vFile);
                    }
                }
            }
        }

    }

    //初始化ListView
    private void initListView() {
        // adType picks the insertion scheme; with the value 2 the switch runs case 2.
        int adType = 2;
        switch (adType) {
            case 1://插入类型1广告
                for (int i = 0; i < videoList.size(); i++) {
                    if (i < 3) {
                        int forInt = FIRST_AD_POSITION + ITEMS_PER_AD * i;
                        if (forInt < videoList.size()) {
                            AdType adTypeInsert = new AdType();
                            adTypeInsert.setType(1);
                            videoList.add(forInt, adTypeInsert);
                        }
                    }
                }
                break;
            case 2://插入类型2广告
                // Only i from 0 to 2 inserts, so at most three ads are added; the loop bound grows
                // with each insert, but the i < 3 check caps it. With 12 videos, ads go in at 1, 6
                // and 11, giving 15 rows. With 2 videos, one ad goes in at 1, and 6 is past the
                // end. With 1 video, no ad is added, because 1 is not less than 1.
                for (int i = 0; i < videoList.size(); i++) {
                    if (i < 3) {
                        int forInt = FIRST_AD_POSITION + ITEMS_PER_AD * i;
                        if (forInt < videoList.size()) {
                            AdType adTypeInsert = new AdType();
                            adTypeInsert.setType(2);
                            videoList.add(forInt, adTypeInsert);
                        }
                    }
                }
                break;
            case 3://两种广告交替插入
                // Up to six ads are added, with types alternating through adFlg. adFlg is a field,
                // so the next scan starts with whatever type followed the last ad placed.
                for (int i = 0; i < videoList.size(); i++) {
                    if (i < 6) {
                        int forInt = FIRST_AD_POSITION + ITEMS_PER_AD * i;
                        if (forInt < videoList.size()) {
                            AdType adTypeInsert = new AdType();
                            adTypeInsert.setType(adFlg);
                            if (adFlg == 1) {
                                adFlg = 2;
                            } else {
                                adFlg = 1;
                            }
                            videoList.add(forInt, adTypeInsert);
                        }
                    }
                }
                break;
        }

        // The adapter is built over videoList, and the delete path below relies on that: it
        // removes from videoList and then calls notifyDataSetChanged.
        mVideoClipAdapter = new VideoClipAdapter(this, videoList);//适配器

        recycler.setLayoutManager(new LinearLayoutManager(this));//显示布局
        recycler.setAdapter(mVideoClipAdapter);

        mVideoClipAdapter.notifyDataSetChanged();

        mVideoClipAdapter.setListener(new VideoClipAdapter.OnClickListener() {
            @Override
            public void onShow(int position) {
                // position indexes videoList, ad rows included, so the cast requires a Video row
                // at that index.
                Video v = (Video) videoList.get(position);
                if (v != null) {
                    File file = v.getFile();
                    // A file removed from disk since the scan is ignored rather than opened.
                    if (file != null && file.exists())
                        viewResult(v.getFile());
                }
            }

            @Override
            public void onEdit(int position) {
                // Same action as onShow: editing opens the file in an external viewer.
                Video v = (Video) videoList.get(position);
                if (v != null) {
                    File file = v.getFile();
                    if (file != null && file.exists())
                        viewResult(v.getFile());
                }
            }

            @Override
            public void onDelete(int position) {
                //dialog
                new CommonDialog(ClipActivity.this, ClipActivity.this, "是否删除本次编辑作品？", new CommonDialog.OnClickListener() {

                    @Override
                    public void onSure() {
                        // position is the one captured when the dialog opened. The file is deleted
                        // from disk before its row is removed. Later rows, ads included, move up
                        // by one index, and ad placement is not redone.
                        Video v = (Video) videoList.get(position);
                        if (v != null) {

                            File targetFile = v.getFile();
                            if (targetFile.exists()) {
                                targetFile.delete();
                            }
                            videoList.remove(position);
                            mVideoClipAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                }).show();
            }
        });
    }

    /**
     * Created with the no-argument constructor during activity construction, so it binds to the
     * main looper, and handleMessage runs there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // Replaces all rows, ads included, with the fresh scan. initListView then inserts
                // new ads, so ads do not pile up across rescans.
                videoList.clear();
                videoList.addAll((List<Object>) msg.obj);
                initListView();
            }
        }
    };

    /**
     * Type for the next ad in the alternating scheme. It flips between 1 and 2 after each insert
     * and keeps its value between scans.
     */
    private int adFlg = 1;

    private void registerEventBus() {
        EventBus.getDefault().register(this);
    }

    private void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterEventBus();
    }

    /**
     * Runs on the main thread. The old rows stay until the rescan's message replaces them, and
     * initListView inserts ads again and attaches a new adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void notify(NotifyEvent event) {
        loadFile();
    }

    /**
     * 打开文件
     */
    private void viewResult(File file) {
        // Opens the video in an external app. A missing viewer is caught, and a toast says so.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//版本大于等于7.0
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
            intent.setDataAndType(uri, "video/avc");
        } else {
            intent.setDataAndType(Uri.fromFile(file), "video/avc");
        }

        // NEW_TASK lets the viewer start in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(this, "没有可以播放视频的应用", Toast.LENGTH_SHORT).show();
        }
    }
}
