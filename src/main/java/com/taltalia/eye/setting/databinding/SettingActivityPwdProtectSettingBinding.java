/*
 * Binds the password-protect-setting layout to typed fields: a LinearLayout root holding one
 * Button and two EditText views. Both inflate overloads end in bind. bind looks up each required
 * child by id and builds the object only when all three are found; otherwise it throws and names
 * the first child it could not find.
 */
package com.taltalia.eye.setting.databinding;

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

import com.taltalia.eye.setting.R;

public final class SettingActivityPwdProtectSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button configBtConfirm;

  @NonNull
  public final EditText etConfigPwd;

  @NonNull
  public final EditText etConfigPwdConfirm;

  private SettingActivityPwdProtectSettingBinding(@NonNull LinearLayout rootView,
      @NonNull Button configBtConfirm, @NonNull EditText etConfigPwd,
      @NonNull EditText etConfigPwdConfirm) {
    this.rootView = rootView;
    this.configBtConfirm = configBtConfirm;
    this.etConfigPwd = etConfigPwd;
    this.etConfigPwdConfirm = etConfigPwdConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingActivityPwdProtectSettingBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingActivityPwdProtectSettingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here, because inflation never attaches; attaching
    // happens below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.setting_activity_pwd_protect_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingActivityPwdProtectSettingBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so breaking out of this labeled block leaves it holding the
    // first view not found, checked in the order button, password, confirmation.
    missingId: {
      id = R.id.config_bt_confirm;
      Button configBtConfirm = ViewBindings.findChildViewById(rootView, id);
      if (configBtConfirm == null) {
        break missingId;
      }

      id = R.id.et_config_pwd;
      EditText etConfigPwd = ViewBindings.findChildViewById(rootView, id);
      if (etConfigPwd == null) {
        break missingId;
      }

      id = R.id.et_config_pwd_confirm;
      EditText etConfigPwdConfirm = ViewBindings.findChildViewById(rootView, id);
      if (etConfigPwdConfirm == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout; another root type throws
      // ClassCastException here.
      return new SettingActivityPwdProtectSettingBinding((LinearLayout) rootView, configBtConfirm,
          etConfigPwd, etConfigPwdConfirm);
    }
    // The numeric id is turned into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
