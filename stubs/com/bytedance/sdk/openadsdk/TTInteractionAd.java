// Stand-in for the ad SDK's interstitial (see README): a Dialog that holds the ad view.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

public class TTInteractionAd {
    private final View adView;
    private final String codeId;
    private final int interactionType;
    private AdInteractionListener interactionListener;
    private TTAppDownloadListener downloadListener;

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onAdDismiss();
    }

    TTInteractionAd(View adView, String codeId, int interactionType) {
        this.adView = adView;
        this.codeId = codeId;
        this.interactionType = interactionType;
    }

    public int getInteractionType() {
        return interactionType;
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        interactionListener = listener;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        downloadListener = listener;
    }

    public void showInteractionAd(Activity activity) {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(adView);
        dialog.setOnShowListener(d -> {
            if (interactionListener != null) {
                interactionListener.onAdShow();
            }
        });
        dialog.setOnDismissListener(d -> {
            if (interactionListener != null) {
                interactionListener.onAdDismiss();
            }
        });
        adView.setOnClickListener(view -> {
            if (interactionListener != null) {
                interactionListener.onAdClicked();
            }
            // A landing-page ad (type 3) only reports the click in this stub, while the real SDK
            // opens its landing page; only type 4 starts the stub download.
            if (interactionType == 4) {
                TTAdNative.download(downloadListener, codeId);
            }
        });
        dialog.show();
    }
}
