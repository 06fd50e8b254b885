// Stand-in for the ad SDK's manager (see README).
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    private final String appId;
    private final boolean debug;

    TTAdManager(String appId, boolean debug) {
        this.appId = appId;
        this.debug = debug;
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context, appId, debug);
    }
}
