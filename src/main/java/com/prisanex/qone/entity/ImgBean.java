package com.prisanex.qone.entity;

/** One image of a wallpaper list JSON. */
public class ImgBean {
    public String smallUrl;
}
