/*
 * Gives typed access to the chronometer and icon in the play_chronometer_view layout, whose root
 * must be a ConstraintLayout. The inflate overloads build the tree and delegate to bind, which
 * finds both children by id and throws a NullPointerException naming the first one missing.
 */
package com.taltalia.eye.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.play.R;

public final class PlayChronometerViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Chronometer chTalker;

  @NonNull
  public final ImageView imgTalk;

  private PlayChronometerViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Chronometer chTalker, @NonNull ImageView imgTalk) {
    this.rootView = rootView;
    this.chTalker = chTalker;
    this.imgTalk = imgTalk;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayChronometerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayChronometerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the returned view as the layout root.
    // Attaching is then done by hand only when asked, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.play_chronometer_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayChronometerViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // ch_talker is checked before img_talk, so when both are absent the message names ch_talker.
    missingId: {
      id = R.id.ch_talker;
      Chronometer chTalker = ViewBindings.findChildViewById(rootView, id);
      if (chTalker == null) {
        break missingId;
      }

      id = R.id.img_talk;
      ImageView imgTalk = ViewBindings.findChildViewById(rootView, id);
      if (imgTalk == null) {
        break missingId;
      }

      return new PlayChronometerViewBinding((ConstraintLayout) rootView, chTalker, imgTalk);
    }
    // getResourceName gives the package:type/entry form of the failing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
