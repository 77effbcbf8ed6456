/*
 * Keeps stickers in a list; addSticker appends and invalidates so onDraw repaints them all, each
 * inside its own save and restore so one translation never shifts the next.
 */
package com.prisanex.qone.view.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Lies over the picture and draws the stickers added to it, each centred, in the order added.
 */
public class StickerView extends View {

    private final List<Sticker> stickers = new ArrayList<>();

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addSticker(Sticker sticker) {
        stickers.add(sticker);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (Sticker sticker : stickers) {
            canvas.save();
            // Centring example: a 1080×1920 view and a 200×100 sticker translate by (440, 910).
            canvas.translate((getWidth() - sticker.getWidth()) / 2f, (getHeight() - sticker.getHeight()) / 2f);
            sticker.draw(canvas);
            canvas.restore();
        }
    }
}
