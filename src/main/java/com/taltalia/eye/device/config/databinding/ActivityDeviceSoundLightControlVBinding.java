/*
 * Gives typed access to the views of the activity_device_sound_light_control_v layout. Callers
 * either call inflate, which builds the layout and hands its root to bind, or call bind on a root
 * that is already inflated. bind looks up every required child by id and wraps the two included
 * sub-layouts in their own binding objects. Only then does it run the private constructor, so a
 * returned instance never has an unset field. The first missing child instead ends in a
 * NullPointerException that names its id.
 */
package com.taltalia.eye.device.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.device.config.R;

public final class ActivityDeviceSoundLightControlVBinding implements ViewBinding {
  /**
   * Private and returned by getRoot; bind casts whatever root it receives to ConstraintLayout, so
   * a root of any other type fails with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbSoundLightControl;

  @NonNull
  public final DeviceRetryViewBinding clNetworkUnavailable;

  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  @NonNull
  public final TextView tvAlarmVoiceSetting;

  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewLineTwo;

  private ActivityDeviceSoundLightControlVBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbSoundLightControl, @NonNull DeviceRetryViewBinding clNetworkUnavailable,
      @NonNull PublicoIncludeTitleBinding publicoTitlebar, @NonNull TextView tvAlarmVoiceSetting,
      @NonNull View viewLine, @NonNull View viewLineTwo) {
    this.rootView = rootView;
    this.cbSoundLightControl = cbSoundLightControl;
    this.clNetworkUnavailable = clNetworkUnavailable;
    this.publicoTitlebar = publicoTitlebar;
    this.tvAlarmVoiceSetting = tvAlarmVoiceSetting;
    this.viewLine = viewLine;
    this.viewLineTwo = viewLineTwo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceSoundLightControlVBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceSoundLightControlVBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so inflate returns the layout's own root, not the parent, while a
    // non-null parent still supplies layout params. Attaching then happens by hand, which needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_device_sound_light_control_v, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceSoundLightControlVBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by its resource name.
    int id;
    // Any missing view breaks out of this block with id still set to that view's resource id, and
    // the constructor is skipped. Example: if cb_sound_light_control is found but
    // cl_network_unavailable is not, the exception message ends with the resource name of
    // cl_network_unavailable.
    missingId: {
      id = R.id.cb_sound_light_control;
      CheckBox cbSoundLightControl = ViewBindings.findChildViewById(rootView, id);
      if (cbSoundLightControl == null) {
        break missingId;
      }

      id = R.id.cl_network_unavailable;
      View clNetworkUnavailable = ViewBindings.findChildViewById(rootView, id);
      if (clNetworkUnavailable == null) {
        break missingId;
      }
      DeviceRetryViewBinding binding_clNetworkUnavailable = DeviceRetryViewBinding.bind(clNetworkUnavailable);

      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      id = R.id.tv_alarm_voice_setting;
      TextView tvAlarmVoiceSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarmVoiceSetting == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.view_line_two;
      View viewLineTwo = ViewBindings.findChildViewById(rootView, id);
      if (viewLineTwo == null) {
        break missingId;
      }

      return new ActivityDeviceSoundLightControlVBinding((ConstraintLayout) rootView, cbSoundLightControl,
          binding_clNetworkUnavailable, binding_publicoTitlebar, tvAlarmVoiceSetting, viewLine,
          viewLineTwo);
    }
    // getResourceName maps the numeric id to its package:id/entry name and throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
