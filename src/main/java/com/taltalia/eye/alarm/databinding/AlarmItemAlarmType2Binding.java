/*
 * Binds the alarm_item_alarm_type2 layout: a FrameLayout root holding a ConstraintLayout
 * background, a check icon and a type label. inflate produces the view tree and bind resolves the
 * three children in order. bind returns the binding once all three are found, or throws and names
 * the first one that is absent.
 */
package com.taltalia.eye.alarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.alarm.R;

public final class AlarmItemAlarmType2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clBackground;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final TextView tvType;

  private AlarmItemAlarmType2Binding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clBackground, @NonNull ImageView ivCheck,
      @NonNull TextView tvType) {
    this.rootView = rootView;
    this.clBackground = clBackground;
    this.ivCheck = ivCheck;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlarmItemAlarmType2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlarmItemAlarmType2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is passed false, so attaching to parent happens only through addView below, and
    // that call requires a non-null parent.
    View root = inflater.inflate(R.layout.alarm_item_alarm_type2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlarmItemAlarmType2Binding bind(@NonNull View rootView) {
    int id;
    // The order is cl_background, iv_check, tv_type. A failure at any step breaks out with id
    // naming that view, so later views are never looked up.
    missingId: {
      id = R.id.cl_background;
      // The background container is bound as a typed field, which lets callers change its look
      // separately from the root FrameLayout.
      ConstraintLayout clBackground = ViewBindings.findChildViewById(rootView, id);
      if (clBackground == null) {
        break missingId;
      }

      id = R.id.iv_check;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // The root must be a FrameLayout, otherwise this cast throws ClassCastException.
      return new AlarmItemAlarmType2Binding((FrameLayout) rootView, clBackground, ivCheck, tvType);
    }
    // Turns the ID of the missing view into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
