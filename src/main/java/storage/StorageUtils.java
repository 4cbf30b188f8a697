/*
 * Resolves a fixed image folder under the shared Pictures directory, creating any missing parents
 * on every call.
 */
package storage;

import android.os.Environment;

import java.io.File;

public class StorageUtils {

    // Android Q 以下的图片保存目录：Pictures/LongImage
    public static File getSaveDir() {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "LongImage");
        dir.mkdirs();
        return dir;
    }
}
