/*
 * Gives typed access to the children of the dci_activity_device_config_wifi layout, whose root
 * must be a ConstraintLayout. inflate builds the tree without attaching it, adds it to the parent
 * only on request, and then calls bind. bind resolves the children in declaration order. Two of
 * them are included layouts, the network retry view and the title bar, and each is wrapped in its
 * own binding as soon as it is found. The private constructor stores all nine children plus the
 * root in final fields, which getRoot and callers read directly.
 */
package com.taltalia.eye.device.config.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.DeviceRetryViewBinding;
import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.device.config.iot.R;

public final class DciActivityDeviceConfigWifiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btManual;

  /**
   * This field holds the retry view's binding, so callers reach the views inside that layout
   * through it and not through this class.
   */
  @NonNull
  public final DeviceRetryViewBinding clNetworkUnavailable;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final ImageView ivSign;

  @NonNull
  public final LinearLayout llCurrent;

  /**
   * This field holds the title bar's binding, built from the view with id publico_titlebar.
   */
  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final SwipeRefreshLayout srlMain;

  @NonNull
  public final TextView tvCurrent;

  private DciActivityDeviceConfigWifiBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btManual, @NonNull DeviceRetryViewBinding clNetworkUnavailable,
      @NonNull ImageView ivLock, @NonNull ImageView ivSign, @NonNull LinearLayout llCurrent,
      @NonNull PublicoIncludeTitleBinding publicoTitlebar, @NonNull RecyclerView rvList,
      @NonNull SwipeRefreshLayout srlMain, @NonNull TextView tvCurrent) {
    this.rootView = rootView;
    this.btManual = btManual;
    this.clNetworkUnavailable = clNetworkUnavailable;
    this.ivLock = ivLock;
    this.ivSign = ivSign;
    this.llCurrent = llCurrent;
    this.publicoTitlebar = publicoTitlebar;
    this.rvList = rvList;
    this.srlMain = srlMain;
    this.tvCurrent = tvCurrent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The root is returned typed as ConstraintLayout, which is the type bind casts it to.
    return rootView;
  }

  @NonNull
  public static DciActivityDeviceConfigWifiBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the caller has to add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DciActivityDeviceConfigWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent but attachToRoot false returns the layout root while still letting the
    // parent supply its layout params. Attaching is done separately below, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.dci_activity_device_config_wifi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DciActivityDeviceConfigWifiBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // The first lookup that returns null ends the block with id holding that lookup's value, so
    // the message names the first missing child only.
    missingId: {
      id = R.id.bt_manual;
      Button btManual = ViewBindings.findChildViewById(rootView, id);
      if (btManual == null) {
        break missingId;
      }

      id = R.id.cl_network_unavailable;
      View clNetworkUnavailable = ViewBindings.findChildViewById(rootView, id);
      if (clNetworkUnavailable == null) {
        break missingId;
      }
      // The nested bind runs in the middle of the lookups. If a view inside the retry layout is
      // missing, its own exception is thrown, and the views listed after it here are never
      // searched.
      DeviceRetryViewBinding binding_clNetworkUnavailable = DeviceRetryViewBinding.bind(clNetworkUnavailable);

      id = R.id.iv_lock;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.iv_sign;
      ImageView ivSign = ViewBindings.findChildViewById(rootView, id);
      if (ivSign == null) {
        break missingId;
      }

      id = R.id.ll_current;
      LinearLayout llCurrent = ViewBindings.findChildViewById(rootView, id);
      if (llCurrent == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      // Like the retry view, the title bar is checked for its own children at this point, before
      // rv_list, srl_main and tv_current are looked up.
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.srl_main;
      SwipeRefreshLayout srlMain = ViewBindings.findChildViewById(rootView, id);
      if (srlMain == null) {
        break missingId;
      }

      id = R.id.tv_current;
      TextView tvCurrent = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrent == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException if bind was handed a root of
      // another type.
      return new DciActivityDeviceConfigWifiBinding((ConstraintLayout) rootView, btManual,
          binding_clNetworkUnavailable, ivLock, ivSign, llCurrent, binding_publicoTitlebar, rvList,
          srlMain, tvCurrent);
    }
    // The int id is turned into a name like package:id/tv_current for the message. An id unknown
    // to the resources makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
