/*
 * Binds the view_account_vertifycode layout: three text views, a plain view and a VerifyCodeView
 * under a ConstraintLayout root. inflate creates the views and passes the root to bind. bind finds
 * all five ids in order, then builds the binding. The first id not found is named in a
 * NullPointerException, so no instance is ever built with a missing view.
 */
package com.taltalia.eye.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.account.R;
import com.taltalia.eye.account.tool.VerifyCodeView;

public final class ViewAccountVertifycodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stored as a plain View, so nothing beyond View methods is available without a cast.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final VerifyCodeView viewVerifyCode;

  /**
   * Only bind constructs instances, once every view lookup has returned non-null.
   */
  private ViewAccountVertifycodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvCancel, @NonNull TextView tvSure, @NonNull TextView tvTitle,
      @NonNull View view1, @NonNull VerifyCodeView viewVerifyCode) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvSure = tvSure;
    this.tvTitle = tvTitle;
    this.view1 = view1;
    this.viewVerifyCode = viewVerifyCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAccountVertifycodeBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form yields a root with no parent and no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAccountVertifycodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, and false keeps the layout root as the returned view.
    View root = inflater.inflate(R.layout.view_account_vertifycode, parent, false);
    // attachToParent true needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAccountVertifycodeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view_verify_code;
      // The lookup returns the view typed as VerifyCodeView. A view of another type under this id
      // throws ClassCastException on assignment.
      VerifyCodeView viewVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (viewVerifyCode == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ViewAccountVertifycodeBinding((ConstraintLayout) rootView, tvCancel, tvSure,
          tvTitle, view1, viewVerifyCode);
    }
    // Only reached after a break, with id set to the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
