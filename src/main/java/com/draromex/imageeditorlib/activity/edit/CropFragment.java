/*
 * Crop tool hosted by ImageEditActivity. Once its view exists it gives the host's current bitmap
 * to the host's cropView. On confirm it cuts out the rectangle cropView reports, hands the result
 * back with setBitmap and closes itself; cancel only closes it.
 */
package com.draromex.imageeditorlib.activity.edit;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.draromex.imageeditorlib.databinding.ImageEditCropFragmentBinding;
import com.draromex.imageeditorlib.view.CropView;
import com.draromex.utillib.activity.BaseFragment;

/**
 * 剪裁: the rectangle dragged on cropView (the whole image at first) is cut out on confirm.
 */
public class CropFragment extends BaseFragment {
    private ImageEditCropFragmentBinding binding;

    /**
     * The host must be ImageEditActivity, or this cast throws.
     */
    private ImageEditActivity getHostActivity() {
        return (ImageEditActivity) requireActivity();
    }

    private CropView getCropView() {
        return getHostActivity().getBinding().cropView;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = ImageEditCropFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.btnCancel.setOnClickListener(this::onCancelClick);
        binding.btnConfirm.setOnClickListener(this::onSaveClick);
        getCropView().setBitmap(getHostActivity().getBitmap());
    }

    private void onCancelClick(View view) {
        getHostActivity().closeToolFragment();
    }

    private void onSaveClick(View view) {
        Bitmap bitmap = getHostActivity().getBitmap();
        Rect rect = getCropView().getCropRect();
        // A rectangle equal to the full image means nothing was cut, so the toast shows and the
        // tool stays open.
        if (rect.equals(new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()))) {
            showToast("图片未作修改！");
            return;
        }
        // The rectangle's left, top, width and height go straight to createBitmap as coordinates
        // in the current bitmap, and the cut-out replaces it before the tool closes.
        getHostActivity().setBitmap(Bitmap.createBitmap(bitmap, rect.left, rect.top, rect.width(), rect.height()));
        getHostActivity().closeToolFragment();
    }
}
