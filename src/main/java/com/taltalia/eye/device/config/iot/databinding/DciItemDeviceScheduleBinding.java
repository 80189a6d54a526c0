/*
 * Binds the dci_item_device_schedule layout: a ConstraintLayout root with four required TextViews.
 * inflate builds the tree and passes its root to bind. bind checks the IDs one at a time and
 * throws at the first one missing, with a message naming that resource, otherwise it returns a
 * binding whose final fields point into this one tree. The root is reachable both through getRoot
 * and through clBackground, which are the same object.
 */
package com.taltalia.eye.device.config.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.device.config.iot.R;

public final class DciItemDeviceScheduleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, taken from the root itself in bind rather than found by ID.
   */
  @NonNull
  public final ConstraintLayout clBackground;

  @NonNull
  public final TextView tvPlan;

  @NonNull
  public final TextView tvTimeEnd;

  @NonNull
  public final TextView tvTimeStart;

  @NonNull
  public final TextView tvWavyLine;

  /**
   * Private, so instances come only from bind once all four text views are found.
   */
  private DciItemDeviceScheduleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBackground, @NonNull TextView tvPlan,
      @NonNull TextView tvTimeEnd, @NonNull TextView tvTimeStart, @NonNull TextView tvWavyLine) {
    this.rootView = rootView;
    this.clBackground = clBackground;
    this.tvPlan = tvPlan;
    this.tvTimeEnd = tvTimeEnd;
    this.tvTimeStart = tvTimeStart;
    this.tvWavyLine = tvWavyLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DciItemDeviceScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DciItemDeviceScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater so it returns the layout root. Attaching happens
    // below and needs a non-null parent when requested.
    View root = inflater.inflate(R.layout.dci_item_device_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // When attaching was requested, a missing view makes bind throw after the root is already in
    // parent.
    return bind(root);
  }

  @NonNull
  public static DciItemDeviceScheduleBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
    // ClassCastException first.
    ConstraintLayout clBackground = (ConstraintLayout) rootView;

    // Each ID is checked in turn and throws at once when absent. For example, if tv_plan exists
    // but tv_time_end does not, the message names tv_time_end and the remaining IDs are not
    // checked.
    int id = R.id.tv_plan;
    TextView tvPlan = ViewBindings.findChildViewById(rootView, id);
    if (tvPlan == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    id = R.id.tv_time_end;
    TextView tvTimeEnd = ViewBindings.findChildViewById(rootView, id);
    if (tvTimeEnd == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    id = R.id.tv_time_start;
    TextView tvTimeStart = ViewBindings.findChildViewById(rootView, id);
    if (tvTimeStart == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    id = R.id.tv_wavy_line;
    TextView tvWavyLine = ViewBindings.findChildViewById(rootView, id);
    if (tvWavyLine == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Passes rootView twice, as the private root and as clBackground.
    return new DciItemDeviceScheduleBinding((ConstraintLayout) rootView, clBackground, tvPlan,
        tvTimeEnd, tvTimeStart, tvWavyLine);
  }
}
