/*
 * Binds one cell laid out as file_grid_item, with a SquareRelativeLayout root, to its three child
 * views. inflate with a parent gives the cell layout params from that parent but adds it only when
 * attachToParent is true. bind can also wrap a view that was inflated elsewhere, as long as it has
 * the same children. Both routes end either in the private constructor or in a
 * NullPointerException that names the first missing id.
 */
package com.taltalia.eye.file.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.file.R;
import com.taltalia.eye.publico.widget.MyImageView;
import com.taltalia.eye.publico.widget.SquareRelativeLayout;

public final class FileGridItemBinding implements ViewBinding {
  @NonNull
  private final SquareRelativeLayout rootView;

  @NonNull
  public final MyImageView gridItem;

  @NonNull
  public final ImageView ivItemSelect;

  @NonNull
  public final ImageView ivVideoBg;

  private FileGridItemBinding(@NonNull SquareRelativeLayout rootView, @NonNull MyImageView gridItem,
      @NonNull ImageView ivItemSelect, @NonNull ImageView ivVideoBg) {
    this.rootView = rootView;
    this.gridItem = gridItem;
    this.ivItemSelect = ivItemSelect;
    this.ivVideoBg = ivVideoBg;
  }

  @Override
  @NonNull
  public SquareRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FileGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FileGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the cell's root, not parent. That is the view
    // bind expects.
    View root = inflater.inflate(R.layout.file_grid_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FileGridItemBinding bind(@NonNull View rootView) {
    int id;
    // id records the lookup in progress, so breaking out of this block hands the missing view's id
    // to the message below. Lookups after the first miss are skipped.
    missingId: {
      id = R.id.grid_item;
      MyImageView gridItem = ViewBindings.findChildViewById(rootView, id);
      if (gridItem == null) {
        break missingId;
      }

      id = R.id.iv_item_select;
      ImageView ivItemSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivItemSelect == null) {
        break missingId;
      }

      id = R.id.iv_video_bg;
      ImageView ivVideoBg = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoBg == null) {
        break missingId;
      }

      // The cast requires the root to be a SquareRelativeLayout. Any other root throws
      // ClassCastException even when all three children exist.
      return new FileGridItemBinding((SquareRelativeLayout) rootView, gridItem, ivItemSelect,
          ivVideoBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
