/*
 * Binds the alarm_item_alarm_type layout, a LinearLayout holding an enable-state icon and an
 * event-name label. Both inflate overloads delegate to bind. bind looks up the two views in order
 * and returns the binding, or throws with the name of the first one missing.
 */
package com.taltalia.eye.alarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.alarm.R;

public final class AlarmItemAlarmTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView alarmIvEnableState;

  @NonNull
  public final TextView alarmTvEventName;

  private AlarmItemAlarmTypeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView alarmIvEnableState, @NonNull TextView alarmTvEventName) {
    this.rootView = rootView;
    this.alarmIvEnableState = alarmIvEnableState;
    this.alarmTvEventName = alarmTvEventName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlarmItemAlarmTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // The convenience overload gives no container, so the view is neither attached nor given
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlarmItemAlarmTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only uses parent for layout params. When attachToParent is true, the explicit
    // addView that follows needs parent to be non-null.
    View root = inflater.inflate(R.layout.alarm_item_alarm_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlarmItemAlarmTypeBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so a break leaves it at the view that failed. If both
    // views are absent, alarm_iv_enable_state is reported, because it is checked first.
    missingId: {
      id = R.id.alarm_iv_enable_state;
      ImageView alarmIvEnableState = ViewBindings.findChildViewById(rootView, id);
      if (alarmIvEnableState == null) {
        break missingId;
      }

      id = R.id.alarm_tv_event_name;
      TextView alarmTvEventName = ViewBindings.findChildViewById(rootView, id);
      if (alarmTvEventName == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout.
      return new AlarmItemAlarmTypeBinding((LinearLayout) rootView, alarmIvEnableState,
          alarmTvEventName);
    }
    // The ID is resolved to its resource name so the NullPointerException names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
