/*
 * Binds the play_playback_type layout, a LinearLayout root holding four required check boxes.
 * inflate creates the tree and delegates to bind. bind looks up cb_type1, cb_type2, cb_type3 and
 * cb_video in that order and builds the binding only if all four are found. The first absent one
 * is named in the thrown exception, and the others after it go unchecked.
 */
package com.taltalia.eye.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.play.R;

public final class PlayPlaybackTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbType1;

  @NonNull
  public final CheckBox cbType2;

  @NonNull
  public final CheckBox cbType3;

  @NonNull
  public final CheckBox cbVideo;

  /**
   * Private and called only from bind, so every CheckBox field is non-null for each instance.
   */
  private PlayPlaybackTypeBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbType1,
      @NonNull CheckBox cbType2, @NonNull CheckBox cbType3, @NonNull CheckBox cbVideo) {
    this.rootView = rootView;
    this.cbType1 = cbType1;
    this.cbType2 = cbType2;
    this.cbType3 = cbType3;
    this.cbVideo = cbVideo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayPlaybackTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayPlaybackTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater, so the call returns the root rather than the
    // parent; attaching is done afterwards with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.play_playback_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayPlaybackTypeBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.cb_type1;
      CheckBox cbType1 = ViewBindings.findChildViewById(rootView, id);
      if (cbType1 == null) {
        break missingId;
      }

      id = R.id.cb_type2;
      CheckBox cbType2 = ViewBindings.findChildViewById(rootView, id);
      if (cbType2 == null) {
        break missingId;
      }

      id = R.id.cb_type3;
      CheckBox cbType3 = ViewBindings.findChildViewById(rootView, id);
      if (cbType3 == null) {
        break missingId;
      }

      id = R.id.cb_video;
      CheckBox cbVideo = ViewBindings.findChildViewById(rootView, id);
      if (cbVideo == null) {
        break missingId;
      }

      // Because the root is cast, a layout whose root is not a LinearLayout fails here even though
      // every check box was found.
      return new PlayPlaybackTypeBinding((LinearLayout) rootView, cbType1, cbType2, cbType3,
          cbVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
