/*
 * Binds the seven required children of the dnc_activity_device_wifi_list layout, one of them an
 * included title bar, into typed fields on a LinearLayout root. The inflate methods inflate the
 * layout without attaching it, optionally add it to a parent, then hand the root to bind. bind
 * looks the children up in a fixed order and builds the object only when every one is present.
 * Otherwise it throws with the resource name of the first missing id.
 */
package com.taltalia.eye.device.net.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.device.net.config.R;

public final class DncActivityDeviceWifiListBinding implements ViewBinding {
  /**
   * Returned by getRoot. Its LinearLayout type depends on the cast in bind succeeding.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivWarning;

  @NonNull
  public final ListView lvDevices;

  /**
   * Nested binding over the included title bar, created in bind once that include's view is found.
   */
  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  @NonNull
  public final SwipeRefreshLayout srlMain;

  @NonNull
  public final TextView tvInfoContent;

  @NonNull
  public final TextView tvInfoTitle;

  @NonNull
  public final TextView tvWarning;

  private DncActivityDeviceWifiListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivWarning, @NonNull ListView lvDevices,
      @NonNull PublicoIncludeTitleBinding publicoTitlebar,
      @NonNull SwipeRefreshLayout srlMain, @NonNull TextView tvInfoContent,
      @NonNull TextView tvInfoTitle, @NonNull TextView tvWarning) {
    this.rootView = rootView;
    this.ivWarning = ivWarning;
    this.lvDevices = lvDevices;
    this.publicoTitlebar = publicoTitlebar;
    this.srlMain = srlMain;
    this.tvInfoContent = tvInfoContent;
    this.tvInfoTitle = tvInfoTitle;
    this.tvWarning = tvWarning;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DncActivityDeviceWifiListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching, so the root gets no
    // parent-based layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DncActivityDeviceWifiListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view as the layout's root, which is
    // what bind expects to search.
    View root = inflater.inflate(R.layout.dnc_activity_device_wifi_list, parent, false);
    // A null parent with attachToParent true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DncActivityDeviceWifiListBinding bind(@NonNull View rootView) {
    // When a view is missing, id still holds the id that was not found.
    int id;
    // On a miss, id holds the failing id, and control drops to the code after this block that
    // builds the error message.
    missingId: {
      id = R.id.iv_warning;
      ImageView ivWarning = ViewBindings.findChildViewById(rootView, id);
      if (ivWarning == null) {
        break missingId;
      }

      id = R.id.lv_devices;
      ListView lvDevices = ViewBindings.findChildViewById(rootView, id);
      if (lvDevices == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      // Binding the include here means a failure inside PublicoIncludeTitleBinding.bind surfaces
      // before srl_main and the later ids are checked.
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      id = R.id.srl_main;
      SwipeRefreshLayout srlMain = ViewBindings.findChildViewById(rootView, id);
      if (srlMain == null) {
        break missingId;
      }

      // These two ids use camel case while the others use underscores. Each lookup needs the exact
      // id name declared in the layout.
      id = R.id.tvInfoContent;
      TextView tvInfoContent = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoContent == null) {
        break missingId;
      }

      id = R.id.tvInfoTitle;
      TextView tvInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoTitle == null) {
        break missingId;
      }

      id = R.id.tv_warning;
      TextView tvWarning = ViewBindings.findChildViewById(rootView, id);
      if (tvWarning == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new DncActivityDeviceWifiListBinding((LinearLayout) rootView, ivWarning, lvDevices,
          binding_publicoTitlebar, srlMain, tvInfoContent, tvInfoTitle, tvWarning);
    }
    // For a missing tv_warning, the exception text ends in id/tv_warning, in getResourceName's
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
