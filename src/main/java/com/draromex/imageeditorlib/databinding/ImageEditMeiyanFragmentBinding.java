/*
 * Binds the meiyan tool panel: a LinearLayout root with cancel and confirm buttons, two seek bars
 * (smooth and white) and a text view next to each. inflate creates the layout unattached, adds it
 * to parent only when asked and hands the root to bind. bind resolves the six children in the
 * order buttons, seek bars, text views and builds the binding only when all are present. The first
 * missing child ends the search with a NullPointerException naming its resource.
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
 * @see com.draromex.imageeditorlib.R.layout#image_edit_meiyan_fragment
 */
public final class ImageEditMeiyanFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnCancel;

  @NonNull
  public final MaterialButton btnConfirm;

  /**
   * Plain SeekBar: callers listen through setOnSeekBarChangeListener and read getProgress.
   */
  @NonNull
  public final SeekBar seekBarSmooth;

  /**
   * Second slider, bound the same way as seekBarSmooth.
   */
  @NonNull
  public final SeekBar seekBarWhite;

  /**
   * Typed as AppCompatTextView to match the layout's element class; tvWhite below is typed the
   * same way.
   */
  @NonNull
  public final AppCompatTextView tvSmooth;

  @NonNull
  public final AppCompatTextView tvWhite;

  private ImageEditMeiyanFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnCancel, @NonNull MaterialButton btnConfirm,
      @NonNull SeekBar seekBarSmooth, @NonNull SeekBar seekBarWhite,
      @NonNull AppCompatTextView tvSmooth, @NonNull AppCompatTextView tvWhite) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.seekBarSmooth = seekBarSmooth;
    this.seekBarWhite = seekBarWhite;
    this.tvSmooth = tvSmooth;
    this.tvWhite = tvWhite;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageEditMeiyanFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageEditMeiyanFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the inflated root itself, which bind needs.
    View root = inflater.inflate(R.layout.image_edit_meiyan_fragment, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageEditMeiyanFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order, so when several views are absent the error names only the
    // first one, starting with btn_cancel.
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

      id = R.id.seek_bar_smooth;
      SeekBar seekBarSmooth = ViewBindings.findChildViewById(rootView, id);
      if (seekBarSmooth == null) {
        break missingId;
      }

      id = R.id.seek_bar_white;
      SeekBar seekBarWhite = ViewBindings.findChildViewById(rootView, id);
      if (seekBarWhite == null) {
        break missingId;
      }

      id = R.id.tv_smooth;
      AppCompatTextView tvSmooth = ViewBindings.findChildViewById(rootView, id);
      if (tvSmooth == null) {
        break missingId;
      }

      id = R.id.tv_white;
      AppCompatTextView tvWhite = ViewBindings.findChildViewById(rootView, id);
      if (tvWhite == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root.
      return new ImageEditMeiyanFragmentBinding((LinearLayout) rootView, btnCancel, btnConfirm,
          seekBarSmooth, seekBarWhite, tvSmooth, tvWhite);
    }
    // Only reached via break, with id holding the absent view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
