/*
 * Lets the user switch personalized ads on or off. The switch starts from SettingsUtils' stored
 * value, and each change is written back through SettingsUtils.setPersonalizedAds.
 */
package com.draromex.utillib.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.Nullable;

import app.user.SettingsUtils;

import com.draromex.utillib.databinding.GexingActivityBinding;

public class GexingActivity extends BaseActivity {
    private GexingActivityBinding binding;

    private void onBackClicked(View view){
        onBackPressed();
    }

    private static void onPersonalizedAdsChanged(CompoundButton buttonView, boolean isChecked) {
        // 记录变化
        SettingsUtils.setPersonalizedAds(isChecked);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = GexingActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setSupportActionBar(binding.toolbar);
        binding.toolbar.setNavigationOnClickListener(this::onBackClicked);

        // The stored value is applied before the listener is attached, so this initial setChecked
        // doesn't write it back.
        binding.swGxh.setChecked(SettingsUtils.isPersonalizedAds());
        binding.swGxh.setOnCheckedChangeListener(GexingActivity::onPersonalizedAdsChanged);
    }
}
