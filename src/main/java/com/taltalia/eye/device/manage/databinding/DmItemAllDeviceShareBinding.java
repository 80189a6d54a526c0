/*
 * Holds typed references to the views of the dm_item_all_device_share layout, whose root is a
 * CardView holding a MarqueeTextView, a ConstraintLayout, an ImageView, three TextViews and a
 * plain View. inflate creates the tree and passes its root to bind. bind looks up the seven
 * children by id one after another and either returns a binding with every field set or throws
 * naming the first id it could not find. The binding keeps no state beyond these final references,
 * so one instance stays tied to one inflated tree.
 */
package com.taltalia.eye.device.manage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.device.manage.R;
import com.taltalia.eye.publico.widget.MarqueeTextView;

public final class DmItemAllDeviceShareBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MarqueeTextView btShareStatus;

  @NonNull
  public final ConstraintLayout clBackground;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvRemark;

  /**
   * Typed as plain View, so only base View methods are available on it without a cast.
   */
  @NonNull
  public final View vCutLine;

  private DmItemAllDeviceShareBinding(@NonNull CardView rootView,
      @NonNull MarqueeTextView btShareStatus, @NonNull ConstraintLayout clBackground,
      @NonNull ImageView ivAvatar, @NonNull TextView tvAccount, @NonNull TextView tvDeviceName,
      @NonNull TextView tvRemark, @NonNull View vCutLine) {
    this.rootView = rootView;
    this.btShareStatus = btShareStatus;
    this.clBackground = clBackground;
    this.ivAvatar = ivAvatar;
    this.tvAccount = tvAccount;
    this.tvDeviceName = tvDeviceName;
    this.tvRemark = tvRemark;
    this.vCutLine = vCutLine;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DmItemAllDeviceShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DmItemAllDeviceShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false gives the root parent's layout params while
    // returning the CardView itself, which bind must receive.
    View root = inflater.inflate(R.layout.dm_item_all_device_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DmItemAllDeviceShareBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups go in the order of the fields; if, for example, iv_avatar and tv_remark were both
    // missing, checks stop at iv_avatar, so only it is named and tv_remark is never looked up.
    missingId: {
      id = R.id.bt_share_status;
      MarqueeTextView btShareStatus = ViewBindings.findChildViewById(rootView, id);
      if (btShareStatus == null) {
        break missingId;
      }

      id = R.id.cl_background;
      ConstraintLayout clBackground = ViewBindings.findChildViewById(rootView, id);
      if (clBackground == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_account;
      TextView tvAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.v_cut_line;
      View vCutLine = ViewBindings.findChildViewById(rootView, id);
      if (vCutLine == null) {
        break missingId;
      }

      // The cast requires a CardView root; any other root type throws ClassCastException.
      return new DmItemAllDeviceShareBinding((CardView) rootView, btShareStatus, clBackground,
          ivAvatar, tvAccount, tvDeviceName, tvRemark, vCutLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
