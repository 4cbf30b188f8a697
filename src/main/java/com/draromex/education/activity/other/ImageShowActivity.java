/*
 * Shows one image, passed as a URL string in the "url" extra, at the full screen width with its
 * height scaled to keep the aspect ratio. Glide decodes the image to a bitmap, and the view's
 * layout params are sized before the bitmap is set. On create it also tries to show a feature
 * interstitial, keeps the returned ad, and destroys it in onDestroy.
 */
package com.draromex.education.activity.other;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAd;
import com.draromex.education.databinding.ImageShowActivityBinding;
import com.draromex.utillib.activity.BaseActivity;
import com.draromex.utillib.ad.AdManager;

import util.AppUtils;

public class ImageShowActivity extends BaseActivity {
    private ImageShowActivityBinding binding;
    private GMInterstitialFullAd interstitialAd;

    private void onBackClick(View view) {
        onBackPressed();
    }

    /**
     * Only onAdCreated acts: it stores the ad so onDestroy can release it.
     */
    private void loadInterstitialAd() {
        AdManager.getInstance().tryShowFeatureInterstitial(this, 1, new AdManager.InterstitialCallback() {
            @Override
            public void onAdCreated(GMInterstitialFullAd ad) {
                interstitialAd = ad;
            }

            @Override
            public void onAdClose() {

            }

            @Override
            public void onLoadEnd() {

            }
        });
    }

    /**
     * The extra key "url" must match the getStringExtra call in onCreate.
     */
    public static void start(@NonNull Context context, @NonNull String imageUrl) {
        Intent intent = new Intent(context, ImageShowActivity.class);
        intent.putExtra("url", imageUrl);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLightStatusBar();
        binding = ImageShowActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        binding.toolbar.setNavigationOnClickListener(this::onBackClick);
        String url = getIntent().getStringExtra("url");
        Glide.with(this)
                .asBitmap()
                .load(url)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        int width = resource.getWidth();
                        int height = resource.getHeight();
                        // 按屏幕宽度等比缩放
                        int imageWidth = AppUtils.getScreenWidth(ImageShowActivity.this);
                        // Multiplying before dividing keeps the integer result exact enough: a
                        // 1000×2000 bitmap on a 1080-pixel-wide screen gets height 2000 × 1080 /
                        // 1000 = 2160.
                        int imageHeight = height * imageWidth / width;
                        ViewGroup.LayoutParams layoutParams = binding.ivImage.getLayoutParams();
                        layoutParams.width = imageWidth;
                        layoutParams.height = imageHeight;
                        binding.ivImage.setImageBitmap(resource);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
        loadInterstitialAd();
    }

    @Override
    protected void onDestroy() {
        // Releases the ad stored by loadInterstitialAd; nothing is released when no ad was
        // created.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        interstitialAd = null;
        super.onDestroy();
    }
}
