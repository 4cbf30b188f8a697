/*
 * Binds the long-image screen's layout over a ConstraintLayout root: a save button, an
 * AppCompatImageView and a Toolbar. The inflate overloads create the view tree, and bind checks
 * that all three children exist before the private constructor stores them. As a result, every
 * public field is non-null once an instance exists. getRoot returns the root, ready to be set as
 * the activity's content.
 */
package com.draromex.imageeditorlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.draromex.imageeditorlib.R;

/**
 * @see com.draromex.imageeditorlib.R.layout#joint_long_image_activity
 */
public final class JointLongImageActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnSave;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final Toolbar toolbar;

  private JointLongImageActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnSave, @NonNull AppCompatImageView ivImage,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.ivImage = ivImage;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JointLongImageActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's own layout params from the layout resource are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JointLongImageActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind sees the layout's own root; a given parent lends only
    // layout params. Adding happens below, and only when a parent is passed.
    View root = inflater.inflate(R.layout.joint_long_image_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JointLongImageActivityBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which the exception names.
    int id;
    missingId: {
      id = R.id.btn_save;
      MaterialButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.iv_image;
      AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      // The toolbar is looked up last; if it is missing, the exception names it even though the
      // two earlier views were found.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; another root type throws here.
      return new JointLongImageActivityBinding((ConstraintLayout) rootView, btnSave, ivImage,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
