/*
 * Binds the pen tool panel: a LinearLayout root with cancel and confirm buttons, a layoutColors
 * container and a seekBarStroke slider. inflate creates the layout unattached, adds it to parent
 * only when asked and passes the root to bind. bind resolves the four children in the order
 * cancel, confirm, container, slider and returns a binding only when every one exists. The first
 * one absent stops the search with a NullPointerException naming its resource.
 */
package com.draromex.imageeditorlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draromex.imageeditorlib.R;
import com.google.android.material.button.MaterialButton;

/**
 * @see com.draromex.imageeditorlib.R.layout#image_edit_pen_fragment
 */
public final class ImageEditPenFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnCancel;

  @NonNull
  public final MaterialButton btnConfirm;

  /**
   * Typed as LinearLayout, so callers can add child views with LinearLayout.LayoutParams.
   */
  @NonNull
  public final LinearLayout layoutColors;

  /**
   * Plain SeekBar, read through getProgress and observed with setOnSeekBarChangeListener.
   */
  @NonNull
  public final SeekBar seekBarStroke;

  private ImageEditPenFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnCancel, @NonNull MaterialButton btnConfirm,
      @NonNull LinearLayout layoutColors, @NonNull SeekBar seekBarStroke) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.layoutColors = layoutColors;
    this.seekBarStroke = seekBarStroke;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageEditPenFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageEditPenFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the new root rather than the parent, so bind gets the
    // layout root.
    View root = inflater.inflate(R.layout.image_edit_pen_fragment, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageEditPenFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Ids are stored before each lookup, so the code after the block knows which view was missing.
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

      id = R.id.layout_colors;
      LinearLayout layoutColors = ViewBindings.findChildViewById(rootView, id);
      if (layoutColors == null) {
        break missingId;
      }

      id = R.id.seek_bar_stroke;
      SeekBar seekBarStroke = ViewBindings.findChildViewById(rootView, id);
      if (seekBarStroke == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root.
      return new ImageEditPenFragmentBinding((LinearLayout) rootView, btnCancel, btnConfirm,
          layoutColors, seekBarStroke);
    }
    // Reached only through a break; getResourceName gives the full package:type/entry name of the
    // missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
