/*
 * View binding for the URL-capture layout: inflates it, then finds the start button, the URL
 * field, the toolbar and the web view by id under the root. It stops at the first absent view and
 * throws a NullPointerException naming that view's id. Otherwise it returns an object that exposes
 * the four views as final fields.
 */
package com.draromex.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.jiasheng.jiechangtu.R;

/**
 * @see com.jiasheng.jiechangtu.R.layout#jiechangtu_input_activity
 */
public final class JiechangtuInputActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnStart;

  @NonNull
  public final AppCompatEditText etUrl;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The web view that loads the entered page and is later drawn into a bitmap.
   */
  @NonNull
  public final WebView webView;

  private JiechangtuInputActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnStart, @NonNull AppCompatEditText etUrl, @NonNull Toolbar toolbar,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.btnStart = btnStart;
    this.etUrl = etUrl;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JiechangtuInputActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // The no-parent form, used when the activity sets the root as its content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JiechangtuInputActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself. When attachToParent is true the root is added with
    // addView instead, which needs a non-null parent.
    View root = inflater.inflate(R.layout.jiechangtu_input_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JiechangtuInputActivityBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which the exception names.
    int id;
    // Checked in the order button, field, toolbar, web view; the first null ends the block with id
    // set to that view.
    missingId: {
      id = R.id.btn_start;
      MaterialButton btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.et_url;
      AppCompatEditText etUrl = ViewBindings.findChildViewById(rootView, id);
      if (etUrl == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed. The root must be a ConstraintLayout, or the
      // cast throws ClassCastException.
      return new JiechangtuInputActivityBinding((ConstraintLayout) rootView, btnStart, etUrl,
          toolbar, webView);
    }
    // Converts the numeric id left by the failed lookup into a readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
