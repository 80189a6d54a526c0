/*
 * Wraps one alarm-output list item: a RelativeLayout root with a device-name label and a
 * MarqueeButton for settings. Both inflate overloads end in bind, which requires both children and
 * reports the first missing one by its resource name.
 */
package com.taltalia.eye.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.play.R;
import com.taltalia.eye.publico.widget.MarqueeButton;

public final class PlayItemAlarmoutputBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * bind accepts only a MarqueeButton, or a subclass, under this id; any other view class fails
   * the assignment with ClassCastException.
   */
  @NonNull
  public final MarqueeButton btnAlarmOutSettings;

  @NonNull
  public final TextView tvAlarmDeviceName;

  private PlayItemAlarmoutputBinding(@NonNull RelativeLayout rootView,
      @NonNull MarqueeButton btnAlarmOutSettings, @NonNull TextView tvAlarmDeviceName) {
    this.rootView = rootView;
    this.btnAlarmOutSettings = btnAlarmOutSettings;
    this.tvAlarmDeviceName = tvAlarmDeviceName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayItemAlarmoutputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayItemAlarmoutputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater size the item for that parent
    // without adding it yet.
    View root = inflater.inflate(R.layout.play_item_alarmoutput, parent, false);
    // The parent must be non-null whenever attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayItemAlarmoutputBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // The button is checked first: if both children are missing, the message names only
    // btn_alarm_out_settings.
    missingId: {
      id = R.id.btn_alarm_out_settings;
      MarqueeButton btnAlarmOutSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnAlarmOutSettings == null) {
        break missingId;
      }

      id = R.id.tv_alarm_device_name;
      TextView tvAlarmDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarmDeviceName == null) {
        break missingId;
      }

      // Throws ClassCastException if the item's root is not a RelativeLayout.
      return new PlayItemAlarmoutputBinding((RelativeLayout) rootView, btnAlarmOutSettings,
          tvAlarmDeviceName);
    }
    // Converts the failing numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
