/*
 * Handles the result of one banner load started by AdManager.loadBanner and holds everything that
 * load needs. Either outcome first ends the caller's loading state. On success it attaches
 * BannerAdListener, then places the banner view in the container.
 */
package com.draromex.utillib.ad;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAd;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdLoadCallback;

class BannerLoadListener implements GMBannerAdLoadCallback {
    final AdManager adManager;
    final AdManager.BannerCallback callback;
    final GMBannerAd ad;
    final String key;
    final Activity activity;
    final ViewGroup container;

    BannerLoadListener(AdManager adManager, AdManager.BannerCallback callback, GMBannerAd bannerAd,
                       String key, Activity activity, ViewGroup container) {
        this.adManager = adManager;
        this.callback = callback;
        this.ad = bannerAd;
        this.key = key;
        this.activity = activity;
        this.container = container;
    }

    @Override
    public void onAdFailedToLoad(@NonNull AdError adError) {
        callback.onLoadEnd();
    }

    @Override
    public void onAdLoaded() {
        callback.onLoadEnd();
        //设置Banner广告展示的监听事件
        ad.setAdBannerListener(new BannerAdListener(this));

        //获得Banner广告View
        View bannerView = ad.getBannerView();
        // When the SDK gives no view or the activity is finishing, nothing is added, although the
        // close listener is already attached.
        if (null == bannerView || activity.isFinishing()) {
            return;
        }
        container.removeAllViews();
        container.addView(bannerView);
    }
}
