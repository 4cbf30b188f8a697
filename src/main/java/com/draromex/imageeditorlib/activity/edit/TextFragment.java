/*
 * Lets the user type text, place it on the host's text sticker view and commit the result. On view
 * creation the host's current bitmap is loaded into textStickerView. Each add trims the input,
 * rejects blank text with a toast, adds the text and clears the field for the next entry. Confirm
 * writes textStickerView's output bitmap to the host and closes only when at least one item
 * exists, and cancel closes without writing.
 */
package com.draromex.imageeditorlib.activity.edit;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.draromex.imageeditorlib.databinding.ImageEditTextFragmentBinding;
import com.draromex.imageeditorlib.view.TextStickerView;
import com.draromex.utillib.activity.BaseFragment;

/**
 * 文字: btnAdd puts the typed text on textStickerView, where it can be dragged.
 */
public class TextFragment extends BaseFragment {
    private ImageEditTextFragmentBinding binding;

    private ImageEditActivity getHostActivity() {
        return (ImageEditActivity) requireActivity();
    }

    private TextStickerView getTextStickerView() {
        return getHostActivity().getBinding().textStickerView;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = ImageEditTextFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.btnCancel.setOnClickListener(this::onCancelClick);
        binding.btnConfirm.setOnClickListener(this::onSaveClick);
        binding.btnAdd.setOnClickListener(this::onAddClick);
        getTextStickerView().setBitmap(getHostActivity().getBitmap());
    }

    private void onCancelClick(View view) {
        getHostActivity().closeToolFragment();
    }

    private void onAddClick(View view) {
        // Trimming makes whitespace-only input such as "   " empty, so the check below rejects it.
        String text = binding.etText.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            showToast("请输入文字");
            return;
        }
        getTextStickerView().addText(text);
        // The field is cleared only after a successful add, so the next entry starts blank.
        binding.etText.setText("");
    }

    private void onSaveClick(View view) {
        // With no text items there is nothing to save: toast and keep the tool open.
        if (getTextStickerView().getItems().isEmpty()) {
            showToast("图片未作修改！");
            return;
        }
        getHostActivity().setBitmap(getTextStickerView().getOutputBitmap());
        getHostActivity().closeToolFragment();
    }
}
