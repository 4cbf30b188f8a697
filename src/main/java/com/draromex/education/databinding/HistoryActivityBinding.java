/*
 * View binding for the history layout: inflates it, then looks up the no-data image, the file list
 * and the toolbar by id under the root. If any of them is absent, it fails at once with a
 * NullPointerException that names the missing id's resource.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jiasheng.jiechangtu.R;

/**
 * @see com.jiasheng.jiechangtu.R.layout#history_activity
 */
public final class HistoryActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivNodata;

  @NonNull
  public final RecyclerView rvFile;

  @NonNull
  public final Toolbar toolbar;

  private HistoryActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivNodata, @NonNull RecyclerView rvFile,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.ivNodata = ivNodata;
    this.rvFile = rvFile;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves attaching to the caller, as an activity does with
    // setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToParent false and added by hand afterwards, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.history_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryActivityBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which the exception names.
    int id;
    // Lookups run in field order, so only the first missing view is reported, even when several
    // are absent.
    missingId: {
      id = R.id.iv_nodata;
      AppCompatImageView ivNodata = ViewBindings.findChildViewById(rootView, id);
      if (ivNodata == null) {
        break missingId;
      }

      id = R.id.rv_file;
      RecyclerView rvFile = ViewBindings.findChildViewById(rootView, id);
      if (rvFile == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // All three views were found. The root is cast to ConstraintLayout, so any other root type
      // throws ClassCastException here.
      return new HistoryActivityBinding((ConstraintLayout) rootView, ivNodata, rvFile, toolbar);
    }
    // id still holds the lookup that failed, and getResourceName turns it into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
