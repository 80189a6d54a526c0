/*
 * Holds typed references to one favorite-list row: three icons, an inner row container, the name
 * text and a divider, all under a FrameLayout root. A caller either inflates a new row or binds an
 * existing view; both paths reach bind, which checks the six children in field order and stops at
 * the first one that is absent. The fields are final and set once, so a holder always points at
 * the views of the tree it was built from.
 */
package com.taltalia.eye.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.play.R;

public final class PlayFavoriteItemFavoriteBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivAddChannel;

  @NonNull
  public final ImageView ivDeviceType;

  @NonNull
  public final ImageView ivQuickPreview;

  /**
   * A container found by id below the FrameLayout root; it is a separate view from getRoot().
   */
  @NonNull
  public final RelativeLayout rlDeviceItem;

  @NonNull
  public final TextView tvFavoriteName;

  /**
   * Typed as plain View, so bind accepts any view class under v_divider.
   */
  @NonNull
  public final View vDivider;

  private PlayFavoriteItemFavoriteBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivAddChannel, @NonNull ImageView ivDeviceType,
      @NonNull ImageView ivQuickPreview, @NonNull RelativeLayout rlDeviceItem,
      @NonNull TextView tvFavoriteName, @NonNull View vDivider) {
    this.rootView = rootView;
    this.ivAddChannel = ivAddChannel;
    this.ivDeviceType = ivDeviceType;
    this.ivQuickPreview = ivQuickPreview;
    this.rlDeviceItem = rlDeviceItem;
    this.tvFavoriteName = tvFavoriteName;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayFavoriteItemFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayFavoriteItemFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only informs layout params here; the addView below does the attaching.
    View root = inflater.inflate(R.layout.play_favorite_item_favorite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayFavoriteItemFavoriteBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // Trace: if iv_device_type is absent, the iv_add_channel lookup succeeds, id becomes
    // iv_device_type, its lookup returns null and the exception names iv_device_type, even when
    // later children are missing as well.
    missingId: {
      id = R.id.iv_add_channel;
      // The result type is inferred from the assignment, so a view of another class under this id
      // fails with ClassCastException, not with the missing-id message.
      ImageView ivAddChannel = ViewBindings.findChildViewById(rootView, id);
      if (ivAddChannel == null) {
        break missingId;
      }

      id = R.id.iv_device_type;
      ImageView ivDeviceType = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceType == null) {
        break missingId;
      }

      id = R.id.iv_quick_preview;
      ImageView ivQuickPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivQuickPreview == null) {
        break missingId;
      }

      id = R.id.rl_device_item;
      RelativeLayout rlDeviceItem = ViewBindings.findChildViewById(rootView, id);
      if (rlDeviceItem == null) {
        break missingId;
      }

      id = R.id.tv_favorite_name;
      TextView tvFavoriteName = ViewBindings.findChildViewById(rootView, id);
      if (tvFavoriteName == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // The root is cast without a check; a top element other than FrameLayout throws
      // ClassCastException.
      return new PlayFavoriteItemFavoriteBinding((FrameLayout) rootView, ivAddChannel,
          ivDeviceType, ivQuickPreview, rlDeviceItem, tvFavoriteName, vDivider);
    }
    // Reached only through a break, with id set to the first child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
