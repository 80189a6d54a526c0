/*
 * Binds the reminder time setting screen to typed fields: a ConstraintLayout root with a Button, a
 * RecyclerView, two TextViews and two included sub-layouts. Both inflate overloads end in bind.
 * bind resolves the six children in the order button, retry include, title bar include, list, tip,
 * end tip. It returns a binding only if all are found, and otherwise throws a NullPointerException
 * naming the first one missing.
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
import com.taltalia.eye.setting.R;

public final class SettingActivityReminderTimeSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btNext;

  /**
   * Holds the nested binding of the included retry layout, not the raw View, so callers go through
   * it for the inner views.
   */
  @NonNull
  public final DeviceRetryViewBinding clNetworkUnavailable;

  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  @NonNull
  public final RecyclerView rvView;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTipEnd;

  /**
   * Private, so every instance comes from bind after all six lookups have returned non-null views.
   */
  private SettingActivityReminderTimeSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btNext, @NonNull DeviceRetryViewBinding clNetworkUnavailable,
      @NonNull PublicoIncludeTitleBinding publicoTitlebar, @NonNull RecyclerView rvView,
      @NonNull TextView tvTip, @NonNull TextView tvTipEnd) {
    this.rootView = rootView;
    this.btNext = btNext;
    this.clNetworkUnavailable = clNetworkUnavailable;
    this.publicoTitlebar = publicoTitlebar;
    this.rvView = rvView;
    this.tvTip = tvTip;
    this.tvTipEnd = tvTipEnd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingActivityReminderTimeSettingBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingActivityReminderTimeSettingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches to parent, which only supplies layout parameters; with
    // attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.setting_activity_reminder_time_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingActivityReminderTimeSettingBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each search so that a break leaves it pointing at the lookup that
    // failed; lookups after that point are not attempted.
    missingId: {
      id = R.id.bt_next;
      Button btNext = ViewBindings.findChildViewById(rootView, id);
      if (btNext == null) {
        break missingId;
      }

      id = R.id.cl_network_unavailable;
      View clNetworkUnavailable = ViewBindings.findChildViewById(rootView, id);
      if (clNetworkUnavailable == null) {
        break missingId;
      }
      // The include is bound as soon as it is found, so any exception from
      // DeviceRetryViewBinding.bind is raised before publico_titlebar and the later ids are
      // examined.
      DeviceRetryViewBinding binding_clNetworkUnavailable = DeviceRetryViewBinding.bind(clNetworkUnavailable);

      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      id = R.id.rv_view;
      RecyclerView rvView = ViewBindings.findChildViewById(rootView, id);
      if (rvView == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_tip_end;
      TextView tvTipEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvTipEnd == null) {
        break missingId;
      }

      // Argument order must match the constructor. tvTip and tvTipEnd are both TextViews, so
      // exchanging them would compile but swap the views. The root cast requires the layout's root
      // element to be a ConstraintLayout.
      return new SettingActivityReminderTimeSettingBinding((ConstraintLayout) rootView, btNext,
          binding_clNetworkUnavailable, binding_publicoTitlebar, rvView, tvTip, tvTipEnd);
    }
    // Reached only through a break. For example, if every child except rv_view is present, the
    // search stops there and the message ends with id/rv_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
