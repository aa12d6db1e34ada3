/*
 * Gathers small helpers: screen width and px-to-dp conversion from the display metrics, int
 * preferences that default to 0, readable file sizes, and a check of today against
 * Constants.PASS_DATE.
 */
package com.ixtarel.tpqcrn.ad.util;

import android.content.Context;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 工具类
 */
public class Tool {

    /**
     * 屏幕宽度，单位px
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * px 转 dp
     */
    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest value: 101px at density 3.0 gives 33.67
        // + 0.5, which becomes 34.
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 读取保存的值，未保存时为0
     */
    public static int getShareValue(String key) {
        return SharedPreUtils.getInstance().getInt(key, 0);
    }

    public static void setShareValue(String key, int value) {
        SharedPreUtils.getInstance().putInt(key, value);
    }

    /**
     * 文件大小格式化
     */
    public static String getFormatSize(long size) {
        DecimalFormat df = new DecimalFormat("0.00");
        // Each band divides by its own unit and keeps two decimals: 1536 gives "1.50KB", while 500
        // stays "500B" with no decimals.
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return df.format(size / 1024.0) + "KB";
        } else if (size < 1024 * 1024 * 1024) {
            return df.format(size / (1024.0 * 1024)) + "MB";
        }
        return df.format(size / (1024.0 * 1024 * 1024)) + "GB";
    }

    /**
     * 今天是否已过 Constants.PASS_DATE
     */
    public static boolean isDatePass() {
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd").parse(Constants.PASS_DATE);
            // The test is strictly after, so the whole named day already counts as passed once its
            // first moment is over. A parse error gives false.
            return new Date().after(date);
        } catch (ParseException e) {
            return false;
        }
    }
}
