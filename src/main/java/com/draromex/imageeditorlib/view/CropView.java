package com.draromex.imageeditorlib.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;

/**
 * The crop rectangle, in bitmap pixels: the whole bitmap at first, then the rectangle dragged from
 * the touch-down point to the finger, kept inside the bitmap. Outside it the image is dimmed.
 */
public class CropView extends OverlayView<Void> {
    private final RectF crop = new RectF();
    private final Paint paint = new Paint();
    private float downX, downY;

    public CropView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setBitmap(Bitmap bitmap) {
        crop.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        super.setBitmap(bitmap);
    }

    public Rect getCropRect() {
        Rect rect = new Rect();
        crop.round(rect);
        return rect;
    }

    @Override
    protected void onDown(float x, float y) {
        downX = clamp(x, bitmap.getWidth());
        downY = clamp(y, bitmap.getHeight());
    }

    @Override
    protected void onMove(float x, float y) {
        x = clamp(x, bitmap.getWidth());
        y = clamp(y, bitmap.getHeight());
        // At least one pixel each way, so the crop never becomes empty.
        if (Math.abs(x - downX) >= 1 && Math.abs(y - downY) >= 1) {
            crop.set(Math.min(downX, x), Math.min(downY, y), Math.max(downX, x), Math.max(downY, y));
        }
    }

    private static float clamp(float value, int max) {
        return Math.max(0, Math.min(max, value));
    }

    @Override
    protected void drawItems(Canvas canvas) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x88000000);
        canvas.drawRect(0, 0, bitmap.getWidth(), crop.top, paint);
        canvas.drawRect(0, crop.bottom, bitmap.getWidth(), bitmap.getHeight(), paint);
        canvas.drawRect(0, crop.top, crop.left, crop.bottom, paint);
        canvas.drawRect(crop.right, crop.top, bitmap.getWidth(), crop.bottom, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 / scale());
        paint.setColor(Color.WHITE);
        canvas.drawRect(crop, paint);
    }
}
