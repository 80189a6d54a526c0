/*
 * Binds the views of the alarm_device_activity_select_alarm_channel layout, whose root is a
 * LinearLayout holding an expandable channel list and a search view. Both inflate overloads
 * inflate the layout and pass the root to bind. bind looks up each required child by ID and
 * returns an instance that holds them, or it throws and names the first ID it could not find.
 */
package com.taltalia.eye.alarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.alarm.R;

public final class AlarmDeviceActivitySelectAlarmChannelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ExpandableListView deviceElvChannelList;

  @NonNull
  public final SearchView svDevice;

  private AlarmDeviceActivitySelectAlarmChannelBinding(@NonNull LinearLayout rootView,
      @NonNull ExpandableListView deviceElvChannelList, @NonNull SearchView svDevice) {
    this.rootView = rootView;
    this.deviceElvChannelList = deviceElvChannelList;
    this.svDevice = svDevice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlarmDeviceActivitySelectAlarmChannelBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlarmDeviceActivitySelectAlarmChannelBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the parent only supplies layout params. Attaching happens just below and
    // only on request, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.alarm_device_activity_select_alarm_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlarmDeviceActivitySelectAlarmChannelBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the ID it was
    // looking for. Lookups run in order, so if both views are missing the list's ID is the one
    // reported.
    missingId: {
      id = R.id.device_elv_channel_list;
      ExpandableListView deviceElvChannelList = ViewBindings.findChildViewById(rootView, id);
      if (deviceElvChannelList == null) {
        break missingId;
      }

      id = R.id.sv_device;
      SearchView svDevice = ViewBindings.findChildViewById(rootView, id);
      if (svDevice == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new AlarmDeviceActivitySelectAlarmChannelBinding((LinearLayout) rootView,
          deviceElvChannelList, svDevice);
    }
    // getResourceName expands the numeric ID into its package:type/name form so the message shows
    // a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
