/*
 * Gives typed access to the views of the dc_activity_device_detail_v layout: nine option views, a
 * scroll view and an included sub-layout held as a nested binding. inflate builds the layout and
 * passes its root to bind, which can also take a root inflated elsewhere. bind checks each id in a
 * fixed order and only constructs the instance when all are present. The first missing one ends in
 * a NullPointerException that names it.
 */
package com.taltalia.eye.device.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.device.config.R;
import com.taltalia.eye.publico.widget.item.MyOptionView;

public final class DcActivityDeviceDetailVBinding implements ViewBinding {
  /**
   * bind casts the root to ConstraintLayout only after all eleven lookups succeed, so a mistyped
   * root surfaces as a ClassCastException rather than the missing-view message.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a nested binding built from the included view with id cl_network_unavailable, not that
   * view itself.
   */
  @NonNull
  public final DeviceRetryViewBinding clNetworkUnavailable;

  @NonNull
  public final MyOptionView ovAlarmPort;

  @NonNull
  public final MyOptionView ovAnalogChannel;

  @NonNull
  public final MyOptionView ovAudioPort;

  @NonNull
  public final MyOptionView ovDeviceModel;

  @NonNull
  public final MyOptionView ovDigitalChannel;

  @NonNull
  public final MyOptionView ovMac;

  @NonNull
  public final MyOptionView ovReleaseDate;

  @NonNull
  public final MyOptionView ovVersion;

  @NonNull
  public final MyOptionView ovVideoChannel;

  /**
   * Found by id scroll_view under the root; a view of another type under that id fails with a
   * ClassCastException at the lookup.
   */
  @NonNull
  public final ScrollView scrollView;

  private DcActivityDeviceDetailVBinding(@NonNull ConstraintLayout rootView,
      @NonNull DeviceRetryViewBinding clNetworkUnavailable, @NonNull MyOptionView ovAlarmPort,
      @NonNull MyOptionView ovAnalogChannel, @NonNull MyOptionView ovAudioPort,
      @NonNull MyOptionView ovDeviceModel, @NonNull MyOptionView ovDigitalChannel,
      @NonNull MyOptionView ovMac, @NonNull MyOptionView ovReleaseDate,
      @NonNull MyOptionView ovVersion, @NonNull MyOptionView ovVideoChannel,
      @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.clNetworkUnavailable = clNetworkUnavailable;
    this.ovAlarmPort = ovAlarmPort;
    this.ovAnalogChannel = ovAnalogChannel;
    this.ovAudioPort = ovAudioPort;
    this.ovDeviceModel = ovDeviceModel;
    this.ovDigitalChannel = ovDigitalChannel;
    this.ovMac = ovMac;
    this.ovReleaseDate = ovReleaseDate;
    this.ovVersion = ovVersion;
    this.ovVideoChannel = ovVideoChannel;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DcActivityDeviceDetailVBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DcActivityDeviceDetailVBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dc_activity_device_detail_v, parent, false);
    // A true attachToParent with a null parent throws here, since addView is called on it; passing
    // a parent to inflate otherwise only supplies layout params.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DcActivityDeviceDetailVBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by its resource name.
    int id;
    // The included sub-layout is checked first, so its nested bind runs before any option view is
    // looked up. If a later view is missing, that nested binding is dropped along with the block's
    // other locals.
    missingId: {
      id = R.id.cl_network_unavailable;
      View clNetworkUnavailable = ViewBindings.findChildViewById(rootView, id);
      if (clNetworkUnavailable == null) {
        break missingId;
      }
      DeviceRetryViewBinding binding_clNetworkUnavailable = DeviceRetryViewBinding.bind(clNetworkUnavailable);

      // Example: with cl_network_unavailable found but ov_alarm_port absent, id holds
      // R.id.ov_alarm_port when the block is left. The remaining nine lookups are skipped, and the
      // message names ov_alarm_port.
      id = R.id.ov_alarm_port;
      MyOptionView ovAlarmPort = ViewBindings.findChildViewById(rootView, id);
      if (ovAlarmPort == null) {
        break missingId;
      }

      id = R.id.ov_analog_channel;
      MyOptionView ovAnalogChannel = ViewBindings.findChildViewById(rootView, id);
      if (ovAnalogChannel == null) {
        break missingId;
      }

      id = R.id.ov_audio_port;
      MyOptionView ovAudioPort = ViewBindings.findChildViewById(rootView, id);
      if (ovAudioPort == null) {
        break missingId;
      }

      id = R.id.ov_device_model;
      MyOptionView ovDeviceModel = ViewBindings.findChildViewById(rootView, id);
      if (ovDeviceModel == null) {
        break missingId;
      }

      id = R.id.ov_digital_channel;
      MyOptionView ovDigitalChannel = ViewBindings.findChildViewById(rootView, id);
      if (ovDigitalChannel == null) {
        break missingId;
      }

      id = R.id.ov_mac;
      MyOptionView ovMac = ViewBindings.findChildViewById(rootView, id);
      if (ovMac == null) {
        break missingId;
      }

      id = R.id.ov_release_date;
      MyOptionView ovReleaseDate = ViewBindings.findChildViewById(rootView, id);
      if (ovReleaseDate == null) {
        break missingId;
      }

      id = R.id.ov_version;
      MyOptionView ovVersion = ViewBindings.findChildViewById(rootView, id);
      if (ovVersion == null) {
        break missingId;
      }

      id = R.id.ov_video_channel;
      MyOptionView ovVideoChannel = ViewBindings.findChildViewById(rootView, id);
      if (ovVideoChannel == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view, so none of the constructor's @NonNull
      // arguments is null.
      return new DcActivityDeviceDetailVBinding((ConstraintLayout) rootView,
          binding_clNetworkUnavailable, ovAlarmPort, ovAnalogChannel, ovAudioPort, ovDeviceModel,
          ovDigitalChannel, ovMac, ovReleaseDate, ovVersion, ovVideoChannel, scrollView);
    }
    // getResourceName yields the package:id/entry form of the id and throws
    // Resources.NotFoundException if the id is not among these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
