/*
 * Binds the feedback layout's two input fields, a button, a toolbar and a text view to typed final
 * fields. inflate creates R.layout.feedback_activity and passes its root to bind. bind looks each
 * child up by id and builds an instance only if all five exist. A missing id stops binding with a
 * NullPointerException naming that id.
 */
package com.draromex.utillib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.draromex.utillib.R;

/**
 * @see com.draromex.utillib.R.layout#feedback_activity
 */
public final class FeedbackActivityBinding implements ViewBinding {
  /**
   * Same object that was passed to bind, typed as ConstraintLayout for getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText etContact;

  @NonNull
  public final AppCompatEditText etInput;

  @NonNull
  public final MaterialButton mbCommit;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tv1;

  /**
   * Reached only through bind, so every field is non-null once an instance exists.
   */
  private FeedbackActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText etContact, @NonNull AppCompatEditText etInput,
      @NonNull MaterialButton mbCommit, @NonNull Toolbar toolbar, @NonNull AppCompatTextView tv1) {
    this.rootView = rootView;
    this.etContact = etContact;
    this.etInput = etInput;
    this.mbCommit = mbCommit;
    this.toolbar = toolbar;
    this.tv1 = tv1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the root is returned detached and without parent-derived
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the layout root instead of parent; the manual addView
    // below does any attaching.
    View root = inflater.inflate(R.layout.feedback_activity, parent, false);
    // parent must be non-null when this is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackActivityBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    // The first missing id wins. If et_contact is found and et_input is not, id is R.id.et_input
    // at the break, and mb_commit, toolbar and tv_1 are not looked up.
    missingId: {
      id = R.id.et_contact;
      AppCompatEditText etContact = ViewBindings.findChildViewById(rootView, id);
      if (etContact == null) {
        break missingId;
      }

      id = R.id.et_input;
      AppCompatEditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.mb_commit;
      MaterialButton mbCommit = ViewBindings.findChildViewById(rootView, id);
      if (mbCommit == null) {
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

      // The cast requires the layout root to be a ConstraintLayout, or it throws
      // ClassCastException.
      return new FeedbackActivityBinding((ConstraintLayout) rootView, etContact, etInput, mbCommit,
          toolbar, tv1);
    }
    // The resource-name lookup lets the exception identify the view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
