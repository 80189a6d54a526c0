/*
 * Binds the SSID and password form layout. inflate builds the view tree, then bind looks up the
 * next button, the save-password check box, the password and SSID edit views and the title
 * background by id. It throws a NullPointerException naming the first view it cannot find. The
 * ConstraintLayout root also serves as clBackground, so that field and getRoot return the same
 * view.
 */
package com.taltalia.eye.device.net.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.device.net.config.R;
import com.taltalia.eye.publico.widget.MyCheckEditView;
import com.taltalia.eye.publico.widget.MyPasswordEditView;
import com.taltalia.eye.publico.widget.MyTitleBackground;

/** Holds the views of R.layout.dnc_activity_device_add_router_info (written from the layout's ids and the callers). */
public final class DncActivityDeviceAddRouterInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btNext;

  @NonNull
  public final CheckBox cbSavePassword;

  /**
   * This is the root view itself, not a separate child, and it is never looked up by id; bind
   * passes rootView for it.
   */
  @NonNull
  public final ConstraintLayout clBackground;

  @NonNull
  public final MyPasswordEditView etPassword;

  @NonNull
  public final MyCheckEditView etSsid;

  @NonNull
  public final MyTitleBackground tbMain;

  private DncActivityDeviceAddRouterInfoBinding(@NonNull ConstraintLayout rootView, @NonNull Button btNext, @NonNull CheckBox cbSavePassword, @NonNull ConstraintLayout clBackground, @NonNull MyPasswordEditView etPassword, @NonNull MyCheckEditView etSsid, @NonNull MyTitleBackground tbMain) {
    this.rootView = rootView;
    this.btNext = btNext;
    this.cbSavePassword = cbSavePassword;
    this.clBackground = clBackground;
    this.etPassword = etPassword;
    this.etSsid = etSsid;
    this.tbMain = tbMain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DncActivityDeviceAddRouterInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DncActivityDeviceAddRouterInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends only layout params here. When attachToParent is true, the addView below
    // relies on a non-null parent.
    View root = inflater.inflate(R.layout.dnc_activity_device_add_router_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DncActivityDeviceAddRouterInfoBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it holds the id that was not found. Lookups run in
    // the order bt_next, cb_save_password, et_password, et_ssid, tb_main.
    int id;
    missingId: {
      id = R.id.bt_next;
      Button btNext = ViewBindings.findChildViewById(rootView, id);
      if (btNext == null) {
        break missingId;
      }
      id = R.id.cb_save_password;
      CheckBox cbSavePassword = ViewBindings.findChildViewById(rootView, id);
      if (cbSavePassword == null) {
        break missingId;
      }
      id = R.id.et_password;
      MyPasswordEditView etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }
      id = R.id.et_ssid;
      MyCheckEditView etSsid = ViewBindings.findChildViewById(rootView, id);
      if (etSsid == null) {
        break missingId;
      }
      id = R.id.tb_main;
      MyTitleBackground tbMain = ViewBindings.findChildViewById(rootView, id);
      if (tbMain == null) {
        break missingId;
      }
      // rootView is cast to ConstraintLayout twice, once for rootView and once for clBackground. A
      // root of any other type throws ClassCastException.
      return new DncActivityDeviceAddRouterInfoBinding((ConstraintLayout) rootView, btNext, cbSavePassword, (ConstraintLayout) rootView, etPassword, etSsid, tbMain);
    }
    // getResourceName gives the package-qualified name of the missing id for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
