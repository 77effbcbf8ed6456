package com.prisanex.qone.entity;

import org.litepal.crud.LitePalSupport;

/**
 * A saved DIY wallpaper, or (isAdd) the list's add item, which has no file.
 */
public class BizhiProduct extends LitePalSupport {

    private String filePath;
    private boolean isAdd;

    public BizhiProduct(String filePath) {
        this.filePath = filePath;
    }

    public BizhiProduct(boolean isAdd) {
        this.isAdd = isAdd;
    }

    public String getFilePath() {
        return filePath;
    }

    public boolean isAdd() {
        return isAdd;
    }
}
