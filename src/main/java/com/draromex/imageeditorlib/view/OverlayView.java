package com.draromex.imageeditorlib.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A view laid out exactly over ivImage. Its items live in the bitmap's own pixels: touches are
 * mapped through ivImage's fitCenter transform, and the same items draw the preview and the output.
 */
public abstract class OverlayView<T> extends View {
    protected final List<T> items = new ArrayList<>();
    protected Bitmap bitmap;

    public OverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        invalidate();
    }

    public List<T> getItems() {
        return items;
    }

    /** The bitmap with the items drawn on a copy of it. */
    public Bitmap getOutputBitmap() {
        Bitmap output = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        drawItems(new Canvas(output));
        return output;
    }

    // fitCenter: view pixels per bitmap pixel. Before layout (size 0) view pixels are bitmap pixels.
    protected float scale() {
        if (getWidth() == 0 || getHeight() == 0) {
            return 1f;
        }
        return Math.min(getWidth() / (float) bitmap.getWidth(), getHeight() / (float) bitmap.getHeight());
    }

    private float offset(int viewSize, int bitmapSize) {
        return getWidth() == 0 || getHeight() == 0 ? 0 : (viewSize - bitmapSize * scale()) / 2;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        float x = (event.getX() - offset(getWidth(), bitmap.getWidth())) / scale();
        float y = (event.getY() - offset(getHeight(), bitmap.getHeight())) / scale();
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            onDown(x, y);
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            onMove(x, y);
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        canvas.save();
        canvas.translate(offset(getWidth(), bitmap.getWidth()), offset(getHeight(), bitmap.getHeight()));
        canvas.scale(scale(), scale());
        drawItems(canvas);
        canvas.restore();
    }

    /** Touch points, in bitmap pixels. */
    protected abstract void onDown(float x, float y);

    protected abstract void onMove(float x, float y);

    /** Draws in bitmap pixels. */
    protected abstract void drawItems(Canvas canvas);
}
