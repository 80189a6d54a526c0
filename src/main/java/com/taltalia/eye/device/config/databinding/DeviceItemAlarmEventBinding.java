/*
 * Holds the single MyOptionView of the device_item_alarm_event layout, whose root is a
 * RelativeLayout. inflate creates the layout and passes its root to bind. bind finds
 * ov_alarm_event below the root and builds the holder, or throws a NullPointerException naming
 * that id when it is absent.
 */
package com.taltalia.eye.device.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.device.config.R;
import com.taltalia.eye.publico.widget.item.MyOptionView;

public final class DeviceItemAlarmEventBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MyOptionView ovAlarmEvent;

  private DeviceItemAlarmEventBinding(@NonNull RelativeLayout rootView,
      @NonNull MyOptionView ovAlarmEvent) {
    this.rootView = rootView;
    this.ovAlarmEvent = ovAlarmEvent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceItemAlarmEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceItemAlarmEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attaching, so the root is added by addView below; a
    // null parent with attachToParent true fails at that call.
    View root = inflater.inflate(R.layout.device_item_alarm_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceItemAlarmEventBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ov_alarm_event;
      MyOptionView ovAlarmEvent = ViewBindings.findChildViewById(rootView, id);
      if (ovAlarmEvent == null) {
        break missingId;
      }

      return new DeviceItemAlarmEventBinding((RelativeLayout) rootView, ovAlarmEvent);
    }
    // Reached only when ov_alarm_event is absent, since that is the one lookup in this method.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
