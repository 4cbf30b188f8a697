/*
 * Robolectric tests that reach two screens from the main screen: the address input that loads a
 * page and saves it, and the history of saved images. startFromMain builds MainActivity, clicks a
 * view or a list tile, asserts which activity starts and returns that intent. Each test then
 * builds the target screen from that intent.
 */
package com.draromex.education.activity.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.draromex.education.AppTestBase;
import com.draromex.education.activity.main.MainActivity;
import com.jiasheng.jiechangtu.R;

import config.AdConfig;
import io.paperdb.Paper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import storage.GallerySaver;

public class CaptureAndHistoryTest extends AppTestBase {

    /** Starts the main screen, clicks the view with the given id (or tile when no view), returns what starts. */
    private Intent startFromMain(int id, int tile, Class<?> expected) throws Exception {
        // Stamping the home ad slot with the current time keeps it within its interval, so no home
        // interstitial covers the screen before the click.
        Paper.book().write(AdConfig.homeSlotId, System.currentTimeMillis());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        // A list tile is reached through its view holder at adapter position tile, which exists
        // only after settle() has let the list lay out; any other view ignores tile.
        View view = main.findViewById(id);
        (view instanceof RecyclerView ? ((RecyclerView) view).findViewHolderForAdapterPosition(tile).itemView : view).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void firstTileRefusesBadAddressesAndSavesTheLoadedPageAsOneImage() throws Exception {
        JiechangtuInputActivity input = Robolectric.buildActivity(JiechangtuInputActivity.class,
                startFromMain(R.id.recycler_view, 0, JiechangtuInputActivity.class)).setup().get();
        EditText url = input.findViewById(R.id.et_url);
        WebView web = input.findViewById(R.id.web_view);
        View start = input.findViewById(R.id.btn_start);
        // A single space gets the empty-input message, not the format one, so blank input counts
        // as empty.
        url.setText(" ");
        start.performClick();
        assertEquals("请输入网址", toast());
        // One address lacks a scheme and the other holds a space; both get the format message.
        for (String bad : new String[]{"example.com", "https://exa mple.com"}) {
            url.setText(bad);
            start.performClick();
            assertEquals("网址格式不正确", toast());
        }
        assertNull(shadowOf(web).getLastLoadedUrl());
        String page = "https://example.com/page";
        url.setText(page);
        start.performClick();
        assertEquals(page, shadowOf(web).getLastLoadedUrl());
        // Robolectric does not load pages, so the registered client's onPageFinished is called by
        // hand; that completion is what triggers the capture and the save.
        shadowOf(web).getWebViewClient().onPageFinished(web, page);
        // Exactly one image is saved for the whole page.
        assertEquals(1, savedImages().size());
        assertEquals("已保存至媒体库", toast());
    }

    @Test
    public void historyListsSavedImagesOpensSharesAndDeletesWithConfirm() throws Exception {
        shadowOf((Application) context()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // A 100 x 233 bitmap gives the 2.33 height-to-width ratio checked later on the full-screen
        // view.
        Bitmap bitmap = Bitmap.createBitmap(100, 233, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        Uri first = GallerySaver.save(context(), bitmap);
        GallerySaver.save(context(), bitmap);
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class,
                startFromMain(R.id.btn_history, 0, HistoryActivity.class)).setup().get();
        settle();
        RecyclerView list = history.findViewById(R.id.rv_file);
        assertEquals(2, list.getAdapter().getItemCount());
        // Position 0 is the first saved image, as the url extra below confirms, and its thumbnail
        // pixel must be the seed's red.
        View item = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(Color.RED, ((BitmapDrawable) ((ImageView) item.findViewById(R.id.iv_image)).getDrawable()).getBitmap().getPixel(0, 0));
        item.performClick();
        Intent show = shadowOf(history).getNextStartedActivity();
        assertEquals(ImageShowActivity.class.getName(), show.getComponent().getClassName());
        assertEquals(first.toString(), show.getStringExtra("url"));
        ImageView shown = Robolectric.buildActivity(ImageShowActivity.class, show).setup().get().findViewById(R.id.iv_image);
        settle();
        // 233 / 100 = 2.33 within 0.01, so after layout the shown view keeps the picture's aspect
        // ratio.
        assertEquals(2.33, shown.getHeight() / (double) shown.getWidth(), 0.01);
        // Each pass long-presses again to reopen the options: option 0 starts the share chooser,
        // and option 1 leaves the delete confirmation open.
        for (int option = 0; option < 2; option++) {
            item.performLongClick();
            ListView options = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
            assertEquals(option == 0 ? "分享" : "删除", options.getItemAtPosition(option));
            options.performItemClick(null, option, option);
        }
        Intent chooser = shadowOf(history).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps a send intent whose stream is the Uri of the item that was pressed.
        assertEquals(first, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM));
        clickInDialog("删除");
        settle();
        // After confirming, the list, the media store and a query for the first Uri each lose one
        // entry.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(1, savedImages().size());
        assertEquals(0, context().getContentResolver().query(first, null, null, null, null).getCount());
    }
}
