package com.draromex.education.activity.other;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import com.draromex.education.databinding.JiechangtuInputActivityBinding;
import com.draromex.utillib.activity.BaseActivity;

import storage.GallerySaver;

/**
 * 滚动截长图: loads a web address and saves the whole page, not just the visible part, as one image.
 */
public class JiechangtuInputActivity extends BaseActivity {
    private JiechangtuInputActivityBinding binding;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, JiechangtuInputActivity.class));
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this a WebView draws only its visible part; it must precede creating the WebView.
        WebView.enableSlowWholeDocumentDraw();
        binding = JiechangtuInputActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        binding.toolbar.setNavigationOnClickListener(this::onBackClicked);
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                capture();
            }
        });
        binding.btnStart.setOnClickListener(this::onStartClick);
    }

    private void onStartClick(View view) {
        String url = binding.etUrl.getText().toString().trim();
        if (url.isEmpty()) {
            showToast("请输入网址");
        } else if (!URLUtil.isNetworkUrl(url) || !Patterns.WEB_URL.matcher(url).matches()) {
            showToast("网址格式不正确");
        } else {
            showProgress();
            binding.webView.loadUrl(url);
        }
    }

    /**
     * Lays the web view out at the full height of its content, draws it into one bitmap and saves it.
     */
    private void capture() {
        WebView webView = binding.webView;
        int width = Math.max(1, webView.getWidth());
        webView.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int height = Math.max(1, webView.getMeasuredHeight());
        webView.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        webView.draw(new Canvas(bitmap));
        // Back to the size the layout gives it.
        webView.requestLayout();
        boolean saved = GallerySaver.save(this, bitmap) != null;
        hideProgress();
        showToast(saved ? "已保存至媒体库" : "保存失败");
    }
}
