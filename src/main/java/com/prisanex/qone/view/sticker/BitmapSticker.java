/*
 * Wraps a BitmapDrawable as a Sticker sized by its intrinsic width and height; bounds fixed at the
 * origin make draw paint from the canvas's current translation, which StickerView moves to the
 * sticker's top left.
 */
package com.prisanex.qone.view.sticker;

import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;

/**
 * An image sticker, drawn at the image's own size.
 */
public class BitmapSticker extends Sticker {

    private final BitmapDrawable drawable;

    public BitmapSticker(BitmapDrawable drawable) {
        this.drawable = drawable;
        drawable.setBounds(0, 0, getWidth(), getHeight());
    }

    @Override
    public int getWidth() {
        return drawable.getIntrinsicWidth();
    }

    @Override
    public int getHeight() {
        return drawable.getIntrinsicHeight();
    }

    @Override
    public void draw(Canvas canvas) {
        drawable.draw(canvas);
    }
}
