/*
 * Binds the public_activity_web_common layout, a LinearLayout root holding an image view and a
 * WebView, to typed fields. Both inflate forms end in bind, which requires both children by id and
 * otherwise throws with the missing id's name.
 */
package com.taltalia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.R;

public final class PublicActivityWebCommonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivImage;

  /**
   * Only the reference is held here; this class applies no settings to the WebView.
   */
  @NonNull
  public final WebView publicWebview;

  private PublicActivityWebCommonBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivImage,
      @NonNull WebView publicWebview) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.publicWebview = publicWebview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicActivityWebCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicActivityWebCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.public_activity_web_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicActivityWebCommonBinding bind(@NonNull View rootView) {
    int id;
    // iv_image is checked before public_webview, so when both are absent the message names
    // iv_image.
    missingId: {
      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.public_webview;
      // Reached only once ivImage was found, so a miss here reports public_webview.
      WebView publicWebview = ViewBindings.findChildViewById(rootView, id);
      if (publicWebview == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout; the cast throws otherwise.
      return new PublicActivityWebCommonBinding((LinearLayout) rootView, ivImage, publicWebview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
