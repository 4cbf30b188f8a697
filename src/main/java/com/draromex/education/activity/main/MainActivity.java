/*
 * Runs the home screen: a list of four feature entries, plus a startup chain on the first resume.
 * The chain fetches user info, tries the home interstitial ad, and, when that ad first closes,
 * checks for a new version. The version result either opens the store page, downloads and installs
 * an APK, or ends in showLoginPrompt. showLoginPrompt toasts any login problem recorded earlier
 * and preloads a feature interstitial. loginState carries the login outcome from the user-info
 * callbacks to showLoginPrompt, while resumed and adShown keep the fetch and the update check to
 * one run per activity instance.
 */
package com.draromex.education.activity.main;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.network.ApiClient;
import app.network.MerchantApi;
import app.user.UserManager;

import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAd;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.JsonObject;
import com.jiasheng.jiechangtu.R;
import com.draromex.education.activity.SettingActivity;
import com.draromex.education.activity.other.HistoryActivity;
import com.draromex.education.activity.other.JiechangtuInputActivity;
import com.draromex.education.databinding.MainActivityBinding;
import com.draromex.imageeditorlib.activity.GridCropImageActivity;
import com.draromex.imageeditorlib.activity.JointLongImageActivity;
import com.draromex.imageeditorlib.activity.edit.ImageEditActivity;
import com.draromex.pictureselectorlib.PictureSelectorHelper;
import com.draromex.utillib.activity.BaseActivity;
import com.draromex.utillib.ad.AdManager;
import com.draromex.utillib.dialog.VersionDialog;

import download.DownloadListener;
import download.DownloadManager;
import download.DownloadTask;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity {
    private MainActivityBinding binding;
    /**
     * Time in milliseconds of the back press that last showed the exit toast; onBackPressed
     * compares against it to decide between toasting and exiting.
     */
    private long lastBackPressTime;
    /**
     * Set on the first onResume so that fetchUserInfo runs once; every later resume only calls
     * showInterstitial.
     */
    private boolean resumed;
    /**
     * Becomes true the first time the home interstitial closes; because showInterstitial runs on
     * every resume, this flag is what keeps checkUpdate to a single run.
     */
    private boolean adShown;
    /**
     * Ad handed back by AdManager, kept so destroyInterstitialAd can release it; null when no ad
     * is held.
     */
    private GMInterstitialFullAd interstitialAd;
    private BaseQuickAdapter<MenuItem, BaseViewHolder> menuAdapter;
    /**
     * 0 means nothing to report, 1 is set by onUnauthorized and 2 by onMobileMissing;
     * showLoginPrompt reads it once and resets it to 0.
     */
    private int loginState;

    /**
     * One row of the home list; the adapter's convert binds its four fields to the views in
     * main_item.
     */
    private static class MenuItem {
        public String title;
        public String subtitle;
        public String buttonText;
        public int iconRes;

        public MenuItem(String title, String subtitle, String buttonText, int iconRes) {
            this.title = title;
            this.subtitle = subtitle;
            this.buttonText = buttonText;
            this.iconRes = iconRes;
        }
    }

    /**
     * Queries the server for version info on the io scheduler and handles the reply on the main
     * thread. No update, a network error, a declined optional update and a failed optional
     * download all lead to showLoginPrompt. A declined or failed enforced update finishes the
     * activity instead.
     */
    private void checkUpdate() {
        ApiClient.getInstance()
                .getAppService()
                .create(MerchantApi.class)
                .checkVersion()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonObject>() {
                    @Override
                    public void onNext(@NonNull JsonObject jsonObject) {
                        // An update is offered only when code is 200 and data is not JSON null;
                        // any other reply is treated as "no update" and continues the startup
                        // chain.
                        if (jsonObject.get("code").getAsInt() == 200 && !jsonObject.get("data").isJsonNull()) {
                            final JsonObject data = jsonObject.get("data").getAsJsonObject();
                            // A value of 1 marks a forced update; any other value is treated as
                            // optional, both in the dialog text and in onCancel.
                            final int isEnforce = data.get("is_enforce").getAsInt();
                            final String version = data.get("version").getAsString();
                            final String content = data.get("content").getAsString();
                            final String downloadUrl = data.get("download_url").getAsString();
                            String message = "新版本：" + version + "\n类型：" + (isEnforce == 1 ? "强制" : "非强制") + "\n更新内容：" + content;
                            VersionDialog versionDialog = new VersionDialog(MainActivity.this, new VersionDialog.VersionDialogListener() {
                                @Override
                                public void onUpdate() {
                                    String brand = Build.BRAND.toLowerCase();
                                    String marketName = getString(R.string.market_name);
                                    if (brand.equals(marketName) || brand.equals("honor") && marketName.equals("huawei")) {
                                        Uri uri = Uri.parse("market://details?id=" + getPackageName());
                                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                        startActivity(intent);
                                        finish();
                                    } else {
                                        // Every other device downloads the APK from the server URL
                                        // itself.
                                        downloadAndInstall(downloadUrl, isEnforce);
                                    }
                                }

                                @Override
                                public void onCancel() {
                                    if (isEnforce == 1) {
                                        finish();
                                    } else {
                                        // Declining an optional update continues the chain exactly
                                        // as if no update existed.
                                        showLoginPrompt();
                                    }
                                }
                            });
                            versionDialog.show(message);
                        } else {
                            showLoginPrompt();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        showLoginPrompt();
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Added to the activity's compositeDisposable, the same container the
                        // user-info and history subscriptions use.
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Saves the APK into the cache directory, using the last path segment of the URL as the file
     * name. It reports download percent in the progress dialog, and on success opens the package
     * installer through FileProvider. For example, a URL ending in /app.apk is saved as app.apk; a
     * URL with no slash gives lastIndexOf -1, so the whole string becomes the name.
     */
    private void downloadAndInstall(String downloadUrl, int isEnforce) {
        showProgress();
        String fileName = downloadUrl.substring(downloadUrl.lastIndexOf("/") + 1);
        File downloadFile = new File(getCacheDir(), fileName);
        String path = downloadFile.getAbsolutePath();
        DownloadManager.getInstance()
                .url(downloadUrl)
                .path(path)
                .listener(new DownloadListener() {
                    @Override
                    protected void onStart(DownloadTask task, int fileSize, int offset) {

                    }

                    @Override
                    protected void onProgress(DownloadTask task, int soFarBytes, int totalBytes) {
                        // Multiplying by 100f makes the arithmetic float, so soFarBytes * 100
                        // cannot overflow int on files above about 21 MB. For example, 512 of 2048
                        // bytes gives 25.
                        int progress = (int) (soFarBytes * 100f / totalBytes);
                        showProgressMessage("下载新版本：" + progress + "%");
                    }

                    @Override
                    protected void onSuccess(DownloadTask task) {
                        hideProgress();
                        File file = new File(path);
                        final Intent apkIntent = new Intent(Intent.ACTION_VIEW);
                        // Needed because the installer is launched as a separate task from this
                        // activity.
                        apkIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // 授予目录临时共享权限
                        apkIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        // The authority must equal the one declared for the app's FileProvider,
                        // and that provider's paths must cover the cache directory, or
                        // getUriForFile throws IllegalArgumentException.
                        Uri apkURI = FileProvider.getUriForFile(MainActivity.this, getPackageName() + ".fileprovider", file);
                        apkIntent.setDataAndType(apkURI, "application/vnd.android.package-archive");
                        startActivity(apkIntent);
                        // The activity closes once the installer has been handed the file.
                        finish();
                    }

                    @Override
                    protected void onError(DownloadTask task, Throwable e) {
                        hideProgress();
                        showToast("网络连接错误，请重试！");
                        // Same split as the dialog's cancel: a forced update that cannot be
                        // downloaded closes the screen, an optional one continues the chain.
                        if (isEnforce == 1) {
                            finish();
                        } else {
                            showLoginPrompt();
                        }
                    }

                    @Override
                    protected void onCancel(DownloadTask task) {

                    }

                    @Override
                    protected void onPause(DownloadTask task, int fileSize, int offset) {

                    }
                }).start();
    }

    /**
     * The held ad is destroyed before leaving, as for every navigation from this screen.
     */
    private void onHistoryClick(View view) {
        destroyInterstitialAd();
        HistoryActivity.checkPermissionsAndStart(this);
    }

    private void onSettingClick(View view) {
        destroyInterstitialAd();
        SettingActivity.start(this);
    }

    private void openGridCrop(String imagePath) {
        GridCropImageActivity.start(this, imagePath);
    }

    private void openImageEdit(String imagePath) {
        ImageEditActivity.startWithPermissions(this, imagePath);
    }

    private void openJointLongImage(ArrayList imagePathsList) {
        JointLongImageActivity.start(this, imagePathsList);
    }

    /**
     * Positions follow the order of menuItemList in onCreate, so reordering that list needs this
     * switch changed too. Position 0 opens the screenshot input, 1 picks one image for grid crop,
     * 2 picks one image for editing, and 3 picks several images (the helper is given 2 and 9) for
     * the long-image joiner. Other positions do nothing.
     */
    private void onMenuItemClick(BaseQuickAdapter adapter, View view, int position) {
        switch (position) {
            case 0: {
                destroyInterstitialAd();
                JiechangtuInputActivity.start(this);
            }
            break;
            case 1: {
                destroyInterstitialAd();
                PictureSelectorHelper.selectSingleImage(MainActivity.this, false, false, this::openGridCrop);
            }
            break;
            case 2: {
                destroyInterstitialAd();
                PictureSelectorHelper.selectSingleImage(MainActivity.this, false, false, this::openImageEdit);
            }
            break;
            case 3: {
                destroyInterstitialAd();
                PictureSelectorHelper.selectMultipleImages(MainActivity.this, 2, 9, false, this::openJointLongImage);
            }
            break;
        }
    }

    /**
     * Last step of the startup chain. It toasts "login expired" for state 1 or "bind a phone
     * number" for state 2, then resets the state so the message is not repeated. It then asks
     * AdManager to preload the feature interstitial, the kind ImageShowActivity tries to show.
     */
    private void showLoginPrompt() {
        if (loginState == 1) {
            showToast("登录已过期，请重新登录！");
        } else if (loginState == 2) {
            showToast("请绑定手机号！");
        }
        loginState = 0;
        AdManager.getInstance().preloadFeatureInterstitial(this, 1);
    }

    /**
     * Runs on every resume; checkUpdate is started only from onAdClose, and only on the first
     * close, guarded by adShown.
     */
    private void showInterstitial() {
        AdManager.getInstance().tryShowHomeInterstitial(this, 1, new AdManager.InterstitialCallback() {
            @Override
            public void onAdCreated(GMInterstitialFullAd ad) {
                interstitialAd = ad;
            }

            @Override
            public void onAdClose() {
                destroyInterstitialAd();
                if (!adShown) {
                    adShown = true;
                    checkUpdate();
                }
            }

            @Override
            public void onLoadEnd() {

            }
        });
    }

    /**
     * Sets the field to null even when it already is, so calling it repeatedly or with no ad held
     * is harmless.
     */
    public void destroyInterstitialAd() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        interstitialAd = null;
    }

    @Override
    public void onBackPressed() {
        // A press more than 2000 ms after the recorded one shows the toast and records a new time;
        // a press within 2000 ms exits. For example, a press at 10000 toasts, 11500 exits, but
        // 12500 would toast again.
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            showToast("再一次则退出");
            lastBackPressTime = System.currentTimeMillis();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = MainActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // DownloadManager is initialised here and destroyed in onDestroy; downloadAndInstall
        // relies on it already being initialised.
        DownloadManager.init(this);
        binding.btnHistory.setOnClickListener(this::onHistoryClick);
        binding.btnSetting.setOnClickListener(this::onSettingClick);
        List<MenuItem> menuItemList = new ArrayList<>();
        menuItemList.add(new MenuItem("滚动截长图", "一键截取网页、新媒体内容", "开始制作", R.mipmap.main_item_1));
        menuItemList.add(new MenuItem("九宫格", "一键制作九宫格拼图", "开始切图", R.mipmap.main_item_2));
        menuItemList.add(new MenuItem("图片编辑", "多功能图片编辑器", "开始编辑", R.mipmap.main_item_3));
        menuItemList.add(new MenuItem("拼长图", "咦，自己会拼起来的长图", "开始拼图", R.mipmap.main_item_4));
        menuAdapter = new BaseQuickAdapter<MenuItem, BaseViewHolder>(R.layout.main_item, menuItemList) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, MenuItem item) {
                helper.setImageResource(R.id.iv_image, item.iconRes)
                        .setText(R.id.tv_title, item.title)
                        .setText(R.id.tv_subtitle, item.subtitle)
                        .setText(R.id.tv_btn, item.buttonText);
            }
        };
        // Clicks are routed by position to onMenuItemClick.
        menuAdapter.setOnItemClickListener(this::onMenuItemClick);
        binding.recyclerView.setAdapter(menuAdapter);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void onDestroy() {
        DownloadManager.getInstance().destroy();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only the first resume fetches user info; every callback of that fetch ends in
        // showInterstitial, so the ad and update steps start either way.
        if (!resumed) {
            resumed = true;
            UserManager.fetchUserInfo(this, new UserManager.LoginCallback() {
                @Override
                public void onSubscribe(Disposable d) {
                    compositeDisposable.add(d);
                }

                @Override
                public void onFinish() {
                    showInterstitial();
                }

                @Override
                public void onMobileMissing() {
                    // Recorded for showLoginPrompt to report once the ad and the update check have
                    // run.
                    loginState = 2;
                    showInterstitial();
                }

                @Override
                public void onUnauthorized() {
                    // Recorded as 1 so showLoginPrompt later shows the expired-login toast.
                    loginState = 1;
                    showInterstitial();
                }
            });
        } else {
            // Later resumes, for example on returning from a feature screen, only try the home
            // interstitial again.
            showInterstitial();
        }
    }
}
