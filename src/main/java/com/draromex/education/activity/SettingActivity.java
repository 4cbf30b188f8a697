/*
 * Settings screen: inflates its layout through view binding, uses the toolbar as the action bar
 * with back navigation, and routes taps on three text rows to AboutActivity, PrivacyActivity and
 * GexingActivity.
 */
package com.draromex.education.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.draromex.education.databinding.SettingActivityBinding;
import com.draromex.utillib.activity.AboutActivity;
import com.draromex.utillib.activity.BaseActivity;
import com.draromex.utillib.activity.GexingActivity;
import com.draromex.utillib.activity.PrivacyActivity;

public class SettingActivity extends BaseActivity {
    private SettingActivityBinding binding;

    /**
     * Entry point for other screens; it passes no extras, so only the calling activity is needed.
     */
    public static void start(@NonNull Activity activity) {
        activity.startActivity(new Intent(activity, SettingActivity.class));
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    private void openAbout(View view) {
        AboutActivity.start(this);
    }

    private void openPrivacy(View view) {
        PrivacyActivity.start(this);
    }

    private void openGexing(View view) {
        // Unlike the other two rows, this one opens its screen with a plain intent instead of a
        // start helper.
        startActivity(new Intent(this, GexingActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before the toolbar and row listeners below are attached, since
        // each view is reached through it.
        binding = SettingActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setSupportActionBar(binding.toolbar);
        // The toolbar's navigation icon acts like the system back button.
        binding.toolbar.setNavigationOnClickListener(this::onBackClicked);

        binding.tvAbout.setOnClickListener(this::openAbout);
        binding.tvPrivacy.setOnClickListener(this::openPrivacy);
        binding.tvGexing.setOnClickListener(this::openGexing);
    }
}
