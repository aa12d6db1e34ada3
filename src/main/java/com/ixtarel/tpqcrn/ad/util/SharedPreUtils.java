/*
 * Reads and writes booleans and ints in the private "config" preference file through one shared
 * instance. Each call looks the file up again through BaseApplication's context, so no call may
 * run before BaseApplication.onCreate has stored that context.
 */
package com.ixtarel.tpqcrn.ad.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixtarel.tpqcrn.ad.application.BaseApplication;

/**
 * The app's shared preferences, in the file "config".
 */
public class SharedPreUtils {

    private static final SharedPreUtils instance = new SharedPreUtils();

    public static SharedPreUtils getInstance() {
        return instance;
    }

    private SharedPreferences sp() {
        return BaseApplication.getContext().getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }

    /**
     * apply() returns before the disk write ends, but later reads in the same process already see
     * the new value.
     */
    public void putBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return sp().getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }
}
