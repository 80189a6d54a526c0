/*
 * Exposes the four views of the account_activity_user_pwd_modify layout: a confirm button and
 * three password inputs (old, new, confirm) under a LinearLayout root. inflate creates the views
 * and delegates to bind. bind fetches each id in turn and stops at the first one that is absent.
 * The class is final and its constructor private, so every instance carries all four non-null
 * views.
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

public final class AccountActivityUserPwdModifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button configBtConfirm;

  @NonNull
  public final EditText etConfigProtectPwdConfirm;

  @NonNull
  public final EditText etConfigProtectPwdNew;

  @NonNull
  public final EditText etConfigProtectPwdOld;

  /**
   * Called only from bind after all four lookups succeeded; the fields are final and never
   * reassigned.
   */
  private AccountActivityUserPwdModifyBinding(@NonNull LinearLayout rootView,
      @NonNull Button configBtConfirm, @NonNull EditText etConfigProtectPwdConfirm,
      @NonNull EditText etConfigProtectPwdNew, @NonNull EditText etConfigProtectPwdOld) {
    this.rootView = rootView;
    this.configBtConfirm = configBtConfirm;
    this.etConfigProtectPwdConfirm = etConfigProtectPwdConfirm;
    this.etConfigProtectPwdNew = etConfigProtectPwdNew;
    this.etConfigProtectPwdOld = etConfigProtectPwdOld;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountActivityUserPwdModifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountActivityUserPwdModifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; attaching is done just below, so the inflater returns the
    // layout root itself.
    View root = inflater.inflate(R.layout.account_activity_user_pwd_modify, parent, false);
    // With attachToParent true and a null parent, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountActivityUserPwdModifyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in the order confirm button, confirm input, new input, old input. This order
      // decides which id is reported when several are absent.
      id = R.id.config_bt_confirm;
      Button configBtConfirm = ViewBindings.findChildViewById(rootView, id);
      if (configBtConfirm == null) {
        break missingId;
      }

      id = R.id.et_config_protect_pwd_confirm;
      EditText etConfigProtectPwdConfirm = ViewBindings.findChildViewById(rootView, id);
      if (etConfigProtectPwdConfirm == null) {
        break missingId;
      }

      id = R.id.et_config_protect_pwd_new;
      EditText etConfigProtectPwdNew = ViewBindings.findChildViewById(rootView, id);
      if (etConfigProtectPwdNew == null) {
        break missingId;
      }

      id = R.id.et_config_protect_pwd_old;
      EditText etConfigProtectPwdOld = ViewBindings.findChildViewById(rootView, id);
      if (etConfigProtectPwdOld == null) {
        break missingId;
      }

      // Casting to LinearLayout fails with ClassCastException if the layout's root is another
      // type.
      return new AccountActivityUserPwdModifyBinding((LinearLayout) rootView, configBtConfirm,
          etConfigProtectPwdConfirm, etConfigProtectPwdNew, etConfigProtectPwdOld);
    }
    // id still holds the value set just before the failed lookup. getResourceName turns it into a
    // readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
