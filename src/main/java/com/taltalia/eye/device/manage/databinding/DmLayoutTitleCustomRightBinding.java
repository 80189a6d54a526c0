/*
 * Binds the dm_layout_title_custom_right layout, a RelativeLayout holding two right-side title bar
 * images, to typed final fields. inflate builds the layout and hands its root to bind, which finds
 * both images by id, in order, and throws NullPointerException naming the first one that is
 * absent.
 */
package com.taltalia.eye.device.manage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.device.manage.R;

public final class DmLayoutTitleCustomRightBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView titlebarIvRightFirst;

  @NonNull
  public final ImageView titlebarIvRightSecond;

  private DmLayoutTitleCustomRightBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView titlebarIvRightFirst, @NonNull ImageView titlebarIvRightSecond) {
    this.rootView = rootView;
    this.titlebarIvRightFirst = titlebarIvRightFirst;
    this.titlebarIvRightSecond = titlebarIvRightSecond;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DmLayoutTitleCustomRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DmLayoutTitleCustomRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent while attaching is done separately below, so a null parent
    // with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.dm_layout_title_custom_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DmLayoutTitleCustomRightBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The first image is checked before the second, so if both are missing the error names
      // titlebar_iv_right_first.
      id = R.id.titlebar_iv_right_first;
      ImageView titlebarIvRightFirst = ViewBindings.findChildViewById(rootView, id);
      if (titlebarIvRightFirst == null) {
        break missingId;
      }

      id = R.id.titlebar_iv_right_second;
      ImageView titlebarIvRightSecond = ViewBindings.findChildViewById(rootView, id);
      if (titlebarIvRightSecond == null) {
        break missingId;
      }

      // A root of any type other than RelativeLayout makes this cast throw ClassCastException.
      return new DmLayoutTitleCustomRightBinding((RelativeLayout) rootView, titlebarIvRightFirst,
          titlebarIvRightSecond);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
