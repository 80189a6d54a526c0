/*
 * Binds the play_playback_list_item_speed layout, a LinearLayout root with one required TextView.
 * The inflate overloads build the tree, and bind checks for the text view before creating the
 * binding, throwing with the id's name if it is absent.
 */
package com.taltalia.eye.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.play.R;

public final class PlayPlaybackListItemSpeedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView playbackTvSpeedType;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked that
   * the text view is non-null.
   */
  private PlayPlaybackListItemSpeedBinding(@NonNull LinearLayout rootView,
      @NonNull TextView playbackTvSpeedType) {
    this.rootView = rootView;
    this.playbackTvSpeedType = playbackTvSpeedType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayPlaybackListItemSpeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayPlaybackListItemSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the root itself can be passed to bind. A null parent with
    // attachToParent true makes addView throw.
    View root = inflater.inflate(R.layout.play_playback_list_item_speed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayPlaybackListItemSpeedBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.playback_tv_speed_type;
      TextView playbackTvSpeedType = ViewBindings.findChildViewById(rootView, id);
      if (playbackTvSpeedType == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; otherwise a ClassCastException
      // is thrown here.
      return new PlayPlaybackListItemSpeedBinding((LinearLayout) rootView, playbackTvSpeedType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
