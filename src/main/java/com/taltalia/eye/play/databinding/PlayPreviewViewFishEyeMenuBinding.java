/*
 * Builds the fish-eye menu as a view binding. inflate creates the tree from
 * R.layout.play_preview_view_fish_eye_menu, and bind resolves three mount-mode images, a close
 * image, the mpc_view container and a RecyclerView. It checks each of them in a fixed order and
 * stops at the first missing id. The RelativeLayout root is exposed twice, through getRoot and as
 * previewRedblueWindowMenu, and every field is final and set once by the private constructor.
 */
package com.taltalia.eye.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.play.R;

public final class PlayPreviewViewFishEyeMenuBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivPreviewFisheyeMountMode1;

  @NonNull
  public final ImageView ivPreviewFisheyeMountMode2;

  @NonNull
  public final ImageView ivPreviewFisheyeMountMode3;

  @NonNull
  public final ImageView menuClose;

  @NonNull
  public final LinearLayout mpcView;

  @NonNull
  public final RelativeLayout previewRedblueWindowMenu;

  @NonNull
  public final RecyclerView rvFishView;

  private PlayPreviewViewFishEyeMenuBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivPreviewFisheyeMountMode1, @NonNull ImageView ivPreviewFisheyeMountMode2,
      @NonNull ImageView ivPreviewFisheyeMountMode3, @NonNull ImageView menuClose,
      @NonNull LinearLayout mpcView, @NonNull RelativeLayout previewRedblueWindowMenu,
      @NonNull RecyclerView rvFishView) {
    this.rootView = rootView;
    this.ivPreviewFisheyeMountMode1 = ivPreviewFisheyeMountMode1;
    this.ivPreviewFisheyeMountMode2 = ivPreviewFisheyeMountMode2;
    this.ivPreviewFisheyeMountMode3 = ivPreviewFisheyeMountMode3;
    this.menuClose = menuClose;
    this.mpcView = mpcView;
    this.previewRedblueWindowMenu = previewRedblueWindowMenu;
    this.rvFishView = rvFishView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayPreviewViewFishEyeMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayPreviewViewFishEyeMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params for the root, and it is attached separately
    // below, at most once; attaching requires a non-null parent.
    View root = inflater.inflate(R.layout.play_preview_view_fish_eye_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayPreviewViewFishEyeMenuBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.iv_preview_fisheye_mount_mode1;
      // Each lookup searches the descendants of rootView, not rootView itself, and returns null
      // when none matches, which sends control past the return to the error code.
      ImageView ivPreviewFisheyeMountMode1 = ViewBindings.findChildViewById(rootView, id);
      if (ivPreviewFisheyeMountMode1 == null) {
        break missingId;
      }

      id = R.id.iv_preview_fisheye_mount_mode2;
      ImageView ivPreviewFisheyeMountMode2 = ViewBindings.findChildViewById(rootView, id);
      if (ivPreviewFisheyeMountMode2 == null) {
        break missingId;
      }

      id = R.id.iv_preview_fisheye_mount_mode3;
      ImageView ivPreviewFisheyeMountMode3 = ViewBindings.findChildViewById(rootView, id);
      if (ivPreviewFisheyeMountMode3 == null) {
        break missingId;
      }

      id = R.id.menu_close;
      ImageView menuClose = ViewBindings.findChildViewById(rootView, id);
      if (menuClose == null) {
        break missingId;
      }

      id = R.id.mpc_view;
      // In this layout mpc_view is typed as LinearLayout; the binding for the red-blue light menu
      // expects a RelativeLayout under the same id, and each binding searches only its own root,
      // so the two do not clash.
      LinearLayout mpcView = ViewBindings.findChildViewById(rootView, id);
      if (mpcView == null) {
        break missingId;
      }

      // The root cast sits among the lookups, so it runs only after the first five children are
      // found; a root that is not a RelativeLayout throws ClassCastException at this point rather
      // than reporting a missing id.
      RelativeLayout previewRedblueWindowMenu = (RelativeLayout) rootView;

      id = R.id.rv_fish_view;
      // The result is cast to RecyclerView on assignment, so a plain view with this id throws
      // ClassCastException instead of being reported as missing.
      RecyclerView rvFishView = ViewBindings.findChildViewById(rootView, id);
      if (rvFishView == null) {
        break missingId;
      }

      return new PlayPreviewViewFishEyeMenuBinding((RelativeLayout) rootView,
          ivPreviewFisheyeMountMode1, ivPreviewFisheyeMountMode2, ivPreviewFisheyeMountMode3,
          menuClose, mpcView, previewRedblueWindowMenu, rvFishView);
    }
    // id names the lookup that failed; if only the RecyclerView is absent, id is R.id.rv_fish_view
    // and the exception message carries that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
