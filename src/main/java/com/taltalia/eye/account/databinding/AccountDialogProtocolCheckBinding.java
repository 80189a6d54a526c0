/*
 * Wraps the account_dialog_protocol_check layout: a checkbox, three text views, two buttons and a
 * LinearLayout container inside a RelativeLayout root. inflate builds the hierarchy and calls bind
 * on its root. bind resolves the seven ids one after another and returns a binding only when all
 * are present. A missing id is reported by resource name in a NullPointerException. Fields are
 * public, final and non-null, so callers read the views directly.
 */
package com.taltalia.eye.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.account.R;

public final class AccountDialogProtocolCheckBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox cbConfirm;

  @NonNull
  public final TextView dialogTvTitle;

  @NonNull
  public final LinearLayout llConfirmCheck;

  /**
   * message, no and yes are plain ids in the layout, so their fields carry those bare names.
   */
  @NonNull
  public final TextView message;

  @NonNull
  public final Button no;

  @NonNull
  public final TextView tvConfirmInfo;

  @NonNull
  public final Button yes;

  /**
   * Only bind calls this, after all seven views were found.
   */
  private AccountDialogProtocolCheckBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox cbConfirm, @NonNull TextView dialogTvTitle,
      @NonNull LinearLayout llConfirmCheck, @NonNull TextView message, @NonNull Button no,
      @NonNull TextView tvConfirmInfo, @NonNull Button yes) {
    this.rootView = rootView;
    this.cbConfirm = cbConfirm;
    this.dialogTvTitle = dialogTvTitle;
    this.llConfirmCheck = llConfirmCheck;
    this.message = message;
    this.no = no;
    this.tvConfirmInfo = tvConfirmInfo;
    this.yes = yes;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // The root is the RelativeLayout that bind cast from its argument.
    return rootView;
  }

  @NonNull
  public static AccountDialogProtocolCheckBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates standalone: no parent, no parent layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountDialogProtocolCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root, which bind needs, rather than the
    // parent.
    View root = inflater.inflate(R.layout.account_dialog_protocol_check, parent, false);
    // A null parent with attachToParent true makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountDialogProtocolCheckBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Ids are checked in this order. A layout missing both cb_confirm and yes reports only
      // cb_confirm, because the block exits at the first failure.
      id = R.id.cb_confirm;
      CheckBox cbConfirm = ViewBindings.findChildViewById(rootView, id);
      if (cbConfirm == null) {
        break missingId;
      }

      id = R.id.dialog_tv_title;
      TextView dialogTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTvTitle == null) {
        break missingId;
      }

      id = R.id.ll_confirm_check;
      LinearLayout llConfirmCheck = ViewBindings.findChildViewById(rootView, id);
      if (llConfirmCheck == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.no;
      Button no = ViewBindings.findChildViewById(rootView, id);
      if (no == null) {
        break missingId;
      }

      id = R.id.tv_confirm_info;
      TextView tvConfirmInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmInfo == null) {
        break missingId;
      }

      id = R.id.yes;
      Button yes = ViewBindings.findChildViewById(rootView, id);
      if (yes == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a RelativeLayout.
      return new AccountDialogProtocolCheckBinding((RelativeLayout) rootView, cbConfirm,
          dialogTvTitle, llConfirmCheck, message, no, tvConfirmInfo, yes);
    }
    // id is whatever was assigned before the failed lookup. getResourceName expands it into the
    // name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
