/*
 * Builds the preview window menu as a view binding. inflate creates the tree from
 * R.layout.play_preview_view_window_menu, whose root must be a WindowMenuLayout. bind finds the
 * single PTZ image below that root and throws with its resource name if it is absent. The root is
 * exposed through getRoot and also as previewLlWindowMenu.
 */
package com.taltalia.eye.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.play.R;
import com.taltalia.eye.play.publico.widget.WindowMenuLayout;

public final class PlayPreviewViewWindowMenuBinding implements ViewBinding {
  @NonNull
  private final WindowMenuLayout rootView;

  @NonNull
  public final ImageView previewIvPtz;

  @NonNull
  public final WindowMenuLayout previewLlWindowMenu;

  private PlayPreviewViewWindowMenuBinding(@NonNull WindowMenuLayout rootView,
      @NonNull ImageView previewIvPtz, @NonNull WindowMenuLayout previewLlWindowMenu) {
    this.rootView = rootView;
    this.previewIvPtz = previewIvPtz;
    this.previewLlWindowMenu = previewLlWindowMenu;
  }

  @Override
  @NonNull
  public WindowMenuLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayPreviewViewWindowMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayPreviewViewWindowMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params here, and attaching is done separately below;
    // attaching requires a non-null parent.
    View root = inflater.inflate(R.layout.play_preview_view_window_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayPreviewViewWindowMenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.preview_iv_ptz;
      // Null when no descendant has this id, which skips the constructor and reports
      // R.id.preview_iv_ptz.
      ImageView previewIvPtz = ViewBindings.findChildViewById(rootView, id);
      if (previewIvPtz == null) {
        break missingId;
      }

      // The root is taken by cast because findChildViewById never matches the view it starts from;
      // a root of another class throws ClassCastException.
      WindowMenuLayout previewLlWindowMenu = (WindowMenuLayout) rootView;

      return new PlayPreviewViewWindowMenuBinding((WindowMenuLayout) rootView, previewIvPtz,
          previewLlWindowMenu);
    }
    // Only one lookup exists, so when this line runs id is always R.id.preview_iv_ptz.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
