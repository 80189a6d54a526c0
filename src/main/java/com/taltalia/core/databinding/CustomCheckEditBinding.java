/*
 * Gives typed access to the views of the custom_check_edit layout: an input field, start and end
 * icons, a hint text and two divider views inside a ConstraintLayout root. The inflate overloads
 * produce the tree, and bind resolves the six children by id in declaration order before calling
 * the private constructor. Any child not found ends the lookups at once with a
 * NullPointerException naming its resource, so a binding never holds a null field.
 */
package com.taltalia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.R;

public final class CustomCheckEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final ImageView ivIconEnd;

  @NonNull
  public final ImageView ivIconStart;

  @NonNull
  public final TextView tvHint;

  /**
   * Typed as plain View, so only View methods are reachable without a cast.
   */
  @NonNull
  public final View vCutLine;

  @NonNull
  public final View vCutLineSecond;

  private CustomCheckEditBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etInput,
      @NonNull ImageView ivIconEnd, @NonNull ImageView ivIconStart, @NonNull TextView tvHint,
      @NonNull View vCutLine, @NonNull View vCutLineSecond) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.ivIconEnd = ivIconEnd;
    this.ivIconStart = ivIconStart;
    this.tvHint = tvHint;
    this.vCutLine = vCutLine;
    this.vCutLineSecond = vCutLineSecond;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomCheckEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomCheckEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for layout params but not attached, so the call returns the layout's
    // root rather than parent; attaching, when asked for, follows by hand.
    View root = inflater.inflate(R.layout.custom_check_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomCheckEditBinding bind(@NonNull View rootView) {
    // Set before each lookup, so a break leaves it on the id that failed; if tv_hint is missing,
    // the three lookups before it succeed and the message names tv_hint.
    int id;
    missingId: {
      id = R.id.et_input;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.iv_icon_end;
      ImageView ivIconEnd = ViewBindings.findChildViewById(rootView, id);
      if (ivIconEnd == null) {
        break missingId;
      }

      id = R.id.iv_icon_start;
      ImageView ivIconStart = ViewBindings.findChildViewById(rootView, id);
      if (ivIconStart == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.v_cut_line;
      View vCutLine = ViewBindings.findChildViewById(rootView, id);
      if (vCutLine == null) {
        break missingId;
      }

      id = R.id.v_cut_line_second;
      View vCutLineSecond = ViewBindings.findChildViewById(rootView, id);
      if (vCutLineSecond == null) {
        break missingId;
      }

      // All six children were found; the root's cast to ConstraintLayout is checked only here,
      // after the lookups.
      return new CustomCheckEditBinding((ConstraintLayout) rootView, etInput, ivIconEnd,
          ivIconStart, tvHint, vCutLine, vCutLineSecond);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
