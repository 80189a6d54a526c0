/*
 * Binds the device_retry_view layout: a ConstraintLayout holding a retry button, an image and a
 * failure tip. bind looks up those three children by id and throws a NullPointerException naming
 * the first one that is missing. The root itself needs no lookup and is stored twice, as rootView
 * and as clNetworkUnavailable. DeviceActivityVideoPlanVBinding reuses this class for an included
 * copy of the layout, passing the included root straight to bind.
 */
package com.taltalia.eye.device.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.device.config.R;

public final class DeviceRetryViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btRetry1;

  /**
   * Same object as rootView. bind never checks the root's own id and only casts it, so this field
   * is set whenever that cast succeeds.
   */
  @NonNull
  public final ConstraintLayout clNetworkUnavailable;

  @NonNull
  public final ImageView ivNetworkUnavailable;

  @NonNull
  public final TextView tvFailTip;

  private DeviceRetryViewBinding(@NonNull ConstraintLayout rootView, @NonNull Button btRetry1,
      @NonNull ConstraintLayout clNetworkUnavailable, @NonNull ImageView ivNetworkUnavailable,
      @NonNull TextView tvFailTip) {
    this.rootView = rootView;
    this.btRetry1 = btRetry1;
    this.clNetworkUnavailable = clNetworkUnavailable;
    this.ivNetworkUnavailable = ivNetworkUnavailable;
    this.tvFailTip = tvFailTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so no container supplies layout parameters for the root and the root
   * is left unattached.
   */
  @NonNull
  public static DeviceRetryViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceRetryViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.device_retry_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceRetryViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bt_retry1;
      Button btRetry1 = ViewBindings.findChildViewById(rootView, id);
      if (btRetry1 == null) {
        break missingId;
      }

      // The root view itself is the cl_network_unavailable container.
      ConstraintLayout clNetworkUnavailable = (ConstraintLayout) rootView;

      id = R.id.iv_network_unavailable;
      ImageView ivNetworkUnavailable = ViewBindings.findChildViewById(rootView, id);
      if (ivNetworkUnavailable == null) {
        break missingId;
      }

      id = R.id.tv_fail_tip;
      TextView tvFailTip = ViewBindings.findChildViewById(rootView, id);
      if (tvFailTip == null) {
        break missingId;
      }

      return new DeviceRetryViewBinding((ConstraintLayout) rootView, btRetry1,
          clNetworkUnavailable, ivNetworkUnavailable, tvFailTip);
    }
    // id still holds the last value assigned before the break, so a missing tv_fail_tip is
    // reported as tv_fail_tip even though bt_retry1 and the image were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
