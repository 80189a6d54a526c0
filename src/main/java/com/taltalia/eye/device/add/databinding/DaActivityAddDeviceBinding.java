/*
 * Collects references to the views of the add-device layout, so callers reach each widget through
 * a typed final field instead of repeated id lookups. The inflate overloads inflate that layout,
 * optionally add it to a parent, and hand the root to bind, which is the only path that builds an
 * instance. bind looks up every required child by resource id in a fixed order and wraps the
 * included title bar in its own binding. It fails with a NullPointerException naming the first id
 * it cannot find. Once built, the object only exposes the references it was given and keeps no
 * other state.
 */
package com.taltalia.eye.device.add.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.device.add.R;
import com.taltalia.eye.publico.widget.ClearEditText;

/**
 * Holds one reference per required child view plus the root. Because the constructor is private,
 * an instance exists only after bind has found every one of them, so no field is ever null.
 */
public final class DaActivityAddDeviceBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it already typed as RelativeLayout,
   * matching the cast bind applies to the passed root.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ClearEditText deviceEtAuthCode;

  @NonNull
  public final ClearEditText deviceEtDevName;

  @NonNull
  public final TextView deviceTvAuthCode;

  @NonNull
  public final EditText etChanel;

  @NonNull
  public final ClearEditText etHttpPort;

  @NonNull
  public final ClearEditText etHttpsPort;

  @NonNull
  public final ClearEditText etIp;

  @NonNull
  public final TextView etPlayback;

  @NonNull
  public final ClearEditText etPort;

  @NonNull
  public final ClearEditText etPwd;

  @NonNull
  public final TextView etReal;

  @NonNull
  public final EditText etSerial;

  @NonNull
  public final ClearEditText etUname;

  @NonNull
  public final FrameLayout flDeviceEtAuthCode;

  @NonNull
  public final FrameLayout flHttpPort;

  @NonNull
  public final FrameLayout flHttpsPort;

  @NonNull
  public final FrameLayout flIp;

  @NonNull
  public final FrameLayout flPort;

  @NonNull
  public final FrameLayout flPwd;

  @NonNull
  public final FrameLayout flSerial;

  @NonNull
  public final FrameLayout flUname;

  /**
   * Not a View but a nested binding for the included title bar layout; the views inside that
   * include are reached through this object rather than directly from this class.
   */
  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  @NonNull
  public final ScrollView sv;

  @NonNull
  public final Button toPreview;

  @NonNull
  public final TextView tvChanel;

  @NonNull
  public final TextView tvHttpPort;

  @NonNull
  public final TextView tvHttpsPort;

  @NonNull
  public final TextView tvIp;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPlayback;

  @NonNull
  public final TextView tvPort;

  @NonNull
  public final TextView tvPwd;

  @NonNull
  public final TextView tvReal;

  @NonNull
  public final TextView tvSerial;

  @NonNull
  public final TextView tvUname;

  /**
   * Stores the references as given, with no checks. bind is its only caller and passes arguments
   * in exactly this parameter order, so adding a view means changing the field list, this
   * signature and the call in bind together.
   */
  private DaActivityAddDeviceBinding(@NonNull RelativeLayout rootView,
      @NonNull ClearEditText deviceEtAuthCode, @NonNull ClearEditText deviceEtDevName,
      @NonNull TextView deviceTvAuthCode, @NonNull EditText etChanel,
      @NonNull ClearEditText etHttpPort, @NonNull ClearEditText etHttpsPort,
      @NonNull ClearEditText etIp, @NonNull TextView etPlayback, @NonNull ClearEditText etPort,
      @NonNull ClearEditText etPwd, @NonNull TextView etReal, @NonNull EditText etSerial,
      @NonNull ClearEditText etUname, @NonNull FrameLayout flDeviceEtAuthCode,
      @NonNull FrameLayout flHttpPort, @NonNull FrameLayout flHttpsPort, @NonNull FrameLayout flIp,
      @NonNull FrameLayout flPort, @NonNull FrameLayout flPwd, @NonNull FrameLayout flSerial,
      @NonNull FrameLayout flUname, @NonNull PublicoIncludeTitleBinding publicoTitlebar,
      @NonNull ScrollView sv, @NonNull Button toPreview, @NonNull TextView tvChanel,
      @NonNull TextView tvHttpPort, @NonNull TextView tvHttpsPort, @NonNull TextView tvIp,
      @NonNull TextView tvName, @NonNull TextView tvPlayback, @NonNull TextView tvPort,
      @NonNull TextView tvPwd, @NonNull TextView tvReal, @NonNull TextView tvSerial,
      @NonNull TextView tvUname) {
    this.rootView = rootView;
    this.deviceEtAuthCode = deviceEtAuthCode;
    this.deviceEtDevName = deviceEtDevName;
    this.deviceTvAuthCode = deviceTvAuthCode;
    this.etChanel = etChanel;
    this.etHttpPort = etHttpPort;
    this.etHttpsPort = etHttpsPort;
    this.etIp = etIp;
    this.etPlayback = etPlayback;
    this.etPort = etPort;
    this.etPwd = etPwd;
    this.etReal = etReal;
    this.etSerial = etSerial;
    this.etUname = etUname;
    this.flDeviceEtAuthCode = flDeviceEtAuthCode;
    this.flHttpPort = flHttpPort;
    this.flHttpsPort = flHttpsPort;
    this.flIp = flIp;
    this.flPort = flPort;
    this.flPwd = flPwd;
    this.flSerial = flSerial;
    this.flUname = flUname;
    this.publicoTitlebar = publicoTitlebar;
    this.sv = sv;
    this.toPreview = toPreview;
    this.tvChanel = tvChanel;
    this.tvHttpPort = tvHttpPort;
    this.tvHttpsPort = tvHttpsPort;
    this.tvIp = tvIp;
    this.tvName = tvName;
    this.tvPlayback = tvPlayback;
    this.tvPort = tvPort;
    this.tvPwd = tvPwd;
    this.tvReal = tvReal;
    this.tvSerial = tvSerial;
    this.tvUname = tvUname;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DaActivityAddDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the inflated root gets no layout parameters derived
    // from a container; use the three-argument form when the view will live inside a known
    // ViewGroup.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DaActivityAddDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so LayoutInflater can still build layout
    // parameters for the root from the parent's type, while the attaching itself is done
    // separately below.
    View root = inflater.inflate(R.layout.da_activity_add_device, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly. The
    // root is added before bind runs, so if bind then throws, the view has already been added to
    // the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DaActivityAddDeviceBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Checks run in declaration order, so when several views are missing the message names the
      // earliest one; for example, with both et_ip and tv_uname absent, the exception reports
      // et_ip.
      id = R.id.device_et_auth_code;
      // ViewBindings.findChildViewById searches the descendants of rootView and returns null when
      // the id is absent; a view with this id but a different class makes the assignment throw
      // ClassCastException instead of reaching the null check.
      ClearEditText deviceEtAuthCode = ViewBindings.findChildViewById(rootView, id);
      if (deviceEtAuthCode == null) {
        break missingId;
      }

      id = R.id.device_et_dev_name;
      ClearEditText deviceEtDevName = ViewBindings.findChildViewById(rootView, id);
      if (deviceEtDevName == null) {
        break missingId;
      }

      id = R.id.device_tv_auth_code;
      TextView deviceTvAuthCode = ViewBindings.findChildViewById(rootView, id);
      if (deviceTvAuthCode == null) {
        break missingId;
      }

      id = R.id.et_chanel;
      EditText etChanel = ViewBindings.findChildViewById(rootView, id);
      if (etChanel == null) {
        break missingId;
      }

      id = R.id.et_http_port;
      ClearEditText etHttpPort = ViewBindings.findChildViewById(rootView, id);
      if (etHttpPort == null) {
        break missingId;
      }

      id = R.id.et_https_port;
      ClearEditText etHttpsPort = ViewBindings.findChildViewById(rootView, id);
      if (etHttpsPort == null) {
        break missingId;
      }

      id = R.id.et_ip;
      ClearEditText etIp = ViewBindings.findChildViewById(rootView, id);
      if (etIp == null) {
        break missingId;
      }

      id = R.id.et_playback;
      TextView etPlayback = ViewBindings.findChildViewById(rootView, id);
      if (etPlayback == null) {
        break missingId;
      }

      id = R.id.et_port;
      ClearEditText etPort = ViewBindings.findChildViewById(rootView, id);
      if (etPort == null) {
        break missingId;
      }

      id = R.id.et_pwd;
      ClearEditText etPwd = ViewBindings.findChildViewById(rootView, id);
      if (etPwd == null) {
        break missingId;
      }

      id = R.id.et_real;
      TextView etReal = ViewBindings.findChildViewById(rootView, id);
      if (etReal == null) {
        break missingId;
      }

      id = R.id.et_serial;
      EditText etSerial = ViewBindings.findChildViewById(rootView, id);
      if (etSerial == null) {
        break missingId;
      }

      id = R.id.et_uname;
      ClearEditText etUname = ViewBindings.findChildViewById(rootView, id);
      if (etUname == null) {
        break missingId;
      }

      id = R.id.fl_device_et_auth_code;
      FrameLayout flDeviceEtAuthCode = ViewBindings.findChildViewById(rootView, id);
      if (flDeviceEtAuthCode == null) {
        break missingId;
      }

      id = R.id.fl_http_port;
      FrameLayout flHttpPort = ViewBindings.findChildViewById(rootView, id);
      if (flHttpPort == null) {
        break missingId;
      }

      id = R.id.fl_https_port;
      FrameLayout flHttpsPort = ViewBindings.findChildViewById(rootView, id);
      if (flHttpsPort == null) {
        break missingId;
      }

      id = R.id.fl_ip;
      FrameLayout flIp = ViewBindings.findChildViewById(rootView, id);
      if (flIp == null) {
        break missingId;
      }

      id = R.id.fl_port;
      FrameLayout flPort = ViewBindings.findChildViewById(rootView, id);
      if (flPort == null) {
        break missingId;
      }

      id = R.id.fl_pwd;
      FrameLayout flPwd = ViewBindings.findChildViewById(rootView, id);
      if (flPwd == null) {
        break missingId;
      }

      id = R.id.fl_serial;
      FrameLayout flSerial = ViewBindings.findChildViewById(rootView, id);
      if (flSerial == null) {
        break missingId;
      }

      id = R.id.fl_uname;
      FrameLayout flUname = ViewBindings.findChildViewById(rootView, id);
      if (flUname == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      // Looked up as a plain View because the include is turned into a binding object rather than
      // stored as a widget.
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      // Runs only after the null check above, so PublicoIncludeTitleBinding.bind always receives a
      // non-null view; any exception it throws for its own children propagates out of this method
      // unchanged.
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      id = R.id.sv;
      ScrollView sv = ViewBindings.findChildViewById(rootView, id);
      if (sv == null) {
        break missingId;
      }

      id = R.id.to_preview;
      Button toPreview = ViewBindings.findChildViewById(rootView, id);
      if (toPreview == null) {
        break missingId;
      }

      id = R.id.tv_chanel;
      TextView tvChanel = ViewBindings.findChildViewById(rootView, id);
      if (tvChanel == null) {
        break missingId;
      }

      id = R.id.tv_http_port;
      TextView tvHttpPort = ViewBindings.findChildViewById(rootView, id);
      if (tvHttpPort == null) {
        break missingId;
      }

      id = R.id.tv_https_port;
      TextView tvHttpsPort = ViewBindings.findChildViewById(rootView, id);
      if (tvHttpsPort == null) {
        break missingId;
      }

      id = R.id.tv_ip;
      TextView tvIp = ViewBindings.findChildViewById(rootView, id);
      if (tvIp == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_playback;
      TextView tvPlayback = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayback == null) {
        break missingId;
      }

      id = R.id.tv_port;
      TextView tvPort = ViewBindings.findChildViewById(rootView, id);
      if (tvPort == null) {
        break missingId;
      }

      id = R.id.tv_pwd;
      TextView tvPwd = ViewBindings.findChildViewById(rootView, id);
      if (tvPwd == null) {
        break missingId;
      }

      id = R.id.tv_real;
      TextView tvReal = ViewBindings.findChildViewById(rootView, id);
      if (tvReal == null) {
        break missingId;
      }

      id = R.id.tv_serial;
      TextView tvSerial = ViewBindings.findChildViewById(rootView, id);
      if (tvSerial == null) {
        break missingId;
      }

      id = R.id.tv_uname;
      TextView tvUname = ViewBindings.findChildViewById(rootView, id);
      if (tvUname == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast throws ClassCastException if the
      // layout's root is another type, and the argument order must match the constructor's
      // parameter list one for one.
      return new DaActivityAddDeviceBinding((RelativeLayout) rootView, deviceEtAuthCode,
          deviceEtDevName, deviceTvAuthCode, etChanel, etHttpPort, etHttpsPort, etIp, etPlayback,
          etPort, etPwd, etReal, etSerial, etUname, flDeviceEtAuthCode, flHttpPort, flHttpsPort,
          flIp, flPort, flPwd, flSerial, flUname, binding_publicoTitlebar, sv, toPreview, tvChanel,
          tvHttpPort, tvHttpsPort, tvIp, tvName, tvPlayback, tvPort, tvPwd, tvReal, tvSerial,
          tvUname);
    }
    // Reached only through a break, with id holding the failing lookup; getResourceName turns the
    // integer into a readable name of the form package:id/entry, so the message identifies the
    // view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // The layout is treated as broken rather than partly bound: no instance is returned when any
    // required view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
