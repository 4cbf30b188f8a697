/*
 * Beauty tool panel with two sliders, one for smoothing and one for whitening. When either slider
 * is released, both current values are applied to a copy of the committed bitmap and the result is
 * previewed through the activity. Confirm commits that copy; cancel closes the panel and the
 * activity restores the committed image.
 */
package com.draromex.imageeditorlib.activity.edit;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.draromex.imageeditorlib.databinding.ImageEditMeiyanFragmentBinding;
import com.draromex.utillib.activity.BaseFragment;
import com.xinlan.imageeditlibrary.editimage.fliter.PhotoProcessing;

public class MeiyanFragment extends BaseFragment {
    private ImageEditMeiyanFragmentBinding binding;
    /**
     * The last processed copy, or null when nothing is applied; confirm refuses to commit while it
     * is null.
     */
    private Bitmap previewBitmap;

    private ImageEditActivity getHostActivity() {
        return (ImageEditActivity) requireActivity();
    }

    private Bitmap getActivityBitmap() {
        return getHostActivity().getBitmap();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = ImageEditMeiyanFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.btnCancel.setOnClickListener(this::onCancelClick);
        binding.btnConfirm.setOnClickListener(this::onSaveClick);
        binding.seekBarSmooth.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The label shows progress divided by 50 and truncated, for example 120 shows 2,
                // while applySmoothing receives the raw 120.
                binding.tvSmooth.setText("磨皮：" + (int) (progress / 50f));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Processing runs only on release, not on every drag step, and always reads both
                // bars so that one slider's change keeps the other's value.
                applySmoothing(binding.seekBarSmooth.getProgress(), binding.seekBarWhite.getProgress());
            }
        });
        binding.seekBarWhite.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                binding.tvWhite.setText("美白：" + progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                applySmoothing(binding.seekBarSmooth.getProgress(), binding.seekBarWhite.getProgress());
            }
        });
    }

    private void applySmoothing(float smooth, float white) {
        // With both values at zero the preview is dropped and the committed image shown again, so
        // confirm then reports that nothing changed.
        if (smooth == 0 && white == 0) {
            previewBitmap = null;
            getHostActivity().setPreviewBitmap(getActivityBitmap());
        } else {
            // A mutable ARGB_8888 copy is processed in place, so the committed bitmap stays
            // untouched until confirm.
            previewBitmap = getActivityBitmap().copy(Bitmap.Config.ARGB_8888, true);
            PhotoProcessing.handleSmoothAndWhiteSkin(previewBitmap, smooth, white);
            getHostActivity().setPreviewBitmap(previewBitmap);
        }
    }

    private void onCancelClick(View view) {
        getHostActivity().closeToolFragment();
    }

    private void onSaveClick(View view) {
        // With no effect applied it shows a toast and leaves the panel open.
        if (previewBitmap == null) {
            showToast("图片未作修改！");
            return;
        }
        getHostActivity().setBitmap(previewBitmap);
        getHostActivity().closeToolFragment();
    }
}
