/*
 * Holds typed references to the views of the dc_activity_device_storage_list layout: a
 * ConstraintLayout root with a RecyclerView and three included sub-layouts, each exposed as its
 * own binding object. inflate builds the tree and passes its root to bind; bind finds each child
 * by id, wraps the included ones, and throws a NullPointerException naming the first missing id.
 */
package com.taltalia.eye.device.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.core.databinding.PublicoLoadingFailBinding;
import com.taltalia.eye.device.config.R;

public final class DcActivityDeviceStorageListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Binding of the included layout under cl_connect_fail; its children are reached through this
   * object rather than through the raw view.
   */
  @NonNull
  public final PublicoLoadingFailBinding clConnectFail;

  @NonNull
  public final DeviceRetryViewBinding clNetworkUnavailable;

  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  /**
   * The only child bound directly rather than through a nested binding.
   */
  @NonNull
  public final RecyclerView rvList;

  private DcActivityDeviceStorageListBinding(@NonNull ConstraintLayout rootView,
      @NonNull PublicoLoadingFailBinding clConnectFail,
      @NonNull DeviceRetryViewBinding clNetworkUnavailable,
      @NonNull PublicoIncludeTitleBinding publicoTitlebar, @NonNull RecyclerView rvList) {
    this.rootView = rootView;
    this.clConnectFail = clConnectFail;
    this.clNetworkUnavailable = clNetworkUnavailable;
    this.publicoTitlebar = publicoTitlebar;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DcActivityDeviceStorageListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent, nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DcActivityDeviceStorageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always deferred to addView below so the value handed to bind is the layout root
    // itself.
    View root = inflater.inflate(R.layout.dc_activity_device_storage_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DcActivityDeviceStorageListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.cl_connect_fail;
      View clConnectFail = ViewBindings.findChildViewById(rootView, id);
      if (clConnectFail == null) {
        break missingId;
      }
      // Each included view is bound as soon as it is found, so a later missing id still throws
      // only after the earlier nested binds have run.
      PublicoLoadingFailBinding binding_clConnectFail = PublicoLoadingFailBinding.bind(clConnectFail);

      id = R.id.cl_network_unavailable;
      View clNetworkUnavailable = ViewBindings.findChildViewById(rootView, id);
      if (clNetworkUnavailable == null) {
        break missingId;
      }
      DeviceRetryViewBinding binding_clNetworkUnavailable = DeviceRetryViewBinding.bind(clNetworkUnavailable);

      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      // All four looked-up children have been found here; the cast needs a ConstraintLayout root.
      return new DcActivityDeviceStorageListBinding((ConstraintLayout) rootView,
          binding_clConnectFail, binding_clNetworkUnavailable, binding_publicoTitlebar, rvList);
    }
    // The value left in id is the one that failed, for example cl_network_unavailable if that
    // include is missing from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
