/*
 * Holds the preference keys, ad switches, ad slot ids and the date that Tool.isDatePass compares
 * against. Every value is final except AD_SHOW_TYPE, which code may change at run time.
 */
package com.ixtarel.tpqcrn.ad.util;

/**
 * 常量
 */
public class Constants {

    /**
     * 已同意用户协议（首次启动弹窗）
     */
    public static final String IS_FIRST_START = "is_first_start";

    /**
     * 今日头条资讯（发现页）
     */
    public static final boolean AD_JRTT_NEWS = false;

    /**
     * 穿山甲信息流开关
     */
    public static final boolean AD_JRTT_OFF = true;

    /**
     * 1：穿山甲 2：腾讯 3：腾讯穿山甲随机 4：穿山甲腾讯随机
     */
    public static int AD_SHOW_TYPE = 3;

    /**
     * These two values match the ad row types held in AdType.
     */
    public static final int PANGOLIN = 1;
    public static final int TENCENT = 2;

    public static final String PANGOLIN_APP_ID = "YOUR_PANGOLIN_APP_ID";
    public static final String PANGOLIN_BANNER_ID = "YOUR_PANGOLIN_BANNER_ID";
    public static final String JRTT_INFO_FLOW_ID = "YOUR_JRTT_INFO_FLOW_ID";

    /**
     * Tool.isDatePass() 比较的日期 (yyyy-MM-dd)
     */
    public static final String PASS_DATE = "2020-01-01";
}
