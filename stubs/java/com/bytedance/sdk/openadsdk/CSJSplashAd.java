/*
 * Stand-in for the ad SDK (com.bytedance.sdk.openadsdk), a service not served here: a plain
 * placeholder that lets the code run.
 */
package com.bytedance.sdk.openadsdk;

import android.view.ViewGroup;

public final class CSJSplashAd {
    private SplashAdListener listener;

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    public void showSplashView(ViewGroup container) {
        container.addView(TTAdNative.placeholder(container.getContext(), view -> {
            container.removeView(view);
            if (listener != null) {
                listener.onSplashAdClose(this, 1);
            }
        }), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
        listener.onSplashAdShow(this);
    }
}
