/*
 * Holds references into the pop_select_alarm_notify_view layout: four text views and three View
 * children under a ConstraintLayout root. The inflate methods inflate the layout and pass its root
 * to bind, which must find all seven children before it builds the binding. A missing child is
 * reported by its full resource name through a NullPointerException. So a layout edit that drops
 * or renames any of these ids shows up as soon as the binding is created.
 */
package com.taltalia.eye.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.setting.R;

public final class PopSelectAlarmNotifyViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvAlarm;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvRealtimePreview;

  @NonNull
  public final TextView tvRemotePlayback;

  /**
   * view1 to view3 are held as plain View, so only their presence is checked, not their widget
   * type.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  private PopSelectAlarmNotifyViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvAlarm, @NonNull TextView tvCancel, @NonNull TextView tvRealtimePreview,
      @NonNull TextView tvRemotePlayback, @NonNull View view1, @NonNull View view2,
      @NonNull View view3) {
    this.rootView = rootView;
    this.tvAlarm = tvAlarm;
    this.tvCancel = tvCancel;
    this.tvRealtimePreview = tvRealtimePreview;
    this.tvRemotePlayback = tvRemotePlayback;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopSelectAlarmNotifyViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form with no parent and no attaching, so the root keeps no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopSelectAlarmNotifyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. addView below attaches on request, and a null parent
    // with attachToParent true throws there.
    View root = inflater.inflate(R.layout.pop_select_alarm_notify_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopSelectAlarmNotifyViewBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported below.
    int id;
    missingId: {
      id = R.id.tv_alarm;
      TextView tvAlarm = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarm == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_realtime_preview;
      TextView tvRealtimePreview = ViewBindings.findChildViewById(rootView, id);
      if (tvRealtimePreview == null) {
        break missingId;
      }

      id = R.id.tv_remote_playback;
      TextView tvRemotePlayback = ViewBindings.findChildViewById(rootView, id);
      if (tvRemotePlayback == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // view3 is the last lookup. When several ids are missing, the one named is the earliest in
      // this order, which starts with tv_alarm.
      id = R.id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all seven lookups succeed.
      return new PopSelectAlarmNotifyViewBinding((ConstraintLayout) rootView, tvAlarm, tvCancel,
          tvRealtimePreview, tvRemotePlayback, view1, view2, view3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
