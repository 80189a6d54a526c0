/*
 * Holds direct references to the views of the file_activity_photo_pager layout, so callers skip
 * repeated id lookups. Both inflate overloads build the view tree and pass its root to bind. bind
 * finds each required child by id and either returns a full binding or throws a
 * NullPointerException that names the first absent id. The private constructor only stores what
 * bind found, so no field is null once an instance exists.
 */
package com.taltalia.eye.file.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.file.R;
import com.taltalia.eye.publico.widget.HackyViewPager;

public final class FileActivityPhotoPagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivFilePhotoPagerDelete;

  @NonNull
  public final ImageView ivFilePhotoPagerShare;

  @NonNull
  public final LinearLayout llFileBottomMenu;

  @NonNull
  public final HackyViewPager pagerFilePhoto;

  /**
   * Refers to the same object as rootView, because bind casts the root a second time instead of
   * searching for a child. This field and getRoot() therefore return one view.
   */
  @NonNull
  public final LinearLayout rlFileGlobalView;

  private FileActivityPhotoPagerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivFilePhotoPagerDelete, @NonNull ImageView ivFilePhotoPagerShare,
      @NonNull LinearLayout llFileBottomMenu, @NonNull HackyViewPager pagerFilePhoto,
      @NonNull LinearLayout rlFileGlobalView) {
    this.rootView = rootView;
    this.ivFilePhotoPagerDelete = ivFilePhotoPagerDelete;
    this.ivFilePhotoPagerShare = ivFilePhotoPagerShare;
    this.llFileBottomMenu = llFileBottomMenu;
    this.pagerFilePhoto = pagerFilePhoto;
    this.rlFileGlobalView = rlFileGlobalView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FileActivityPhotoPagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FileActivityPhotoPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than
    // parent, and bind gets the view it expects. Passing parent still lets the inflater build
    // layout params that suit it.
    View root = inflater.inflate(R.layout.file_activity_photo_pager, parent, false);
    if (attachToParent) {
      // parent is only touched when attachToParent is true, so a null parent is acceptable only
      // with false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FileActivityPhotoPagerBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last id tried, so a break leaves it on the missing view. If several views are
    // missing, the first one in this order is reported.
    missingId: {
      id = R.id.iv_file_photo_pager_delete;
      ImageView ivFilePhotoPagerDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivFilePhotoPagerDelete == null) {
        break missingId;
      }

      id = R.id.iv_file_photo_pager_share;
      ImageView ivFilePhotoPagerShare = ViewBindings.findChildViewById(rootView, id);
      if (ivFilePhotoPagerShare == null) {
        break missingId;
      }

      id = R.id.ll_file_bottom_menu;
      LinearLayout llFileBottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (llFileBottomMenu == null) {
        break missingId;
      }

      id = R.id.pager_file_photo;
      HackyViewPager pagerFilePhoto = ViewBindings.findChildViewById(rootView, id);
      if (pagerFilePhoto == null) {
        break missingId;
      }

      LinearLayout rlFileGlobalView = (LinearLayout) rootView;

      return new FileActivityPhotoPagerBinding((LinearLayout) rootView, ivFilePhotoPagerDelete,
          ivFilePhotoPagerShare, llFileBottomMenu, pagerFilePhoto, rlFileGlobalView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
