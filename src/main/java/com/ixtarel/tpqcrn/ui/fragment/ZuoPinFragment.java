/*
 * Lists the video recordings found under the directory from Utils.getSavingDir, with ad
 * placeholders mixed in, and lets the user play, edit or delete each one. A background thread
 * walks the directory tree and collects Video entries into its own list, then hands that list to
 * mHandler. The handler replaces the contents of videoList and rebuilds the RecyclerView adapter.
 * videoList is the shared state: it holds both Video and AdType objects, and adapter positions
 * index straight into it. A NotifyEvent from EventBus starts a fresh scan; the fragment registers
 * in initData and unregisters in onDestroy.
 */
package com.ixtarel.tpqcrn.ui.fragment;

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
import android.widget.Toast;

import butterknife.BindView;

import com.ixtarel.tpqcrn.R;
import com.ixtarel.tpqcrn.ad.application.BaseFragment;
import com.ixtarel.tpqcrn.ad.entity.AdType;
import com.ixtarel.tpqcrn.dialog.CommonDialog;
import com.ixtarel.tpqcrn.entity.Video;
import com.ixtarel.tpqcrn.event.NotifyEvent;
import com.ixtarel.tpqcrn.ui.activity.EditVideoActivity;
import com.ixtarel.tpqcrn.ui.adapter.VideoManageAdapter;
import com.ixtarel.tpqcrn.util.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ZuoPinFragment extends BaseFragment {

    @BindView(R.id.recycler)
    RecyclerView recycler;
    /**
     * Each entry is compared case-sensitively with the part of a file name from its last dot
     * onward.
     */
    private String[] video = new String[]{".mp4", ".mp4", ".mp4", ".mp4", "mp4", ".mp4", ".mp4", ".mp4", ".mp4", ".mp4", ".mp4", ".mp4", ".mp4"};

    /**
     * Mixed list of Video and AdType items; the handler and the delete confirmation change it,
     * while the scanning thread fills a separate list.
     */
    private List<Object> videoList = new ArrayList<>();
    private VideoManageAdapter mVideoManageAdapter;
    /**
     * Index of the first ad and the spacing used by initListView; because each insert shifts later
     * items, ads land after the first video and then after every three videos.
     */
    public static int FIRST_AD_POSITION = 1;
    public static int ITEMS_PER_AD = 4;
    private int adFlg=1;

    @Override
    protected int getContentId() {
        return R.layout.fragment_zuo_pin;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        registerEventBus();
        loadFile();
    }

    /**
     * Scans into a list of its own off the main thread, then posts it with message 1 so the list
     * is swapped in and built on the thread that created mHandler.
     */
    private void loadFile() {
        new Thread(() -> {
            List<Object> list = new ArrayList<>();
            File sdRoot = Utils.getSavingDir();
            // If the root cannot be listed, nothing is posted and the list already on screen stays
            // as it is.
            File[] files = sdRoot.listFiles();
            if (files != null) {
                for (int i = 0; i < files.length; i++) {
                    checkFile(files[i], list);
                }
                if (mHandler != null) {
                    mHandler.obtainMessage(1, list).sendToTarget();
                }
            }
        }).start();
    }

    /**
     * Recurses depth-first: any path whose listFiles returns an array is treated as a directory
     * and descended, and anything else is a candidate file. For "clip.mp4", lastIndexOf gives 4
     * and the suffix is ".mp4", which matches; ".MP4" does not match, and names without a dot are
     * skipped.
     */
    private void checkFile(File targetFile, List<Object> list) {
        File[] files = targetFile.listFiles();
        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                checkFile(files[i], list);
            }
        } else {
            if (targetFile.isFile()) {
                int index = targetFile.getName().lastIndexOf(".");
                if (index > -1 && index < targetFile.getName().length()) {
                    String suffix = targetFile.getName().substring(index, targetFile.getName().length());
                    if (suffix.equals(video[0]) || suffix.equals(video[1]) || suffix.equals(video[2])
                            || suffix.equals(video[3]) || suffix.equals(video[4])
                            || suffix.equals(video[5])|| suffix.equals(video[6])|| suffix.equals(video[7])
                            || suffix.equals(video[8])|| suffix.equals(video[9])|| suffix.equals(video[10])
                            || suffix.equals(video[11])|| suffix.equals(video[12])) {
                        // Each match starts unchecked and is appended in listing order, which
                        // listFiles does not guarantee to be sorted.
                        Video video = new Video();
                        video.setCheck(false);
                        video.setFile(targetFile);
                        list.add(video);
                    }
                }
            }
        }
    }


    /**
     * Inserts ad placeholders into videoList, then builds a new adapter and attaches it, so each
     * rescan replaces the adapter rather than updating it.
     */
    private void initListView() {
        switch (2) {
            case 1:
                for (int i = 0; i < videoList.size(); i++) {
                    if (i < 3) {
                        int nextAdPos = FIRST_AD_POSITION + (ITEMS_PER_AD * i);
                        if (nextAdPos < videoList.size()) {
                            AdType adType = new AdType();
                            adType.setType(1);
                            videoList.add(nextAdPos, adType);
                        }
                    }
                }
                break;
            // Trace for ten videos: i=0 inserts at 1 (size 11), i=1 inserts at 5 (size 12) and i=2
            // inserts at 9 (size 13). That gives v0, ad, v1-v3, ad, v4-v6, ad, v7-v9, and the i <
            // 3 test caps this at three ads. With two videos only the first ad fits, and an empty
            // list gets none.
            case 2:
                for (int i = 0; i < videoList.size(); i++) {
                    if (i < 3) {
                        int nextAdPos = FIRST_AD_POSITION + (ITEMS_PER_AD * i);
                        if (nextAdPos < videoList.size()) {
                            AdType adType = new AdType();
                            adType.setType(2);
                            videoList.add(nextAdPos, adType);
                        }
                    }
                }
                break;
            case 3:
                for (int i = 0; i < videoList.size(); i++) {
                    if (i < 6) {
                        int nextAdPos = FIRST_AD_POSITION + (ITEMS_PER_AD * i);
                        if (nextAdPos < videoList.size()) {
                            AdType adType = new AdType();
                            adType.setType(adFlg);
                            if (adFlg == 1) {
                                adFlg = 2;
                            } else {
                                adFlg = 1;
                            }
                            videoList.add(nextAdPos, adType);
                        }
                    }
                }
                break;
        }

        mVideoManageAdapter = new VideoManageAdapter(getContext(), videoList);

        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler.setAdapter(mVideoManageAdapter);
        mVideoManageAdapter.notifyDataSetChanged();
        // Positions the adapter reports to this listener are used directly as indexes into
        // videoList, ads included.
        mVideoManageAdapter.setListener(new VideoManageAdapter.OnClickListener() {
            @Override
            public void onShow(int pos) {
                Video v = (Video) videoList.get(pos);
                if (v != null) {
                    File file = v.getFile();
                    // Playback happens only if the file still exists on disk.
                    if (file != null && file.exists()) {
                        viewResult(v.getFile());
                    }
                }
            }

            @Override
            public void onEdit(int pos) {
                Video v = (Video) videoList.get(pos);
                if (v != null) {
                    String filePath = v.getFile().getAbsolutePath();

                    Intent intent = new Intent(getContext(), EditVideoActivity.class);
                    // The editor receives the file's absolute path under the "file" extra.
                    intent.putExtra("file", filePath);
                    getActivity().startActivity(intent);
                }
            }

            @Override
            public void onDelete(int pos) {
                // Deletion waits for confirmation; the position captured at tap time is then used
                // to delete the file if present and drop the entry, followed by a full refresh.
                new CommonDialog(getContext(), getActivity(), "是否删除本次录制作品？", new CommonDialog.OnClickListener() {
                    @Override
                    public void onSure() {
                        Video v = (Video) videoList.get(pos);
                        if (v != null) {
                            File file = v.getFile();
                            if (file.exists()) {
                                file.delete();
                            }
                            videoList.remove(pos);
                            mVideoManageAdapter.notifyDataSetChanged();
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
     * Created when the fragment is constructed, so messages run on that thread's looper. Message 1
     * carries the scanned list, which replaces the contents of videoList before the list view is
     * rebuilt.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                videoList.clear();
                videoList.addAll((List<Object>) msg.obj);
                initListView();
            }
        }
    };

    private void registerEventBus() {
        EventBus.getDefault().register(this);
    }

    private void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData so that no NotifyEvent reaches a destroyed
        // fragment.
        unregisterEventBus();
    }

    /**
     * Rescans on a worker thread; the shown list is replaced only when its message arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void notify(NotifyEvent notifyEvent) {
        loadFile();
    }

    private void viewResult(File resultFile) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // From Android N on, the file is shared through a FileProvider content URI whose authority
        // is the package name plus ".fileprovider", and the receiving app is granted read
        // permission; older versions pass a plain file URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri contentUri = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".fileprovider", resultFile);
            intent.setDataAndType(contentUri, "video/avc");
        } else {
            intent.setDataAndType(Uri.fromFile(resultFile), "video/avc");
        }
        // addFlags keeps the read-grant flag, whereas setFlags above replaced all flags.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            // If no app handles the intent, the exception is printed and a toast says so.
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(getContext(), "没有可以播放视频的应用", Toast.LENGTH_SHORT).show();
        }
    }
}
