/*
 * Gives typed access to the views of the dc_activity_device_config_v layout: nine option views and
 * an included title bar held as a nested binding. Callers use inflate to build the layout, or bind
 * on an already inflated root; inflate always ends by calling bind. bind checks the ten ids in a
 * fixed order and builds the instance only when all are found. Otherwise it throws a
 * NullPointerException naming the first id that was missing.
 */
package com.taltalia.eye.device.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.device.config.R;
import com.taltalia.eye.publico.widget.item.MyOptionView;

public final class DcActivityDeviceConfigVBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given root to LinearLayout after all lookups succeed, so
   * any other root type fails with a ClassCastException instead of producing an instance.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each option field is the view found under the matching id; findChildViewById casts it to
   * MyOptionView, so a view of another type under that id fails with a ClassCastException.
   */
  @NonNull
  public final MyOptionView ovAdvanceSettings;

  @NonNull
  public final MyOptionView ovAlarmSettings;

  @NonNull
  public final MyOptionView ovControl;

  @NonNull
  public final MyOptionView ovDetail;

  @NonNull
  public final MyOptionView ovLightSettings;

  @NonNull
  public final MyOptionView ovSoundLightSettings;

  @NonNull
  public final MyOptionView ovStorageManage;

  @NonNull
  public final MyOptionView ovVideoEncode;

  @NonNull
  public final MyOptionView ovVideoProgram;

  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  private DcActivityDeviceConfigVBinding(@NonNull LinearLayout rootView,
      @NonNull MyOptionView ovAdvanceSettings, @NonNull MyOptionView ovAlarmSettings,
      @NonNull MyOptionView ovControl, @NonNull MyOptionView ovDetail,
      @NonNull MyOptionView ovLightSettings, @NonNull MyOptionView ovSoundLightSettings,
      @NonNull MyOptionView ovStorageManage, @NonNull MyOptionView ovVideoEncode,
      @NonNull MyOptionView ovVideoProgram, @NonNull PublicoIncludeTitleBinding publicoTitlebar) {
    this.rootView = rootView;
    this.ovAdvanceSettings = ovAdvanceSettings;
    this.ovAlarmSettings = ovAlarmSettings;
    this.ovControl = ovControl;
    this.ovDetail = ovDetail;
    this.ovLightSettings = ovLightSettings;
    this.ovSoundLightSettings = ovSoundLightSettings;
    this.ovStorageManage = ovStorageManage;
    this.ovVideoEncode = ovVideoEncode;
    this.ovVideoProgram = ovVideoProgram;
    this.publicoTitlebar = publicoTitlebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DcActivityDeviceConfigVBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DcActivityDeviceConfigVBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dc_activity_device_config_v, parent, false);
    // Attach is left false in the inflate call so it returns the layout's root, which is then
    // added here; a null parent with attachToParent true throws at this line.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DcActivityDeviceConfigVBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by its resource name.
    int id;
    // Example: if ov_advance_settings and ov_alarm_settings are found but ov_control is not, the
    // block is left with id equal to R.id.ov_control. The seven later lookups never run, and the
    // message names ov_control.
    missingId: {
      id = R.id.ov_advance_settings;
      MyOptionView ovAdvanceSettings = ViewBindings.findChildViewById(rootView, id);
      if (ovAdvanceSettings == null) {
        break missingId;
      }

      id = R.id.ov_alarm_settings;
      MyOptionView ovAlarmSettings = ViewBindings.findChildViewById(rootView, id);
      if (ovAlarmSettings == null) {
        break missingId;
      }

      id = R.id.ov_control;
      MyOptionView ovControl = ViewBindings.findChildViewById(rootView, id);
      if (ovControl == null) {
        break missingId;
      }

      id = R.id.ov_detail;
      MyOptionView ovDetail = ViewBindings.findChildViewById(rootView, id);
      if (ovDetail == null) {
        break missingId;
      }

      id = R.id.ov_light_settings;
      MyOptionView ovLightSettings = ViewBindings.findChildViewById(rootView, id);
      if (ovLightSettings == null) {
        break missingId;
      }

      id = R.id.ov_sound_light_settings;
      MyOptionView ovSoundLightSettings = ViewBindings.findChildViewById(rootView, id);
      if (ovSoundLightSettings == null) {
        break missingId;
      }

      id = R.id.ov_storage_manage;
      MyOptionView ovStorageManage = ViewBindings.findChildViewById(rootView, id);
      if (ovStorageManage == null) {
        break missingId;
      }

      id = R.id.ov_video_encode;
      MyOptionView ovVideoEncode = ViewBindings.findChildViewById(rootView, id);
      if (ovVideoEncode == null) {
        break missingId;
      }

      id = R.id.ov_video_program;
      MyOptionView ovVideoProgram = ViewBindings.findChildViewById(rootView, id);
      if (ovVideoProgram == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      // The title bar is checked last, so its nested binding is created only once all nine option
      // views have been found.
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      return new DcActivityDeviceConfigVBinding((LinearLayout) rootView, ovAdvanceSettings,
          ovAlarmSettings, ovControl, ovDetail, ovLightSettings, ovSoundLightSettings,
          ovStorageManage, ovVideoEncode, ovVideoProgram, binding_publicoTitlebar);
    }
    // getResourceName gives the id's package:id/entry form and throws Resources.NotFoundException
    // for an id these resources do not contain.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
