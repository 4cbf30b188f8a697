/*
 * Robolectric base class: starts MerchantServer once per test class, and before each test
 * registers MediaStoreProvider for the "media" authority, clears UserManager and FileProvider's
 * path cache, and runs AppStart.settle. Subclasses use its static helpers to wait for async work,
 * read the latest toast, click dialog text, make PNG inputs and read back images saved under this
 * package.
 */
package com.draromex.education;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import app.user.UserManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import media.MediaStoreProvider;
import merchant.MerchantServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import start.AppStart;

/**
 * Runs each test in the app as it starts: the merchant and media-store stand-ins up, no user logged in.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    @BeforeClass
    public static void startMerchant() throws Exception {
        MerchantServer.start();
    }

    @Before
    public void startApp() throws Exception {
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        UserManager.clear();
        // FileProvider keeps each authority's paths statically; each test has its own data dir.
        Field paths = FileProvider.class.getDeclaredField("sCache");
        // sCache is a private static field, so reflection is the only way to reach and empty it.
        paths.setAccessible(true);
        ((Map<?, ?>) paths.get(null)).clear();
        AppStart.settle();
    }

    protected static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    protected static void settle() throws InterruptedException {
        AppStart.settle();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Clicks the view showing text in the latest dialog. */
    protected static void clickInDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // clickText searches the whole decor view of the newest dialog; if it finds nothing, the
        // test fails naming the missing text.
        if (!AppStart.clickText(dialog.getWindow().getDecorView(), text)) {
            throw new AssertionError("no " + text + " in the latest dialog");
        }
        // Idling the main looper runs the tasks the click posted before the helper returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A w x h PNG of one colour in the cache dir. */
    protected static String makeImage(int width, int height, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        // createTempFile gives each call a unique name in the cache dir, so repeated calls never
        // overwrite one another.
        File file = File.createTempFile("img", ".png", context().getCacheDir());
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    /** The images the app has saved to the media store, oldest first. */
    protected static List<Bitmap> savedImages() throws Exception {
        List<Bitmap> saved = new ArrayList<>();
        Uri images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        // Selects only rows whose OWNER_PACKAGE_NAME is this app's package, and decodes each in
        // cursor order.
        try (Cursor cursor = context().getContentResolver().query(images, null,
                MediaStore.Images.Media.OWNER_PACKAGE_NAME + "=?", new String[]{context().getPackageName()}, null)) {
            while (cursor.moveToNext()) {
                // Each row's _id is appended to the collection uri to open that image's bytes.
                try (InputStream in = context().getContentResolver().openInputStream(
                        ContentUris.withAppendedId(images, cursor.getLong(cursor.getColumnIndex("_id"))))) {
                    saved.add(BitmapFactory.decodeStream(in));
                }
            }
        }
        return saved;
    }
}
