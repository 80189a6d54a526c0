/*
 * Gives typed access to the eight child views of the my_option layout, which sit under a CardView
 * root. inflate creates the layout and, when asked, adds it to a parent, then passes the root to
 * bind. bind finds each child by id in field order and builds the instance only when all eight are
 * present. Otherwise it throws, naming the first missing id.
 */
package com.taltalia.core.databinding;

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

import com.taltalia.core.R;

public final class MyOptionBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout clBackground;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivSwitch;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNameEnd;

  @NonNull
  public final TextView tvSubName;

  /**
   * Typed as a plain View, so any view class under v_bottom_line satisfies the lookup.
   */
  @NonNull
  public final View vBottomLine;

  private MyOptionBinding(@NonNull CardView rootView, @NonNull ConstraintLayout clBackground,
      @NonNull ImageView ivArrow, @NonNull ImageView ivIcon, @NonNull ImageView ivSwitch,
      @NonNull TextView tvName, @NonNull TextView tvNameEnd, @NonNull TextView tvSubName,
      @NonNull View vBottomLine) {
    this.rootView = rootView;
    this.clBackground = clBackground;
    this.ivArrow = ivArrow;
    this.ivIcon = ivIcon;
    this.ivSwitch = ivSwitch;
    this.tvName = tvName;
    this.tvNameEnd = tvNameEnd;
    this.tvSubName = tvSubName;
    this.vBottomLine = vBottomLine;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MyOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attach, leaving it to the caller to add getRoot() to
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the inflater returns the layout root; attaching, when
    // requested, is done separately below.
    View root = inflater.inflate(R.layout.my_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyOptionBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still
    // holding the id that was searched last.
    missingId: {
      id = R.id.cl_background;
      ConstraintLayout clBackground = ViewBindings.findChildViewById(rootView, id);
      if (clBackground == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_switch;
      ImageView ivSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitch == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // tv_name_end and tv_sub_name are looked up after tv_name; if both were missing, only
      // tv_name_end would be reported, since the first miss ends the search.
      id = R.id.tv_name_end;
      TextView tvNameEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvNameEnd == null) {
        break missingId;
      }

      id = R.id.tv_sub_name;
      TextView tvSubName = ViewBindings.findChildViewById(rootView, id);
      if (tvSubName == null) {
        break missingId;
      }

      id = R.id.v_bottom_line;
      View vBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (vBottomLine == null) {
        break missingId;
      }

      // The root must be a CardView, or this cast throws.
      return new MyOptionBinding((CardView) rootView, clBackground, ivArrow, ivIcon, ivSwitch,
          tvName, tvNameEnd, tvSubName, vBottomLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException rather than a layout error, with the full
    // resource name of the missing id appended.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
