/*
 * Binds the play_pop_focus_length layout, a LinearLayout root with two required ImageViews,
 * add_focal_length and reduce_focal_length. Both inflate overloads end in bind, which resolves
 * each id below the root. bind either returns a fully populated binding or throws a
 * NullPointerException carrying the resource name of the first id not found.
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

public final class PlayPopFocusLengthBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView addFocalLength;

  @NonNull
  public final ImageView reduceFocalLength;

  private PlayPopFocusLengthBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView addFocalLength, @NonNull ImageView reduceFocalLength) {
    this.rootView = rootView;
    this.addFocalLength = addFocalLength;
    this.reduceFocalLength = reduceFocalLength;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayPopFocusLengthBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment, so the root has no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayPopFocusLengthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.play_pop_focus_length, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayPopFocusLengthBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.add_focal_length;
      ImageView addFocalLength = ViewBindings.findChildViewById(rootView, id);
      if (addFocalLength == null) {
        break missingId;
      }

      id = R.id.reduce_focal_length;
      ImageView reduceFocalLength = ViewBindings.findChildViewById(rootView, id);
      if (reduceFocalLength == null) {
        break missingId;
      }

      return new PlayPopFocusLengthBinding((LinearLayout) rootView, addFocalLength,
          reduceFocalLength);
    }
    // id still holds whichever lookup failed; for example, it is reduce_focal_length when only
    // that image is absent. getResourceName turns it into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
