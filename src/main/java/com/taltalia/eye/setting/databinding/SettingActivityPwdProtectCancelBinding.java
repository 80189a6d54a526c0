/*
 * Wraps the password protection cancel layout: a password edit field and a confirm button under a
 * LinearLayout root. bind looks up the button, then the field, and builds the object only when
 * both are found; otherwise it throws naming the first absent id.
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

public final class SettingActivityPwdProtectCancelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button configBtConfirm;

  @NonNull
  public final EditText etConfigProtectPwd;

  private SettingActivityPwdProtectCancelBinding(@NonNull LinearLayout rootView,
      @NonNull Button configBtConfirm, @NonNull EditText etConfigProtectPwd) {
    this.rootView = rootView;
    this.configBtConfirm = configBtConfirm;
    this.etConfigProtectPwd = etConfigProtectPwd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingActivityPwdProtectCancelBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns the view detached; the caller attaches getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingActivityPwdProtectCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so attaching happens only in the addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.setting_activity_pwd_protect_cancel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingActivityPwdProtectCancelBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookup order sets which id is reported: with both views missing, id is still
    // R.id.config_bt_confirm at the break, so only the button is named.
    missingId: {
      id = R.id.config_bt_confirm;
      Button configBtConfirm = ViewBindings.findChildViewById(rootView, id);
      if (configBtConfirm == null) {
        break missingId;
      }

      id = R.id.et_config_protect_pwd;
      EditText etConfigProtectPwd = ViewBindings.findChildViewById(rootView, id);
      if (etConfigProtectPwd == null) {
        break missingId;
      }

      // Requires a LinearLayout root, or the cast throws ClassCastException.
      return new SettingActivityPwdProtectCancelBinding((LinearLayout) rootView, configBtConfirm,
          etConfigProtectPwd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
