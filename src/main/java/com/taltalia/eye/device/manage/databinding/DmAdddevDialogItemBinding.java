/*
 * Holds typed references to the views of the dm_adddev_dialog_item layout, a RelativeLayout root
 * with an ImageView and a TextView. inflate builds the tree and passes its root to bind, which
 * checks iv_right and then tv_left. It returns a binding only when both exist; otherwise it throws
 * with the name of the first missing id.
 */
package com.taltalia.eye.device.manage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.device.manage.R;

public final class DmAdddevDialogItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final TextView tvLeft;

  private DmAdddevDialogItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivRight,
      @NonNull TextView tvLeft) {
    this.rootView = rootView;
    this.ivRight = ivRight;
    this.tvLeft = tvLeft;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DmAdddevDialogItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DmAdddevDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dm_adddev_dialog_item, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, since addView is called on it; the
      // one-argument inflate passes null with false, so it never gets here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DmAdddevDialogItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.tv_left;
      TextView tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      return new DmAdddevDialogItemBinding((RelativeLayout) rootView, ivRight, tvLeft);
    }
    // Reached only through a break, with id holding the failed lookup, e.g. R.id.tv_left when
    // iv_right was found but tv_left was not; getResourceName turns it into the readable name in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
