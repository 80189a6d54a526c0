/*
 * Binds the dc_item_storage layout. Its FrameLayout root is exposed as clBackground, alongside the
 * MyOptionView child ov_item. inflate creates the layout and calls bind, which requires ov_item
 * and throws with its resource name when it is absent.
 */
package com.taltalia.eye.device.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.device.config.R;
import com.taltalia.eye.publico.widget.item.MyOptionView;

public final class DcItemStorageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is the same object as rootView, so any change made through either field, such as a
   * background, affects both.
   */
  @NonNull
  public final FrameLayout clBackground;

  @NonNull
  public final MyOptionView ovItem;

  private DcItemStorageBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout clBackground,
      @NonNull MyOptionView ovItem) {
    this.rootView = rootView;
    this.clBackground = clBackground;
    this.ovItem = ovItem;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DcItemStorageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DcItemStorageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dc_item_storage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DcItemStorageBinding bind(@NonNull View rootView) {
    // The root view doubles as clBackground; a missing child view reports its ID below.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a FrameLayout fails with
      // ClassCastException before ov_item is searched for.
      FrameLayout clBackground = (FrameLayout) rootView;

      id = R.id.ov_item;
      MyOptionView ovItem = ViewBindings.findChildViewById(rootView, id);
      if (ovItem == null) {
        break missingId;
      }

      return new DcItemStorageBinding((FrameLayout) rootView, clBackground, ovItem);
    }
    // Here id can only be R.id.ov_item, the single lookup that breaks out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
