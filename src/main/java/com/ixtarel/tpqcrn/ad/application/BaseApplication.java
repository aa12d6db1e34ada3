package com.ixtarel.tpqcrn.ad.application;

import android.app.Application;
import android.content.Context;

import com.ixtarel.tpqcrn.ad.config.TTAdManagerHolder;

/**
 * Keeps the application context for SharedPreUtils and Tool, and starts the Pangolin SDK.
 */
public class BaseApplication extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        TTAdManagerHolder.init(this);
    }

    public static Context getContext() {
        return context;
    }
}
