/*
 * Builds the binding for one item row in the publico list. inflate creates the row from
 * R.layout.play_publico_list_item_type, and bind finds the selection image and the name text below
 * the LinearLayout root. It throws with the name of the first id that is missing. The root is
 * exposed both through getRoot and as publicoLlItemType, and every field is final once the private
 * constructor has run.
 */
package com.taltalia.eye.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.play.R;

public final class PlayPublicoListItemTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView publicoIvSelect;

  @NonNull
  public final LinearLayout publicoLlItemType;

  @NonNull
  public final TextView publicoTvName;

  private PlayPublicoListItemTypeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView publicoIvSelect, @NonNull LinearLayout publicoLlItemType,
      @NonNull TextView publicoTvName) {
    this.rootView = rootView;
    this.publicoIvSelect = publicoIvSelect;
    this.publicoLlItemType = publicoLlItemType;
    this.publicoTvName = publicoTvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayPublicoListItemTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayPublicoListItemTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only so the inflater can build layout params for the row, and adding the
    // row to it happens separately below; attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.play_publico_list_item_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayPublicoListItemTypeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.publico_iv_select;
      // Returns null when no descendant has this id, and a view with this id of another class
      // throws ClassCastException on assignment instead.
      ImageView publicoIvSelect = ViewBindings.findChildViewById(rootView, id);
      if (publicoIvSelect == null) {
        break missingId;
      }

      // The root cast runs between the two lookups, so it is reached only if the select image
      // exists; a root that is not a LinearLayout then throws ClassCastException.
      LinearLayout publicoLlItemType = (LinearLayout) rootView;

      id = R.id.publico_tv_name;
      TextView publicoTvName = ViewBindings.findChildViewById(rootView, id);
      if (publicoTvName == null) {
        break missingId;
      }

      return new PlayPublicoListItemTypeBinding((LinearLayout) rootView, publicoIvSelect,
          publicoLlItemType, publicoTvName);
    }
    // id holds the failed lookup; a row that lacks the name text reports R.id.publico_tv_name,
    // because the image lookup before it succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
