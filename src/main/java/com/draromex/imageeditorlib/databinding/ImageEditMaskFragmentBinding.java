/*
 * Binds the mask tool panel: a LinearLayout root with cancel and confirm buttons and a viewColor
 * view. inflate creates the layout unattached, adds it to parent only when asked and passes the
 * root to bind. bind finds the three children in the order cancel, confirm, viewColor and returns
 * a binding only when all three exist. The first absent child ends the search with a
 * NullPointerException naming its resource.
 */
package com.draromex.imageeditorlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draromex.imageeditorlib.R;
import com.google.android.material.button.MaterialButton;

/**
 * @see com.draromex.imageeditorlib.R.layout#image_edit_mask_fragment
 */
public final class ImageEditMaskFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnCancel;

  @NonNull
  public final MaterialButton btnConfirm;

  /**
   * Typed as a plain View, so only View methods such as setBackgroundColor are available without a
   * cast.
   */
  @NonNull
  public final View viewColor;

  private ImageEditMaskFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnCancel, @NonNull MaterialButton btnConfirm,
      @NonNull View viewColor) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.viewColor = viewColor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageEditMaskFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageEditMaskFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root, not the parent, so bind receives
    // the right view.
    View root = inflater.inflate(R.layout.image_edit_mask_fragment, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageEditMaskFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so breaking out keeps the id of the view that was not
    // found.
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

      id = R.id.view_color;
      View viewColor = ViewBindings.findChildViewById(rootView, id);
      if (viewColor == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root.
      return new ImageEditMaskFragmentBinding((LinearLayout) rootView, btnCancel, btnConfirm,
          viewColor);
    }
    // Reached only after a break; converts the stored id into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
