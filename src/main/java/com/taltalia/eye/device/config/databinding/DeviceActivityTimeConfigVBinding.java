/*
 * Binds the device time configuration layout: a save button, a container for the daylight-saving
 * rows, six MyOptionView rows for device time, time zone and the daylight-saving switch, mode,
 * start and end, a scroll container, and an included network retry panel. The inflate overloads
 * create the view tree and then hand it to bind. bind checks each required id in a fixed sequence,
 * wraps the retry include in its own binding, and either returns a fully populated instance or
 * throws naming the first id it could not find. The final fields keep the views found during that
 * single bind call.
 */
package com.taltalia.eye.device.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.device.config.R;
import com.taltalia.eye.publico.widget.item.MyOptionView;

public final class DeviceActivityTimeConfigVBinding implements ViewBinding {
  /**
   * Layout root. bind casts the view it receives to ConstraintLayout, so this binding only fits a
   * layout with that root type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btSave;

  /**
   * Nested binding for the retry panel, created from the view found under cl_network_unavailable
   * rather than stored as a raw view.
   */
  @NonNull
  public final DeviceRetryViewBinding clNetworkUnavailable;

  /**
   * Container under ll_dst_setting, separate from the option rows that bind also resolves by their
   * own ids.
   */
  @NonNull
  public final LinearLayout llDstSetting;

  /**
   * Each option row has its own id and field. A layout missing any one of the six rows fails in
   * bind rather than leaving that field null.
   */
  @NonNull
  public final MyOptionView ovDeviceTime;

  @NonNull
  public final MyOptionView ovDstEndTime;

  @NonNull
  public final MyOptionView ovDstMode;

  @NonNull
  public final MyOptionView ovDstStartTime;

  @NonNull
  public final MyOptionView ovDstSwitch;

  @NonNull
  public final MyOptionView ovTimeZone;

  @NonNull
  public final ScrollView svAll;

  private DeviceActivityTimeConfigVBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btSave, @NonNull DeviceRetryViewBinding clNetworkUnavailable,
      @NonNull LinearLayout llDstSetting, @NonNull MyOptionView ovDeviceTime,
      @NonNull MyOptionView ovDstEndTime, @NonNull MyOptionView ovDstMode,
      @NonNull MyOptionView ovDstStartTime, @NonNull MyOptionView ovDstSwitch,
      @NonNull MyOptionView ovTimeZone, @NonNull ScrollView svAll) {
    this.rootView = rootView;
    this.btSave = btSave;
    this.clNetworkUnavailable = clNetworkUnavailable;
    this.llDstSetting = llDstSetting;
    this.ovDeviceTime = ovDeviceTime;
    this.ovDstEndTime = ovDstEndTime;
    this.ovDstMode = ovDstMode;
    this.ovDstStartTime = ovDstStartTime;
    this.ovDstSwitch = ovDstSwitch;
    this.ovTimeZone = ovTimeZone;
    this.svAll = svAll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceActivityTimeConfigVBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload that passes no parent and no attaching, leaving the root detached and
    // without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceActivityTimeConfigVBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, lets the inflater create matching layout params. attachToRoot stays
    // false so that the returned view is always the layout root that bind expects.
    View root = inflater.inflate(R.layout.device_activity_time_config_v, parent, false);
    if (attachToParent) {
      // Attaching happens only at the caller's request and before binding, so getRoot returns a
      // view already placed in the parent.
      parent.addView(root);
    }
    // Inflation and direct binding share this method, so both report missing views the same way.
    return bind(root);
  }

  @NonNull
  public static DeviceActivityTimeConfigVBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception can name the first missing view.
    int id;
    missingId: {
      id = R.id.bt_save;
      // Each lookup searches the views below rootView. A miss leaves the labelled block with id
      // still set to the id that was not found.
      Button btSave = ViewBindings.findChildViewById(rootView, id);
      if (btSave == null) {
        break missingId;
      }

      id = R.id.cl_network_unavailable;
      View clNetworkUnavailable = ViewBindings.findChildViewById(rootView, id);
      if (clNetworkUnavailable == null) {
        break missingId;
      }
      // Built only after the null check above, so the retry panel's binding always gets the
      // included root.
      DeviceRetryViewBinding binding_clNetworkUnavailable = DeviceRetryViewBinding.bind(clNetworkUnavailable);

      id = R.id.ll_dst_setting;
      LinearLayout llDstSetting = ViewBindings.findChildViewById(rootView, id);
      if (llDstSetting == null) {
        break missingId;
      }

      id = R.id.ov_device_time;
      // The six option rows are resolved one after another in the same pattern, so the first row
      // missing from the layout determines the reported id.
      MyOptionView ovDeviceTime = ViewBindings.findChildViewById(rootView, id);
      if (ovDeviceTime == null) {
        break missingId;
      }

      id = R.id.ov_dst_end_time;
      MyOptionView ovDstEndTime = ViewBindings.findChildViewById(rootView, id);
      if (ovDstEndTime == null) {
        break missingId;
      }

      id = R.id.ov_dst_mode;
      MyOptionView ovDstMode = ViewBindings.findChildViewById(rootView, id);
      if (ovDstMode == null) {
        break missingId;
      }

      id = R.id.ov_dst_start_time;
      MyOptionView ovDstStartTime = ViewBindings.findChildViewById(rootView, id);
      if (ovDstStartTime == null) {
        break missingId;
      }

      id = R.id.ov_dst_switch;
      MyOptionView ovDstSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ovDstSwitch == null) {
        break missingId;
      }

      id = R.id.ov_time_zone;
      MyOptionView ovTimeZone = ViewBindings.findChildViewById(rootView, id);
      if (ovTimeZone == null) {
        break missingId;
      }

      id = R.id.sv_all;
      ScrollView svAll = ViewBindings.findChildViewById(rootView, id);
      if (svAll == null) {
        break missingId;
      }

      // Only reached when all ten lookups have found their views. The return means the throw below
      // never runs on success.
      return new DeviceActivityTimeConfigVBinding((ConstraintLayout) rootView, btSave,
          binding_clNetworkUnavailable, llDstSetting, ovDeviceTime, ovDstEndTime, ovDstMode,
          ovDstStartTime, ovDstSwitch, ovTimeZone, svAll);
    }
    // Turns the id that failed into a resource name of the form package:id/entry. For example, if
    // ov_time_zone is missing after the earlier rows were found, the message names ov_time_zone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
