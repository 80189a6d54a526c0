/*
 * Binds the pager page layout that holds a photo, a video marker, a bottom bar and two rotate
 * buttons, giving typed references to each child. Either inflate overload inflates that layout and
 * hands its root to bind. bind looks up every child by id and builds the instance. bind can also
 * be called directly on a tree inflated elsewhere. All references are final, so a binding stays
 * tied to the one view tree it was built from.
 */
package com.taltalia.eye.file.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.file.R;

public final class FilePagerItemPhotoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flBottom;

  @NonNull
  public final ImageView ivFilePhoto;

  @NonNull
  public final ImageView ivFileVideoSign;

  @NonNull
  public final ImageView ivLeftRotate;

  @NonNull
  public final ImageView ivRightRotate;

  private FilePagerItemPhotoBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout flBottom,
      @NonNull ImageView ivFilePhoto, @NonNull ImageView ivFileVideoSign,
      @NonNull ImageView ivLeftRotate, @NonNull ImageView ivRightRotate) {
    this.rootView = rootView;
    this.flBottom = flBottom;
    this.ivFilePhoto = ivFilePhoto;
    this.ivFileVideoSign = ivFileVideoSign;
    this.ivLeftRotate = ivLeftRotate;
    this.ivRightRotate = ivRightRotate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilePagerItemPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilePagerItemPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its layout params apply, and attaching is done by hand below,
    // so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.file_pager_item_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilePagerItemPhotoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Children are looked up in a fixed order, and the first missing one breaks out of the block.
    // The id variable still holds that child's resource id, which the code after the block uses
    // for the error message.
    missingId: {
      id = R.id.fl_bottom;
      FrameLayout flBottom = ViewBindings.findChildViewById(rootView, id);
      if (flBottom == null) {
        break missingId;
      }

      id = R.id.iv_file_photo;
      ImageView ivFilePhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivFilePhoto == null) {
        break missingId;
      }

      id = R.id.iv_file_video_sign;
      ImageView ivFileVideoSign = ViewBindings.findChildViewById(rootView, id);
      if (ivFileVideoSign == null) {
        break missingId;
      }

      id = R.id.iv_left_rotate;
      ImageView ivLeftRotate = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftRotate == null) {
        break missingId;
      }

      id = R.id.iv_right_rotate;
      ImageView ivRightRotate = ViewBindings.findChildViewById(rootView, id);
      if (ivRightRotate == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout, or this cast throws ClassCastException.
      return new FilePagerItemPhotoBinding((RelativeLayout) rootView, flBottom, ivFilePhoto,
          ivFileVideoSign, ivLeftRotate, ivRightRotate);
    }
    // Reached only when a lookup returned null; getResourceName turns the id into its full
    // resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
