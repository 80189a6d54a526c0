/*
 * Holds typed references to the views of the video configuration screen, so callers use fields
 * instead of repeated ID lookups. Callers get an instance either from inflate, which builds the
 * dc_activity_device_video_configuration layout and passes its root to bind, or by calling bind on
 * a root that is already inflated. bind finds each required child by ID and wraps the two included
 * layouts in their own bindings. It calls the private constructor only after every lookup
 * succeeds, so a returned instance has every field filled. All fields are final.
 */
package com.taltalia.eye.device.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.device.config.R;
import com.taltalia.eye.publico.widget.item.MyOptionView;

public final class DcActivityDeviceVideoConfigurationBinding implements ViewBinding {
  /**
   * Reached only through getRoot. It is the same object that was passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSave;

  /**
   * This is the binding of the included retry layout, not a plain view. It is built by
   * DeviceRetryViewBinding.bind on the view with ID cl_network_unavailable, and the included
   * layout's children are reached through it.
   */
  @NonNull
  public final DeviceRetryViewBinding clNetworkUnavailable;

  /**
   * Each MyOptionView field holds the child whose ID is its name in snake case. For example,
   * R.id.ov_video_bitrate_mode fills ovVideoBitrateMode, and R.id.ov_video_imageQuality fills
   * ovVideoImageQuality.
   */
  @NonNull
  public final MyOptionView ovVideoAudioformat;

  @NonNull
  public final MyOptionView ovVideoBitrate;

  @NonNull
  public final MyOptionView ovVideoBitrateMode;

  @NonNull
  public final MyOptionView ovVideoBitrateRange;

  @NonNull
  public final MyOptionView ovVideoBitratecontrol;

  @NonNull
  public final MyOptionView ovVideoChannel;

  @NonNull
  public final MyOptionView ovVideoEncodeCompression;

  @NonNull
  public final MyOptionView ovVideoEncodeEncodingcomplexity;

  @NonNull
  public final MyOptionView ovVideoEncodeFps;

  @NonNull
  public final MyOptionView ovVideoEncodeResolution;

  @NonNull
  public final MyOptionView ovVideoGop;

  @NonNull
  public final MyOptionView ovVideoH264plus;

  @NonNull
  public final MyOptionView ovVideoImageQuality;

  @NonNull
  public final MyOptionView ovVideoStreamType;

  @NonNull
  public final MyOptionView ovVideoVideoformat;

  /**
   * Binding of the included title bar, built from the view with ID publico_titlebar; the title
   * bar's children are reached through this object.
   */
  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  @NonNull
  public final ScrollView soView;

  /**
   * Only bind calls this, after all lookups have succeeded, which is why every argument can be
   * non-null. Each reference is stored as given.
   */
  private DcActivityDeviceVideoConfigurationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSave, @NonNull DeviceRetryViewBinding clNetworkUnavailable,
      @NonNull MyOptionView ovVideoAudioformat, @NonNull MyOptionView ovVideoBitrate,
      @NonNull MyOptionView ovVideoBitrateMode, @NonNull MyOptionView ovVideoBitrateRange,
      @NonNull MyOptionView ovVideoBitratecontrol, @NonNull MyOptionView ovVideoChannel,
      @NonNull MyOptionView ovVideoEncodeCompression,
      @NonNull MyOptionView ovVideoEncodeEncodingcomplexity,
      @NonNull MyOptionView ovVideoEncodeFps, @NonNull MyOptionView ovVideoEncodeResolution,
      @NonNull MyOptionView ovVideoGop, @NonNull MyOptionView ovVideoH264plus,
      @NonNull MyOptionView ovVideoImageQuality, @NonNull MyOptionView ovVideoStreamType,
      @NonNull MyOptionView ovVideoVideoformat, @NonNull PublicoIncludeTitleBinding publicoTitlebar,
      @NonNull ScrollView soView) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.clNetworkUnavailable = clNetworkUnavailable;
    this.ovVideoAudioformat = ovVideoAudioformat;
    this.ovVideoBitrate = ovVideoBitrate;
    this.ovVideoBitrateMode = ovVideoBitrateMode;
    this.ovVideoBitrateRange = ovVideoBitrateRange;
    this.ovVideoBitratecontrol = ovVideoBitratecontrol;
    this.ovVideoChannel = ovVideoChannel;
    this.ovVideoEncodeCompression = ovVideoEncodeCompression;
    this.ovVideoEncodeEncodingcomplexity = ovVideoEncodeEncodingcomplexity;
    this.ovVideoEncodeFps = ovVideoEncodeFps;
    this.ovVideoEncodeResolution = ovVideoEncodeResolution;
    this.ovVideoGop = ovVideoGop;
    this.ovVideoH264plus = ovVideoH264plus;
    this.ovVideoImageQuality = ovVideoImageQuality;
    this.ovVideoStreamType = ovVideoStreamType;
    this.ovVideoVideoformat = ovVideoVideoformat;
    this.publicoTitlebar = publicoTitlebar;
    this.soView = soView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent-derived layout params and is not attached;
   * the caller must place getRoot() itself.
   */
  @NonNull
  public static DcActivityDeviceVideoConfigurationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false and attaches by hand afterwards, so bind receives the
   * layout's own root rather than the parent. A non-null parent still supplies matching layout
   * params. When attachToParent is true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static DcActivityDeviceVideoConfigurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dc_activity_device_video_configuration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view tree with a ConstraintLayout root and all the required IDs. Each typed lookup
   * also fails with ClassCastException if the view at that ID has a different class.
   */
  @NonNull
  public static DcActivityDeviceVideoConfigurationBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block and reports its ID below.
    int id;
    // At a break, id still holds the last ID tried, so the exception names exactly the view that
    // was not found. For example, if ov_video_gop is absent, lookups stop there and the views
    // after it are never searched for.
    missingId: {
      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.cl_network_unavailable;
      View clNetworkUnavailable = ViewBindings.findChildViewById(rootView, id);
      if (clNetworkUnavailable == null) {
        break missingId;
      }
      // The included layout is first found as a plain View and then passed to its own bind, which
      // can throw for a child missing inside the include.
      DeviceRetryViewBinding binding_clNetworkUnavailable = DeviceRetryViewBinding.bind(clNetworkUnavailable);

      id = R.id.ov_video_audioformat;
      MyOptionView ovVideoAudioformat = ViewBindings.findChildViewById(rootView, id);
      if (ovVideoAudioformat == null) {
        break missingId;
      }

      id = R.id.ov_video_bitrate;
      MyOptionView ovVideoBitrate = ViewBindings.findChildViewById(rootView, id);
      if (ovVideoBitrate == null) {
        break missingId;
      }

      id = R.id.ov_video_bitrate_mode;
      MyOptionView ovVideoBitrateMode = ViewBindings.findChildViewById(rootView, id);
      if (ovVideoBitrateMode == null) {
        break missingId;
      }

      id = R.id.ov_video_bitrate_range;
      MyOptionView ovVideoBitrateRange = ViewBindings.findChildViewById(rootView, id);
      if (ovVideoBitrateRange == null) {
        break missingId;
      }

      id = R.id.ov_video_bitratecontrol;
      MyOptionView ovVideoBitratecontrol = ViewBindings.findChildViewById(rootView, id);
      if (ovVideoBitratecontrol == null) {
        break missingId;
      }

      id = R.id.ov_video_channel;
      MyOptionView ovVideoChannel = ViewBindings.findChildViewById(rootView, id);
      if (ovVideoChannel == null) {
        break missingId;
      }

      id = R.id.ov_video_encode_compression;
      MyOptionView ovVideoEncodeCompression = ViewBindings.findChildViewById(rootView, id);
      if (ovVideoEncodeCompression == null) {
        break missingId;
      }

      id = R.id.ov_video_encode_encodingcomplexity;
      MyOptionView ovVideoEncodeEncodingcomplexity = ViewBindings.findChildViewById(rootView, id);
      if (ovVideoEncodeEncodingcomplexity == null) {
        break missingId;
      }

      id = R.id.ov_video_encode_fps;
      MyOptionView ovVideoEncodeFps = ViewBindings.findChildViewById(rootView, id);
      if (ovVideoEncodeFps == null) {
        break missingId;
      }

      id = R.id.ov_video_encode_resolution;
      MyOptionView ovVideoEncodeResolution = ViewBindings.findChildViewById(rootView, id);
      if (ovVideoEncodeResolution == null) {
        break missingId;
      }

      id = R.id.ov_video_gop;
      MyOptionView ovVideoGop = ViewBindings.findChildViewById(rootView, id);
      if (ovVideoGop == null) {
        break missingId;
      }

      id = R.id.ov_video_h264plus;
      MyOptionView ovVideoH264plus = ViewBindings.findChildViewById(rootView, id);
      if (ovVideoH264plus == null) {
        break missingId;
      }

      id = R.id.ov_video_imageQuality;
      MyOptionView ovVideoImageQuality = ViewBindings.findChildViewById(rootView, id);
      if (ovVideoImageQuality == null) {
        break missingId;
      }

      id = R.id.ov_video_stream_type;
      MyOptionView ovVideoStreamType = ViewBindings.findChildViewById(rootView, id);
      if (ovVideoStreamType == null) {
        break missingId;
      }

      id = R.id.ov_video_videoformat;
      MyOptionView ovVideoVideoformat = ViewBindings.findChildViewById(rootView, id);
      if (ovVideoVideoformat == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      // A child missing inside the title bar is reported by PublicoIncludeTitleBinding.bind with
      // the inner ID, not publico_titlebar.
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      id = R.id.so_view;
      ScrollView soView = ViewBindings.findChildViewById(rootView, id);
      if (soView == null) {
        break missingId;
      }

      return new DcActivityDeviceVideoConfigurationBinding((ConstraintLayout) rootView, btnSave,
          binding_clNetworkUnavailable, ovVideoAudioformat, ovVideoBitrate, ovVideoBitrateMode,
          ovVideoBitrateRange, ovVideoBitratecontrol, ovVideoChannel, ovVideoEncodeCompression,
          ovVideoEncodeEncodingcomplexity, ovVideoEncodeFps, ovVideoEncodeResolution, ovVideoGop,
          ovVideoH264plus, ovVideoImageQuality, ovVideoStreamType, ovVideoVideoformat,
          binding_publicoTitlebar, soView);
    }
    // Turns the numeric ID into its full resource name, in the form package:id/name, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means callers never receive a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
