/*
 * Binds the views of the alarm setting detail layout, whose root is a LinearLayout, to typed final
 * fields so callers reach them without their own lookups. inflate creates the view tree and hands
 * it to bind. bind looks up each required child, wraps the included title bar in its own binding
 * and throws if any child is absent.
 */
package com.taltalia.eye.alarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.alarm.R;

public final class AlarmActivityAlarmSettingDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox alarmCbTypeAll;

  @NonNull
  public final ListView alarmLvAlarmEvent;

  @NonNull
  public final CheckBox cbPush;

  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  @NonNull
  public final LinearLayout rl;

  @NonNull
  public final TextView tvTypeName;

  private AlarmActivityAlarmSettingDetailBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox alarmCbTypeAll, @NonNull ListView alarmLvAlarmEvent,
      @NonNull CheckBox cbPush, @NonNull PublicoIncludeTitleBinding publicoTitlebar,
      @NonNull LinearLayout rl, @NonNull TextView tvTypeName) {
    this.rootView = rootView;
    this.alarmCbTypeAll = alarmCbTypeAll;
    this.alarmLvAlarmEvent = alarmLvAlarmEvent;
    this.cbPush = cbPush;
    this.publicoTitlebar = publicoTitlebar;
    this.rl = rl;
    this.tvTypeName = tvTypeName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlarmActivityAlarmSettingDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlarmActivityAlarmSettingDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so parent only supplies layout params and adding is done here;
    // passing attachToParent true with a null parent fails with NullPointerException.
    View root = inflater.inflate(R.layout.alarm_activity_alarm_setting_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlarmActivityAlarmSettingDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // Lookups run one by one and each assigns id first, so at a break id names the view that was
    // not found.
    missingId: {
      id = R.id.alarm_cb_type_all;
      CheckBox alarmCbTypeAll = ViewBindings.findChildViewById(rootView, id);
      if (alarmCbTypeAll == null) {
        break missingId;
      }

      id = R.id.alarm_lv_alarm_event;
      ListView alarmLvAlarmEvent = ViewBindings.findChildViewById(rootView, id);
      if (alarmLvAlarmEvent == null) {
        break missingId;
      }

      id = R.id.cb_push;
      CheckBox cbPush = ViewBindings.findChildViewById(rootView, id);
      if (cbPush == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      // The included title bar is found as a plain View and then bound by its own binding class.
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      // rl is the root itself, so it and getRoot return the same view; a root that is not a
      // LinearLayout fails here with ClassCastException.
      LinearLayout rl = (LinearLayout) rootView;

      id = R.id.tv_type_name;
      TextView tvTypeName = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeName == null) {
        break missingId;
      }

      return new AlarmActivityAlarmSettingDetailBinding((LinearLayout) rootView, alarmCbTypeAll,
          alarmLvAlarmEvent, cbPush, binding_publicoTitlebar, rl, tvTypeName);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
