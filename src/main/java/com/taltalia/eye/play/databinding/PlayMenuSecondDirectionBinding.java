/*
 * Gives typed access to the play_menu_second_direction layout: four CheckBox children under a
 * LinearLayout root. The inflate overloads inflate the layout and pass the root to bind. bind
 * finds bt_focal_length, bt_large_aperture, bt_nearfocus and bt_preset in that order and builds
 * the holder. The root is returned by getRoot and is also held as menuSecondDirection. A missing
 * child makes bind throw a NullPointerException naming that ID.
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

public final class PlayMenuSecondDirectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox btFocalLength;

  @NonNull
  public final CheckBox btLargeAperture;

  @NonNull
  public final CheckBox btNearfocus;

  @NonNull
  public final CheckBox btPreset;

  /**
   * Same object as the root LinearLayout.
   */
  @NonNull
  public final LinearLayout menuSecondDirection;

  private PlayMenuSecondDirectionBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox btFocalLength, @NonNull CheckBox btLargeAperture,
      @NonNull CheckBox btNearfocus, @NonNull CheckBox btPreset,
      @NonNull LinearLayout menuSecondDirection) {
    this.rootView = rootView;
    this.btFocalLength = btFocalLength;
    this.btLargeAperture = btLargeAperture;
    this.btNearfocus = btNearfocus;
    this.btPreset = btPreset;
    this.menuSecondDirection = menuSecondDirection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayMenuSecondDirectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayMenuSecondDirectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the menu root; the flag is applied on
    // the next lines, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.play_menu_second_direction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayMenuSecondDirectionBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so when several children are missing only the first in lookup
    // order is reported.
    missingId: {
      id = R.id.bt_focal_length;
      CheckBox btFocalLength = ViewBindings.findChildViewById(rootView, id);
      if (btFocalLength == null) {
        break missingId;
      }

      id = R.id.bt_large_aperture;
      CheckBox btLargeAperture = ViewBindings.findChildViewById(rootView, id);
      if (btLargeAperture == null) {
        break missingId;
      }

      id = R.id.bt_nearfocus;
      CheckBox btNearfocus = ViewBindings.findChildViewById(rootView, id);
      if (btNearfocus == null) {
        break missingId;
      }

      id = R.id.bt_preset;
      CheckBox btPreset = ViewBindings.findChildViewById(rootView, id);
      if (btPreset == null) {
        break missingId;
      }

      // The root is reused through a cast, so it needs no null check.
      LinearLayout menuSecondDirection = (LinearLayout) rootView;

      return new PlayMenuSecondDirectionBinding((LinearLayout) rootView, btFocalLength,
          btLargeAperture, btNearfocus, btPreset, menuSecondDirection);
    }
    // Example: if bt_nearfocus is absent, the first two lookups succeed, id becomes
    // R.id.bt_nearfocus, and bt_preset is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
