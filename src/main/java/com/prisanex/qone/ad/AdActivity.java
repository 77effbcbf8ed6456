/*
 * Holds the ad logic shared by screens, with its gate state in static fields used by every
 * subclass and by AdFragment's calls. A banner is sized to the outer container and swapped into
 * the banner container. A full-screen video goes through a gate of three checks: ads closed, first
 * request, and the 30 s window. Both paths do nothing while AdConfig.adClosed is set. The
 * full-screen path runs the caller's action when the ad is skipped, when loading fails or when the
 * ad closes.
 */
package com.prisanex.qone.ad;

import android.app.Activity;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.prisanex.qone.base.BaseActivity;

import java.util.List;

/**
 * A screen that shows a banner and full-screen ads. No ad at all while AdConfig.adClosed; a
 * full-screen ad is skipped on the first request after a launch and within 30 s of the last close.
 */
public abstract class AdActivity extends BaseActivity {
    public static long lastShowTime = 0L;
    /**
     * Holds the millisecond time of the last full-screen close, and a new ad is refused for 30 000
     * ms after it. E.g. a close at t=100 000 blocks requests until t=130 000. Its start value of 0
     * lets the first eligible request pass.
     */
    public static long lastCloseTime = 0L;
    /**
     * Stays true until the first showFullScreenAd call of the process, which consumes it and shows
     * nothing.
     */
    public static boolean isFirst = true;

    /** Loads a banner into bannerContainer, as wide as outerContainer. */
    public void showBannerAd(ViewGroup bannerContainer, ViewGroup outerContainer) {
        loadBanner(this, bannerContainer, outerContainer);
    }

    public void showAd() {
        showFullScreenAd(this, () -> {
        });
    }

    static void loadBanner(Activity activity, ViewGroup container, ViewGroup outer) {
        if (AdConfig.adClosed) {
            return;
        }
        // Before layout the outer width is 0, so the screen width is used instead. The SDK takes
        // dp, e.g. 1080 px at density 3 gives 360 dp.
        int width = outer.getWidth() > 0 ? outer.getWidth() : ScreenUtils.getScreenWidth(activity);
        AdSlot slot = new AdSlot.Builder()
                .setCodeId(AdConfig.getBannerCodeId())
                .setExpressViewAcceptedSize(ScreenUtils.px2dip(activity, width), 0)
                .build();
        AdSdkManager.getAdManager().createAdNative(activity).loadBannerExpressAd(slot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                container.removeAllViews();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // The container is cleared on both outcomes, so an earlier banner never stays
                // beside a new one or after a failure.
                container.removeAllViews();
                if (ads.isEmpty()) {
                    return;
                }
                TTNativeExpressAd ad = ads.get(0);
                ad.setExpressInteractionListener(container::removeAllViews);
                container.addView(ad.getExpressAdView());
            }
        });
    }

    /** Shows a full-screen ad when the rule allows one; then runs after (at once when none). */
    static void showFullScreenAd(Activity activity, Runnable after) {
        // The flag is read and cleared before the other tests, so even a call skipped because ads
        // are closed, or because of the 30 s window, uses up the first-request exemption.
        boolean first = isFirst;
        isFirst = false;
        if (AdConfig.adClosed || first || System.currentTimeMillis() - lastCloseTime < 30_000) {
            after.run();
            return;
        }
        AdSlot slot = new AdSlot.Builder().setCodeId(AdConfig.getVideoCodeId()).build();
        AdSdkManager.getAdManager().createAdNative(activity).loadFullScreenVideoAd(slot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                after.run();
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        lastShowTime = System.currentTimeMillis();
                    }

                    @Override
                    public void onAdClose() {
                        // The close time is stored before after runs, so a request made from
                        // within after already falls inside the 30 s window.
                        lastCloseTime = System.currentTimeMillis();
                        after.run();
                    }
                });
                ad.showFullScreenVideoAd(activity);
            }
        });
    }
}
