/*
 * View binding for the main layout: inflates it and resolves the history and settings buttons and
 * the recycler view by id under the root. It returns a binding holding those views, or throws a
 * NullPointerException naming the first id that cannot be found.
 */
package com.draromex.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.jiasheng.jiechangtu.R;

/**
 * @see com.jiasheng.jiechangtu.R.layout#main_activity
 */
public final class MainActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnHistory;

  @NonNull
  public final MaterialButton btnSetting;

  @NonNull
  public final RecyclerView recyclerView;

  private MainActivityBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnHistory,
      @NonNull MaterialButton btnSetting, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.btnHistory = btnHistory;
    this.btnSetting = btnSetting;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent, so the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and then added to parent only when asked. Passing true with a
    // null parent therefore fails in addView.
    View root = inflater.inflate(R.layout.main_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which the exception names.
    int id;
    // The history button is looked up first, then the settings button, then the list. Whichever is
    // missing first decides the reported id.
    missingId: {
      id = R.id.btn_history;
      MaterialButton btnHistory = ViewBindings.findChildViewById(rootView, id);
      if (btnHistory == null) {
        break missingId;
      }

      id = R.id.btn_setting;
      MaterialButton btnSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnSetting == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Construction happens only after every lookup returned a view, which keeps the NonNull
      // fields true. The root is cast to ConstraintLayout.
      return new MainActivityBinding((ConstraintLayout) rootView, btnHistory, btnSetting,
          recyclerView);
    }
    // getResourceName gives the full name of the id that failed, so the message identifies the
    // layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
