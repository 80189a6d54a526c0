/*
 * Holds typed references to the five required children of the play_collect_folder_item layout,
 * rooted in a FrameLayout. Inflation always goes through bind, which resolves the children one by
 * one. It returns a binding only when all five exist, and otherwise throws a NullPointerException
 * carrying the resource name of the first absent id.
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

/**
 * Immutable after construction: every field is final and non-null, so holders can read them
 * without checks once bind has returned.
 */
public final class PlayCollectFolderItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivFavoriteIcon;

  @NonNull
  public final ImageView ivQuickPreview;

  @NonNull
  public final RelativeLayout rlFavoriteItem;

  @NonNull
  public final TextView tvFavoriteName;

  /**
   * Typed as plain View because bind only needs it to exist, not any subclass API; the lookup
   * still fails if v_divider is absent.
   */
  @NonNull
  public final View vDivider;

  private PlayCollectFolderItemBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivFavoriteIcon, @NonNull ImageView ivQuickPreview,
      @NonNull RelativeLayout rlFavoriteItem, @NonNull TextView tvFavoriteName,
      @NonNull View vDivider) {
    this.rootView = rootView;
    this.ivFavoriteIcon = ivFavoriteIcon;
    this.ivQuickPreview = ivQuickPreview;
    this.rlFavoriteItem = rlFavoriteItem;
    this.tvFavoriteName = tvFavoriteName;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayCollectFolderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayCollectFolderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to resolve the root's layout params. The root is attached afterwards
    // only when attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.play_collect_folder_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayCollectFolderItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Lookup order is iv_favorite_icon, iv_quick_preview, rl_favorite_item, tv_favorite_name,
    // v_divider. If, say, the name text view is missing, id ends as R.id.tv_favorite_name and
    // v_divider is never searched.
    missingId: {
      id = R.id.iv_favorite_icon;
      ImageView ivFavoriteIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivFavoriteIcon == null) {
        break missingId;
      }

      id = R.id.iv_quick_preview;
      ImageView ivQuickPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivQuickPreview == null) {
        break missingId;
      }

      id = R.id.rl_favorite_item;
      RelativeLayout rlFavoriteItem = ViewBindings.findChildViewById(rootView, id);
      if (rlFavoriteItem == null) {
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

      // Reached only after all five lookups succeed; the root must then be a FrameLayout, or this
      // cast throws ClassCastException.
      return new PlayCollectFolderItemBinding((FrameLayout) rootView, ivFavoriteIcon, ivQuickPreview,
          rlFavoriteItem, tvFavoriteName, vDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
