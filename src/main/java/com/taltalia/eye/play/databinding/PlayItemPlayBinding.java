/*
 * Gives typed access to the views of the play_item_play layout, whose root is a PlayCellLayout.
 * Both inflate overloads inflate that layout and pass the root to bind. bind looks up each
 * required child by ID, wraps the cl_talk_timer child in its own nested binding, and builds a
 * holder whose fields are final. If a child is absent, binding stops at that lookup and throws a
 * NullPointerException that names the resource.
 */
package com.taltalia.eye.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.play.R;
import com.taltalia.eye.play.publico.widget.playwindow.PlayCellLayout;

public final class PlayItemPlayBinding implements ViewBinding {
  @NonNull
  private final PlayCellLayout rootView;

  /**
   * Nested binding built from the cl_talk_timer child, so the timer's inner views are reached
   * through this object rather than looked up again.
   */
  @NonNull
  public final PlayChronometerViewBinding clTalkTimer;

  @NonNull
  public final TextView deviceName;

  /**
   * Refers to the same object as the root view, exposed under a second name.
   */
  @NonNull
  public final PlayCellLayout ll;

  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final RelativeLayout rlStateBar;

  private PlayItemPlayBinding(@NonNull PlayCellLayout rootView,
      @NonNull PlayChronometerViewBinding clTalkTimer, @NonNull TextView deviceName,
      @NonNull PlayCellLayout ll, @NonNull RelativeLayout rl,
      @NonNull RelativeLayout rlStateBar) {
    this.rootView = rootView;
    this.clTalkTimer = clTalkTimer;
    this.deviceName = deviceName;
    this.ll = ll;
    this.rl = rl;
    this.rlStateBar = rlStateBar;
  }

  @Override
  @NonNull
  public PlayCellLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayItemPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayItemPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false lets parent supply layout params while attachment is decided below;
    // passing true to the inflater would make it return the parent instead of the item root.
    View root = inflater.inflate(R.layout.play_item_play, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayItemPlayBinding bind(@NonNull View rootView) {
    // id is updated before every lookup, so after a break it still holds the ID that failed and
    // the throw below can name it.
    int id;
    missingId: {
      id = R.id.cl_talk_timer;
      View clTalkTimer = ViewBindings.findChildViewById(rootView, id);
      if (clTalkTimer == null) {
        break missingId;
      }
      PlayChronometerViewBinding binding_clTalkTimer = PlayChronometerViewBinding.bind(clTalkTimer);

      id = R.id.device_name;
      TextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      // The root itself becomes ll through a cast, not a lookup, so this step cannot break out of
      // the block.
      PlayCellLayout ll = (PlayCellLayout) rootView;

      id = R.id.rl;
      RelativeLayout rl = ViewBindings.findChildViewById(rootView, id);
      if (rl == null) {
        break missingId;
      }

      id = R.id.rl_state_bar;
      RelativeLayout rlStateBar = ViewBindings.findChildViewById(rootView, id);
      if (rlStateBar == null) {
        break missingId;
      }

      return new PlayItemPlayBinding((PlayCellLayout) rootView, binding_clTalkTimer, deviceName, ll,
          rl, rlStateBar);
    }
    // Example: if cl_talk_timer and device_name are found but rl is not, id is R.id.rl, and its
    // full resource name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
