/*
 * Turns the item_select_channel layout into a binding for one row. inflate builds the tree and
 * calls bind, which looks up a check box, two images and a text view by id. The LinearLayout root
 * is returned by getRoot and also held as llMain. A missing child makes bind throw with that
 * child's resource name.
 */
package com.taltalia.eye.device.config.databinding;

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

import com.taltalia.eye.device.config.R;

public final class ItemSelectChannelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up first in bind, so when this view is missing none of the later lookups run.
   */
  @NonNull
  public final CheckBox cbItemDevice;

  @NonNull
  public final ImageView deviceIvRightArrow;

  @NonNull
  public final ImageView ivDevTypeStatus;

  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final TextView tvItemDevice;

  private ItemSelectChannelBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbItemDevice,
      @NonNull ImageView deviceIvRightArrow, @NonNull ImageView ivDevTypeStatus,
      @NonNull LinearLayout llMain, @NonNull TextView tvItemDevice) {
    this.rootView = rootView;
    this.cbItemDevice = cbItemDevice;
    this.deviceIvRightArrow = deviceIvRightArrow;
    this.ivDevTypeStatus = ivDevTypeStatus;
    this.llMain = llMain;
    this.tvItemDevice = tvItemDevice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so this call returns the row root, which bind requires; parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.item_select_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectChannelBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // The ids are tried in a fixed order, so when several views are missing only the first one,
    // counting from cb_item_device, is reported.
    missingId: {
      id = R.id.cb_item_device;
      CheckBox cbItemDevice = ViewBindings.findChildViewById(rootView, id);
      if (cbItemDevice == null) {
        break missingId;
      }

      id = R.id.device_iv_right_arrow;
      ImageView deviceIvRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (deviceIvRightArrow == null) {
        break missingId;
      }

      id = R.id.iv_dev_type_status;
      ImageView ivDevTypeStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivDevTypeStatus == null) {
        break missingId;
      }

      // No id is set for llMain because it is the root cast to LinearLayout, a cast the
      // constructor call below repeats for rootView.
      LinearLayout llMain = (LinearLayout) rootView;

      id = R.id.tv_item_device;
      TextView tvItemDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvItemDevice == null) {
        break missingId;
      }

      return new ItemSelectChannelBinding((LinearLayout) rootView, cbItemDevice,
          deviceIvRightArrow, ivDevTypeStatus, llMain, tvItemDevice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
