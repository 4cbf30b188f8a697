/*
 * Places image stickers centred on the bitmap and lets a drag move the sticker under the finger,
 * all in bitmap pixels. onDown picks the item to drag, and onMove shifts it by the finger's change
 * since the previous event. drawItem is the per-item hook that subclasses replace.
 */
package com.draromex.imageeditorlib.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;

/**
 * Stickers placed in the middle of the bitmap; a drag moves the topmost one under the finger.
 */
public class StickerView extends OverlayView<StickerView.Item> {
    private Item dragged;
    private float lastX, lastY;

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The sticker is a quarter of the bitmap's shorter side wide. */
    public void addSticker(Bitmap image) {
        float width = Math.min(bitmap.getWidth(), bitmap.getHeight()) / 4f;
        // Height keeps the image's aspect ratio: a 1000×800 bitmap gives width 200, and a 400×100
        // image then gets height 50.
        add(new Item(image, null), width, width * image.getHeight() / image.getWidth());
    }

    protected void add(Item item, float width, float height) {
        // Needs a bitmap set first; a sticker larger than the bitmap gets a negative left or top.
        float left = (bitmap.getWidth() - width) / 2;
        float top = (bitmap.getHeight() - height) / 2;
        item.rect.set(left, top, left + width, top + height);
        items.add(item);
        invalidate();
    }

    @Override
    protected void onDown(float x, float y) {
        dragged = null;
        // Searches from the end, since later items draw over earlier ones; a miss leaves dragged
        // null, so the moves that follow do nothing.
        for (int i = items.size() - 1; i >= 0 && dragged == null; i--) {
            if (items.get(i).rect.contains(x, y)) {
                dragged = items.get(i);
            }
        }
        lastX = x;
        lastY = y;
    }

    @Override
    protected void onMove(float x, float y) {
        if (dragged != null) {
            dragged.rect.offset(x - lastX, y - lastY);
        }
        lastX = x;
        lastY = y;
    }

    @Override
    protected void drawItems(Canvas canvas) {
        for (Item item : items) {
            drawItem(canvas, item);
        }
    }

    protected void drawItem(Canvas canvas, Item item) {
        canvas.drawBitmap(item.image, null, item.rect, null);
    }

    /** An image or a text, and where it sits in bitmap pixels. */
    public static class Item {
        public final Bitmap image;
        public final String text;
        public final RectF rect = new RectF();

        Item(Bitmap image, String text) {
            this.image = image;
            this.text = text;
        }
    }
}
