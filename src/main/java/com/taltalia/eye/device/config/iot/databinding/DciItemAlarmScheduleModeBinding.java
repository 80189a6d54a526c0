/*
 * Binds a single list-item layout, dci_item_alarm_schedule_mode, whose root is a LinearLayout
 * holding one required MyOptionView. inflate builds the tree and hands its root to bind, which
 * performs one lookup and either returns the binding or throws an exception naming the missing ID.
 */
package com.taltalia.eye.device.config.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.device.config.iot.R;
import com.taltalia.eye.publico.widget.item.MyOptionView;

public final class DciItemAlarmScheduleModeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as the root: bind takes it from rootView itself rather than searching for it.
   */
  @NonNull
  public final LinearLayout llBackground;

  @NonNull
  public final MyOptionView ovItem;

  private DciItemAlarmScheduleModeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llBackground, @NonNull MyOptionView ovItem) {
    this.rootView = rootView;
    this.llBackground = llBackground;
    this.ovItem = ovItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DciItemAlarmScheduleModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DciItemAlarmScheduleModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives false regardless of the caller's request; the root is attached below
    // only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.dci_item_alarm_schedule_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DciItemAlarmScheduleModeBinding bind(@NonNull View rootView) {
    // The root doubles as llBackground, so the root must be a LinearLayout or this cast fails
    // before any lookup.
    LinearLayout llBackground = (LinearLayout) rootView;

    // The only required child. With a single ID there is no labeled block; a miss throws
    // immediately, naming ov_item.
    int id = R.id.ov_item;
    MyOptionView ovItem = ViewBindings.findChildViewById(rootView, id);
    if (ovItem == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new DciItemAlarmScheduleModeBinding((LinearLayout) rootView, llBackground, ovItem);
  }
}
