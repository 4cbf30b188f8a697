/*
 * Receives display events for a loaded banner. Only a close acts: it writes the current time under
 * the banner's key through the owning AdManager, so the banner interval runs from the user's last
 * close.
 */
package com.draromex.utillib.ad;

import androidx.annotation.NonNull;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdListener;

class BannerAdListener implements GMBannerAdListener {
    final BannerLoadListener loadListener;

    BannerAdListener(BannerLoadListener listener) {
        this.loadListener = listener;
    }


    @Override
    public void onAdShowFail(@NonNull AdError adError) {
    }

    @Override
    public void onAdOpened() {
    }

    @Override
    public void onAdLeftApplication() {
    }

    @Override
    public void onAdClosed() {
        loadListener.adManager.recordTime(loadListener.key);
    }

    @Override
    public void onAdClicked() {
    }

    @Override
    public void onAdShow() {
    }
}
