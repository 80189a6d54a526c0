/*
 * Wraps the item_choose layout, whose only bound child is a MyOptionView under a FrameLayout root.
 * inflate builds the tree and passes it to bind, which returns a holder only when that child is
 * found.
 */
package com.taltalia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.R;
import com.taltalia.eye.publico.widget.item.MyOptionView;

public final class ItemChooseBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MyOptionView ovItem;

  private ItemChooseBinding(@NonNull FrameLayout rootView, @NonNull MyOptionView ovItem) {
    this.rootView = rootView;
    this.ovItem = ovItem;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView call below, so a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChooseBinding bind(@NonNull View rootView) {
    // A missing required child is reported by its ID.
    int id;
    missingId: {
      id = R.id.ov_item;
      // The generic lookup is cast to MyOptionView on assignment, so a view with this ID of
      // another class throws ClassCastException instead of the missing-view message.
      MyOptionView ovItem = ViewBindings.findChildViewById(rootView, id);
      if (ovItem == null) {
        break missingId;
      }

      // Also fails with ClassCastException if the root is not a FrameLayout.
      return new ItemChooseBinding((FrameLayout) rootView, ovItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
