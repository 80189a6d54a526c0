/*
 * Gives typed access to the play_menu_second_direction_vertical layout: four CheckBox children
 * under a LinearLayout root. It uses the same IDs and field names as the horizontal direction
 * menu, but inflates a different layout resource. The inflate overloads pass the inflated root to
 * bind. bind checks each ID in a fixed order and either builds the holder or throws a
 * NullPointerException naming the first missing ID.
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

public final class PlayMenuSecondDirectionVerticalBinding implements ViewBinding {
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

  private PlayMenuSecondDirectionVerticalBinding(@NonNull LinearLayout rootView,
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
  public static PlayMenuSecondDirectionVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayMenuSecondDirectionVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is handled separately below, so the returned view is the menu root and not the
    // parent.
    View root = inflater.inflate(R.layout.play_menu_second_direction_vertical, parent, false);
    // A true flag requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayMenuSecondDirectionVerticalBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block turns each failed lookup into a jump to the shared error path below, and
    // id still holds the ID that failed.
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
      // The four CheckBox lookups run in declaration order; a missing one ends binding before the
      // later ones are tried.
      CheckBox btNearfocus = ViewBindings.findChildViewById(rootView, id);
      if (btNearfocus == null) {
        break missingId;
      }

      id = R.id.bt_preset;
      CheckBox btPreset = ViewBindings.findChildViewById(rootView, id);
      if (btPreset == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so this step cannot fail the null check.
      LinearLayout menuSecondDirection = (LinearLayout) rootView;

      return new PlayMenuSecondDirectionVerticalBinding((LinearLayout) rootView, btFocalLength,
          btLargeAperture, btNearfocus, btPreset, menuSecondDirection);
    }
    // Example: if bt_preset alone is absent, id is R.id.bt_preset when the block is left, and that
    // resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
