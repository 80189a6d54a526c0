/*
 * Binds the dci_activity_device_advance_config layout to a button, six MyOptionView rows, a
 * LinearLayout container and two included sub-layouts under a ConstraintLayout root. bind checks
 * each id in turn. For each include, it finds the include's root view and wraps it in that
 * layout's own binding class, so callers reach those children through nested binding objects.
 * inflate builds the view tree and always finishes by calling bind. Any missing id aborts with an
 * exception that names it.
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

public final class DciActivityDeviceAdvanceConfigBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btTimeSync;

  /**
   * Holds the binding of the included layout rather than its View, so that layout's children are
   * reached through this object.
   */
  @NonNull
  public final DeviceRetryViewBinding clNetworkUnavailable;

  @NonNull
  public final MyOptionView ovModifyPassword;

  @NonNull
  public final MyOptionView ovSelectShortcut;

  @NonNull
  public final MyOptionView ovSelectThumb;

  @NonNull
  public final MyOptionView ovSelectVoiceModel;

  @NonNull
  public final MyOptionView ovUnlockSettings;

  @NonNull
  public final MyOptionView ovWifiConfig;

  /**
   * Binding built over the included title bar's root view, not the raw view itself.
   */
  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  @NonNull
  public final LinearLayout svWindow;

  /**
   * Receives the nested bindings that bind has already built, so these fields never see the raw
   * include views.
   */
  private DciActivityDeviceAdvanceConfigBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btTimeSync, @NonNull DeviceRetryViewBinding clNetworkUnavailable,
      @NonNull MyOptionView ovModifyPassword, @NonNull MyOptionView ovSelectShortcut,
      @NonNull MyOptionView ovSelectThumb, @NonNull MyOptionView ovSelectVoiceModel,
      @NonNull MyOptionView ovUnlockSettings, @NonNull MyOptionView ovWifiConfig,
      @NonNull PublicoIncludeTitleBinding publicoTitlebar, @NonNull LinearLayout svWindow) {
    this.rootView = rootView;
    this.btTimeSync = btTimeSync;
    this.clNetworkUnavailable = clNetworkUnavailable;
    this.ovModifyPassword = ovModifyPassword;
    this.ovSelectShortcut = ovSelectShortcut;
    this.ovSelectThumb = ovSelectThumb;
    this.ovSelectVoiceModel = ovSelectVoiceModel;
    this.ovUnlockSettings = ovUnlockSettings;
    this.ovWifiConfig = ovWifiConfig;
    this.publicoTitlebar = publicoTitlebar;
    this.svWindow = svWindow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DciActivityDeviceAdvanceConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DciActivityDeviceAdvanceConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; attaching happens separately in the next step,
    // so the root is added once.
    View root = inflater.inflate(R.layout.dci_activity_device_advance_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DciActivityDeviceAdvanceConfigBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bt_time_sync;
      Button btTimeSync = ViewBindings.findChildViewById(rootView, id);
      if (btTimeSync == null) {
        break missingId;
      }

      id = R.id.cl_network_unavailable;
      // The include is fetched as a plain View, since its binding type is not a View. The null
      // check comes before binding so that a missing include reports its own id.
      View clNetworkUnavailable = ViewBindings.findChildViewById(rootView, id);
      if (clNetworkUnavailable == null) {
        break missingId;
      }
      // The nested binding is built right after the check, before the remaining lookups of this
      // layout continue.
      DeviceRetryViewBinding binding_clNetworkUnavailable = DeviceRetryViewBinding.bind(clNetworkUnavailable);

      id = R.id.ov_modify_password;
      MyOptionView ovModifyPassword = ViewBindings.findChildViewById(rootView, id);
      if (ovModifyPassword == null) {
        break missingId;
      }

      id = R.id.ov_select_shortcut;
      MyOptionView ovSelectShortcut = ViewBindings.findChildViewById(rootView, id);
      if (ovSelectShortcut == null) {
        break missingId;
      }

      id = R.id.ov_select_thumb;
      MyOptionView ovSelectThumb = ViewBindings.findChildViewById(rootView, id);
      if (ovSelectThumb == null) {
        break missingId;
      }

      id = R.id.ov_select_voice_model;
      MyOptionView ovSelectVoiceModel = ViewBindings.findChildViewById(rootView, id);
      if (ovSelectVoiceModel == null) {
        break missingId;
      }

      id = R.id.ov_unlock_settings;
      MyOptionView ovUnlockSettings = ViewBindings.findChildViewById(rootView, id);
      if (ovUnlockSettings == null) {
        break missingId;
      }

      id = R.id.ov_wifi_config;
      MyOptionView ovWifiConfig = ViewBindings.findChildViewById(rootView, id);
      if (ovWifiConfig == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      // Same pattern as the retry include: null-check the include root, then wrap it in its own
      // binding.
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      id = R.id.sv_window;
      // findChildViewById returns a generic type, so the found view is cast to LinearLayout here;
      // the layout must declare sv_window as one.
      LinearLayout svWindow = ViewBindings.findChildViewById(rootView, id);
      if (svWindow == null) {
        break missingId;
      }

      // Reached only when all ten lookups passed; the root is cast to ConstraintLayout to match
      // getRoot's return type.
      return new DciActivityDeviceAdvanceConfigBinding((ConstraintLayout) rootView, btTimeSync,
          binding_clNetworkUnavailable, ovModifyPassword, ovSelectShortcut, ovSelectThumb,
          ovSelectVoiceModel, ovUnlockSettings, ovWifiConfig, binding_publicoTitlebar, svWindow);
    }
    // id still holds the last value assigned before the break. For example, it holds
    // publico_titlebar if that include was absent after the first eight checks passed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
