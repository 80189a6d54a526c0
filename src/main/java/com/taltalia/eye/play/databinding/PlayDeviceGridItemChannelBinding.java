/*
 * Binds the play_device_grid_item_channel layout, a ConstraintLayout root with one required text
 * view. bind returns a binding if tv_channel_no is found beneath the root, and otherwise throws a
 * NullPointerException naming that id. The inflate overloads only create the tree first.
 */
package com.taltalia.eye.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.play.R;

public final class PlayDeviceGridItemChannelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvChannelNo;

  private PlayDeviceGridItemChannelBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvChannelNo) {
    this.rootView = rootView;
    this.tvChannelNo = tvChannelNo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayDeviceGridItemChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayDeviceGridItemChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching keeps the inflated root as the return value, which bind
    // needs; attachToParent true with a null parent fails in addView.
    View root = inflater.inflate(R.layout.play_device_grid_item_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayDeviceGridItemChannelBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.tv_channel_no;
      TextView tvChannelNo = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelNo == null) {
        break missingId;
      }

      // Reached only when the text view exists; the root must be a ConstraintLayout or the cast
      // throws.
      return new PlayDeviceGridItemChannelBinding((ConstraintLayout) rootView, tvChannelNo);
    }
    // With one lookup, id can only be R.id.tv_channel_no here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
