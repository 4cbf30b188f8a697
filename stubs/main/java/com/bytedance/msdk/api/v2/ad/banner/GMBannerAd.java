// Stand-in for the ad SDK (com.bytedance.msdk), which is not served: a plain version that loads at once.
package com.bytedance.msdk.api.v2.ad.banner;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.api.v2.ad.StandInAdView;
import com.bytedance.msdk.api.v2.slot.GMAdSlotBanner;

public class GMBannerAd {
    private final Activity activity;
    private GMBannerAdListener listener;
    private View view;

    public GMBannerAd(Activity activity, String slotId) {
        this.activity = activity;
    }

    public void loadAd(GMAdSlotBanner slot, GMBannerAdLoadCallback callback) {
        // The close control takes the banner off the screen and tells the listener.
        view = StandInAdView.create(activity, "关闭", v -> {
            destroy();
            if (listener != null) {
                listener.onAdClosed();
            }
        });
        callback.onAdLoaded();
    }

    public void setAdBannerListener(GMBannerAdListener listener) {
        this.listener = listener;
    }

    /**
     * Null until loaded and after destroy.
     */
    public View getBannerView() {
        return view;
    }

    public void destroy() {
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        view = null;
    }
}
