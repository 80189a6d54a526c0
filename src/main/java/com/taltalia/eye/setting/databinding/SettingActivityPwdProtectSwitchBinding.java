/*
 * Binds the password-protect-switch layout to typed fields: a LinearLayout root with a CheckBox, a
 * nested LinearLayout and a TextView. inflate always hands the new view to bind. bind resolves the
 * three children in that order and either returns a filled binding or throws a
 * NullPointerException naming the first child not found. getRoot returns the same root that was
 * passed to bind.
 */
package com.taltalia.eye.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.setting.R;

public final class SettingActivityPwdProtectSwitchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbConfigPwdProtect;

  @NonNull
  public final LinearLayout llConfigPwdProtectModify;

  @NonNull
  public final TextView tvConfigModifyPwdProtect;

  private SettingActivityPwdProtectSwitchBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbConfigPwdProtect, @NonNull LinearLayout llConfigPwdProtectModify,
      @NonNull TextView tvConfigModifyPwdProtect) {
    this.rootView = rootView;
    this.cbConfigPwdProtect = cbConfigPwdProtect;
    this.llConfigPwdProtectModify = llConfigPwdProtectModify;
    this.tvConfigModifyPwdProtect = tvConfigModifyPwdProtect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingActivityPwdProtectSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingActivityPwdProtectSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches to parent, which is used only for layout parameters; calling with
    // attachToParent true and a null parent throws at addView.
    View root = inflater.inflate(R.layout.setting_activity_pwd_protect_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingActivityPwdProtectSwitchBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each search, so a break reports exactly the lookup that failed. For
    // example, if the CheckBox exists but the nested LinearLayout does not, the message ends with
    // id/ll_config_pwd_protect_modify.
    missingId: {
      id = R.id.cb_config_pwd_protect;
      CheckBox cbConfigPwdProtect = ViewBindings.findChildViewById(rootView, id);
      if (cbConfigPwdProtect == null) {
        break missingId;
      }

      id = R.id.ll_config_pwd_protect_modify;
      LinearLayout llConfigPwdProtectModify = ViewBindings.findChildViewById(rootView, id);
      if (llConfigPwdProtectModify == null) {
        break missingId;
      }

      id = R.id.tv_config_modify_pwd_protect;
      TextView tvConfigModifyPwdProtect = ViewBindings.findChildViewById(rootView, id);
      if (tvConfigModifyPwdProtect == null) {
        break missingId;
      }

      // A binding is created only after all three lookups succeed; the cast assumes the layout's
      // root element is a LinearLayout.
      return new SettingActivityPwdProtectSwitchBinding((LinearLayout) rootView,
          cbConfigPwdProtect, llConfigPwdProtectModify, tvConfigModifyPwdProtect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
