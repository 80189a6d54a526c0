/*
 * Binds the play_activity_select_channel layout into one holder that exposes its device list,
 * channel list, grid, search, option and button widgets. bind looks up sixteen child views in a
 * fixed order and stops at the first one that is missing. It then throws a NullPointerException
 * naming that id, so a returned binding always has every field set. deviceLlSelectChannelParent is
 * not looked up: it is the root itself. Both inflate overloads end in bind, so inflating a layout
 * that lacks any of these views fails at inflation time rather than later.
 */
package com.taltalia.eye.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.play.R;
import com.taltalia.eye.play.publico.widget.pageddragdropgrid.PagedDragDropGrid;
import com.taltalia.eye.publico.widget.CircleFlowIndicator;

public final class PlayActivitySelectChannelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleFlowIndicator ciChannelsIndicator;

  @NonNull
  public final Button deviceBtToPreview;

  @NonNull
  public final ExpandableListView deviceElvChannelList;

  @NonNull
  public final ImageView deviceIvShowMode;

  /**
   * Refers to the same object as rootView, because bind takes it from the root instead of
   * searching for it.
   */
  @NonNull
  public final LinearLayout deviceLlSelectChannelParent;

  @NonNull
  public final LinearLayout deviceLlShowMode;

  @NonNull
  public final RadioButton deviceRbOptionChannelList;

  @NonNull
  public final RadioButton deviceRbOptionCollectChannel;

  @NonNull
  public final RadioGroup deviceRgOption;

  @NonNull
  public final ImageView ivAddDevice;

  @NonNull
  public final ImageView ivChannelShowMode;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final PagedDragDropGrid pgChannelGrid;

  @NonNull
  public final RecyclerView rvChannelList;

  @NonNull
  public final RecyclerView rvDeviceList;

  @NonNull
  public final SearchView svDevice;

  @NonNull
  public final TextView tvCurrentDevice;

  /**
   * Only bind calls this, after every lookup has succeeded, so each field here is non-null.
   */
  private PlayActivitySelectChannelBinding(@NonNull LinearLayout rootView,
      @NonNull CircleFlowIndicator ciChannelsIndicator, @NonNull Button deviceBtToPreview,
      @NonNull ExpandableListView deviceElvChannelList, @NonNull ImageView deviceIvShowMode,
      @NonNull LinearLayout deviceLlSelectChannelParent, @NonNull LinearLayout deviceLlShowMode,
      @NonNull RadioButton deviceRbOptionChannelList,
      @NonNull RadioButton deviceRbOptionCollectChannel, @NonNull RadioGroup deviceRgOption,
      @NonNull ImageView ivAddDevice, @NonNull ImageView ivChannelShowMode,
      @NonNull ImageView ivClose, @NonNull PagedDragDropGrid pgChannelGrid,
      @NonNull RecyclerView rvChannelList, @NonNull RecyclerView rvDeviceList,
      @NonNull SearchView svDevice, @NonNull TextView tvCurrentDevice) {
    this.rootView = rootView;
    this.ciChannelsIndicator = ciChannelsIndicator;
    this.deviceBtToPreview = deviceBtToPreview;
    this.deviceElvChannelList = deviceElvChannelList;
    this.deviceIvShowMode = deviceIvShowMode;
    this.deviceLlSelectChannelParent = deviceLlSelectChannelParent;
    this.deviceLlShowMode = deviceLlShowMode;
    this.deviceRbOptionChannelList = deviceRbOptionChannelList;
    this.deviceRbOptionCollectChannel = deviceRbOptionCollectChannel;
    this.deviceRgOption = deviceRgOption;
    this.ivAddDevice = ivAddDevice;
    this.ivChannelShowMode = ivChannelShowMode;
    this.ivClose = ivClose;
    this.pgChannelGrid = pgChannelGrid;
    this.rvChannelList = rvChannelList;
    this.rvDeviceList = rvDeviceList;
    this.svDevice = svDevice;
    this.tvCurrentDevice = tvCurrentDevice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayActivitySelectChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayActivitySelectChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, never for attaching. Attaching happens below and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.play_activity_select_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayActivitySelectChannelBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiler's optimization passes.
    int id;
    // Each step sets id before its lookup, so if a lookup returns null and the block is left, id
    // names the view that failed. For example, if iv_close is absent, the lookups up to
    // iv_channel_show_mode succeed, the exception reports iv_close, and the later ids are never
    // checked.
    missingId: {
      id = R.id.ci_channels_indicator;
      CircleFlowIndicator ciChannelsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ciChannelsIndicator == null) {
        break missingId;
      }

      id = R.id.device_bt_to_preview;
      Button deviceBtToPreview = ViewBindings.findChildViewById(rootView, id);
      if (deviceBtToPreview == null) {
        break missingId;
      }

      id = R.id.device_elv_channel_list;
      ExpandableListView deviceElvChannelList = ViewBindings.findChildViewById(rootView, id);
      if (deviceElvChannelList == null) {
        break missingId;
      }

      id = R.id.device_iv_show_mode;
      ImageView deviceIvShowMode = ViewBindings.findChildViewById(rootView, id);
      if (deviceIvShowMode == null) {
        break missingId;
      }

      // There is no lookup here, so this step cannot fail on a missing id. The cast throws
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout deviceLlSelectChannelParent = (LinearLayout) rootView;

      id = R.id.device_ll_show_mode;
      LinearLayout deviceLlShowMode = ViewBindings.findChildViewById(rootView, id);
      if (deviceLlShowMode == null) {
        break missingId;
      }

      id = R.id.device_rb_option_channel_list;
      RadioButton deviceRbOptionChannelList = ViewBindings.findChildViewById(rootView, id);
      if (deviceRbOptionChannelList == null) {
        break missingId;
      }

      id = R.id.device_rb_option_collect_channel;
      RadioButton deviceRbOptionCollectChannel = ViewBindings.findChildViewById(rootView, id);
      if (deviceRbOptionCollectChannel == null) {
        break missingId;
      }

      id = R.id.device_rg_option;
      RadioGroup deviceRgOption = ViewBindings.findChildViewById(rootView, id);
      if (deviceRgOption == null) {
        break missingId;
      }

      id = R.id.iv_add_device;
      ImageView ivAddDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivAddDevice == null) {
        break missingId;
      }

      id = R.id.iv_channel_show_mode;
      ImageView ivChannelShowMode = ViewBindings.findChildViewById(rootView, id);
      if (ivChannelShowMode == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.pg_channel_grid;
      PagedDragDropGrid pgChannelGrid = ViewBindings.findChildViewById(rootView, id);
      if (pgChannelGrid == null) {
        break missingId;
      }

      id = R.id.rv_channel_list;
      RecyclerView rvChannelList = ViewBindings.findChildViewById(rootView, id);
      if (rvChannelList == null) {
        break missingId;
      }

      id = R.id.rv_device_list;
      RecyclerView rvDeviceList = ViewBindings.findChildViewById(rootView, id);
      if (rvDeviceList == null) {
        break missingId;
      }

      id = R.id.sv_device;
      SearchView svDevice = ViewBindings.findChildViewById(rootView, id);
      if (svDevice == null) {
        break missingId;
      }

      id = R.id.tv_current_device;
      TextView tvCurrentDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentDevice == null) {
        break missingId;
      }

      // Arguments follow the constructor order. rvChannelList and rvDeviceList share a type, so
      // swapping them would still compile but would bind the wrong list to each field.
      return new PlayActivitySelectChannelBinding((LinearLayout) rootView, ciChannelsIndicator,
          deviceBtToPreview, deviceElvChannelList, deviceIvShowMode,
          deviceLlSelectChannelParent, deviceLlShowMode, deviceRbOptionChannelList,
          deviceRbOptionCollectChannel, deviceRgOption, ivAddDevice, ivChannelShowMode, ivClose,
          pgChannelGrid, rvChannelList, rvDeviceList, svDevice, tvCurrentDevice);
    }
    // getResourceName turns the numeric id left by the failed step into a resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
