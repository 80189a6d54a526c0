/*
 * Wraps the item_device_group layout, exposing seven children under a RelativeLayout root: two
 * CheckBox views, three ImageView views, a nested RelativeLayout and a TextView. inflate builds
 * the tree and delegates to bind, which checks the children in a fixed order and builds the holder
 * only when all seven are found. A holder therefore carries seven non-null references and no other
 * state.
 */
package com.taltalia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.R;

public final class ItemDeviceGroupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox cbItemCloseDevice;

  @NonNull
  public final CheckBox cbItemDevice;

  @NonNull
  public final ImageView groupDivider;

  @NonNull
  public final ImageView ivDevTypeStatus;

  @NonNull
  public final ImageView ivGroupindicator;

  /**
   * A RelativeLayout separate from the private rootView, which is the layout's top view returned
   * by getRoot.
   */
  @NonNull
  public final RelativeLayout rlDevlistItem;

  @NonNull
  public final TextView tvItemDevice;

  private ItemDeviceGroupBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox cbItemCloseDevice, @NonNull CheckBox cbItemDevice,
      @NonNull ImageView groupDivider, @NonNull ImageView ivDevTypeStatus,
      @NonNull ImageView ivGroupindicator, @NonNull RelativeLayout rlDevlistItem,
      @NonNull TextView tvItemDevice) {
    this.rootView = rootView;
    this.cbItemCloseDevice = cbItemCloseDevice;
    this.cbItemDevice = cbItemDevice;
    this.groupDivider = groupDivider;
    this.ivDevTypeStatus = ivDevTypeStatus;
    this.ivGroupindicator = ivGroupindicator;
    this.rlDevlistItem = rlDevlistItem;
    this.tvItemDevice = tvItemDevice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent only shapes layout parameters; attaching
    // happens below through addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_device_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceGroupBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Order of checks is cb_item_close_device, cb_item_device, group_divider,
      // iv_dev_type_status, iv_groupindicator, rl_devlist_item, tv_item_device; with both
      // checkboxes missing, the message names cb_item_close_device.
      id = R.id.cb_item_close_device;
      CheckBox cbItemCloseDevice = ViewBindings.findChildViewById(rootView, id);
      if (cbItemCloseDevice == null) {
        break missingId;
      }

      id = R.id.cb_item_device;
      CheckBox cbItemDevice = ViewBindings.findChildViewById(rootView, id);
      if (cbItemDevice == null) {
        break missingId;
      }

      id = R.id.group_divider;
      ImageView groupDivider = ViewBindings.findChildViewById(rootView, id);
      if (groupDivider == null) {
        break missingId;
      }

      // This ID is also used in ItemChildDeviceBinding; the search is limited to this rootView's
      // tree, so the two layouts do not pick up each other's views.
      id = R.id.iv_dev_type_status;
      ImageView ivDevTypeStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivDevTypeStatus == null) {
        break missingId;
      }

      id = R.id.iv_groupindicator;
      ImageView ivGroupindicator = ViewBindings.findChildViewById(rootView, id);
      if (ivGroupindicator == null) {
        break missingId;
      }

      // The lookup searches below rootView rather than matching rootView itself, so this ID
      // resolves to the inner RelativeLayout and not to the root.
      id = R.id.rl_devlist_item;
      RelativeLayout rlDevlistItem = ViewBindings.findChildViewById(rootView, id);
      if (rlDevlistItem == null) {
        break missingId;
      }

      id = R.id.tv_item_device;
      TextView tvItemDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvItemDevice == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, and a root of another type throws ClassCastException
      // only after all seven children were found.
      return new ItemDeviceGroupBinding((RelativeLayout) rootView, cbItemCloseDevice, cbItemDevice,
          groupDivider, ivDevTypeStatus, ivGroupindicator, rlDevlistItem, tvItemDevice);
    }
    // Reached only by a break, so id names the first of the seven children, in lookup order, that
    // was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
