/*
 * Binds the popup_select_device_type_view layout to typed fields. bind looks up eight required
 * child views by id under a ConstraintLayout root and passes them to the private constructor. Both
 * inflate methods build the layout from resources and then go through bind. A missing child stops
 * bind at the first absent id in lookup order, and it throws an exception naming that id instead
 * of returning a partial binding.
 */
package com.taltalia.eye.device.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.device.config.R;

public final class PopupSelectDeviceTypeViewBinding implements ViewBinding {
  /**
   * The outermost view of the layout, kept private and reached only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView deviceIvRightArrow;

  @NonNull
  public final ImageView deviceIvRightArrow1;

  @NonNull
  public final LinearLayout lOvAlarmOpenType;

  @NonNull
  public final TextView ovAlarmCloseType;

  @NonNull
  public final TextView ovAlarmOpenType;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vTitleLine;

  @NonNull
  public final View vTitleLine2;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no argument is null and
   * each final field is set exactly once.
   */
  private PopupSelectDeviceTypeViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView deviceIvRightArrow, @NonNull ImageView deviceIvRightArrow1,
      @NonNull LinearLayout lOvAlarmOpenType, @NonNull TextView ovAlarmCloseType,
      @NonNull TextView ovAlarmOpenType, @NonNull TextView tvTitle, @NonNull View vTitleLine,
      @NonNull View vTitleLine2) {
    this.rootView = rootView;
    this.deviceIvRightArrow = deviceIvRightArrow;
    this.deviceIvRightArrow1 = deviceIvRightArrow1;
    this.lOvAlarmOpenType = lOvAlarmOpenType;
    this.ovAlarmCloseType = ovAlarmCloseType;
    this.ovAlarmOpenType = ovAlarmOpenType;
    this.tvTitle = tvTitle;
    this.vTitleLine = vTitleLine;
    this.vTitleLine2 = vTitleLine2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupSelectDeviceTypeViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build the root's layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupSelectDeviceTypeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater create the root's layout params for
    // parent. The attach itself is then done once, by addView below.
    View root = inflater.inflate(R.layout.popup_select_device_type_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupSelectDeviceTypeViewBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that after a break it still holds the id whose
    // lookup returned null.
    int id;
    // Any break skips the constructor call, so the code after this block runs only when a required
    // view is missing.
    missingId: {
      id = R.id.device_iv_right_arrow;
      ImageView deviceIvRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (deviceIvRightArrow == null) {
        break missingId;
      }

      id = R.id.device_iv_right_arrow1;
      ImageView deviceIvRightArrow1 = ViewBindings.findChildViewById(rootView, id);
      if (deviceIvRightArrow1 == null) {
        break missingId;
      }

      id = R.id.l_ov_alarm_open_type;
      LinearLayout lOvAlarmOpenType = ViewBindings.findChildViewById(rootView, id);
      if (lOvAlarmOpenType == null) {
        break missingId;
      }

      id = R.id.ov_alarm_close_type;
      TextView ovAlarmCloseType = ViewBindings.findChildViewById(rootView, id);
      if (ovAlarmCloseType == null) {
        break missingId;
      }

      id = R.id.ov_alarm_open_type;
      TextView ovAlarmOpenType = ViewBindings.findChildViewById(rootView, id);
      if (ovAlarmOpenType == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_title_line;
      View vTitleLine = ViewBindings.findChildViewById(rootView, id);
      if (vTitleLine == null) {
        break missingId;
      }

      id = R.id.v_title_line2;
      View vTitleLine2 = ViewBindings.findChildViewById(rootView, id);
      if (vTitleLine2 == null) {
        break missingId;
      }

      // This cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new PopupSelectDeviceTypeViewBinding((ConstraintLayout) rootView, deviceIvRightArrow,
          deviceIvRightArrow1, lOvAlarmOpenType, ovAlarmCloseType, ovAlarmOpenType, tvTitle,
          vTitleLine, vTitleLine2);
    }
    // getResourceName turns the numeric id into its resource name, so the message names the
    // missing view rather than showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
