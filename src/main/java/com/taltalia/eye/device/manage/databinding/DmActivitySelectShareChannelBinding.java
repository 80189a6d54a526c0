/*
 * A view binding for the dm_activity_select_share_channel layout: the LinearLayout root, a next
 * button, one MyOptionView, the included title bar wrapped in its own binding, and a RecyclerView.
 * Callers use inflate, which inflates without attaching, optionally adds the root to a parent, and
 * passes it to bind; bind either returns a binding with every field set or throws naming the first
 * missing id.
 */
package com.taltalia.eye.device.manage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.device.manage.R;
import com.taltalia.eye.publico.widget.item.MyOptionView;

/** Binds dm_activity_select_share_channel (ids and view types as in the layout). */
public final class DmActivitySelectShareChannelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btNext;

  @NonNull
  public final MyOptionView ovAllChannels;

  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  @NonNull
  public final RecyclerView rvChannel;

  /**
   * Private and called only from bind after the four lookups, so no field is ever null.
   */
  private DmActivitySelectShareChannelBinding(@NonNull LinearLayout rootView, @NonNull Button btNext, @NonNull MyOptionView ovAllChannels, @NonNull PublicoIncludeTitleBinding publicoTitlebar, @NonNull RecyclerView rvChannel) {
    this.rootView = rootView;
    this.btNext = btNext;
    this.ovAllChannels = ovAllChannels;
    this.publicoTitlebar = publicoTitlebar;
    this.rvChannel = rvChannel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DmActivitySelectShareChannelBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater creates no layout params for the root, so the caller sets them
    // or a later addView supplies defaults.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DmActivitySelectShareChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dm_activity_select_share_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DmActivitySelectShareChannelBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go bt_next, ov_all_channels, publico_titlebar, rv_channel; the first null leaves
    // this block with id set to that view's id.
    missingId: {
      id = R.id.bt_next;
      Button btNext = ViewBindings.findChildViewById(rootView, id);
      if (btNext == null) {
        break missingId;
      }

      id = R.id.ov_all_channels;
      MyOptionView ovAllChannels = ViewBindings.findChildViewById(rootView, id);
      if (ovAllChannels == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      id = R.id.rv_channel;
      RecyclerView rvChannel = ViewBindings.findChildViewById(rootView, id);
      if (rvChannel == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new DmActivitySelectShareChannelBinding((LinearLayout) rootView, btNext, ovAllChannels, binding_publicoTitlebar, rvChannel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is a NullPointerException carrying the resource name, e.g. ending in
    // id/rv_channel when only the list is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
