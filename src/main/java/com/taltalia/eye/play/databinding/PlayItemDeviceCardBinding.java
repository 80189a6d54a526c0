/*
 * Binds a device card item: a RelativeLayout root with an icon, a LinearLayout card container and
 * a name label found somewhere below it. A caller inflates a new card or binds an existing view;
 * both go through bind, which checks the three children in order and either returns the holder or
 * throws naming the first missing id.
 */
package com.taltalia.eye.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.play.R;

public final class PlayItemDeviceCardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivDevIcon;

  /**
   * Found by id below the root, so it is a separate view from getRoot() and any styling applied to
   * it leaves the root unchanged.
   */
  @NonNull
  public final LinearLayout layoutDevCard;

  @NonNull
  public final TextView tvDevName;

  private PlayItemDeviceCardBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivDevIcon, @NonNull LinearLayout layoutDevCard,
      @NonNull TextView tvDevName) {
    this.rootView = rootView;
    this.ivDevIcon = ivDevIcon;
    this.layoutDevCard = layoutDevCard;
    this.tvDevName = tvDevName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayItemDeviceCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayItemDeviceCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; the item is attached just below, and only when
    // asked.
    View root = inflater.inflate(R.layout.play_item_device_card, parent, false);
    // With attachToParent true and a null parent, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayItemDeviceCardBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // Trace: with iv_dev_icon present but layout_dev_card absent, id is left as layout_dev_card
    // and tv_dev_name is never looked up.
    missingId: {
      id = R.id.iv_dev_icon;
      ImageView ivDevIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDevIcon == null) {
        break missingId;
      }

      id = R.id.layout_dev_card;
      LinearLayout layoutDevCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutDevCard == null) {
        break missingId;
      }

      id = R.id.tv_dev_name;
      TextView tvDevName = ViewBindings.findChildViewById(rootView, id);
      if (tvDevName == null) {
        break missingId;
      }

      // The root is cast without a check; another root class throws ClassCastException here.
      return new PlayItemDeviceCardBinding((RelativeLayout) rootView, ivDevIcon, layoutDevCard,
          tvDevName);
    }
    // Reached only through a break, so id always names a child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
