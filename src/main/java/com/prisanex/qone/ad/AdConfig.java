/*
 * Holds this run's ad settings in static fields. The public flags are written and read directly;
 * the code ids sit behind setters and getters. Nothing is persisted, so the values last only as
 * long as the process.
 */
package com.prisanex.qone.ad;

/**
 * The ad settings of this run, filled by the splash from the server's config. Ads stay off while
 * adClosed is set.
 */
public class AdConfig {
    /**
     * AdActivity checks this before any banner or full-screen load; true turns both off.
     */
    public static boolean adClosed = false;
    public static boolean showSplashAd = true;
    public static int adMode;
    public static String umengId = "";
    public static String recordNumber = "";

    private static String adAppId = "";
    private static String splashCodeId = "";
    private static String videoCodeId = "";
    private static String dialogCodeId = "";
    private static String bannerCodeId = "";
    private static String feedCodeId = "";
    private static String bannerCodeId600x150 = "";
    private static String splashCodeIdOther = "";

    /**
     * AdSdkManager.init reads this, so it must be set before the SDK is started.
     */
    public static String getAdAppId() {
        return adAppId;
    }

    public static void setAdAppId(String adAppId) {
        AdConfig.adAppId = adAppId;
    }

    public static String getSplashCodeId() {
        return splashCodeId;
    }

    public static void setSplashCodeId(String splashCodeId) {
        AdConfig.splashCodeId = splashCodeId;
    }

    /**
     * AdActivity uses this as the slot id when loading a full-screen video ad.
     */
    public static String getVideoCodeId() {
        return videoCodeId;
    }

    public static void setVideoCodeId(String videoCodeId) {
        AdConfig.videoCodeId = videoCodeId;
    }

    public static void setDialogCodeId(String dialogCodeId) {
        AdConfig.dialogCodeId = dialogCodeId;
    }

    /**
     * AdActivity uses this as the slot id for banner loads.
     */
    public static String getBannerCodeId() {
        return bannerCodeId;
    }

    public static void setBannerCodeId(String bannerCodeId) {
        AdConfig.bannerCodeId = bannerCodeId;
    }

    public static void setFeedCodeId(String feedCodeId) {
        AdConfig.feedCodeId = feedCodeId;
    }

    public static void setBannerCodeId600x150(String bannerCodeId600x150) {
        AdConfig.bannerCodeId600x150 = bannerCodeId600x150;
    }

    public static void setSplashCodeIdOther(String splashCodeIdOther) {
        AdConfig.splashCodeIdOther = splashCodeIdOther;
    }
}
