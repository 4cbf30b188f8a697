/*
 * Shows a row of sticker thumbnails and commits stickers placed on the host activity's sticker
 * view. When the view is created, the host's current bitmap is loaded into the shared stickerView
 * and one 48dp thumbnail is added for each STICKERS entry. Tapping a thumbnail adds that drawable
 * to stickerView. Confirm writes stickerView's output bitmap back to the host only when at least
 * one item was added, and cancel just closes the tool.
 */
package com.draromex.imageeditorlib.activity.edit;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.draromex.imageeditorlib.R;
import com.draromex.imageeditorlib.databinding.ImageEditStickFragmentBinding;
import com.draromex.imageeditorlib.view.StickerView;
import com.draromex.utillib.activity.BaseFragment;

import util.AppUtils;

/**
 * 贴纸: tapping a sticker in layoutStickers adds it to stickerView, where it can be dragged.
 */
public class StickFragment extends BaseFragment {
    /**
     * Drawable resources offered as stickers, shown in this order from start to end.
     */
    private static final int[] STICKERS = {R.mipmap.sticker_1, R.mipmap.sticker_2, R.mipmap.sticker_3, R.mipmap.sticker_4};
    private ImageEditStickFragmentBinding binding;

    private ImageEditActivity getHostActivity() {
        return (ImageEditActivity) requireActivity();
    }

    /**
     * The sticker view lives in the host activity's layout, not in this fragment's, so it is
     * reached through the host's binding on each call.
     */
    private StickerView getStickerView() {
        return getHostActivity().getBinding().stickerView;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = ImageEditStickFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.btnCancel.setOnClickListener(this::onCancelClick);
        binding.btnConfirm.setOnClickListener(this::onSaveClick);
        // Loads the host's current bitmap into the sticker view before any thumbnail exists to be
        // tapped.
        getStickerView().setBitmap(getHostActivity().getBitmap());
        // Thumbnail side in pixels for 48dp; the end margin is a quarter of it, e.g. 144px gives a
        // 36px gap.
        int size = AppUtils.dpToPx(requireContext(), 48);
        for (int res : STICKERS) {
            AppCompatImageView imageView = new AppCompatImageView(requireContext());
            imageView.setImageResource(res);
            // Each tap decodes the resource again, so tapping the same thumbnail twice adds the
            // sticker twice.
            imageView.setOnClickListener(v -> getStickerView().addSticker(BitmapFactory.decodeResource(getResources(), res)));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMarginEnd(size / 4);
            binding.layoutStickers.addView(imageView, params);
        }
    }

    private void onCancelClick(View view) {
        getHostActivity().closeToolFragment();
    }

    private void onSaveClick(View view) {
        // An empty item list counts as unchanged: toast and stay open.
        if (getStickerView().getItems().isEmpty()) {
            showToast("图片未作修改！");
            return;
        }
        getHostActivity().setBitmap(getStickerView().getOutputBitmap());
        getHostActivity().closeToolFragment();
    }
}
