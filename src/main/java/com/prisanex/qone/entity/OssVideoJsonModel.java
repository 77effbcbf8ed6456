package com.prisanex.qone.entity;

/** One entry of a video list JSON: the video's address and its title. */
public class OssVideoJsonModel {
    private String movUrl;
    private String title;

    public String getMovUrl() {
        return movUrl;
    }

    public String getTitle() {
        return title;
    }
}
