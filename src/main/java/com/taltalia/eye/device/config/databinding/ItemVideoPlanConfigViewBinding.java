/*
 * Turns the item_video_plan_config_view layout into a binding object. inflate builds the view tree
 * and calls bind, which looks up twelve children by id and passes them with the ConstraintLayout
 * root to the private constructor. Because bind throws at the first absent child, every public
 * field of a returned instance refers to a view that was found, so callers can use them without
 * null checks. This class only holds references to the views and never creates or changes them.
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

public final class ItemVideoPlanConfigViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as TextView, so the view at this id must be a TextView or a subclass, else the assignment
   * in bind fails with ClassCastException.
   */
  @NonNull
  public final TextView cbAlarm;

  @NonNull
  public final TextView cbOrdinary;

  @NonNull
  public final TextView cbTest;

  @NonNull
  public final RelativeLayout rlAlarm;

  @NonNull
  public final RelativeLayout rlOrdinary;

  @NonNull
  public final RelativeLayout rlTest;

  @NonNull
  public final RelativeLayout rlTimeSelect;

  /**
   * A nested ConstraintLayout distinct from the root, since bind finds it by its own id among the
   * root's descendants.
   */
  @NonNull
  public final ConstraintLayout rlTypeSelect;

  @NonNull
  public final TextView tvDivider;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimeEnd;

  @NonNull
  public final TextView tvTimeStart;

  /**
   * Parameters follow the same order as the lookups in bind. Several share a type, so a swap in
   * the call from bind would still compile but would wire the wrong views to these fields.
   */
  private ItemVideoPlanConfigViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cbAlarm, @NonNull TextView cbOrdinary, @NonNull TextView cbTest,
      @NonNull RelativeLayout rlAlarm, @NonNull RelativeLayout rlOrdinary,
      @NonNull RelativeLayout rlTest, @NonNull RelativeLayout rlTimeSelect,
      @NonNull ConstraintLayout rlTypeSelect, @NonNull TextView tvDivider, @NonNull TextView tvTime,
      @NonNull TextView tvTimeEnd, @NonNull TextView tvTimeStart) {
    this.rootView = rootView;
    this.cbAlarm = cbAlarm;
    this.cbOrdinary = cbOrdinary;
    this.cbTest = cbTest;
    this.rlAlarm = rlAlarm;
    this.rlOrdinary = rlOrdinary;
    this.rlTest = rlTest;
    this.rlTimeSelect = rlTimeSelect;
    this.rlTypeSelect = rlTypeSelect;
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
  public static ItemVideoPlanConfigViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached row; the caller adds getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoPlanConfigViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the call returns this layout's root, which bind casts;
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.item_video_plan_config_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoPlanConfigViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // The twelve lookups run alphabetically by id, and each overwrites id before searching. The
    // throw therefore reports the first gap, e.g. rl_test when the three cb views and the two
    // earlier rl views exist.
    missingId: {
      id = R.id.cb_alarm;
      TextView cbAlarm = ViewBindings.findChildViewById(rootView, id);
      if (cbAlarm == null) {
        break missingId;
      }

      id = R.id.cb_ordinary;
      TextView cbOrdinary = ViewBindings.findChildViewById(rootView, id);
      if (cbOrdinary == null) {
        break missingId;
      }

      id = R.id.cb_test;
      TextView cbTest = ViewBindings.findChildViewById(rootView, id);
      if (cbTest == null) {
        break missingId;
      }

      id = R.id.rl_alarm;
      RelativeLayout rlAlarm = ViewBindings.findChildViewById(rootView, id);
      if (rlAlarm == null) {
        break missingId;
      }

      id = R.id.rl_ordinary;
      RelativeLayout rlOrdinary = ViewBindings.findChildViewById(rootView, id);
      if (rlOrdinary == null) {
        break missingId;
      }

      id = R.id.rl_test;
      RelativeLayout rlTest = ViewBindings.findChildViewById(rootView, id);
      if (rlTest == null) {
        break missingId;
      }

      id = R.id.rl_time_select;
      RelativeLayout rlTimeSelect = ViewBindings.findChildViewById(rootView, id);
      if (rlTimeSelect == null) {
        break missingId;
      }

      id = R.id.rl_type_select;
      ConstraintLayout rlTypeSelect = ViewBindings.findChildViewById(rootView, id);
      if (rlTypeSelect == null) {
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

      // All twelve lookups succeeded here; the root must still be a ConstraintLayout for the cast
      // to pass.
      return new ItemVideoPlanConfigViewBinding((ConstraintLayout) rootView, cbAlarm, cbOrdinary,
          cbTest, rlAlarm, rlOrdinary, rlTest, rlTimeSelect, rlTypeSelect, tvDivider, tvTime,
          tvTimeEnd, tvTimeStart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
