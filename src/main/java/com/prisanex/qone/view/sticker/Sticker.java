package com.prisanex.qone.view.sticker;

import android.graphics.Canvas;

/**
 * One piece placed on a StickerView: its size and how it draws itself from its top left corner.
 */
public abstract class Sticker {

    public abstract int getWidth();

    public abstract int getHeight();

    public abstract void draw(Canvas canvas);
}
