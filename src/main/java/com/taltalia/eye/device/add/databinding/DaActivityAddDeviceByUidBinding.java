/*
 * Binds the add-by-UID layout's next button, UID input and two text views to typed fields, with
 * the ConstraintLayout root doubling as clBackground. The inflate overloads inflate the layout,
 * optionally attach it to a parent, and pass the root to bind, which reports the first missing id
 * with a NullPointerException.
 */
package com.taltalia.eye.device.add.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.device.add.R;
import com.taltalia.eye.publico.widget.MyButtonEditText;

/**
 * Instances come only from bind, so every field is non-null, and clBackground and the value
 * returned by getRoot are the same object.
 */
public final class DaActivityAddDeviceByUidBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBackground;

  @NonNull
  public final Button deviceBtNext;

  @NonNull
  public final MyButtonEditText deviceEtUid;

  @NonNull
  public final TextView deviceTvAddDevTip;

  @NonNull
  public final TextView tvDeviceIpAdd;

  private DaActivityAddDeviceByUidBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBackground, @NonNull Button deviceBtNext,
      @NonNull MyButtonEditText deviceEtUid, @NonNull TextView deviceTvAddDevTip,
      @NonNull TextView tvDeviceIpAdd) {
    this.rootView = rootView;
    this.clBackground = clBackground;
    this.deviceBtNext = deviceBtNext;
    this.deviceEtUid = deviceEtUid;
    this.deviceTvAddDevTip = deviceTvAddDevTip;
    this.tvDeviceIpAdd = tvDeviceIpAdd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DaActivityAddDeviceByUidBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DaActivityAddDeviceByUidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching happens below.
    View root = inflater.inflate(R.layout.da_activity_add_device_by_uid, parent, false);
    // A true attachToParent requires a non-null parent because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DaActivityAddDeviceByUidBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Taken from the root itself rather than found by id, so it has no missing-id case; the cast
      // throws ClassCastException if the layout root is not a ConstraintLayout, before any lookup
      // runs.
      ConstraintLayout clBackground = (ConstraintLayout) rootView;

      // Lookups run in this order, so with both device_bt_next and tv_device_ip_add absent the
      // message names device_bt_next.
      id = R.id.device_bt_next;
      Button deviceBtNext = ViewBindings.findChildViewById(rootView, id);
      if (deviceBtNext == null) {
        break missingId;
      }

      id = R.id.device_et_uid;
      MyButtonEditText deviceEtUid = ViewBindings.findChildViewById(rootView, id);
      if (deviceEtUid == null) {
        break missingId;
      }

      id = R.id.device_tv_add_dev_tip;
      TextView deviceTvAddDevTip = ViewBindings.findChildViewById(rootView, id);
      if (deviceTvAddDevTip == null) {
        break missingId;
      }

      id = R.id.tv_device_ip_add;
      TextView tvDeviceIpAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceIpAdd == null) {
        break missingId;
      }

      // Passes rootView twice, once as the private root and once through clBackground.
      return new DaActivityAddDeviceByUidBinding((ConstraintLayout) rootView, clBackground,
          deviceBtNext, deviceEtUid, deviceTvAddDevTip, tvDeviceIpAdd);
    }
    // Only reached through a break; the resource name makes the message name the view rather than
    // a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
