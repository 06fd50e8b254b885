/*
 * Creates the ad manager with Constant's app ID on the first call. The method is synchronized, so
 * concurrent first calls initialise it only once. Later calls ignore their context and isDebug and
 * return the same manager.
 */
package com.valnoto.dsbc.kb.config;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.valnoto.dsbc.kb.constant.Constant;

/**
 * Initialises the ad SDK once and hands out its manager.
 */
public class TTAdManagerHolder {
    private static TTAdManager ttAdManager;

    public static synchronized TTAdManager getInstance(Context context, boolean isDebug) {
        if (ttAdManager == null) {
            ttAdManager = TTAdSdk.init(context, Constant.getAppId(), isDebug);
        }
        return ttAdManager;
    }
}
