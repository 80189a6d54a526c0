/*
 * Binds the setting_activity_turn_on_remind layout, exposing a checkbox, a shared title bar
 * binding and six text views through final public fields. Both inflate methods end in bind. bind
 * looks up eight ids in a fixed order, wraps the title bar include in its own binding, and throws
 * a NullPointerException naming the first id it cannot find. The constructor runs only after every
 * lookup succeeds, so no field is ever null.
 */
package com.taltalia.eye.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.setting.R;

public final class SettingActivityTurnOnRemindBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only the view is held. Its checked state lives in the CheckBox itself and is neither read nor
   * kept by this class.
   */
  @NonNull
  public final CheckBox cbSwitch;

  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  @NonNull
  public final TextView tvLimit;

  @NonNull
  public final TextView tvLimitNum;

  @NonNull
  public final TextView tvReminderDay;

  @NonNull
  public final TextView tvReminderDayLimit;

  @NonNull
  public final TextView tvReminderInterval;

  @NonNull
  public final TextView tvReminderIntervalNum;

  /**
   * The six TextView parameters share one type, so their order here and in the call from bind must
   * match; a swap would compile and bind the wrong views.
   */
  private SettingActivityTurnOnRemindBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbSwitch, @NonNull PublicoIncludeTitleBinding publicoTitlebar,
      @NonNull TextView tvLimit, @NonNull TextView tvLimitNum, @NonNull TextView tvReminderDay,
      @NonNull TextView tvReminderDayLimit, @NonNull TextView tvReminderInterval,
      @NonNull TextView tvReminderIntervalNum) {
    this.rootView = rootView;
    this.cbSwitch = cbSwitch;
    this.publicoTitlebar = publicoTitlebar;
    this.tvLimit = tvLimit;
    this.tvLimitNum = tvLimitNum;
    this.tvReminderDay = tvReminderDay;
    this.tvReminderDayLimit = tvReminderDayLimit;
    this.tvReminderInterval = tvReminderInterval;
    this.tvReminderIntervalNum = tvReminderIntervalNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingActivityTurnOnRemindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingActivityTurnOnRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the layout root, not the parent,
    // before bind casts it.
    View root = inflater.inflate(R.layout.setting_activity_turn_on_remind, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingActivityTurnOnRemindBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // cb_switch is checked first, so when it is missing, the title bar and the text views are
      // never looked up.
      id = R.id.cb_switch;
      CheckBox cbSwitch = ViewBindings.findChildViewById(rootView, id);
      if (cbSwitch == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      // Any exception from the nested bind leaves this method at once, before tv_limit is looked
      // up.
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      id = R.id.tv_limit;
      TextView tvLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvLimit == null) {
        break missingId;
      }

      id = R.id.tv_limit_num;
      TextView tvLimitNum = ViewBindings.findChildViewById(rootView, id);
      if (tvLimitNum == null) {
        break missingId;
      }

      id = R.id.tv_reminder_day;
      TextView tvReminderDay = ViewBindings.findChildViewById(rootView, id);
      if (tvReminderDay == null) {
        break missingId;
      }

      id = R.id.tv_reminder_day_limit;
      TextView tvReminderDayLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvReminderDayLimit == null) {
        break missingId;
      }

      id = R.id.tv_reminder_interval;
      TextView tvReminderInterval = ViewBindings.findChildViewById(rootView, id);
      if (tvReminderInterval == null) {
        break missingId;
      }

      id = R.id.tv_reminder_interval_num;
      TextView tvReminderIntervalNum = ViewBindings.findChildViewById(rootView, id);
      if (tvReminderIntervalNum == null) {
        break missingId;
      }

      // The cast comes last, so a root that is not a ConstraintLayout throws ClassCastException
      // only when every id was found.
      return new SettingActivityTurnOnRemindBinding((ConstraintLayout) rootView, cbSwitch,
          binding_publicoTitlebar, tvLimit, tvLimitNum, tvReminderDay, tvReminderDayLimit,
          tvReminderInterval, tvReminderIntervalNum);
    }
    // With tv_limit_num missing, id still holds R.id.tv_limit_num from its last assignment, so the
    // message names that entry and not tv_limit, which was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
