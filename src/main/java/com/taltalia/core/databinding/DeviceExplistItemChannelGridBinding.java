/*
 * Binds the device_explist_item_channel_grid layout. The inflate overloads build it and pass the
 * root to bind, which looks up the divider view and the NestedGridView by id. bind returns a
 * binding that holds both children with the RelativeLayout root. If either child is absent, bind
 * throws a NullPointerException naming the missing resource.
 */
package com.taltalia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.R;
import com.taltalia.eye.publico.widget.NestedGridView;

public final class DeviceExplistItemChannelGridBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View deviceDivide;

  @NonNull
  public final NestedGridView deviceGvChannelGrid;

  private DeviceExplistItemChannelGridBinding(@NonNull RelativeLayout rootView,
      @NonNull View deviceDivide, @NonNull NestedGridView deviceGvChannelGrid) {
    this.rootView = rootView;
    this.deviceDivide = deviceDivide;
    this.deviceGvChannelGrid = deviceGvChannelGrid;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceExplistItemChannelGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceExplistItemChannelGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater itself never attaches the root, so bind gets the layout root; parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.device_explist_item_channel_grid, parent, false);
    // Needs a non-null parent when true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceExplistItemChannelGridBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // The divider is checked first, so if both children are missing the message names
    // device_divide.
    missingId: {
      id = R.id.device_divide;
      View deviceDivide = ViewBindings.findChildViewById(rootView, id);
      if (deviceDivide == null) {
        break missingId;
      }

      id = R.id.device_gv_channel_grid;
      NestedGridView deviceGvChannelGrid = ViewBindings.findChildViewById(rootView, id);
      if (deviceGvChannelGrid == null) {
        break missingId;
      }

      // The cast fails with ClassCastException when the root is not a RelativeLayout, even after
      // both children were found.
      return new DeviceExplistItemChannelGridBinding((RelativeLayout) rootView, deviceDivide,
          deviceGvChannelGrid);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
