/*
 * Binds the single button of the reset-hint layout. inflate builds the view tree, and bind looks
 * up bt_reset_success. bind wraps the button together with the LinearLayout root, or throws a
 * NullPointerException carrying the resource name when the button is absent.
 */
package com.taltalia.eye.device.net.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.device.net.config.R;

/** Holds the views of R.layout.dnc_activity_device_add_reset_hint (written from the layout's ids and the callers). */
public final class DncActivityDeviceAddResetHintBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btResetSuccess;

  private DncActivityDeviceAddResetHintBinding(@NonNull LinearLayout rootView, @NonNull Button btResetSuccess) {
    this.rootView = rootView;
    this.btResetSuccess = btResetSuccess;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DncActivityDeviceAddResetHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DncActivityDeviceAddResetHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching happens through addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dnc_activity_device_add_reset_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DncActivityDeviceAddResetHintBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup break out while id still holds the missing view's id.
    missingId: {
      id = R.id.bt_reset_success;
      Button btResetSuccess = ViewBindings.findChildViewById(rootView, id);
      if (btResetSuccess == null) {
        break missingId;
      }
      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new DncActivityDeviceAddResetHintBinding((LinearLayout) rootView, btResetSuccess);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
