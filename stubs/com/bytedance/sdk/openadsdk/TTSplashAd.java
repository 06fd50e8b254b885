// Stand-in for the ad SDK's splash (see README): a click on its view is the skip button, and it
// times out 3 s after its view is attached.
package com.bytedance.sdk.openadsdk;

import android.view.View;

public class TTSplashAd {
    private static final long SHOW_MILLIS = 3000;
    private final View splashView;
    private AdInteractionListener interactionListener;

    public interface AdInteractionListener {
        void onAdSkip();

        void onAdTimeOver();
    }

    TTSplashAd(View splashView) {
        this.splashView = splashView;
        Runnable timeOver = () -> {
            if (interactionListener != null) {
                interactionListener.onAdTimeOver();
            }
        };
        splashView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {
                view.postDelayed(timeOver, SHOW_MILLIS);
            }

            @Override
            public void onViewDetachedFromWindow(View view) {
                view.removeCallbacks(timeOver);
            }
        });
        splashView.setOnClickListener(view -> {
            if (interactionListener != null) {
                interactionListener.onAdSkip();
            }
        });
    }

    public View getSplashView() {
        return splashView;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        interactionListener = listener;
    }
}
