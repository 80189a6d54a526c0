/*
 * Binds the views of the alarm filter layout to typed final fields: the search button, start and
 * end time rows, date and time pickers, and the channel and type rows. inflate builds the view
 * tree and passes it to bind. bind requires every child to exist with the expected class and
 * otherwise throws, naming the first missing id. The constructor is private, so bind is the only
 * way to build an instance.
 */
package com.taltalia.eye.alarm.databinding;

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

import com.taltalia.eye.alarm.R;
import com.taltalia.eye.publico.widget.TimeTextView;
import com.taltalia.eye.publico.widget.picker.DatePicker;
import com.taltalia.eye.publico.widget.picker.TimePicker;

public final class AlarmActivitySelectAlarmFilterBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root view to LinearLayout, so a layout with another root
   * type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is set once in the constructor and, since bind checks every lookup, none is
   * null once bind returns.
   */
  @NonNull
  public final Button alarmBtSearch;

  @NonNull
  public final RelativeLayout alarmRlEndTime;

  @NonNull
  public final RelativeLayout alarmRlStartTime;

  @NonNull
  public final TextView alarmTvBeginTime;

  @NonNull
  public final TextView alarmTvEndTime;

  @NonNull
  public final DatePicker datePicker;

  @NonNull
  public final ImageView ivLeftIndicator;

  @NonNull
  public final ImageView ivRightIndicator;

  /**
   * Both time text fields use the custom TimeTextView from the shared widget package, so the
   * layout must declare that class under these ids.
   */
  @NonNull
  public final TimeTextView rbEndtime;

  @NonNull
  public final TimeTextView rbStarttime;

  @NonNull
  public final RelativeLayout rlChannel;

  @NonNull
  public final LinearLayout rlChannelTime;

  @NonNull
  public final LinearLayout rlChannelType;

  @NonNull
  public final RelativeLayout rlPicker;

  @NonNull
  public final TimePicker timePicker;

  @NonNull
  public final TextView tvChannelName;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvTypeName;

  @NonNull
  public final TextView tvWhich;

  /**
   * bind passes every found view in field order, so a new view needs a field, a constructor
   * parameter and a lookup in bind together.
   */
  private AlarmActivitySelectAlarmFilterBinding(@NonNull LinearLayout rootView,
      @NonNull Button alarmBtSearch, @NonNull RelativeLayout alarmRlEndTime,
      @NonNull RelativeLayout alarmRlStartTime, @NonNull TextView alarmTvBeginTime,
      @NonNull TextView alarmTvEndTime, @NonNull DatePicker datePicker,
      @NonNull ImageView ivLeftIndicator, @NonNull ImageView ivRightIndicator,
      @NonNull TimeTextView rbEndtime, @NonNull TimeTextView rbStarttime,
      @NonNull RelativeLayout rlChannel, @NonNull LinearLayout rlChannelTime,
      @NonNull LinearLayout rlChannelType, @NonNull RelativeLayout rlPicker,
      @NonNull TimePicker timePicker, @NonNull TextView tvChannelName, @NonNull TextView tvLeft,
      @NonNull TextView tvTypeName, @NonNull TextView tvWhich) {
    this.rootView = rootView;
    this.alarmBtSearch = alarmBtSearch;
    this.alarmRlEndTime = alarmRlEndTime;
    this.alarmRlStartTime = alarmRlStartTime;
    this.alarmTvBeginTime = alarmTvBeginTime;
    this.alarmTvEndTime = alarmTvEndTime;
    this.datePicker = datePicker;
    this.ivLeftIndicator = ivLeftIndicator;
    this.ivRightIndicator = ivRightIndicator;
    this.rbEndtime = rbEndtime;
    this.rbStarttime = rbStarttime;
    this.rlChannel = rlChannel;
    this.rlChannelTime = rlChannelTime;
    this.rlChannelType = rlChannelType;
    this.rlPicker = rlPicker;
    this.timePicker = timePicker;
    this.tvChannelName = tvChannelName;
    this.tvLeft = tvLeft;
    this.tvTypeName = tvTypeName;
    this.tvWhich = tvWhich;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlarmActivitySelectAlarmFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout attributes are resolved against no
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlarmActivitySelectAlarmFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attaching is done by addView below, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.alarm_activity_select_alarm_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlarmActivitySelectAlarmFilterBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // Lookups run in alphabetical order of field name, and the first absent view ends the
      // search; for example, if both tv_left and tvWhich are missing, only tv_left is reported.
      id = R.id.alarm_bt_search;
      // findChildViewById searches only the descendants of the root, so an id on the root itself
      // never matches here.
      Button alarmBtSearch = ViewBindings.findChildViewById(rootView, id);
      if (alarmBtSearch == null) {
        break missingId;
      }

      id = R.id.alarm_rl_end_time;
      RelativeLayout alarmRlEndTime = ViewBindings.findChildViewById(rootView, id);
      if (alarmRlEndTime == null) {
        break missingId;
      }

      id = R.id.alarm_rl_start_time;
      RelativeLayout alarmRlStartTime = ViewBindings.findChildViewById(rootView, id);
      if (alarmRlStartTime == null) {
        break missingId;
      }

      id = R.id.alarm_tv_begin_time;
      TextView alarmTvBeginTime = ViewBindings.findChildViewById(rootView, id);
      if (alarmTvBeginTime == null) {
        break missingId;
      }

      id = R.id.alarm_tv_end_time;
      TextView alarmTvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (alarmTvEndTime == null) {
        break missingId;
      }

      // This is the picker class from com.taltalia.eye.publico.widget.picker. The layout must use
      // that class under this id, or the generic lookup fails with ClassCastException on
      // assignment. The same applies to timePicker.
      id = R.id.datePicker;
      DatePicker datePicker = ViewBindings.findChildViewById(rootView, id);
      if (datePicker == null) {
        break missingId;
      }

      id = R.id.iv_left_indicator;
      ImageView ivLeftIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftIndicator == null) {
        break missingId;
      }

      id = R.id.iv_right_indicator;
      ImageView ivRightIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ivRightIndicator == null) {
        break missingId;
      }

      id = R.id.rb_endtime;
      TimeTextView rbEndtime = ViewBindings.findChildViewById(rootView, id);
      if (rbEndtime == null) {
        break missingId;
      }

      id = R.id.rb_starttime;
      TimeTextView rbStarttime = ViewBindings.findChildViewById(rootView, id);
      if (rbStarttime == null) {
        break missingId;
      }

      id = R.id.rl_channel;
      RelativeLayout rlChannel = ViewBindings.findChildViewById(rootView, id);
      if (rlChannel == null) {
        break missingId;
      }

      id = R.id.rl_channel_time;
      // rl_channel_time and rl_channel_type must be LinearLayouts in the layout, while rl_channel
      // and rl_picker must be RelativeLayouts; a mismatch fails on assignment.
      LinearLayout rlChannelTime = ViewBindings.findChildViewById(rootView, id);
      if (rlChannelTime == null) {
        break missingId;
      }

      id = R.id.rl_channel_type;
      LinearLayout rlChannelType = ViewBindings.findChildViewById(rootView, id);
      if (rlChannelType == null) {
        break missingId;
      }

      id = R.id.rl_picker;
      RelativeLayout rlPicker = ViewBindings.findChildViewById(rootView, id);
      if (rlPicker == null) {
        break missingId;
      }

      id = R.id.timePicker;
      TimePicker timePicker = ViewBindings.findChildViewById(rootView, id);
      if (timePicker == null) {
        break missingId;
      }

      id = R.id.tv_channel_name;
      TextView tvChannelName = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelName == null) {
        break missingId;
      }

      id = R.id.tv_left;
      TextView tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tv_type_name;
      TextView tvTypeName = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeName == null) {
        break missingId;
      }

      id = R.id.tvWhich;
      TextView tvWhich = ViewBindings.findChildViewById(rootView, id);
      if (tvWhich == null) {
        break missingId;
      }

      // Reached only when all nineteen child lookups succeeded.
      return new AlarmActivitySelectAlarmFilterBinding((LinearLayout) rootView, alarmBtSearch,
          alarmRlEndTime, alarmRlStartTime, alarmTvBeginTime, alarmTvEndTime, datePicker,
          ivLeftIndicator, ivRightIndicator, rbEndtime, rbStarttime, rlChannel, rlChannelTime,
          rlChannelType, rlPicker, timePicker, tvChannelName, tvLeft, tvTypeName, tvWhich);
    }
    // For example, a missing date picker leaves id at R.id.datePicker, and the message ends with
    // that id's package:id/datePicker name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
