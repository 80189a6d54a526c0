/*
 * Binds the registration verification screen so code reaches its two buttons, the code entry field
 * and the hint text view through typed fields. Either inflate overload parses the
 * ConstraintLayout-rooted layout and calls bind. bind resolves the four children by ID, and if any
 * lookup returns null it throws, naming the first missing ID.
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

public final class AccountActivityRegisterVerifyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button accountBtRegister;

  @NonNull
  public final Button accountBtRetrySendVerifyCode;

  @NonNull
  public final EditText accountEtRegisterVerifyCode;

  @NonNull
  public final TextView accountTvRegisterVerifyCodeHint;

  /**
   * Only bind constructs instances, and only after all four lookups have succeeded.
   */
  private AccountActivityRegisterVerifyBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button accountBtRegister, @NonNull Button accountBtRetrySendVerifyCode,
      @NonNull EditText accountEtRegisterVerifyCode,
      @NonNull TextView accountTvRegisterVerifyCodeHint) {
    this.rootView = rootView;
    this.accountBtRegister = accountBtRegister;
    this.accountBtRetrySendVerifyCode = accountBtRetrySendVerifyCode;
    this.accountEtRegisterVerifyCode = accountEtRegisterVerifyCode;
    this.accountTvRegisterVerifyCodeHint = accountTvRegisterVerifyCodeHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountActivityRegisterVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment; the returned root has no parent until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountActivityRegisterVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; when attachToParent is true the root is added afterwards, which requires
    // parent to be non-null.
    View root = inflater.inflate(R.layout.account_activity_register_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountActivityRegisterVerifyBinding bind(@NonNull View rootView) {
    // Tracks the ID of the lookup in progress; after a break it identifies the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.account_bt_register;
      Button accountBtRegister = ViewBindings.findChildViewById(rootView, id);
      if (accountBtRegister == null) {
        break missingId;
      }

      id = R.id.account_bt_retry_send_verify_code;
      Button accountBtRetrySendVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (accountBtRetrySendVerifyCode == null) {
        break missingId;
      }

      id = R.id.account_et_register_verify_code;
      EditText accountEtRegisterVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (accountEtRegisterVerifyCode == null) {
        break missingId;
      }

      id = R.id.account_tv_register_verify_code_hint;
      TextView accountTvRegisterVerifyCodeHint = ViewBindings.findChildViewById(rootView, id);
      if (accountTvRegisterVerifyCodeHint == null) {
        break missingId;
      }

      // Casting the root means the layout's top view must be a ConstraintLayout for the binding to
      // be built.
      return new AccountActivityRegisterVerifyBinding((ConstraintLayout) rootView, accountBtRegister,
          accountBtRetrySendVerifyCode, accountEtRegisterVerifyCode, accountTvRegisterVerifyCodeHint);
    }
    // Only reached through a break, so id is always the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
