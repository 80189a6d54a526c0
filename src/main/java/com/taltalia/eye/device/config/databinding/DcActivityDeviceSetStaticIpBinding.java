/*
 * Holds typed references to the views of the dc_activity_device_set_static_ip layout, whose root
 * is a LinearLayout holding three text fields with their labels, a radio group with two choices, a
 * save button, a scroll view and two included sub-layouts. An instance comes either from inflate,
 * which builds the view tree from the layout resource and passes its root on to bind, or from bind
 * on a tree inflated elsewhere. bind looks up each required child by id in a fixed order and
 * throws a NullPointerException naming the first one it cannot find, so an instance exists only
 * when every view is present.
 */
package com.taltalia.eye.device.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.device.config.R;

public final class DcActivityDeviceSetStaticIpBinding implements ViewBinding {
  /**
   * The inflated layout root returned by getRoot; bind casts the view it receives to LinearLayout,
   * so a layout whose root has another type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btSave;

  /**
   * Holds the binding of the included layout under cl_network_unavailable rather than the raw
   * view, so its children are reached through this object.
   */
  @NonNull
  public final DeviceRetryViewBinding clNetworkUnavailable;

  @NonNull
  public final EditText etGateway;

  @NonNull
  public final EditText etIp;

  @NonNull
  public final EditText etSubMask;

  @NonNull
  public final LinearLayout llBackground;

  /**
   * Binding of the included title bar layout, built in bind from the view found under
   * publico_titlebar.
   */
  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  @NonNull
  public final RadioButton rbAutoSet;

  @NonNull
  public final RadioButton rbManualSet;

  @NonNull
  public final RadioGroup rgType;

  @NonNull
  public final ScrollView svWindow;

  @NonNull
  public final TextView tvGateway;

  @NonNull
  public final TextView tvIp;

  @NonNull
  public final TextView tvSubMask;

  /**
   * Private, so bind is the only caller, and it passes only views it has already checked for null;
   * every field is final, so the references are fixed for the life of the binding.
   */
  private DcActivityDeviceSetStaticIpBinding(@NonNull LinearLayout rootView, @NonNull Button btSave,
      @NonNull DeviceRetryViewBinding clNetworkUnavailable, @NonNull EditText etGateway,
      @NonNull EditText etIp, @NonNull EditText etSubMask, @NonNull LinearLayout llBackground,
      @NonNull PublicoIncludeTitleBinding publicoTitlebar, @NonNull RadioButton rbAutoSet,
      @NonNull RadioButton rbManualSet, @NonNull RadioGroup rgType, @NonNull ScrollView svWindow,
      @NonNull TextView tvGateway, @NonNull TextView tvIp, @NonNull TextView tvSubMask) {
    this.rootView = rootView;
    this.btSave = btSave;
    this.clNetworkUnavailable = clNetworkUnavailable;
    this.etGateway = etGateway;
    this.etIp = etIp;
    this.etSubMask = etSubMask;
    this.llBackground = llBackground;
    this.publicoTitlebar = publicoTitlebar;
    this.rbAutoSet = rbAutoSet;
    this.rbManualSet = rbManualSet;
    this.rgType = rgType;
    this.svWindow = svWindow;
    this.tvGateway = tvGateway;
    this.tvIp = tvIp;
    this.tvSubMask = tvSubMask;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DcActivityDeviceSetStaticIpBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DcActivityDeviceSetStaticIpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here even when attachToParent is true, because inflating with attach
    // true returns the parent rather than the layout root that bind needs; parent is still passed
    // so the root's layout params are built for it.
    View root = inflater.inflate(R.layout.dc_activity_device_set_static_ip, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DcActivityDeviceSetStaticIpBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in this order, so if both bt_save and et_ip were missing the message would
      // name only bt_save.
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
      // The included view is wrapped in its own binding right away, before the later lookups run.
      DeviceRetryViewBinding binding_clNetworkUnavailable = DeviceRetryViewBinding.bind(clNetworkUnavailable);

      id = R.id.et_gateway;
      EditText etGateway = ViewBindings.findChildViewById(rootView, id);
      if (etGateway == null) {
        break missingId;
      }

      id = R.id.et_ip;
      EditText etIp = ViewBindings.findChildViewById(rootView, id);
      if (etIp == null) {
        break missingId;
      }

      id = R.id.et_sub_mask;
      EditText etSubMask = ViewBindings.findChildViewById(rootView, id);
      if (etSubMask == null) {
        break missingId;
      }

      id = R.id.ll_background;
      LinearLayout llBackground = ViewBindings.findChildViewById(rootView, id);
      if (llBackground == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      id = R.id.rb_auto_set;
      RadioButton rbAutoSet = ViewBindings.findChildViewById(rootView, id);
      if (rbAutoSet == null) {
        break missingId;
      }

      id = R.id.rb_manual_set;
      RadioButton rbManualSet = ViewBindings.findChildViewById(rootView, id);
      if (rbManualSet == null) {
        break missingId;
      }

      id = R.id.rg_type;
      RadioGroup rgType = ViewBindings.findChildViewById(rootView, id);
      if (rgType == null) {
        break missingId;
      }

      id = R.id.sv_window;
      ScrollView svWindow = ViewBindings.findChildViewById(rootView, id);
      if (svWindow == null) {
        break missingId;
      }

      id = R.id.tv_gateway;
      TextView tvGateway = ViewBindings.findChildViewById(rootView, id);
      if (tvGateway == null) {
        break missingId;
      }

      id = R.id.tv_ip;
      TextView tvIp = ViewBindings.findChildViewById(rootView, id);
      if (tvIp == null) {
        break missingId;
      }

      id = R.id.tv_sub_mask;
      TextView tvSubMask = ViewBindings.findChildViewById(rootView, id);
      if (tvSubMask == null) {
        break missingId;
      }

      return new DcActivityDeviceSetStaticIpBinding((LinearLayout) rootView, btSave,
          binding_clNetworkUnavailable, etGateway, etIp, etSubMask, llBackground,
          binding_publicoTitlebar, rbAutoSet, rbManualSet, rgType, svWindow, tvGateway, tvIp,
          tvSubMask);
    }
    // getResourceName turns the int id into a name of the form package:type/entry, such as one
    // ending in id/et_gateway; it throws Resources.NotFoundException if the id has no entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
