/*
 * Binds the alarm_item_alarmlist layout, a RelativeLayout for one alarm row with a selection icon
 * and text for alarm type, channel name, device name and time. inflate builds the row and bind
 * resolves the five children by ID. bind returns a binding once all five are found; otherwise it
 * throws and names the first one that is missing.
 */
package com.taltalia.eye.alarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.alarm.R;

public final class AlarmItemAlarmlistBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is the row's selection marker image, kept separate from the four text fields.
   */
  @NonNull
  public final ImageView imgItemAlarmSelect;

  @NonNull
  public final TextView tvAlarmtype;

  @NonNull
  public final TextView tvChannelname;

  @NonNull
  public final TextView tvDevname;

  @NonNull
  public final TextView tvTime;

  private AlarmItemAlarmlistBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgItemAlarmSelect, @NonNull TextView tvAlarmtype,
      @NonNull TextView tvChannelname, @NonNull TextView tvDevname, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.imgItemAlarmSelect = imgItemAlarmSelect;
    this.tvAlarmtype = tvAlarmtype;
    this.tvChannelname = tvChannelname;
    this.tvDevname = tvDevname;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlarmItemAlarmlistBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the row gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlarmItemAlarmlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never done by the inflater. It happens only through the addView below, so
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.alarm_item_alarmlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlarmItemAlarmlistBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go img_item_alarm_select, tv_alarmtype, tv_channelname, tv_devname, tv_time. The
    // first null breaks out with id still set. Example: if tv_devname and tv_time were both
    // absent, only tv_devname would be named.
    missingId: {
      id = R.id.img_item_alarm_select;
      ImageView imgItemAlarmSelect = ViewBindings.findChildViewById(rootView, id);
      if (imgItemAlarmSelect == null) {
        break missingId;
      }

      id = R.id.tv_alarmtype;
      TextView tvAlarmtype = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarmtype == null) {
        break missingId;
      }

      id = R.id.tv_channelname;
      TextView tvChannelname = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelname == null) {
        break missingId;
      }

      id = R.id.tv_devname;
      TextView tvDevname = ViewBindings.findChildViewById(rootView, id);
      if (tvDevname == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout, the same type that getRoot
      // returns.
      return new AlarmItemAlarmlistBinding((RelativeLayout) rootView, imgItemAlarmSelect,
          tvAlarmtype, tvChannelname, tvDevname, tvTime);
    }
    // Reached only after a break, with id left at the lookup that failed; getResourceName makes
    // that ID readable in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
