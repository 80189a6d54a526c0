/*
 * Binds the views of the setting_activity_sms_alarm layout into one object, so callers reach each
 * view through a typed public field instead of looking up ids themselves. Both inflate methods
 * create the layout and pass its root to bind. bind looks up every required id in a fixed order
 * and either builds the object or throws on the first id it cannot find. Four included sub-layouts
 * are wrapped in their own binding classes, whose bind calls run inside this bind. Once built, the
 * object holds only these references and keeps no other state.
 */
package com.taltalia.eye.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.DeviceRetryViewBinding;
import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.publico.widget.XRefreshView.XRefreshView;
import com.taltalia.eye.setting.R;

/**
 * Instances come only from bind, since the constructor is private. Every field is final and set
 * once there, and bind stops before construction on any null lookup, so a built binding never
 * holds a null view.
 */
public final class SettingActivitySmsAlarmBinding implements ViewBinding {
  /**
   * The root of the inflated layout. bind casts the view it receives to ConstraintLayout, so a
   * layout whose top element is another class fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This class attaches no listeners to either button; it only holds the references.
   */
  @NonNull
  public final Button btnExtended;

  @NonNull
  public final Button btnOpenNow;

  @NonNull
  public final ConstraintLayout clContentView;

  /**
   * This field is a DeviceRetryViewBinding wrapped around the included view, not the view itself,
   * so the included layout's inner views are reached through this field's own fields.
   */
  @NonNull
  public final DeviceRetryViewBinding clNetworkUnavailable;

  @NonNull
  public final ConstraintLayout clRemand;

  @NonNull
  public final ConstraintLayout clReminderSettings;

  @NonNull
  public final ConstraintLayout clSmsView;

  /**
   * This is also a nested binding, built by SettingOpenViewBinding.bind on the view found under id
   * cv_view_layout.
   */
  @NonNull
  public final SettingOpenViewBinding cvViewLayout;

  @NonNull
  public final SettingSmsExpirationBinding expireView;

  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  @NonNull
  public final RecyclerView rvView;

  /**
   * None of the TextView fields are written here, so they show whatever text the layout gives them
   * until other code changes it.
   */
  @NonNull
  public final TextView tvChannelSetup;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvExpireDate;

  @NonNull
  public final TextView tvGlobalSettings;

  @NonNull
  public final TextView tvIncreaseNumber;

  @NonNull
  public final TextView tvInputRemainName;

  @NonNull
  public final TextView tvMinutes;

  @NonNull
  public final TextView tvRemainDate;

  @NonNull
  public final TextView tvRemainDateText;

  @NonNull
  public final TextView tvRemainName;

  @NonNull
  public final TextView tvRemind;

  @NonNull
  public final TextView tvRemindContacts;

  @NonNull
  public final TextView tvRemindTurnOff;

  @NonNull
  public final TextView tvReminderInterval;

  @NonNull
  public final TextView tvReminderRecord;

  @NonNull
  public final TextView tvReminderSettings;

  @NonNull
  public final TextView tvRemindersTurnedOn;

  @NonNull
  public final TextView tvTimeSetting;

  @NonNull
  public final TextView tvTip;

  /**
   * Typed as XRefreshView, so the view under this id must be that class or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final XRefreshView xrefreshview;

  /**
   * Only bind calls this, after every lookup has succeeded, so each argument is non-null. The
   * argument order must match the call in bind exactly: many arguments share the TextView type,
   * and a swap would still compile but bind the wrong views.
   */
  private SettingActivitySmsAlarmBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnExtended, @NonNull Button btnOpenNow,
      @NonNull ConstraintLayout clContentView,
      @NonNull DeviceRetryViewBinding clNetworkUnavailable, @NonNull ConstraintLayout clRemand,
      @NonNull ConstraintLayout clReminderSettings, @NonNull ConstraintLayout clSmsView,
      @NonNull SettingOpenViewBinding cvViewLayout,
      @NonNull SettingSmsExpirationBinding expireView,
      @NonNull PublicoIncludeTitleBinding publicoTitlebar, @NonNull RecyclerView rvView,
      @NonNull TextView tvChannelSetup, @NonNull TextView tvDate, @NonNull TextView tvExpireDate,
      @NonNull TextView tvGlobalSettings, @NonNull TextView tvIncreaseNumber,
      @NonNull TextView tvInputRemainName, @NonNull TextView tvMinutes,
      @NonNull TextView tvRemainDate, @NonNull TextView tvRemainDateText,
      @NonNull TextView tvRemainName, @NonNull TextView tvRemind,
      @NonNull TextView tvRemindContacts, @NonNull TextView tvRemindTurnOff,
      @NonNull TextView tvReminderInterval, @NonNull TextView tvReminderRecord,
      @NonNull TextView tvReminderSettings, @NonNull TextView tvRemindersTurnedOn,
      @NonNull TextView tvTimeSetting, @NonNull TextView tvTip,
      @NonNull XRefreshView xrefreshview) {
    this.rootView = rootView;
    this.btnExtended = btnExtended;
    this.btnOpenNow = btnOpenNow;
    this.clContentView = clContentView;
    this.clNetworkUnavailable = clNetworkUnavailable;
    this.clRemand = clRemand;
    this.clReminderSettings = clReminderSettings;
    this.clSmsView = clSmsView;
    this.cvViewLayout = cvViewLayout;
    this.expireView = expireView;
    this.publicoTitlebar = publicoTitlebar;
    this.rvView = rvView;
    this.tvChannelSetup = tvChannelSetup;
    this.tvDate = tvDate;
    this.tvExpireDate = tvExpireDate;
    this.tvGlobalSettings = tvGlobalSettings;
    this.tvIncreaseNumber = tvIncreaseNumber;
    this.tvInputRemainName = tvInputRemainName;
    this.tvMinutes = tvMinutes;
    this.tvRemainDate = tvRemainDate;
    this.tvRemainDateText = tvRemainDateText;
    this.tvRemainName = tvRemainName;
    this.tvRemind = tvRemind;
    this.tvRemindContacts = tvRemindContacts;
    this.tvRemindTurnOff = tvRemindTurnOff;
    this.tvReminderInterval = tvReminderInterval;
    this.tvReminderRecord = tvReminderRecord;
    this.tvReminderSettings = tvReminderSettings;
    this.tvRemindersTurnedOn = tvRemindersTurnedOn;
    this.tvTimeSetting = tvTimeSetting;
    this.tvTip = tvTip;
    this.xrefreshview = xrefreshview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Satisfies ViewBinding by returning the view that bind received, already cast to
    // ConstraintLayout at construction.
    return rootView;
  }

  @NonNull
  public static SettingActivitySmsAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, which leaves placing getRoot() to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingActivitySmsAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. attachToRoot
    // stays false so that the call returns the layout's own root, which bind needs; with true,
    // inflate would return the parent instead.
    View root = inflater.inflate(R.layout.setting_activity_sms_alarm, parent, false);
    // A true attachToParent with a null parent reaches addView on null and throws
    // NullPointerException, so a parent must be supplied whenever attachment is requested.
    if (attachToParent) {
      parent.addView(root);
    }
    // The view is attached before this call, so if bind throws, the view has already been added to
    // parent.
    return bind(root);
  }

  /**
   * Also usable on a view inflated some other way, as long as its tree holds every id below with
   * the expected classes. For example, if both tv_date and tv_tip are absent, the lookups stop at
   * tv_date and the exception names only tv_date; later ids are never looked up.
   */
  @NonNull
  public static SettingActivitySmsAlarmBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btn_extended;
      // findChildViewById is generic, so its result is cast to Button at this assignment. A view
      // of another class under this id throws ClassCastException instead of reaching the null
      // check.
      Button btnExtended = ViewBindings.findChildViewById(rootView, id);
      if (btnExtended == null) {
        break missingId;
      }

      id = R.id.btn_open_now;
      Button btnOpenNow = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenNow == null) {
        break missingId;
      }

      id = R.id.cl_content_view;
      ConstraintLayout clContentView = ViewBindings.findChildViewById(rootView, id);
      if (clContentView == null) {
        break missingId;
      }

      id = R.id.cl_network_unavailable;
      // Included layouts are fetched as a plain View, because the field stores a binding built
      // from the view rather than the view itself.
      View clNetworkUnavailable = ViewBindings.findChildViewById(rootView, id);
      if (clNetworkUnavailable == null) {
        break missingId;
      }
      // Any exception from DeviceRetryViewBinding.bind leaves this method at once, before
      // cl_remand and the later ids are checked.
      DeviceRetryViewBinding binding_clNetworkUnavailable = DeviceRetryViewBinding.bind(clNetworkUnavailable);

      id = R.id.cl_remand;
      ConstraintLayout clRemand = ViewBindings.findChildViewById(rootView, id);
      if (clRemand == null) {
        break missingId;
      }

      id = R.id.cl_reminder_settings;
      ConstraintLayout clReminderSettings = ViewBindings.findChildViewById(rootView, id);
      if (clReminderSettings == null) {
        break missingId;
      }

      id = R.id.cl_sms_view;
      ConstraintLayout clSmsView = ViewBindings.findChildViewById(rootView, id);
      if (clSmsView == null) {
        break missingId;
      }

      id = R.id.cv_view_layout;
      View cvViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (cvViewLayout == null) {
        break missingId;
      }
      // Wrapped the same way as the network view; an exception here stops the lookups for
      // expire_view and everything after it.
      SettingOpenViewBinding binding_cvViewLayout = SettingOpenViewBinding.bind(cvViewLayout);

      id = R.id.expire_view;
      View expireView = ViewBindings.findChildViewById(rootView, id);
      if (expireView == null) {
        break missingId;
      }
      // This nested binding is built before the title bar is looked up, so it keeps the same fixed
      // order as the fields.
      SettingSmsExpirationBinding binding_expireView = SettingSmsExpirationBinding.bind(expireView);

      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      // The shared title bar include gets its own binding, just as it does in the other setting
      // screens' bindings.
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      id = R.id.rv_view;
      // The RecyclerView is only found here; this class sets no adapter or layout manager on it.
      RecyclerView rvView = ViewBindings.findChildViewById(rootView, id);
      if (rvView == null) {
        break missingId;
      }

      id = R.id.tv_channel_setup;
      TextView tvChannelSetup = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelSetup == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_expire_date;
      TextView tvExpireDate = ViewBindings.findChildViewById(rootView, id);
      if (tvExpireDate == null) {
        break missingId;
      }

      id = R.id.tv_global_settings;
      TextView tvGlobalSettings = ViewBindings.findChildViewById(rootView, id);
      if (tvGlobalSettings == null) {
        break missingId;
      }

      id = R.id.tv_increase_number;
      TextView tvIncreaseNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvIncreaseNumber == null) {
        break missingId;
      }

      id = R.id.tv_input_remain_name;
      TextView tvInputRemainName = ViewBindings.findChildViewById(rootView, id);
      if (tvInputRemainName == null) {
        break missingId;
      }

      id = R.id.tv_minutes;
      TextView tvMinutes = ViewBindings.findChildViewById(rootView, id);
      if (tvMinutes == null) {
        break missingId;
      }

      id = R.id.tv_remain_date;
      TextView tvRemainDate = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainDate == null) {
        break missingId;
      }

      // The resource id keeps its mixed form tv_remain_dateText while the field is
      // tvRemainDateText, so renaming the id in the layout means changing this reference.
      id = R.id.tv_remain_dateText;
      TextView tvRemainDateText = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainDateText == null) {
        break missingId;
      }

      id = R.id.tv_remain_name;
      TextView tvRemainName = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainName == null) {
        break missingId;
      }

      id = R.id.tv_remind;
      TextView tvRemind = ViewBindings.findChildViewById(rootView, id);
      if (tvRemind == null) {
        break missingId;
      }

      id = R.id.tv_remind_contacts;
      TextView tvRemindContacts = ViewBindings.findChildViewById(rootView, id);
      if (tvRemindContacts == null) {
        break missingId;
      }

      id = R.id.tv_remind_turn_off;
      TextView tvRemindTurnOff = ViewBindings.findChildViewById(rootView, id);
      if (tvRemindTurnOff == null) {
        break missingId;
      }

      id = R.id.tv_reminder_interval;
      TextView tvReminderInterval = ViewBindings.findChildViewById(rootView, id);
      if (tvReminderInterval == null) {
        break missingId;
      }

      id = R.id.tv_reminder_record;
      TextView tvReminderRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvReminderRecord == null) {
        break missingId;
      }

      id = R.id.tv_reminder_settings;
      TextView tvReminderSettings = ViewBindings.findChildViewById(rootView, id);
      if (tvReminderSettings == null) {
        break missingId;
      }

      id = R.id.tv_reminders_turned_on;
      TextView tvRemindersTurnedOn = ViewBindings.findChildViewById(rootView, id);
      if (tvRemindersTurnedOn == null) {
        break missingId;
      }

      id = R.id.tv_time_setting;
      TextView tvTimeSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeSetting == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.xrefreshview;
      // This is the last lookup; the binding is built only once it succeeds.
      XRefreshView xrefreshview = ViewBindings.findChildViewById(rootView, id);
      if (xrefreshview == null) {
        break missingId;
      }

      // A missing id is reported before a wrong root class, because this cast runs only after all
      // lookups succeed.
      return new SettingActivitySmsAlarmBinding((ConstraintLayout) rootView, btnExtended,
          btnOpenNow, clContentView, binding_clNetworkUnavailable, clRemand, clReminderSettings,
          clSmsView, binding_cvViewLayout, binding_expireView, binding_publicoTitlebar, rvView,
          tvChannelSetup, tvDate, tvExpireDate, tvGlobalSettings, tvIncreaseNumber,
          tvInputRemainName, tvMinutes, tvRemainDate, tvRemainDateText, tvRemainName, tvRemind,
          tvRemindContacts, tvRemindTurnOff, tvReminderInterval, tvReminderRecord, tvReminderSettings,
          tvRemindersTurnedOn, tvTimeSetting, tvTip, xrefreshview);
    }
    // getResourceName turns the numeric id into a name of the form package:id/entry_name, so the
    // message names the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers need no try block. When btn_extended is the
    // first missing view, the message ends in id/btn_extended.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
