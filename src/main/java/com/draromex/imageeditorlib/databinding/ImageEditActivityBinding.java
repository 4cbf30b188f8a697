/*
 * Gives typed access to the main editor layout: the tool list, toolbar, image view and the overlay
 * views for crop, mask, pen, sticker and text sticker. The tool fragments reach stickerView and
 * textStickerView through the host's binding, so these fields are shared by the tools rather than
 * owned by any one of them. inflate creates the layout unattached and hands its root to bind. bind
 * resolves all eight children in a fixed order and fails on the first absent one with a
 * NullPointerException naming its resource.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draromex.imageeditorlib.R;
import com.draromex.imageeditorlib.view.CropView;
import com.draromex.imageeditorlib.view.MaskView;
import com.draromex.imageeditorlib.view.PenView;
import com.draromex.imageeditorlib.view.StickerView;
import com.draromex.imageeditorlib.view.TextStickerView;

/**
 * @see com.draromex.imageeditorlib.R.layout#image_edit_activity
 */
public final class ImageEditActivityBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CropView cropView;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final MaskView maskView;

  @NonNull
  public final PenView penView;

  @NonNull
  public final RecyclerView rvTools;

  /**
   * Read by StickFragment through the host activity's getBinding; that fragment loads the base
   * bitmap into it and later takes its output bitmap.
   */
  @NonNull
  public final StickerView stickerView;

  /**
   * Read by TextFragment in the same way, for typed text placed over the image.
   */
  @NonNull
  public final TextStickerView textStickerView;

  @NonNull
  public final Toolbar toolbar;

  private ImageEditActivityBinding(@NonNull ConstraintLayout rootView, @NonNull CropView cropView,
      @NonNull AppCompatImageView ivImage, @NonNull MaskView maskView, @NonNull PenView penView,
      @NonNull RecyclerView rvTools, @NonNull StickerView stickerView,
      @NonNull TextStickerView textStickerView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.cropView = cropView;
    this.ivImage = ivImage;
    this.maskView = maskView;
    this.penView = penView;
    this.rvTools = rvTools;
    this.stickerView = stickerView;
    this.textStickerView = textStickerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageEditActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent; the root is never attached here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageEditActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate's return value as the layout root instead of the parent, so bind
    // gets the right view.
    View root = inflater.inflate(R.layout.image_edit_activity, parent, false);
    if (attachToParent) {
      // Attaching needs a non-null parent when the flag is true; the view is added before bind
      // resolves its children.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageEditActivityBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the failure path after it can read which lookup
    // failed.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are absent only the first one in this
      // order is reported.
      id = R.id.crop_view;
      CropView cropView = ViewBindings.findChildViewById(rootView, id);
      if (cropView == null) {
        break missingId;
      }

      id = R.id.iv_image;
      AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.mask_view;
      MaskView maskView = ViewBindings.findChildViewById(rootView, id);
      if (maskView == null) {
        break missingId;
      }

      id = R.id.pen_view;
      PenView penView = ViewBindings.findChildViewById(rootView, id);
      if (penView == null) {
        break missingId;
      }

      id = R.id.rv_tools;
      RecyclerView rvTools = ViewBindings.findChildViewById(rootView, id);
      if (rvTools == null) {
        break missingId;
      }

      id = R.id.sticker_view;
      StickerView stickerView = ViewBindings.findChildViewById(rootView, id);
      if (stickerView == null) {
        break missingId;
      }

      id = R.id.text_sticker_view;
      TextStickerView textStickerView = ViewBindings.findChildViewById(rootView, id);
      if (textStickerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new ImageEditActivityBinding((ConstraintLayout) rootView, cropView, ivImage,
          maskView, penView, rvTools, stickerView, textStickerView, toolbar);
    }
    // Only reached after a break, with id still set to the absent view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
