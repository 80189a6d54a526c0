/*
 * Binds the play_alarm_out_popwindows layout, a LinearLayout root holding three Buttons, to typed
 * fields. inflate builds the tree and passes its root to bind, which finds each Button by id and
 * builds the binding only when all three exist. Otherwise it throws with the name of the first
 * missing id.
 */
package com.taltalia.eye.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.play.R;

public final class PlayAlarmOutPopwindowsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAlarmOutManual;

  @NonNull
  public final Button btnAlarmOutSchedule;

  @NonNull
  public final Button btnAlarmOutStop;

  private PlayAlarmOutPopwindowsBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnAlarmOutManual, @NonNull Button btnAlarmOutSchedule,
      @NonNull Button btnAlarmOutStop) {
    this.rootView = rootView;
    this.btnAlarmOutManual = btnAlarmOutManual;
    this.btnAlarmOutSchedule = btnAlarmOutSchedule;
    this.btnAlarmOutStop = btnAlarmOutStop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayAlarmOutPopwindowsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayAlarmOutPopwindowsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left false so the inflater returns this layout's root, not the parent. When
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.play_alarm_out_popwindows, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayAlarmOutPopwindowsBinding bind(@NonNull View rootView) {
    // On a missing view, id still holds its resource id for the error below.
    int id;
    // Lookups run in the order manual, schedule, stop. If the schedule Button were absent, the
    // manual lookup succeeds, the schedule check breaks out, and the error names
    // btn_alarm_out_schedule.
    missingId: {
      id = R.id.btn_alarm_out_manual;
      Button btnAlarmOutManual = ViewBindings.findChildViewById(rootView, id);
      if (btnAlarmOutManual == null) {
        break missingId;
      }

      id = R.id.btn_alarm_out_schedule;
      Button btnAlarmOutSchedule = ViewBindings.findChildViewById(rootView, id);
      if (btnAlarmOutSchedule == null) {
        break missingId;
      }

      id = R.id.btn_alarm_out_stop;
      Button btnAlarmOutStop = ViewBindings.findChildViewById(rootView, id);
      if (btnAlarmOutStop == null) {
        break missingId;
      }

      // The cast requires the root itself to be a LinearLayout; only the three children are
      // checked above.
      return new PlayAlarmOutPopwindowsBinding((LinearLayout) rootView, btnAlarmOutManual,
          btnAlarmOutSchedule, btnAlarmOutStop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
