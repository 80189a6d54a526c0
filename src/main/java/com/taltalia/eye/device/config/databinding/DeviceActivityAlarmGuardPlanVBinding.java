/*
 * Binds the alarm guard plan layout: three action buttons, a list inside a scroll container, a
 * divider, a custom scale view, and two included layouts for the title bar and the network retry
 * panel. Callers obtain an instance from either inflate overload, which inflates the layout and
 * then calls bind, or by calling bind directly on an existing root. bind resolves each child in a
 * set sequence, and the first id it cannot find stops the sequence with a NullPointerException
 * that names that id. Included layouts are exposed as nested binding objects, not as raw views.
 */
package com.taltalia.eye.device.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.device.config.R;
import com.taltalia.eye.device.config.ui.ktx.customView.MyScaleView;

public final class DeviceActivityAlarmGuardPlanVBinding implements ViewBinding {
  /**
   * Root of the layout. It is cast from the view passed to bind, so that layout's root element has
   * to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btCopy;

  @NonNull
  public final Button btReset;

  @NonNull
  public final Button btSave;

  /**
   * Nested binding for the retry panel included under cl_network_unavailable. It is built in bind
   * from the included root view after that view has been found.
   */
  @NonNull
  public final DeviceRetryViewBinding clNetworkUnavailable;

  /**
   * Typed directly as MyScaleView. The lookup in bind assigns the result to this type, so the
   * element with id my_scale_view must be that view class.
   */
  @NonNull
  public final MyScaleView myScaleView;

  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  @NonNull
  public final RecyclerView rvMain;

  @NonNull
  public final ScrollView svAll;

  @NonNull
  public final View viewSplit;

  private DeviceActivityAlarmGuardPlanVBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btCopy, @NonNull Button btReset, @NonNull Button btSave,
      @NonNull DeviceRetryViewBinding clNetworkUnavailable, @NonNull MyScaleView myScaleView,
      @NonNull PublicoIncludeTitleBinding publicoTitlebar, @NonNull RecyclerView rvMain,
      @NonNull ScrollView svAll, @NonNull View viewSplit) {
    this.rootView = rootView;
    this.btCopy = btCopy;
    this.btReset = btReset;
    this.btSave = btSave;
    this.clNetworkUnavailable = clNetworkUnavailable;
    this.myScaleView = myScaleView;
    this.publicoTitlebar = publicoTitlebar;
    this.rvMain = rvMain;
    this.svAll = svAll;
    this.viewSplit = viewSplit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceActivityAlarmGuardPlanVBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflating without a parent means the root's layout params are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceActivityAlarmGuardPlanVBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false at this call. Attaching is left to the explicit addView below,
    // and only when the flag is set, so bind always receives the inflated root itself.
    View root = inflater.inflate(R.layout.device_activity_alarm_guard_plan_v, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Every inflate path goes through bind, so the same missing-view check applies however the
    // binding is created.
    return bind(root);
  }

  @NonNull
  public static DeviceActivityAlarmGuardPlanVBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception can name the first missing view.
    int id;
    missingId: {
      id = R.id.bt_copy;
      // Each lookup searches the views under rootView. A miss breaks to the code after the block
      // with id already naming the view that was not found.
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

      id = R.id.cl_network_unavailable;
      View clNetworkUnavailable = ViewBindings.findChildViewById(rootView, id);
      if (clNetworkUnavailable == null) {
        break missingId;
      }
      // Wraps the included retry view in its own binding. This runs only after the null check
      // above, so the nested bind always gets a view.
      DeviceRetryViewBinding binding_clNetworkUnavailable = DeviceRetryViewBinding.bind(clNetworkUnavailable);

      id = R.id.my_scale_view;
      MyScaleView myScaleView = ViewBindings.findChildViewById(rootView, id);
      if (myScaleView == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      // The title bar include is wrapped the same way as the retry panel, giving callers typed
      // access to its contents.
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      id = R.id.rv_main;
      RecyclerView rvMain = ViewBindings.findChildViewById(rootView, id);
      if (rvMain == null) {
        break missingId;
      }

      id = R.id.sv_all;
      ScrollView svAll = ViewBindings.findChildViewById(rootView, id);
      if (svAll == null) {
        break missingId;
      }

      id = R.id.view_split;
      View viewSplit = ViewBindings.findChildViewById(rootView, id);
      if (viewSplit == null) {
        break missingId;
      }

      // Only reachable once all nine lookups have succeeded. The return bypasses the resource-name
      // lookup and the throw below.
      return new DeviceActivityAlarmGuardPlanVBinding((ConstraintLayout) rootView, btCopy, btReset,
          btSave, binding_clNetworkUnavailable, myScaleView, binding_publicoTitlebar, rvMain, svAll,
          viewSplit);
    }
    // Uses the id from the failed step. With sv_all absent, for example, the message ends in a
    // name of the form package:id/sv_all.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
