/*
 * Holds typed references to eight child views of R.layout.contact_activity, which callers reach as
 * final fields after one lookup pass. inflate builds the tree from that layout and passes its root
 * to bind. bind checks that every id is present and only then calls the private constructor. The
 * root must be a ConstraintLayout, and a missing id ends binding with an exception naming it.
 */
package com.draromex.utillib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.draromex.utillib.R;

/**
 * @see com.draromex.utillib.R.layout#contact_activity
 */
public final class ContactActivityBinding implements ViewBinding {
  /**
   * Kept as a ConstraintLayout so getRoot returns it with that type and callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton mbCopy;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tv1;

  @NonNull
  public final AppCompatTextView tv2;

  @NonNull
  public final AppCompatTextView tvTime;

  @NonNull
  public final AppCompatTextView tvWeixin;

  @NonNull
  public final View v1;

  @NonNull
  public final View v2;

  /**
   * Private; bind is the only caller and passes only views it has already checked against null.
   */
  private ContactActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton mbCopy, @NonNull Toolbar toolbar, @NonNull AppCompatTextView tv1,
      @NonNull AppCompatTextView tv2, @NonNull AppCompatTextView tvTime,
      @NonNull AppCompatTextView tvWeixin, @NonNull View v1, @NonNull View v2) {
    this.rootView = rootView;
    this.mbCopy = mbCopy;
    this.toolbar = toolbar;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvTime = tvTime;
    this.tvWeixin = tvWeixin;
    this.v1 = v1;
    this.v2 = v2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached with a null parent, so the caller must add it to a window or
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root itself, which bind needs; parent
    // only supplies LayoutParams.
    View root = inflater.inflate(R.layout.contact_activity, parent, false);
    // Requires a non-null parent when true, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactActivityBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    // Ids are checked in the order listed and the first null aborts the rest. With mb_copy present
    // but toolbar absent, id ends as R.id.toolbar and the tv_1 through v_2 lookups never run.
    missingId: {
      id = R.id.mb_copy;
      MaterialButton mbCopy = ViewBindings.findChildViewById(rootView, id);
      if (mbCopy == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_1;
      AppCompatTextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_2;
      AppCompatTextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv_time;
      AppCompatTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_weixin;
      AppCompatTextView tvWeixin = ViewBindings.findChildViewById(rootView, id);
      if (tvWeixin == null) {
        break missingId;
      }

      id = R.id.v_1;
      View v1 = ViewBindings.findChildViewById(rootView, id);
      if (v1 == null) {
        break missingId;
      }

      id = R.id.v_2;
      View v2 = ViewBindings.findChildViewById(rootView, id);
      if (v2 == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the cast fails with ClassCastException if
      // rootView is another kind of view.
      return new ContactActivityBinding((ConstraintLayout) rootView, mbCopy, toolbar, tv1, tv2,
          tvTime, tvWeixin, v1, v2);
    }
    // getResourceName turns the int id back into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
