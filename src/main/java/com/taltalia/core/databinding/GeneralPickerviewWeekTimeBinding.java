/*
 * Wraps the general_pickerview_week_time layout, exposing nine children under a LinearLayout root:
 * eight WheelView instances from the contrarywind library and one LinearLayout. inflate creates
 * the tree and delegates to bind, which checks the children one by one in the order day, hour,
 * min, month, second, timepicker, week, weekday, year. The holder is built only after all nine
 * lookups succeed; otherwise the first missing ID in that order is reported.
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

import com.contrarywind.view.WheelView;
import com.taltalia.core.R;

public final class GeneralPickerviewWeekTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WheelView day;

  @NonNull
  public final WheelView hour;

  @NonNull
  public final WheelView min;

  @NonNull
  public final WheelView month;

  @NonNull
  public final WheelView second;

  /**
   * Unlike the other eight children, which are WheelView instances, this one is a plain
   * LinearLayout, so the field's type differs from its neighbours.
   */
  @NonNull
  public final LinearLayout timepicker;

  @NonNull
  public final WheelView week;

  @NonNull
  public final WheelView weekday;

  @NonNull
  public final WheelView year;

  private GeneralPickerviewWeekTimeBinding(@NonNull LinearLayout rootView,
      @NonNull WheelView day, @NonNull WheelView hour, @NonNull WheelView min,
      @NonNull WheelView month, @NonNull WheelView second, @NonNull LinearLayout timepicker,
      @NonNull WheelView week, @NonNull WheelView weekday, @NonNull WheelView year) {
    this.rootView = rootView;
    this.day = day;
    this.hour = hour;
    this.min = min;
    this.month = month;
    this.second = second;
    this.timepicker = timepicker;
    this.week = week;
    this.weekday = weekday;
    this.year = year;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GeneralPickerviewWeekTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GeneralPickerviewWeekTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; with attachToParent true the code calls
    // parent.addView, so parent must then be non-null.
    View root = inflater.inflate(R.layout.general_pickerview_week_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GeneralPickerviewWeekTimeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Worked case: if only year is missing, eight lookups succeed before the last check breaks out
    // and the message names year, so every earlier child has already been found by then.
    missingId: {
      id = R.id.day;
      WheelView day = ViewBindings.findChildViewById(rootView, id);
      if (day == null) {
        break missingId;
      }

      id = R.id.hour;
      WheelView hour = ViewBindings.findChildViewById(rootView, id);
      if (hour == null) {
        break missingId;
      }

      id = R.id.min;
      WheelView min = ViewBindings.findChildViewById(rootView, id);
      if (min == null) {
        break missingId;
      }

      id = R.id.month;
      WheelView month = ViewBindings.findChildViewById(rootView, id);
      if (month == null) {
        break missingId;
      }

      id = R.id.second;
      WheelView second = ViewBindings.findChildViewById(rootView, id);
      if (second == null) {
        break missingId;
      }

      // The lookup is typed by the variable, so a view with this ID that is not a LinearLayout
      // fails with ClassCastException at this assignment, not with the missing-view message.
      id = R.id.timepicker;
      LinearLayout timepicker = ViewBindings.findChildViewById(rootView, id);
      if (timepicker == null) {
        break missingId;
      }

      id = R.id.week;
      WheelView week = ViewBindings.findChildViewById(rootView, id);
      if (week == null) {
        break missingId;
      }

      id = R.id.weekday;
      WheelView weekday = ViewBindings.findChildViewById(rootView, id);
      if (weekday == null) {
        break missingId;
      }

      id = R.id.year;
      WheelView year = ViewBindings.findChildViewById(rootView, id);
      if (year == null) {
        break missingId;
      }

      // The constructor arguments follow the field order, and the root is cast to LinearLayout,
      // which fails if the layout's top view is another type.
      return new GeneralPickerviewWeekTimeBinding((LinearLayout) rootView, day, hour, min, month,
          second, timepicker, week, weekday, year);
    }
    // Turns the numeric ID left in id into its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
