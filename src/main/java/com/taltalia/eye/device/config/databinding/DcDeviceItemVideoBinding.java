/*
 * Gives typed access to the single MyOptionView, ov_item, in the dc_device_item_video layout.
 * inflate builds the layout and passes its root to bind. bind finds ov_item and only then
 * constructs the binding, so ovItem is never null on a returned instance.
 */
package com.taltalia.eye.device.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.device.config.R;
import com.taltalia.eye.publico.widget.item.MyOptionView;

public final class DcDeviceItemVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MyOptionView ovItem;

  private DcDeviceItemVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull MyOptionView ovItem) {
    this.rootView = rootView;
    this.ovItem = ovItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DcDeviceItemVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A given parent only supplies layout params during inflation. Attaching happens separately, and
   * it needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static DcDeviceItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dc_device_item_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DcDeviceItemVideoBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and reports its ID below.
    int id;
    missingId: {
      id = R.id.ov_item;
      MyOptionView ovItem = ViewBindings.findChildViewById(rootView, id);
      if (ovItem == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes after the lookup, so a wrong root type shows up as a
      // ClassCastException only once ov_item has been found.
      return new DcDeviceItemVideoBinding((ConstraintLayout) rootView, ovItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
