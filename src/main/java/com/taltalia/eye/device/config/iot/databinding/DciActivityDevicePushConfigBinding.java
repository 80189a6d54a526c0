/*
 * Binds the dci_activity_device_push_config layout to public final fields: three checkboxes,
 * several text views, six divider views, an inner ConstraintLayout, and two included layouts
 * wrapped as nested bindings. Both inflate overloads end in bind, which is also the entry point
 * for a root that is already inflated. bind resolves twenty IDs one after another in a labelled
 * block. The first failed lookup jumps past the constructor call to a NullPointerException that
 * carries the missing view's resource name, so a holder is only ever built with every field set.
 */
package com.taltalia.eye.device.config.iot.databinding;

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

import com.taltalia.core.databinding.DeviceRetryViewBinding;
import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.device.config.iot.R;

public final class DciActivityDevicePushConfigBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as ConstraintLayout
   * rather than plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbMessage;

  @NonNull
  public final CheckBox cbPic;

  /**
   * Held as a CheckBox like cbMessage and cbPic, so callers read and set its checked state
   * directly without casting.
   */
  @NonNull
  public final CheckBox cbPushSwitch;

  /**
   * A nested binding, not a View; the retry layout's children are reached through it.
   */
  @NonNull
  public final DeviceRetryViewBinding clNetworkUnavailable;

  /**
   * An inner ConstraintLayout distinct from rootView. Both are ConstraintLayouts, but this one is
   * found by the cl_view ID, while the root is the view passed to bind.
   */
  @NonNull
  public final ConstraintLayout clView;

  /**
   * The four ov fields are typed as plain TextView, so only TextView members are available on them
   * without a cast.
   */
  @NonNull
  public final TextView ovApp;

  @NonNull
  public final TextView ovAppAccount;

  @NonNull
  public final TextView ovAppDropdown;

  @NonNull
  public final TextView ovNumberDropdown;

  /**
   * Wraps the included title bar layout in its own binding, so its inner views come through this
   * field.
   */
  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  @NonNull
  public final TextView tvAlarmTimeConfig;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvEventType;

  @NonNull
  public final TextView tvPushType;

  /**
   * The six viewLine fields are held as plain View, because bind requests nothing more specific
   * for these IDs.
   */
  @NonNull
  public final View viewLineFive;

  @NonNull
  public final View viewLineFour;

  @NonNull
  public final View viewLineOne;

  @NonNull
  public final View viewLineThree;

  @NonNull
  public final View viewLineThree1;

  @NonNull
  public final View viewLineTwo;

  /**
   * Private, so instances come only from bind after all twenty lookups have succeeded; the
   * argument order must match the field list and the call at the end of bind.
   */
  private DciActivityDevicePushConfigBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbMessage, @NonNull CheckBox cbPic, @NonNull CheckBox cbPushSwitch,
      @NonNull DeviceRetryViewBinding clNetworkUnavailable, @NonNull ConstraintLayout clView,
      @NonNull TextView ovApp, @NonNull TextView ovAppAccount, @NonNull TextView ovAppDropdown,
      @NonNull TextView ovNumberDropdown, @NonNull PublicoIncludeTitleBinding publicoTitlebar,
      @NonNull TextView tvAlarmTimeConfig, @NonNull TextView tvDeviceName,
      @NonNull TextView tvEventType, @NonNull TextView tvPushType, @NonNull View viewLineFive,
      @NonNull View viewLineFour, @NonNull View viewLineOne, @NonNull View viewLineThree,
      @NonNull View viewLineThree1, @NonNull View viewLineTwo) {
    this.rootView = rootView;
    this.cbMessage = cbMessage;
    this.cbPic = cbPic;
    this.cbPushSwitch = cbPushSwitch;
    this.clNetworkUnavailable = clNetworkUnavailable;
    this.clView = clView;
    this.ovApp = ovApp;
    this.ovAppAccount = ovAppAccount;
    this.ovAppDropdown = ovAppDropdown;
    this.ovNumberDropdown = ovNumberDropdown;
    this.publicoTitlebar = publicoTitlebar;
    this.tvAlarmTimeConfig = tvAlarmTimeConfig;
    this.tvDeviceName = tvDeviceName;
    this.tvEventType = tvEventType;
    this.tvPushType = tvPushType;
    this.viewLineFive = viewLineFive;
    this.viewLineFour = viewLineFour;
    this.viewLineOne = viewLineOne;
    this.viewLineThree = viewLineThree;
    this.viewLineThree1 = viewLineThree1;
    this.viewLineTwo = viewLineTwo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DciActivityDevicePushConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller decides later where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DciActivityDevicePushConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false and addView is called separately, so bind always receives the
    // layout root itself rather than the parent.
    View root = inflater.inflate(R.layout.dci_activity_device_push_config, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DciActivityDevicePushConfigBinding bind(@NonNull View rootView) {
    // The first view that cannot be found breaks out to the error with its ID.
    int id;
    missingId: {
      // Lookups run in this order and each one first stores its ID in id, so a missing cb_message
      // is reported even if later views are also absent.
      id = R.id.cb_message;
      CheckBox cbMessage = ViewBindings.findChildViewById(rootView, id);
      if (cbMessage == null) {
        break missingId;
      }

      id = R.id.cb_pic;
      CheckBox cbPic = ViewBindings.findChildViewById(rootView, id);
      if (cbPic == null) {
        break missingId;
      }

      id = R.id.cb_push_switch;
      CheckBox cbPushSwitch = ViewBindings.findChildViewById(rootView, id);
      if (cbPushSwitch == null) {
        break missingId;
      }

      id = R.id.cl_network_unavailable;
      // Found as a plain View, then wrapped below; a mistyped include would surface in the nested
      // bind, not here.
      View clNetworkUnavailable = ViewBindings.findChildViewById(rootView, id);
      if (clNetworkUnavailable == null) {
        break missingId;
      }
      // DeviceRetryViewBinding.bind validates the included layout's own children and may throw its
      // own missing-view error first.
      DeviceRetryViewBinding binding_clNetworkUnavailable = DeviceRetryViewBinding.bind(clNetworkUnavailable);

      id = R.id.cl_view;
      // findChildViewById is generic, so the requested type comes from the assignment target; a
      // view of another class under this ID would fail with a cast error rather than break.
      ConstraintLayout clView = ViewBindings.findChildViewById(rootView, id);
      if (clView == null) {
        break missingId;
      }

      id = R.id.ov_app;
      TextView ovApp = ViewBindings.findChildViewById(rootView, id);
      if (ovApp == null) {
        break missingId;
      }

      id = R.id.ov_app_account;
      TextView ovAppAccount = ViewBindings.findChildViewById(rootView, id);
      if (ovAppAccount == null) {
        break missingId;
      }

      id = R.id.ov_app_dropdown;
      TextView ovAppDropdown = ViewBindings.findChildViewById(rootView, id);
      if (ovAppDropdown == null) {
        break missingId;
      }

      id = R.id.ov_number_dropdown;
      TextView ovNumberDropdown = ViewBindings.findChildViewById(rootView, id);
      if (ovNumberDropdown == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      // As with the retry view, the title bar's nested bind can fail with its own error before
      // later IDs are tried.
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      id = R.id.tv_alarm_time_config;
      TextView tvAlarmTimeConfig = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarmTimeConfig == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_event_type;
      TextView tvEventType = ViewBindings.findChildViewById(rootView, id);
      if (tvEventType == null) {
        break missingId;
      }

      id = R.id.tv_push_type;
      TextView tvPushType = ViewBindings.findChildViewById(rootView, id);
      if (tvPushType == null) {
        break missingId;
      }

      id = R.id.view_line_five;
      View viewLineFive = ViewBindings.findChildViewById(rootView, id);
      if (viewLineFive == null) {
        break missingId;
      }

      id = R.id.view_line_four;
      View viewLineFour = ViewBindings.findChildViewById(rootView, id);
      if (viewLineFour == null) {
        break missingId;
      }

      id = R.id.view_line_one;
      View viewLineOne = ViewBindings.findChildViewById(rootView, id);
      if (viewLineOne == null) {
        break missingId;
      }

      id = R.id.view_line_three;
      View viewLineThree = ViewBindings.findChildViewById(rootView, id);
      if (viewLineThree == null) {
        break missingId;
      }

      id = R.id.view_line_three1;
      View viewLineThree1 = ViewBindings.findChildViewById(rootView, id);
      if (viewLineThree1 == null) {
        break missingId;
      }

      id = R.id.view_line_two;
      View viewLineTwo = ViewBindings.findChildViewById(rootView, id);
      if (viewLineTwo == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout, which is what getRoot promises to
      // return.
      return new DciActivityDevicePushConfigBinding((ConstraintLayout) rootView, cbMessage, cbPic,
          cbPushSwitch, binding_clNetworkUnavailable, clView, ovApp, ovAppAccount, ovAppDropdown,
          ovNumberDropdown, binding_publicoTitlebar, tvAlarmTimeConfig, tvDeviceName, tvEventType,
          tvPushType, viewLineFive, viewLineFour, viewLineOne, viewLineThree, viewLineThree1,
          viewLineTwo);
    }
    // Reached only by a break; id still holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    // Concatenates the resolved name onto a fixed prefix, giving a message such as one ending in
    // tv_push_type when that view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
