/*
 * Doodle tool hosted by ImageEditActivity. It gives the host's current bitmap to the host's
 * penView and fills layoutColors with one 32dp swatch per entry in COLORS. Swatch taps and slider
 * moves reach penView as a colour and as a stroke width converted from dp to pixels. Confirm
 * commits penView's output bitmap with setBitmap and closes, unless no strokes were drawn.
 */
package com.draromex.imageeditorlib.activity.edit;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.draromex.imageeditorlib.databinding.ImageEditPenFragmentBinding;
import com.draromex.imageeditorlib.view.PenView;
import com.draromex.utillib.activity.BaseFragment;

import util.AppUtils;

/**
 * 涂鸦: strokes drawn on penView, in the colour of the last tapped swatch and the slider's width (dp).
 */
public class PenFragment extends BaseFragment {
    /**
     * Swatches appear in this order, and the first entry is the starting pen colour.
     */
    private static final int[] COLORS = {Color.RED, Color.YELLOW, Color.GREEN, Color.BLUE, Color.BLACK, Color.WHITE};
    private ImageEditPenFragmentBinding binding;

    private ImageEditActivity getHostActivity() {
        return (ImageEditActivity) requireActivity();
    }

    private PenView getPenView() {
        return getHostActivity().getBinding().penView;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = ImageEditPenFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.btnCancel.setOnClickListener(this::onCancelClick);
        binding.btnConfirm.setOnClickListener(this::onSaveClick);
        // penView draws over the host's committed bitmap, so strokes begin from the latest edits.
        getPenView().setBitmap(getHostActivity().getBitmap());
        getPenView().setColor(COLORS[0]);
        // The initial width comes from the slider's starting progress, read as dp and converted to
        // pixels.
        getPenView().setStrokeWidth(AppUtils.dpToPx(requireContext(), binding.seekBarStroke.getProgress()));
        int size = AppUtils.dpToPx(requireContext(), 32);
        for (int color : COLORS) {
            View swatch = new View(requireContext());
            swatch.setBackgroundColor(color);
            // The loop variable is fresh on each pass, so each swatch sets its own colour.
            swatch.setOnClickListener(v -> getPenView().setColor(color));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            // The gap after each swatch is a third of its size: about 10dp for a 32dp swatch, in
            // pixels after rounding.
            params.setMarginEnd(size / 3);
            binding.layoutColors.addView(swatch, params);
        }
        binding.seekBarStroke.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress 0 is raised to 1, so after any slider move the stroke is at least 1dp
                // wide.
                getPenView().setStrokeWidth(AppUtils.dpToPx(requireContext(), Math.max(1, progress)));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    private void onCancelClick(View view) {
        getHostActivity().closeToolFragment();
    }

    private void onSaveClick(View view) {
        // No drawn items means the image is unchanged, so the toast shows and the tool stays open.
        if (getPenView().getItems().isEmpty()) {
            showToast("图片未作修改！");
            return;
        }
        // penView's output replaces the host bitmap before the tool closes.
        getHostActivity().setBitmap(getPenView().getOutputBitmap());
        getHostActivity().closeToolFragment();
    }
}
