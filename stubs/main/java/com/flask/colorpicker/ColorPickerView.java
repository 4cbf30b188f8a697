// Stand-in for the colour picker library (com.flask.colorpicker, not served): a small hue wheel with a brightness bar.
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.view.MotionEvent;
import android.view.View;

/**
 * A wheel of hues (angle) and saturations (distance from the centre) above a bar of brightness
 * (left dark, right full). Touching either selects the colour under the finger.
 */
public class ColorPickerView extends View {
    public enum WHEEL_TYPE {
        CIRCLE
    }

    private final float[] hsv = {0f, 0f, 1f};
    private int color = Color.WHITE;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float cx, cy, radius, barTop, barHeight;

    public ColorPickerView(Context context) {
        super(context);
    }

    public void setSelectedColor(int color) {
        this.color = color;
        Color.colorToHSV(color, hsv);
        invalidate();
    }

    public int getSelectedColor() {
        return color;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        barHeight = h / 8f;
        radius = Math.min(w, h - barHeight * 1.5f) / 2f;
        cx = w / 2f;
        cy = radius;
        barTop = h - barHeight;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int[] hues = {Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA, Color.RED};
        paint.setStyle(Paint.Style.FILL);
        paint.setShader(new SweepGradient(cx, cy, hues, null));
        canvas.drawCircle(cx, cy, radius, paint);
        paint.setShader(new RadialGradient(cx, cy, radius, Color.WHITE, Color.TRANSPARENT, Shader.TileMode.CLAMP));
        canvas.drawCircle(cx, cy, radius, paint);
        int full = Color.HSVToColor(new float[]{hsv[0], hsv[1], 1f});
        paint.setShader(new LinearGradient(0, 0, getWidth(), 0, Color.BLACK, full, Shader.TileMode.CLAMP));
        canvas.drawRect(0, barTop, getWidth(), getHeight(), paint);
        paint.setShader(null);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.BLACK);
        double angle = Math.toRadians(hsv[0]);
        canvas.drawCircle(cx + (float) Math.cos(angle) * hsv[1] * radius,
                cy + (float) Math.sin(angle) * hsv[1] * radius, barHeight / 4f, paint);
        canvas.drawRect(hsv[2] * getWidth() - 2, barTop, hsv[2] * getWidth() + 2, getHeight(), paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        if (y >= barTop) {
            hsv[2] = Math.min(Math.max(x / getWidth(), 0f), 1f);
        } else {
            // Screen y grows downward, so atan2 gives the clockwise angle the sweep of hues uses.
            float hue = (float) Math.toDegrees(Math.atan2(y - cy, x - cx));
            hsv[0] = hue < 0 ? hue + 360f : hue;
            hsv[1] = Math.min((float) Math.hypot(x - cx, y - cy) / radius, 1f);
        }
        color = Color.HSVToColor(hsv);
        invalidate();
        return true;
    }
}
