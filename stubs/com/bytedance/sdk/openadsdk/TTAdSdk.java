// Stand-in for the ad SDK's entry (see README): there is no ad service here.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {

    public static TTAdManager init(Context context, String appId, boolean debug) {
        return new TTAdManager(appId, debug);
    }
}
