/*
 * Lets the user turn the host activity's current bitmap in quarter steps and commit the result.
 * Each rotate tap rebuilds the preview from the host's unrotated bitmap using the accumulated
 * angle, so one rotation is never applied on top of an earlier rotated copy. Confirm writes the
 * pending rotated copy back to the host and closes the tool. Cancel closes it without writing.
 */
package com.draromex.imageeditorlib.activity.edit;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.draromex.imageeditorlib.databinding.ImageEditRotateFragmentBinding;
import com.draromex.utillib.activity.BaseFragment;

/**
 * 旋转: each tap on btnRotate turns the preview 90° further clockwise; a full turn drops the preview.
 */
public class RotateFragment extends BaseFragment {
    private ImageEditRotateFragmentBinding binding;
    /**
     * Accumulated clockwise angle, always one of 0, 90, 180 or 270; it starts at 0, so the first
     * tap gives 90.
     */
    private int degrees;
    /**
     * Rotated copy awaiting confirmation, or null when the angle is back to 0; onSaveClick treats
     * null as unchanged.
     */
    private Bitmap rotatedBitmap;

    private ImageEditActivity getHostActivity() {
        return (ImageEditActivity) requireActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = ImageEditRotateFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.btnCancel.setOnClickListener(this::onCancelClick);
        binding.btnConfirm.setOnClickListener(this::onSaveClick);
        binding.btnRotate.setOnClickListener(this::onRotateClick);
    }

    private void onCancelClick(View view) {
        getHostActivity().closeToolFragment();
    }

    private void onRotateClick(View view) {
        // The modulo keeps the angle bounded: 270 + 90 = 360 wraps to 0, which restores the
        // original preview below.
        degrees = (degrees + 90) % 360;
        Bitmap bitmap = getHostActivity().getBitmap();
        if (degrees == 0) {
            rotatedBitmap = null;
            getHostActivity().setPreviewBitmap(bitmap);
            return;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // Rotates the host's bitmap, not the previous rotatedBitmap, with filtering on; at 90 or
        // 270 the width and height swap, so 400x300 becomes 300x400.
        rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        getHostActivity().setPreviewBitmap(rotatedBitmap);
    }

    private void onSaveClick(View view) {
        // No pending rotation means nothing to save: show a toast and keep the tool open.
        if (rotatedBitmap == null) {
            showToast("图片未作修改！");
            return;
        }
        getHostActivity().setBitmap(rotatedBitmap);
        getHostActivity().closeToolFragment();
    }
}
