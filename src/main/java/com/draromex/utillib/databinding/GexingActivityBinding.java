/*
 * Binds R.layout.gexing_activity to three typed fields: a SwitchCompat, a Toolbar and a TextView.
 * inflate creates the tree and hands its root to bind. bind finds each child by id and constructs
 * the binding only when all three are present, otherwise throwing with the missing id's name.
 */
package com.draromex.utillib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draromex.utillib.R;

/**
 * @see com.draromex.utillib.R.layout#gexing_activity
 */
public final class GexingActivityBinding implements ViewBinding {
  /**
   * Returned unchanged by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwitchCompat swGxh;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tv1;

  /**
   * Private so only bind, after its null checks, can build an instance.
   */
  private GexingActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchCompat swGxh, @NonNull Toolbar toolbar, @NonNull TextView tv1) {
    this.rootView = rootView;
    this.swGxh = swGxh;
    this.toolbar = toolbar;
    this.tv1 = tv1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GexingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GexingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the return value; attaching is done by addView below, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.gexing_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GexingActivityBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    // With sw_gxh present and toolbar missing, id holds R.id.toolbar at the break and tv_1 is
    // never looked up.
    missingId: {
      id = R.id.sw_gxh;
      SwitchCompat swGxh = ViewBindings.findChildViewById(rootView, id);
      if (swGxh == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      // Requires rootView to be a ConstraintLayout, or the cast throws ClassCastException.
      return new GexingActivityBinding((ConstraintLayout) rootView, swGxh, toolbar, tv1);
    }
    // Turns the int id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
