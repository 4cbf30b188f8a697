/*
 * Blur tool panel: releasing the slider blurs a copy of the committed bitmap with a radius equal
 * to the slider's progress and previews it. Confirm commits the blurred bitmap; cancel closes the
 * panel without committing.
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

import util.AppUtils;

import com.draromex.imageeditorlib.databinding.ImageEditMohuFragmentBinding;
import com.draromex.utillib.activity.BaseFragment;

public class MohuFragment extends BaseFragment {
    private ImageEditMohuFragmentBinding binding;
    /**
     * The current blurred preview, or null at radius zero or before any slider release.
     */
    private Bitmap blurredBitmap;

    private ImageEditActivity getHostActivity() {
        return (ImageEditActivity) requireActivity();
    }

    private Bitmap getActivityBitmap() {
        return getHostActivity().getBitmap();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = ImageEditMohuFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.btnCancel.setOnClickListener(this::onCancelClick);
        binding.btnConfirm.setOnClickListener(this::onSaveClick);
        binding.seekBarBlur.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                binding.tvBlur.setText("模糊：" + progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int blurRadius = seekBar.getProgress();
                // A radius of zero means no blur: the preview is cleared and the committed image
                // shown again.
                if (blurRadius == 0) {
                    blurredBitmap = null;
                    getHostActivity().setPreviewBitmap(getActivityBitmap());
                } else {
                    // The committed bitmap is copied first so it is never blurred in place; the
                    // reference is then replaced by whatever blurBitmap returns.
                    blurredBitmap = getActivityBitmap().copy(Bitmap.Config.ARGB_8888, true);
                    blurredBitmap = AppUtils.blurBitmap(requireContext(), blurredBitmap, blurRadius);
                    getHostActivity().setPreviewBitmap(blurredBitmap);
                }
            }
        });
    }

    private void onCancelClick(View view) {
        getHostActivity().closeToolFragment();
    }

    private void onSaveClick(View view) {
        // Confirm with no blur applied shows a toast and keeps the panel open.
        if (blurredBitmap == null) {
            showToast("图片未作修改！");
            return;
        }
        getHostActivity().setBitmap(blurredBitmap);
        getHostActivity().closeToolFragment();
    }
}
