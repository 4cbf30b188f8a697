// Stand-in for the ad SDK (com.bytedance.msdk), which is not served: a plain version that loads at once.
package com.bytedance.msdk.api.v2.ad.splash;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.adapter.pangle.PangleNetworkRequestInfo;
import com.bytedance.msdk.api.v2.ad.StandInAdView;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;

public class GMSplashAd {
    private final Activity activity;
    private GMSplashAdListener listener;
    private View view;

    public GMSplashAd(Activity activity, String slotId) {
        this.activity = activity;
    }

    public void setAdSplashListener(GMSplashAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(GMAdSlotSplash slot, PangleNetworkRequestInfo info, GMSplashAdLoadCallback callback) {
        callback.onSplashAdLoadSuccess();
    }

    /**
     * Puts the ad into the container; its skip control takes it away and tells the listener.
     */
    public void showAd(ViewGroup container) {
        view = StandInAdView.create(activity, "跳过", v -> {
            destroy();
            if (listener != null) {
                listener.onAdSkip();
            }
        });
        container.addView(view);
        if (listener != null) {
            listener.onAdShow();
        }
    }

    public void destroy() {
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        view = null;
    }
}
