/*
 * Wraps the publico_load_dialog layout, a RelativeLayout root holding one ProgressBar, so callers
 * get typed views instead of repeated findViewById calls. Either inflate overload builds the view
 * tree and hands it to bind, which looks up the bar and fails fast if it is absent. The binding
 * only holds references and sets nothing on the views.
 */
package com.taltalia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.R;

public final class PublicoLoadDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar publicoPbLoad;

  private PublicoLoadDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar publicoPbLoad) {
    this.rootView = rootView;
    this.publicoPbLoad = publicoPbLoad;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicoLoadDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicoLoadDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets parent supply layout params, and the explicit
    // addView below does any attaching, so one path serves both cases; attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.publico_load_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicoLoadDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block lets a failed lookup jump straight to the error code below, with id still
    // naming the view that was not found.
    missingId: {
      id = R.id.publico_pb_load;
      ProgressBar publicoPbLoad = ViewBindings.findChildViewById(rootView, id);
      if (publicoPbLoad == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout, or this cast throws ClassCastException even though the
      // bar was found.
      return new PublicoLoadDialogBinding((RelativeLayout) rootView, publicoPbLoad);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
