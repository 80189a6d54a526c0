/*
 * Gives typed references to the save button, included title bar, rv_plan list and eight
 * MyCheckTextBox views of dci_activity_device_alarm_schedule_config. Seven of those are named for
 * weekdays; the eighth is tvAll. inflate inflates the layout without attaching and passes the root
 * to bind. bind resolves eleven ids in alphabetical order and builds the object only when all
 * resolve; otherwise it throws NullPointerException naming the first id it could not find.
 */
package com.taltalia.eye.device.config.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.device.config.iot.R;
import com.taltalia.eye.publico.widget.MyCheckTextBox;

/**
 * Typed references to the views of dci_activity_device_alarm_schedule_config, with a LinearLayout
 * root.
 */
public final class DciActivityDeviceAlarmScheduleConfigBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btSave;

  /**
   * Nested binding of the included title layout, not a view.
   */
  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  @NonNull
  public final RecyclerView rvPlan;

  /**
   * The day check boxes are separate fields and are listed alphabetically, not in week order.
   * Nothing in this class links tvAll to the others.
   */
  @NonNull
  public final MyCheckTextBox tvAll;

  @NonNull
  public final MyCheckTextBox tvFriday;

  @NonNull
  public final MyCheckTextBox tvMonday;

  @NonNull
  public final MyCheckTextBox tvSaturday;

  @NonNull
  public final MyCheckTextBox tvSunday;

  @NonNull
  public final MyCheckTextBox tvThursday;

  @NonNull
  public final MyCheckTextBox tvTuesday;

  @NonNull
  public final MyCheckTextBox tvWednesday;

  /**
   * Eight MyCheckTextBox parameters sit in a row, so two swapped arguments still compile. The
   * order must match the constructor call at the end of bind.
   */
  private DciActivityDeviceAlarmScheduleConfigBinding(@NonNull LinearLayout rootView,
      @NonNull Button btSave,
      @NonNull PublicoIncludeTitleBinding publicoTitlebar,
      @NonNull RecyclerView rvPlan,
      @NonNull MyCheckTextBox tvAll,
      @NonNull MyCheckTextBox tvFriday,
      @NonNull MyCheckTextBox tvMonday,
      @NonNull MyCheckTextBox tvSaturday,
      @NonNull MyCheckTextBox tvSunday,
      @NonNull MyCheckTextBox tvThursday,
      @NonNull MyCheckTextBox tvTuesday,
      @NonNull MyCheckTextBox tvWednesday) {
    this.rootView = rootView;
    this.btSave = btSave;
    this.publicoTitlebar = publicoTitlebar;
    this.rvPlan = rvPlan;
    this.tvAll = tvAll;
    this.tvFriday = tvFriday;
    this.tvMonday = tvMonday;
    this.tvSaturday = tvSaturday;
    this.tvSunday = tvSunday;
    this.tvThursday = tvThursday;
    this.tvTuesday = tvTuesday;
    this.tvWednesday = tvWednesday;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DciActivityDeviceAlarmScheduleConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DciActivityDeviceAlarmScheduleConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false makes inflate return the layout root. The root is then added to parent only on
    // request, which throws NullPointerException when parent is null.
    View root = inflater.inflate(R.layout.dci_activity_device_alarm_schedule_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DciActivityDeviceAlarmScheduleConfigBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first records its id, so a break leaves id on the first view not found. Lookups
    // run alphabetically: with tv_monday and tv_sunday both absent, tv_monday is reported.
    missingId: {
      id = R.id.bt_save;
      Button btSave = ViewBindings.findChildViewById(rootView, id);
      if (btSave == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      // An exception from PublicoIncludeTitleBinding.bind passes straight out, before rv_plan or
      // any check box is looked up.
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      id = R.id.rv_plan;
      RecyclerView rvPlan = ViewBindings.findChildViewById(rootView, id);
      if (rvPlan == null) {
        break missingId;
      }

      id = R.id.tv_all;
      // The assignment casts the found view to MyCheckTextBox, so a view of another class under
      // this id throws ClassCastException.
      MyCheckTextBox tvAll = ViewBindings.findChildViewById(rootView, id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tv_friday;
      MyCheckTextBox tvFriday = ViewBindings.findChildViewById(rootView, id);
      if (tvFriday == null) {
        break missingId;
      }

      id = R.id.tv_monday;
      MyCheckTextBox tvMonday = ViewBindings.findChildViewById(rootView, id);
      if (tvMonday == null) {
        break missingId;
      }

      id = R.id.tv_saturday;
      MyCheckTextBox tvSaturday = ViewBindings.findChildViewById(rootView, id);
      if (tvSaturday == null) {
        break missingId;
      }

      id = R.id.tv_sunday;
      MyCheckTextBox tvSunday = ViewBindings.findChildViewById(rootView, id);
      if (tvSunday == null) {
        break missingId;
      }

      id = R.id.tv_thursday;
      MyCheckTextBox tvThursday = ViewBindings.findChildViewById(rootView, id);
      if (tvThursday == null) {
        break missingId;
      }

      id = R.id.tv_tuesday;
      MyCheckTextBox tvTuesday = ViewBindings.findChildViewById(rootView, id);
      if (tvTuesday == null) {
        break missingId;
      }

      id = R.id.tv_wednesday;
      MyCheckTextBox tvWednesday = ViewBindings.findChildViewById(rootView, id);
      if (tvWednesday == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a LinearLayout.
      return new DciActivityDeviceAlarmScheduleConfigBinding((LinearLayout) rootView, btSave, binding_publicoTitlebar, rvPlan, tvAll, tvFriday, tvMonday, tvSaturday, tvSunday, tvThursday, tvTuesday, tvWednesday);
    }
    // getResourceName gives the id's full package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
