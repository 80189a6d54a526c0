/*
 * Gives typed access to the five required children of the play_device_list_item_device layout
 * under a FrameLayout root. The inflate overloads create the tree and call bind, which resolves
 * each id in turn and returns a binding only once all are found. The first missing id aborts with
 * a NullPointerException naming it. The layout shares the iv_quick_preview and v_divider id names
 * with the collect folder item binding, so both resolve to the same R.id values.
 */
package com.taltalia.eye.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.play.R;

public final class PlayDeviceListItemDeviceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivDeviceType;

  @NonNull
  public final ImageView ivQuickPreview;

  @NonNull
  public final RelativeLayout rlDeviceItem;

  @NonNull
  public final TextView tvDeviceName;

  /**
   * Kept as plain View since only its presence is required.
   */
  @NonNull
  public final View vDivider;

  private PlayDeviceListItemDeviceBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivDeviceType, @NonNull ImageView ivQuickPreview,
      @NonNull RelativeLayout rlDeviceItem, @NonNull TextView tvDeviceName,
      @NonNull View vDivider) {
    this.rootView = rootView;
    this.ivDeviceType = ivDeviceType;
    this.ivQuickPreview = ivQuickPreview;
    this.rlDeviceItem = rlDeviceItem;
    this.tvDeviceName = tvDeviceName;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayDeviceListItemDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayDeviceListItemDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but no attach still returns the inflated root, which is what bind must
    // receive; attaching to a null parent fails.
    View root = inflater.inflate(R.layout.play_device_list_item_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayDeviceListItemDeviceBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Order is iv_device_type, iv_quick_preview, rl_device_item, tv_device_name, v_divider. For
    // example, a layout without rl_device_item passes two lookups, then leaves id as
    // R.id.rl_device_item for the message.
    missingId: {
      id = R.id.iv_device_type;
      ImageView ivDeviceType = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceType == null) {
        break missingId;
      }

      id = R.id.iv_quick_preview;
      ImageView ivQuickPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivQuickPreview == null) {
        break missingId;
      }

      id = R.id.rl_device_item;
      RelativeLayout rlDeviceItem = ViewBindings.findChildViewById(rootView, id);
      if (rlDeviceItem == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      return new PlayDeviceListItemDeviceBinding((FrameLayout) rootView, ivDeviceType,
          ivQuickPreview, rlDeviceItem, tvDeviceName, vDivider);
    }
    // The message reads "Missing required view with ID: " followed by the package:type/entry name
    // of the failing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
