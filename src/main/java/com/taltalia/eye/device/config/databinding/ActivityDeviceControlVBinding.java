/*
 * Holds typed references to the views of the activity_device_control_v layout: a reboot button, a
 * network-retry include wrapped in its own DeviceRetryViewBinding, three MyOptionView rows and a
 * scroll view. Both inflate overloads funnel into bind. bind looks up each child by id and builds
 * the binding only when all six are found; otherwise it throws a NullPointerException naming the
 * first missing id.
 */
package com.taltalia.eye.device.config.databinding;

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

import com.taltalia.eye.device.config.R;
import com.taltalia.eye.publico.widget.item.MyOptionView;

public final class ActivityDeviceControlVBinding implements ViewBinding {
  /**
   * This is the layout root, cast to ConstraintLayout in bind, so a different root type in the
   * layout would fail with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btReboot;

  /**
   * Binding of the included retry view, built in bind from the view with id
   * cl_network_unavailable; callers reach the include's children through it.
   */
  @NonNull
  public final DeviceRetryViewBinding clNetworkUnavailable;

  @NonNull
  public final MyOptionView ovIpAddress;

  @NonNull
  public final MyOptionView ovIpAddress2;

  @NonNull
  public final MyOptionView ovTimeConfig;

  @NonNull
  public final ScrollView scrollView;

  private ActivityDeviceControlVBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btReboot, @NonNull DeviceRetryViewBinding clNetworkUnavailable,
      @NonNull MyOptionView ovIpAddress, @NonNull MyOptionView ovIpAddress2,
      @NonNull MyOptionView ovTimeConfig, @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.btReboot = btReboot;
    this.clNetworkUnavailable = clNetworkUnavailable;
    this.ovIpAddress = ovIpAddress;
    this.ovIpAddress2 = ovIpAddress2;
    this.ovTimeConfig = ovTimeConfig;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the root's layout attributes have no parent to resolve against.
   */
  @NonNull
  public static ActivityDeviceControlVBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceControlVBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached so the parent only supplies layout params;
    // attaching happens explicitly below.
    View root = inflater.inflate(R.layout.activity_device_control_v, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceControlVBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the exception below with its id.
    int id;
    missingId: {
      id = R.id.bt_reboot;
      Button btReboot = ViewBindings.findChildViewById(rootView, id);
      if (btReboot == null) {
        break missingId;
      }

      id = R.id.cl_network_unavailable;
      View clNetworkUnavailable = ViewBindings.findChildViewById(rootView, id);
      if (clNetworkUnavailable == null) {
        break missingId;
      }
      // The include is wrapped only after its view is found, so a missing include reports
      // cl_network_unavailable itself.
      DeviceRetryViewBinding binding_clNetworkUnavailable = DeviceRetryViewBinding.bind(clNetworkUnavailable);

      id = R.id.ov_ip_address;
      MyOptionView ovIpAddress = ViewBindings.findChildViewById(rootView, id);
      if (ovIpAddress == null) {
        break missingId;
      }

      id = R.id.ov_ip_address2;
      MyOptionView ovIpAddress2 = ViewBindings.findChildViewById(rootView, id);
      if (ovIpAddress2 == null) {
        break missingId;
      }

      id = R.id.ov_time_config;
      MyOptionView ovTimeConfig = ViewBindings.findChildViewById(rootView, id);
      if (ovTimeConfig == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // This is reached only when all six lookups succeed.
      return new ActivityDeviceControlVBinding((ConstraintLayout) rootView, btReboot,
          binding_clNetworkUnavailable, ovIpAddress, ovIpAddress2, ovTimeConfig, scrollView);
    }
    // Turns the numeric id into its resource name, of the form package:id/name, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
