// Stand-in for the image edit library's native PhotoProcessing (not published): the same call, done in Java.
package com.xinlan.imageeditlibrary.editimage.fliter;

import android.graphics.Bitmap;

public class PhotoProcessing {
    /**
     * Smooths (smooth about 0..500) and whitens (white about 0..100) the mutable bitmap in place.
     * Smoothing blends each pixel toward a box blur whose radius grows with smooth, less where
     * the pixel differs much from the blur (edges stay sharp). Whitening lifts each channel on a
     * log curve that is steeper for a higher white.
     */
    public static void handleSmoothAndWhiteSkin(Bitmap bitmap, float smooth, float white) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        float level = Math.min(Math.max(smooth / 500f, 0f), 1f);
        if (level > 0) {
            int radius = Math.max(1, Math.round(level * Math.max(2, Math.min(w, h) / 50)));
            int[] tmp = new int[w * h];
            int[] blur = new int[w * h];
            boxPass(pixels, tmp, w, h, radius, 1, w);
            boxPass(tmp, blur, h, w, radius, w, 1);
            for (int i = 0; i < pixels.length; i++) {
                int p = pixels[i];
                int b = blur[i];
                int diff = Math.abs(lum(p) - lum(b));
                float k = level * Math.max(0f, 1f - diff / 48f);
                pixels[i] = (p & 0xff000000)
                        | mix(p >> 16 & 255, b >> 16 & 255, k) << 16
                        | mix(p >> 8 & 255, b >> 8 & 255, k) << 8
                        | mix(p & 255, b & 255, k);
            }
        }
        if (white > 0) {
            double beta = 1 + Math.min(white, 100f) / 10.0;
            int[] curve = new int[256];
            for (int v = 0; v < 256; v++) {
                curve[v] = (int) Math.round(255 * Math.log(v / 255.0 * (beta - 1) + 1) / Math.log(beta));
            }
            for (int i = 0; i < pixels.length; i++) {
                int p = pixels[i];
                pixels[i] = (p & 0xff000000) | curve[p >> 16 & 255] << 16 | curve[p >> 8 & 255] << 8 | curve[p & 255];
            }
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
    }

    /**
     * Box blur along lines: lines count, each len long, element i of line l at l*lineStride + i*step.
     * Edges repeat the border pixel.
     */
    private static void boxPass(int[] in, int[] out, int len, int lines, int r, int step, int lineStride) {
        int n = 2 * r + 1;
        for (int l = 0; l < lines; l++) {
            int base = l * lineStride;
            int sr = 0, sg = 0, sb = 0;
            for (int i = -r; i <= r; i++) {
                int p = in[base + Math.min(Math.max(i, 0), len - 1) * step];
                sr += p >> 16 & 255;
                sg += p >> 8 & 255;
                sb += p & 255;
            }
            for (int i = 0; i < len; i++) {
                out[base + i * step] = sr / n << 16 | sg / n << 8 | sb / n;
                int add = in[base + Math.min(i + r + 1, len - 1) * step];
                int remove = in[base + Math.max(i - r, 0) * step];
                sr += (add >> 16 & 255) - (remove >> 16 & 255);
                sg += (add >> 8 & 255) - (remove >> 8 & 255);
                sb += (add & 255) - (remove & 255);
            }
        }
    }

    private static int lum(int p) {
        return ((p >> 16 & 255) * 3 + (p >> 8 & 255) * 6 + (p & 255)) / 10;
    }

    private static int mix(int a, int b, float k) {
        return Math.round(a + (b - a) * k);
    }
}
