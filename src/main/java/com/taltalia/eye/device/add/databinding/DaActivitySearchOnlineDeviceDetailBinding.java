/*
 * Gives typed, final references to the add button, five row layouts and seven text views of the
 * da_activity_search_online_device_detail layout. Callers get an instance from inflate, which
 * inflates the layout and hands its root to bind, or call bind directly on a view tree inflated
 * elsewhere. bind looks up each required id in alphabetical order and calls the private
 * constructor only when every lookup succeeds, so no field of a built object is null. The first
 * absent view ends the call with a NullPointerException that names its id.
 */
package com.taltalia.eye.device.add.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.device.add.R;

/** Holds the views of R.layout.da_activity_search_online_device_detail (written from the layout's ids and the callers). */
public final class DaActivitySearchOnlineDeviceDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btIdAdd;

  @NonNull
  public final LinearLayout llFirmware;

  @NonNull
  public final LinearLayout llGateway;

  @NonNull
  public final LinearLayout llIp;

  @NonNull
  public final LinearLayout llMask;

  @NonNull
  public final LinearLayout llModel;

  @NonNull
  public final TextView tvFirmware;

  @NonNull
  public final TextView tvGateway;

  @NonNull
  public final TextView tvIp;

  @NonNull
  public final TextView tvIpAdd;

  @NonNull
  public final TextView tvMask;

  @NonNull
  public final TextView tvModel;

  @NonNull
  public final TextView tvUid;

  /**
   * Private, so bind is the only path to an instance, and only after every argument has been
   * checked for null.
   */
  private DaActivitySearchOnlineDeviceDetailBinding(@NonNull LinearLayout rootView, @NonNull Button btIdAdd, @NonNull LinearLayout llFirmware, @NonNull LinearLayout llGateway, @NonNull LinearLayout llIp, @NonNull LinearLayout llMask, @NonNull LinearLayout llModel, @NonNull TextView tvFirmware, @NonNull TextView tvGateway, @NonNull TextView tvIp, @NonNull TextView tvIpAdd, @NonNull TextView tvMask, @NonNull TextView tvModel, @NonNull TextView tvUid) {
    this.rootView = rootView;
    this.btIdAdd = btIdAdd;
    this.llFirmware = llFirmware;
    this.llGateway = llGateway;
    this.llIp = llIp;
    this.llMask = llMask;
    this.llModel = llModel;
    this.tvFirmware = tvFirmware;
    this.tvGateway = tvGateway;
    this.tvIp = tvIp;
    this.tvIpAdd = tvIpAdd;
    this.tvMask = tvMask;
    this.tvModel = tvModel;
    this.tvUid = tvUid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DaActivitySearchOnlineDeviceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with a null parent and no attaching. Without a parent, LayoutInflater cannot build
    // LayoutParams for the root, so the root's own layout_ attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DaActivitySearchOnlineDeviceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false, because LayoutInflater returns the parent instead of the
    // new root when it attaches. The parent still shapes the root's LayoutParams, and the root is
    // added by hand below. Passing attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.da_activity_search_online_device_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DaActivitySearchOnlineDeviceDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so a break out of this block leaves id holding
    // the view that was not found. For example, with both tv_mask and tv_uid absent, only tv_mask
    // is reported, because it is checked first.
    missingId: {
      id = R.id.bt_id_add;
      // findChildViewById searches the views below rootView, not rootView itself. The result is
      // cast to the declared type on assignment, so a view of another class under this id throws
      // ClassCastException here.
      Button btIdAdd = ViewBindings.findChildViewById(rootView, id);
      if (btIdAdd == null) {
        break missingId;
      }
      id = R.id.ll_firmware;
      LinearLayout llFirmware = ViewBindings.findChildViewById(rootView, id);
      if (llFirmware == null) {
        break missingId;
      }
      id = R.id.ll_gateway;
      LinearLayout llGateway = ViewBindings.findChildViewById(rootView, id);
      if (llGateway == null) {
        break missingId;
      }
      id = R.id.ll_ip;
      LinearLayout llIp = ViewBindings.findChildViewById(rootView, id);
      if (llIp == null) {
        break missingId;
      }
      id = R.id.ll_mask;
      LinearLayout llMask = ViewBindings.findChildViewById(rootView, id);
      if (llMask == null) {
        break missingId;
      }
      id = R.id.ll_model;
      LinearLayout llModel = ViewBindings.findChildViewById(rootView, id);
      if (llModel == null) {
        break missingId;
      }
      id = R.id.tv_firmware;
      TextView tvFirmware = ViewBindings.findChildViewById(rootView, id);
      if (tvFirmware == null) {
        break missingId;
      }
      id = R.id.tv_gateway;
      TextView tvGateway = ViewBindings.findChildViewById(rootView, id);
      if (tvGateway == null) {
        break missingId;
      }
      id = R.id.tv_ip;
      TextView tvIp = ViewBindings.findChildViewById(rootView, id);
      if (tvIp == null) {
        break missingId;
      }
      id = R.id.tv_ip_add;
      TextView tvIpAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvIpAdd == null) {
        break missingId;
      }
      id = R.id.tv_mask;
      TextView tvMask = ViewBindings.findChildViewById(rootView, id);
      if (tvMask == null) {
        break missingId;
      }
      id = R.id.tv_model;
      TextView tvModel = ViewBindings.findChildViewById(rootView, id);
      if (tvModel == null) {
        break missingId;
      }
      id = R.id.tv_uid;
      TextView tvUid = ViewBindings.findChildViewById(rootView, id);
      if (tvUid == null) {
        break missingId;
      }
      // Throws ClassCastException if the bound root is not a LinearLayout, even when every child
      // was found.
      return new DaActivitySearchOnlineDeviceDetailBinding((LinearLayout) rootView, btIdAdd, llFirmware, llGateway, llIp, llMask, llModel, tvFirmware, tvGateway, tvIp, tvIpAdd, tvMask, tvModel, tvUid);
    }
    // getResourceName turns the integer id back into its full package:id/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
