/*
 * Binds the views of the alarm_fragment_alarm_msg_list layout, a RelativeLayout with four icon
 * buttons, a sticky-header alarm list inside a refresh view, an included title bar and an edit
 * bar. inflate builds the view tree and bind resolves all eight children by ID. bind returns a
 * binding only when every child is present; otherwise it throws and names the first absent ID. The
 * included title bar is wrapped in its own nested binding, so callers reach its children through
 * that object and not through this one.
 */
package com.taltalia.eye.alarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.alarm.R;
import com.taltalia.eye.publico.widget.XRefreshView.XRefreshView;
import com.taltalia.eye.publico.widget.stickyListHeaders.StickyListHeadersListView;

public final class AlarmFragmentAlarmMsgListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAlarmSetting;

  @NonNull
  public final ImageView ivAllSelect;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final StickyListHeadersListView lvAlarm;

  @NonNull
  public final XRefreshView outRefreshview;

  /**
   * Holds a nested binding for the included title layout rather than the raw View, so the title's
   * own children are reachable as typed fields.
   */
  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  @NonNull
  public final RelativeLayout rlEdit;

  private AlarmFragmentAlarmMsgListBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivAlarmSetting, @NonNull ImageView ivAllSelect,
      @NonNull ImageView ivDelete, @NonNull ImageView ivSearch,
      @NonNull StickyListHeadersListView lvAlarm, @NonNull XRefreshView outRefreshview,
      @NonNull PublicoIncludeTitleBinding publicoTitlebar, @NonNull RelativeLayout rlEdit) {
    this.rootView = rootView;
    this.ivAlarmSetting = ivAlarmSetting;
    this.ivAllSelect = ivAllSelect;
    this.ivDelete = ivDelete;
    this.ivSearch = ivSearch;
    this.lvAlarm = lvAlarm;
    this.outRefreshview = outRefreshview;
    this.publicoTitlebar = publicoTitlebar;
    this.rlEdit = rlEdit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlarmFragmentAlarmMsgListBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no container: the root is neither attached nor given parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlarmFragmentAlarmMsgListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent only shapes layout params. addView below does
    // the attach, so a null parent with attachToParent true fails at that call.
    View root = inflater.inflate(R.layout.alarm_fragment_alarm_msg_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlarmFragmentAlarmMsgListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run top to bottom and stop at the first null. Example: if both iv_search and rl_edit
    // were absent, id would still hold iv_search when the block exits, and only that name would
    // appear in the exception.
    missingId: {
      id = R.id.iv_alarm_setting;
      ImageView ivAlarmSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivAlarmSetting == null) {
        break missingId;
      }

      id = R.id.iv_all_select;
      ImageView ivAllSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivAllSelect == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.lv_alarm;
      StickyListHeadersListView lvAlarm = ViewBindings.findChildViewById(rootView, id);
      if (lvAlarm == null) {
        break missingId;
      }

      id = R.id.out_refreshview;
      XRefreshView outRefreshview = ViewBindings.findChildViewById(rootView, id);
      if (outRefreshview == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      // The include is fetched as a plain View because its concrete type comes from the included
      // layout's root.
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      // The nested bind runs before rl_edit is checked, so any failure from the title binding is
      // raised ahead of a missing rl_edit.
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      id = R.id.rl_edit;
      RelativeLayout rlEdit = ViewBindings.findChildViewById(rootView, id);
      if (rlEdit == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed, matching the type that getRoot
      // returns.
      return new AlarmFragmentAlarmMsgListBinding((RelativeLayout) rootView, ivAlarmSetting,
          ivAllSelect, ivDelete, ivSearch, lvAlarm, outRefreshview, binding_publicoTitlebar, rlEdit);
    }
    // Reached only by a break, with id left at the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
