/*
 * Binds the item_copy_view layout, whose LinearLayout root is exposed twice, as rootView and
 * llCopyView, alongside one TextView. bind casts the root without any lookup, then finds tv_item
 * below it and builds the holder, or throws a NullPointerException naming tv_item.
 */
package com.taltalia.eye.device.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.device.config.R;

public final class ItemCopyViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as the root; it is kept as a separate field but is never looked up by id.
   */
  @NonNull
  public final LinearLayout llCopyView;

  @NonNull
  public final TextView tvItem;

  private ItemCopyViewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llCopyView,
      @NonNull TextView tvItem) {
    this.rootView = rootView;
    this.llCopyView = llCopyView;
    this.tvItem = tvItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCopyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCopyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; addView does that when asked, so parent must
    // then be non-null.
    View root = inflater.inflate(R.layout.item_copy_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCopyViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root's id is not checked, so id is first assigned below; the single break path
      // therefore always reports tv_item.
      LinearLayout llCopyView = (LinearLayout) rootView;

      id = R.id.tv_item;
      TextView tvItem = ViewBindings.findChildViewById(rootView, id);
      if (tvItem == null) {
        break missingId;
      }

      return new ItemCopyViewBinding((LinearLayout) rootView, llCopyView, tvItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
