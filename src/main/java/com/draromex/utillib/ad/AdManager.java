/*
 * Shows interstitial, banner and splash ads through a mediation ad SDK, behind several gates: a
 * VIP flag, global and per-format switches in AdConfig, and a completed init. Each slot's last
 * show or close time is stored with Paper under its key. isExpired compares that time with a
 * configured interval in minutes, which limits how often interstitials and banners appear, and
 * resetTimestamps rewrites these times on init. Interstitials can be preloaded into fields and
 * reused by the tryShow methods when ready; otherwise they are loaded on demand. No ad loads or
 * shows until init's success callback has run.
 */
package com.draromex.utillib.ad;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.user.UserManager;

import util.AppUtils;

import com.bytedance.msdk.adapter.pangle.PangleNetworkRequestInfo;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.GMAdConfig;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMPangleOption;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAd;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAd;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdListener;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlotBanner;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitialFull;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;
import com.bytedance.msdk.api.v2.slot.paltform.GMAdSlotGDTOption;
import com.draromex.utillib.R;

import io.paperdb.Paper;

import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;

import config.AdConfig;

/**
 * 穿山甲广告sdk管理类
 */
public class AdManager {
    /**
     * Held volatile so the double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    private static volatile AdManager instance;
    /**
     * Created with the no-argument constructor, so it posts to the Looper of the thread that first
     * calls getInstance. That thread must have a Looper, and init's success callback runs on it.
     */
    private final Handler handler = new Handler();
    /**
     * Holds the latest preloaded feature interstitial. Each preload destroys and replaces it, and
     * tryShowFeatureInterstitial destroys and nulls it when it is not ready; the fresh ad loaded
     * there is not kept here.
     */
    private GMInterstitialFullAd featureInterstitialAd;
    /**
     * Same role as featureInterstitialAd, for the home slot.
     */
    private GMInterstitialFullAd homeInterstitialAd;
    /**
     * Set to true only inside the delayed callback in init, 500 ms after the SDK reports its
     * config. Every load or show method checks it.
     */
    private boolean initialized;

    private AdManager() {
    }

    /**
     * Lazily creates the single instance; the second null check inside the lock stops two threads
     * that both saw null from each constructing one.
     */
    public static AdManager getInstance() {
        if (instance == null) {
            synchronized (AdManager.class) {
                if (instance == null) {
                    instance = new AdManager();
                }
            }
        }
        return instance;
    }

    /**
     * A repeat call after success fires onSuccess at once without touching storage. Otherwise
     * Paper is initialized and slot timestamps are reset before the appId check, so even a call
     * that ends in onFail resets them.
     */
    public void init(@NonNull Context context, @NonNull InitCallback callback) {
        if (initialized) {
            callback.onSuccess();
            return;
        }
        Paper.init(context);
        resetTimestamps();
        if (!TextUtils.isEmpty(AdConfig.appId)) {
            GMPangleOption pangleOption = new GMPangleOption.Builder()
                    .setAllowShowNotify(true)
                    .build();
            GMAdConfig config = new GMAdConfig.Builder()
                    .setAppId(AdConfig.appId)
                    .setAppName(context.getString(R.string.app_name))
                    .setPangleOption(pangleOption)
                    .build();
            // The SDK's config-ready signal leads to onSuccess 500 ms later on the handler's
            // thread, and only then is initialized set; ad requests made before that point are
            // refused.
            GMMediationAdSdk.registerConfigCallback(() -> {
                handler.postDelayed(() -> {
                    initialized = true;
                    callback.onSuccess();
                }, 500L);
            });
            GMMediationAdSdk.initialize(context, config);
        } else {
            // With no appId the SDK is never initialized, so initialized stays false and every
            // later ad request takes its refusal branch.
            callback.onFail();
        }
    }

    /**
     * 启动时重置各广告位的上次展示时间
     */
    private void resetTimestamps() {
        Long zero = 0L;
        // A flag of 1 stores 0 as the home slot's last time, so the home slot is eligible right
        // after start. Otherwise the time stored by an earlier run is kept and its interval
        // carries on.
        if (AdConfig.homeResetOnStart == 1) {
            Paper.book().write(AdConfig.homeSlotId, zero);
        }
        if (AdConfig.featureStartDelayMinutes != 0) {
            // 使功能插屏在启动后延迟指定分钟数才可展示
            long now = Calendar.getInstance().getTimeInMillis();
            // Back-dates the stored time so the slot expires the delay after start. Example: with
            // a 10 min interval and a 3 min delay, the stored time is now − 7 min, and isExpired
            // needs elapsed + 7 min − 10 min > 0, that is, more than 3 min since start.
            Paper.book().write(AdConfig.featureSlotId, now - AdConfig.featureIntervalMinutes * 60L * 1000L
                    + AdConfig.featureStartDelayMinutes * 60L * 1000L);
        } else {
            // Without a delay the feature slot is eligible immediately.
            Paper.book().write(AdConfig.featureSlotId, zero);
        }
        try {
            // Every banner key ever registered by loadBanner is zeroed, so banners are eligible at
            // start. If the stored list cannot be parsed as a JSON array, no banner time is reset.
            JSONArray array = new JSONArray(DislikeStore.getDislikeList());
            for (int i = 0; i < array.length(); i++) {
                String key = array.getString(i);
                Paper.book().write(key, zero);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DislikeStore.setPicNativeTime(0L);
    }

    /**
     * 将key加入列表（不重复）
     */
    private void addToDislikeList(String key) {
        // Scans the stored array for an equal string and appends and saves only when none matches,
        // so repeated loads with the same key keep a single entry. A list that fails to parse is
        // left unchanged.
        try {
            JSONArray array = new JSONArray(DislikeStore.getDislikeList());
            boolean found = false;
            for (int i = 0; i < array.length(); i++) {
                if (array.getString(i).equals(key)) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                array.put(key);
                DislikeStore.setDislikeList(array.toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断是否过期
     */
    public boolean isExpired(String key, long interval) {
        long time = Calendar.getInstance().getTimeInMillis();
        long lastTime = Paper.book().read(key, 0L);
        long diff = time - lastTime - interval;
        // Integer division truncates toward zero, so the difference must pass the interval by a
        // full second: 999 ms past gives 0, which is false.
        diff /= 1000;
        return diff > 0;
    }

    /**
     * 预加载功能插屏
     */
    public void preloadFeatureInterstitial(Activity context, int orientation) {
        // The load callbacks do nothing. The ad waits in featureInterstitialAd, and
        // tryShowFeatureInterstitial uses it only if isReady. Each call destroys and replaces the
        // field.
        if (UserManager.vipStatus == 1 || AdConfig.adEnabled != 1 || AdConfig.featureEnabled == 0 || !initialized) {
            // This skips only when featureEnabled is exactly 0, so any other value enables the
            // slot; the home checks instead need homeEnabled to equal 1.
            return;
        }

        // Preloading does not check isExpired, so an ad can be fetched while the slot is still
        // capped; it waits until tryShowFeatureInterstitial finds the slot expired.
        GMAdSlotInterstitialFull interstitialFull = new GMAdSlotInterstitialFull.Builder()
                .setImageAdSize(600, 600)
                .setGMAdSlotGDTOption(new GMAdSlotGDTOption.Builder().build())
                .setMuted(true)
                .setVolume(0f)
                .setUserID("用户")
                .setOrientation(orientation)
                .setDownloadType(1)
                .build();
        //步骤3:创建全屏广告加载AD
        if (null != featureInterstitialAd) {
            // The previous ad is destroyed before the field is overwritten, so only one feature ad
            // is held at a time.
            featureInterstitialAd.destroy();
        }
        featureInterstitialAd = new GMInterstitialFullAd(context, AdConfig.featureSlotId);
        //步骤4:执行广告加载
        featureInterstitialAd.loadAd(interstitialFull, new GMInterstitialFullAdLoadCallback() {
            @Override
            public void onInterstitialFullLoadFail(@NonNull AdError adError) {
            }

            @Override
            public void onInterstitialFullAdLoad() {
            }

            @Override
            public void onInterstitialFullCached() {
            }
        });
    }

    /**
     * 预加载首页插屏
     */
    public void preloadHomeInterstitial(Activity context, int orientation) {
        // Same flow as preloadFeatureInterstitial, for the home slot and its own enable flag.
        if (UserManager.vipStatus == 1 || AdConfig.adEnabled != 1 || AdConfig.homeEnabled != 1 || !initialized) {
            return;
        }
        GMAdSlotInterstitialFull interstitialFull = new GMAdSlotInterstitialFull.Builder()
                .setImageAdSize(600, 600)
                .setUserID("用户")
                .setOrientation(orientation)
                .setGMAdSlotGDTOption(new GMAdSlotGDTOption.Builder().build())
                .setMuted(true)
                .setVolume(0f)
                .setDownloadType(1)
                .build();
        //步骤3:创建全屏广告加载AD
        if (null != homeInterstitialAd) {
            homeInterstitialAd.destroy();
        }
        homeInterstitialAd = new GMInterstitialFullAd(context, AdConfig.homeSlotId);
        //步骤4:执行广告加载
        homeInterstitialAd.loadAd(interstitialFull, new GMInterstitialFullAdLoadCallback() {
            @Override
            public void onInterstitialFullLoadFail(@NonNull AdError adError) {
            }

            @Override
            public void onInterstitialFullAdLoad() {
            }

            @Override
            public void onInterstitialFullCached() {
            }
        });
    }

    /**
     * Stores the current wall-clock time as the key's last time, from which isExpired measures the
     * interval. It is called on interstitial show, click and close, and on banner close.
     */
    public void recordTime(String key) {
        Paper.book().write(key, Calendar.getInstance().getTimeInMillis());
    }

    /**
     * 加载横幅广告
     */
    public void loadBanner(Activity context, ViewGroup container, int width, int height,
                           String key, BannerCallback callback) {
        // The key is registered before any gate, so even a refused request makes the next init
        // reset this banner's time.
        addToDislikeList(key);
        // A refused request reports only onLoadEnd; onAdCreated is not called and the container is
        // not touched.
        if (UserManager.vipStatus == 1 || AdConfig.adEnabled != 1 || AdConfig.bannerEnabled != 1
                || !initialized || !isExpired(key, AdConfig.bannerIntervalMinutes * 1000L * 60L)) {
            callback.onLoadEnd();
            return;
        }
        GMAdSlotBanner adSlot = new GMAdSlotBanner.Builder()
                .setImageAdSize(width, height)
                .setGMAdSlotGDTOption(new GMAdSlotGDTOption.Builder().build())
                .setMuted(true)
                .setVolume(0f)
                .setBannerSize(6)
                .setAllowShowCloseBtn(true)
                .setRefreshTime(5000)
                .setDownloadType(1)
                .build();
        // No time is recorded when the banner loads or shows; the interval runs from the last
        // close, which BannerAdListener records.
        GMBannerAd bannerAd = new GMBannerAd(context, AdConfig.bannerSlotId);
        // The caller receives the ad object before its load result arrives.
        callback.onAdCreated(bannerAd);

        // The listener carries the manager and key, so a later close can call recordTime for this
        // banner.
        bannerAd.loadAd(adSlot, new BannerLoadListener(this, callback, bannerAd, key, context, container));
    }

    /**
     * 尝试展示功能插屏
     */
    public void tryShowFeatureInterstitial(Activity context, int orientation, InterstitialCallback callback) {
        // Every refusal calls onLoadEnd and then onAdClose, so callers can treat it like an ad
        // that was shown and closed.
        if (UserManager.vipStatus == 1 || AdConfig.adEnabled != 1 || AdConfig.featureEnabled == 0 || !initialized) {
            callback.onLoadEnd();
            callback.onAdClose();
            return;
        }
        String key = AdConfig.featureSlotId;
        if (!isExpired(key, AdConfig.featureIntervalMinutes * 60 * 1000L)) {
            callback.onLoadEnd();
            callback.onAdClose();
            return;
        }
        // A missing or unready preloaded ad is destroyed and the field cleared. The replacement
        // below stays local, so the field remains null until the next preload.
        if (featureInterstitialAd == null || !featureInterstitialAd.isReady()) {
            if (null != featureInterstitialAd) {
                featureInterstitialAd.destroy();
            }
            featureInterstitialAd = null;
            GMAdSlotInterstitialFull interstitialFull = new GMAdSlotInterstitialFull.Builder()
                    .setImageAdSize(600, 600)
                    .setGMAdSlotGDTOption(new GMAdSlotGDTOption.Builder().build())
                    .setMuted(true)
                    .setVolume(0f)
                    .setUserID("用户")
                    .setOrientation(orientation)
                    .setDownloadType(1)
                    .build();
            //步骤3:创建全屏广告加载AD
            GMInterstitialFullAd newAd = new GMInterstitialFullAd(context, key);
            callback.onAdCreated(newAd);
            //步骤4:执行广告加载
            newAd.loadAd(interstitialFull, new GMInterstitialFullAdLoadCallback() {
                @Override
                public void onInterstitialFullLoadFail(@NonNull AdError adError) {
                    // A failed load ends the flow with the same pair of callbacks as a refusal.
                    callback.onLoadEnd();
                    callback.onAdClose();
                }

                @Override
                public void onInterstitialFullAdLoad() {
                }

                @Override
                public void onInterstitialFullCached() {
                    // The ad is shown only once it is cached; onInterstitialFullAdLoad does
                    // nothing.
                    showFeatureInterstitial(context, newAd, callback);
                }
            });
        } else {
            // A ready preloaded ad is shown directly and stays in the field until the next preload
            // or unready check replaces it.
            callback.onAdCreated(featureInterstitialAd);
            showFeatureInterstitial(context, featureInterstitialAd, callback);
        }
    }

    /**
     * 尝试展示首页插屏
     */
    public void tryShowHomeInterstitial(Activity context, int orientation, InterstitialCallback callback) {
        // Mirrors tryShowFeatureInterstitial with the home slot's key, flag and interval; here
        // homeEnabled must equal 1.
        if (UserManager.vipStatus == 1 || AdConfig.adEnabled != 1 || AdConfig.homeEnabled != 1 || !initialized) {
            callback.onLoadEnd();
            callback.onAdClose();
            return;
        }
        String key = AdConfig.homeSlotId;
        if (!isExpired(key, AdConfig.homeIntervalMinutes * 60 * 1000L)) {
            callback.onLoadEnd();
            callback.onAdClose();
            return;
        }
        if (homeInterstitialAd == null || !homeInterstitialAd.isReady()) {
            if (null != homeInterstitialAd) {
                homeInterstitialAd.destroy();
            }
            homeInterstitialAd = null;
            GMAdSlotInterstitialFull interstitialFull = new GMAdSlotInterstitialFull.Builder()
                    .setImageAdSize(600, 600)
                    .setGMAdSlotGDTOption(new GMAdSlotGDTOption.Builder().build())
                    .setMuted(true)
                    .setVolume(0f)
                    .setUserID("用户")
                    .setOrientation(orientation)
                    .setDownloadType(1)
                    .build();
            //步骤3:创建全屏广告加载AD
            GMInterstitialFullAd newAd = new GMInterstitialFullAd(context, key);
            callback.onAdCreated(newAd);
            //步骤4:执行广告加载
            newAd.loadAd(interstitialFull, new GMInterstitialFullAdLoadCallback() {
                @Override
                public void onInterstitialFullLoadFail(@NonNull AdError adError) {
                    callback.onLoadEnd();
                    callback.onAdClose();
                }

                @Override
                public void onInterstitialFullAdLoad() {
                }

                @Override
                public void onInterstitialFullCached() {
                    showHomeInterstitial(context, newAd, callback);
                }
            });
        } else {
            callback.onAdCreated(homeInterstitialAd);
            showHomeInterstitial(context, homeInterstitialAd, callback);
        }
    }

    /**
     * 展示功能插屏
     */
    private void showFeatureInterstitial(Activity context, GMInterstitialFullAd fullAd, InterstitialCallback callback) {
        // The time is written before showAd, so the interval starts at the show attempt even if
        // display fails. A click or close writes it again, which moves the next eligible moment
        // later.
        recordTime(AdConfig.featureSlotId);
        //需要设置监听回调，用于接收广告的相关事件
        fullAd.setAdInterstitialFullListener(new GMInterstitialFullAdListener() {
            @Override
            public void onInterstitialFullShow() {
                // onLoadEnd fires when the ad actually appears, not when loading finished.
                callback.onLoadEnd();
            }

            @Override
            public void onInterstitialFullShowFail(@NonNull AdError adError) {
                callback.onLoadEnd();
                // A failed display still ends with onAdClose, so the caller is not left waiting
                // for a close.
                callback.onAdClose();
            }

            @Override
            public void onInterstitialFullClick() {
                recordTime(AdConfig.featureSlotId);
            }

            @Override
            public void onInterstitialFullClosed() {
                recordTime(AdConfig.featureSlotId);
                callback.onAdClose();
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onVideoComplete() {

            }

            @Override
            public void onVideoError() {
            }

            @Override
            public void onRewardVerify(@NonNull RewardItem gmRewardItem) {
            }

            @Override
            public void onSkippedVideo() {
            }
        });
        //在获取到广告后展示
        fullAd.showAd(context);
    }

    /**
     * 展示首页插屏
     */
    private void showHomeInterstitial(Activity context, GMInterstitialFullAd fullAd, InterstitialCallback callback) {
        // Same listener wiring as showFeatureInterstitial, writing times under homeSlotId.
        recordTime(AdConfig.homeSlotId);
        //需要设置监听回调，用于接收广告的相关事件
        fullAd.setAdInterstitialFullListener(new GMInterstitialFullAdListener() {
            @Override
            public void onInterstitialFullShow() {
                callback.onLoadEnd();
            }

            @Override
            public void onInterstitialFullShowFail(@NonNull AdError adError) {
                callback.onLoadEnd();
                callback.onAdClose();
            }

            @Override
            public void onInterstitialFullClick() {
                recordTime(AdConfig.homeSlotId);
            }

            @Override
            public void onInterstitialFullClosed() {
                recordTime(AdConfig.homeSlotId);
                callback.onAdClose();
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onVideoComplete() {

            }

            @Override
            public void onVideoError() {
            }

            @Override
            public void onRewardVerify(@NonNull RewardItem gmRewardItem) {

            }

            @Override
            public void onSkippedVideo() {
            }
        });
        //在获取到广告后展示
        fullAd.showAd(context);
    }

    /**
     * 加载开屏广告
     */
    public void loadSplash(Activity activity, ViewGroup container, SplashCallback callback) {
        // Splash ads have no interval check. A refusal calls onLoadEnd and then onFinish so the
        // caller can move past the splash.
        if (UserManager.vipStatus == 1 || AdConfig.adEnabled != 1 || AdConfig.splashEnabled != 1 || !initialized) {
            callback.onLoadEnd();
            callback.onFinish();
            return;
        }
        GMAdSlotSplash splash = new GMAdSlotSplash.Builder()
                .setImageAdSize(AppUtils.getScreenWidth(activity), AppUtils.getScreenHeight(activity))
                .setGMAdSlotGDTOption(new GMAdSlotGDTOption.Builder().build())
                .setMuted(true)
                .setVolume(0f)
                .build();
        PangleNetworkRequestInfo pangleRequestInfo = new PangleNetworkRequestInfo(AdConfig.appId, AdConfig.pangleCodeId);
        //创建开屏广告加载AD
        GMSplashAd splashAd = new GMSplashAd(activity, AdConfig.splashSlotId);

        //2、设置广告加载的监听
        splashAd.setAdSplashListener(new GMSplashAdListener() {
            // The display listener is attached before loadAd, so its events arrive once showAd
            // runs. A dismiss, a skip or a failed show each destroy the ad before onFinish.
            @Override
            public void onAdShow() {
                callback.onLoadEnd();
            }

            @Override
            public void onAdShowFail(@NonNull AdError adError) {
                callback.onLoadEnd();
                splashAd.destroy();
                callback.onFinish();
            }

            @Override
            public void onAdDismiss() {
                splashAd.destroy();
                callback.onFinish();
            }

            @Override
            public void onAdSkip() {
                splashAd.destroy();
                callback.onFinish();
            }

            @Override
            public void onAdClicked() {
            }
        });
        //3、设置广告加载所须参数并调用加载接口
        splashAd.loadAd(splash, pangleRequestInfo, new GMSplashAdLoadCallback() {
            @Override
            public void onSplashAdLoadFail(@NonNull AdError adError) {
                // A failed load and a timeout both release the ad and end the flow the same way as
                // a refusal.
                splashAd.destroy();
                callback.onLoadEnd();
                callback.onFinish();
            }

            @Override
            public void onSplashAdLoadSuccess() {
                // If the activity is already finishing, the ad is destroyed and onFinish runs
                // without a show; onLoadEnd is not called on this path.
                if (activity.isFinishing()) {
                    splashAd.destroy();
                    callback.onFinish();
                    return;
                }
                // The container's existing children are removed so the splash view is its only
                // content.
                container.removeAllViews();
                //4、调用广告的show方法将开屏View放到布局当中
                splashAd.showAd(container);
            }

            @Override
            public void onAdLoadTimeout() {
                splashAd.destroy();
                callback.onLoadEnd();
                callback.onFinish();
            }
        });
    }


    /**
     * onSuccess comes at once for a manager that is already initialized, or 500 ms after the SDK's
     * config callback. onFail comes only when no appId is configured.
     */
    public interface InitCallback {
        void onSuccess();

        void onFail();
    }

    /**
     * onLoadEnd fires once per loadBanner when the request is refused, fails or loads; onAdCreated
     * fires only when a load actually starts.
     */
    public interface BannerCallback {
        void onLoadEnd();

        void onAdCreated(GMBannerAd bannerAd);
    }

    /**
     * onFinish marks the end of the splash step: a refusal, a failed load, a timeout, a failed
     * show, a dismiss, a skip or a finishing activity.
     */
    public interface SplashCallback {
        void onLoadEnd();

        void onFinish();
    }

    /**
     * onAdClose ends each attempt on refusal, failed load, failed show or user close. onLoadEnd
     * comes on refusal, failed load, display or failed display.
     */
    public interface InterstitialCallback {
        void onLoadEnd();

        void onAdCreated(GMInterstitialFullAd fullAd);

        void onAdClose();
    }
}
