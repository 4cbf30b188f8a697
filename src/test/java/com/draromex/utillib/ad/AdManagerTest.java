/*
 * Tests AdManager's interstitial, banner and splash ads through callbacks that append event names,
 * which take() drains. Last-shown times live in Paper under each slot key. A zero or stale stamp
 * lets an ad be created and shown. A fresh stamp, a VIP user or a switched-off slot skips creation
 * and reports only the closing callbacks.
 */
package com.draromex.utillib.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.FrameLayout;

import app.user.UserManager;

import com.bytedance.msdk.api.v2.ad.banner.GMBannerAd;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAd;
import com.draromex.education.AppTestBase;

import config.AdConfig;
import io.paperdb.Paper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

import start.AppStart;

public class AdManagerTest extends AppTestBase {
    private final List<String> events = new ArrayList<>();
    private final AdManager ads = AdManager.getInstance();

    private final AdManager.InterstitialCallback interstitial = new AdManager.InterstitialCallback() {
        public void onLoadEnd() { events.add("end"); }
        public void onAdCreated(GMInterstitialFullAd ad) { events.add("created"); }
        public void onAdClose() { events.add("close"); }
    };

    private List<String> take() {
        List<String> taken = new ArrayList<>(events);
        events.clear();
        return taken;
    }

    @Test
    public void interstitialsShowWhenDueCloseOnTheirControlAndWaitTheirInterval() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Paper.book().write(AdConfig.homeSlotId, 0L);
        ads.tryShowHomeInterstitial(activity, 1, interstitial);
        // A zero stamp is overdue: the ad is created, loading ends, and its dialog stays open
        // until the close control is clicked.
        assertEquals(Arrays.asList("created", "end"), take());
        clickInDialog("关闭");
        assertEquals(Arrays.asList("close"), take());
        // Right after the close, the slot is inside its interval again, so the retry reports only
        // end and close and creates no ad.
        ads.tryShowHomeInterstitial(activity, 1, interstitial);
        assertEquals(Arrays.asList("end", "close"), take());

        // Three minutes and 1.5 s old, just past the 3-minute interval, so the preloaded feature
        // ad is due.
        Paper.book().write(AdConfig.featureSlotId, System.currentTimeMillis() - 3 * 60000L - 1500);
        ads.preloadFeatureInterstitial(activity, 1);
        ads.tryShowFeatureInterstitial(activity, 1, interstitial);
        assertEquals(Arrays.asList("created", "end"), take());
        clickInDialog("关闭");
        // Showing and closing the ad restamped the slot, so it is no longer expired.
        assertFalse(ads.isExpired(AdConfig.featureSlotId, 3 * 60000L));
        Paper.book().write("k", System.currentTimeMillis() - 60500);
        // This pins the boundary under a 60 s interval: a stamp 60.5 s old is not yet expired, and
        // one 62 s old is.
        assertFalse(ads.isExpired("k", 60000));
        Paper.book().write("k", System.currentTimeMillis() - 62000);
        assertTrue(ads.isExpired("k", 60000));
    }

    @Test
    public void vipUsersAndSwitchedOffSlotsSeeNoAd() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Paper.book().write(AdConfig.featureSlotId, 0L);
        // The three blocks (VIP user, ads switched off, feature slot switched off) are each set
        // and then undone before the next. Each one yields end and close with no created, even
        // though the zero stamp makes the slot due.
        UserManager.vipStatus = 1;
        ads.tryShowFeatureInterstitial(activity, 1, interstitial);
        UserManager.vipStatus = 0;
        AdConfig.adEnabled = 0;
        ads.tryShowFeatureInterstitial(activity, 1, interstitial);
        AdConfig.adEnabled = 1;
        AdConfig.featureEnabled = 0;
        ads.tryShowFeatureInterstitial(activity, 1, interstitial);
        AdConfig.featureEnabled = 1;
        assertEquals(Arrays.asList("end", "close", "end", "close", "end", "close"), take());
    }

    @Test
    public void bannerWaitsItsIntervalAfterCloseAndSplashFinishesOnSkip() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        AdManager.BannerCallback banner = new AdManager.BannerCallback() {
            public void onLoadEnd() { events.add("end"); }
            public void onAdCreated(GMBannerAd ad) { events.add("created"); }
        };
        ads.loadBanner(activity, container, 320, 50, "banner_home", banner);
        assertEquals(1, container.getChildCount());
        assertTrue(AppStart.clickText(container, "关闭"));
        // After the banner's close control, a second load within the interval reports only end.
        ads.loadBanner(activity, container, 320, 50, "banner_home", banner);
        assertEquals(Arrays.asList("created", "end", "end"), take());

        ads.loadSplash(activity, container, new AdManager.SplashCallback() {
            public void onLoadEnd() { events.add("end"); }
            public void onFinish() { events.add("finish"); }
        });
        // Clicking skip on the splash ends loading and then finishes it.
        assertTrue(AppStart.clickText(container, "跳过"));
        assertEquals(Arrays.asList("end", "finish"), take());
    }
}
