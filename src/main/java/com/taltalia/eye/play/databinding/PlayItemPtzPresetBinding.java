/*
 * Gives typed access to the views of the play_item_ptz_preset layout, whose root is a
 * ConstraintLayout. The inflate overloads inflate that layout and pass the root to bind. bind
 * looks up cv_image, image, iv_item_select and tv_name in that order and returns a holder whose
 * fields are final. The root is exposed both through getRoot and as rlBackground. The first absent
 * child ends binding with a NullPointerException naming its resource.
 */
package com.taltalia.eye.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.play.R;
import com.taltalia.eye.publico.widget.MyImageView;

public final class PlayItemPtzPresetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvImage;

  /**
   * Typed as MyImageView, so bind fails with a ClassCastException if the layout puts a different
   * view type under this ID.
   */
  @NonNull
  public final MyImageView image;

  @NonNull
  public final ImageView ivItemSelect;

  /**
   * The same object as the root, not a separate child.
   */
  @NonNull
  public final ConstraintLayout rlBackground;

  @NonNull
  public final TextView tvName;

  private PlayItemPtzPresetBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvImage, @NonNull MyImageView image, @NonNull ImageView ivItemSelect,
      @NonNull ConstraintLayout rlBackground, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.cvImage = cvImage;
    this.image = image;
    this.ivItemSelect = ivItemSelect;
    this.rlBackground = rlBackground;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayItemPtzPresetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayItemPtzPresetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the branch below so that the returned root is always the item, never
    // the parent.
    View root = inflater.inflate(R.layout.play_item_ptz_preset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayItemPtzPresetBinding bind(@NonNull View rootView) {
    int id;
    // Any break leaves the labeled block, skipping the constructor and reaching the throw while id
    // holds the lookup that failed.
    missingId: {
      id = R.id.cv_image;
      CardView cvImage = ViewBindings.findChildViewById(rootView, id);
      if (cvImage == null) {
        break missingId;
      }

      id = R.id.image;
      MyImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.iv_item_select;
      ImageView ivItemSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivItemSelect == null) {
        break missingId;
      }

      // The root is reused through a cast, so this step needs no check.
      ConstraintLayout rlBackground = (ConstraintLayout) rootView;

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new PlayItemPtzPresetBinding((ConstraintLayout) rootView, cvImage, image, ivItemSelect,
          rlBackground, tvName);
    }
    // Example: if the first three children are found but tv_name is not, id is R.id.tv_name, and
    // that name is what the message reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
