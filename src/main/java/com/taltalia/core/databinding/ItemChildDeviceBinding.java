/*
 * Wraps the item_child_device layout, exposing three ImageView children and one TextView under a
 * LinearLayout root. inflate builds the tree and hands it to bind, which looks up the four
 * children in order and constructs the holder only when none is missing. Each call returns a new
 * holder that keeps only these references.
 */
package com.taltalia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.R;

public final class ItemChildDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView deviceIvRightArrow;

  @NonNull
  public final ImageView ivDevTypeStatus;

  @NonNull
  public final ImageView ivItemDevice;

  @NonNull
  public final TextView tvItemDevice;

  private ItemChildDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView deviceIvRightArrow, @NonNull ImageView ivDevTypeStatus,
      @NonNull ImageView ivItemDevice, @NonNull TextView tvItemDevice) {
    this.rootView = rootView;
    this.deviceIvRightArrow = deviceIvRightArrow;
    this.ivDevTypeStatus = ivDevTypeStatus;
    this.ivItemDevice = ivItemDevice;
    this.tvItemDevice = tvItemDevice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChildDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChildDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching the root; parent still supplies layout parameters,
    // and the manual addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_child_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChildDeviceBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.device_iv_right_arrow;
      ImageView deviceIvRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (deviceIvRightArrow == null) {
        break missingId;
      }

      // The IDs iv_dev_type_status and tv_item_device also appear in ItemDeviceGroupBinding; the
      // lookup searches only under this rootView, so views with the same ID in another item's tree
      // are not matched.
      id = R.id.iv_dev_type_status;
      ImageView ivDevTypeStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivDevTypeStatus == null) {
        break missingId;
      }

      // If deviceIvRightArrow was found but this and the next lookup both fail, iv_dev_type_status
      // has already been reported above, so a message naming iv_item_device means the two earlier
      // children were present.
      id = R.id.iv_item_device;
      ImageView ivItemDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivItemDevice == null) {
        break missingId;
      }

      id = R.id.tv_item_device;
      TextView tvItemDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvItemDevice == null) {
        break missingId;
      }

      // The cast needs the item's top view to be a LinearLayout.
      return new ItemChildDeviceBinding((LinearLayout) rootView, deviceIvRightArrow,
          ivDevTypeStatus, ivItemDevice, tvItemDevice);
    }
    // id is the ID of the first child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
