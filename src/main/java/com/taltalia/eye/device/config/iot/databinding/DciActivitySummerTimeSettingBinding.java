/*
 * Wraps a view tree built from the dci_activity_summer_time_setting layout and exposes its button,
 * two linear layouts, four MyOptionView items and two included layouts as typed fields. The
 * inflate overloads build the tree and pass its root to bind. bind checks each required ID in a
 * fixed order and either returns a fully populated binding or throws an exception naming the first
 * ID it could not find. After construction nothing is reassigned, so callers can hold these
 * references for as long as the view tree lives.
 */
package com.taltalia.eye.device.config.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.DeviceRetryViewBinding;
import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.device.config.iot.R;
import com.taltalia.eye.publico.widget.item.MyOptionView;

public final class DciActivitySummerTimeSettingBinding implements ViewBinding {
  /**
   * Root of the wrapped tree, returned by getRoot; bind's cast means it is always a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btSave;

  /**
   * A binding for the included layout found under cl_network_unavailable, not the view itself.
   */
  @NonNull
  public final DeviceRetryViewBinding clNetworkUnavailable;

  @NonNull
  public final LinearLayout llDstSetting;

  @NonNull
  public final MyOptionView ovDstEndTime;

  @NonNull
  public final MyOptionView ovDstMode;

  @NonNull
  public final MyOptionView ovDstStartTime;

  @NonNull
  public final MyOptionView ovDstSwitch;

  /**
   * A binding for the included layout found under publico_titlebar; its inner views are reached
   * through this object.
   */
  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  @NonNull
  public final LinearLayout svWindow;

  /**
   * Private, so instances come only from bind after every argument has been found.
   */
  private DciActivitySummerTimeSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btSave, @NonNull DeviceRetryViewBinding clNetworkUnavailable,
      @NonNull LinearLayout llDstSetting, @NonNull MyOptionView ovDstEndTime,
      @NonNull MyOptionView ovDstMode, @NonNull MyOptionView ovDstStartTime,
      @NonNull MyOptionView ovDstSwitch, @NonNull PublicoIncludeTitleBinding publicoTitlebar,
      @NonNull LinearLayout svWindow) {
    this.rootView = rootView;
    this.btSave = btSave;
    this.clNetworkUnavailable = clNetworkUnavailable;
    this.llDstSetting = llDstSetting;
    this.ovDstEndTime = ovDstEndTime;
    this.ovDstMode = ovDstMode;
    this.ovDstStartTime = ovDstStartTime;
    this.ovDstSwitch = ovDstSwitch;
    this.publicoTitlebar = publicoTitlebar;
    this.svWindow = svWindow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DciActivitySummerTimeSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout parameters are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DciActivitySummerTimeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed here whatever the caller asks for, so the inflater returns the layout root.
    // Attaching is done below only when requested.
    View root = inflater.inflate(R.layout.dci_activity_summer_time_setting, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws, the root has already been added to parent when attaching was requested.
    return bind(root);
  }

  @NonNull
  public static DciActivitySummerTimeSettingBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // IDs are checked from bt_save to sv_window in this order. If both ov_dst_mode and sv_window
    // are absent, the error names ov_dst_mode, because id still holds it when the first break
    // leaves the block.
    missingId: {
      id = R.id.bt_save;
      Button btSave = ViewBindings.findChildViewById(rootView, id);
      if (btSave == null) {
        break missingId;
      }

      id = R.id.cl_network_unavailable;
      View clNetworkUnavailable = ViewBindings.findChildViewById(rootView, id);
      if (clNetworkUnavailable == null) {
        break missingId;
      }
      // The included layout is bound right after its root is found, before ll_dst_setting is
      // looked up.
      DeviceRetryViewBinding binding_clNetworkUnavailable = DeviceRetryViewBinding.bind(clNetworkUnavailable);

      id = R.id.ll_dst_setting;
      LinearLayout llDstSetting = ViewBindings.findChildViewById(rootView, id);
      if (llDstSetting == null) {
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

      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      // Same pattern for the title bar include: it is bound at once, before sv_window is looked
      // up.
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      id = R.id.sv_window;
      LinearLayout svWindow = ViewBindings.findChildViewById(rootView, id);
      if (svWindow == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout; a root of any other type fails here even when every
      // child exists.
      return new DciActivitySummerTimeSettingBinding((ConstraintLayout) rootView, btSave,
          binding_clNetworkUnavailable, llDstSetting, ovDstEndTime, ovDstMode, ovDstStartTime,
          ovDstSwitch, binding_publicoTitlebar, svWindow);
    }
    // Runs only after a break; the message ends with the full resource name that getResourceName
    // returns for the stored ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
