package com.ixtarel.tpqcrn.util;

import android.os.Environment;

import java.io.File;

/**
 * The folders on external storage where the videos are kept.
 */
public class Utils {

    /**
     * 录屏保存目录
     */
    public static File getSavingDir() {
        return dir("ScreenRecorder");
    }

    /**
     * 剪辑、拼接作品目录
     */
    public static File getClipDir() {
        return dir("Screenshots");
    }

    private static File dir(String name) {
        File dir = new File(Environment.getExternalStorageDirectory(), name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
