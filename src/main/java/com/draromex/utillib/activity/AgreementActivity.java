/*
 * Shows the user agreement page in a WebView with JavaScript on. The page address carries the
 * package name, the installed versionName and the market_name string as query values. The page
 * still loads when the device reports no network, but a toast asks the user to reopen the screen
 * once online.
 */
package com.draromex.utillib.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.draromex.utillib.R;
import com.draromex.utillib.databinding.AgreementActivityBinding;

import util.AppUtils;

public class AgreementActivity extends BaseActivity {
    private AgreementActivityBinding binding;

    private void onBackClicked(View view) {
        onBackPressed();
    }

    public static void start(@NonNull Context context){
        context.startActivity(new Intent(context, AgreementActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = AgreementActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setSupportActionBar(binding.toolbar);
        binding.toolbar.setNavigationOnClickListener(this::onBackClicked);
        PackageManager manager = getPackageManager();
        String version;
        try {
            PackageInfo info = manager.getPackageInfo(getPackageName(), 0);
            version = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // The empty string gives version a value on the failure path and keeps the word null
            // out of the query.
            version = "";
        }
        String url = "https://app.example/merchants/protocol/user?&a=" + getPackageName() + "&v=" + version+"&c="+getString(R.string.market_name);
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.loadUrl(url);
        if (!AppUtils.isNetworkConnected(this)) {
            showToast("网络未连接，请连网后重新打开！");
        }
    }

    @Override
    protected void onDestroy() {
        // JavaScript is switched off before the base teardown so the page stops running scripts as
        // the screen closes.
        binding.webView.getSettings().setJavaScriptEnabled(false);
        super.onDestroy();
    }

}
