// Stand-in for the ad SDK's banner (see README): a download ad (type 4). Its show is reported on
// the next UI turn after its view is attached; a click clicks it and a long click picks the
// dislike reason "不感兴趣".
package com.bytedance.sdk.openadsdk;

import android.view.View;

public class TTBannerAd {
    private static final int TYPE = 4;
    private final View bannerView;
    private AdInteractionListener interactionListener;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;
    private TTAppDownloadListener downloadListener;

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);
    }

    TTBannerAd(View bannerView, String codeId) {
        this.bannerView = bannerView;
        bannerView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {
                view.post(() -> {
                    if (interactionListener != null) {
                        interactionListener.onAdShow(view, TYPE);
                    }
                });
            }

            @Override
            public void onViewDetachedFromWindow(View view) {
            }
        });
        bannerView.setOnClickListener(view -> {
            if (interactionListener != null) {
                interactionListener.onAdClicked(view, TYPE);
            }
            TTAdNative.download(downloadListener, codeId);
        });
        bannerView.setOnLongClickListener(view -> {
            if (dislikeCallback != null) {
                dislikeCallback.onSelected(0, "不感兴趣");
            }
            return true;
        });
    }

    public View getBannerView() {
        return bannerView;
    }

    /** The stand-in serves one banner a load, so there is nothing to slide to. */
    public void setSlideIntervalTime(int intervalTime) {
    }

    public void setBannerInteractionListener(AdInteractionListener listener) {
        interactionListener = listener;
    }

    public void setShowDislikeIcon(TTAdDislike.DislikeInteractionCallback callback) {
        dislikeCallback = callback;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        downloadListener = listener;
    }
}
