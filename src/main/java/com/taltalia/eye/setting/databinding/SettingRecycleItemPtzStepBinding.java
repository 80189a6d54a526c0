/*
 * Binds the PTZ step list item layout to typed view fields. The inflate methods load the layout
 * and pass its root to bind. bind looks up each required child by id and builds the binding, or
 * throws with the resource name of the first id it cannot find. The root view must be a
 * FrameLayout, because bind casts it.
 */
package com.taltalia.eye.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.setting.R;

public final class SettingRecycleItemPtzStepBinding implements ViewBinding {
  /**
   * Root of the item layout, returned by getRoot and usable as the item view.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView configIvCheck;

  @NonNull
  public final LinearLayout configLlPtzStep;

  @NonNull
  public final TextView configTvStep;

  /**
   * Private, so bind is the only place that creates an instance, and only after all three children
   * were found.
   */
  private SettingRecycleItemPtzStepBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView configIvCheck, @NonNull LinearLayout configLlPtzStep,
      @NonNull TextView configTvStep) {
    this.rootView = rootView;
    this.configIvCheck = configIvCheck;
    this.configLlPtzStep = configLlPtzStep;
    this.configTvStep = configTvStep;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingRecycleItemPtzStepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingRecycleItemPtzStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so LayoutInflater returns the layout root rather than
    // the parent. The parent only supplies layout params, and attaching is done separately by
    // addView.
    View root = inflater.inflate(R.layout.setting_recycle_item_ptz_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingRecycleItemPtzStepBinding bind(@NonNull View rootView) {
    // The first child view that is not found leaves the block with its id still in "id".
    int id;
    missingId: {
      id = R.id.config_iv_check;
      ImageView configIvCheck = ViewBindings.findChildViewById(rootView, id);
      if (configIvCheck == null) {
        break missingId;
      }

      id = R.id.config_ll_ptz_step;
      LinearLayout configLlPtzStep = ViewBindings.findChildViewById(rootView, id);
      if (configLlPtzStep == null) {
        break missingId;
      }

      id = R.id.config_tv_step;
      TextView configTvStep = ViewBindings.findChildViewById(rootView, id);
      if (configTvStep == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of the bound view is not a FrameLayout.
      return new SettingRecycleItemPtzStepBinding((FrameLayout) rootView, configIvCheck,
          configLlPtzStep, configTvStep);
    }
    // getResourceName turns the int id into its readable package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
