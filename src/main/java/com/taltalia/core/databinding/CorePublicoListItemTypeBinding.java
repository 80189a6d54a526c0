/*
 * Wraps the core_publico_list_item_type layout, a LinearLayout row holding an image and a text.
 * bind looks up the image and then the text by id, treats the root itself as publicoLlItemType,
 * and builds the binding only when both are found. Otherwise it throws a NullPointerException
 * naming the absent id. The inflate overloads create the row and pass it straight to bind.
 */
package com.taltalia.core.databinding;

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

import com.taltalia.core.R;

public final class CorePublicoListItemTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView publicoIvSelect;

  /**
   * Same object as rootView, since the root of the layout carries this id.
   */
  @NonNull
  public final LinearLayout publicoLlItemType;

  @NonNull
  public final TextView publicoTvName;

  private CorePublicoListItemTypeBinding(@NonNull LinearLayout rootView,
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
  public static CorePublicoListItemTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CorePublicoListItemTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.core_publico_list_item_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CorePublicoListItemTypeBinding bind(@NonNull View rootView) {
    // Tracks the id under lookup so the throw below can name it.
    int id;
    missingId: {
      id = R.id.publico_iv_select;
      ImageView publicoIvSelect = ViewBindings.findChildViewById(rootView, id);
      if (publicoIvSelect == null) {
        break missingId;
      }

      // Taken from the root itself, so this step cannot miss and leaves id unchanged; if
      // publico_tv_name then fails, that id is still the one reported.
      LinearLayout publicoLlItemType = (LinearLayout) rootView;

      id = R.id.publico_tv_name;
      TextView publicoTvName = ViewBindings.findChildViewById(rootView, id);
      if (publicoTvName == null) {
        break missingId;
      }

      return new CorePublicoListItemTypeBinding((LinearLayout) rootView, publicoIvSelect,
          publicoLlItemType, publicoTvName);
    }
    // Reached only by a break; with publico_iv_select absent, the message names that id even if
    // publico_tv_name is absent too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
