/*
 * Turns the item_my_time_bar_view layout into a binding that holds its LinearLayout root and a
 * single MyTimeBarView child. inflate builds the tree and calls bind, which finds the child by id
 * and throws if it is absent.
 */
package com.taltalia.eye.device.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.device.config.R;
import com.taltalia.eye.device.config.ui.ktx.customView.MyTimeBarView;

public final class ItemMyTimeBarViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyTimeBarView mvTimeView;

  private ItemMyTimeBarViewBinding(@NonNull LinearLayout rootView,
      @NonNull MyTimeBarView mvTimeView) {
    this.rootView = rootView;
    this.mvTimeView = mvTimeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyTimeBarViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and stays detached until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyTimeBarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_my_time_bar_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyTimeBarViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // With only one lookup, reaching the throw below always means mv_time_view was not found.
    missingId: {
      id = R.id.mv_time_view;
      MyTimeBarView mvTimeView = ViewBindings.findChildViewById(rootView, id);
      if (mvTimeView == null) {
        break missingId;
      }

      return new ItemMyTimeBarViewBinding((LinearLayout) rootView, mvTimeView);
    }
    // The numeric id is turned into its resource name so the exception message names the absent
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
