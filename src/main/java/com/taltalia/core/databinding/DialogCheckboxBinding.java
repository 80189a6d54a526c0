/*
 * Binds the dialog_checkbox layout: a never-prompt check box, a divider view, negative and
 * positive buttons and a content text under a LinearLayout root. inflate builds the tree and
 * forwards its root to bind, which finds each child by id. bind builds the binding only when all
 * five lookups succeed. layoutDialogRoot is the root itself, so it and getRoot() refer to the same
 * view. A missing child raises a NullPointerException with its resource name.
 */
package com.taltalia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.R;

public final class DialogCheckboxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbNeverPrompt;

  /**
   * Not a separate child: bind assigns the root view here, so this equals getRoot().
   */
  @NonNull
  public final LinearLayout layoutDialogRoot;

  @NonNull
  public final View line;

  @NonNull
  public final Button publicBtnNegative;

  @NonNull
  public final Button publicBtnPositive;

  @NonNull
  public final TextView publicTvContent;

  private DialogCheckboxBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbNeverPrompt,
      @NonNull LinearLayout layoutDialogRoot, @NonNull View line,
      @NonNull Button publicBtnNegative, @NonNull Button publicBtnPositive,
      @NonNull TextView publicTvContent) {
    this.rootView = rootView;
    this.cbNeverPrompt = cbNeverPrompt;
    this.layoutDialogRoot = layoutDialogRoot;
    this.line = line;
    this.publicBtnNegative = publicBtnNegative;
    this.publicBtnPositive = publicBtnPositive;
    this.publicTvContent = publicTvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, which keeps the returned view as the dialog's root; bind
    // expects that root to be a LinearLayout.
    View root = inflater.inflate(R.layout.dialog_checkbox, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCheckboxBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.cb_never_prompt;
      CheckBox cbNeverPrompt = ViewBindings.findChildViewById(rootView, id);
      if (cbNeverPrompt == null) {
        break missingId;
      }

      // Taken from the root without a lookup, so no id is set and this step cannot trigger the
      // missing-view error; a root of another type throws ClassCastException instead.
      LinearLayout layoutDialogRoot = (LinearLayout) rootView;

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.public_btn_negative;
      Button publicBtnNegative = ViewBindings.findChildViewById(rootView, id);
      if (publicBtnNegative == null) {
        break missingId;
      }

      id = R.id.public_btn_positive;
      Button publicBtnPositive = ViewBindings.findChildViewById(rootView, id);
      if (publicBtnPositive == null) {
        break missingId;
      }

      id = R.id.public_tv_content;
      TextView publicTvContent = ViewBindings.findChildViewById(rootView, id);
      if (publicTvContent == null) {
        break missingId;
      }

      return new DialogCheckboxBinding((LinearLayout) rootView, cbNeverPrompt, layoutDialogRoot,
          line, publicBtnNegative, publicBtnPositive, publicTvContent);
    }
    // If both buttons are absent, the message names public_btn_negative, since it is checked
    // before public_btn_positive.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
