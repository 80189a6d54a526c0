/*
 * Binds the account_activity_user_setting layout's nine views under a LinearLayout root: two
 * containers, a button, four text views and two plain views. inflate creates the hierarchy and
 * passes its root to bind. bind looks up each id in declaration order and only constructs the
 * binding when none is missing. The first absent id is turned into its resource name and thrown in
 * a NullPointerException, so partially bound instances never exist.
 */
package com.taltalia.eye.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.account.R;

public final class AccountActivityUserSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout accountLlAccount;

  /**
   * Typed as RelativeLayout even though its name matches the LinearLayout field above; the type
   * comes from the layout, not the name.
   */
  @NonNull
  public final RelativeLayout accountLlNickName;

  @NonNull
  public final Button btConfigLogout;

  @NonNull
  public final TextView configTvAccount;

  @NonNull
  public final TextView configTvNickName;

  @NonNull
  public final TextView tvAccountDelete;

  @NonNull
  public final TextView tvAccountModifyUserPwd;

  /**
   * vAccountLine and vCutLine are kept only as plain View, so callers get no subclass methods from
   * them without a cast.
   */
  @NonNull
  public final View vAccountLine;

  @NonNull
  public final View vCutLine;

  /**
   * Private and reached only through bind, which guarantees every argument is non-null.
   */
  private AccountActivityUserSettingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout accountLlAccount, @NonNull RelativeLayout accountLlNickName,
      @NonNull Button btConfigLogout, @NonNull TextView configTvAccount,
      @NonNull TextView configTvNickName, @NonNull TextView tvAccountDelete,
      @NonNull TextView tvAccountModifyUserPwd, @NonNull View vAccountLine,
      @NonNull View vCutLine) {
    this.rootView = rootView;
    this.accountLlAccount = accountLlAccount;
    this.accountLlNickName = accountLlNickName;
    this.btConfigLogout = btConfigLogout;
    this.configTvAccount = configTvAccount;
    this.configTvNickName = configTvNickName;
    this.tvAccountDelete = tvAccountDelete;
    this.tvAccountModifyUserPwd = tvAccountModifyUserPwd;
    this.vAccountLine = vAccountLine;
    this.vCutLine = vCutLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root passed to bind, already cast to LinearLayout.
    return rootView;
  }

  @NonNull
  public static AccountActivityUserSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountActivityUserSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout's root. The parent is still
    // passed so that root gets the parent's layout params.
    View root = inflater.inflate(R.layout.account_activity_user_setting, parent, false);
    // parent must be non-null here; a null parent with attachToParent true fails in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountActivityUserSettingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Nine lookups follow in this fixed order. If, say, both bt_config_logout and v_cut_line are
      // absent, the loop stops at bt_config_logout and only that id is reported.
      id = R.id.account_ll_account;
      LinearLayout accountLlAccount = ViewBindings.findChildViewById(rootView, id);
      if (accountLlAccount == null) {
        break missingId;
      }

      id = R.id.account_ll_nick_name;
      RelativeLayout accountLlNickName = ViewBindings.findChildViewById(rootView, id);
      if (accountLlNickName == null) {
        break missingId;
      }

      id = R.id.bt_config_logout;
      Button btConfigLogout = ViewBindings.findChildViewById(rootView, id);
      if (btConfigLogout == null) {
        break missingId;
      }

      id = R.id.config_tv_account;
      TextView configTvAccount = ViewBindings.findChildViewById(rootView, id);
      if (configTvAccount == null) {
        break missingId;
      }

      id = R.id.config_tv_nick_name;
      TextView configTvNickName = ViewBindings.findChildViewById(rootView, id);
      if (configTvNickName == null) {
        break missingId;
      }

      id = R.id.tv_account_delete;
      TextView tvAccountDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountDelete == null) {
        break missingId;
      }

      id = R.id.tv_account_modify_user_pwd;
      TextView tvAccountModifyUserPwd = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountModifyUserPwd == null) {
        break missingId;
      }

      id = R.id.v_account_line;
      View vAccountLine = ViewBindings.findChildViewById(rootView, id);
      if (vAccountLine == null) {
        break missingId;
      }

      id = R.id.v_cut_line;
      View vCutLine = ViewBindings.findChildViewById(rootView, id);
      if (vCutLine == null) {
        break missingId;
      }

      // Works only if the layout's root is a LinearLayout; otherwise a ClassCastException is
      // thrown.
      return new AccountActivityUserSettingBinding((LinearLayout) rootView, accountLlAccount,
          accountLlNickName, btConfigLogout, configTvAccount, configTvNickName, tvAccountDelete,
          tvAccountModifyUserPwd, vAccountLine, vCutLine);
    }
    // Reached only through a break from the labelled block above. The resource name in the message
    // identifies the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
