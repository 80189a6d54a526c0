/*
 * Wraps the password protection change layout: old, new and confirm password edit fields plus a
 * confirm button, under a LinearLayout root. bind looks up the button and then the confirm, new
 * and old fields in that order, building the object only when all four are found and otherwise
 * throwing with the first absent id. It uses the same R.id.config_bt_confirm id as the cancel
 * screen's binding, each lookup resolved within its own root.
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

public final class SettingActivityPwdProtectModifyBinding implements ViewBinding {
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

  private SettingActivityPwdProtectModifyBinding(@NonNull LinearLayout rootView,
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
  public static SettingActivityPwdProtectModifyBinding inflate(@NonNull LayoutInflater inflater) {
    // The view comes back detached from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingActivityPwdProtectModifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; the later addView is the only attach and throws if
    // attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.setting_activity_pwd_protect_modify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingActivityPwdProtectModifyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Checks stop at the first miss: if the confirm field is absent, id is
    // R.id.et_config_protect_pwd_confirm and the new and old fields are not examined.
    missingId: {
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

      // Requires a LinearLayout root, or the cast throws ClassCastException; argument order
      // follows the constructor, confirm before new before old.
      return new SettingActivityPwdProtectModifyBinding((LinearLayout) rootView, configBtConfirm,
          etConfigProtectPwdConfirm, etConfigProtectPwdNew, etConfigProtectPwdOld);
    }
    // Converts the int id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
