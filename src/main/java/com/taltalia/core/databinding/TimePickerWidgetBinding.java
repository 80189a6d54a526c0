/*
 * Wraps time_picker_widget, a LinearLayout root holding three CustomNumberPicker views for hour,
 * minute and seconds. Both inflate overloads pass the new tree to bind, which looks the pickers up
 * in that order and throws naming the first absent id. The binding only stores the references and
 * changes nothing on the pickers.
 */
package com.taltalia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.R;
import com.taltalia.eye.publico.widget.timepicker.CustomNumberPicker;

/**
 * Holds the hour, minute and seconds pickers of time_picker_widget, all CustomNumberPicker from
 * com.taltalia.eye.publico.widget.timepicker.
 */
public final class TimePickerWidgetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomNumberPicker hour;

  @NonNull
  public final CustomNumberPicker minute;

  @NonNull
  public final CustomNumberPicker seconds;

  /**
   * All three parameters share one type, so passing them in another order would compile and
   * silently swap which picker each field refers to.
   */
  private TimePickerWidgetBinding(@NonNull LinearLayout rootView, @NonNull CustomNumberPicker hour,
      @NonNull CustomNumberPicker minute, @NonNull CustomNumberPicker seconds) {
    this.rootView = rootView;
    this.hour = hour;
    this.minute = minute;
    this.seconds = seconds;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimePickerWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimePickerWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only lends layout params; the addView below attaches and
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.time_picker_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimePickerWidgetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Worked case: with hour present and minute absent, the break leaves id at R.id.minute, the
    // message names minute, and the seconds lookup never runs.
    missingId: {
      id = R.id.hour;
      CustomNumberPicker hour = ViewBindings.findChildViewById(rootView, id);
      if (hour == null) {
        break missingId;
      }

      id = R.id.minute;
      CustomNumberPicker minute = ViewBindings.findChildViewById(rootView, id);
      if (minute == null) {
        break missingId;
      }

      id = R.id.seconds;
      CustomNumberPicker seconds = ViewBindings.findChildViewById(rootView, id);
      if (seconds == null) {
        break missingId;
      }

      // rootView must be a LinearLayout; any other root class throws ClassCastException here after
      // all three pickers were found.
      return new TimePickerWidgetBinding((LinearLayout) rootView, hour, minute, seconds);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
