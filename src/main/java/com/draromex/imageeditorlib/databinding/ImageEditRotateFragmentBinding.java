/*
 * Binds the three buttons of the rotate tool's layout to typed fields over a LinearLayout root.
 * Both inflate overloads create the layout and pass its root to bind. bind looks up each button by
 * id before calling the private constructor, so no field of an instance is ever null. The first id
 * that is not found ends the lookup, and its resource name goes into the thrown exception.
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
 * @see com.draromex.imageeditorlib.R.layout#image_edit_rotate_fragment
 */
public final class ImageEditRotateFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnCancel;

  @NonNull
  public final MaterialButton btnConfirm;

  @NonNull
  public final MaterialButton btnRotate;

  private ImageEditRotateFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnCancel, @NonNull MaterialButton btnConfirm,
      @NonNull MaterialButton btnRotate) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.btnRotate = btnRotate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageEditRotateFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageEditRotateFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater itself never attaches the root; a non-null parent still supplies layout params
    // for it. Passing attachToParent true then adds the root by hand, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.image_edit_rotate_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageEditRotateFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run cancel, confirm, rotate; after a break, id still holds the one that failed, so
    // only the first missing view is reported.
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

      id = R.id.btn_rotate;
      MaterialButton btnRotate = ViewBindings.findChildViewById(rootView, id);
      if (btnRotate == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws.
      return new ImageEditRotateFragmentBinding((LinearLayout) rootView, btnCancel, btnConfirm,
          btnRotate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
