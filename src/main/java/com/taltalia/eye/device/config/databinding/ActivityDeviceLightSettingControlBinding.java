/*
 * Holds typed references to the views of the activity_device_light_setting_control layout: a
 * network-retry include, one MyOptionView light-setting row and a title bar include. Each include
 * is exposed as its own nested binding. inflate always inflates unattached, adds the root to the
 * parent only on request, then calls bind. bind returns a binding only when all three ids are
 * found, and otherwise throws a NullPointerException naming the first missing one.
 */
package com.taltalia.eye.device.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.device.config.R;
import com.taltalia.eye.publico.widget.item.MyOptionView;

public final class ActivityDeviceLightSettingControlBinding implements ViewBinding {
  /**
   * This is the layout root, cast to ConstraintLayout in bind, so the layout's root must be that
   * type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DeviceRetryViewBinding clNetworkUnavailable;

  @NonNull
  public final MyOptionView ovSettingLight;

  /**
   * This is the nested binding of the title bar include, so titles are set through its own fields
   * rather than through a view here.
   */
  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  private ActivityDeviceLightSettingControlBinding(@NonNull ConstraintLayout rootView,
      @NonNull DeviceRetryViewBinding clNetworkUnavailable,
      @NonNull MyOptionView ovSettingLight, @NonNull PublicoIncludeTitleBinding publicoTitlebar) {
    this.rootView = rootView;
    this.clNetworkUnavailable = clNetworkUnavailable;
    this.ovSettingLight = ovSettingLight;
    this.publicoTitlebar = publicoTitlebar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceLightSettingControlBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload passes a null parent and no attaching, leaving the caller to place the root
    // view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceLightSettingControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand below, so the inflater only uses the parent for layout
    // params.
    View root = inflater.inflate(R.layout.activity_device_light_setting_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceLightSettingControlBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the exception below with its id.
    int id;
    missingId: {
      id = R.id.cl_network_unavailable;
      View clNetworkUnavailable = ViewBindings.findChildViewById(rootView, id);
      if (clNetworkUnavailable == null) {
        break missingId;
      }
      // The retry view is wrapped in its own binding only after it is found.
      DeviceRetryViewBinding binding_clNetworkUnavailable = DeviceRetryViewBinding.bind(clNetworkUnavailable);

      id = R.id.ov_setting_light;
      MyOptionView ovSettingLight = ViewBindings.findChildViewById(rootView, id);
      if (ovSettingLight == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      // The title bar view is likewise wrapped in PublicoIncludeTitleBinding before the binding is
      // built.
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      // This is reached only when all three lookups succeed.
      return new ActivityDeviceLightSettingControlBinding((ConstraintLayout) rootView,
          binding_clNetworkUnavailable, ovSettingLight, binding_publicoTitlebar);
    }
    // The numeric id is resolved to its resource name so the error message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
