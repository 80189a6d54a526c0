/*
 * Binds the reminder time edit screen to sixteen final fields: a ConstraintLayout root containing
 * buttons, text views, three nested ConstraintLayouts, a MyFlowLayout, a RecyclerView and two
 * included sub-layouts. Both inflate overloads funnel into bind. bind looks up the children one at
 * a time in alphabetical order of their id names and stops at the first one missing. Only when
 * every lookup succeeds does bind call the private constructor, so every public field of a
 * returned binding refers to a view under the same root.
 */
package com.taltalia.eye.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.DeviceRetryViewBinding;
import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.setting.R;
import com.taltalia.eye.setting.ui.sms.timeSetting.view.MyFlowLayout;

public final class SettingActivityReminderTimeEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btNext;

  @NonNull
  public final ConstraintLayout clAlarmType;

  /**
   * Holds the nested binding of the included retry layout; its inner views are reached through
   * this object, not through fields of this class.
   */
  @NonNull
  public final DeviceRetryViewBinding clNetworkUnavailable;

  @NonNull
  public final ConstraintLayout clRepeatView;

  @NonNull
  public final ConstraintLayout clSmsView;

  /**
   * Typed to the project's MyFlowLayout, so the layout must declare that class at fl_layout.
   */
  @NonNull
  public final MyFlowLayout flLayout;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  @NonNull
  public final RecyclerView rvRepeatView;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvEndTimeEdit;

  @NonNull
  public final TextView tvRepeat;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvStartTimeEdit;

  @NonNull
  public final TextView tvType;

  /**
   * Private, so instances come only from bind, which passes a non-null view for every parameter.
   */
  private SettingActivityReminderTimeEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btNext, @NonNull ConstraintLayout clAlarmType,
      @NonNull DeviceRetryViewBinding clNetworkUnavailable, @NonNull ConstraintLayout clRepeatView,
      @NonNull ConstraintLayout clSmsView, @NonNull MyFlowLayout flLayout,
      @NonNull ImageView ivDelete, @NonNull PublicoIncludeTitleBinding publicoTitlebar,
      @NonNull RecyclerView rvRepeatView, @NonNull TextView tvDelete, @NonNull TextView tvEndTime,
      @NonNull TextView tvEndTimeEdit, @NonNull TextView tvRepeat, @NonNull TextView tvStartTime,
      @NonNull TextView tvStartTimeEdit, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.btNext = btNext;
    this.clAlarmType = clAlarmType;
    this.clNetworkUnavailable = clNetworkUnavailable;
    this.clRepeatView = clRepeatView;
    this.clSmsView = clSmsView;
    this.flLayout = flLayout;
    this.ivDelete = ivDelete;
    this.publicoTitlebar = publicoTitlebar;
    this.rvRepeatView = rvRepeatView;
    this.tvDelete = tvDelete;
    this.tvEndTime = tvEndTime;
    this.tvEndTimeEdit = tvEndTimeEdit;
    this.tvRepeat = tvRepeat;
    this.tvStartTime = tvStartTime;
    this.tvStartTimeEdit = tvStartTimeEdit;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingActivityReminderTimeEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingActivityReminderTimeEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches to parent, which only provides layout parameters; with
    // attachToParent true, parent must be non-null or addView below throws.
    View root = inflater.inflate(R.layout.setting_activity_reminder_time_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingActivityReminderTimeEditBinding bind(@NonNull View rootView) {
    int id;
    // Each of the sixteen steps stores its id before searching. A break therefore leaves id naming
    // the first missing child, and the later lookups are skipped.
    missingId: {
      id = R.id.bt_next;
      Button btNext = ViewBindings.findChildViewById(rootView, id);
      if (btNext == null) {
        break missingId;
      }

      id = R.id.cl_alarm_type;
      ConstraintLayout clAlarmType = ViewBindings.findChildViewById(rootView, id);
      if (clAlarmType == null) {
        break missingId;
      }

      id = R.id.cl_network_unavailable;
      View clNetworkUnavailable = ViewBindings.findChildViewById(rootView, id);
      if (clNetworkUnavailable == null) {
        break missingId;
      }
      // The include is bound immediately after it is found, so any exception from
      // DeviceRetryViewBinding.bind surfaces before cl_repeat_view and the later ids are checked.
      DeviceRetryViewBinding binding_clNetworkUnavailable = DeviceRetryViewBinding.bind(clNetworkUnavailable);

      id = R.id.cl_repeat_view;
      ConstraintLayout clRepeatView = ViewBindings.findChildViewById(rootView, id);
      if (clRepeatView == null) {
        break missingId;
      }

      id = R.id.cl_sms_view;
      ConstraintLayout clSmsView = ViewBindings.findChildViewById(rootView, id);
      if (clSmsView == null) {
        break missingId;
      }

      id = R.id.fl_layout;
      // The lookup result is cast to the declared variable type on assignment. If the view at
      // fl_layout is some other class, a ClassCastException is thrown here, not the missing-view
      // exception.
      MyFlowLayout flLayout = ViewBindings.findChildViewById(rootView, id);
      if (flLayout == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      // The title bar view is wrapped by PublicoIncludeTitleBinding.bind before being stored.
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      id = R.id.rv_repeat_view;
      RecyclerView rvRepeatView = ViewBindings.findChildViewById(rootView, id);
      if (rvRepeatView == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_end_time_edit;
      TextView tvEndTimeEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTimeEdit == null) {
        break missingId;
      }

      id = R.id.tv_repeat;
      TextView tvRepeat = ViewBindings.findChildViewById(rootView, id);
      if (tvRepeat == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tv_start_time_edit;
      TextView tvStartTimeEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTimeEdit == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Eight of them are TextViews, so
      // swapping two, such as tvEndTime and tvEndTimeEdit, would still compile but bind the wrong
      // view. The root cast also requires the layout's root element to be a ConstraintLayout.
      return new SettingActivityReminderTimeEditBinding((ConstraintLayout) rootView, btNext,
          clAlarmType, binding_clNetworkUnavailable, clRepeatView, clSmsView, flLayout, ivDelete,
          binding_publicoTitlebar, rvRepeatView, tvDelete, tvEndTime, tvEndTimeEdit, tvRepeat,
          tvStartTime, tvStartTimeEdit, tvType);
    }
    // The numeric id is converted to its resource name for the message. For example, if tv_type
    // alone is missing, the message ends with id/tv_type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
