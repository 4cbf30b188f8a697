/*
 * Wraps the about screen's layout and exposes eleven of its child views as typed final fields, so
 * callers avoid repeated lookups. Both inflate methods build the tree from R.layout.about_activity
 * and pass its root to bind. bind finds each child by id and calls the private constructor only
 * after every lookup succeeds. bind also works on a tree inflated elsewhere, as long as its root
 * is a ConstraintLayout holding every listed id.
 */
package com.draromex.utillib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draromex.utillib.R;

/**
 * @see com.draromex.utillib.R.layout#about_activity
 */
public final class AboutActivityBinding implements ViewBinding {
  /**
   * The same view object bind received, kept under its ConstraintLayout type so getRoot can return
   * it without a cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivFeedback;

  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvAgreement;

  @NonNull
  public final AppCompatTextView tvCheckVersion;

  @NonNull
  public final TextView tvCompany;

  @NonNull
  public final AppCompatTextView tvContact;

  @NonNull
  public final AppCompatTextView tvFeedback;

  @NonNull
  public final AppCompatTextView tvPing;

  @NonNull
  public final AppCompatTextView tvVersion;

  @NonNull
  public final View vFeedback;

  /**
   * Private so instances come only from bind, after every view has been found non-null.
   */
  private AboutActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivFeedback, @NonNull AppCompatImageView ivLogo,
      @NonNull Toolbar toolbar, @NonNull AppCompatTextView tvAgreement,
      @NonNull AppCompatTextView tvCheckVersion, @NonNull TextView tvCompany,
      @NonNull AppCompatTextView tvContact, @NonNull AppCompatTextView tvFeedback,
      @NonNull AppCompatTextView tvPing, @NonNull AppCompatTextView tvVersion,
      @NonNull View vFeedback) {
    this.rootView = rootView;
    this.ivFeedback = ivFeedback;
    this.ivLogo = ivLogo;
    this.toolbar = toolbar;
    this.tvAgreement = tvAgreement;
    this.tvCheckVersion = tvCheckVersion;
    this.tvCompany = tvCompany;
    this.tvContact = tvContact;
    this.tvFeedback = tvFeedback;
    this.tvPing = tvPing;
    this.tvVersion = tvVersion;
    this.vFeedback = vFeedback;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the layout root whether or not inflate attached it to a parent.
    return rootView;
  }

  @NonNull
  public static AboutActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_* attributes get no parent LayoutParams and the root
    // stays detached, so the caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's own root rather than parent, which
    // is what bind needs; parent is still passed so the root gets LayoutParams from it.
    View root = inflater.inflate(R.layout.about_activity, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs in both cases, so a layout lacking any required id fails here with that id's
    // resource name.
    return bind(root);
  }

  @NonNull
  public static AboutActivityBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    // Lookups run in field order and stop at the first null, so later views are never searched,
    // and id holds the failing id when control leaves the block. For example, if iv_feedback is
    // found but iv_logo is not, id is R.id.iv_logo at the break and the toolbar lookup onward is
    // skipped.
    missingId: {
      id = R.id.iv_feedback;
      // findChildViewById returns null rather than throwing when no matching view is found under
      // rootView, which the null checks rely on.
      AppCompatImageView ivFeedback = ViewBindings.findChildViewById(rootView, id);
      if (ivFeedback == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      AppCompatImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      AppCompatTextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tv_check_version;
      AppCompatTextView tvCheckVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckVersion == null) {
        break missingId;
      }

      id = R.id.tv_company;
      TextView tvCompany = ViewBindings.findChildViewById(rootView, id);
      if (tvCompany == null) {
        break missingId;
      }

      id = R.id.tv_contact;
      AppCompatTextView tvContact = ViewBindings.findChildViewById(rootView, id);
      if (tvContact == null) {
        break missingId;
      }

      id = R.id.tv_feedback;
      AppCompatTextView tvFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedback == null) {
        break missingId;
      }

      id = R.id.tv_ping;
      AppCompatTextView tvPing = ViewBindings.findChildViewById(rootView, id);
      if (tvPing == null) {
        break missingId;
      }

      id = R.id.tv_version;
      AppCompatTextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.v_feedback;
      View vFeedback = ViewBindings.findChildViewById(rootView, id);
      if (vFeedback == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new AboutActivityBinding((ConstraintLayout) rootView, ivFeedback, ivLogo, toolbar,
          tvAgreement, tvCheckVersion, tvCompany, tvContact, tvFeedback, tvPing, tvVersion,
          vFeedback);
    }
    // Converts the numeric id into its resource name so the message names the missing view rather
    // than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
