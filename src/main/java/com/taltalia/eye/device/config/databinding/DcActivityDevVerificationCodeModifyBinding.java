/*
 * Gives typed access to the views of the dc_activity_dev_verification_code_modify layout,
 * including three password edit views and two included sub-layouts held as nested bindings.
 * inflate builds the layout and passes its root to bind, which can also be called on an already
 * inflated root. bind checks each required child in a fixed order and builds the instance only
 * when all are present. Otherwise it throws a NullPointerException naming the first id it could
 * not find.
 */
package com.taltalia.eye.device.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.device.config.R;
import com.taltalia.eye.publico.widget.MyPasswordEditView;

public final class DcActivityDevVerificationCodeModifyBinding implements ViewBinding {
  /**
   * bind casts the root to RelativeLayout, so this binding only fits a layout whose top view is a
   * RelativeLayout; any other root type fails with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btConfirm;

  /**
   * findChildViewById returns its result cast to the declared type, so a view with this id that is
   * not a MyPasswordEditView fails with a ClassCastException rather than a null.
   */
  @NonNull
  public final MyPasswordEditView cevConfirm;

  @NonNull
  public final MyPasswordEditView cevNew;

  @NonNull
  public final MyPasswordEditView cevOld;

  @NonNull
  public final DeviceRetryViewBinding clNetworkUnavailable;

  @NonNull
  public final LinearLayout llBackground;

  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  @NonNull
  public final ScrollView svWindow;

  @NonNull
  public final TextView tvHint;

  private DcActivityDevVerificationCodeModifyBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btConfirm, @NonNull MyPasswordEditView cevConfirm,
      @NonNull MyPasswordEditView cevNew, @NonNull MyPasswordEditView cevOld,
      @NonNull DeviceRetryViewBinding clNetworkUnavailable, @NonNull LinearLayout llBackground,
      @NonNull PublicoIncludeTitleBinding publicoTitlebar, @NonNull ScrollView svWindow,
      @NonNull TextView tvHint) {
    this.rootView = rootView;
    this.btConfirm = btConfirm;
    this.cevConfirm = cevConfirm;
    this.cevNew = cevNew;
    this.cevOld = cevOld;
    this.clNetworkUnavailable = clNetworkUnavailable;
    this.llBackground = llBackground;
    this.publicoTitlebar = publicoTitlebar;
    this.svWindow = svWindow;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DcActivityDevVerificationCodeModifyBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DcActivityDevVerificationCodeModifyBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dc_activity_dev_verification_code_modify, parent, false);
    // Passing the parent to inflate only shapes the root's layout params; the root is added to
    // parent here, which throws if parent is null while attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DcActivityDevVerificationCodeModifyBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by its resource name.
    int id;
    // Lookups run in the order below and stop at the first null, so only one id is ever reported
    // even if several views are absent. Example: with bt_confirm, cev_confirm and cev_new present
    // but cev_old absent, id still holds R.id.cev_old when the block is left, and the message
    // names cev_old.
    missingId: {
      id = R.id.bt_confirm;
      Button btConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btConfirm == null) {
        break missingId;
      }

      id = R.id.cev_confirm;
      MyPasswordEditView cevConfirm = ViewBindings.findChildViewById(rootView, id);
      if (cevConfirm == null) {
        break missingId;
      }

      id = R.id.cev_new;
      MyPasswordEditView cevNew = ViewBindings.findChildViewById(rootView, id);
      if (cevNew == null) {
        break missingId;
      }

      id = R.id.cev_old;
      MyPasswordEditView cevOld = ViewBindings.findChildViewById(rootView, id);
      if (cevOld == null) {
        break missingId;
      }

      id = R.id.cl_network_unavailable;
      View clNetworkUnavailable = ViewBindings.findChildViewById(rootView, id);
      if (clNetworkUnavailable == null) {
        break missingId;
      }
      // Each included view is wrapped only after its null check passes, so the nested bind is
      // never handed null.
      DeviceRetryViewBinding binding_clNetworkUnavailable = DeviceRetryViewBinding.bind(clNetworkUnavailable);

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

      id = R.id.sv_window;
      ScrollView svWindow = ViewBindings.findChildViewById(rootView, id);
      if (svWindow == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the nested bindings are passed in place of
      // the raw included views.
      return new DcActivityDevVerificationCodeModifyBinding((RelativeLayout) rootView, btConfirm,
          cevConfirm, cevNew, cevOld, binding_clNetworkUnavailable, llBackground,
          binding_publicoTitlebar, svWindow, tvHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
