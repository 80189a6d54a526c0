/*
 * Binds the views of a playback search-parameter screen (date and time pickers, channel, stream,
 * date and type rows, start and end time texts, and a playback button) to typed final fields.
 * Either inflate method inflates the layout and passes its root to bind. bind looks up each child
 * by id in a fixed order and wraps two included subtrees in their own binding objects. It then
 * builds the instance, or throws naming the first id it could not find. The root must be a
 * LinearLayout, and the instance never changes once built.
 */
package com.taltalia.eye.play.databinding;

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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.play.R;
import com.taltalia.eye.publico.widget.TimeTextView;
import com.taltalia.eye.publico.widget.picker.DatePicker;
import com.taltalia.eye.publico.widget.picker.TimePicker;

public final class PlayPlaybackActivitySelectSearchParamBinding implements ViewBinding {
  /**
   * getRoot returns this LinearLayout. It is the same object as playbackLlSelectSearchParam,
   * because bind casts the one rootView for both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DatePicker datePicker;

  @NonNull
  public final RelativeLayout deviceRlEndTime;

  @NonNull
  public final ConstraintLayout deviceRlSelectChannels;

  @NonNull
  public final RelativeLayout deviceRlStartTime;

  @NonNull
  public final TextView deviceTvEndTime;

  @NonNull
  public final TextView deviceTvSelectChannels;

  @NonNull
  public final TextView deviceTvStartTime;

  @NonNull
  public final ImageView ivLeftIndicator;

  @NonNull
  public final ImageView ivRightIndicator;

  /**
   * Unlike the other fields, llAlarmTypes and llTypes are nested bindings, not views. Each wraps
   * an included subtree and exposes that subtree's views through its own fields.
   */
  @NonNull
  public final PlayAlarmIncludeAlarmTypeBinding llAlarmTypes;

  @NonNull
  public final PlayPlaybackTypeBinding llTypes;

  @NonNull
  public final LinearLayout playbackLlSelectSearchParam;

  @NonNull
  public final RelativeLayout playbackRlSearchDate;

  @NonNull
  public final RelativeLayout playbackRlStream;

  @NonNull
  public final TextView playbackTvSearchDate;

  @NonNull
  public final TextView playbackTvStream;

  @NonNull
  public final TimeTextView rbEndtime;

  @NonNull
  public final TimeTextView rbStarttime;

  @NonNull
  public final LinearLayout rlChannelTime;

  @NonNull
  public final RelativeLayout rlChannelType;

  @NonNull
  public final RelativeLayout rlPicker;

  @NonNull
  public final TimePicker timePicker;

  @NonNull
  public final Button toPlayback;

  @NonNull
  public final TextView tvStartChannel;

  @NonNull
  public final TextView tvTypeName;

  @NonNull
  public final TextView tvWhich;

  /**
   * Private, so bind is the only path that builds an instance. bind calls it only after every
   * lookup succeeded, which is why no field is ever null.
   */
  private PlayPlaybackActivitySelectSearchParamBinding(@NonNull LinearLayout rootView,
      @NonNull DatePicker datePicker, @NonNull RelativeLayout deviceRlEndTime,
      @NonNull ConstraintLayout deviceRlSelectChannels, @NonNull RelativeLayout deviceRlStartTime,
      @NonNull TextView deviceTvEndTime, @NonNull TextView deviceTvSelectChannels,
      @NonNull TextView deviceTvStartTime, @NonNull ImageView ivLeftIndicator,
      @NonNull ImageView ivRightIndicator, @NonNull PlayAlarmIncludeAlarmTypeBinding llAlarmTypes,
      @NonNull PlayPlaybackTypeBinding llTypes, @NonNull LinearLayout playbackLlSelectSearchParam,
      @NonNull RelativeLayout playbackRlSearchDate, @NonNull RelativeLayout playbackRlStream,
      @NonNull TextView playbackTvSearchDate, @NonNull TextView playbackTvStream,
      @NonNull TimeTextView rbEndtime, @NonNull TimeTextView rbStarttime,
      @NonNull LinearLayout rlChannelTime, @NonNull RelativeLayout rlChannelType,
      @NonNull RelativeLayout rlPicker, @NonNull TimePicker timePicker, @NonNull Button toPlayback,
      @NonNull TextView tvStartChannel, @NonNull TextView tvTypeName, @NonNull TextView tvWhich) {
    this.rootView = rootView;
    this.datePicker = datePicker;
    this.deviceRlEndTime = deviceRlEndTime;
    this.deviceRlSelectChannels = deviceRlSelectChannels;
    this.deviceRlStartTime = deviceRlStartTime;
    this.deviceTvEndTime = deviceTvEndTime;
    this.deviceTvSelectChannels = deviceTvSelectChannels;
    this.deviceTvStartTime = deviceTvStartTime;
    this.ivLeftIndicator = ivLeftIndicator;
    this.ivRightIndicator = ivRightIndicator;
    this.llAlarmTypes = llAlarmTypes;
    this.llTypes = llTypes;
    this.playbackLlSelectSearchParam = playbackLlSelectSearchParam;
    this.playbackRlSearchDate = playbackRlSearchDate;
    this.playbackRlStream = playbackRlStream;
    this.playbackTvSearchDate = playbackTvSearchDate;
    this.playbackTvStream = playbackTvStream;
    this.rbEndtime = rbEndtime;
    this.rbStarttime = rbStarttime;
    this.rlChannelTime = rlChannelTime;
    this.rlChannelType = rlChannelType;
    this.rlPicker = rlPicker;
    this.timePicker = timePicker;
    this.toPlayback = toPlayback;
    this.tvStartChannel = tvStartChannel;
    this.tvTypeName = tvTypeName;
    this.tvWhich = tvWhich;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument inflate with no parent and no attaching. The returned root is
   * detached, and the caller must place it, for example by passing getRoot() to setContentView.
   */
  @NonNull
  public static PlayPlaybackActivitySelectSearchParamBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always passed to the inflater as false, so parent only supplies layout params
   * for the root. Attaching happens afterwards through addView when attachToParent is true. In
   * that case parent must be non-null, because addView is called on it directly.
   */
  @NonNull
  public static PlayPlaybackActivitySelectSearchParamBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.play_playback_activity_select_search_param, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayPlaybackActivitySelectSearchParamBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labeled block and skips the return. Control then
    // reaches the throw with id still holding the id that failed. For example, if timePicker is
    // absent, every earlier lookup succeeds and id is R.id.timePicker at the break. The views
    // already found are simply dropped.
    missingId: {
      id = R.id.datePicker;
      DatePicker datePicker = ViewBindings.findChildViewById(rootView, id);
      if (datePicker == null) {
        break missingId;
      }

      id = R.id.device_rl_end_time;
      RelativeLayout deviceRlEndTime = ViewBindings.findChildViewById(rootView, id);
      if (deviceRlEndTime == null) {
        break missingId;
      }

      id = R.id.device_rl_select_channels;
      ConstraintLayout deviceRlSelectChannels = ViewBindings.findChildViewById(rootView, id);
      if (deviceRlSelectChannels == null) {
        break missingId;
      }

      id = R.id.device_rl_start_time;
      RelativeLayout deviceRlStartTime = ViewBindings.findChildViewById(rootView, id);
      if (deviceRlStartTime == null) {
        break missingId;
      }

      id = R.id.device_tv_end_time;
      TextView deviceTvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (deviceTvEndTime == null) {
        break missingId;
      }

      id = R.id.device_tv_select_channels;
      TextView deviceTvSelectChannels = ViewBindings.findChildViewById(rootView, id);
      if (deviceTvSelectChannels == null) {
        break missingId;
      }

      id = R.id.device_tv_start_time;
      TextView deviceTvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (deviceTvStartTime == null) {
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

      id = R.id.ll_alarm_types;
      // The include is fetched as a plain View and handed to the nested binding's bind, which
      // looks up the included layout's own children. If one of those is missing, that nested bind
      // throws its own exception, so ll_types is never reached.
      View llAlarmTypes = ViewBindings.findChildViewById(rootView, id);
      if (llAlarmTypes == null) {
        break missingId;
      }
      PlayAlarmIncludeAlarmTypeBinding binding_llAlarmTypes = PlayAlarmIncludeAlarmTypeBinding.bind(llAlarmTypes);

      id = R.id.ll_types;
      View llTypes = ViewBindings.findChildViewById(rootView, id);
      if (llTypes == null) {
        break missingId;
      }
      PlayPlaybackTypeBinding binding_llTypes = PlayPlaybackTypeBinding.bind(llTypes);

      // No lookup happens here. findChildViewById searches only below rootView, never rootView
      // itself, so the root is taken by cast. A root that is not a LinearLayout fails with
      // ClassCastException rather than the missing-view error.
      LinearLayout playbackLlSelectSearchParam = (LinearLayout) rootView;

      id = R.id.playback_rl_search_date;
      RelativeLayout playbackRlSearchDate = ViewBindings.findChildViewById(rootView, id);
      if (playbackRlSearchDate == null) {
        break missingId;
      }

      id = R.id.playback_rl_stream;
      RelativeLayout playbackRlStream = ViewBindings.findChildViewById(rootView, id);
      if (playbackRlStream == null) {
        break missingId;
      }

      id = R.id.playback_tv_search_date;
      TextView playbackTvSearchDate = ViewBindings.findChildViewById(rootView, id);
      if (playbackTvSearchDate == null) {
        break missingId;
      }

      id = R.id.playback_tv_stream;
      TextView playbackTvStream = ViewBindings.findChildViewById(rootView, id);
      if (playbackTvStream == null) {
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

      id = R.id.rl_channel_time;
      LinearLayout rlChannelTime = ViewBindings.findChildViewById(rootView, id);
      if (rlChannelTime == null) {
        break missingId;
      }

      id = R.id.rl_channel_type;
      RelativeLayout rlChannelType = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.to_playback;
      Button toPlayback = ViewBindings.findChildViewById(rootView, id);
      if (toPlayback == null) {
        break missingId;
      }

      id = R.id.tv_start_channel;
      TextView tvStartChannel = ViewBindings.findChildViewById(rootView, id);
      if (tvStartChannel == null) {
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

      // Reached only when every lookup above returned non-null. The root is cast again to give the
      // rootView field its LinearLayout type.
      return new PlayPlaybackActivitySelectSearchParamBinding((LinearLayout) rootView, datePicker,
          deviceRlEndTime, deviceRlSelectChannels, deviceRlStartTime, deviceTvEndTime,
          deviceTvSelectChannels, deviceTvStartTime, ivLeftIndicator, ivRightIndicator,
          binding_llAlarmTypes, binding_llTypes, playbackLlSelectSearchParam, playbackRlSearchDate,
          playbackRlStream, playbackTvSearchDate, playbackTvStream, rbEndtime, rbStarttime,
          rlChannelTime, rlChannelType, rlPicker, timePicker, toPlayback, tvStartChannel, tvTypeName,
          tvWhich);
    }
    // getResourceName turns the failed integer id into its full resource name, ending in id/ and
    // the entry, e.g. id/to_playback. The message then names the absent view instead of showing a
    // raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
