/*
 * Wraps time_picker_dialog: start and end TimePicker widgets with their labels, cancel and confirm
 * texts, a LinearLayout and a divider view, under a ConstraintLayout root. inflate builds the tree
 * and bind resolves all eight children by id, in the order the fields are declared, throwing for
 * the first missing one. The binding sets no listeners or values; it only keeps the references.
 */
package com.taltalia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.R;
import com.taltalia.eye.publico.widget.timepicker.TimePicker;

/**
 * Holds the views of time_picker_dialog; tpStart and tpEnd are
 * com.taltalia.eye.publico.widget.timepicker.TimePicker, not android.widget.TimePicker.
 */
public final class TimePickerDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final TimePicker tpEnd;

  @NonNull
  public final TimePicker tpStart;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvEnd;

  @NonNull
  public final TextView tvStart;

  /**
   * Typed as plain View, so bind accepts any widget class under v_cut_line without a cast failure.
   */
  @NonNull
  public final View vCutLine;

  private TimePickerDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llTime, @NonNull TimePicker tpEnd, @NonNull TimePicker tpStart,
      @NonNull TextView tvCancel, @NonNull TextView tvConfirm, @NonNull TextView tvEnd,
      @NonNull TextView tvStart, @NonNull View vCutLine) {
    this.rootView = rootView;
    this.llTime = llTime;
    this.tpEnd = tpEnd;
    this.tpStart = tpStart;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvEnd = tvEnd;
    this.tvStart = tvStart;
    this.vCutLine = vCutLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimePickerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimePickerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only supplies layout params; attaching is done by addView
    // below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.time_picker_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimePickerDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run from ll_time to v_cut_line; e.g. a layout lacking both tv_cancel and tv_end
    // reports only tv_cancel, since the break happens before tv_end is searched.
    missingId: {
      id = R.id.ll_time;
      LinearLayout llTime = ViewBindings.findChildViewById(rootView, id);
      if (llTime == null) {
        break missingId;
      }

      id = R.id.tp_end;
      // A view of another class under tp_end or tp_start throws ClassCastException at the
      // assignment instead of reaching the missing-view path.
      TimePicker tpEnd = ViewBindings.findChildViewById(rootView, id);
      if (tpEnd == null) {
        break missingId;
      }

      id = R.id.tp_start;
      TimePicker tpStart = ViewBindings.findChildViewById(rootView, id);
      if (tpStart == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_end;
      TextView tvEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvEnd == null) {
        break missingId;
      }

      id = R.id.tv_start;
      TextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.v_cut_line;
      View vCutLine = ViewBindings.findChildViewById(rootView, id);
      if (vCutLine == null) {
        break missingId;
      }

      // Argument order must follow the constructor: tpEnd comes before tpStart, and swapping two
      // arguments of the same type, TimePicker or TextView, would still compile but bind the wrong
      // views.
      return new TimePickerDialogBinding((ConstraintLayout) rootView, llTime, tpEnd, tpStart,
          tvCancel, tvConfirm, tvEnd, tvStart, vCutLine);
    }
    // Reached only by a break; id holds the first missing view's id, which getResourceName turns
    // into its package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
