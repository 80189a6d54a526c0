/*
 * Wraps a view tree built from the dci_activity_device_volume_control layout and keeps typed
 * references to its required views, so callers need no findViewById lookups. Instances come only
 * from inflate or bind. inflate creates the tree from the layout resource and passes its root to
 * bind, which finds every required child and either builds the binding or throws an exception
 * naming the first absent ID. Two included layouts are exposed as their own binding objects rather
 * than as plain views. Every reference is final and set once, so a binding stays tied to the one
 * tree it was built from.
 */
package com.taltalia.eye.device.config.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.DeviceRetryViewBinding;
import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.device.config.iot.R;

public final class DciActivityDeviceVolumeControlBinding implements ViewBinding {
  /**
   * Root of the wrapped tree, kept private and returned by getRoot. It is typed as
   * ConstraintLayout because bind casts the given root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A binding for an included layout rather than a view, made by DeviceRetryViewBinding.bind from
   * the view found under cl_network_unavailable; reach that layout's children through this object.
   */
  @NonNull
  public final DeviceRetryViewBinding clNetworkUnavailable;

  @NonNull
  public final ConstraintLayout clView;

  /**
   * Also a binding for an included layout, made by PublicoIncludeTitleBinding.bind from the view
   * found under publico_titlebar.
   */
  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView tvVoiceMax1;

  @NonNull
  public final TextView tvVoiceMin;

  @NonNull
  public final TextView tvVoiceSize;

  @NonNull
  public final TextView tvVoiceVolum;

  /**
   * Private, so every instance comes from bind, which has already checked that no argument is
   * null.
   */
  private DciActivityDeviceVolumeControlBinding(@NonNull ConstraintLayout rootView,
      @NonNull DeviceRetryViewBinding clNetworkUnavailable, @NonNull ConstraintLayout clView,
      @NonNull PublicoIncludeTitleBinding publicoTitlebar, @NonNull SeekBar seekBar,
      @NonNull TextView tvVoiceMax1, @NonNull TextView tvVoiceMin, @NonNull TextView tvVoiceSize,
      @NonNull TextView tvVoiceVolum) {
    this.rootView = rootView;
    this.clNetworkUnavailable = clNetworkUnavailable;
    this.clView = clView;
    this.publicoTitlebar = publicoTitlebar;
    this.seekBar = seekBar;
    this.tvVoiceMax1 = tvVoiceMax1;
    this.tvVoiceMin = tvVoiceMin;
    this.tvVoiceSize = tvVoiceSize;
    this.tvVoiceVolum = tvVoiceVolum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DciActivityDeviceVolumeControlBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout parameters from a
    // container until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DciActivityDeviceVolumeControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always receives false and attachment is done by hand afterwards, so the result
    // is the layout's own root and not the parent. Passing the parent still lets its layout
    // parameters apply to the root.
    View root = inflater.inflate(R.layout.dci_activity_device_volume_control, parent, false);
    // When attachToParent is true, parent must not be null, or addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root has been added, so a missing view throws while the root is already
    // inside parent.
    return bind(root);
  }

  @NonNull
  public static DciActivityDeviceVolumeControlBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Each lookup stores its resource ID in id before searching, so after a break id still names
    // the view that was not found. Lookups run in the order listed, so only the first missing view
    // is reported even when several are absent.
    missingId: {
      id = R.id.cl_network_unavailable;
      View clNetworkUnavailable = ViewBindings.findChildViewById(rootView, id);
      if (clNetworkUnavailable == null) {
        break missingId;
      }
      // The included layout is bound as soon as its root is found, before any later ID is looked
      // up.
      DeviceRetryViewBinding binding_clNetworkUnavailable = DeviceRetryViewBinding.bind(clNetworkUnavailable);

      id = R.id.cl_view;
      ConstraintLayout clView = ViewBindings.findChildViewById(rootView, id);
      if (clView == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      id = R.id.seek_bar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tv_voice_max1;
      TextView tvVoiceMax1 = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceMax1 == null) {
        break missingId;
      }

      id = R.id.tv_voice_min;
      TextView tvVoiceMin = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceMin == null) {
        break missingId;
      }

      id = R.id.tv_voice_size;
      TextView tvVoiceSize = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceSize == null) {
        break missingId;
      }

      id = R.id.tv_voice_volum;
      TextView tvVoiceVolum = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceVolum == null) {
        break missingId;
      }

      // The cast requires the given root to be a ConstraintLayout; any other view type fails here,
      // and only after all children were found.
      return new DciActivityDeviceVolumeControlBinding((ConstraintLayout) rootView, binding_clNetworkUnavailable,
          clView, binding_publicoTitlebar, seekBar, tvVoiceMax1, tvVoiceMin, tvVoiceSize,
          tvVoiceVolum);
    }
    // Reached only through a break. getResourceName turns the stored ID into its full name. For
    // example, a missing seek bar gives "Missing required view with ID: " followed by the package
    // name and ":id/seek_bar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
