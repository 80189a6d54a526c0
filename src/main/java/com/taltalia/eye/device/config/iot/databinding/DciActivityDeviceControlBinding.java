/*
 * Gives typed access to the children of the dci_activity_device_control layout, whose root must be
 * a ConstraintLayout. Control flows from inflate to bind to the private constructor. inflate
 * produces the tree. bind resolves eleven ids in a fixed order and wraps the two included layouts
 * in their own bindings. The constructor stores the results in final public fields, with the root
 * kept private behind getRoot. Nothing is looked up again after construction, so changing a layout
 * id means changing both the field and its step in bind.
 */
package com.taltalia.eye.device.config.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.DeviceRetryViewBinding;
import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.device.config.iot.R;
import com.taltalia.eye.publico.widget.item.MyOptionView;

public final class DciActivityDeviceControlBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A plain Button, found directly by the id bt_reboot.
   */
  @NonNull
  public final Button btReboot;

  /**
   * This is the binding of the included retry layout, so its inner views are reached through this
   * object.
   */
  @NonNull
  public final DeviceRetryViewBinding clNetworkUnavailable;

  /**
   * The eight option rows use the same widget type and are each found by their own id. Every one
   * of them must be present for bind to succeed.
   */
  @NonNull
  public final MyOptionView ovInfraredLight;

  @NonNull
  public final MyOptionView ovLedControl;

  @NonNull
  public final MyOptionView ovSdCard;

  @NonNull
  public final MyOptionView ovSmartSwitch;

  @NonNull
  public final MyOptionView ovSummerTimeSetting;

  @NonNull
  public final MyOptionView ovVideo;

  @NonNull
  public final MyOptionView ovVideoFlip;

  @NonNull
  public final MyOptionView ovVolumeSetting;

  /**
   * This field holds the title bar's binding, created from the view with id publico_titlebar.
   */
  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  /**
   * A ScrollView that must exist under the root, or bind fails on it last.
   */
  @NonNull
  public final ScrollView svWindow;

  private DciActivityDeviceControlBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btReboot, @NonNull DeviceRetryViewBinding clNetworkUnavailable,
      @NonNull MyOptionView ovInfraredLight, @NonNull MyOptionView ovLedControl,
      @NonNull MyOptionView ovSdCard, @NonNull MyOptionView ovSmartSwitch,
      @NonNull MyOptionView ovSummerTimeSetting, @NonNull MyOptionView ovVideo,
      @NonNull MyOptionView ovVideoFlip, @NonNull MyOptionView ovVolumeSetting,
      @NonNull PublicoIncludeTitleBinding publicoTitlebar, @NonNull ScrollView svWindow) {
    this.rootView = rootView;
    this.btReboot = btReboot;
    this.clNetworkUnavailable = clNetworkUnavailable;
    this.ovInfraredLight = ovInfraredLight;
    this.ovLedControl = ovLedControl;
    this.ovSdCard = ovSdCard;
    this.ovSmartSwitch = ovSmartSwitch;
    this.ovSummerTimeSetting = ovSummerTimeSetting;
    this.ovVideo = ovVideo;
    this.ovVideoFlip = ovVideoFlip;
    this.ovVolumeSetting = ovVolumeSetting;
    this.publicoTitlebar = publicoTitlebar;
    this.svWindow = svWindow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The root is returned as the ConstraintLayout type it was cast to in bind.
    return rootView;
  }

  @NonNull
  public static DciActivityDeviceControlBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the returned root has no parent until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DciActivityDeviceControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching so that the layout root itself comes back. The
    // optional parent is used only for layout params. When attachToParent is true, a null parent
    // would fail at addView, so callers pass one in that case.
    View root = inflater.inflate(R.layout.dci_activity_device_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DciActivityDeviceControlBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each step stores the target id first and then searches. On the first miss, the break jumps
    // past the return to the error code with id still set to that miss. For example, if bt_reboot
    // and cl_network_unavailable exist but ov_infrared_light does not, id ends as
    // R.id.ov_infrared_light and no later row is checked.
    missingId: {
      id = R.id.bt_reboot;
      // ViewBindings.findChildViewById looks only below rootView, never at rootView itself, and
      // returns null when nothing matches.
      Button btReboot = ViewBindings.findChildViewById(rootView, id);
      if (btReboot == null) {
        break missingId;
      }

      id = R.id.cl_network_unavailable;
      View clNetworkUnavailable = ViewBindings.findChildViewById(rootView, id);
      if (clNetworkUnavailable == null) {
        break missingId;
      }
      // The retry layout's binding is created right away. Any missing view inside it raises its
      // own error before the option rows below are searched.
      DeviceRetryViewBinding binding_clNetworkUnavailable = DeviceRetryViewBinding.bind(clNetworkUnavailable);

      id = R.id.ov_infrared_light;
      MyOptionView ovInfraredLight = ViewBindings.findChildViewById(rootView, id);
      if (ovInfraredLight == null) {
        break missingId;
      }

      id = R.id.ov_led_control;
      MyOptionView ovLedControl = ViewBindings.findChildViewById(rootView, id);
      if (ovLedControl == null) {
        break missingId;
      }

      id = R.id.ov_sd_card;
      MyOptionView ovSdCard = ViewBindings.findChildViewById(rootView, id);
      if (ovSdCard == null) {
        break missingId;
      }

      id = R.id.ov_smart_switch;
      MyOptionView ovSmartSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ovSmartSwitch == null) {
        break missingId;
      }

      id = R.id.ov_summer_time_setting;
      MyOptionView ovSummerTimeSetting = ViewBindings.findChildViewById(rootView, id);
      if (ovSummerTimeSetting == null) {
        break missingId;
      }

      id = R.id.ov_video;
      MyOptionView ovVideo = ViewBindings.findChildViewById(rootView, id);
      if (ovVideo == null) {
        break missingId;
      }

      id = R.id.ov_video_flip;
      MyOptionView ovVideoFlip = ViewBindings.findChildViewById(rootView, id);
      if (ovVideoFlip == null) {
        break missingId;
      }

      id = R.id.ov_volume_setting;
      MyOptionView ovVolumeSetting = ViewBindings.findChildViewById(rootView, id);
      if (ovVolumeSetting == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      // The title bar's binding is created here, so its inner checks run before sv_window is
      // looked up.
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      id = R.id.sv_window;
      ScrollView svWindow = ViewBindings.findChildViewById(rootView, id);
      if (svWindow == null) {
        break missingId;
      }

      // Every lookup has succeeded by this point. The cast can still throw ClassCastException if
      // the root is not a ConstraintLayout.
      return new DciActivityDeviceControlBinding((ConstraintLayout) rootView, btReboot,
          binding_clNetworkUnavailable, ovInfraredLight, ovLedControl, ovSdCard, ovSmartSwitch,
          ovSummerTimeSetting, ovVideo, ovVideoFlip, ovVolumeSetting, binding_publicoTitlebar,
          svWindow);
    }
    // The error names the id that failed, converted to the package:id/entry form. If the id is not
    // a known resource, getResourceName throws Resources.NotFoundException instead of this message
    // being built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
