/*
 * Decodes every path in the image_paths extra and scales each image to the narrowest width while
 * keeping its aspect ratio. It then stacks them top to bottom, in list order, into one bitmap that
 * is shown as the preview. Save writes that bitmap to the media store through GallerySaver and
 * shows a toast with the result.
 */
package com.draromex.imageeditorlib.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.draromex.imageeditorlib.databinding.JointLongImageActivityBinding;
import com.draromex.utillib.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import storage.GallerySaver;

/**
 * 拼长图: the images joined top to bottom in the order picked, each scaled to the smallest width.
 */
public class JointLongImageActivity extends BaseActivity {
    private JointLongImageActivityBinding binding;
    /**
     * The joined result, built once in onCreate and reused by onSaveClick.
     */
    private Bitmap longBitmap;

    public static void start(Activity activity, ArrayList<String> paths) {
        Intent intent = new Intent(activity, JointLongImageActivity.class);
        intent.putStringArrayListExtra("image_paths", paths);
        activity.startActivity(intent);
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = JointLongImageActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        binding.toolbar.setNavigationOnClickListener(this::onBackClicked);
        List<Bitmap> bitmaps = new ArrayList<>();
        // Starting at Integer.MAX_VALUE makes the first image's width the first minimum.
        int width = Integer.MAX_VALUE;
        for (String path : getIntent().getStringArrayListExtra("image_paths")) {
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            bitmaps.add(bitmap);
            width = Math.min(width, bitmap.getWidth());
        }
        int height = 0;
        for (Bitmap bitmap : bitmaps) {
            // Heights are scaled in proportion using integer division. For 1080x1920 and 720x1280,
            // width is 720, and the heights are 1920*720/1080 = 1280 and 1280, for a total of
            // 2560.
            height += bitmap.getHeight() * width / bitmap.getWidth();
        }
        longBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(longBitmap);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        int top = 0;
        for (Bitmap bitmap : bitmaps) {
            // Uses the same formula as the height sum, so the stacked rectangles fill the bitmap
            // exactly with no gap at the bottom.
            int scaledHeight = bitmap.getHeight() * width / bitmap.getWidth();
            // A null source rectangle draws the whole image into the target, and
            // FILTER_BITMAP_FLAG smooths the scaling.
            canvas.drawBitmap(bitmap, null, new Rect(0, top, width, top + scaledHeight), paint);
            top += scaledHeight;
        }
        binding.ivImage.setImageBitmap(longBitmap);
        binding.btnSave.setOnClickListener(this::onSaveClick);
    }

    private void onSaveClick(View view) {
        showToast(GallerySaver.save(this, longBitmap) != null ? "已保存至媒体库" : "保存失败");
    }
}
