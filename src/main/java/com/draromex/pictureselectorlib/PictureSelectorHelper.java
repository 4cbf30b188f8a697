package com.draromex.pictureselectorlib;

import android.content.Context;
import android.net.Uri;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import util.AppUtils;

/**
 * Picks images with the system picker through the activity's result registry and hands back
 * copies in the cache dir as file paths. The launcher is registered under {@link #KEY} when a
 * pick starts and unregistered when its result arrives. The system picker has no camera or crop
 * step, so the boolean options are not used.
 */
public class PictureSelectorHelper {
    private static final String KEY = "picture_selector";

    public interface SingleCallback {
        void onResult(String path);
    }

    public interface MultipleCallback {
        void onResult(ArrayList<String> paths);
    }

    public static void selectSingleImage(ComponentActivity activity, boolean camera, boolean crop, SingleCallback callback) {
        pick(activity, new ActivityResultContracts.GetContent(), uri -> {
            if (uri != null) {
                ArrayList<String> paths = copyToCache(activity, Collections.singletonList(uri));
                if (paths != null) {
                    callback.onResult(paths.get(0));
                }
            }
        });
    }

    public static void selectMultipleImages(ComponentActivity activity, int min, int max, boolean camera, MultipleCallback callback) {
        pick(activity, new ActivityResultContracts.GetMultipleContents(), uris -> {
            if (uris.isEmpty()) {
                return;
            }
            if (uris.size() < min || uris.size() > max) {
                AppUtils.showToast(activity, "请选择" + min + "-" + max + "张图片");
                return;
            }
            ArrayList<String> paths = copyToCache(activity, uris);
            if (paths != null) {
                callback.onResult(paths);
            }
        });
    }

    /**
     * Opens the picker for images; the launcher is unregistered before the result is handled.
     * A cancelled pick delivers null (one image) or an empty list (several).
     */
    private static <O> void pick(ComponentActivity activity, ActivityResultContract<String, O> contract, ActivityResultCallback<O> callback) {
        final ActivityResultLauncher<?>[] launcher = new ActivityResultLauncher[1];
        ActivityResultLauncher<String> registered = activity.getActivityResultRegistry().register(KEY, contract, result -> {
            launcher[0].unregister();
            callback.onActivityResult(result);
        });
        launcher[0] = registered;
        registered.launch("image/*");
    }

    /**
     * Copies each picked image into the cache dir; null (after a toast) when one cannot be read.
     */
    private static ArrayList<String> copyToCache(Context context, List<Uri> uris) {
        ArrayList<String> paths = new ArrayList<>();
        try {
            for (Uri uri : uris) {
                File file = new File(context.getCacheDir(), "pick_" + System.nanoTime());
                try (InputStream in = context.getContentResolver().openInputStream(uri);
                     OutputStream out = new FileOutputStream(file)) {
                    AppUtils.copy(in, out);
                }
                paths.add(file.getAbsolutePath());
            }
        } catch (IOException e) {
            AppUtils.showToast(context, "图片读取失败");
            return null;
        }
        return paths;
    }
}
