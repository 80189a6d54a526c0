/*
 * Wraps the PTZ step layout, a LinearLayout root holding a RecyclerView. bind requires only
 * config_rv_ptz_step; the other field is the root itself, so it needs no lookup and cannot be
 * missing.
 */
package com.taltalia.eye.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.setting.R;

public final class SettingActivityPtzStepBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView configRvPtzStep;

  /**
   * Same object as getRoot, not a separate child.
   */
  @NonNull
  public final LinearLayout fragmentCloudStep;

  private SettingActivityPtzStepBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView configRvPtzStep, @NonNull LinearLayout fragmentCloudStep) {
    this.rootView = rootView;
    this.configRvPtzStep = configRvPtzStep;
    this.fragmentCloudStep = fragmentCloudStep;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingActivityPtzStepBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns the view detached from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingActivityPtzStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.setting_activity_ptz_step, parent, false);
    // Inflation above never attaches, so this is the only attach; the parent must be non-null when
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingActivityPtzStepBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.config_rv_ptz_step;
      RecyclerView configRvPtzStep = ViewBindings.findChildViewById(rootView, id);
      if (configRvPtzStep == null) {
        break missingId;
      }

      // Reuses the root instead of a lookup, and the cast throws ClassCastException if the root is
      // not a LinearLayout; a tree without config_rv_ptz_step is thus the only way to the throw
      // below.
      LinearLayout fragmentCloudStep = (LinearLayout) rootView;

      return new SettingActivityPtzStepBinding((LinearLayout) rootView, configRvPtzStep,
          fragmentCloudStep);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
