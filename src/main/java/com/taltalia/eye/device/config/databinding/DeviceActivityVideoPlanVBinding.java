/*
 * Binds the device_activity_video_plan_v layout, whose root is a ConstraintLayout, into final
 * typed fields for its buttons, radio group and radio buttons, list, scroll view, channel row and
 * a MyScaleView. inflate creates the layout and forwards the root to bind. bind looks up fifteen
 * children in a fixed order, throws on the first absent one with its resource name, and otherwise
 * hands them all to the private constructor. Two included layouts are wrapped in their own binding
 * classes: the title bar, and the child under cl_network_unavailable, which becomes a
 * DeviceRetryViewBinding. Fields never change after construction.
 */
package com.taltalia.eye.device.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.device.config.R;
import com.taltalia.eye.device.config.ui.ktx.customView.MyScaleView;

public final class DeviceActivityVideoPlanVBinding implements ViewBinding {
  /**
   * Same object as the view given to bind, cast to ConstraintLayout; a different root type makes
   * bind fail with ClassCastException.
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
   * Not a plain view but the retry layout's own binding, rooted at the child found under
   * cl_network_unavailable; its retry button, image and failure tip are reached through this
   * field.
   */
  @NonNull
  public final DeviceRetryViewBinding clNetworkUnavailable;

  @NonNull
  public final ImageView ivRightArrow;

  /**
   * The generic result of findChildViewById is checked against MyScaleView only when it is
   * assigned in bind, so a view of another class under msv_scale_view fails there with
   * ClassCastException; the same holds for every typed field here.
   */
  @NonNull
  public final MyScaleView msvScaleView;

  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  @NonNull
  public final RadioButton rbClose;

  @NonNull
  public final RadioButton rbConfig;

  @NonNull
  public final RadioButton rbManual;

  @NonNull
  public final RadioGroup rgType;

  @NonNull
  public final RelativeLayout rlChannel;

  @NonNull
  public final RecyclerView rvMain;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvChannelName;

  private DeviceActivityVideoPlanVBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btCopy, @NonNull Button btReset, @NonNull Button btSave,
      @NonNull DeviceRetryViewBinding clNetworkUnavailable, @NonNull ImageView ivRightArrow,
      @NonNull MyScaleView msvScaleView, @NonNull PublicoIncludeTitleBinding publicoTitlebar,
      @NonNull RadioButton rbClose, @NonNull RadioButton rbConfig, @NonNull RadioButton rbManual,
      @NonNull RadioGroup rgType, @NonNull RelativeLayout rlChannel, @NonNull RecyclerView rvMain,
      @NonNull ScrollView scrollView, @NonNull TextView tvChannelName) {
    this.rootView = rootView;
    this.btCopy = btCopy;
    this.btReset = btReset;
    this.btSave = btSave;
    this.clNetworkUnavailable = clNetworkUnavailable;
    this.ivRightArrow = ivRightArrow;
    this.msvScaleView = msvScaleView;
    this.publicoTitlebar = publicoTitlebar;
    this.rbClose = rbClose;
    this.rbConfig = rbConfig;
    this.rbManual = rbManual;
    this.rgType = rgType;
    this.rlChannel = rlChannel;
    this.rvMain = rvMain;
    this.scrollView = scrollView;
    this.tvChannelName = tvChannelName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceActivityVideoPlanVBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is never allowed to attach; when attachToParent is true the root is added with
   * addView below, which needs a non-null parent.
   */
  @NonNull
  public static DeviceActivityVideoPlanVBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.device_activity_video_plan_v, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceActivityVideoPlanVBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup jumps past the return to the throw below. Because id is reassigned before
    // every lookup, the message names exactly the view that was missing, and the views after it
    // are never searched.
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

      id = R.id.cl_network_unavailable;
      View clNetworkUnavailable = ViewBindings.findChildViewById(rootView, id);
      if (clNetworkUnavailable == null) {
        break missingId;
      }
      // Called only after the null check, so DeviceRetryViewBinding.bind never receives null. A
      // view missing inside the retry layout makes that call throw its own NullPointerException,
      // naming the inner id rather than cl_network_unavailable.
      DeviceRetryViewBinding binding_clNetworkUnavailable = DeviceRetryViewBinding.bind(clNetworkUnavailable);

      id = R.id.iv_right_arrow;
      ImageView ivRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivRightArrow == null) {
        break missingId;
      }

      id = R.id.msv_scale_view;
      MyScaleView msvScaleView = ViewBindings.findChildViewById(rootView, id);
      if (msvScaleView == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      // The title bar follows the same pattern: it is found as a plain View and then wrapped by
      // its own binding before the remaining lookups run.
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      id = R.id.rb_close;
      RadioButton rbClose = ViewBindings.findChildViewById(rootView, id);
      if (rbClose == null) {
        break missingId;
      }

      id = R.id.rb_config;
      RadioButton rbConfig = ViewBindings.findChildViewById(rootView, id);
      if (rbConfig == null) {
        break missingId;
      }

      id = R.id.rb_manual;
      RadioButton rbManual = ViewBindings.findChildViewById(rootView, id);
      if (rbManual == null) {
        break missingId;
      }

      id = R.id.rg_type;
      RadioGroup rgType = ViewBindings.findChildViewById(rootView, id);
      if (rgType == null) {
        break missingId;
      }

      id = R.id.rl_channel;
      RelativeLayout rlChannel = ViewBindings.findChildViewById(rootView, id);
      if (rlChannel == null) {
        break missingId;
      }

      id = R.id.rv_main;
      RecyclerView rvMain = ViewBindings.findChildViewById(rootView, id);
      if (rvMain == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_channel_name;
      TextView tvChannelName = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelName == null) {
        break missingId;
      }

      // The arguments follow the constructor's order. Several share a type (three Buttons, three
      // RadioButtons), so swapping two of them would still compile but would wire the wrong view
      // to a field.
      return new DeviceActivityVideoPlanVBinding((ConstraintLayout) rootView, btCopy, btReset,
          btSave, binding_clNetworkUnavailable, ivRightArrow, msvScaleView, binding_publicoTitlebar,
          rbClose, rbConfig, rbManual, rgType, rlChannel, rvMain, scrollView, tvChannelName);
    }
    // getResourceName turns the numeric id into its package, type and entry name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
