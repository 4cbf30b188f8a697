package com.draromex.imageeditorlib.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

/**
 * Texts as stickers, red, sized to a tenth of the bitmap's shorter side (the bitmap stays the same
 * while the tool is open).
 */
public class TextStickerView extends StickerView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TextStickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.RED);
    }

    public void addText(String text) {
        paint.setTextSize(Math.min(bitmap.getWidth(), bitmap.getHeight()) / 10f);
        add(new Item(null, text), Math.max(1, paint.measureText(text)), paint.descent() - paint.ascent());
    }

    @Override
    protected void drawItem(Canvas canvas, Item item) {
        canvas.drawText(item.text, item.rect.left, item.rect.bottom - paint.descent(), paint);
    }
}
