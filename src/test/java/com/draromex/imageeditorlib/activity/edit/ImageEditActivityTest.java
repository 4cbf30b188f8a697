/*
 * Robolectric tests of the image editor. open stamps the feature ad slot with 0 so an interstitial
 * is due, builds the editor and closes that ad. The helpers drive the tools as a user would, and
 * snap captures what the editing frame draws. idle runs main-looper work posted up to 50 ms ahead.
 * One test follows a rotation through failing and then succeeding saves; the other puts nine tool
 * positions through an empty confirm, a cancel and a confirm.
 */
package com.draromex.imageeditorlib.activity.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.draromex.education.AppTestBase;
import com.draromex.education.activity.main.MainActivity;
import com.jiasheng.jiechangtu.R;

import config.AdConfig;
import io.paperdb.Paper;

import java.io.File;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import start.AppStart;

public class ImageEditActivityTest extends AppTestBase {

    private ImageEditActivity open(Intent intent) {
        Paper.book().write(AdConfig.featureSlotId, 0L);
        ImageEditActivity a = Robolectric.buildActivity(ImageEditActivity.class, intent).setup().get();
        // Closes the interstitial that the 0 stamp made due, before the editor is used.
        clickInDialog("关闭");
        return a;
    }

    private static void tool(ImageEditActivity a, int i) {
        RecyclerView rv = a.findViewById(R.id.rv_tools);
        // Off-screen tools have no view holder, so the list is scrolled and idled for layout
        // before the holder is looked up.
        rv.scrollToPosition(i);
        idle();
        rv.findViewHolderForAdapterPosition(i).itemView.performClick();
        idle();
    }

    private static void click(ImageEditActivity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private static void drag(View v) {
        // A press at the centre, then a move to the top-left corner: one stroke or drag across the
        // upper-left quarter.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, v.getWidth() / 2f, v.getHeight() / 2f, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 0, 0, 0));
    }

    private static void seek(ImageEditActivity a, int id, int progress) {
        SeekBar bar = a.findViewById(id);
        bar.setProgress(progress);
        // setProgress alone does not call onStopTrackingTouch, so the listener's stop callback is
        // called directly, as a finished drag of the thumb would call it.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
    }

    private static Bitmap snap(ImageEditActivity a) {
        // The parent of the image view is drawn, so anything the frame draws around or over the
        // image is captured, not just the image view itself.
        View frame = (View) a.findViewById(R.id.iv_image).getParent();
        Bitmap b = Bitmap.createBitmap(frame.getWidth(), frame.getHeight(), Bitmap.Config.ARGB_8888);
        frame.draw(new Canvas(b));
        return b;
    }

    /** Picked image -> permissions -> editor; a rotation is saved to the gallery and the editor closes. */
    @Test
    public void editedImageIsSavedToTheGallery() throws Exception {
        // With the permissions granted, startWithPermissions goes straight to the editor with no
        // explanation dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity host = Robolectric.buildActivity(MainActivity.class).create().get();
        ImageEditActivity.startWithPermissions(host, makeImage(200, 120, Color.BLUE));
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(ImageEditActivity.class.getName(), intent.getComponent().getClassName());
        ImageEditActivity a = open(intent);
        tool(a, 6);
        click(a, R.id.btn_rotate);
        click(a, R.id.btn_confirm);
        // A failed write of the PNG, then a failed copy into the media store: each is reported,
        // leaves no gallery entry and keeps the editor open with the edit.
        File cache = context().getCacheDir(), moved = new File(cache.getParent(), "cache-moved");
        // The cache directory is moved aside and replaced by a plain file, so writing the PNG into
        // it fails; the message then mentions .png.
        assertTrue(cache.renameTo(moved) && cache.createNewFile());
        shadowOf(a).clickMenuItem(R.id.save);
        settle();
        assertTrue(toast(), toast().contains(".png"));
        // Restoring the directory and placing a file named media in it makes the later copy into
        // the media store fail instead.
        assertTrue(cache.delete() && moved.renameTo(cache) && new File(cache, "media").createNewFile());
        shadowOf(a).clickMenuItem(R.id.save);
        settle();
        assertEquals("保存失败", toast());
        assertEquals(0, savedImages().size());
        assertFalse(a.isFinishing());
        assertTrue(new File(cache, "media").delete());
        shadowOf(a).clickMenuItem(R.id.save);
        settle();
        assertEquals("已保存至媒体库", toast());
        List<Bitmap> saved = savedImages();
        assertEquals(1, saved.size());
        assertEquals(120, saved.get(0).getWidth());
        assertEquals(200, saved.get(0).getHeight());
        assertEquals(Color.BLUE, saved.get(0).getPixel(5, 5));
        assertTrue(a.isFinishing());
    }

    /** Each tool: confirming nothing is refused, a previewed change is dropped on cancel and kept on confirm. */
    @Test
    public void everyToolPreviewsCancelsAndConfirms() throws Exception {
        ImageEditActivity a = open(new Intent(context(), ImageEditActivity.class)
                .putExtra("image_path", makeImage(200, 120, 0xFF3366CC)));
        // Nine tool positions, three passes each. Edits confirmed on pass 2 carry over, so each
        // later tool starts from the image already edited; for example, rotation swaps the sizes
        // that cropping has already halved.
        for (int i = 0; i < 9; i++) {
            for (int pass = 0; pass < 3; pass++) {
                Bitmap before = a.getBitmap();
                Bitmap shown = snap(a);
                tool(a, i);
                // Pass 0 confirms with no change. Every tool but 7 refuses with the not-modified
                // toast and needs a cancel, while tool 7 confirms at once. Either way, the bitmap
                // must stay equal.
                if (pass == 0) {
                    click(a, R.id.btn_confirm);
                    if (i != 7) {
                        assertEquals("图片未作修改！", toast());
                        click(a, R.id.btn_cancel);
                    }
                    assertTrue(before.sameAs(a.getBitmap()));
                    continue;
                }
                // A snapshot taken right after the tool opens, so the check below requires each
                // action to visibly change the preview.
                Bitmap opened = snap(a);
                switch (i) {
                    case 0: drag(a.findViewById(R.id.pen_view)); break;
                    case 5: drag(a.findViewById(R.id.crop_view)); break;
                    case 7: drag(a.findViewById(R.id.mask_view)); break;
                    case 1: AppStart.clickText(a.findViewById(R.id.layout_tool), "黑白"); break;
                    case 2: ((ViewGroup) a.findViewById(R.id.layout_stickers)).getChildAt(0).performClick(); break;
                    case 3: ((EditText) a.findViewById(R.id.et_text)).setText("字"); click(a, R.id.btn_add); break;
                    case 4: seek(a, R.id.seek_bar_smooth, 500); seek(a, R.id.seek_bar_white, 10); break;
                    case 6: click(a, R.id.btn_rotate); break;
                    default: seek(a, R.id.seek_bar_blur, 5);
                }
                idle();
                assertFalse("tool " + i, snap(a).sameAs(opened));
                click(a, pass == 1 ? R.id.btn_cancel : R.id.btn_confirm);
                Bitmap after = a.getBitmap();
                if (pass == 1) {
                    // Cancel must keep the very same Bitmap object and restore the display drawn
                    // before the tool opened.
                    assertTrue(before == after && snap(a).sameAs(shown));
                    continue;
                }
                // Point (1, 1) lies at the corner where each drag ends, and (w / 2, h / 2) where
                // it starts.
                int w = before.getWidth(), h = before.getHeight(), p = after.getPixel(1, 1);
                switch (i) {
                    case 0: assertEquals(Color.RED, after.getPixel(w / 2, h / 2)); break;
                    case 1: assertTrue(Color.red(p) == Color.green(p) && Color.green(p) == Color.blue(p)); break;
                    // Cropping with the drag from the centre to the corner keeps half of each
                    // side; for example, 200 x 120 would become 100 x 60.
                    case 5: assertEquals(w / 2, after.getWidth()); assertEquals(h / 2, after.getHeight()); break;
                    case 6: assertEquals(h, after.getWidth()); assertEquals(w, after.getHeight()); break;
                    case 7: assertEquals(Color.BLACK, p); break;
                    default: assertFalse("tool " + i, after.sameAs(before));
                }
            }
        }
    }
}
