/*
 * Wraps the time_picker layout: an AM label, hour and minute pickers, a PM label and a
 * TextSwitcher under a LinearLayout root. Both inflate overloads end in bind, which resolves the
 * five children by id in a fixed order (am, hours, minutes, pm, switcher) and throws on the first
 * that is absent. The binding sets no values or listeners; it only keeps references for the
 * caller.
 */
package com.taltalia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.R;
import com.taltalia.eye.publico.widget.picker.NumberPicker;

/**
 * Holds the views of the time_picker layout; timeHours and timeMinutes are the NumberPicker from
 * com.taltalia.eye.publico.widget.picker, not android.widget.NumberPicker.
 */
public final class TimePickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView timeAm;

  @NonNull
  public final NumberPicker timeHours;

  @NonNull
  public final NumberPicker timeMinutes;

  @NonNull
  public final TextView timePm;

  @NonNull
  public final TextSwitcher timeSwitcher;

  private TimePickerBinding(@NonNull LinearLayout rootView, @NonNull TextView timeAm,
      @NonNull NumberPicker timeHours, @NonNull NumberPicker timeMinutes,
      @NonNull TextView timePm, @NonNull TextSwitcher timeSwitcher) {
    this.rootView = rootView;
    this.timeAm = timeAm;
    this.timeHours = timeHours;
    this.timeMinutes = timeMinutes;
    this.timePm = timePm;
    this.timeSwitcher = timeSwitcher;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only supplies layout params; the addView below attaches when
    // asked and then needs a non-null parent.
    View root = inflater.inflate(R.layout.time_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimePickerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Worked case: if time_minutes is absent, time_am and time_hours are found, the break leaves
    // id as R.id.time_minutes, the message names that id, and time_pm and time_switcher are never
    // searched.
    missingId: {
      id = R.id.time_am;
      TextView timeAm = ViewBindings.findChildViewById(rootView, id);
      if (timeAm == null) {
        break missingId;
      }

      id = R.id.time_hours;
      // findChildViewById is generic, so the result is typed as the custom NumberPicker at this
      // assignment; a view of another class under time_hours would throw ClassCastException here
      // rather than return null.
      NumberPicker timeHours = ViewBindings.findChildViewById(rootView, id);
      if (timeHours == null) {
        break missingId;
      }

      id = R.id.time_minutes;
      NumberPicker timeMinutes = ViewBindings.findChildViewById(rootView, id);
      if (timeMinutes == null) {
        break missingId;
      }

      id = R.id.time_pm;
      TextView timePm = ViewBindings.findChildViewById(rootView, id);
      if (timePm == null) {
        break missingId;
      }

      id = R.id.time_switcher;
      // TextSwitcher is the last lookup, so an absent switcher is reported only when all four
      // earlier views exist.
      TextSwitcher timeSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (timeSwitcher == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException after every lookup
      // has succeeded.
      return new TimePickerBinding((LinearLayout) rootView, timeAm, timeHours, timeMinutes, timePm,
          timeSwitcher);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
