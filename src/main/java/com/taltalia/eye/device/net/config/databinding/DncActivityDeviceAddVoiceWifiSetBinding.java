/*
 * Binds the views of the dnc_activity_device_add_voice_wifi_set layout into one object, so callers
 * read typed fields instead of searching by id. Both inflate methods end in bind, and a caller can
 * also pass an already inflated root to bind directly. bind checks nine required children in a
 * fixed order and wraps the two included layouts in their own binding objects. The first absent
 * child stops the build with an exception that names its id.
 */
package com.taltalia.eye.device.net.config.databinding;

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

import com.airbnb.lottie.LottieAnimationView;
import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.device.net.config.R;

public final class DncActivityDeviceAddVoiceWifiSetBinding implements ViewBinding {
  /**
   * The inflated root. getRoot returns it typed as LinearLayout, which holds only because bind
   * casts the root to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btNext;

  @NonNull
  public final TextView btVoiceSendFail;

  @NonNull
  public final Button btVoiceSendSuccess;

  @NonNull
  public final TextView configHint;

  @NonNull
  public final LottieAnimationView ivIcon;

  /**
   * Holds a nested binding for the included fail hint view, not the View itself, so that layout's
   * own root is reached through llAddFailHint.getRoot().
   */
  @NonNull
  public final DncViewDeviceAddFailHintBinding llAddFailHint;

  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvVolumeHint;

  private DncActivityDeviceAddVoiceWifiSetBinding(@NonNull LinearLayout rootView,
      @NonNull Button btNext, @NonNull TextView btVoiceSendFail,
      @NonNull Button btVoiceSendSuccess, @NonNull TextView configHint,
      @NonNull LottieAnimationView ivIcon, @NonNull DncViewDeviceAddFailHintBinding llAddFailHint,
      @NonNull PublicoIncludeTitleBinding publicoTitlebar, @NonNull TextView tvStatus,
      @NonNull TextView tvVolumeHint) {
    this.rootView = rootView;
    this.btNext = btNext;
    this.btVoiceSendFail = btVoiceSendFail;
    this.btVoiceSendSuccess = btVoiceSendSuccess;
    this.configHint = configHint;
    this.ivIcon = ivIcon;
    this.llAddFailHint = llAddFailHint;
    this.publicoTitlebar = publicoTitlebar;
    this.tvStatus = tvStatus;
    this.tvVolumeHint = tvVolumeHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DncActivityDeviceAddVoiceWifiSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DncActivityDeviceAddVoiceWifiSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and attaches afterwards, so bind gets the layout's
    // own root rather than the parent. Passing parent still lets its layout params be generated
    // for the root.
    View root = inflater.inflate(R.layout.dnc_activity_device_add_voice_wifi_set, parent, false);
    // parent must be non-null when attachToParent is true, otherwise addView is called on null and
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DncActivityDeviceAddVoiceWifiSetBinding bind(@NonNull View rootView) {
    // When a view is missing, id still holds the id that was not found.
    int id;
    // Leaving this block by its end is possible only through a break, since the path where every
    // view is found returns inside it.
    missingId: {
      id = R.id.bt_next;
      // findChildViewById searches the descendants of rootView, not rootView itself.
      Button btNext = ViewBindings.findChildViewById(rootView, id);
      if (btNext == null) {
        break missingId;
      }

      id = R.id.bt_voice_send_fail;
      TextView btVoiceSendFail = ViewBindings.findChildViewById(rootView, id);
      if (btVoiceSendFail == null) {
        break missingId;
      }

      id = R.id.bt_voice_send_success;
      Button btVoiceSendSuccess = ViewBindings.findChildViewById(rootView, id);
      if (btVoiceSendSuccess == null) {
        break missingId;
      }

      id = R.id.config_hint;
      TextView configHint = ViewBindings.findChildViewById(rootView, id);
      if (configHint == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      LottieAnimationView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ll_add_fail_hint;
      View llAddFailHint = ViewBindings.findChildViewById(rootView, id);
      if (llAddFailHint == null) {
        break missingId;
      }
      // The nested bind runs as soon as the include is found, before later children are checked,
      // so an exception it throws comes out ahead of a report for a later missing id.
      DncViewDeviceAddFailHintBinding binding_llAddFailHint = DncViewDeviceAddFailHintBinding.bind(llAddFailHint);

      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_volume_hint;
      TextView tvVolumeHint = ViewBindings.findChildViewById(rootView, id);
      if (tvVolumeHint == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the given root is not a LinearLayout, for example
      // when bind is handed a view from another layout.
      return new DncActivityDeviceAddVoiceWifiSetBinding((LinearLayout) rootView, btNext,
          btVoiceSendFail, btVoiceSendSuccess, configHint, ivIcon, binding_llAddFailHint,
          binding_publicoTitlebar, tvStatus, tvVolumeHint);
    }
    // getResourceName yields a package:type/entry string, so a missing tv_status gives a message
    // ending in id/tv_status.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
