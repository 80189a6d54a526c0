/*
 * Wraps the alarm notification settings layout with typed references to its alarm message area,
 * three check boxes, reminder row and label. Both inflate overloads end in bind, which looks up
 * each view by id in a fixed order and builds the object only when all six are found, otherwise
 * throwing with the first absent id. Callers show getRoot and work the check boxes through the
 * public fields.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.setting.R;

/**
 * The private constructor means instances come only from inflate or bind, and all references are
 * final, so each binding stays tied to one view tree.
 */
public final class SettingActivityAlarmNotificationSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout alarmMessage;

  @NonNull
  public final CheckBox cbConfigAlarmNoDisturb;

  @NonNull
  public final CheckBox cbConfigAlarmSound;

  @NonNull
  public final CheckBox cbConfigAlarmVibration;

  @NonNull
  public final LinearLayout llConfigAlarmRemind;

  @NonNull
  public final TextView tvAlarmSetting;

  private SettingActivityAlarmNotificationSettingBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout alarmMessage, @NonNull CheckBox cbConfigAlarmNoDisturb,
      @NonNull CheckBox cbConfigAlarmSound, @NonNull CheckBox cbConfigAlarmVibration,
      @NonNull LinearLayout llConfigAlarmRemind, @NonNull TextView tvAlarmSetting) {
    this.rootView = rootView;
    this.alarmMessage = alarmMessage;
    this.cbConfigAlarmNoDisturb = cbConfigAlarmNoDisturb;
    this.cbConfigAlarmSound = cbConfigAlarmSound;
    this.cbConfigAlarmVibration = cbConfigAlarmVibration;
    this.llConfigAlarmRemind = llConfigAlarmRemind;
    this.tvAlarmSetting = tvAlarmSetting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingActivityAlarmNotificationSettingBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent and false mean the root is returned detached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingActivityAlarmNotificationSettingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false; a given parent only shapes layout params, and
    // attaching happens below. With attachToParent true the parent must be non-null, or addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.setting_activity_alarm_notification_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingActivityAlarmNotificationSettingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Assigning id before each lookup keeps the failing id in the variable after a break. Example:
    // with the no-disturb box present but the sound box absent, id is R.id.cb_config_alarm_sound
    // and the vibration box is never checked, even if it is also missing.
    missingId: {
      id = R.id.alarm_message;
      ConstraintLayout alarmMessage = ViewBindings.findChildViewById(rootView, id);
      if (alarmMessage == null) {
        break missingId;
      }

      id = R.id.cb_config_alarm_no_disturb;
      CheckBox cbConfigAlarmNoDisturb = ViewBindings.findChildViewById(rootView, id);
      if (cbConfigAlarmNoDisturb == null) {
        break missingId;
      }

      id = R.id.cb_config_alarm_sound;
      CheckBox cbConfigAlarmSound = ViewBindings.findChildViewById(rootView, id);
      if (cbConfigAlarmSound == null) {
        break missingId;
      }

      id = R.id.cb_config_alarm_vibration;
      CheckBox cbConfigAlarmVibration = ViewBindings.findChildViewById(rootView, id);
      if (cbConfigAlarmVibration == null) {
        break missingId;
      }

      id = R.id.ll_config_alarm_remind;
      LinearLayout llConfigAlarmRemind = ViewBindings.findChildViewById(rootView, id);
      if (llConfigAlarmRemind == null) {
        break missingId;
      }

      id = R.id.tv_alarm_Setting;
      TextView tvAlarmSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarmSetting == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException.
      return new SettingActivityAlarmNotificationSettingBinding((LinearLayout) rootView,
          alarmMessage, cbConfigAlarmNoDisturb, cbConfigAlarmSound, cbConfigAlarmVibration,
          llConfigAlarmRemind, tvAlarmSetting);
    }
    // Turns the int id into its resource name so the message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
