/*
 * Writes debug-level messages to Logcat under the caller's tag.
 */
package com.ixtarel.tpqcrn.ad.util;

import android.util.Log;

/**
 * 日志输出
 */
public class Logger {

    public static void outPut(String tag, String msg) {
        Log.d(tag, msg);
    }
}
