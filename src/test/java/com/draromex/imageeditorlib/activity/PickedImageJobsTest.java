package com.draromex.imageeditorlib.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.draromex.education.AppTestBase;
import com.draromex.education.activity.main.MainActivity;
import com.jiasheng.jiechangtu.R;

import config.AdConfig;
import io.paperdb.Paper;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

public class PickedImageJobsTest extends AppTestBase {
    /**
     * Built once, on the first pickFromTile call, and reused for later picks in the same test.
     * JUnit makes a new test object for each test, so each test starts with a fresh one.
     */
    private MainActivity main;

    /** Clicks the main screen's tile, answers the system picker it starts with result, returns what starts next. */
    private Intent pickFromTile(int position, Intent result) throws Exception {
        if (main == null) {
            Paper.book().write(AdConfig.homeSlotId, System.currentTimeMillis());
            main = Robolectric.buildActivity(MainActivity.class).setup().get();
            settle();
        }
        ((RecyclerView) main.findViewById(R.id.recycler_view)).findViewHolderForAdapterPosition(position).itemView.performClick();
        ShadowActivity shadow = shadowOf(main);
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        assertEquals("image/*", pick.getType());
        // The picker request is also recorded as a started activity; clearing it leaves
        // getNextStartedActivity only what the result itself starts.
        shadow.clearNextStartedActivities();
        shadow.receiveResult(pick, Activity.RESULT_OK, result);
        return shadow.getNextStartedActivity();
    }

    private static Uri image(int width, int height, int color) throws Exception {
        return Uri.fromFile(new File(makeImage(width, height, color)));
    }

    @Test
    public void gridTilePicksOneImageAndSavesNineEqualSquareTiles() throws Exception {
        Intent grid = pickFromTile(1, new Intent().setData(image(95, 64, Color.RED)));
        assertEquals(GridCropImageActivity.class.getName(), grid.getComponent().getClassName());
        // The copy handed over by path keeps the full 95-pixel width.
        assertEquals(95, BitmapFactory.decodeFile(grid.getStringExtra("image_path")).getWidth());
        Robolectric.buildActivity(GridCropImageActivity.class, grid).setup().get().findViewById(R.id.btn_save).performClick();
        List<Bitmap> tiles = savedImages();
        // Nine 21 x 21 tiles: 64 / 3 = 21 in integer arithmetic, which matches the shorter
        // 64-pixel edge split in three.
        assertEquals(9, tiles.size());
        for (Bitmap tile : tiles) {
            assertEquals(21, tile.getWidth());
            assertEquals(21, tile.getHeight());
        }
    }

    @Test
    public void jointTileRefusesOneImageAndJoinsTwoTopToBottom() throws Exception {
        Uri red = image(40, 30, Color.RED);
        // A single image sent through setData is refused: nothing starts and the 2-9 prompt
        // appears.
        assertNull(pickFromTile(3, new Intent().setData(red)));
        assertEquals("请选择2-9张图片", toast());
        ClipData clip = ClipData.newRawUri("", red);
        clip.addItem(new ClipData.Item(image(80, 100, Color.BLUE)));
        Intent two = new Intent();
        two.setClipData(clip);
        Intent joint = pickFromTile(3, two);
        assertEquals(JointLongImageActivity.class.getName(), joint.getComponent().getClassName());
        View save = Robolectric.buildActivity(JointLongImageActivity.class, joint).setup().get().findViewById(R.id.btn_save);
        // A failed write into the media store is reported and leaves no entry.
        File media = new File(context().getCacheDir(), "media");
        assertTrue(media.createNewFile());
        save.performClick();
        assertEquals("保存失败", toast());
        assertEquals(0, savedImages().size());
        // With the blocking file gone, the same button now saves.
        assertTrue(media.delete());
        save.performClick();
        List<Bitmap> saved = savedImages();
        assertEquals(1, saved.size());
        Bitmap image = saved.get(0);
        // The 80 x 100 image is scaled to the first image's width of 40, giving 100 * 40 / 80 = 50
        // rows under the first 30. So y = 2 falls in the red part and y = 77 in the blue.
        assertEquals(40, image.getWidth());
        assertEquals(30 + 50, image.getHeight());
        assertEquals(Color.RED, image.getPixel(20, 2));
        assertEquals(Color.BLUE, image.getPixel(20, 77));
        assertEquals("已保存至媒体库", toast());
    }
}
