/*
 * Binds the dm_activity_device_share_config layout to typed fields, so callers reach its views
 * without repeated lookups. A caller either inflates the layout through one of the two inflate
 * methods, which both end in bind, or passes an already inflated root straight to bind. bind looks
 * up all thirty-two child views by ID and builds the object through the private constructor only
 * when every lookup succeeds; otherwise it throws, naming the first ID not found. After
 * construction the fields never change, and getRoot hands back the same root view that bind
 * received.
 */
package com.taltalia.eye.device.manage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.device.manage.R;
import com.taltalia.eye.publico.widget.MarqueeButton;
import com.taltalia.eye.publico.widget.item.MyOptionView;

public final class DmActivityDeviceShareConfigBinding implements ViewBinding {
  /**
   * The layout's outermost view, stored by bind after a cast, so it is the very object the caller
   * passed rather than a copy.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * btFriday through btWednesday are seven MarqueeButton fields; bind checks them in alphabetical
   * ID order (friday, monday, saturday, sunday, thursday, tuesday, wednesday), not in week order,
   * and that order decides which one an error names.
   */
  @NonNull
  public final MarqueeButton btFriday;

  @NonNull
  public final MarqueeButton btMonday;

  @NonNull
  public final MarqueeButton btSaturday;

  @NonNull
  public final MarqueeButton btSunday;

  @NonNull
  public final MarqueeButton btThursday;

  @NonNull
  public final MarqueeButton btTuesday;

  @NonNull
  public final MarqueeButton btWednesday;

  /**
   * A nested ConstraintLayout found by ID like any other child; it is separate from rootView,
   * which is never looked up because it is the view bind starts from.
   */
  @NonNull
  public final ConstraintLayout clUserInfo;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivEdit;

  /**
   * ivPeriod1 to ivPeriod3 share their suffix with tvPeriodN, tvPeriodStartN and tvPeriodEndN,
   * giving three groups of four views; that suffix is the only link the binding keeps between
   * them.
   */
  @NonNull
  public final ImageView ivPeriod1;

  @NonNull
  public final ImageView ivPeriod2;

  @NonNull
  public final ImageView ivPeriod3;

  /**
   * The five MyOptionView fields are only references; the binding sets nothing on them.
   */
  @NonNull
  public final MyOptionView ovAlarm;

  @NonNull
  public final MyOptionView ovPlayback;

  @NonNull
  public final MyOptionView ovPreview;

  @NonNull
  public final MyOptionView ovPtz;

  @NonNull
  public final MyOptionView ovSelectChannels;

  /**
   * Both share buttons are typed as android.widget.Button, so any Button subclass declared under
   * these IDs binds here.
   */
  @NonNull
  public final Button shareBtCancelShare;

  @NonNull
  public final Button shareBtOk;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvPeriod1;

  @NonNull
  public final TextView tvPeriod2;

  @NonNull
  public final TextView tvPeriod3;

  @NonNull
  public final TextView tvPeriodEnd1;

  @NonNull
  public final TextView tvPeriodEnd2;

  @NonNull
  public final TextView tvPeriodEnd3;

  @NonNull
  public final TextView tvPeriodStart1;

  @NonNull
  public final TextView tvPeriodStart2;

  @NonNull
  public final TextView tvPeriodStart3;

  @NonNull
  public final TextView tvRemark;

  /**
   * Typed as plain View, so a view of any class with this ID passes; bind checks only that it is
   * present.
   */
  @NonNull
  public final View vCutLine2;

  /**
   * Private, so bind is the only way to build an instance, and every argument has already been
   * checked for null. Many neighbouring parameters share a type, so the argument order at the
   * single call in bind must match this list exactly; a swap would still compile.
   */
  private DmActivityDeviceShareConfigBinding(@NonNull ConstraintLayout rootView,
      @NonNull MarqueeButton btFriday, @NonNull MarqueeButton btMonday,
      @NonNull MarqueeButton btSaturday, @NonNull MarqueeButton btSunday,
      @NonNull MarqueeButton btThursday, @NonNull MarqueeButton btTuesday,
      @NonNull MarqueeButton btWednesday, @NonNull ConstraintLayout clUserInfo,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivEdit, @NonNull ImageView ivPeriod1,
      @NonNull ImageView ivPeriod2, @NonNull ImageView ivPeriod3, @NonNull MyOptionView ovAlarm,
      @NonNull MyOptionView ovPlayback, @NonNull MyOptionView ovPreview,
      @NonNull MyOptionView ovPtz, @NonNull MyOptionView ovSelectChannels,
      @NonNull Button shareBtCancelShare, @NonNull Button shareBtOk, @NonNull TextView tvAccount,
      @NonNull TextView tvPeriod1, @NonNull TextView tvPeriod2, @NonNull TextView tvPeriod3,
      @NonNull TextView tvPeriodEnd1, @NonNull TextView tvPeriodEnd2,
      @NonNull TextView tvPeriodEnd3, @NonNull TextView tvPeriodStart1,
      @NonNull TextView tvPeriodStart2, @NonNull TextView tvPeriodStart3,
      @NonNull TextView tvRemark, @NonNull View vCutLine2) {
    this.rootView = rootView;
    this.btFriday = btFriday;
    this.btMonday = btMonday;
    this.btSaturday = btSaturday;
    this.btSunday = btSunday;
    this.btThursday = btThursday;
    this.btTuesday = btTuesday;
    this.btWednesday = btWednesday;
    this.clUserInfo = clUserInfo;
    this.ivAvatar = ivAvatar;
    this.ivEdit = ivEdit;
    this.ivPeriod1 = ivPeriod1;
    this.ivPeriod2 = ivPeriod2;
    this.ivPeriod3 = ivPeriod3;
    this.ovAlarm = ovAlarm;
    this.ovPlayback = ovPlayback;
    this.ovPreview = ovPreview;
    this.ovPtz = ovPtz;
    this.ovSelectChannels = ovSelectChannels;
    this.shareBtCancelShare = shareBtCancelShare;
    this.shareBtOk = shareBtOk;
    this.tvAccount = tvAccount;
    this.tvPeriod1 = tvPeriod1;
    this.tvPeriod2 = tvPeriod2;
    this.tvPeriod3 = tvPeriod3;
    this.tvPeriodEnd1 = tvPeriodEnd1;
    this.tvPeriodEnd2 = tvPeriodEnd2;
    this.tvPeriodEnd3 = tvPeriodEnd3;
    this.tvPeriodStart1 = tvPeriodStart1;
    this.tvPeriodStart2 = tvPeriodStart2;
    this.tvPeriodStart3 = tvPeriodStart3;
    this.tvRemark = tvRemark;
    this.vCutLine2 = vCutLine2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DmActivityDeviceShareConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflater has no parent from which to build layout parameters for
    // the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DmActivityDeviceShareConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root.
    // Attaching is always false here and is done by hand below, so the returned view is the
    // layout's own root rather than parent, which is what bind needs.
    View root = inflater.inflate(R.layout.dm_activity_device_share_config, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DmActivityDeviceShareConfigBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // The labelled block sends every failed lookup to the single throw after it, with id still
    // holding the ID just tried; reaching the return leaves the method before that throw. For
    // example, if bt_friday is found but bt_monday is not, id was set to R.id.bt_monday before
    // that lookup, so the message names bt_monday.
    missingId: {
      id = R.id.bt_friday;
      // findChildViewById searches below rootView, and its result is assigned straight to a
      // MarqueeButton, so a view of another class under this ID throws ClassCastException instead
      // of reaching the missing-ID message.
      MarqueeButton btFriday = ViewBindings.findChildViewById(rootView, id);
      if (btFriday == null) {
        break missingId;
      }

      id = R.id.bt_monday;
      MarqueeButton btMonday = ViewBindings.findChildViewById(rootView, id);
      if (btMonday == null) {
        break missingId;
      }

      id = R.id.bt_saturday;
      MarqueeButton btSaturday = ViewBindings.findChildViewById(rootView, id);
      if (btSaturday == null) {
        break missingId;
      }

      id = R.id.bt_sunday;
      MarqueeButton btSunday = ViewBindings.findChildViewById(rootView, id);
      if (btSunday == null) {
        break missingId;
      }

      id = R.id.bt_thursday;
      MarqueeButton btThursday = ViewBindings.findChildViewById(rootView, id);
      if (btThursday == null) {
        break missingId;
      }

      id = R.id.bt_tuesday;
      MarqueeButton btTuesday = ViewBindings.findChildViewById(rootView, id);
      if (btTuesday == null) {
        break missingId;
      }

      id = R.id.bt_wednesday;
      MarqueeButton btWednesday = ViewBindings.findChildViewById(rootView, id);
      if (btWednesday == null) {
        break missingId;
      }

      id = R.id.cl_user_info;
      ConstraintLayout clUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (clUserInfo == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.iv_period_1;
      ImageView ivPeriod1 = ViewBindings.findChildViewById(rootView, id);
      if (ivPeriod1 == null) {
        break missingId;
      }

      id = R.id.iv_period_2;
      ImageView ivPeriod2 = ViewBindings.findChildViewById(rootView, id);
      if (ivPeriod2 == null) {
        break missingId;
      }

      id = R.id.iv_period_3;
      ImageView ivPeriod3 = ViewBindings.findChildViewById(rootView, id);
      if (ivPeriod3 == null) {
        break missingId;
      }

      id = R.id.ov_alarm;
      MyOptionView ovAlarm = ViewBindings.findChildViewById(rootView, id);
      if (ovAlarm == null) {
        break missingId;
      }

      id = R.id.ov_playback;
      MyOptionView ovPlayback = ViewBindings.findChildViewById(rootView, id);
      if (ovPlayback == null) {
        break missingId;
      }

      id = R.id.ov_preview;
      MyOptionView ovPreview = ViewBindings.findChildViewById(rootView, id);
      if (ovPreview == null) {
        break missingId;
      }

      id = R.id.ov_ptz;
      MyOptionView ovPtz = ViewBindings.findChildViewById(rootView, id);
      if (ovPtz == null) {
        break missingId;
      }

      id = R.id.ov_select_channels;
      MyOptionView ovSelectChannels = ViewBindings.findChildViewById(rootView, id);
      if (ovSelectChannels == null) {
        break missingId;
      }

      id = R.id.share_bt_cancel_share;
      Button shareBtCancelShare = ViewBindings.findChildViewById(rootView, id);
      if (shareBtCancelShare == null) {
        break missingId;
      }

      id = R.id.share_bt_ok;
      Button shareBtOk = ViewBindings.findChildViewById(rootView, id);
      if (shareBtOk == null) {
        break missingId;
      }

      id = R.id.tv_account;
      TextView tvAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tv_period_1;
      TextView tvPeriod1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriod1 == null) {
        break missingId;
      }

      id = R.id.tv_period_2;
      TextView tvPeriod2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriod2 == null) {
        break missingId;
      }

      id = R.id.tv_period_3;
      TextView tvPeriod3 = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriod3 == null) {
        break missingId;
      }

      id = R.id.tv_period_end_1;
      TextView tvPeriodEnd1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriodEnd1 == null) {
        break missingId;
      }

      id = R.id.tv_period_end_2;
      TextView tvPeriodEnd2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriodEnd2 == null) {
        break missingId;
      }

      id = R.id.tv_period_end_3;
      TextView tvPeriodEnd3 = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriodEnd3 == null) {
        break missingId;
      }

      id = R.id.tv_period_start_1;
      TextView tvPeriodStart1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriodStart1 == null) {
        break missingId;
      }

      id = R.id.tv_period_start_2;
      TextView tvPeriodStart2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriodStart2 == null) {
        break missingId;
      }

      id = R.id.tv_period_start_3;
      TextView tvPeriodStart3 = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriodStart3 == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.v_cut_line2;
      View vCutLine2 = ViewBindings.findChildViewById(rootView, id);
      if (vCutLine2 == null) {
        break missingId;
      }

      // Every local here was checked non-null above. rootView is cast to ConstraintLayout, so a
      // root of any other class throws ClassCastException even after all thirty-two children were
      // found.
      return new DmActivityDeviceShareConfigBinding((ConstraintLayout) rootView, btFriday, btMonday,
          btSaturday, btSunday, btThursday, btTuesday, btWednesday, clUserInfo, ivAvatar, ivEdit,
          ivPeriod1, ivPeriod2, ivPeriod3, ovAlarm, ovPlayback, ovPreview, ovPtz, ovSelectChannels,
          shareBtCancelShare, shareBtOk, tvAccount, tvPeriod1, tvPeriod2, tvPeriod3, tvPeriodEnd1,
          tvPeriodEnd2, tvPeriodEnd3, tvPeriodStart1, tvPeriodStart2, tvPeriodStart3, tvRemark,
          vCutLine2);
    }
    // getResourceName turns the numeric ID into its full package, type and entry name, so the
    // message shows a readable name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never receives a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
