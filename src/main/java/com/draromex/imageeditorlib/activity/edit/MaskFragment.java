/*
 * Mask tool panel: on opening it gives the activity's maskView the committed bitmap and shows the
 * current mask color in a round swatch that opens a color wheel dialog. Confirm takes maskView's
 * output bitmap as the new committed image and closes the panel; cancel only closes it, so the
 * committed bitmap stays as it was.
 */
package com.draromex.imageeditorlib.activity.edit;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.flask.colorpicker.ColorPickerView;
import com.draromex.imageeditorlib.databinding.ImageEditActivityBinding;
import com.draromex.imageeditorlib.databinding.ImageEditMaskFragmentBinding;
import com.draromex.utillib.activity.BaseFragment;

import util.AppUtils;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;

public class MaskFragment extends BaseFragment {
    private ImageEditMaskFragmentBinding binding;

    /**
     * The cast assumes the panel is hosted by ImageEditActivity; hosted anywhere else it throws
     * ClassCastException.
     */
    private ImageEditActivity getHostActivity() {
        return (ImageEditActivity) requireActivity();
    }

    private ImageEditActivityBinding getActivityBinding() {
        return getHostActivity().getBinding();
    }

    private Bitmap getActivityBitmap() {
        return getHostActivity().getBitmap();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = ImageEditMaskFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.btnCancel.setOnClickListener(this::onCancelClick);
        binding.btnConfirm.setOnClickListener(this::onSaveClick);

        // The swatch is an oval filled with the mask color and outlined with a 1 dp black stroke;
        // the same drawable is rebuilt after each color pick.
        final int strokeWidth = AppUtils.dpToPx(requireContext(), 1);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(getActivityBinding().maskView.getColor());
        gradientDrawable.setStroke(strokeWidth, Color.BLACK);
        gradientDrawable.setShape(GradientDrawable.OVAL);
        binding.viewColor.setBackground(gradientDrawable);
        binding.viewColor.setOnClickListener(this::onColorClick);

        // maskView is given the committed bitmap each time the panel opens, so it works on the
        // latest confirmed edit.
        getActivityBinding().maskView.setBitmap(getActivityBitmap());
    }

    private void onCancelClick(View view) {
        getHostActivity().closeToolFragment();
    }

    private void onSaveClick(View view) {
        // setBitmap must come before closeToolFragment, because closing redisplays whatever bitmap
        // is committed at that moment.
        Bitmap bitmap = getActivityBinding().maskView.getOutputBitmap();
        getHostActivity().setBitmap(bitmap);
        getHostActivity().closeToolFragment();
    }

    private void onColorClick(View view) {
        ColorPickerDialogBuilder.with(requireContext())
                .wheelType(ColorPickerView.WHEEL_TYPE.CIRCLE)
                .showAlphaSlider(false)
                .initialColor(getActivityBinding().maskView.getColor())
                .setPositiveButton("确定", new ColorPickerClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                        // The color is stored in maskView first and the swatch is then filled from
                        // maskView.getColor, so the swatch shows the color the mask will use.
                        getActivityBinding().maskView.setColor(selectedColor);
                        final int strokeWidth = AppUtils.dpToPx(requireContext(), 1);
                        GradientDrawable gradientDrawable = new GradientDrawable();
                        gradientDrawable.setColor(getActivityBinding().maskView.getColor());
                        gradientDrawable.setStroke(strokeWidth, Color.BLACK);
                        gradientDrawable.setShape(GradientDrawable.OVAL);
                        binding.viewColor.setBackground(gradientDrawable);
                    }
                })
                .build().show();
    }
}
