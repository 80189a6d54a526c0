/*
 * Binds the device_retry_view layout: a retry button, an image and a failure text inside a
 * ConstraintLayout. inflate builds the tree and passes its root to bind, which looks up the three
 * children by id. bind uses the root itself for clNetworkUnavailable, so that field and getRoot()
 * return the same object. A missing child makes bind throw a NullPointerException that names it.
 */
package com.taltalia.core.databinding;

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

import com.taltalia.core.R;

public final class DeviceRetryViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btRetry1;

  /**
   * Same instance as rootView, not a separate child; changes to it, such as visibility, apply to
   * the whole layout.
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

  @NonNull
  public static DeviceRetryViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceRetryViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the layout root, not parent, reaches bind.
    View root = inflater.inflate(R.layout.device_retry_view, parent, false);
    // parent must be non-null when this is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceRetryViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.bt_retry1;
      Button btRetry1 = ViewBindings.findChildViewById(rootView, id);
      if (btRetry1 == null) {
        break missingId;
      }

      // No lookup or null check here: the root serves as this container, and a root that is not a
      // ConstraintLayout fails with ClassCastException.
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
    // Names the first failed lookup among bt_retry1, iv_network_unavailable and tv_fail_tip,
    // checked in that order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
