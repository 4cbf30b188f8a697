/*
 * Takes an image path from an intent extra and cuts the largest centered square whose side is a
 * multiple of 3. It shows a preview of the square with two white lines each way marking the grid.
 * The square is kept in a field, and save cuts it into nine equal tiles and stores each one in the
 * media store through GallerySaver.
 */
package com.draromex.imageeditorlib.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.draromex.imageeditorlib.databinding.GridCropImageActivityBinding;
import com.draromex.utillib.activity.BaseActivity;

import storage.GallerySaver;

/**
 * 九宫格: the largest centered square of the image, cut into a 3x3 grid of equal square tiles.
 */
public class GridCropImageActivity extends BaseActivity {
    private GridCropImageActivityBinding binding;
    /**
     * Cropped square shared by onCreate and onSaveClick; its side is always divisible by 3.
     */
    private Bitmap square;

    public static void start(Activity activity, String path) {
        Intent intent = new Intent(activity, GridCropImageActivity.class);
        intent.putExtra("image_path", path);
        activity.startActivity(intent);
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = GridCropImageActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        binding.toolbar.setNavigationOnClickListener(this::onBackClicked);
        Bitmap bitmap = BitmapFactory.decodeFile(getIntent().getStringExtra("image_path"));
        // The side is a multiple of 3 so the nine tiles are equal.
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight()) / 3 * 3;
        // Centers the square. For a 1000x700 image, size is 699, x starts at (1000-699)/2 = 150
        // and y at (700-699)/2 = 0.
        square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - size) / 2, (bitmap.getHeight() - size) / 2, size, size);
        // The preview is the square with the cut lines drawn on a copy.
        Bitmap preview = square.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(preview);
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        // Line width is 1% of the side and never under 1 pixel, so a side of 699 gives 6.
        paint.setStrokeWidth(Math.max(1, size / 100));
        for (int i = 1; i < 3; i++) {
            // For a side of 699 the offsets are 233 and 466, which are the inner tile borders both
            // across and down.
            float offset = size * i / 3f;
            canvas.drawLine(offset, 0, offset, size, paint);
            canvas.drawLine(0, offset, size, offset, paint);
        }
        binding.ivImage.setImageBitmap(preview);
        binding.btnSave.setOnClickListener(this::onSaveClick);
    }

    private void onSaveClick(View view) {
        // Exact because the side is a multiple of 3, so a side of 699 gives 233-pixel tiles with
        // nothing left over.
        int tile = square.getWidth() / 3;
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                // Tiles are saved row by row, left to right. The first failed save stops the loop
                // with a toast, and tiles saved before it stay in the media store.
                if (GallerySaver.save(this, Bitmap.createBitmap(square, column * tile, row * tile, tile, tile)) == null) {
                    showToast("保存失败");
                    return;
                }
            }
        }
        showToast("已保存至媒体库");
    }
}
