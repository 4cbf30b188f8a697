package storage;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import util.AppUtils;

/**
 * Saves a bitmap as a PNG into the media store the way ImageEditActivity.saveToGallery does, so
 * HistoryActivity lists it: from Q the row is owned by this app, before Q it carries TITLE "我的文件".
 * Returns the new entry's uri, or null if the image could not be written.
 */
public class GallerySaver {

    public static Uri save(Context context, Bitmap bitmap) {
        // Several images saved within one second (the nine grid tiles) need distinct names.
        String name = AppUtils.formatTime(System.currentTimeMillis(), "MMdd-HHmmss") + "-" + AppUtils.randomString(4) + ".png";
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
        Uri uri = null;
        try {
            OutputStream outputStream;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                outputStream = context.getContentResolver().openOutputStream(uri);
            } else {
                File destFile = new File(StorageUtils.getSaveDir(), name);
                values.put(MediaStore.Images.Media.TITLE, "我的文件");
                values.put(MediaStore.MediaColumns.DATA, destFile.getAbsolutePath());
                uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                outputStream = new FileOutputStream(destFile);
            }
            try (OutputStream out = outputStream) {
                if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                    throw new IOException("保存失败");
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            // A failed write leaves no entry behind.
            if (uri != null) {
                context.getContentResolver().delete(uri, null, null);
            }
            return null;
        }
        return uri;
    }
}
