/*
 * Binds the popup_select_light_type_view layout, whose root is a LinearLayout, to two image views
 * and two WheelView pickers. inflate creates the views and hands the root to bind. bind looks the
 * four ids up in a fixed order and either builds the binding or throws, naming the first id it
 * could not find.
 */
package com.taltalia.eye.device.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.contrarywind.view.WheelView;
import com.taltalia.eye.device.config.R;

public final class PopupSelectLightTypeViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivConfig;

  @NonNull
  public final WheelView wvMode;

  @NonNull
  public final WheelView wvType;

  private PopupSelectLightTypeViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivClose, @NonNull ImageView ivConfig, @NonNull WheelView wvMode,
      @NonNull WheelView wvType) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivConfig = ivConfig;
    this.wvMode = wvMode;
    this.wvType = wvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupSelectLightTypeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupSelectLightTypeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because the inflater does not attach, the root is added to parent at most once, by addView.
    // The root still gets layout params built for parent.
    View root = inflater.inflate(R.layout.popup_select_light_type_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupSelectLightTypeViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null. For example, with wv_mode absent, wv_type is never searched
    // and the error names wv_mode.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_config;
      ImageView ivConfig = ViewBindings.findChildViewById(rootView, id);
      if (ivConfig == null) {
        break missingId;
      }

      id = R.id.wv_mode;
      WheelView wvMode = ViewBindings.findChildViewById(rootView, id);
      if (wvMode == null) {
        break missingId;
      }

      id = R.id.wv_type;
      WheelView wvType = ViewBindings.findChildViewById(rootView, id);
      if (wvType == null) {
        break missingId;
      }

      // Reached only when all four views were found; the root must be a LinearLayout, or the cast
      // throws.
      return new PopupSelectLightTypeViewBinding((LinearLayout) rootView, ivClose, ivConfig, wvMode,
          wvType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
