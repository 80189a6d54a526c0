/*
 * Binds the play_activity_select_favorite_channel layout into a holder with its close and add
 * icons, two RecyclerViews and a title TextView. bind takes the root as
 * deviceLlSelectChannelParent, then looks up five child views in order. The first one missing ends
 * the search with a NullPointerException naming its id, so a returned binding always has every
 * field set.
 */
package com.taltalia.eye.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.play.R;

public final class PlayActivitySelectFavoriteChannelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView, since bind takes it from the root instead of looking it
   * up.
   */
  @NonNull
  public final LinearLayout deviceLlSelectChannelParent;

  @NonNull
  public final ImageView ivAddDevice;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rvChannelList;

  @NonNull
  public final RecyclerView rvDeviceList;

  @NonNull
  public final TextView tvCurrentFavorite;

  private PlayActivitySelectFavoriteChannelBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout deviceLlSelectChannelParent, @NonNull ImageView ivAddDevice,
      @NonNull ImageView ivClose, @NonNull RecyclerView rvChannelList,
      @NonNull RecyclerView rvDeviceList, @NonNull TextView tvCurrentFavorite) {
    this.rootView = rootView;
    this.deviceLlSelectChannelParent = deviceLlSelectChannelParent;
    this.ivAddDevice = ivAddDevice;
    this.ivClose = ivClose;
    this.rvChannelList = rvChannelList;
    this.rvDeviceList = rvDeviceList;
    this.tvCurrentFavorite = tvCurrentFavorite;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayActivitySelectFavoriteChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayActivitySelectFavoriteChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. When attachToParent is true, a non-null parent is
    // needed for the explicit addView below.
    View root = inflater.inflate(R.layout.play_activity_select_favorite_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayActivitySelectFavoriteChannelBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiler's optimization passes.
    int id;
    // id is set just before each lookup, so on a null result id names the failing view. For
    // example, if rv_device_list is absent, iv_add_device, iv_close and rv_channel_list are found,
    // the block exits, and tv_current_favorite is never checked.
    missingId: {
      // Taken from the root without a lookup, so it cannot be missing, but the cast throws
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout deviceLlSelectChannelParent = (LinearLayout) rootView;

      id = R.id.iv_add_device;
      ImageView ivAddDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivAddDevice == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rv_channel_list;
      RecyclerView rvChannelList = ViewBindings.findChildViewById(rootView, id);
      if (rvChannelList == null) {
        break missingId;
      }

      id = R.id.rv_device_list;
      RecyclerView rvDeviceList = ViewBindings.findChildViewById(rootView, id);
      if (rvDeviceList == null) {
        break missingId;
      }

      id = R.id.tv_current_favorite;
      TextView tvCurrentFavorite = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentFavorite == null) {
        break missingId;
      }

      // rvChannelList and rvDeviceList share a type, so their argument order must match the
      // constructor or the two lists would be swapped silently.
      return new PlayActivitySelectFavoriteChannelBinding((LinearLayout) rootView,
          deviceLlSelectChannelParent, ivAddDevice, ivClose, rvChannelList,
          rvDeviceList, tvCurrentFavorite);
    }
    // Reached only through break missingId. getResourceName converts the failed id into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
