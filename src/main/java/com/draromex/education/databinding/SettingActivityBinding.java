/*
 * View binding for the settings layout: inflates it and finds the toolbar and the about, gexing
 * and privacy text rows by id under the root. If any is absent it throws a NullPointerException
 * with that id's resource name; otherwise SettingActivity uses the returned object to wire the
 * four views.
 */
package com.draromex.education.databinding;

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

import com.jiasheng.jiechangtu.R;

/**
 * @see com.jiasheng.jiechangtu.R.layout#setting_activity
 */
public final class SettingActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvAbout;

  @NonNull
  public final AppCompatTextView tvGexing;

  @NonNull
  public final AppCompatTextView tvPrivacy;

  private SettingActivityBinding(@NonNull ConstraintLayout rootView, @NonNull Toolbar toolbar,
      @NonNull AppCompatTextView tvAbout, @NonNull AppCompatTextView tvGexing,
      @NonNull AppCompatTextView tvPrivacy) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.tvAbout = tvAbout;
    this.tvGexing = tvGexing;
    this.tvPrivacy = tvPrivacy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; SettingActivity uses this form and passes the root to
    // setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; this method does it with addView when attachToParent
    // is true, so parent must not be null then.
    View root = inflater.inflate(R.layout.setting_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingActivityBinding bind(@NonNull View rootView) {
    // id keeps the last id looked up, so after a break it names the view that was missing.
    int id;
    // Order of checks: toolbar, about, gexing, privacy. A missing view later in that order is
    // reported only once the earlier ones exist.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_about;
      AppCompatTextView tvAbout = ViewBindings.findChildViewById(rootView, id);
      if (tvAbout == null) {
        break missingId;
      }

      id = R.id.tv_gexing;
      AppCompatTextView tvGexing = ViewBindings.findChildViewById(rootView, id);
      if (tvGexing == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      AppCompatTextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for the cast. Argument order here differs from the
      // lookup order, which is why each view is passed by name.
      return new SettingActivityBinding((ConstraintLayout) rootView, toolbar, tvAbout, tvGexing,
          tvPrivacy);
    }
    // Builds the readable resource name of the missing id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
