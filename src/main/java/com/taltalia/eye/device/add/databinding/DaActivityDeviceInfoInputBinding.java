/*
 * Binds the manual device-information screen: et_uid, et_ip and et_password inputs built from the
 * app's own edit widgets, a confirm button, an icon, text views, a title background widget and the
 * shared title bar. bind walks the ids in a fixed order and turns the title bar include into its
 * nested binding. It either returns a fully populated holder or throws a NullPointerException for
 * the first id it cannot find. inflate only inflates the layout and then calls bind, so both entry
 * points apply the same checks.
 */
package com.taltalia.eye.device.add.databinding;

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

import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.device.add.R;
import com.taltalia.eye.publico.widget.MyClearEditView;
import com.taltalia.eye.publico.widget.MyPasswordEditView;
import com.taltalia.eye.publico.widget.MyTitleBackground;

public final class DaActivityDeviceInfoInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btConfirm;

  /**
   * Same object as the root: bind assigns the root view here instead of looking up a child.
   */
  @NonNull
  public final ConstraintLayout clBackground;

  @NonNull
  public final TextView deviceTvIpAdd;

  @NonNull
  public final MyClearEditView etIp;

  /**
   * The only field typed as MyPasswordEditView; a view of another class under et_password makes
   * the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final MyPasswordEditView etPassword;

  @NonNull
  public final MyClearEditView etUid;

  @NonNull
  public final ImageView ivIcon;

  /**
   * Nested binding for the included title bar, built in bind from the include's root view.
   */
  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  @NonNull
  public final MyTitleBackground tbMain;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvInfo;

  private DaActivityDeviceInfoInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btConfirm, @NonNull ConstraintLayout clBackground,
      @NonNull TextView deviceTvIpAdd, @NonNull MyClearEditView etIp,
      @NonNull MyPasswordEditView etPassword, @NonNull MyClearEditView etUid,
      @NonNull ImageView ivIcon, @NonNull PublicoIncludeTitleBinding publicoTitlebar,
      @NonNull MyTitleBackground tbMain, @NonNull TextView tvHint, @NonNull TextView tvInfo) {
    // Only stores references and changes no view, so building a binding has no visible effect on
    // the tree.
    this.rootView = rootView;
    this.btConfirm = btConfirm;
    this.clBackground = clBackground;
    this.deviceTvIpAdd = deviceTvIpAdd;
    this.etIp = etIp;
    this.etPassword = etPassword;
    this.etUid = etUid;
    this.ivIcon = ivIcon;
    this.publicoTitlebar = publicoTitlebar;
    this.tbMain = tbMain;
    this.tvHint = tvHint;
    this.tvInfo = tvInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DaActivityDeviceInfoInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DaActivityDeviceInfoInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached; passing parent only lets the inflater derive layout params, and
    // the flag below decides about attaching.
    View root = inflater.inflate(R.layout.da_activity_device_info_input, parent, false);
    if (attachToParent) {
      // Added after inflation so the returned binding wraps the new root, not the parent; a null
      // parent with a true flag throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DaActivityDeviceInfoInputBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.bt_confirm;
      Button btConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btConfirm == null) {
        break missingId;
      }

      // No lookup and no null check: the root is cast directly, which throws ClassCastException
      // for a root of another type.
      ConstraintLayout clBackground = (ConstraintLayout) rootView;

      id = R.id.device_tv_ip_add;
      TextView deviceTvIpAdd = ViewBindings.findChildViewById(rootView, id);
      if (deviceTvIpAdd == null) {
        // After this break the ids from et_ip onward are never checked, so id still holds
        // device_tv_ip_add for the message.
        break missingId;
      }

      id = R.id.et_ip;
      MyClearEditView etIp = ViewBindings.findChildViewById(rootView, id);
      if (etIp == null) {
        break missingId;
      }

      id = R.id.et_password;
      MyPasswordEditView etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_uid;
      MyClearEditView etUid = ViewBindings.findChildViewById(rootView, id);
      if (etUid == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      // The include's view is wrapped at this point in the sequence, before tb_main is checked.
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      id = R.id.tb_main;
      MyTitleBackground tbMain = ViewBindings.findChildViewById(rootView, id);
      if (tbMain == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded and the earlier root cast worked.
      return new DaActivityDeviceInfoInputBinding((ConstraintLayout) rootView, btConfirm,
          clBackground, deviceTvIpAdd, etIp, etPassword, etUid, ivIcon, binding_publicoTitlebar,
          tbMain, tvHint, tvInfo);
    }
    // Turns the failing id into its resource name so the exception names the view, for example a
    // name ending in id/tv_info when only tv_info is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
