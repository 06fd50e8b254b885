/*
 * Shows an opening ad full-screen, then moves on to ShowAdActivity. onCreate makes an empty
 * FrameLayout the whole content, gets a loader from the application's shared ad manager and
 * requests the splash ad, whose view is added to that layout once it loads. A load error, a skip
 * or the ad's time running out each calls goToMainActivity. onResume does the same while the
 * static mForceGoMain flag is set. goToMainActivity starts the game screen and finishes this
 * activity.
 */
package com.valnoto.dsbc.kb.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.valnoto.dsbc.kb.RaceAdventureApplication;
import com.valnoto.dsbc.kb.ShowAdActivity;
import com.valnoto.dsbc.kb.constant.Constant;

/**
 * 启动页：展示开屏广告，跳过、倒计时结束或加载失败后进入游戏页面
 */
public class SplashActivity extends Activity {
    /**
     * Static, so it can be set before the activity exists, and it holds for every later launch
     * until cleared; only onResume reads it.
     */
    private static boolean mForceGoMain = false;
    private FrameLayout mSplashContainer;
    private TTAdNative mTTAdNative;

    public static void setmForceGoMain(boolean forceGoMain) {
        mForceGoMain = forceGoMain;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSplashContainer = new FrameLayout(this);
        setContentView(mSplashContainer);
        // RaceAdventureApplication.ttAdManager must already be set here, or createAdNative is
        // called on null.
        mTTAdNative = RaceAdventureApplication.ttAdManager.createAdNative(this);
        loadSplashAd();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mForceGoMain) {
            goToMainActivity();
        }
    }

    private void loadSplashAd() {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(Constant.getSplashId())
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .build();
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                goToMainActivity();
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdSkip() {
                        goToMainActivity();
                    }

                    @Override
                    public void onAdTimeOver() {
                        goToMainActivity();
                    }
                });
                // Until this runs the screen is just the empty layout set in onCreate.
                mSplashContainer.addView(ad.getSplashView());
            }
        });
    }

    private void goToMainActivity() {
        // Only the first of skip, time over, load error and forced resume opens the game screen.
        if (isFinishing()) {
            return;
        }
        startActivity(new Intent(this, ShowAdActivity.class));
        finish();
    }
}
