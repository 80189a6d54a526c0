/*
 * Binds the six text views of the alarm_info_select_type_dialog layout, whose root is a
 * LinearLayout: a cancel item, alarm info, playback, preview, time and title. The inflate
 * overloads inflate that layout and delegate to bind. bind checks each required view in a fixed
 * order and either builds the binding or throws with the resource name of the first missing view.
 * The binding does no more than hold these references for the code that shows the dialog.
 */
package com.taltalia.eye.alarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.alarm.R;

public final class AlarmInfoSelectTypeDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDialogAlarmCancel;

  @NonNull
  public final TextView tvDialogAlarmInfo;

  @NonNull
  public final TextView tvDialogAlarmPlayBackFrg;

  @NonNull
  public final TextView tvDialogAlarmPreviewFrg;

  @NonNull
  public final TextView tvDialogAlarmTime;

  @NonNull
  public final TextView tvDialogAlarmTitle;

  private AlarmInfoSelectTypeDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvDialogAlarmCancel, @NonNull TextView tvDialogAlarmInfo,
      @NonNull TextView tvDialogAlarmPlayBackFrg, @NonNull TextView tvDialogAlarmPreviewFrg,
      @NonNull TextView tvDialogAlarmTime, @NonNull TextView tvDialogAlarmTitle) {
    this.rootView = rootView;
    this.tvDialogAlarmCancel = tvDialogAlarmCancel;
    this.tvDialogAlarmInfo = tvDialogAlarmInfo;
    this.tvDialogAlarmPlayBackFrg = tvDialogAlarmPlayBackFrg;
    this.tvDialogAlarmPreviewFrg = tvDialogAlarmPreviewFrg;
    this.tvDialogAlarmTime = tvDialogAlarmTime;
    this.tvDialogAlarmTitle = tvDialogAlarmTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlarmInfoSelectTypeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root has no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlarmInfoSelectTypeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. Attachment is a separate addView call, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.alarm_info_select_type_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlarmInfoSelectTypeDialogBinding bind(@NonNull View rootView) {
    int id;
    // The lookups below share one id variable, and breaking out of this block leaves it set to the
    // view that was not found. The order here decides which name is reported:
    // tv_dialog_alarm_cancel is checked first, tv_dialog_alarm_title last.
    missingId: {
      id = R.id.tv_dialog_alarm_cancel;
      TextView tvDialogAlarmCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogAlarmCancel == null) {
        break missingId;
      }

      // The resource IDs mix snake_case and camelCase (tv_dialog_alarmInfo,
      // tv_dialog_alarm_playBackFrg), and they must match the layout's IDs exactly.
      id = R.id.tv_dialog_alarmInfo;
      TextView tvDialogAlarmInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogAlarmInfo == null) {
        break missingId;
      }

      id = R.id.tv_dialog_alarm_playBackFrg;
      TextView tvDialogAlarmPlayBackFrg = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogAlarmPlayBackFrg == null) {
        break missingId;
      }

      id = R.id.tv_dialog_alarm_previewFrg;
      TextView tvDialogAlarmPreviewFrg = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogAlarmPreviewFrg == null) {
        break missingId;
      }

      id = R.id.tv_dialog_alarmTime;
      TextView tvDialogAlarmTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogAlarmTime == null) {
        break missingId;
      }

      id = R.id.tv_dialog_alarm_title;
      TextView tvDialogAlarmTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogAlarmTitle == null) {
        break missingId;
      }

      // Casting to LinearLayout assumes the layout root has that type; if the layout's root
      // changes, this throws ClassCastException.
      return new AlarmInfoSelectTypeDialogBinding((LinearLayout) rootView, tvDialogAlarmCancel,
          tvDialogAlarmInfo, tvDialogAlarmPlayBackFrg, tvDialogAlarmPreviewFrg, tvDialogAlarmTime,
          tvDialogAlarmTitle);
    }
    // Converts the failing numeric ID into its resource name so the NullPointerException
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
