/*
 * Holds typed references to the views of the dm_item_devicemanager_devlist layout: a LinearLayout
 * root with three ImageViews, an inner LinearLayout and two TextViews. inflate builds the tree and
 * passes its root to bind. bind looks up the six children by id in turn and returns a binding only
 * when all are found, otherwise throwing with the name of the first id missing. getRoot and the
 * public fields then give access to the same views for as long as the binding is held.
 */
package com.taltalia.eye.device.manage.databinding;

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

import com.taltalia.eye.device.manage.R;

public final class DmItemDevicemanagerDevlistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView deviceIvMore;

  @NonNull
  public final ImageView dragHandle;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout llDevItem;

  @NonNull
  public final TextView tvDevName;

  @NonNull
  public final TextView tvDevUid;

  private DmItemDevicemanagerDevlistBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView deviceIvMore, @NonNull ImageView dragHandle, @NonNull ImageView ivIcon,
      @NonNull LinearLayout llDevItem, @NonNull TextView tvDevName, @NonNull TextView tvDevUid) {
    this.rootView = rootView;
    this.deviceIvMore = deviceIvMore;
    this.dragHandle = dragHandle;
    this.ivIcon = ivIcon;
    this.llDevItem = llDevItem;
    this.tvDevName = tvDevName;
    this.tvDevUid = tvDevUid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DmItemDevicemanagerDevlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DmItemDevicemanagerDevlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's own root, not parent, so bind gets the
    // view it casts to LinearLayout.
    View root = inflater.inflate(R.layout.dm_item_devicemanager_devlist, parent, false);
    // Attaching needs a non-null parent, since addView is called on it; the one-argument inflate
    // never takes this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DmItemDevicemanagerDevlistBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // For example, with device_iv_more, drag_handle and iv_icon present but ll_dev_item absent,
    // the fourth check breaks out with id set to R.id.ll_dev_item, and the last two views are
    // never looked up.
    missingId: {
      id = R.id.device_iv_more;
      ImageView deviceIvMore = ViewBindings.findChildViewById(rootView, id);
      if (deviceIvMore == null) {
        break missingId;
      }

      id = R.id.drag_handle;
      ImageView dragHandle = ViewBindings.findChildViewById(rootView, id);
      if (dragHandle == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ll_dev_item;
      LinearLayout llDevItem = ViewBindings.findChildViewById(rootView, id);
      if (llDevItem == null) {
        break missingId;
      }

      id = R.id.tv_dev_name;
      TextView tvDevName = ViewBindings.findChildViewById(rootView, id);
      if (tvDevName == null) {
        break missingId;
      }

      id = R.id.tv_dev_uid;
      TextView tvDevUid = ViewBindings.findChildViewById(rootView, id);
      if (tvDevUid == null) {
        break missingId;
      }

      return new DmItemDevicemanagerDevlistBinding((LinearLayout) rootView, deviceIvMore, dragHandle,
          ivIcon, llDevItem, tvDevName, tvDevUid);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
