// Stand-in for the ad SDK (com.bytedance.msdk), which is not served: a plain version that loads at once.
package com.bytedance.msdk.api.v2.ad.interstitialFull;

import android.app.Activity;
import android.app.Dialog;

import com.bytedance.msdk.api.v2.ad.StandInAdView;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitialFull;

public class GMInterstitialFullAd {
    private GMInterstitialFullAdListener listener;
    private boolean ready;
    private Dialog dialog;

    public GMInterstitialFullAd(Activity activity, String slotId) {
    }

    public void loadAd(GMAdSlotInterstitialFull slot, GMInterstitialFullAdLoadCallback callback) {
        ready = true;
        callback.onInterstitialFullAdLoad();
        callback.onInterstitialFullCached();
    }

    /**
     * True after a load until the ad is shown: each ad shows once.
     */
    public boolean isReady() {
        return ready;
    }

    public void setAdInterstitialFullListener(GMInterstitialFullAdListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the ad as a dialog over the activity; only its close control ends it.
     */
    public void showAd(Activity activity) {
        ready = false;
        dialog = new Dialog(activity);
        dialog.setCancelable(false);
        dialog.setContentView(StandInAdView.create(activity, "关闭", v -> {
            destroy();
            if (listener != null) {
                listener.onInterstitialFullClosed();
            }
        }));
        dialog.show();
        if (listener != null) {
            listener.onInterstitialFullShow();
        }
    }

    public void destroy() {
        ready = false;
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
