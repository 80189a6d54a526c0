/*
 * Wraps the playback search parameter dialog layout, a LinearLayout root whose only required child
 * is a RecyclerView. inflate builds the view tree and hands it to bind, which either returns the
 * holder or throws with the resource name of the list's id.
 */
package com.taltalia.eye.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.play.R;

public final class PlayDialogSelectPlaybackSearchParamBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Must sit below the root rather than be the root, since the lookup in bind searches only the
   * root's descendants.
   */
  @NonNull
  public final RecyclerView recyclerView;

  private PlayDialogSelectPlaybackSearchParamBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayDialogSelectPlaybackSearchParamBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayDialogSelectPlaybackSearchParamBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With the one-argument inflate, the parent is null and attachToParent is false, so the root
    // comes back detached and without parent-specific layout params.
    View root = inflater.inflate(R.layout.play_dialog_select_playback_search_param, parent, false);
    if (attachToParent) {
      // Only reached with attachToParent true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayDialogSelectPlaybackSearchParamBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // With one child there is one exit: either the list is found or id still names recycler_view
    // for the error message.
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new PlayDialogSelectPlaybackSearchParamBinding((LinearLayout) rootView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
