/*
 * Gives typed references to the background frame, two image views and the included title bar of
 * the da_capture layout. inflate inflates the layout unattached and passes its root to bind. bind
 * checks each required id in a fixed order and builds an instance only when all are present;
 * otherwise it throws NullPointerException naming the first id it could not find.
 */
package com.taltalia.eye.device.add.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.device.add.R;

/** Holds the views of R.layout.da_capture (written from the layout's ids and the callers). */
public final class DaCaptureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flBackground;

  @NonNull
  public final ImageView ivLight;

  @NonNull
  public final ImageView ivTarget;

  /**
   * Not a view but the binding of an included layout, built in bind from the include's root view.
   */
  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  private DaCaptureBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flBackground, @NonNull ImageView ivLight, @NonNull ImageView ivTarget, @NonNull PublicoIncludeTitleBinding publicoTitlebar) {
    this.rootView = rootView;
    this.flBackground = flBackground;
    this.ivLight = ivLight;
    this.ivTarget = ivTarget;
    this.publicoTitlebar = publicoTitlebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DaCaptureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DaCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the layout root, not the parent, comes back. It is added to
    // parent below only on request, which throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.da_capture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DaCaptureBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fl_background;
      FrameLayout flBackground = ViewBindings.findChildViewById(rootView, id);
      if (flBackground == null) {
        break missingId;
      }
      id = R.id.iv_light;
      ImageView ivLight = ViewBindings.findChildViewById(rootView, id);
      if (ivLight == null) {
        break missingId;
      }
      id = R.id.iv_target;
      ImageView ivTarget = ViewBindings.findChildViewById(rootView, id);
      if (ivTarget == null) {
        break missingId;
      }
      id = R.id.publico_titlebar;
      View publicoTitlebarView = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebarView == null) {
        break missingId;
      }
      // Any exception thrown by PublicoIncludeTitleBinding.bind passes straight out of this method
      // rather than through the missingId path below.
      PublicoIncludeTitleBinding publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebarView);
      // The cast throws ClassCastException when the bound root is some other view type.
      return new DaCaptureBinding((LinearLayout) rootView, flBackground, ivLight, ivTarget, publicoTitlebar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
