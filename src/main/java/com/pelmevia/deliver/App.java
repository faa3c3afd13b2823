package com.pelmevia.deliver;

import android.app.Application;

import androidx.annotation.Nullable;

import cn.jpush.android.api.JPushInterface;

import com.baidu.mapapi.SDKInitializer;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;
import com.vondear.rxtool.RxTool;

public class App extends Application {
    private static App app;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so getApp() is non-null for everything started below. Before onCreate it
        // returns null.
        app = this;
        // The Baidu map SDK gets the application context before any map use.
        SDKInitializer.initialize(getApplicationContext());
        JPushInterface.setDebugMode(true);//正式版的时候设置false，关闭调试
        JPushInterface.init(this);
        RxTool.init(this);
        initConfig();
    }

    public static App getApp() {
        return app;
    }

    private void initConfig() {
        PrettyFormatStrategy formatStrategy = PrettyFormatStrategy.newBuilder()
                .showThreadInfo(false)  // (Optional) Whether to show thread info or not
                .methodCount(0)         // (Optional) How many method line to show
                .methodOffset(7)        // (Optional) Hides internal method calls up to offset
                .tag("time")   // (Optional) Global tag for every log
                .build();

        // logging is switched off
        Logger.addLogAdapter(new AndroidLogAdapter(formatStrategy) {
            @Override
            public boolean isLoggable(int priority, @Nullable String tag) {
                return false;
            }
        });
    }

}
