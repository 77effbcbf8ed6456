/*
 * Stand-in for the ad SDK (com.bytedance.sdk.openadsdk), a service not served here: a plain
 * placeholder that lets the code run. Each
 * ad is a grey "广告" view that closes when tapped; a load whose code id is empty fails.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import java.util.Collections;
import java.util.List;

public final class TTAdNative {
    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    public interface CSJSplashAdListener {
        void onSplashLoadSuccess(CSJSplashAd ad);

        void onSplashLoadFail(CSJAdError error);

        void onSplashRenderSuccess(CSJSplashAd ad);

        void onSplashRenderFail(CSJSplashAd ad, CSJAdError error);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    /**
     * The timeout is ignored in this stub: the result is posted to the main looper at once. The
     * real SDK fetches the splash ad over the network and reports a failure once the timeout
     * passes.
     */
    public void loadSplashAd(AdSlot slot, CSJSplashAdListener listener, int timeout) {
        post(slot, () -> listener.onSplashLoadFail(new CSJAdError()), () -> {
            CSJSplashAd ad = new CSJSplashAd();
            listener.onSplashLoadSuccess(ad);
            listener.onSplashRenderSuccess(ad);
        });
    }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        post(slot, () -> listener.onError(40006, "code id empty"),
                () -> listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd()));
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        post(slot, () -> listener.onError(40006, "code id empty"),
                () -> listener.onNativeExpressAdLoad(Collections.singletonList(new TTNativeExpressAd(context))));
    }

    private static void post(AdSlot slot, Runnable fail, Runnable load) {
        boolean empty = slot.getCodeId() == null || slot.getCodeId().isEmpty();
        new Handler(Looper.getMainLooper()).post(empty ? fail : load);
    }

    /** The placeholder every ad shows; a tap runs onClose. */
    static View placeholder(Context context, View.OnClickListener onClose) {
        TextView view = new TextView(context);
        view.setText("广告");
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.LTGRAY);
        view.setMinHeight((int) (60 * context.getResources().getDisplayMetrics().density));
        view.setOnClickListener(onClose);
        return view;
    }
}
