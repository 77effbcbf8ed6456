/*
 * Keeps each value in a private field with a getter and no setter or value constructor, so the
 * fields can be filled only by reflection, as a JSON mapper does. Any int left unset reads 0 and
 * any string left unset reads null. Callers must therefore test the strings for null before
 * comparing them.
 */
package com.prisanex.qone.entity;

/**
 * The server's answer to api/queryAdIdByPackage: the ad code ids, the per-store switches ("2.0"
 * closes ads in that store) and the app settings the splash applies.
 */
public class AdConfigModel {
    private int code;
    private int status;
    private int closeAd;
    private int vacation;
    private int adMode;
    private int isShowSplashAd;
    private String adAppId;
    private String splashCodeId;
    private String videoCodeId;
    private String dialogCodeId;
    private String bannerCodeId;
    private String feedCodeId;
    /**
     * These two names carry underscores, and their getters keep them, unlike the camel-case
     * setters in AdConfig.
     */
    private String bannerCodeId_600x150;
    private String splashCodeId_other;
    /**
     * The store switches are strings, not numbers, so a check must compare the text exactly; "2"
     * does not equal "2.0".
     */
    private String huawei;
    private String tencent;
    private String xiaomi;
    private String oppo;
    private String three;
    private String vivo;
    private String baidu;
    private String honor;
    private String umengId;
    private String recordNumber;

    public int getCode() {
        return code;
    }

    public int getStatus() {
        return status;
    }

    public int getCloseAd() {
        return closeAd;
    }

    public int getVacation() {
        return vacation;
    }

    public int getAdMode() {
        return adMode;
    }

    public int getIsShowSplashAd() {
        return isShowSplashAd;
    }

    public String getAdAppId() {
        return adAppId;
    }

    public String getSplashCodeId() {
        return splashCodeId;
    }

    public String getVideoCodeId() {
        return videoCodeId;
    }

    public String getDialogCodeId() {
        return dialogCodeId;
    }

    public String getBannerCodeId() {
        return bannerCodeId;
    }

    public String getFeedCodeId() {
        return feedCodeId;
    }

    public String getBannerCodeId_600x150() {
        return bannerCodeId_600x150;
    }

    public String getSplashCodeId_other() {
        return splashCodeId_other;
    }

    public String getHuawei() {
        return huawei;
    }

    public String getTencent() {
        return tencent;
    }

    public String getXiaomi() {
        return xiaomi;
    }

    public String getOppo() {
        return oppo;
    }

    public String getThree() {
        return three;
    }

    public String getVivo() {
        return vivo;
    }

    public String getBaidu() {
        return baidu;
    }

    public String getHonor() {
        return honor;
    }

    public String getUmengId() {
        return umengId;
    }

    public String getRecordNumber() {
        return recordNumber;
    }
}
