/*
 * Holds typed references to the views of the activity_device_nvr_sound_light_control_v layout: a
 * network-retry include, a RecyclerView channel list and a title bar include, under a
 * ConstraintLayout root. inflate always inflates unattached, adds the root to the given parent
 * only when asked, and then calls bind. bind resolves the three children in order and builds the
 * binding only if all exist. A missing child raises a NullPointerException carrying that child's
 * resource name.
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
import com.taltalia.eye.device.config.R;

public final class ActivityDeviceNvrSoundLightControlVBinding implements ViewBinding {
  /**
   * This is the layout root, cast to ConstraintLayout in bind, so the layout root must be that
   * type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DeviceRetryViewBinding clNetworkUnavailable;

  /**
   * Channel list for this screen; nothing here configures its adapter.
   */
  @NonNull
  public final RecyclerView deviceElvChannelList;

  /**
   * This is the nested binding for the included title bar, built from the view with id
   * publico_titlebar.
   */
  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  private ActivityDeviceNvrSoundLightControlVBinding(@NonNull ConstraintLayout rootView,
      @NonNull DeviceRetryViewBinding clNetworkUnavailable,
      @NonNull RecyclerView deviceElvChannelList,
      @NonNull PublicoIncludeTitleBinding publicoTitlebar) {
    this.rootView = rootView;
    this.clNetworkUnavailable = clNetworkUnavailable;
    this.deviceElvChannelList = deviceElvChannelList;
    this.publicoTitlebar = publicoTitlebar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceNvrSoundLightControlVBinding inflate(
      @NonNull LayoutInflater inflater) {
    // This overload inflates with a null parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceNvrSoundLightControlVBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the explicit addView below does so only when attachToParent is
    // true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_device_nvr_sound_light_control_v, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceNvrSoundLightControlVBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the exception below with its id.
    int id;
    missingId: {
      id = R.id.cl_network_unavailable;
      View clNetworkUnavailable = ViewBindings.findChildViewById(rootView, id);
      if (clNetworkUnavailable == null) {
        break missingId;
      }
      // The retry include is bound to its own binding only after its view is found.
      DeviceRetryViewBinding binding_clNetworkUnavailable = DeviceRetryViewBinding.bind(clNetworkUnavailable);

      id = R.id.device_elv_channel_list;
      RecyclerView deviceElvChannelList = ViewBindings.findChildViewById(rootView, id);
      if (deviceElvChannelList == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      // The title bar view is wrapped in PublicoIncludeTitleBinding before construction.
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      // This is reached only when all three lookups succeed.
      return new ActivityDeviceNvrSoundLightControlVBinding((ConstraintLayout) rootView,
          binding_clNetworkUnavailable, deviceElvChannelList, binding_publicoTitlebar);
    }
    // The missing id is converted to its resource name to build the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
