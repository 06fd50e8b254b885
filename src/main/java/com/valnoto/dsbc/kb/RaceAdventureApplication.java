/*
 * Sets up ads and analytics once at process start, before any activity runs. onCreate first fixes
 * the debug flag, then starts a background thread that asks GGSdk whether ads may be shown and
 * stores the answer in Constant.isShowAd. It then picks the ad ID set, creates the shared
 * TTAdManager and sets up Umeng. The order matters: configDebugModel must run before
 * configTTAdManager, because the static isDebug is passed on there. Constant.isShowAd is set on
 * another thread, so code that reads it soon after start may still see its earlier value.
 */
package com.valnoto.dsbc.kb;

import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.valnoto.dsbc.kb.activity.SplashActivity;
import com.valnoto.dsbc.kb.config.TTAdManagerHolder;
import com.valnoto.dsbc.kb.constant.Constant;
import com.valnoto.dsbc.kb.utils.TToast;
import com.valnoto.dsbc.kb.utils.Utils;
import com.gamemeng.sdk.AppInfo;
import com.gamemeng.sdk.GGSdk;
import com.tencent.tmgp.cqwx.wmhx.log.LogUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import org.jetbrains.annotations.NotNull;

public class RaceAdventureApplication extends MultiDexApplication {
    /**
     * Set in onCreate; ShowAdActivity's static methods use it as the Context for their toasts.
     */
    @NotNull
    public static RaceAdventureApplication instance;
    /**
     * Created in configTTAdManager; ShowAdActivity.onCreate calls createAdNative on it, which
     * works because Application.onCreate finishes before any activity is created.
     */
    public static TTAdManager ttAdManager;
    private static boolean isDebug = false;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        MultiDex.install(this);
        // Must come before configTopNewAD, so that configTTAdManager reads isDebug as false.
        configDebugModel(false);
        configShowAd();
        configTopNewAD();
        configUmeng();
    }

    private void configUmeng() {
        umengCommonConfig();
        umengAppConfig();
    }

    private void configShowAd() {
        // The GGSdk query runs on a new thread, which keeps it off the main thread; its result
        // reaches Constant.isShowAd only when the call returns.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Constant.isShowAd = isShowAd();
            }
        }).start();
    }

    private boolean isShowAd() {
        // Describes the device and app to GGSdk: IMEI, a fixed channel and package name, brand, OS
        // version and version code.
        AppInfo appInfo = new AppInfo();
        appInfo.setImei(Utils.getIMEI(RaceAdventureApplication.this));
        appInfo.setChannel("cq10000121");
        appInfo.setApkName("com.valnoto.dsbc.kb");
        appInfo.setPhoneType(Utils.getDeviceBrand());
        appInfo.setOsVersion(Utils.getSystemVersion());
        appInfo.setVersionCode(Utils.getVersionCode());
        return GGSdk.adShow(appInfo);
    }

    private void umengCommonConfig() {
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, null);
        UMConfigure.setEncryptEnabled(true);
    }

    private void umengAppConfig() {
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_GAME);
    }

    /**
     * 聚合广告整个初始化配置入口
     */
    private void configTopNewAD() {
        configAdIdType(false);
        configTTAdManager();
        configSplashShowForeGoMain(false);
    }


    /**
     * 今日头条初始化
     */
    private void configTTAdManager() {
        ttAdManager = TTAdManagerHolder.getInstance(this, isDebug);
    }


    /**
     * 配置是否是测试模式
     */
    private void configDebugModel(boolean isDebug) {
        // Stored statically so configTTAdManager and isIsDebug can read it later.
        RaceAdventureApplication.isDebug = isDebug;
        LogUtil.Companion.setDebugOpen(isDebug);
        TToast.setDebugOpen(isDebug);
        UMConfigure.setLogEnabled(isDebug);
    }


    /**
     * 配置广告类型是否是测试广告 还是正式广告位id
     */
    private void configAdIdType(boolean isDebug) {
        // Test selects the test ad IDs and Relelse the release IDs; onCreate passes false here, so
        // the release set is used.
        if (isDebug) {
            Constant.setConstantType(Constant.AdIdType.Test);
        } else {
            Constant.setConstantType(Constant.AdIdType.Relelse);
        }
    }

    /**
     * 启动页展示后是否进入主页面
     */
    private void configSplashShowForeGoMain(boolean forceGoMain) {
        SplashActivity.setmForceGoMain(forceGoMain);
    }

    /**
     * Overrides ShowAdActivity's default 412 x 55 dp banner size; it only takes effect if called
     * before addBannerViewToContentView reads those sizes.
     */
    private void configAdBannerSize(int bannerWidthToDp, int bannerHeightToDp) {
        ShowAdActivity.setBannerWidthToDp(bannerWidthToDp);
        ShowAdActivity.setBannerHeightToDp(bannerHeightToDp);
    }

    public static boolean isIsDebug() {
        return isDebug;
    }
}
