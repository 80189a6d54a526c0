/*
 * Binds the device_activity_alarm_config_v layout, which holds an included retry layout and a
 * RecyclerView list. inflate creates the view tree and passes its root to bind. bind looks up
 * cl_network_unavailable and then rv_list, wrapping the first in its own binding. It builds the
 * instance only when both exist and otherwise throws with the missing ID's resource name.
 */
package com.taltalia.eye.device.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.device.config.R;

public final class DeviceActivityAlarmConfigVBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding rather than a raw view, created by DeviceRetryViewBinding.bind on the
   * included layout's root.
   */
  @NonNull
  public final DeviceRetryViewBinding clNetworkUnavailable;

  @NonNull
  public final RecyclerView rvList;

  private DeviceActivityAlarmConfigVBinding(@NonNull ConstraintLayout rootView,
      @NonNull DeviceRetryViewBinding clNetworkUnavailable, @NonNull RecyclerView rvList) {
    this.rootView = rootView;
    this.clNetworkUnavailable = clNetworkUnavailable;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceActivityAlarmConfigVBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent true needs a non-null parent. The root is added only after inflation,
   * so bind receives the layout root itself.
   */
  @NonNull
  public static DeviceActivityAlarmConfigVBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.device_activity_alarm_config_v, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceActivityAlarmConfigVBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block and reports its ID below.
    int id;
    missingId: {
      id = R.id.cl_network_unavailable;
      View clNetworkUnavailable = ViewBindings.findChildViewById(rootView, id);
      if (clNetworkUnavailable == null) {
        break missingId;
      }
      DeviceRetryViewBinding binding_clNetworkUnavailable = DeviceRetryViewBinding.bind(clNetworkUnavailable);

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      // Both lookups have passed here. The root cast to ConstraintLayout is the last step that can
      // fail.
      return new DeviceActivityAlarmConfigVBinding((ConstraintLayout) rootView,
          binding_clNetworkUnavailable, rvList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
