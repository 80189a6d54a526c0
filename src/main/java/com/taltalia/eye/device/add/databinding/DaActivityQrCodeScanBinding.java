/*
 * Binds the QR code scan screen: a FrameLayout root holding a background frame, light, picture and
 * target images, four text views, two plain views and the shared title bar. inflate and bind form
 * one path, with bind checking each of the eleven child ids in order and building the holder only
 * when all are present. A missing id ends the checks at once and throws a NullPointerException
 * whose message names that id.
 */
package com.taltalia.eye.device.add.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.device.add.R;

public final class DaActivityQrCodeScanBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Unlike clBackground in the other screens, this is a child found by id, so it is a different
   * view from getRoot().
   */
  @NonNull
  public final FrameLayout flBackground;

  @NonNull
  public final ImageView ivLight;

  @NonNull
  public final ImageView ivPicture;

  @NonNull
  public final ImageView ivTarget;

  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  @NonNull
  public final TextView tvLan;

  @NonNull
  public final TextView tvManual;

  @NonNull
  public final TextView tvStandalone;

  @NonNull
  public final TextView tvTipMessage;

  /**
   * Typed as plain View, so any view class under this id is accepted.
   */
  @NonNull
  public final View vCutLine;

  /**
   * Also a plain View, with no class requirement.
   */
  @NonNull
  public final View view1;

  private DaActivityQrCodeScanBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flBackground, @NonNull ImageView ivLight, @NonNull ImageView ivPicture,
      @NonNull ImageView ivTarget, @NonNull PublicoIncludeTitleBinding publicoTitlebar,
      @NonNull TextView tvLan, @NonNull TextView tvManual, @NonNull TextView tvStandalone,
      @NonNull TextView tvTipMessage, @NonNull View vCutLine, @NonNull View view1) {
    this.rootView = rootView;
    this.flBackground = flBackground;
    this.ivLight = ivLight;
    this.ivPicture = ivPicture;
    this.ivTarget = ivTarget;
    this.publicoTitlebar = publicoTitlebar;
    this.tvLan = tvLan;
    this.tvManual = tvManual;
    this.tvStandalone = tvStandalone;
    this.tvTipMessage = tvTipMessage;
    this.vCutLine = vCutLine;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DaActivityQrCodeScanBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DaActivityQrCodeScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and uses parent only for layout params, so bind always sees the
    // new root.
    View root = inflater.inflate(R.layout.da_activity_qr_code_scan, parent, false);
    if (attachToParent) {
      // Adds the root to parent only on request; parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DaActivityQrCodeScanBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.fl_background;
      // Looked up by id, so the layout must give a view the fl_background id; if it is absent,
      // binding stops here.
      FrameLayout flBackground = ViewBindings.findChildViewById(rootView, id);
      if (flBackground == null) {
        break missingId;
      }

      id = R.id.iv_light;
      ImageView ivLight = ViewBindings.findChildViewById(rootView, id);
      if (ivLight == null) {
        break missingId;
      }

      id = R.id.iv_picture;
      ImageView ivPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivPicture == null) {
        break missingId;
      }

      id = R.id.iv_target;
      ImageView ivTarget = ViewBindings.findChildViewById(rootView, id);
      if (ivTarget == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      // The title bar include is wrapped in its own binding before the text views are checked.
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      id = R.id.tv_lan;
      TextView tvLan = ViewBindings.findChildViewById(rootView, id);
      if (tvLan == null) {
        break missingId;
      }

      id = R.id.tv_manual;
      TextView tvManual = ViewBindings.findChildViewById(rootView, id);
      if (tvManual == null) {
        break missingId;
      }

      id = R.id.tv_standalone;
      TextView tvStandalone = ViewBindings.findChildViewById(rootView, id);
      if (tvStandalone == null) {
        break missingId;
      }

      id = R.id.tv_tip_message;
      TextView tvTipMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvTipMessage == null) {
        break missingId;
      }

      id = R.id.v_cut_line;
      View vCutLine = ViewBindings.findChildViewById(rootView, id);
      if (vCutLine == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        // Last check; passing it means all eleven ids resolved.
        break missingId;
      }

      // The cast to FrameLayout happens only here, so a root of another type fails with
      // ClassCastException after every lookup has succeeded.
      return new DaActivityQrCodeScanBinding((FrameLayout) rootView, flBackground, ivLight,
          ivPicture, ivTarget, binding_publicoTitlebar, tvLan, tvManual, tvStandalone, tvTipMessage,
          vCutLine, view1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message uses the name from getResourceName, so a missing v_cut_line, for example, is
    // reported by name instead of as an integer.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
