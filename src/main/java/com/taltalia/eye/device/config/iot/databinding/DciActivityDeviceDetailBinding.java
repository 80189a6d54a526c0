/*
 * Gives typed access to the children of the dci_activity_device_detail layout, whose root must be
 * a ConstraintLayout. inflate builds the tree and calls bind. bind finds each required child in a
 * set order, turns the included retry and title layouts into their own bindings, and hands
 * everything to the private constructor. The instance holds final references only, so it stays
 * tied to the tree passed to bind.
 */
package com.taltalia.eye.device.config.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.DeviceRetryViewBinding;
import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.device.config.iot.R;
import com.taltalia.eye.publico.widget.item.MyOptionView;

public final class DciActivityDeviceDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the binding of the included retry layout, not the view itself, so its inner views are
   * reached through it.
   */
  @NonNull
  public final DeviceRetryViewBinding clNetworkUnavailable;

  @NonNull
  public final MyOptionView ovBatter;

  @NonNull
  public final MyOptionView ovDeviceModel;

  @NonNull
  public final MyOptionView ovIpAddress;

  @NonNull
  public final MyOptionView ovUid;

  @NonNull
  public final MyOptionView ovVersion;

  /**
   * A LinearLayout found by the id progress, held as a plain layout with no binding of its own.
   */
  @NonNull
  public final LinearLayout progress;

  /**
   * This field holds the title bar's binding, wrapped from the view found under publico_titlebar.
   */
  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  @NonNull
  public final ScrollView svWindow;

  private DciActivityDeviceDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull DeviceRetryViewBinding clNetworkUnavailable, @NonNull MyOptionView ovBatter,
      @NonNull MyOptionView ovDeviceModel, @NonNull MyOptionView ovIpAddress,
      @NonNull MyOptionView ovUid, @NonNull MyOptionView ovVersion, @NonNull LinearLayout progress,
      @NonNull PublicoIncludeTitleBinding publicoTitlebar, @NonNull ScrollView svWindow) {
    this.rootView = rootView;
    this.clNetworkUnavailable = clNetworkUnavailable;
    this.ovBatter = ovBatter;
    this.ovDeviceModel = ovDeviceModel;
    this.ovIpAddress = ovIpAddress;
    this.ovUid = ovUid;
    this.ovVersion = ovVersion;
    this.progress = progress;
    this.publicoTitlebar = publicoTitlebar;
    this.svWindow = svWindow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The root is typed as ConstraintLayout because bind casts it to that type.
    return rootView;
  }

  @NonNull
  public static DciActivityDeviceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back detached, so it must be added to a container or set as content by the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DciActivityDeviceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, and attaching is done by hand below. This keeps
    // the returned view equal to the layout root, and it means parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dci_activity_device_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DciActivityDeviceDetailBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // The first lookup that finds nothing ends the block, leaving id set to that child's id. The
    // remaining lookups are skipped, so only one missing view is reported per call.
    missingId: {
      id = R.id.cl_network_unavailable;
      View clNetworkUnavailable = ViewBindings.findChildViewById(rootView, id);
      if (clNetworkUnavailable == null) {
        break missingId;
      }
      // The retry binding is built before the option rows are searched. A missing view inside the
      // retry layout makes that bind throw first.
      DeviceRetryViewBinding binding_clNetworkUnavailable = DeviceRetryViewBinding.bind(clNetworkUnavailable);

      id = R.id.ov_batter;
      MyOptionView ovBatter = ViewBindings.findChildViewById(rootView, id);
      if (ovBatter == null) {
        break missingId;
      }

      id = R.id.ov_device_model;
      MyOptionView ovDeviceModel = ViewBindings.findChildViewById(rootView, id);
      if (ovDeviceModel == null) {
        break missingId;
      }

      id = R.id.ov_ip_address;
      MyOptionView ovIpAddress = ViewBindings.findChildViewById(rootView, id);
      if (ovIpAddress == null) {
        break missingId;
      }

      id = R.id.ov_uid;
      MyOptionView ovUid = ViewBindings.findChildViewById(rootView, id);
      if (ovUid == null) {
        break missingId;
      }

      id = R.id.ov_version;
      MyOptionView ovVersion = ViewBindings.findChildViewById(rootView, id);
      if (ovVersion == null) {
        break missingId;
      }

      id = R.id.progress;
      LinearLayout progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      // The title bar's own checks run here, before sv_window is searched.
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      id = R.id.sv_window;
      ScrollView svWindow = ViewBindings.findChildViewById(rootView, id);
      if (svWindow == null) {
        break missingId;
      }

      // Every required child was found. The cast throws ClassCastException if rootView is not a
      // ConstraintLayout.
      return new DciActivityDeviceDetailBinding((ConstraintLayout) rootView,
          binding_clNetworkUnavailable, ovBatter, ovDeviceModel, ovIpAddress, ovUid, ovVersion,
          progress, binding_publicoTitlebar, svWindow);
    }
    // For example, a missing ov_uid leaves id equal to R.id.ov_uid, and the message ends in a name
    // of the form package:id/ov_uid. An id unknown to the resources makes getResourceName throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
