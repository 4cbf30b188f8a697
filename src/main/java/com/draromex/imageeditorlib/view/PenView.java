/*
 * Records freehand strokes as paths in bitmap pixels in the inherited item list. Each touch-down
 * starts a stroke with the current colour and width, and each move extends the newest one. Later
 * setColor or setStrokeWidth calls affect only strokes started afterwards.
 */
package com.draromex.imageeditorlib.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

/**
 * Draws finger strokes. Each stroke keeps its own paint; the width is chosen in view pixels and
 * stored in bitmap pixels, so it looks the same on screen and in the output.
 */
public class PenView extends OverlayView<PenView.Stroke> {
    private int color = Color.RED;
    /**
     * Default is 5 dp, measured in view pixels.
     */
    private float strokeWidth = 5 * getResources().getDisplayMetrics().density;

    public PenView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    public void clear() {
        items.clear();
        invalidate();
    }

    @Override
    protected void onDown(float x, float y) {
        Stroke stroke = new Stroke();
        stroke.paint.setColor(color);
        // Dividing by scale turns view pixels into bitmap pixels: at scale 0.5 a 10 px width is
        // stored as 20, which draws 10 px wide on screen again.
        stroke.paint.setStrokeWidth(strokeWidth / scale());
        stroke.path.moveTo(x, y);
        items.add(stroke);
    }

    @Override
    protected void onMove(float x, float y) {
        // A move with no stroke to extend, as after clear, is ignored.
        if (!items.isEmpty()) {
            items.get(items.size() - 1).path.lineTo(x, y);
        }
    }

    @Override
    protected void drawItems(Canvas canvas) {
        for (Stroke stroke : items) {
            canvas.drawPath(stroke.path, stroke.paint);
        }
    }

    public static class Stroke {
        public final Path path = new Path();
        public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        Stroke() {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeJoin(Paint.Join.ROUND);
        }
    }
}
