/*
 * Wraps the item_alarm_guard_time_bar_view layout, a LinearLayout root around one MyTimeBarView.
 * bind finds mv_time_view below the root and constructs the holder, or throws a
 * NullPointerException with that id's resource name when it is absent. Both inflate overloads end
 * in bind.
 */
package com.taltalia.eye.device.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.device.config.R;
import com.taltalia.eye.device.config.ui.ktx.customView.MyTimeBarView;

public final class ItemAlarmGuardTimeBarViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only child that bind looks up. Its class is checked by the assignment in bind, so a view
   * of another type under mv_time_view fails there with ClassCastException.
   */
  @NonNull
  public final MyTimeBarView mvTimeView;

  private ItemAlarmGuardTimeBarViewBinding(@NonNull LinearLayout rootView,
      @NonNull MyTimeBarView mvTimeView) {
    this.rootView = rootView;
    this.mvTimeView = mvTimeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlarmGuardTimeBarViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlarmGuardTimeBarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; when attachToParent is true the root is added with addView,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_alarm_guard_time_bar_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlarmGuardTimeBarViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mv_time_view;
      MyTimeBarView mvTimeView = ViewBindings.findChildViewById(rootView, id);
      if (mvTimeView == null) {
        break missingId;
      }

      return new ItemAlarmGuardTimeBarViewBinding((LinearLayout) rootView, mvTimeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
