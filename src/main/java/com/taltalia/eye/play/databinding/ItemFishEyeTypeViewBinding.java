/*
 * Binds the item_fish_eye_type_view layout. It inflates a new root or takes an existing one, finds
 * the single required ImageView cb_alarm_type, and wraps both in a holder whose fields replace
 * repeated lookups. Every inflate path ends in bind, so a layout without that view fails at once
 * with a NullPointerException that names the id.
 */
package com.taltalia.eye.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.play.R;

public final class ItemFishEyeTypeViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView cbAlarmType;

  private ItemFishEyeTypeViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView cbAlarmType) {
    this.rootView = rootView;
    this.cbAlarmType = cbAlarmType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFishEyeTypeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFishEyeTypeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while always attaching false gives the root the parent's layout params.
    // Attaching is then done explicitly, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_fish_eye_type_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFishEyeTypeViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiler's optimization passes.
    int id;
    missingId: {
      id = R.id.cb_alarm_type;
      ImageView cbAlarmType = ViewBindings.findChildViewById(rootView, id);
      if (cbAlarmType == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so binding a root of any other type throws
      // ClassCastException.
      return new ItemFishEyeTypeViewBinding((RelativeLayout) rootView, cbAlarmType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
