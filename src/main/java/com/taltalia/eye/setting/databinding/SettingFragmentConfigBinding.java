/*
 * Binds the views of the setting_fragment_config layout to typed public fields, one per required
 * child. The inflate overloads build the layout's root and hand it to bind. bind looks up each
 * child by id in a fixed order and, only if all are found, passes them with the root to the
 * private constructor. The fields are final and set once, so an instance never holds a null view.
 * If a lookup fails, bind throws instead of returning and names the missing id.
 */
package com.taltalia.eye.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.setting.R;

public final class SettingFragmentConfigBinding implements ViewBinding {
  /**
   * Outer view of the layout, returned by getRoot; bind casts it to LinearLayout before the
   * constructor receives it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is a direct reference to a child found under rootView, so it stays tied to
   * that one view hierarchy.
   */
  @NonNull
  public final Button btConfigLogout;

  @NonNull
  public final Button btUpdateVisitor;

  @NonNull
  public final TextView configTvAccount;

  @NonNull
  public final ImageView ivConfigUserNameRightArrow;

  @NonNull
  public final LinearLayout llAccount;

  /**
   * Declared as RelativeLayout despite its ll prefix, so the view with id ll_config_account must
   * be a RelativeLayout or bind fails with ClassCastException.
   */
  @NonNull
  public final RelativeLayout llConfigAccount;

  @NonNull
  public final LinearLayout llConfigPtzStep;

  @NonNull
  public final LinearLayout llStartupSettings;

  @NonNull
  public final TextView tvConfigAbout;

  @NonNull
  public final TextView tvConfigAlarmSetting;

  @NonNull
  public final TextView tvConfigFeedback;

  @NonNull
  public final TextView tvConfigHelp;

  @NonNull
  public final TextView tvConfigPtzStep;

  @NonNull
  public final TextView tvConfigPwdProtect;

  @NonNull
  public final TextView tvConfigSmsAlarm;

  @NonNull
  public final TextView tvDevicePwdRetrieve;

  @NonNull
  public final TextView tvPadMode;

  @NonNull
  public final TextView tvStartUpSetting;

  /**
   * The cut-line fields are typed as plain View, so any view class under their ids is accepted.
   */
  @NonNull
  public final View vAlarmSettingCutLine;

  @NonNull
  public final View vCutLineAccount;

  @NonNull
  public final View vCutLineRetrieve;

  @NonNull
  public final View vPadModeCutLine;

  /**
   * Private, so instances come only from bind, which calls it after every lookup has returned a
   * non-null view.
   */
  private SettingFragmentConfigBinding(@NonNull LinearLayout rootView,
      @NonNull Button btConfigLogout, @NonNull Button btUpdateVisitor,
      @NonNull TextView configTvAccount, @NonNull ImageView ivConfigUserNameRightArrow,
      @NonNull LinearLayout llAccount, @NonNull RelativeLayout llConfigAccount,
      @NonNull LinearLayout llConfigPtzStep, @NonNull LinearLayout llStartupSettings,
      @NonNull TextView tvConfigAbout, @NonNull TextView tvConfigAlarmSetting,
      @NonNull TextView tvConfigFeedback, @NonNull TextView tvConfigHelp,
      @NonNull TextView tvConfigPtzStep, @NonNull TextView tvConfigPwdProtect,
      @NonNull TextView tvConfigSmsAlarm, @NonNull TextView tvDevicePwdRetrieve,
      @NonNull TextView tvPadMode, @NonNull TextView tvStartUpSetting,
      @NonNull View vAlarmSettingCutLine, @NonNull View vCutLineAccount,
      @NonNull View vCutLineRetrieve, @NonNull View vPadModeCutLine) {
    this.rootView = rootView;
    this.btConfigLogout = btConfigLogout;
    this.btUpdateVisitor = btUpdateVisitor;
    this.configTvAccount = configTvAccount;
    this.ivConfigUserNameRightArrow = ivConfigUserNameRightArrow;
    this.llAccount = llAccount;
    this.llConfigAccount = llConfigAccount;
    this.llConfigPtzStep = llConfigPtzStep;
    this.llStartupSettings = llStartupSettings;
    this.tvConfigAbout = tvConfigAbout;
    this.tvConfigAlarmSetting = tvConfigAlarmSetting;
    this.tvConfigFeedback = tvConfigFeedback;
    this.tvConfigHelp = tvConfigHelp;
    this.tvConfigPtzStep = tvConfigPtzStep;
    this.tvConfigPwdProtect = tvConfigPwdProtect;
    this.tvConfigSmsAlarm = tvConfigSmsAlarm;
    this.tvDevicePwdRetrieve = tvDevicePwdRetrieve;
    this.tvPadMode = tvPadMode;
    this.tvStartUpSetting = tvStartUpSetting;
    this.vAlarmSettingCutLine = vAlarmSettingCutLine;
    this.vCutLineAccount = vCutLineAccount;
    this.vCutLineRetrieve = vCutLineRetrieve;
    this.vPadModeCutLine = vPadModeCutLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout object that bind received and cast.
    return rootView;
  }

  @NonNull
  public static SettingFragmentConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater creates no layout parameters for the root and nothing is
    // attached; the caller adds the returned root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingFragmentConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the layout root rather than parent; parent, if given, only
    // supplies layout parameters here.
    View root = inflater.inflate(R.layout.setting_fragment_config, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingFragmentConfigBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below.
    int id;
    // The labeled block lets any failed lookup skip the return and reach the shared error path
    // with a single break.
    missingId: {
      // Each step sets id before its lookup, so on a break id names the view that failed; lookups
      // run in field order and stop at the first miss.
      id = R.id.bt_config_logout;
      Button btConfigLogout = ViewBindings.findChildViewById(rootView, id);
      if (btConfigLogout == null) {
        break missingId;
      }

      id = R.id.bt_update_visitor;
      Button btUpdateVisitor = ViewBindings.findChildViewById(rootView, id);
      if (btUpdateVisitor == null) {
        break missingId;
      }

      id = R.id.config_tv_account;
      TextView configTvAccount = ViewBindings.findChildViewById(rootView, id);
      if (configTvAccount == null) {
        break missingId;
      }

      id = R.id.iv_config_user_name_right_arrow;
      // The looked-up view is cast to the declared type on assignment, so a view of another class
      // under this id throws ClassCastException rather than breaking out.
      ImageView ivConfigUserNameRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivConfigUserNameRightArrow == null) {
        break missingId;
      }

      id = R.id.ll_account;
      LinearLayout llAccount = ViewBindings.findChildViewById(rootView, id);
      if (llAccount == null) {
        break missingId;
      }

      id = R.id.ll_config_account;
      RelativeLayout llConfigAccount = ViewBindings.findChildViewById(rootView, id);
      if (llConfigAccount == null) {
        break missingId;
      }

      id = R.id.ll_config_ptz_step;
      LinearLayout llConfigPtzStep = ViewBindings.findChildViewById(rootView, id);
      if (llConfigPtzStep == null) {
        break missingId;
      }

      id = R.id.ll_startup_settings;
      LinearLayout llStartupSettings = ViewBindings.findChildViewById(rootView, id);
      if (llStartupSettings == null) {
        break missingId;
      }

      id = R.id.tv_config_about;
      TextView tvConfigAbout = ViewBindings.findChildViewById(rootView, id);
      if (tvConfigAbout == null) {
        break missingId;
      }

      id = R.id.tv_config_alarm_setting;
      TextView tvConfigAlarmSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvConfigAlarmSetting == null) {
        break missingId;
      }

      id = R.id.tv_config_feedback;
      TextView tvConfigFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvConfigFeedback == null) {
        break missingId;
      }

      id = R.id.tv_config_help;
      TextView tvConfigHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvConfigHelp == null) {
        break missingId;
      }

      id = R.id.tv_config_ptz_step;
      TextView tvConfigPtzStep = ViewBindings.findChildViewById(rootView, id);
      if (tvConfigPtzStep == null) {
        break missingId;
      }

      id = R.id.tv_config_pwd_protect;
      TextView tvConfigPwdProtect = ViewBindings.findChildViewById(rootView, id);
      if (tvConfigPwdProtect == null) {
        break missingId;
      }

      id = R.id.tv_config_sms_alarm;
      TextView tvConfigSmsAlarm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfigSmsAlarm == null) {
        break missingId;
      }

      id = R.id.tv_device_pwd_retrieve;
      TextView tvDevicePwdRetrieve = ViewBindings.findChildViewById(rootView, id);
      if (tvDevicePwdRetrieve == null) {
        break missingId;
      }

      id = R.id.tv_pad_mode;
      TextView tvPadMode = ViewBindings.findChildViewById(rootView, id);
      if (tvPadMode == null) {
        break missingId;
      }

      // The id keeps its mixed case, tv_startUp_setting, and must match the layout exactly.
      id = R.id.tv_startUp_setting;
      TextView tvStartUpSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvStartUpSetting == null) {
        break missingId;
      }

      id = R.id.v_alarm_setting_cut_line;
      View vAlarmSettingCutLine = ViewBindings.findChildViewById(rootView, id);
      if (vAlarmSettingCutLine == null) {
        break missingId;
      }

      id = R.id.v_cut_line_account;
      View vCutLineAccount = ViewBindings.findChildViewById(rootView, id);
      if (vCutLineAccount == null) {
        break missingId;
      }

      id = R.id.v_cut_line_retrieve;
      View vCutLineRetrieve = ViewBindings.findChildViewById(rootView, id);
      if (vCutLineRetrieve == null) {
        break missingId;
      }

      id = R.id.v_pad_mode_cut_line;
      // Last lookup; a missing view here is reported only when all earlier ones were found.
      View vPadModeCutLine = ViewBindings.findChildViewById(rootView, id);
      if (vPadModeCutLine == null) {
        break missingId;
      }

      // Reached only when all 22 child lookups succeeded; the cast needs the root to be a
      // LinearLayout.
      return new SettingFragmentConfigBinding((LinearLayout) rootView, btConfigLogout,
          btUpdateVisitor, configTvAccount, ivConfigUserNameRightArrow, llAccount, llConfigAccount,
          llConfigPtzStep, llStartupSettings, tvConfigAbout, tvConfigAlarmSetting, tvConfigFeedback,
          tvConfigHelp, tvConfigPtzStep, tvConfigPwdProtect, tvConfigSmsAlarm,
          tvDevicePwdRetrieve, tvPadMode, tvStartUpSetting, vAlarmSettingCutLine, vCutLineAccount,
          vCutLineRetrieve, vPadModeCutLine);
    }
    // getResourceName turns the failed id into its full resource name for the message; e.g. if
    // tv_config_help and tv_pad_mode were both absent, the message names tv_config_help, since it
    // is looked up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
