/*
 * Binds the mohu tool panel: a LinearLayout root with cancel and confirm buttons, a seekBarBlur
 * slider and a tvBlur text view. inflate builds the layout unattached, adds it to parent only when
 * asked and returns bind's result. bind looks the four children up in the order cancel, confirm,
 * slider, text view and builds the binding only when all are present. The first one missing ends
 * the search with a NullPointerException naming its resource.
 */
package com.draromex.imageeditorlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draromex.imageeditorlib.R;
import com.google.android.material.button.MaterialButton;

/**
 * @see com.draromex.imageeditorlib.R.layout#image_edit_mohu_fragment
 */
public final class ImageEditMohuFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnCancel;

  @NonNull
  public final MaterialButton btnConfirm;

  /**
   * Plain SeekBar, so progress is read through getProgress and changes are observed with
   * setOnSeekBarChangeListener.
   */
  @NonNull
  public final SeekBar seekBarBlur;

  /**
   * Typed as AppCompatTextView to match the layout's element class.
   */
  @NonNull
  public final AppCompatTextView tvBlur;

  private ImageEditMohuFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnCancel, @NonNull MaterialButton btnConfirm,
      @NonNull SeekBar seekBarBlur, @NonNull AppCompatTextView tvBlur) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.seekBarBlur = seekBarBlur;
    this.tvBlur = tvBlur;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageEditMohuFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent; the root is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageEditMohuFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root for bind.
    View root = inflater.inflate(R.layout.image_edit_mohu_fragment, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageEditMohuFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each id is assigned before its lookup, so a break leaves the failing id in place.
    missingId: {
      id = R.id.btn_cancel;
      MaterialButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      MaterialButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.seek_bar_blur;
      SeekBar seekBarBlur = ViewBindings.findChildViewById(rootView, id);
      if (seekBarBlur == null) {
        break missingId;
      }

      id = R.id.tv_blur;
      AppCompatTextView tvBlur = ViewBindings.findChildViewById(rootView, id);
      if (tvBlur == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new ImageEditMohuFragmentBinding((LinearLayout) rootView, btnCancel, btnConfirm,
          seekBarBlur, tvBlur);
    }
    // Runs only after a break and turns the stored id into its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
