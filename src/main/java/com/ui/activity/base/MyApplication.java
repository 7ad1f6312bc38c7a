/*
 * Application object that sets up networking, encryption settings, push, device constants and the
 * map and location services when the process starts. onCreate stores the instance in a static
 * field, so curentApp returns null until that assignment has run. init copies screen size,
 * version, IMEI and platform into Const, then starts the location client. The handler created here
 * uses this class as its callback, which consumes no messages.
 */
package com.ui.activity.base;

import android.app.Application;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.baidu.mapapi.SDKInitializer;
import com.school.encrypt.EnManager;
import com.school.encrypt.impl.EnConfig;
import com.third.baidu.MLocationProvider;
import com.util.Const;
import com.util.DensityUtil;
import com.util.T;
import com.xhttp.NetWorkVolley;

public class MyApplication extends Application implements Handler.Callback {

    public MLocationProvider locationProvider;
    private static MyApplication myapp;
    private int SW;// 屏幕宽度
    private int SH;// 屏幕高度
    private int BarH;//通知栏高度
    private Handler handler;

    public static MyApplication curentApp() {
        return myapp;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        NetWorkVolley.newInstance(getApplicationContext());
        // 加密配置初始化
        EnConfig config = new EnConfig().setEn_code("UTF-8").setEncryptVersion(1).setEn_key("我是加密的KEY").build();
        EnManager.getInstance().initConfig(config);
        // 初始化 JPush
        JPushInterface.init(this);
        JPushInterface.setDebugMode(true);
        Log.e("MyApplication", "[JPushInterface] onCreate");
        // The instance is published after network and push setup but before init, so code reached
        // from init can already use curentApp.
        myapp = this;
        handler = new Handler(this);
        init();
    }

    private void init() {
        // Screen size is stored both in these fields and in Const, so either source gives the same
        // values.
        Const.SW = SW = DensityUtil.getScreenWidth(getApplicationContext());
        Const.SH = SH = DensityUtil.getScreenHight(getApplicationContext());
        Const.Version = T.getVersionName(getApplicationContext());
        Const.Imei = T.getIMEI(getApplicationContext());
        Const.PlatFrom = T.getUA(getApplicationContext());
        SDKInitializer.initialize(this);
        locationProvider = new MLocationProvider(this);
        // Location updates start with the process, and the client stays reachable through the
        // public locationProvider field.
        locationProvider.mLocationClient.start();
    }


    public int getSW() {
        return SW;
    }

    public int getSH() {
        return SH;
    }

    public int getBarH() {
        return BarH;
    }

    public Handler getHandler() {
        return handler;
    }

    /**
     * Replaces the handler that getHandler returns; the handler created in onCreate is no longer
     * returned afterwards.
     */
    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }
}
