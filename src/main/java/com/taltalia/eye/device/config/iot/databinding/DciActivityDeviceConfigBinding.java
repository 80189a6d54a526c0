/*
 * Gives typed access to the children of the dci_activity_device_config layout, whose root must be
 * a LinearLayout. The two inflate methods build that view tree and pass its root to bind. bind
 * looks up the required children one after another, wraps the included title bar in its own
 * binding, and passes the results to the private constructor. The fields are final and are filled
 * once, so a binding keeps pointing at the tree it was built from.
 */
package com.taltalia.eye.device.config.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.device.config.iot.R;
import com.taltalia.eye.publico.widget.item.MyOptionView;

public final class DciActivityDeviceConfigBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyOptionView ovAdvanceSetting;

  @NonNull
  public final MyOptionView ovAlarmSetting;

  @NonNull
  public final MyOptionView ovControl;

  @NonNull
  public final MyOptionView ovDetail;

  @NonNull
  public final MyOptionView ovThirdPushSetting;

  @NonNull
  public final MyOptionView ovVideoProgram;

  /**
   * This is the binding of the included title bar, not the raw view. bind builds it from the view
   * found under publico_titlebar.
   */
  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  private DciActivityDeviceConfigBinding(@NonNull LinearLayout rootView,
      @NonNull MyOptionView ovAdvanceSetting, @NonNull MyOptionView ovAlarmSetting,
      @NonNull MyOptionView ovControl, @NonNull MyOptionView ovDetail,
      @NonNull MyOptionView ovThirdPushSetting, @NonNull MyOptionView ovVideoProgram,
      @NonNull PublicoIncludeTitleBinding publicoTitlebar) {
    this.rootView = rootView;
    this.ovAdvanceSetting = ovAdvanceSetting;
    this.ovAlarmSetting = ovAlarmSetting;
    this.ovControl = ovControl;
    this.ovDetail = ovDetail;
    this.ovThirdPushSetting = ovThirdPushSetting;
    this.ovVideoProgram = ovVideoProgram;
    this.publicoTitlebar = publicoTitlebar;
  }

  /**
   * The return type is narrower than the View that ViewBinding asks for. That is allowed because
   * bind casts the root to LinearLayout before constructing.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DciActivityDeviceConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is not attached to anything, so the caller must place the returned getRoot() into a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DciActivityDeviceConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is called with attachToRoot false, so it returns the layout root rather than
    // the parent. The parent is still passed so it can supply the root's layout params. When
    // attachToParent is true, parent must not be null, because addView is called on it.
    View root = inflater.inflate(R.layout.dci_activity_device_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DciActivityDeviceConfigBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each step sets id before searching. The first child that is not found leaves the block with
    // id still naming it, and the children after it are not checked. For example, if
    // ov_advance_setting exists but ov_alarm_setting does not, the break leaves id equal to
    // R.id.ov_alarm_setting.
    missingId: {
      id = R.id.ov_advance_setting;
      // findChildViewById searches the views under rootView and not rootView itself.
      MyOptionView ovAdvanceSetting = ViewBindings.findChildViewById(rootView, id);
      if (ovAdvanceSetting == null) {
        break missingId;
      }

      id = R.id.ov_alarm_setting;
      MyOptionView ovAlarmSetting = ViewBindings.findChildViewById(rootView, id);
      if (ovAlarmSetting == null) {
        break missingId;
      }

      id = R.id.ov_control;
      MyOptionView ovControl = ViewBindings.findChildViewById(rootView, id);
      if (ovControl == null) {
        break missingId;
      }

      id = R.id.ov_detail;
      MyOptionView ovDetail = ViewBindings.findChildViewById(rootView, id);
      if (ovDetail == null) {
        break missingId;
      }

      id = R.id.ov_third_push_setting;
      MyOptionView ovThirdPushSetting = ViewBindings.findChildViewById(rootView, id);
      if (ovThirdPushSetting == null) {
        break missingId;
      }

      id = R.id.ov_video_program;
      MyOptionView ovVideoProgram = ViewBindings.findChildViewById(rootView, id);
      if (ovVideoProgram == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      // If rootView is not a LinearLayout, this cast throws ClassCastException, even when every id
      // was found.
      return new DciActivityDeviceConfigBinding((LinearLayout) rootView, ovAdvanceSetting,
          ovAlarmSetting, ovControl, ovDetail, ovThirdPushSetting, ovVideoProgram,
          binding_publicoTitlebar);
    }
    // getResourceName turns the int id into a name of the form package:id/entry for the error
    // text. It throws Resources.NotFoundException if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
