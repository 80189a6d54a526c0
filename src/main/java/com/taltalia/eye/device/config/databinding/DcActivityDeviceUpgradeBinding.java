/*
 * Holds typed references to the views of the dc_activity_device_upgrade layout, a LinearLayout
 * root with a button, a nested LinearLayout, a progress bar, two text views and an included title
 * bar. inflate builds the tree from the resource and hands the root to bind, which finds each
 * child by id in a fixed order and throws a NullPointerException naming the first missing one.
 */
package com.taltalia.eye.device.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.device.config.R;

public final class DcActivityDeviceUpgradeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btUpgrade;

  /**
   * A LinearLayout looked up under ll_process, distinct from the root LinearLayout returned by
   * getRoot.
   */
  @NonNull
  public final LinearLayout llProcess;

  @NonNull
  public final ProgressBar pbState;

  /**
   * Nested binding over the title bar include rather than its raw view.
   */
  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  @NonNull
  public final TextView tvProcess;

  @NonNull
  public final TextView tvVersionHint;

  /**
   * Reached only from bind once all six children are found; the final fields then never change.
   */
  private DcActivityDeviceUpgradeBinding(@NonNull LinearLayout rootView, @NonNull Button btUpgrade,
      @NonNull LinearLayout llProcess, @NonNull ProgressBar pbState,
      @NonNull PublicoIncludeTitleBinding publicoTitlebar, @NonNull TextView tvProcess,
      @NonNull TextView tvVersionHint) {
    this.rootView = rootView;
    this.btUpgrade = btUpgrade;
    this.llProcess = llProcess;
    this.pbState = pbState;
    this.publicoTitlebar = publicoTitlebar;
    this.tvProcess = tvProcess;
    this.tvVersionHint = tvVersionHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DcActivityDeviceUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so no container layout params are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DcActivityDeviceUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; doing it by hand keeps root as the inflated layout root for
    // bind.
    View root = inflater.inflate(R.layout.dc_activity_device_upgrade, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DcActivityDeviceUpgradeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The first id checked, so its name appears in the error whenever the button is missing,
      // regardless of which others are also absent.
      id = R.id.bt_upgrade;
      Button btUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (btUpgrade == null) {
        break missingId;
      }

      id = R.id.ll_process;
      LinearLayout llProcess = ViewBindings.findChildViewById(rootView, id);
      if (llProcess == null) {
        break missingId;
      }

      id = R.id.pb_state;
      ProgressBar pbState = ViewBindings.findChildViewById(rootView, id);
      if (pbState == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      id = R.id.tv_process;
      TextView tvProcess = ViewBindings.findChildViewById(rootView, id);
      if (tvProcess == null) {
        break missingId;
      }

      id = R.id.tv_version_hint;
      TextView tvVersionHint = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionHint == null) {
        break missingId;
      }

      // Every lookup succeeded; the cast assumes the layout root is a LinearLayout.
      return new DcActivityDeviceUpgradeBinding((LinearLayout) rootView, btUpgrade, llProcess,
          pbState, binding_publicoTitlebar, tvProcess, tvVersionHint);
    }
    // For a missing tv_version_hint this yields a name ending in id/tv_version_hint, appended to
    // the message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
