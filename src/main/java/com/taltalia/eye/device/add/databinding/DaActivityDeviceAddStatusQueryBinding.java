/*
 * Binds the device-add status query screen: a bottom button, the device type icon, a Lottie
 * animation and a second status image, three text views and the shared title bar. Callers either
 * inflate the layout through one of the two inflate overloads or pass an existing root to bind.
 * Both paths end in bind, which looks up each child by id in declaration order and throws a
 * NullPointerException naming the first missing id. The resulting object exposes references and
 * holds no other state.
 */
package com.taltalia.eye.device.add.databinding;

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

import com.airbnb.lottie.LottieAnimationView;
import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.device.add.R;

public final class DaActivityDeviceAddStatusQueryBinding implements ViewBinding {
  /**
   * Declared as ConstraintLayout, so bind casts the root to that type and getRoot returns it
   * without a further cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btBottom;

  @NonNull
  public final ImageView ivDeviceTypeIcon;

  /**
   * Typed as LottieAnimationView, so a view of another class under this id makes the assignment in
   * bind throw ClassCastException.
   */
  @NonNull
  public final LottieAnimationView ivStatus;

  @NonNull
  public final ImageView ivStatusStatus;

  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvQuerying;

  @NonNull
  public final TextView tvResetHint;

  private DaActivityDeviceAddStatusQueryBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btBottom, @NonNull ImageView ivDeviceTypeIcon,
      @NonNull LottieAnimationView ivStatus, @NonNull ImageView ivStatusStatus,
      @NonNull PublicoIncludeTitleBinding publicoTitlebar, @NonNull TextView tvHint,
      @NonNull TextView tvQuerying, @NonNull TextView tvResetHint) {
    this.rootView = rootView;
    this.btBottom = btBottom;
    this.ivDeviceTypeIcon = ivDeviceTypeIcon;
    this.ivStatus = ivStatus;
    this.ivStatusStatus = ivStatusStatus;
    this.publicoTitlebar = publicoTitlebar;
    this.tvHint = tvHint;
    this.tvQuerying = tvQuerying;
    this.tvResetHint = tvResetHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DaActivityDeviceAddStatusQueryBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DaActivityDeviceAddStatusQueryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from it without
    // adding the view; attaching is left to the check below.
    View root = inflater.inflate(R.layout.da_activity_device_add_status_query, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DaActivityDeviceAddStatusQueryBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.bt_bottom;
      Button btBottom = ViewBindings.findChildViewById(rootView, id);
      if (btBottom == null) {
        // Stops at the first missing view; the remaining lookups are skipped, and the value kept
        // in id is the one reported.
        break missingId;
      }

      id = R.id.iv_device_type_icon;
      ImageView ivDeviceTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceTypeIcon == null) {
        break missingId;
      }

      id = R.id.iv_status;
      LottieAnimationView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.iv_status_status;
      ImageView ivStatusStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatusStatus == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      // The include's raw view is swapped for its binding before the next lookup, so the field
      // exposes the title bar through that binding.
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_querying;
      TextView tvQuerying = ViewBindings.findChildViewById(rootView, id);
      if (tvQuerying == null) {
        break missingId;
      }

      id = R.id.tv_reset_hint;
      TextView tvResetHint = ViewBindings.findChildViewById(rootView, id);
      if (tvResetHint == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all lookups, so a root of the wrong
      // type shows up as ClassCastException only when every child was found.
      return new DaActivityDeviceAddStatusQueryBinding((ConstraintLayout) rootView, btBottom,
          ivDeviceTypeIcon, ivStatus, ivStatusStatus, binding_publicoTitlebar, tvHint, tvQuerying,
          tvResetHint);
    }
    // Reached only through a break; the resource name of the failing id makes the message
    // readable, for example a name ending in id/tv_hint rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
