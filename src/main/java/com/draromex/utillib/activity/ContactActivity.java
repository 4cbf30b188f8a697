/*
 * Shows the AdConfig.qq value in tvWeixin and passes it to AppUtils.copyText with the label "qq"
 * when the copy button is tapped. The toolbar arrow goes back.
 */
package com.draromex.utillib.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.draromex.utillib.databinding.ContactActivityBinding;

import config.AdConfig;
import util.AppUtils;

public class ContactActivity extends BaseActivity {
    private ContactActivityBinding binding;

    private void onBackClicked(View view) {
        onBackPressed();
    }

    private void onQqClicked(View view) {
        // The value is read from AdConfig at tap time, the same field onCreate displayed.
        AppUtils.copyText(this, "qq", AdConfig.qq);
    }

    public static void start(@NonNull Context context){
        context.startActivity(new Intent(context, ContactActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ContactActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setSupportActionBar(binding.toolbar);
        binding.toolbar.setNavigationOnClickListener(this::onBackClicked);

        binding.tvWeixin.setText(AdConfig.qq);
        binding.mbCopy.setOnClickListener(this::onQqClicked);
    }
}
