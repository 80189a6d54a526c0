/*
 * Binds the dci_activity_device_tf_card_config layout, whose root is a LinearLayout, to fields for
 * a format button, an error image, a format row, a usage progress bar and text, and an included
 * title bar. Inflating passes the new root to bind, and bind resolves each ID in turn, building
 * the holder only if all six are found. A missing view ends bind with a NullPointerException
 * naming that view's resource ID.
 */
package com.taltalia.eye.device.config.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.device.config.iot.R;

public final class DciActivityDeviceTfCardConfigBinding implements ViewBinding {
  /**
   * Typed as LinearLayout here, unlike the ConstraintLayout roots of the other config layouts, so
   * getRoot returns a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btFormat;

  @NonNull
  public final ImageView ivSdError;

  @NonNull
  public final LinearLayout llFormat;

  @NonNull
  public final ProgressBar pbUsedState;

  /**
   * A nested binding for the included title bar, whose own children are reached through it.
   */
  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  @NonNull
  public final TextView tvUsedState;

  private DciActivityDeviceTfCardConfigBinding(@NonNull LinearLayout rootView,
      @NonNull Button btFormat, @NonNull ImageView ivSdError, @NonNull LinearLayout llFormat,
      @NonNull ProgressBar pbUsedState, @NonNull PublicoIncludeTitleBinding publicoTitlebar,
      @NonNull TextView tvUsedState) {
    this.rootView = rootView;
    this.btFormat = btFormat;
    this.ivSdError = ivSdError;
    this.llFormat = llFormat;
    this.pbUsedState = pbUsedState;
    this.publicoTitlebar = publicoTitlebar;
    this.tvUsedState = tvUsedState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DciActivityDeviceTfCardConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DciActivityDeviceTfCardConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind sees the layout root; when attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.dci_activity_device_tf_card_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DciActivityDeviceTfCardConfigBinding bind(@NonNull View rootView) {
    // The first view that cannot be found breaks out to the error with its ID.
    int id;
    missingId: {
      // Each ID is stored before its lookup, so the error below names the first absent view in
      // this order.
      id = R.id.bt_format;
      Button btFormat = ViewBindings.findChildViewById(rootView, id);
      if (btFormat == null) {
        break missingId;
      }

      id = R.id.iv_sd_error;
      ImageView ivSdError = ViewBindings.findChildViewById(rootView, id);
      if (ivSdError == null) {
        break missingId;
      }

      id = R.id.ll_format;
      LinearLayout llFormat = ViewBindings.findChildViewById(rootView, id);
      if (llFormat == null) {
        break missingId;
      }

      id = R.id.pb_used_state;
      ProgressBar pbUsedState = ViewBindings.findChildViewById(rootView, id);
      if (pbUsedState == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      // The nested bind checks the title bar layout's children and can throw before tv_used_state
      // is looked up.
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      id = R.id.tv_used_state;
      TextView tvUsedState = ViewBindings.findChildViewById(rootView, id);
      if (tvUsedState == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root passed in is not a LinearLayout.
      return new DciActivityDeviceTfCardConfigBinding((LinearLayout) rootView, btFormat, ivSdError,
          llFormat, pbUsedState, binding_publicoTitlebar, tvUsedState);
    }
    // Turns the stored numeric ID into its package:type/entry resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
