/*
 * Holds typed references to the views of the alarm date setting layout: three buttons, a linear
 * container, a list, a scroll container, a divider and the included title bar. Both inflate
 * overloads end in bind, and bind can also be called on a root that was inflated elsewhere. bind
 * looks up each required child in a fixed order and builds the object only after every lookup
 * succeeds, otherwise it throws. All fields are final, so they keep the views found at bind time.
 */
package com.taltalia.eye.device.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.device.config.R;

public final class DeviceActivityAlarmDateSettingVBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given root to ConstraintLayout, so it fails with a
   * ClassCastException when the layout root is a different view type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btCopy;

  @NonNull
  public final Button btReset;

  @NonNull
  public final Button btSave;

  @NonNull
  public final LinearLayout lnView;

  /**
   * Wraps the view found under publico_titlebar in the title bar's own binding class, so callers
   * reach the title bar's children through this object instead of the bare view.
   */
  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  @NonNull
  public final RecyclerView rvMain;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final View viewSplit;

  private DeviceActivityAlarmDateSettingVBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btCopy, @NonNull Button btReset, @NonNull Button btSave,
      @NonNull LinearLayout lnView, @NonNull PublicoIncludeTitleBinding publicoTitlebar,
      @NonNull RecyclerView rvMain, @NonNull ScrollView scrollView, @NonNull View viewSplit) {
    this.rootView = rootView;
    this.btCopy = btCopy;
    this.btReset = btReset;
    this.btSave = btSave;
    this.lnView = lnView;
    this.publicoTitlebar = publicoTitlebar;
    this.rvMain = rvMain;
    this.scrollView = scrollView;
    this.viewSplit = viewSplit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceActivityAlarmDateSettingVBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceActivityAlarmDateSettingVBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater with attach set to false so that the inflater can build
    // layout params suited to that parent. The view is added below only when the caller asks for
    // it.
    View root = inflater.inflate(R.layout.device_activity_alarm_date_setting_v, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both overloads finish here, so a layout without a required id fails during inflation as
    // well.
    return bind(root);
  }

  @NonNull
  public static DeviceActivityAlarmDateSettingVBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception can name the first missing view.
    int id;
    missingId: {
      id = R.id.bt_copy;
      // A null result leaves the labelled block while id still holds the id that failed. For
      // example, if only bt_reset is absent, bt_copy is found, id becomes R.id.bt_reset, and the
      // thrown message names bt_reset.
      Button btCopy = ViewBindings.findChildViewById(rootView, id);
      if (btCopy == null) {
        break missingId;
      }

      id = R.id.bt_reset;
      Button btReset = ViewBindings.findChildViewById(rootView, id);
      if (btReset == null) {
        break missingId;
      }

      id = R.id.bt_save;
      Button btSave = ViewBindings.findChildViewById(rootView, id);
      if (btSave == null) {
        break missingId;
      }

      id = R.id.ln_view;
      LinearLayout lnView = ViewBindings.findChildViewById(rootView, id);
      if (lnView == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested binding always receives a found view.
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      id = R.id.rv_main;
      RecyclerView rvMain = ViewBindings.findChildViewById(rootView, id);
      if (rvMain == null) {
        break missingId;
      }

      id = R.id.scroll_View;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.view_split;
      View viewSplit = ViewBindings.findChildViewById(rootView, id);
      if (viewSplit == null) {
        break missingId;
      }

      // Reached only when all eight lookups have returned views. Returning here skips the throw
      // after the block.
      return new DeviceActivityAlarmDateSettingVBinding((ConstraintLayout) rootView, btCopy, btReset,
          btSave, lnView, binding_publicoTitlebar, rvMain, scrollView, viewSplit);
    }
    // id holds the last value assigned, which is the lookup that failed. getResourceName turns it
    // into a full name of the form package:id/entry, so the message points to the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
