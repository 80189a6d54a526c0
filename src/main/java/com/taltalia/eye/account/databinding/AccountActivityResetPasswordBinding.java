/*
 * Binds the reset-password layout, a LinearLayout holding one edit field and one send button, to
 * typed fields. inflate parses the layout and passes the root to bind, which finds both children
 * by ID and throws, naming the missing one, if either is absent.
 */
package com.taltalia.eye.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.account.R;

public final class AccountActivityResetPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText accountEtEmail;

  @NonNull
  public final Button btResetPwdSendEmail;

  private AccountActivityResetPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull EditText accountEtEmail, @NonNull Button btResetPwdSendEmail) {
    this.rootView = rootView;
    this.accountEtEmail = accountEtEmail;
    this.btResetPwdSendEmail = btResetPwdSendEmail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; attachToParent true adds the root afterwards and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.account_activity_reset_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountActivityResetPasswordBinding bind(@NonNull View rootView) {
    // Set before each lookup; if account_et_email is missing, the block exits with id still
    // R.id.account_et_email and the message names it.
    int id;
    missingId: {
      id = R.id.account_et_email;
      EditText accountEtEmail = ViewBindings.findChildViewById(rootView, id);
      if (accountEtEmail == null) {
        break missingId;
      }

      id = R.id.bt_reset_pwd_send_email;
      Button btResetPwdSendEmail = ViewBindings.findChildViewById(rootView, id);
      if (btResetPwdSendEmail == null) {
        break missingId;
      }

      // The root must be a LinearLayout here or the cast fails.
      return new AccountActivityResetPasswordBinding((LinearLayout) rootView, accountEtEmail,
          btResetPwdSendEmail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
