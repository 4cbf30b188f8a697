/*
 * Launches MainActivity the way the launcher would and checks what startup shows in order: the
 * four tiles, the home ad if it is due, the version dialog, then prompts from the user check. It
 * also covers the double back-press exit and the update path that installs the downloaded apk.
 * launch writes the home slot timestamp first, so each test chooses whether the ad dialog appears.
 */
package com.draromex.education.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.user.SettingsUtils;
import app.user.UserManager;

import com.draromex.education.AppTestBase;
import com.jiasheng.jiechangtu.R;

import config.AdConfig;
import io.paperdb.Paper;
import merchant.MerchantServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import start.AppStart;

public class MainActivityTest extends AppTestBase {

    /**
     * 0L puts the last showing far in the past so the ad is due; the current time makes it not
     * due.
     */
    private MainActivity launch(boolean homeAdDue) throws Exception {
        Paper.book().write(AdConfig.homeSlotId, homeAdDue ? 0L : System.currentTimeMillis());
        // Confirms the manifest's launch entry is MainActivity before building that activity
        // directly with the intent.
        Intent intent = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        settle();
        return activity;
    }

    @Test
    public void startShowsTilesThenAdThenVersionDialogAndBackTwiceLeaves() throws Exception {
        MainActivity activity = launch(true);
        RecyclerView tiles = activity.findViewById(R.id.recycler_view);
        String[] titles = {"滚动截长图", "九宫格", "图片编辑", "拼长图"};
        assertEquals(4, tiles.getAdapter().getItemCount());
        for (int i = 0; i < 4; i++) {
            TextView title = tiles.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_title);
            assertEquals(titles[i], title.getText().toString());
        }
        assertTrue(activity.findViewById(R.id.btn_history).isShown() && activity.findViewById(R.id.btn_setting).isShown());

        // With the ad due, its dialog is closed first with 关闭, and only after settle does the
        // version dialog appear.
        clickInDialog("关闭");
        settle();
        StringBuilder version = new StringBuilder();
        // Gathers every text in the dialog's view tree so a failing assertion prints what was
        // actually shown.
        AppStart.printTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), version);
        assertTrue(version.toString(), version.toString().contains("新版本：1.1.0"));
        clickInDialog("取消");

        activity.onBackPressed();
        assertEquals("再一次则退出", toast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void expiredTokenAndVipWithoutMobileArePromptedAfterTheVersionDialog() throws Exception {
        SettingsUtils.setToken("unknown-token");
        // With no ad due, the version dialog comes first; the expiry toast and the cleared token
        // are checked only after it is cancelled.
        launch(false);
        clickInDialog("取消");
        assertEquals("登录已过期，请重新登录！", toast());
        assertEquals("", SettingsUtils.getToken());

        // Registers vip-token with a null second argument and marks it VIP; the expected toast
        // then asks the user to bind a phone number.
        MerchantServer.addMember("vip-token", null);
        MerchantServer.setVip("vip-token", true);
        SettingsUtils.setToken("vip-token");
        launch(false);
        assertEquals(1, UserManager.vipStatus);
        clickInDialog("取消");
        assertEquals("请绑定手机号！", toast());
    }

    @Test
    public void updateDownloadsTheApkAndStartsItsInstall() throws Exception {
        MainActivity activity = launch(false);
        // Besides starting the install, the update path must finish MainActivity, as the last
        // assertion checks.
        clickInDialog("更新");
        settle();
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(install.getData().toString().startsWith("content://com.jiasheng.jiechangtu.fileprovider/"));
        assertTrue(activity.isFinishing());
    }
}
