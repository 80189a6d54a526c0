/*
 * Binds the views of the device_activity_video_plan_config_v layout into typed, final fields, so
 * callers reach them without repeated lookups. Either inflate overload creates the layout and
 * hands its root to bind. bind looks up each required child by id, stops at the first one that is
 * absent and throws with that id's resource name; otherwise it builds the holder through the
 * private constructor. The title bar is an included layout, so it is exposed as its own
 * PublicoIncludeTitleBinding rather than as a plain view. Every field is set once in the
 * constructor and never changes afterwards.
 */
package com.taltalia.eye.device.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.device.config.R;

public final class DeviceActivityVideoPlanConfigVBinding implements ViewBinding {
  /**
   * Same object as the view given to bind, cast to LinearLayout there, so a layout with a
   * different root type fails in bind with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btCopy;

  @NonNull
  public final Button btReset;

  @NonNull
  public final Button btSave;

  @NonNull
  public final ImageView ivRightArrow;

  /**
   * Wraps the included title bar: bind finds the child under publico_titlebar as a plain View and
   * passes it to PublicoIncludeTitleBinding.bind.
   */
  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  @NonNull
  public final RelativeLayout rlDate;

  @NonNull
  public final RecyclerView rvMain;

  @NonNull
  public final TextView tvDate;

  private DeviceActivityVideoPlanConfigVBinding(@NonNull LinearLayout rootView, @NonNull Button btCopy,
      @NonNull Button btReset, @NonNull Button btSave, @NonNull ImageView ivRightArrow,
      @NonNull PublicoIncludeTitleBinding publicoTitlebar, @NonNull RelativeLayout rlDate,
      @NonNull RecyclerView rvMain, @NonNull TextView tvDate) {
    this.rootView = rootView;
    this.btCopy = btCopy;
    this.btReset = btReset;
    this.btSave = btSave;
    this.ivRightArrow = ivRightArrow;
    this.publicoTitlebar = publicoTitlebar;
    this.rlDate = rlDate;
    this.rvMain = rvMain;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceActivityVideoPlanConfigVBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater but never lets it attach, so the parent can supply layout
   * parameters while attaching is left to attachToParent; parent must be non-null when
   * attachToParent is true, because addView is then called on it.
   */
  @NonNull
  public static DeviceActivityVideoPlanConfigVBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.device_activity_video_plan_config_v, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceActivityVideoPlanConfigVBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id currently being looked up, so after a break it names the first
    // missing view. For a layout lacking bt_reset, bt_copy is found, id becomes R.id.bt_reset, the
    // lookup returns null, and the exception message ends in the full resource name of bt_reset.
    missingId: {
      id = R.id.bt_copy;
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

      id = R.id.iv_right_arrow;
      ImageView ivRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivRightArrow == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      id = R.id.rl_date;
      RelativeLayout rlDate = ViewBindings.findChildViewById(rootView, id);
      if (rlDate == null) {
        break missingId;
      }

      id = R.id.rv_main;
      RecyclerView rvMain = ViewBindings.findChildViewById(rootView, id);
      if (rvMain == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      return new DeviceActivityVideoPlanConfigVBinding((LinearLayout) rootView, btCopy, btReset,
          btSave, ivRightArrow, binding_publicoTitlebar, rlDate, rvMain, tvDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
