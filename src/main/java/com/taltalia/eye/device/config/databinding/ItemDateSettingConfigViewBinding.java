/*
 * Turns the item_date_setting_config_view layout into an object with typed references to its
 * views. inflate builds the view tree and hands the root to bind, which looks up five required
 * children by id and passes them, with the root cast to ConstraintLayout, to the private
 * constructor. Callers then read or set the texts through the public final fields. bind throws
 * rather than return a partial result when a child is missing.
 */
package com.taltalia.eye.device.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.device.config.R;

public final class ItemDateSettingConfigViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout rlTimeSelect;

  @NonNull
  public final TextView tvDivider;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimeEnd;

  @NonNull
  public final TextView tvTimeStart;

  /**
   * Private, so instances come only from bind, which has already checked that every view is
   * present.
   */
  private ItemDateSettingConfigViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout rlTimeSelect, @NonNull TextView tvDivider, @NonNull TextView tvTime,
      @NonNull TextView tvTimeEnd, @NonNull TextView tvTimeStart) {
    this.rootView = rootView;
    this.rlTimeSelect = rlTimeSelect;
    this.tvDivider = tvDivider;
    this.tvTime = tvTime;
    this.tvTimeEnd = tvTimeEnd;
    this.tvTimeStart = tvTimeStart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDateSettingConfigViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDateSettingConfigViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the inflated root rather than parent, while
    // still building the root's layout params from parent. Attaching is then done by hand below.
    View root = inflater.inflate(R.layout.item_date_setting_config_view, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDateSettingConfigViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // Each step stores its id before the lookup, so a break leaves id on the view that was not
    // found.
    missingId: {
      id = R.id.rl_time_select;
      RelativeLayout rlTimeSelect = ViewBindings.findChildViewById(rootView, id);
      if (rlTimeSelect == null) {
        break missingId;
      }

      id = R.id.tv_divider;
      TextView tvDivider = ViewBindings.findChildViewById(rootView, id);
      if (tvDivider == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_time_end;
      TextView tvTimeEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeEnd == null) {
        break missingId;
      }

      id = R.id.tv_time_start;
      TextView tvTimeStart = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeStart == null) {
        break missingId;
      }

      // The layout's root element must be a ConstraintLayout, or this cast throws
      // ClassCastException.
      return new ItemDateSettingConfigViewBinding((ConstraintLayout) rootView, rlTimeSelect,
          tvDivider, tvTime, tvTimeEnd, tvTimeStart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
