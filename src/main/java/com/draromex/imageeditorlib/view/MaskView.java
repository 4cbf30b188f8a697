/*
 * Covers parts of the bitmap with filled rectangles in one colour, held in bitmap pixels in the
 * inherited item list. Each touch-down adds a zero-size rectangle and each move reshapes the
 * newest one, so a drag edits only its own rectangle.
 */
package com.draromex.imageeditorlib.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

/**
 * Each drag covers the rectangle from the touch-down point to the finger with the mask colour.
 */
public class MaskView extends OverlayView<RectF> {
    private final Paint paint = new Paint();
    private float downX, downY;

    public MaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.BLACK);
    }

    public int getColor() {
        return paint.getColor();
    }

    public void setColor(int color) {
        // One paint serves every rectangle, so a new colour also repaints the earlier ones.
        paint.setColor(color);
        invalidate();
    }

    /** A new bitmap starts without rectangles. */
    @Override
    public void setBitmap(Bitmap bitmap) {
        items.clear();
        super.setBitmap(bitmap);
    }

    @Override
    protected void onDown(float x, float y) {
        downX = x;
        downY = y;
        items.add(new RectF(x, y, x, y));
    }

    @Override
    protected void onMove(float x, float y) {
        // min and max keep the rectangle ordered: down (50,40), then move (20,60), gives
        // (20,40,50,60).
        items.get(items.size() - 1).set(Math.min(downX, x), Math.min(downY, y), Math.max(downX, x), Math.max(downY, y));
    }

    @Override
    protected void drawItems(Canvas canvas) {
        for (RectF rect : items) {
            canvas.drawRect(rect, paint);
        }
    }
}
