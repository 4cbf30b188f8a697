/*
 * View binding for the image-show layout: inflates it and resolves the image view and the toolbar
 * by id under the root. If either is absent, it throws a NullPointerException naming the missing
 * id.
 */
package com.draromex.education.databinding;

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

import com.jiasheng.jiechangtu.R;

/**
 * @see com.jiasheng.jiechangtu.R.layout#image_show_activity
 */
public final class ImageShowActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final Toolbar toolbar;

  private ImageShowActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivImage, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageShowActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, which suits passing getRoot to setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageShowActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. The root is added to parent by hand
    // instead, so parent must be non-null when it is true.
    View root = inflater.inflate(R.layout.image_show_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageShowActivityBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which the exception names.
    int id;
    // The image is checked before the toolbar, so if both are missing only the image's id is
    // reported.
    missingId: {
      id = R.id.iv_image;
      AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout.
      return new ImageShowActivityBinding((ConstraintLayout) rootView, ivImage, toolbar);
    }
    // The id of the failed lookup becomes its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
