/*
 * Runs once per process at application start: configures the shared ApiClient with the merchant
 * secret and merchant id read from string resources, then starts AdManager setup with an init
 * callback.
 */
package com.draromex.education;

import android.app.Application;

import app.network.ApiClient;

import com.draromex.utillib.ad.AdManager;
import com.jiasheng.jiechangtu.R;

/**
 * 应用入口：初始化请求客户端和广告
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        ApiClient.getInstance().init(this, getString(R.string.merchant_secret), getString(R.string.merchant_id));
        AdManager.getInstance().init(this, new AdManager.InitCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFail() {
            }
        });
    }
}
