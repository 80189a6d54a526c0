/*
 * Binds one row of the dnc_item_wifi_info layout, a LinearLayout with one image and two text
 * children, to typed fields. The inflate methods inflate the row unattached and pass its root to
 * bind. bind checks all three ids in turn and throws, naming the first missing one, before any
 * object is built.
 */
package com.taltalia.eye.device.net.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.device.net.config.R;

public final class DncItemWifiInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * An ImageView despite the lv prefix. The field type matches the class that bind looks up.
   */
  @NonNull
  public final ImageView lvSign;

  @NonNull
  public final TextView tvSSID;

  @NonNull
  public final TextView tvSign;

  private DncItemWifiInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView lvSign,
      @NonNull TextView tvSSID, @NonNull TextView tvSign) {
    this.rootView = rootView;
    this.lvSign = lvSign;
    this.tvSSID = tvSSID;
    this.tvSign = tvSign;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DncItemWifiInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row's XML layout params are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DncItemWifiInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is an AdapterView such as a ListView, attachToParent must stay false, because
    // AdapterView.addView throws UnsupportedOperationException. Passing the parent still lets the
    // row's layout params be read.
    View root = inflater.inflate(R.layout.dnc_item_wifi_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DncItemWifiInfoBinding bind(@NonNull View rootView) {
    // When a view is missing, id still holds the id that was not found.
    int id;
    // The order lvSign, tvSSID, tvSign decides which id the exception reports when more than one
    // is absent.
    missingId: {
      id = R.id.lvSign;
      ImageView lvSign = ViewBindings.findChildViewById(rootView, id);
      if (lvSign == null) {
        break missingId;
      }

      id = R.id.tvSSID;
      TextView tvSSID = ViewBindings.findChildViewById(rootView, id);
      if (tvSSID == null) {
        break missingId;
      }

      id = R.id.tvSign;
      TextView tvSign = ViewBindings.findChildViewById(rootView, id);
      if (tvSign == null) {
        break missingId;
      }

      // Throws ClassCastException if the row's root is not a LinearLayout.
      return new DncItemWifiInfoBinding((LinearLayout) rootView, lvSign, tvSSID, tvSign);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
