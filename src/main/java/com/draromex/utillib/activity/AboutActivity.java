package com.draromex.utillib.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import com.google.gson.JsonObject;
import com.draromex.utillib.R;
import com.draromex.utillib.databinding.AboutActivityBinding;
import com.draromex.utillib.dialog.VersionDialog;

import config.AdConfig;
import download.DownloadListener;
import download.DownloadManager;
import download.DownloadTask;
import app.network.ApiClient;
import app.network.MerchantApi;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import io.reactivex.disposables.Disposable;

import java.io.File;

public class AboutActivity extends BaseActivity {
    private AboutActivityBinding binding;

    public static void start(@NonNull Context context) {
        context.startActivity(new Intent(context, AboutActivity.class));
    }

    // 检查是否有新版本
    private void checkForUpdate() {
        // subscribeOn applies wherever it sits in the chain, so the request runs on an IO thread.
        // Results arrive on the main thread, so the callbacks can show dialogs and toasts
        // directly. No progress dialog is shown for this check.
        ApiClient.getInstance()
            .getAppService()
            .create(MerchantApi.class)
            .checkVersion()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(new Observer<JsonObject>() {
                @Override
                public void onNext(@NonNull JsonObject jsonObject) {
                    // Any code other than 200 shows the server's message. Code 200 with a JSON
                    // null data means the app is current. Otherwise data carries the update
                    // details.
                    int code = jsonObject.get("code").getAsInt();
                    if (code == 200) {
                        if (!jsonObject.get("data").isJsonNull()) {
                            JsonObject data = jsonObject.get("data").getAsJsonObject();
                            // 0-非强制更新 1-强制更新
                            int isForce = data.get("is_enforce").getAsInt();
                            String version = data.get("version").getAsString();
                            String updateInfo = data.get("content").getAsString();
                            String downloadUrl = data.get("download_url").getAsString();
                            // Example: version 2.1, is_enforce 1 and content "fixes" give three
                            // lines: the version, the forced type and the update text. Only
                            // is_enforce equal to 1 reads as forced, and it changes only this
                            // text.
                            String message = "新版本：" + version + (isForce == 1 ? "\n类型：强制" : "\n类型：非强制") + "\n更新内容：" + updateInfo;
                            // 显示更新信息
                            VersionDialog dialog = new VersionDialog(AboutActivity.this, new VersionDialog.VersionDialogListener() {
                                @Override
                                public void onUpdate() {
                                    // 更新
                                    String brand = Build.BRAND.toLowerCase();
                                    String marketName = getString(R.string.market_name);
                                    if(brand.equals(marketName)){
                                        // 跳转到应用市场更新
                                        Uri uri = Uri.parse("market://details?id=" + getPackageName());
                                        Intent it = new Intent(Intent.ACTION_VIEW, uri);
                                        startActivity(it);
                                    }else if(brand.equals("honor") && marketName.equals("huawei")){
                                        // 跳转到应用市场更新
                                        Uri uri = Uri.parse("market://details?id=" + getPackageName());
                                        Intent it = new Intent(Intent.ACTION_VIEW, uri);
                                        startActivity(it);
                                    }else {
                                        // 通过url更新
                                        downloadApk(downloadUrl);
                                    }
                                }
                                @Override
                                public void onCancel() {
                                }
                            });
                            dialog.show(message);
                        } else {
                            // 已经是最新版本！
                            showToast("已是最新版！");
                        }
                    } else {
                        String message = jsonObject.get("message").getAsString();
                        showToast(message);
                    }
                }

                @Override
                public void onError(@NonNull Throwable e) {
                    showToast("网络连接错误，请重试！");
                }

                @Override
                public void onSubscribe(@NonNull Disposable disposable) {
                    // Registering the disposable lets BaseActivity.onDestroy cancel the request,
                    // so no dialog or toast is raised for a destroyed screen.
                    compositeDisposable.add(disposable);
                }

                @Override
                public void onComplete() {

                }
            });
    }

    // 下载并安装apk文件
    private void downloadApk(String url) {
        // The file name is the text after the last slash, so a URL ending in /files/app.apk saves
        // as app.apk. With no slash, lastIndexOf gives -1 and the whole string is used.
        String name = url.substring(url.lastIndexOf("/") + 1);
        // Empty, "." and ".." names are refused because they would name the cache directory or its
        // parent rather than a file inside it.
        if (name.isEmpty() || name.equals(".") || name.equals("..")) {
            showToast("网络连接错误，请重试！");
            return;
        }
        // The window ignores touches from here until hideProgress runs in onSuccess or onError.
        showProgress();
        String filePath = new File(getCacheDir(), name).getAbsolutePath();
        DownloadManager.getInstance().url(url).path(filePath).listener(new DownloadListener() {
            @Override
            protected void onStart(DownloadTask task, int fileSize, int offset) {

            }

            @Override
            protected void onPause(DownloadTask task, int fileSize, int breakpointSize) {

            }

            @Override
            protected void onProgress(DownloadTask task, int soFarBytes, int totalBytes) {
                // Multiplying by 100f keeps the math in float, so files above roughly 21 MB don't
                // overflow int. For example, 512 of 2048 bytes gives 25.
                int percent = (int) (soFarBytes * 100f / totalBytes);
                showProgressMessage("下载新版本：" + percent + "%");
            }

            @Override
            protected void onCancel(final DownloadTask task) {

            }

            @Override
            protected void onSuccess(DownloadTask task) {
                hideProgress();
                File file = new File(filePath);
                // The file must parse as an APK carrying this app's own package name. Otherwise it
                // is deleted and no install starts.
                PackageInfo archiveInfo = getPackageManager().getPackageArchiveInfo(filePath, 0);
                if (archiveInfo == null || !getPackageName().equals(archiveInfo.packageName)) {
                    file.delete();
                    showToast("网络连接错误，请重试！");
                    return;
                }
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Uri uri = FileProvider
                    .getUriForFile(AboutActivity.this, getPackageName() + ".fileprovider", file);
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
                startActivity(intent);
            }

            @Override
            protected void onError(DownloadTask task, Throwable e) {
                hideProgress();
                showToast("网络连接错误，请重试！");
            }
        }).start();
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    private void onCheckUpdateClicked(View view) {
        checkForUpdate();
    }

    private void openContact(View view) {
        ContactActivity.start(this);
    }

    private void openMarket(View view) {
        // If no app handles market: URIs, the ActivityNotFoundException is caught and logged, so
        // the tap does nothing.
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void openAgreement(View view) {
        AgreementActivity.start(this);
    }

    private void openFeedback(View view) {
        FeedbackActivity.start(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = AboutActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setSupportActionBar(binding.toolbar);
        binding.toolbar.setNavigationOnClickListener(this::onBackClicked);
        PackageManager manager = getPackageManager();
        try {
            // If the lookup fails, tvVersion keeps the layout's text.
            PackageInfo info = manager.getPackageInfo(getPackageName(), 0);
            String version = info.versionName;
            binding.tvVersion.setText("版本号 " + version);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // setFlags replaces every paint flag with just the underline, dropping anti-aliasing, so
        // the next line turns it back on.
        binding.tvCheckVersion.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        binding.tvCheckVersion.getPaint().setAntiAlias(true);//抗锯齿

        binding.tvCheckVersion.setOnClickListener(this::onCheckUpdateClicked);

        binding.tvCompany.setText("版权归属：" + AdConfig.company);
        binding.tvContact.setOnClickListener(this::openContact);
        binding.tvPing.setOnClickListener(this::openMarket);
        binding.tvAgreement.setOnClickListener(this::openAgreement);
        binding.tvFeedback.setOnClickListener(this::openFeedback);
    }
}
