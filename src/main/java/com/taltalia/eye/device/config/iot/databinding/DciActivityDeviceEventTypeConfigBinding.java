/*
 * Binds the views of the dci_activity_device_event_type_config layout to typed fields. The retry
 * view and the title bar are held as nested bindings, and the list is a RecyclerView. Callers can
 * inflate the layout, which passes the new root to bind, or they can call bind on a root they
 * already have. bind looks up each view by ID in a fixed order and builds the holder only when
 * every view is found; otherwise it throws and names the first absent ID.
 */
package com.taltalia.eye.device.config.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.DeviceRetryViewBinding;
import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.device.config.iot.R;

public final class DciActivityDeviceEventTypeConfigBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Wraps the included retry layout in its own binding, so its inner views are reached through
   * this field rather than through a bare View.
   */
  @NonNull
  public final DeviceRetryViewBinding clNetworkUnavailable;

  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  @NonNull
  public final RecyclerView rvEventList;

  private DciActivityDeviceEventTypeConfigBinding(@NonNull ConstraintLayout rootView,
      @NonNull DeviceRetryViewBinding clNetworkUnavailable,
      @NonNull PublicoIncludeTitleBinding publicoTitlebar, @NonNull RecyclerView rvEventList) {
    this.rootView = rootView;
    this.clNetworkUnavailable = clNetworkUnavailable;
    this.publicoTitlebar = publicoTitlebar;
    this.rvEventList = rvEventList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DciActivityDeviceEventTypeConfigBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout parameters from a container, so its own root
    // layout attributes may not be applied until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DciActivityDeviceEventTypeConfigBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so the parent only supplies layout parameters. Attaching,
    // if asked, happens next through addView, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dci_activity_device_event_type_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DciActivityDeviceEventTypeConfigBinding bind(@NonNull View rootView) {
    // The first view that cannot be found breaks out to the error with its ID.
    int id;
    missingId: {
      // id is assigned before each lookup so that, after a break, the code below the block reports
      // exactly the view that was absent.
      id = R.id.cl_network_unavailable;
      View clNetworkUnavailable = ViewBindings.findChildViewById(rootView, id);
      if (clNetworkUnavailable == null) {
        break missingId;
      }
      // The nested bind checks the included layout's own children, so it can throw its own
      // missing-view error before this method finishes.
      DeviceRetryViewBinding binding_clNetworkUnavailable = DeviceRetryViewBinding.bind(clNetworkUnavailable);

      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      id = R.id.rv_event_list;
      RecyclerView rvEventList = ViewBindings.findChildViewById(rootView, id);
      if (rvEventList == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; binding a root of any other
      // type fails here with ClassCastException.
      return new DciActivityDeviceEventTypeConfigBinding((ConstraintLayout) rootView,
          binding_clNetworkUnavailable, binding_publicoTitlebar, rvEventList);
    }
    // getResourceName turns the numeric ID into its package:type/entry form, so the message names
    // the view; an absent list, for example, gives a name ending in rv_event_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
