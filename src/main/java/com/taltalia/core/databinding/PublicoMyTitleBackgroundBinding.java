/*
 * Wraps publico_my_title_background, whose FrameLayout root is the only view exposed, so bind
 * needs no child lookups and only checks and casts the root.
 */
package com.taltalia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.taltalia.core.R;

public final class PublicoMyTitleBackgroundBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private PublicoMyTitleBackgroundBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicoMyTitleBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicoMyTitleBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.publico_my_title_background, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicoMyTitleBackgroundBinding bind(@NonNull View rootView) {
    // With no child views to resolve, this explicit check is what turns a null rootView into a
    // NullPointerException naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any class other than FrameLayout throws ClassCastException here.
    return new PublicoMyTitleBackgroundBinding((FrameLayout) rootView);
  }
}
