// Stand-in for the ad SDK (com.bytedance.msdk), which is not served: a plain version that loads at once.
package com.bytedance.msdk.api.v2;

import android.content.Context;

public class GMMediationAdSdk {
    private static GMSettingConfigCallback configCallback;

    public static void registerConfigCallback(GMSettingConfigCallback callback) {
        configCallback = callback;
    }

    /**
     * The stand-in has no remote config: the registered callback is told at once.
     */
    public static void initialize(Context context, GMAdConfig config) {
        if (configCallback != null) {
            configCallback.configLoad();
        }
    }
}
