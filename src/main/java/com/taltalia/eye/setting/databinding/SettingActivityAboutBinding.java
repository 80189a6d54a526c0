/*
 * Binds the setting_activity_about layout: a LinearLayout root with three text views, two image
 * views and a ListView. The one-argument inflate builds the layout without a parent, and the
 * three-argument form can add it to one. Both hand the root to bind, which resolves the six
 * children in declaration order and throws with the resource name of the first missing id. Because
 * of that check, none of the public fields is null once a binding exists.
 */
package com.taltalia.eye.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.setting.R;

public final class SettingActivityAboutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView accountTvAppName;

  @NonNull
  public final ImageView configAboutIvBottomLogo;

  @NonNull
  public final TextView configTvPolicy;

  @NonNull
  public final ImageView ivConfigLogo;

  /**
   * lvAboutFeature is the ListView found under id lv_aboutFeature. That id keeps its mixed case,
   * so the layout and the code must match it exactly.
   */
  @NonNull
  public final ListView lvAboutFeature;

  @NonNull
  public final TextView tvConfigAppVersion;

  private SettingActivityAboutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView accountTvAppName, @NonNull ImageView configAboutIvBottomLogo,
      @NonNull TextView configTvPolicy, @NonNull ImageView ivConfigLogo,
      @NonNull ListView lvAboutFeature, @NonNull TextView tvConfigAppVersion) {
    this.rootView = rootView;
    this.accountTvAppName = accountTvAppName;
    this.configAboutIvBottomLogo = configAboutIvBottomLogo;
    this.configTvPolicy = configTvPolicy;
    this.ivConfigLogo = ivConfigLogo;
    this.lvAboutFeature = lvAboutFeature;
    this.tvConfigAppVersion = tvConfigAppVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout root itself, which bind expects.
    // Attaching to the parent, when asked, happens in the next step and fails on a null parent.
    View root = inflater.inflate(R.layout.setting_activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingActivityAboutBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported below.
    int id;
    missingId: {
      id = R.id.account_tv_app_name;
      TextView accountTvAppName = ViewBindings.findChildViewById(rootView, id);
      if (accountTvAppName == null) {
        break missingId;
      }

      id = R.id.config_about_iv_bottom_logo;
      ImageView configAboutIvBottomLogo = ViewBindings.findChildViewById(rootView, id);
      if (configAboutIvBottomLogo == null) {
        break missingId;
      }

      id = R.id.config_tv_policy;
      TextView configTvPolicy = ViewBindings.findChildViewById(rootView, id);
      if (configTvPolicy == null) {
        break missingId;
      }

      id = R.id.iv_config_logo;
      ImageView ivConfigLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivConfigLogo == null) {
        break missingId;
      }

      // Five children have been found by now. Only lv_aboutFeature and tv_config_app_version
      // remain to be checked.
      id = R.id.lv_aboutFeature;
      ListView lvAboutFeature = ViewBindings.findChildViewById(rootView, id);
      if (lvAboutFeature == null) {
        break missingId;
      }

      id = R.id.tv_config_app_version;
      TextView tvConfigAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvConfigAppVersion == null) {
        break missingId;
      }

      // All six lookups succeeded. The root must be a LinearLayout for this cast to pass.
      return new SettingActivityAboutBinding((LinearLayout) rootView, accountTvAppName,
          configAboutIvBottomLogo, configTvPolicy, ivConfigLogo, lvAboutFeature,
          tvConfigAppVersion);
    }
    // getResourceName turns the int id back into its package:type/entry name, so the message
    // points at the exact layout id to restore.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
