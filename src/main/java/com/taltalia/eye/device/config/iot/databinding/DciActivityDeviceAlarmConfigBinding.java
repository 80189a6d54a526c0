/*
 * Binds the dci_activity_device_alarm_config layout to four MyOptionView rows, a ScrollView and
 * two included sub-layouts under a ConstraintLayout root. Callers get an instance from inflate,
 * which creates the view tree and then calls bind, or from bind directly on an already inflated
 * root. bind resolves the ids one at a time and wraps each include's root in its own binding
 * class. It then either returns a fully populated set of final references or throws, naming the
 * first id it could not find.
 */
package com.taltalia.eye.device.config.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class DciActivityDeviceAlarmConfigBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Binding of the included retry layout; cl_network_unavailable is resolved first in bind, so its
   * absence is reported before any option row is checked.
   */
  @NonNull
  public final DeviceRetryViewBinding clNetworkUnavailable;

  @NonNull
  public final MyOptionView ovCryDetection;

  @NonNull
  public final MyOptionView ovHumanDetection;

  @NonNull
  public final MyOptionView ovMotionDetection;

  @NonNull
  public final MyOptionView ovPirDetection;

  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  /**
   * bind assigns the found view to this ScrollView type, so the layout's sv_window must be a
   * ScrollView.
   */
  @NonNull
  public final ScrollView svWindow;

  private DciActivityDeviceAlarmConfigBinding(@NonNull ConstraintLayout rootView,
      @NonNull DeviceRetryViewBinding clNetworkUnavailable,
      @NonNull MyOptionView ovCryDetection, @NonNull MyOptionView ovHumanDetection,
      @NonNull MyOptionView ovMotionDetection, @NonNull MyOptionView ovPirDetection,
      @NonNull PublicoIncludeTitleBinding publicoTitlebar, @NonNull ScrollView svWindow) {
    this.rootView = rootView;
    this.clNetworkUnavailable = clNetworkUnavailable;
    this.ovCryDetection = ovCryDetection;
    this.ovHumanDetection = ovHumanDetection;
    this.ovMotionDetection = ovMotionDetection;
    this.ovPirDetection = ovPirDetection;
    this.publicoTitlebar = publicoTitlebar;
    this.svWindow = svWindow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DciActivityDeviceAlarmConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so the root's layout params are not built for any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DciActivityDeviceAlarmConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dci_activity_device_alarm_config, parent, false);
    // Attaching needs a non-null parent; the root already carries layout params created for it by
    // the inflater.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DciActivityDeviceAlarmConfigBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out here with id set to the view just searched. For example, a
    // missing ov_pir_detection leaves id at R.id.ov_pir_detection after the first four checks
    // pass.
    missingId: {
      id = R.id.cl_network_unavailable;
      View clNetworkUnavailable = ViewBindings.findChildViewById(rootView, id);
      if (clNetworkUnavailable == null) {
        break missingId;
      }
      DeviceRetryViewBinding binding_clNetworkUnavailable = DeviceRetryViewBinding.bind(clNetworkUnavailable);

      id = R.id.ov_cry_detection;
      MyOptionView ovCryDetection = ViewBindings.findChildViewById(rootView, id);
      if (ovCryDetection == null) {
        break missingId;
      }

      id = R.id.ov_human_detection;
      MyOptionView ovHumanDetection = ViewBindings.findChildViewById(rootView, id);
      if (ovHumanDetection == null) {
        break missingId;
      }

      id = R.id.ov_motion_detection;
      MyOptionView ovMotionDetection = ViewBindings.findChildViewById(rootView, id);
      if (ovMotionDetection == null) {
        break missingId;
      }

      id = R.id.ov_pir_detection;
      MyOptionView ovPirDetection = ViewBindings.findChildViewById(rootView, id);
      if (ovPirDetection == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      // The title bar include is wrapped only after its root was found, so the nested binding
      // never receives null.
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      id = R.id.sv_window;
      ScrollView svWindow = ViewBindings.findChildViewById(rootView, id);
      if (svWindow == null) {
        break missingId;
      }

      // Reached only after all seven ids were found; the root must be a ConstraintLayout for the
      // cast to succeed.
      return new DciActivityDeviceAlarmConfigBinding((ConstraintLayout) rootView,
          binding_clNetworkUnavailable, ovCryDetection, ovHumanDetection, ovMotionDetection,
          ovPirDetection, binding_publicoTitlebar, svWindow);
    }
    // bind throws instead of returning null, keeping its @NonNull return; the message carries the
    // resource name of the first missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
