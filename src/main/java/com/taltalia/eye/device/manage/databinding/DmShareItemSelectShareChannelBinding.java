/*
 * Binds the dm_share_item_select_share_channel layout, a CardView row with a background
 * ConstraintLayout, check-state and modify images, name and sub-name texts and a bottom line view.
 * Callers create it through inflate or attach it to an existing root with bind. bind finds the six
 * children by id one after another and builds the object only when all are present. The first
 * absent id stops the search and is reported by resource name in a NullPointerException.
 */
package com.taltalia.eye.device.manage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.device.manage.R;

public final class DmShareItemSelectShareChannelBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout clBackground;

  @NonNull
  public final ImageView ivCheckState;

  @NonNull
  public final ImageView ivModifyConfig;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSubName;

  @NonNull
  public final View vBottomLine;

  /**
   * Called only by bind once all six views are found, so none of the final fields is ever null.
   */
  private DmShareItemSelectShareChannelBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout clBackground, @NonNull ImageView ivCheckState,
      @NonNull ImageView ivModifyConfig, @NonNull TextView tvName, @NonNull TextView tvSubName,
      @NonNull View vBottomLine) {
    this.rootView = rootView;
    this.clBackground = clBackground;
    this.ivCheckState = ivCheckState;
    this.ivModifyConfig = ivModifyConfig;
    this.tvName = tvName;
    this.tvSubName = tvSubName;
    this.vBottomLine = vBottomLine;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DmShareItemSelectShareChannelBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the layout detached and without a parent's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DmShareItemSelectShareChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only shapes layout params; attaching happens in the branch below, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.dm_share_item_select_share_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DmShareItemSelectShareChannelBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The background container is resolved first, so if it and tv_name are both missing, only
      // cl_background is named in the exception.
      id = R.id.cl_background;
      ConstraintLayout clBackground = ViewBindings.findChildViewById(rootView, id);
      if (clBackground == null) {
        break missingId;
      }

      id = R.id.iv_check_state;
      ImageView ivCheckState = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckState == null) {
        break missingId;
      }

      id = R.id.iv_modify_config;
      ImageView ivModifyConfig = ViewBindings.findChildViewById(rootView, id);
      if (ivModifyConfig == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_sub_name;
      TextView tvSubName = ViewBindings.findChildViewById(rootView, id);
      if (tvSubName == null) {
        break missingId;
      }

      id = R.id.v_bottom_line;
      View vBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (vBottomLine == null) {
        break missingId;
      }

      // rootView must be a CardView or this cast throws ClassCastException.
      return new DmShareItemSelectShareChannelBinding((CardView) rootView, clBackground,
          ivCheckState, ivModifyConfig, tvName, tvSubName, vBottomLine);
    }
    // Reached only by a break, with id set to the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
