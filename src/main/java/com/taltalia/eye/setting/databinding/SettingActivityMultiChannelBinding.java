/*
 * Wraps the multi-channel settings layout: a recycler list inside a refresh view, a select-all
 * icon, a channel setup label, an included title bar and an included network retry view. bind
 * checks six ids in order and builds the object only when all are found, otherwise throwing with
 * the first absent id. Both included layouts are exposed as nested bindings created from their
 * include roots, so their inner views are reached through clNetworkUnavailable and
 * publicoTitlebar.
 */
package com.taltalia.eye.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.DeviceRetryViewBinding;
import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.publico.widget.XRefreshView.XRefreshView;
import com.taltalia.eye.setting.R;

public final class SettingActivityMultiChannelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Nested binding over the included retry view, built in bind from the view with id
   * cl_network_unavailable.
   */
  @NonNull
  public final DeviceRetryViewBinding clNetworkUnavailable;

  @NonNull
  public final ImageView ivSelectAll;

  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  @NonNull
  public final RecyclerView rvView;

  @NonNull
  public final TextView tvChannelSetup;

  @NonNull
  public final XRefreshView xrefreshview;

  private SettingActivityMultiChannelBinding(@NonNull RelativeLayout rootView,
      @NonNull DeviceRetryViewBinding clNetworkUnavailable, @NonNull ImageView ivSelectAll,
      @NonNull PublicoIncludeTitleBinding publicoTitlebar, @NonNull RecyclerView rvView,
      @NonNull TextView tvChannelSetup, @NonNull XRefreshView xrefreshview) {
    this.rootView = rootView;
    this.clNetworkUnavailable = clNetworkUnavailable;
    this.ivSelectAll = ivSelectAll;
    this.publicoTitlebar = publicoTitlebar;
    this.rvView = rvView;
    this.tvChannelSetup = tvChannelSetup;
    this.xrefreshview = xrefreshview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingActivityMultiChannelBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is detached; the caller attaches getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingActivityMultiChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; a non-null parent only shapes layout params, and
    // attachToParent true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.setting_activity_multi_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingActivityMultiChannelBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is assigned before each lookup so it still names the failing view after a break; for
    // example, if cl_network_unavailable and iv_select_all are found but publico_titlebar is not,
    // the message names publico_titlebar and rv_view onward are never checked.
    missingId: {
      id = R.id.cl_network_unavailable;
      // Found as a plain View since only its root is passed to the nested bind.
      View clNetworkUnavailable = ViewBindings.findChildViewById(rootView, id);
      if (clNetworkUnavailable == null) {
        break missingId;
      }
      DeviceRetryViewBinding binding_clNetworkUnavailable = DeviceRetryViewBinding.bind(clNetworkUnavailable);

      id = R.id.iv_select_all;
      ImageView ivSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectAll == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      id = R.id.rv_view;
      RecyclerView rvView = ViewBindings.findChildViewById(rootView, id);
      if (rvView == null) {
        break missingId;
      }

      id = R.id.tv_channel_setup;
      TextView tvChannelSetup = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelSetup == null) {
        break missingId;
      }

      id = R.id.xrefreshview;
      XRefreshView xrefreshview = ViewBindings.findChildViewById(rootView, id);
      if (xrefreshview == null) {
        break missingId;
      }

      // Requires a RelativeLayout root, or the cast throws ClassCastException; the two nested
      // bindings take the places of their include views.
      return new SettingActivityMultiChannelBinding((RelativeLayout) rootView,
          binding_clNetworkUnavailable, ivSelectAll, binding_publicoTitlebar, rvView,
          tvChannelSetup, xrefreshview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
