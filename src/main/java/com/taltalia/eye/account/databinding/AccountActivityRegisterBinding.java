/*
 * Exposes the registration screen's views as typed fields: two checkboxes, two LinearLayout rows,
 * three text views, a register button and three edit fields. inflate creates the
 * LinearLayout-rooted layout and hands it to bind, which looks up all eleven children by ID in a
 * fixed order. Binding either returns a complete instance or throws at the first missing ID, so
 * callers never see a partly filled binding.
 */
package com.taltalia.eye.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.account.R;

/**
 * All fields are final and assigned once in the constructor, so the object is a fixed snapshot of
 * one inflated view tree.
 */
public final class AccountActivityRegisterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox accountCbPrivacyPolicy;

  @NonNull
  public final CheckBox accountCbServiceAgreement;

  @NonNull
  public final LinearLayout accountLlPrivacyPolicy;

  @NonNull
  public final LinearLayout accountLlServiceAgreement;

  @NonNull
  public final TextView accountTvPolicy;

  @NonNull
  public final TextView accountTvPrivacyPolicy;

  @NonNull
  public final TextView accountTvServiceAgreement;

  @NonNull
  public final Button btRegisterRegister;

  @NonNull
  public final EditText etRegisterConfirmPwd;

  @NonNull
  public final EditText etRegisterEmail;

  @NonNull
  public final EditText etRegisterPwd;

  /**
   * Private; bind is the only caller, and it passes views it has already checked for null.
   */
  private AccountActivityRegisterBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox accountCbPrivacyPolicy, @NonNull CheckBox accountCbServiceAgreement,
      @NonNull LinearLayout accountLlPrivacyPolicy, @NonNull LinearLayout accountLlServiceAgreement,
      @NonNull TextView accountTvPolicy, @NonNull TextView accountTvPrivacyPolicy,
      @NonNull TextView accountTvServiceAgreement, @NonNull Button btRegisterRegister,
      @NonNull EditText etRegisterConfirmPwd, @NonNull EditText etRegisterEmail,
      @NonNull EditText etRegisterPwd) {
    this.rootView = rootView;
    this.accountCbPrivacyPolicy = accountCbPrivacyPolicy;
    this.accountCbServiceAgreement = accountCbServiceAgreement;
    this.accountLlPrivacyPolicy = accountLlPrivacyPolicy;
    this.accountLlServiceAgreement = accountLlServiceAgreement;
    this.accountTvPolicy = accountTvPolicy;
    this.accountTvPrivacyPolicy = accountTvPrivacyPolicy;
    this.accountTvServiceAgreement = accountTvServiceAgreement;
    this.btRegisterRegister = btRegisterRegister;
    this.etRegisterConfirmPwd = etRegisterConfirmPwd;
    this.etRegisterEmail = etRegisterEmail;
    this.etRegisterPwd = etRegisterPwd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent; the result is detached and must be added to a
    // container by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the returned View is the layout root
    // rather than the parent; attaching then happens only through addView.
    View root = inflater.inflate(R.layout.account_activity_register, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountActivityRegisterBinding bind(@NonNull View rootView) {
    // Carries the ID currently being resolved out of the labeled block to the error path.
    int id;
    // Lookups run in the order listed, and the first null result breaks out, so later IDs are not
    // checked once one is missing.
    missingId: {
      id = R.id.account_cb_privacy_policy;
      CheckBox accountCbPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (accountCbPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.account_cb_service_agreement;
      CheckBox accountCbServiceAgreement = ViewBindings.findChildViewById(rootView, id);
      if (accountCbServiceAgreement == null) {
        break missingId;
      }

      id = R.id.account_ll_privacy_policy;
      LinearLayout accountLlPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (accountLlPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.account_ll_service_agreement;
      LinearLayout accountLlServiceAgreement = ViewBindings.findChildViewById(rootView, id);
      if (accountLlServiceAgreement == null) {
        break missingId;
      }

      id = R.id.account_tv_policy;
      TextView accountTvPolicy = ViewBindings.findChildViewById(rootView, id);
      if (accountTvPolicy == null) {
        break missingId;
      }

      id = R.id.account_tv_privacy_policy;
      TextView accountTvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (accountTvPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.account_tv_service_agreement;
      TextView accountTvServiceAgreement = ViewBindings.findChildViewById(rootView, id);
      if (accountTvServiceAgreement == null) {
        break missingId;
      }

      id = R.id.bt_register_register;
      Button btRegisterRegister = ViewBindings.findChildViewById(rootView, id);
      if (btRegisterRegister == null) {
        break missingId;
      }

      id = R.id.et_register_confirm_pwd;
      EditText etRegisterConfirmPwd = ViewBindings.findChildViewById(rootView, id);
      if (etRegisterConfirmPwd == null) {
        break missingId;
      }

      id = R.id.et_register_email;
      EditText etRegisterEmail = ViewBindings.findChildViewById(rootView, id);
      if (etRegisterEmail == null) {
        break missingId;
      }

      id = R.id.et_register_pwd;
      EditText etRegisterPwd = ViewBindings.findChildViewById(rootView, id);
      if (etRegisterPwd == null) {
        break missingId;
      }

      // The root cast requires the layout's top view to be a LinearLayout; all eleven child views
      // have already been confirmed non-null at this point.
      return new AccountActivityRegisterBinding((LinearLayout) rootView, accountCbPrivacyPolicy,
          accountCbServiceAgreement, accountLlPrivacyPolicy, accountLlServiceAgreement,
          accountTvPolicy, accountTvPrivacyPolicy, accountTvServiceAgreement, btRegisterRegister,
          etRegisterConfirmPwd, etRegisterEmail, etRegisterPwd);
    }
    // Example: if et_register_pwd is absent, the last assignment to id was R.id.et_register_pwd,
    // so the exception message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
