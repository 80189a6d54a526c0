/*
 * Binds the dnc_view_device_add_fail_hint layout, which exposes no child fields, so the binding
 * carries only its LinearLayout root. DncActivityDeviceAddVoiceWifiSetBinding builds one through
 * bind for its included fail hint view, and the inflate methods also end in bind.
 */
package com.taltalia.eye.device.net.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.taltalia.eye.device.net.config.R;

public final class DncViewDeviceAddFailHintBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private DncViewDeviceAddFailHintBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DncViewDeviceAddFailHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DncViewDeviceAddFailHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dnc_view_device_add_fail_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DncViewDeviceAddFailHintBinding bind(@NonNull View rootView) {
    // No child lookups happen here, so this explicit check is the only guard against a null root.
    // The exception message is just the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException here, which also aborts the
    // enclosing binding's bind.
    return new DncViewDeviceAddFailHintBinding((LinearLayout) rootView);
  }
}
