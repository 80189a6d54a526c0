/*
 * Binds the play_pop_nearfocus layout, a LinearLayout root with two required ImageViews, add_focus
 * and reduce_focus. inflate inflates the tree unattached, optionally adds the root to the parent,
 * then calls bind. bind looks up both images and constructs the binding only when neither is
 * missing.
 */
package com.taltalia.eye.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.play.R;

public final class PlayPopNearfocusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView addFocus;

  @NonNull
  public final ImageView reduceFocus;

  private PlayPopNearfocusBinding(@NonNull LinearLayout rootView, @NonNull ImageView addFocus,
      @NonNull ImageView reduceFocus) {
    this.rootView = rootView;
    this.addFocus = addFocus;
    this.reduceFocus = reduceFocus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayPopNearfocusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayPopNearfocusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the root itself for bind. The parent only lends layout params until
    // addView attaches the root.
    View root = inflater.inflate(R.layout.play_pop_nearfocus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayPopNearfocusBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.add_focus;
      ImageView addFocus = ViewBindings.findChildViewById(rootView, id);
      if (addFocus == null) {
        break missingId;
      }

      id = R.id.reduce_focus;
      ImageView reduceFocus = ViewBindings.findChildViewById(rootView, id);
      if (reduceFocus == null) {
        break missingId;
      }

      // findChildViewById searches below the root and never matches the root's own id, which is
      // why the root is supplied by casting instead.
      return new PlayPopNearfocusBinding((LinearLayout) rootView, addFocus, reduceFocus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view ends binding with an exception rather than leaving a null field in the
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
