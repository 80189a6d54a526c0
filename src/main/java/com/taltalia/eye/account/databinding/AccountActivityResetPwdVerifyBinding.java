/*
 * Holds typed references to the views of the account_activity_reset_pwd_verify layout: two
 * buttons, three text inputs and one text view under a ConstraintLayout root. Callers either
 * inflate the layout, which passes the new root on to bind, or call bind on a root they already
 * have. bind looks up all six ids in a fixed order and builds an instance only when every one is
 * found. Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.taltalia.eye.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.account.R;

public final class AccountActivityResetPwdVerifyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button accountBtResetPwd;

  @NonNull
  public final Button accountBtRetrySendVerifyCode;

  @NonNull
  public final EditText accountEtResetPwd;

  @NonNull
  public final EditText accountEtResetPwdConfirm;

  @NonNull
  public final EditText accountEtResetPwdVerifyCode;

  @NonNull
  public final TextView accountTvResetPwdVerifyCodeHint;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument.
   */
  private AccountActivityResetPwdVerifyBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button accountBtResetPwd, @NonNull Button accountBtRetrySendVerifyCode,
      @NonNull EditText accountEtResetPwd, @NonNull EditText accountEtResetPwdConfirm,
      @NonNull EditText accountEtResetPwdVerifyCode,
      @NonNull TextView accountTvResetPwdVerifyCodeHint) {
    this.rootView = rootView;
    this.accountBtResetPwd = accountBtResetPwd;
    this.accountBtRetrySendVerifyCode = accountBtRetrySendVerifyCode;
    this.accountEtResetPwd = accountEtResetPwd;
    this.accountEtResetPwdConfirm = accountEtResetPwdConfirm;
    this.accountEtResetPwdVerifyCode = accountEtResetPwdVerifyCode;
    this.accountTvResetPwdVerifyCodeHint = accountTvResetPwdVerifyCodeHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root that bind received, typed as ConstraintLayout because bind cast it.
    return rootView;
  }

  @NonNull
  public static AccountActivityResetPwdVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountActivityResetPwdVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. attachToRoot
    // is false so the call returns the layout's own root, which bind needs, rather than the
    // parent.
    View root = inflater.inflate(R.layout.account_activity_reset_pwd_verify, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountActivityResetPwdVerifyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.account_bt_reset_pwd;
      Button accountBtResetPwd = ViewBindings.findChildViewById(rootView, id);
      if (accountBtResetPwd == null) {
        break missingId;
      }

      id = R.id.account_bt_retry_send_verify_code;
      Button accountBtRetrySendVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (accountBtRetrySendVerifyCode == null) {
        break missingId;
      }

      id = R.id.account_et_reset_pwd;
      EditText accountEtResetPwd = ViewBindings.findChildViewById(rootView, id);
      if (accountEtResetPwd == null) {
        break missingId;
      }

      id = R.id.account_et_reset_pwd_confirm;
      EditText accountEtResetPwdConfirm = ViewBindings.findChildViewById(rootView, id);
      if (accountEtResetPwdConfirm == null) {
        break missingId;
      }

      id = R.id.account_et_reset_pwd_verify_code;
      EditText accountEtResetPwdVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (accountEtResetPwdVerifyCode == null) {
        break missingId;
      }

      id = R.id.account_tv_reset_pwd_verify_code_hint;
      TextView accountTvResetPwdVerifyCodeHint = ViewBindings.findChildViewById(rootView, id);
      if (accountTvResetPwdVerifyCodeHint == null) {
        break missingId;
      }

      // Assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new AccountActivityResetPwdVerifyBinding((ConstraintLayout) rootView,
          accountBtResetPwd, accountBtRetrySendVerifyCode, accountEtResetPwd,
          accountEtResetPwdConfirm, accountEtResetPwdVerifyCode, accountTvResetPwdVerifyCodeHint);
    }
    // Reached only by a break, so id holds the first missing id in lookup order. For example, if
    // both the reset button and the hint are missing, the reset button's name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
