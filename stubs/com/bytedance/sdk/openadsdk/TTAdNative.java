// Stand-in for the ad SDK's loader (see README): no network. Each ad is a plain view that shows
// its code ID. A load fails for an empty code ID, or while the system property ttad.fill is "false".
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.TextView;

public class TTAdNative {
    private static final int ERROR_EMPTY_CODE_ID = 40001;
    private static final int ERROR_NO_FILL = 20001;
    private static int interactionLoads = 0;
    private final Context context;
    private final String appId;
    private final boolean debug;

    public interface BannerAdListener {
        void onError(int code, String message);

        void onBannerAdLoad(TTBannerAd ad);
    }

    public interface InteractionAdListener {
        void onError(int code, String message);

        void onInteractionAdLoad(TTInteractionAd ad);
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onSplashAdLoad(TTSplashAd ad);
    }

    TTAdNative(Context context, String appId, boolean debug) {
        this.context = context;
        this.appId = appId;
        this.debug = debug;
    }

    public void loadBannerAd(AdSlot adSlot, BannerAdListener listener) {
        if (!failed(adSlot, listener::onError)) {
            listener.onBannerAdLoad(new TTBannerAd(adView(adSlot), adSlot.getCodeId()));
        }
    }

    /** Interstitials come in turn: a landing-page ad (type 3), then a download ad (type 4). */
    public void loadInteractionAd(AdSlot adSlot, InteractionAdListener listener) {
        if (!failed(adSlot, listener::onError)) {
            int type = interactionLoads++ % 2 == 0 ? 3 : 4;
            listener.onInteractionAdLoad(new TTInteractionAd(adView(adSlot), adSlot.getCodeId(), type));
        }
    }

    public void loadSplashAd(AdSlot adSlot, SplashAdListener listener) {
        if (!failed(adSlot, listener::onError)) {
            listener.onSplashAdLoad(new TTSplashAd(adView(adSlot)));
        }
    }

    private interface ErrorListener {
        void onError(int code, String message);
    }

    private boolean failed(AdSlot adSlot, ErrorListener listener) {
        if (debug) {
            Log.d("TTAdSdk", appId + " loads " + adSlot.getCodeId());
        }
        if (adSlot.getCodeId() == null || adSlot.getCodeId().isEmpty()) {
            listener.onError(ERROR_EMPTY_CODE_ID, "code id is empty");
        } else if ("false".equals(System.getProperty("ttad.fill"))) {
            listener.onError(ERROR_NO_FILL, "no ad for " + adSlot.getCodeId());
        } else {
            return false;
        }
        return true;
    }

    private TextView adView(AdSlot adSlot) {
        TextView view = new TextView(context);
        view.setText(adSlot.getCodeId());
        view.setLayoutParams(new ViewGroup.LayoutParams(adSlot.getImgAcceptedWidth(), adSlot.getImgAcceptedHeight()));
        return view;
    }

    /** A download ad's click downloads and installs its app at once, named from its code ID. */
    static void download(TTAppDownloadListener listener, String codeId) {
        if (listener != null) {
            String fileName = codeId + ".apk";
            long totalBytes = fileName.length() * 1024L;
            listener.onDownloadActive(totalBytes, 0, fileName, codeId);
            listener.onDownloadFinished(totalBytes, fileName, codeId);
            listener.onInstalled(fileName, codeId);
        }
    }
}
