/*
 * Binds the views of a playback time-selection screen to typed final fields. These are a calendar
 * pager, a calendar view, cancel, confirm and month-step icons, two platform TimePicker widgets, a
 * selected-date text and a divider text. Either inflate method inflates the layout and passes its
 * root to bind. bind looks up every child by id in a fixed order and either builds the instance or
 * throws naming the first id not found. The root must be a RelativeLayout.
 */
package com.taltalia.eye.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.haibin.calendarview.CalendarView;
import com.taltalia.eye.play.R;
import com.taltalia.eye.publico.widget.persiancalendar.CalendarPager;

public final class PlayPlaybackActivitySelectTimeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CalendarPager calendarPager;

  @NonNull
  public final CalendarView playbackCalendarView;

  @NonNull
  public final ImageView playbackIvCancel;

  @NonNull
  public final ImageView playbackIvConfirm;

  @NonNull
  public final ImageView playbackIvNextMonth;

  @NonNull
  public final ImageView playbackIvPreMonth;

  @NonNull
  public final LinearLayout playbackRlContent;

  @NonNull
  public final RelativeLayout playbackRlTopBar;

  /**
   * playbackTimePicker and playbackTimePickerEnd are android.widget.TimePicker, not the custom
   * picker type used by the search-parameter binding. They are found under two separate ids.
   */
  @NonNull
  public final TimePicker playbackTimePicker;

  @NonNull
  public final TimePicker playbackTimePickerEnd;

  @NonNull
  public final TextView playbackTvSelectedDate;

  @NonNull
  public final TextView timePickerDivider;

  /**
   * Private, so only bind creates instances, and only after all twelve child lookups succeeded.
   * Every field is therefore non-null.
   */
  private PlayPlaybackActivitySelectTimeBinding(@NonNull RelativeLayout rootView,
      @NonNull CalendarPager calendarPager, @NonNull CalendarView playbackCalendarView,
      @NonNull ImageView playbackIvCancel, @NonNull ImageView playbackIvConfirm,
      @NonNull ImageView playbackIvNextMonth, @NonNull ImageView playbackIvPreMonth,
      @NonNull LinearLayout playbackRlContent, @NonNull RelativeLayout playbackRlTopBar,
      @NonNull TimePicker playbackTimePicker, @NonNull TimePicker playbackTimePickerEnd,
      @NonNull TextView playbackTvSelectedDate, @NonNull TextView timePickerDivider) {
    this.rootView = rootView;
    this.calendarPager = calendarPager;
    this.playbackCalendarView = playbackCalendarView;
    this.playbackIvCancel = playbackIvCancel;
    this.playbackIvConfirm = playbackIvConfirm;
    this.playbackIvNextMonth = playbackIvNextMonth;
    this.playbackIvPreMonth = playbackIvPreMonth;
    this.playbackRlContent = playbackRlContent;
    this.playbackRlTopBar = playbackRlTopBar;
    this.playbackTimePicker = playbackTimePicker;
    this.playbackTimePickerEnd = playbackTimePickerEnd;
    this.playbackTvSelectedDate = playbackTvSelectedDate;
    this.timePickerDivider = timePickerDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayPlaybackActivitySelectTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, so parent only provides layout params. addView then
   * attaches the root when attachToParent is true, which requires a non-null parent.
   */
  @NonNull
  public static PlayPlaybackActivitySelectTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.play_playback_activity_select_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayPlaybackActivitySelectTimeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // A null from any lookup breaks out of this block past the return, leaving id on the failed
    // lookup. For example, if playback_time_picker_end is missing, id equals
    // R.id.playback_time_picker_end when the throw runs. The nine views found before it are
    // discarded.
    missingId: {
      id = R.id.calendarPager;
      CalendarPager calendarPager = ViewBindings.findChildViewById(rootView, id);
      if (calendarPager == null) {
        break missingId;
      }

      id = R.id.playback_calendar_view;
      CalendarView playbackCalendarView = ViewBindings.findChildViewById(rootView, id);
      if (playbackCalendarView == null) {
        break missingId;
      }

      id = R.id.playback_iv_cancel;
      ImageView playbackIvCancel = ViewBindings.findChildViewById(rootView, id);
      if (playbackIvCancel == null) {
        break missingId;
      }

      id = R.id.playback_iv_confirm;
      ImageView playbackIvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (playbackIvConfirm == null) {
        break missingId;
      }

      id = R.id.playback_iv_next_month;
      ImageView playbackIvNextMonth = ViewBindings.findChildViewById(rootView, id);
      if (playbackIvNextMonth == null) {
        break missingId;
      }

      id = R.id.playback_iv_pre_month;
      ImageView playbackIvPreMonth = ViewBindings.findChildViewById(rootView, id);
      if (playbackIvPreMonth == null) {
        break missingId;
      }

      id = R.id.playback_rl_content;
      LinearLayout playbackRlContent = ViewBindings.findChildViewById(rootView, id);
      if (playbackRlContent == null) {
        break missingId;
      }

      id = R.id.playback_rl_top_bar;
      RelativeLayout playbackRlTopBar = ViewBindings.findChildViewById(rootView, id);
      if (playbackRlTopBar == null) {
        break missingId;
      }

      id = R.id.playback_time_picker;
      TimePicker playbackTimePicker = ViewBindings.findChildViewById(rootView, id);
      if (playbackTimePicker == null) {
        break missingId;
      }

      id = R.id.playback_time_picker_end;
      TimePicker playbackTimePickerEnd = ViewBindings.findChildViewById(rootView, id);
      if (playbackTimePickerEnd == null) {
        break missingId;
      }

      id = R.id.playback_tv_selected_date;
      TextView playbackTvSelectedDate = ViewBindings.findChildViewById(rootView, id);
      if (playbackTvSelectedDate == null) {
        break missingId;
      }

      id = R.id.time_picker_divider;
      TextView timePickerDivider = ViewBindings.findChildViewById(rootView, id);
      if (timePickerDivider == null) {
        break missingId;
      }

      // The root is not looked up, because findChildViewById only searches its descendants. It is
      // cast instead, so a root of another type fails here with ClassCastException.
      return new PlayPlaybackActivitySelectTimeBinding((RelativeLayout) rootView, calendarPager,
          playbackCalendarView, playbackIvCancel, playbackIvConfirm, playbackIvNextMonth,
          playbackIvPreMonth, playbackRlContent, playbackRlTopBar, playbackTimePicker,
          playbackTimePickerEnd, playbackTvSelectedDate, timePickerDivider);
    }
    // Converts the failed id into its resource name, e.g. one ending in id/time_picker_divider, so
    // the exception says which view the layout lacks. No partly filled binding is ever returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
