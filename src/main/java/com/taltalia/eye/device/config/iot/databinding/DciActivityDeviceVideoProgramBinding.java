/*
 * Binds the dci_activity_device_video_program layout to fields for a save button, three
 * MyOptionView rows, a RecyclerView, a LinearLayout named svWindow, and two included layouts held
 * as nested bindings. inflate creates the view tree and passes its root to bind. bind looks up
 * eight IDs in a fixed order, wraps the two included roots in their own bindings, and builds the
 * holder only after every lookup succeeds. A failed lookup skips the constructor and throws with
 * the resource name of the first missing ID.
 */
package com.taltalia.eye.device.config.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.DeviceRetryViewBinding;
import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.device.config.iot.R;
import com.taltalia.eye.publico.widget.item.MyOptionView;

public final class DciActivityDeviceVideoProgramBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btSave;

  /**
   * Nested binding for the included retry layout; its children are reached through it rather than
   * through this class.
   */
  @NonNull
  public final DeviceRetryViewBinding clNetworkUnavailable;

  /**
   * The three option rows are typed as MyOptionView, so bind requires views of that class under
   * these IDs.
   */
  @NonNull
  public final MyOptionView ovAlarm;

  @NonNull
  public final MyOptionView ovAllDay;

  @NonNull
  public final MyOptionView ovTiming;

  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  @NonNull
  public final RecyclerView rvList;

  /**
   * Typed as LinearLayout despite the sv prefix; the lookup in bind asks for a LinearLayout, so
   * the layout must declare that class under sv_window.
   */
  @NonNull
  public final LinearLayout svWindow;

  /**
   * Private, so the only way to obtain an instance is through bind, which fills every argument
   * with a non-null view.
   */
  private DciActivityDeviceVideoProgramBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btSave, @NonNull DeviceRetryViewBinding clNetworkUnavailable,
      @NonNull MyOptionView ovAlarm, @NonNull MyOptionView ovAllDay,
      @NonNull MyOptionView ovTiming, @NonNull PublicoIncludeTitleBinding publicoTitlebar,
      @NonNull RecyclerView rvList, @NonNull LinearLayout svWindow) {
    this.rootView = rootView;
    this.btSave = btSave;
    this.clNetworkUnavailable = clNetworkUnavailable;
    this.ovAlarm = ovAlarm;
    this.ovAllDay = ovAllDay;
    this.ovTiming = ovTiming;
    this.publicoTitlebar = publicoTitlebar;
    this.rvList = rvList;
    this.svWindow = svWindow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DciActivityDeviceVideoProgramBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the inflated root gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DciActivityDeviceVideoProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root for bind; attaching is done
    // afterwards by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dci_activity_device_video_program, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DciActivityDeviceVideoProgramBinding bind(@NonNull View rootView) {
    // The first view that cannot be found breaks out to the error with its ID.
    int id;
    missingId: {
      // Storing each ID before its lookup lets the code after the block report the view that broke
      // out; with bt_save missing, the message ends in bt_save, even if other views are absent as
      // well.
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
      // The nested bind validates the retry layout's own children and may throw its own
      // missing-view error.
      DeviceRetryViewBinding binding_clNetworkUnavailable = DeviceRetryViewBinding.bind(clNetworkUnavailable);

      id = R.id.ov_alarm;
      // The generic lookup takes its type from the assignment, so a view of another class under
      // ov_alarm fails with a cast error rather than breaking out.
      MyOptionView ovAlarm = ViewBindings.findChildViewById(rootView, id);
      if (ovAlarm == null) {
        break missingId;
      }

      id = R.id.ov_all_day;
      MyOptionView ovAllDay = ViewBindings.findChildViewById(rootView, id);
      if (ovAllDay == null) {
        break missingId;
      }

      id = R.id.ov_timing;
      MyOptionView ovTiming = ViewBindings.findChildViewById(rootView, id);
      if (ovTiming == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      // Like the retry view, the title bar is found as a plain View and then wrapped; its nested
      // bind can fail before rv_list is tried.
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.sv_window;
      LinearLayout svWindow = ViewBindings.findChildViewById(rootView, id);
      if (svWindow == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout, which getRoot then returns; a root of another type
      // fails here with ClassCastException.
      return new DciActivityDeviceVideoProgramBinding((ConstraintLayout) rootView, btSave,
          binding_clNetworkUnavailable, ovAlarm, ovAllDay, ovTiming, binding_publicoTitlebar,
          rvList, svWindow);
    }
    // Reached only through a break; id still holds the ID of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the resolved resource name, such as one ending
    // in sv_window when that view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
