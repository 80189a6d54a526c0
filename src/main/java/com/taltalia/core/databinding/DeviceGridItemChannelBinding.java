/*
 * Binds the device_grid_item_channel layout and exposes its check box, two image views and name
 * text under a LinearLayout root. inflate creates the view tree and forwards its root to bind.
 * bind finds the four children by id in a fixed order and builds the binding only when all are
 * present. Otherwise it throws a NullPointerException carrying the first missing resource name.
 */
package com.taltalia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.R;

public final class DeviceGridItemChannelBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind casts the given view to LinearLayout, so a root of another type
   * fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox deviceCbChannel;

  @NonNull
  public final ImageView deviceIvChannelThumbnail;

  @NonNull
  public final ImageView deviceIvTypeStatus;

  @NonNull
  public final TextView deviceTvChannelName;

  private DeviceGridItemChannelBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox deviceCbChannel, @NonNull ImageView deviceIvChannelThumbnail,
      @NonNull ImageView deviceIvTypeStatus, @NonNull TextView deviceTvChannelName) {
    this.rootView = rootView;
    this.deviceCbChannel = deviceCbChannel;
    this.deviceIvChannelThumbnail = deviceIvChannelThumbnail;
    this.deviceIvTypeStatus = deviceIvTypeStatus;
    this.deviceTvChannelName = deviceTvChannelName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceGridItemChannelBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller places the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceGridItemChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the item's own root; if attaching is
    // requested, it happens on the next lines.
    View root = inflater.inflate(R.layout.device_grid_item_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceGridItemChannelBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Checks run in this order: check box, thumbnail, status image, name text. For example, with
    // both the thumbnail and the name text absent, the error reports device_iv_channel_thumbnail.
    missingId: {
      id = R.id.device_cb_channel;
      CheckBox deviceCbChannel = ViewBindings.findChildViewById(rootView, id);
      if (deviceCbChannel == null) {
        break missingId;
      }

      id = R.id.device_iv_channel_thumbnail;
      ImageView deviceIvChannelThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (deviceIvChannelThumbnail == null) {
        break missingId;
      }

      id = R.id.device_iv_type_status;
      ImageView deviceIvTypeStatus = ViewBindings.findChildViewById(rootView, id);
      if (deviceIvTypeStatus == null) {
        break missingId;
      }

      id = R.id.device_tv_channel_name;
      TextView deviceTvChannelName = ViewBindings.findChildViewById(rootView, id);
      if (deviceTvChannelName == null) {
        break missingId;
      }

      return new DeviceGridItemChannelBinding((LinearLayout) rootView, deviceCbChannel,
          deviceIvChannelThumbnail, deviceIvTypeStatus, deviceTvChannelName);
    }
    // id still holds the failed lookup when control falls out of the labeled block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
