/*
 * Colour-filter tool hosted by ImageEditActivity. It adds one tappable label per entry in NAMES. A
 * tap renders the host's committed bitmap through the matching ColorMatrix into filteredBitmap and
 * shows it with setPreviewBitmap. Confirm commits filteredBitmap with setBitmap and closes; if no
 * filter was chosen, or 原图 was the last tap, it only shows a toast.
 */
package com.draromex.imageeditorlib.activity.edit;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.draromex.imageeditorlib.databinding.ImageEditFilterFragmentBinding;
import com.draromex.utillib.activity.BaseFragment;

import util.AppUtils;

/**
 * 滤镜: tapping a name in layoutFilters previews that filter; 原图 drops the preview.
 */
public class FilterFragment extends BaseFragment {
    /**
     * NAMES and MATRICES are parallel by index. A null matrix at index 1 means desaturate, and
     * index 0 is handled before any matrix is read.
     */
    private static final String[] NAMES = {"原图", "黑白", "怀旧", "反色"};
    /**
     * Each entry is a row-major 4x5 matrix that maps R, G, B and A to weighted sums plus an
     * offset, and the last row copies alpha. In the last entry each colour becomes 255 minus
     * itself; for red, -1*R + 255.
     */
    private static final float[][] MATRICES = {null, null,
            {0.393f, 0.769f, 0.189f, 0, 0, 0.349f, 0.686f, 0.168f, 0, 0, 0.272f, 0.534f, 0.131f, 0, 0, 0, 0, 0, 1, 0},
            {-1, 0, 0, 0, 255, 0, -1, 0, 0, 255, 0, 0, -1, 0, 255, 0, 0, 0, 1, 0}};
    private ImageEditFilterFragmentBinding binding;
    /**
     * Last rendered result, or null when nothing is applied; onSaveClick treats null as unchanged.
     */
    private Bitmap filteredBitmap;

    private ImageEditActivity getHostActivity() {
        return (ImageEditActivity) requireActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = ImageEditFilterFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.btnCancel.setOnClickListener(this::onCancelClick);
        binding.btnConfirm.setOnClickListener(this::onSaveClick);
        // 12dp of padding on every side gives each label a larger tap area.
        int padding = AppUtils.dpToPx(requireContext(), 12);
        for (int i = 0; i < NAMES.length; i++) {
            // index is a final copy of i, so each label's lambda keeps its own position.
            final int index = i;
            AppCompatTextView textView = new AppCompatTextView(requireContext());
            textView.setText(NAMES[i]);
            textView.setPadding(padding, padding, padding, padding);
            textView.setOnClickListener(v -> applyFilter(index));
            binding.layoutFilters.addView(textView);
        }
    }

    private void onCancelClick(View view) {
        getHostActivity().closeToolFragment();
    }

    private void applyFilter(int index) {
        // 原图 clears the pending result and previews the committed bitmap again.
        if (index == 0) {
            filteredBitmap = null;
            getHostActivity().setPreviewBitmap(getHostActivity().getBitmap());
            return;
        }
        ColorMatrix matrix = new ColorMatrix();
        if (MATRICES[index] == null) {
            // Saturation 0 turns every pixel into a grey of its own luminance.
            matrix.setSaturation(0);
        } else {
            matrix.set(MATRICES[index]);
        }
        Bitmap bitmap = getHostActivity().getBitmap();
        // Always drawn from the committed bitmap rather than the last preview, so tapping filters
        // one after another never stacks them.
        filteredBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        new Canvas(filteredBitmap).drawBitmap(bitmap, 0, 0, paint);
        getHostActivity().setPreviewBitmap(filteredBitmap);
    }

    private void onSaveClick(View view) {
        if (filteredBitmap == null) {
            showToast("图片未作修改！");
            return;
        }
        getHostActivity().setBitmap(filteredBitmap);
        getHostActivity().closeToolFragment();
    }
}
