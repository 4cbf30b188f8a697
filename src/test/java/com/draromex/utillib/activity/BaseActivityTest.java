/*
 * Walks the checkPermissions flow on FeedbackActivity through each outcome. An already granted
 * permission calls back at once with no dialog. A denied one first shows a dialog naming each item
 * with its reason; after its confirm, the permission is requested and a granted result calls back.
 * A denial with no rationale offers the app's settings page. A special permission opens its own
 * settings page and calls back on resume.
 */
package com.draromex.utillib.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.draromex.education.AppTestBase;
import com.jiasheng.jiechangtu.R;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import permission.PermissionItem;
import start.AppStart;

public class BaseActivityTest extends AppTestBase {

    @Test
    public void checkPermissionsExplainsRequestsCallsBackOrSendsToAppSettings() throws Exception {
        String write = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        String[] perms = {write};
        List<PermissionItem> items = Collections.singletonList(
                new PermissionItem(write, R.mipmap.permission_storage, "写入外部存储", "以便处理媒体文件。"));
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        ShadowApplication app = shadowOf(activity.getApplication());
        // An array slot lets the callback lambdas count calls; the count only rises, reaching 3
        // across the whole test.
        int[] granted = {0};
        app.grantPermissions(write);
        activity.checkPermissions(items, () -> granted[0]++);
        assertEquals(1, granted[0]);
        assertNull(ShadowDialog.getLatestDialog());

        app.denyPermissions(write);
        activity.checkPermissions(items, () -> granted[0]++);
        StringBuilder texts = new StringBuilder();
        AppStart.printTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), texts);
        assertTrue(texts.toString(), texts.toString().contains("写入外部存储") && texts.toString().contains("以便处理媒体文件。"));
        clickInDialog("确定");
        assertEquals(write, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // Robolectric records the request but does not answer it, so the result is delivered by
        // hand with request code 920325.
        activity.onRequestPermissionsResult(920325, perms, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(2, granted[0]);

        activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        activity.checkPermissions(items, () -> granted[0]++);
        clickInDialog("确定");
        int[] denied = {PackageManager.PERMISSION_DENIED};
        // A denial while no rationale is to be shown leads to the settings dialog, whose button
        // opens this app's details page.
        activity.onRequestPermissionsResult(920325, perms, denied);
        clickInDialog("去设置");
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.jiasheng.jiechangtu", settings.getDataString());
        Dialog jump = ShadowDialog.getLatestDialog();
        // With a rationale now allowed, a further denial opens no new dialog and does not call
        // back: the same dialog stays latest and the count stays at 2.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(write, true);
        activity.onRequestPermissionsResult(920325, perms, denied);
        assertSame(jump, ShadowDialog.getLatestDialog());
        assertEquals(2, granted[0]);

        // A special permission opens its settings page; back from it with the permission granted, the flow calls back.
        String overlay = Manifest.permission.SYSTEM_ALERT_WINDOW;
        ActivityController<FeedbackActivity> controller = Robolectric.buildActivity(FeedbackActivity.class).setup();
        controller.get().checkPermissions(Collections.singletonList(
                new PermissionItem(overlay, R.mipmap.permission_storage, "悬浮窗", "以便显示悬浮窗。")), () -> granted[0]++);
        clickInDialog("确定");
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(controller.get()).getNextStartedActivity().getAction());
        ShadowSettings.setCanDrawOverlays(true);
        // Pausing and then resuming plays the return from the settings page; on resume the flow
        // sees the overlay grant and calls back.
        controller.pause().resume();
        assertEquals(3, granted[0]);
    }
}
