/*
 * Records the screen to an MP4 file with one toggle button. A tap while no recorder exists asks
 * the system for capture permission. A granted result then sets up a MediaRecorder, a
 * MediaProjection and a VirtualDisplay that mirrors the screen into the recorder's surface. A
 * second tap, or the system ending the projection, runs stopRecord, which tears all of this down
 * and posts a NotifyEvent. A null mMediaRecorder is the only sign that the fragment is idle.
 */
package com.ixtarel.tpqcrn.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.MediaRecorder;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.Button;
import android.widget.Toast;

import com.ixtarel.tpqcrn.R;
import com.ixtarel.tpqcrn.ad.application.BaseFragment;
import com.ixtarel.tpqcrn.event.NotifyEvent;
import com.ixtarel.tpqcrn.util.Utils;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.IOException;

/**
 * 录屏：一个按钮开始和停止录制屏幕，视频存为 Utils.getSavingDir() 下的 时间-宽x高.mp4
 */
public class LuPingFragment extends BaseFragment {

    /**
     * Lets onActivityResult tell the capture-permission result apart from other results that reach
     * this fragment.
     */
    private static final int REQUEST_CAPTURE = 1;

    private Button mBtnRecord;
    private MediaProjectionManager mProjectionManager;
    private MediaProjection mMediaProjection;
    private VirtualDisplay mVirtualDisplay;
    private MediaRecorder mMediaRecorder;

    @Override
    protected int getContentId() {
        return R.layout.fragment_lu_ping;
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        mBtnRecord = getViewById(R.id.btn_record);
        mProjectionManager = (MediaProjectionManager) getActivity().getSystemService(Context.MEDIA_PROJECTION_SERVICE);
    }

    @Override
    protected void initClick() {
        super.initClick();
        mBtnRecord.setOnClickListener(v -> {
            if (mMediaRecorder == null) {
                startActivityForResult(mProjectionManager.createScreenCaptureIntent(), REQUEST_CAPTURE);
            } else {
                stopRecord();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAPTURE) {
            return;
        }
        // Any result other than RESULT_OK, such as the user dismissing the prompt, leaves every
        // field null.
        if (resultCode != Activity.RESULT_OK) {
            Toast.makeText(getContext(), "未允许录屏", Toast.LENGTH_SHORT).show();
            return;
        }
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        // A 1080 by 1920 screen, for example, gives "<millis>-1080x1920.mp4" in
        // Utils.getSavingDir().
        File file = new File(Utils.getSavingDir(), System.currentTimeMillis() + "-" + width + "x" + height + ".mp4");
        mMediaRecorder = new MediaRecorder();
        // MediaRecorder needs this order: video source, then output format, then the encoder and
        // its settings, and then the output file and prepare.
        mMediaRecorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
        mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        mMediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        mMediaRecorder.setVideoSize(width, height);
        mMediaRecorder.setVideoFrameRate(30);
        // This is six bits per pixel each second, so a 1080 by 1920 screen gives 12,441,600 bits
        // per second.
        mMediaRecorder.setVideoEncodingBitRate(6 * width * height);
        mMediaRecorder.setOutputFile(file.getAbsolutePath());
        try {
            mMediaRecorder.prepare();
        } catch (IOException e) {
            e.printStackTrace();
            // A failed prepare releases and nulls the recorder, so the next tap asks for
            // permission again.
            mMediaRecorder.release();
            mMediaRecorder = null;
            Toast.makeText(getContext(), "录屏失败", Toast.LENGTH_SHORT).show();
            return;
        }
        // The projection is requested only after prepare succeeds, so a failed setup never leaves
        // a projection running.
        mMediaProjection = mProjectionManager.getMediaProjection(resultCode, data);
        // the system may end the projection itself; the recording then ends with it
        mMediaProjection.registerCallback(new MediaProjection.Callback() {
            @Override
            public void onStop() {
                if (mMediaRecorder != null) {
                    stopRecord();
                }
            }
        }, null);
        // The recorder's surface is available only after prepare, so the display is created here,
        // before start.
        mVirtualDisplay = mMediaProjection.createVirtualDisplay("LuPing", width, height, dm.densityDpi,
                DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, mMediaRecorder.getSurface(), null, null);
        mMediaRecorder.start();
        mBtnRecord.setText("停止录屏");
    }

    private void stopRecord() {
        mMediaRecorder.stop();
        mMediaRecorder.release();
        mMediaRecorder = null;
        mVirtualDisplay.release();
        // mMediaRecorder is nulled before this stop() call, so the onStop callback that stop
        // triggers sees null and does not run stopRecord a second time.
        mMediaProjection.stop();
        mBtnRecord.setText("开始录屏");
        EventBus.getDefault().post(new NotifyEvent());
    }
}
