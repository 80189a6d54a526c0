/*
 * Binds the dialog_update_force layout: five text views (tvTitle, tvVersion, tvCancel, tvOk,
 * tvNeverPrompt) plus two plain views, view2 and view3, under a LinearLayout root. inflate creates
 * the tree and passes its root to bind. bind looks up all seven children by id and returns the
 * binding only when each one is present. The first missing child ends binding with a
 * NullPointerException naming its resource.
 */
package com.taltalia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.R;

public final class DialogUpdateForceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvNeverPrompt;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVersion;

  /**
   * view2 and view3 are plain View fields; bind looks them up as View, so no widget type is
   * enforced for them.
   */
  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  private DialogUpdateForceBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCancel,
      @NonNull TextView tvNeverPrompt, @NonNull TextView tvOk, @NonNull TextView tvTitle,
      @NonNull TextView tvVersion, @NonNull View view2, @NonNull View view3) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvNeverPrompt = tvNeverPrompt;
    this.tvOk = tvOk;
    this.tvTitle = tvTitle;
    this.tvVersion = tvVersion;
    this.view2 = view2;
    this.view3 = view3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateForceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateForceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the dialog root that bind needs; a given
    // parent only shapes its layout params.
    View root = inflater.inflate(R.layout.dialog_update_force, parent, false);
    // Needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateForceBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Seven lookups run in order. For example, if tv_ok and view3 are both absent, binding stops
    // at tv_ok and the message names it.
    missingId: {
      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_never_prompt;
      TextView tvNeverPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvNeverPrompt == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      // Reached only when all seven children exist; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new DialogUpdateForceBinding((LinearLayout) rootView, tvCancel, tvNeverPrompt, tvOk,
          tvTitle, tvVersion, view2, view3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
