/*
 * Binds the SMS expiration screen layout to typed fields: two buttons, two ConstraintLayout
 * sections and eleven text views. Both inflate overloads end in bind, which is also the entry
 * point for a view that is already inflated. bind resolves every required child by id, in
 * declaration order, before building the object, so a binding never holds a null view. If any
 * child is missing, nothing is built and a NullPointerException naming that id is thrown instead.
 * The root must itself be a ConstraintLayout, because bind casts it to that type.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.setting.R;

public final class SettingSmsExpirationBinding implements ViewBinding {
  /**
   * Root of the layout, handed back by getRoot. It is not counted among the looked-up children.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnExpireOpen;

  @NonNull
  public final Button btnExpireRenew;

  /**
   * clSmsView and clTipSetting are nested ConstraintLayout containers found by id, separate from
   * the root.
   */
  @NonNull
  public final ConstraintLayout clSmsView;

  @NonNull
  public final ConstraintLayout clTipSetting;

  @NonNull
  public final TextView tvAlarmCount;

  @NonNull
  public final TextView tvAlarmCountDes;

  @NonNull
  public final TextView tvRemainName;

  @NonNull
  public final TextView tvServiceExpiredDay;

  @NonNull
  public final TextView tvServiceNum;

  @NonNull
  public final TextView tvServiceNumDes;

  @NonNull
  public final TextView tvSmsTip;

  @NonNull
  public final TextView tvSmsTipClose;

  @NonNull
  public final TextView tvSmsTipCloseHint;

  @NonNull
  public final TextView tvSmsTipHint;

  @NonNull
  public final TextView tvSmsTipSetting;

  /**
   * Private, so instances only come from bind, which passes every argument after checking it is
   * non-null. The argument order must match the field order used in bind's return statement.
   */
  private SettingSmsExpirationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnExpireOpen, @NonNull Button btnExpireRenew,
      @NonNull ConstraintLayout clSmsView, @NonNull ConstraintLayout clTipSetting,
      @NonNull TextView tvAlarmCount, @NonNull TextView tvAlarmCountDes,
      @NonNull TextView tvRemainName, @NonNull TextView tvServiceExpiredDay,
      @NonNull TextView tvServiceNum, @NonNull TextView tvServiceNumDes,
      @NonNull TextView tvSmsTip, @NonNull TextView tvSmsTipClose,
      @NonNull TextView tvSmsTipCloseHint, @NonNull TextView tvSmsTipHint,
      @NonNull TextView tvSmsTipSetting) {
    this.rootView = rootView;
    this.btnExpireOpen = btnExpireOpen;
    this.btnExpireRenew = btnExpireRenew;
    this.clSmsView = clSmsView;
    this.clTipSetting = clTipSetting;
    this.tvAlarmCount = tvAlarmCount;
    this.tvAlarmCountDes = tvAlarmCountDes;
    this.tvRemainName = tvRemainName;
    this.tvServiceExpiredDay = tvServiceExpiredDay;
    this.tvServiceNum = tvServiceNum;
    this.tvServiceNumDes = tvServiceNumDes;
    this.tvSmsTip = tvSmsTip;
    this.tvSmsTipClose = tvSmsTipClose;
    this.tvSmsTipCloseHint = tvSmsTipCloseHint;
    this.tvSmsTipHint = tvSmsTipHint;
    this.tvSmsTipSetting = tvSmsTipSetting;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingSmsExpirationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingSmsExpirationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so LayoutInflater returns the layout's own root; with
    // attachment it would return the parent. The parent, when given, still provides layout params
    // for the root.
    View root = inflater.inflate(R.layout.setting_sms_expiration, parent, false);
    if (attachToParent) {
      // The root is added only after inflation, so bind always receives the layout root and not
      // the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingSmsExpirationBinding bind(@NonNull View rootView) {
    // The first child view that is not found leaves the block with its id still in "id".
    int id;
    missingId: {
      // Each step writes id before the lookup, so that after a break id always identifies the view
      // that was not found.
      id = R.id.btn_expire_open;
      Button btnExpireOpen = ViewBindings.findChildViewById(rootView, id);
      if (btnExpireOpen == null) {
        break missingId;
      }

      id = R.id.btn_expire_renew;
      Button btnExpireRenew = ViewBindings.findChildViewById(rootView, id);
      if (btnExpireRenew == null) {
        break missingId;
      }

      id = R.id.cl_sms_view;
      ConstraintLayout clSmsView = ViewBindings.findChildViewById(rootView, id);
      if (clSmsView == null) {
        break missingId;
      }

      id = R.id.cl_tip_setting;
      ConstraintLayout clTipSetting = ViewBindings.findChildViewById(rootView, id);
      if (clTipSetting == null) {
        break missingId;
      }

      id = R.id.tv_alarm_count;
      TextView tvAlarmCount = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarmCount == null) {
        break missingId;
      }

      id = R.id.tv_alarm_count_des;
      TextView tvAlarmCountDes = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarmCountDes == null) {
        break missingId;
      }

      id = R.id.tv_remain_name;
      TextView tvRemainName = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainName == null) {
        break missingId;
      }

      id = R.id.tv_service_expired_day;
      TextView tvServiceExpiredDay = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceExpiredDay == null) {
        break missingId;
      }

      id = R.id.tv_service_num;
      TextView tvServiceNum = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceNum == null) {
        break missingId;
      }

      id = R.id.tv_service_num_des;
      TextView tvServiceNumDes = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceNumDes == null) {
        break missingId;
      }

      id = R.id.tv_sms_tip;
      TextView tvSmsTip = ViewBindings.findChildViewById(rootView, id);
      if (tvSmsTip == null) {
        break missingId;
      }

      id = R.id.tv_sms_tip_close;
      TextView tvSmsTipClose = ViewBindings.findChildViewById(rootView, id);
      if (tvSmsTipClose == null) {
        break missingId;
      }

      id = R.id.tv_sms_tip_close_hint;
      TextView tvSmsTipCloseHint = ViewBindings.findChildViewById(rootView, id);
      if (tvSmsTipCloseHint == null) {
        break missingId;
      }

      id = R.id.tv_sms_tip_hint;
      TextView tvSmsTipHint = ViewBindings.findChildViewById(rootView, id);
      if (tvSmsTipHint == null) {
        break missingId;
      }

      id = R.id.tv_sms_tip_setting;
      TextView tvSmsTipSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvSmsTipSetting == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned non-null. The cast throws
      // ClassCastException if the given root is not a ConstraintLayout.
      return new SettingSmsExpirationBinding((ConstraintLayout) rootView, btnExpireOpen,
          btnExpireRenew, clSmsView, clTipSetting, tvAlarmCount, tvAlarmCountDes, tvRemainName,
          tvServiceExpiredDay, tvServiceNum, tvServiceNumDes, tvSmsTip, tvSmsTipClose,
          tvSmsTipCloseHint, tvSmsTipHint, tvSmsTipSetting);
    }
    // getResourceName converts the numeric id into its package:type/name text for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
