/*
 * Binds the reminder-config screen to typed fields: a ConstraintLayout root with an EditText and
 * two included sub-layouts. bind checks the children in the order retry include, phone field,
 * title bar include. Each include's view is passed to its own binding class's bind, so callers
 * reach the inner views through the nested binding object. Any child that is missing ends the
 * process with a NullPointerException naming its id.
 */
package com.taltalia.eye.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.DeviceRetryViewBinding;
import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.setting.R;

public final class SettingActivityReminderConfigBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the nested binding of the included retry layout rather than the raw View.
   */
  @NonNull
  public final DeviceRetryViewBinding clNetworkUnavailable;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  private SettingActivityReminderConfigBinding(@NonNull ConstraintLayout rootView,
      @NonNull DeviceRetryViewBinding clNetworkUnavailable, @NonNull EditText etPhone,
      @NonNull PublicoIncludeTitleBinding publicoTitlebar) {
    this.rootView = rootView;
    this.clNetworkUnavailable = clNetworkUnavailable;
    this.etPhone = etPhone;
    this.publicoTitlebar = publicoTitlebar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingActivityReminderConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingActivityReminderConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.setting_activity_reminder_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingActivityReminderConfigBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cl_network_unavailable;
      View clNetworkUnavailable = ViewBindings.findChildViewById(rootView, id);
      if (clNetworkUnavailable == null) {
        break missingId;
      }
      // The include is bound as soon as it is found, so any exception from
      // DeviceRetryViewBinding.bind is raised before et_phone and publico_titlebar are checked.
      DeviceRetryViewBinding binding_clNetworkUnavailable = DeviceRetryViewBinding.bind(clNetworkUnavailable);

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      // The located title bar View is wrapped by PublicoIncludeTitleBinding.bind before being
      // stored, following the same pattern as the retry include.
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      return new SettingActivityReminderConfigBinding((ConstraintLayout) rootView,
          binding_clNetworkUnavailable, etPhone, binding_publicoTitlebar);
    }
    // This is reached only through a break, with id still holding the lookup that returned null.
    // For example, if the retry include is present but the phone field is absent, the message ends
    // with id/et_phone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
