/*
 * Walks the settings screens end to end: it launches MainActivity with the home ad not due,
 * cancels the version dialog, then follows each settings and About row. Along the way it checks
 * each started activity, the shown texts, the install intent for the downloaded apk, the
 * clipboard, the market link, WebView urls and the personalised-ads switch, which it turns back on
 * at the end.
 */
package com.draromex.education.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.TextView;

import app.user.SettingsUtils;

import com.draromex.education.AppTestBase;
import com.draromex.education.activity.main.MainActivity;
import com.draromex.utillib.activity.*;
import com.jiasheng.jiechangtu.R;

import config.AdConfig;
import io.paperdb.Paper;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SettingActivityTest extends AppTestBase {

    /**
     * Clicks the view, asserts the next started activity is the expected class, then builds and
     * sets up that activity from the captured intent, since Robolectric records the start but
     * launches nothing.
     */
    private static Activity open(Activity from, int id, Class<?> expected) {
        from.findViewById(id).performClick();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected.asSubclass(Activity.class), intent).setup().get();
    }

    private static String url(Activity activity) {
        return shadowOf((WebView) activity.findViewById(R.id.web_view)).getLastLoadedUrl();
    }

    @Test
    public void settingRowsOpenAboutPrivacyAndKeptPersonalisedAdsSwitch() throws Exception {
        // The current time under the home slot id keeps the home ad from showing, so the first
        // dialog is the version prompt closed with 取消.
        Paper.book().write(AdConfig.homeSlotId, System.currentTimeMillis());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        clickInDialog("取消");
        Activity setting = open(main, R.id.btn_setting, SettingActivity.class);

        Activity about = open(setting, R.id.tv_about, AboutActivity.class);
        assertEquals("版本号 1.0.0", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
        assertEquals("版权归属：" + AdConfig.company, ((TextView) about.findViewById(R.id.tv_company)).getText().toString());
        // This opens the update dialog; choosing 更新 downloads the apk named for version 1.1.0 and
        // starts an install through a FileProvider content uri.
        about.findViewById(R.id.tv_check_version).performClick();
        settle();
        clickInDialog("更新");
        settle();
        Intent install = shadowOf(about).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content://com.jiasheng.jiechangtu.fileprovider/cache/jiechangtu-1.1.0.apk", install.getDataString());

        open(about, R.id.tv_contact, ContactActivity.class).findViewById(R.id.mb_copy).performClick();
        assertEquals(AdConfig.qq, context().getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText());
        about.findViewById(R.id.tv_ping).performClick();
        assertEquals("market://details?id=com.jiasheng.jiechangtu", shadowOf(about).getNextStartedActivity().getDataString());
        assertTrue(url(open(about, R.id.tv_agreement, AgreementActivity.class)).startsWith("https://app.example/merchants/protocol/user?"));
        open(about, R.id.tv_feedback, FeedbackActivity.class);
        // Privacy must load an exact url carrying the package name, version 1.0.0 and c=huawei,
        // while the agreement url is only prefix-checked.
        assertEquals("https://app.example/merchants/protocol/privacy?a=com.jiasheng.jiechangtu&v=1.0.0&c=huawei",
                url(open(setting, R.id.tv_privacy, PrivacyActivity.class)));

        // The switch starts checked; after one click a freshly opened GexingActivity must read it
        // unchecked, so the choice is persisted.
        CompoundButton ads = open(setting, R.id.tv_gexing, GexingActivity.class).findViewById(R.id.sw_gxh);
        assertTrue(ads.isChecked());
        ads.performClick();
        assertFalse(((CompoundButton) open(setting, R.id.tv_gexing, GexingActivity.class).findViewById(R.id.sw_gxh)).isChecked());
        // Turns personalised ads back on so later tests see the default state.
        SettingsUtils.setPersonalizedAds(true);
    }
}
