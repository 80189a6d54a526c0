/*
 * Binds the play_pop_aperture layout, a LinearLayout root with two required ImageViews,
 * add_aperture and reduce_aperture. inflate builds the tree and passes it to bind, which finds
 * both images or throws naming the first missing id. A constructed binding therefore always holds
 * two non-null images.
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

public final class PlayPopApertureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView addAperture;

  @NonNull
  public final ImageView reduceAperture;

  private PlayPopApertureBinding(@NonNull LinearLayout rootView, @NonNull ImageView addAperture,
      @NonNull ImageView reduceAperture) {
    this.rootView = rootView;
    this.addAperture = addAperture;
    this.reduceAperture = reduceAperture;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayPopApertureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayPopApertureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is used here only for layout params. The root is attached by addView
    // below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.play_pop_aperture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayPopApertureBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.add_aperture;
      ImageView addAperture = ViewBindings.findChildViewById(rootView, id);
      if (addAperture == null) {
        break missingId;
      }

      // Reached only when add_aperture was found, so a layout missing both images reports
      // add_aperture.
      id = R.id.reduce_aperture;
      ImageView reduceAperture = ViewBindings.findChildViewById(rootView, id);
      if (reduceAperture == null) {
        break missingId;
      }

      return new PlayPopApertureBinding((LinearLayout) rootView, addAperture, reduceAperture);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
