/*
 * Wraps the publico_loading_fail layout, a ConstraintLayout root with a retry button, an image and
 * a text view. The inflate overloads build the tree and call bind, which resolves the three child
 * views by id in a fixed order and stops at the first one missing. The root itself is exposed
 * twice, through getRoot() and through clConnectFail.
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

public final class PublicoLoadingFailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btRetry;

  /**
   * Same object as rootView: bind assigns the root here instead of searching for a child, so this
   * field and getRoot() return one view.
   */
  @NonNull
  public final ConstraintLayout clConnectFail;

  @NonNull
  public final ImageView ivConnectDeviceFail;

  @NonNull
  public final TextView tvConnectDeviceFail;

  private PublicoLoadingFailBinding(@NonNull ConstraintLayout rootView, @NonNull Button btRetry,
      @NonNull ConstraintLayout clConnectFail, @NonNull ImageView ivConnectDeviceFail,
      @NonNull TextView tvConnectDeviceFail) {
    this.rootView = rootView;
    this.btRetry = btRetry;
    this.clConnectFail = clConnectFail;
    this.ivConnectDeviceFail = ivConnectDeviceFail;
    this.tvConnectDeviceFail = tvConnectDeviceFail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicoLoadingFailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicoLoadingFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params; the addView below does the
    // attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.publico_loading_fail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicoLoadingFailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id first, so a break leaves id on the missing view; e.g. if bt_retry
    // is found but iv_connect_device_fail is absent, the message ends with the resource name for
    // iv_connect_device_fail and tv_connect_device_fail is never searched.
    missingId: {
      id = R.id.bt_retry;
      Button btRetry = ViewBindings.findChildViewById(rootView, id);
      if (btRetry == null) {
        break missingId;
      }

      // Taken by cast rather than lookup; being the root, it cannot be missing, but a root of
      // another class throws ClassCastException here.
      ConstraintLayout clConnectFail = (ConstraintLayout) rootView;

      id = R.id.iv_connect_device_fail;
      ImageView ivConnectDeviceFail = ViewBindings.findChildViewById(rootView, id);
      if (ivConnectDeviceFail == null) {
        break missingId;
      }

      id = R.id.tv_connect_device_fail;
      TextView tvConnectDeviceFail = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectDeviceFail == null) {
        break missingId;
      }

      return new PublicoLoadingFailBinding((ConstraintLayout) rootView, btRetry, clConnectFail,
          ivConnectDeviceFail, tvConnectDeviceFail);
    }
    // Reached only through a break; getResourceName turns the numeric id into a readable
    // package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
