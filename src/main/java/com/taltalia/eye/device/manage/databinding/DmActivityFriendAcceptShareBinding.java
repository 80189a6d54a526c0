/*
 * Binds the dm_activity_friend_accept_share layout to typed fields, including one nested binding
 * for an included title bar. The inflate overloads inflate the layout and pass its root to bind.
 * bind checks ten children in ID order, wraps the title bar's view with
 * PublicoIncludeTitleBinding.bind, and builds the object only after all ten are present. A missing
 * ID ends in a NullPointerException naming it, and getRoot returns the same root view bind was
 * given.
 */
package com.taltalia.eye.device.manage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.device.manage.R;

public final class DmActivityFriendAcceptShareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btAccept;

  @NonNull
  public final Button btRefuse;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivDeviceCategory;

  @NonNull
  public final LinearLayout llDevice;

  /**
   * Holds the nested binding made from the included view, not the view itself.
   */
  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvDevice;

  @NonNull
  public final TextView tvMemoName;

  /**
   * Typed as plain View; bind checks only that a view with this ID is present.
   */
  @NonNull
  public final View vHeader;

  /**
   * Private and reached only from bind. It receives the already wrapped title binding, so it never
   * sees the raw included view.
   */
  private DmActivityFriendAcceptShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btAccept, @NonNull Button btRefuse, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivDeviceCategory, @NonNull LinearLayout llDevice,
      @NonNull PublicoIncludeTitleBinding publicoTitlebar, @NonNull TextView tvAccount,
      @NonNull TextView tvDevice, @NonNull TextView tvMemoName, @NonNull View vHeader) {
    this.rootView = rootView;
    this.btAccept = btAccept;
    this.btRefuse = btRefuse;
    this.ivAvatar = ivAvatar;
    this.ivDeviceCategory = ivDeviceCategory;
    this.llDevice = llDevice;
    this.publicoTitlebar = publicoTitlebar;
    this.tvAccount = tvAccount;
    this.tvDevice = tvDevice;
    this.tvMemoName = tvMemoName;
    this.vHeader = vHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DmActivityFriendAcceptShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DmActivityFriendAcceptShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout parameters from parent
    // while keeping root as the value bind needs; a true attachToParent requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.dm_activity_friend_accept_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DmActivityFriendAcceptShareBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.bt_accept;
      Button btAccept = ViewBindings.findChildViewById(rootView, id);
      if (btAccept == null) {
        break missingId;
      }

      id = R.id.bt_refuse;
      Button btRefuse = ViewBindings.findChildViewById(rootView, id);
      if (btRefuse == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_device_category;
      ImageView ivDeviceCategory = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceCategory == null) {
        break missingId;
      }

      id = R.id.ll_device;
      LinearLayout llDevice = ViewBindings.findChildViewById(rootView, id);
      if (llDevice == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      // Found as a plain View because it is not stored as a view; it is only passed to the nested
      // bind below.
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so it is called with the title bar view
      // even when tv_account or a later ID turns out to be missing.
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      id = R.id.tv_account;
      TextView tvAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tv_device;
      TextView tvDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvDevice == null) {
        break missingId;
      }

      id = R.id.tv_memo_name;
      TextView tvMemoName = ViewBindings.findChildViewById(rootView, id);
      if (tvMemoName == null) {
        break missingId;
      }

      id = R.id.v_header;
      View vHeader = ViewBindings.findChildViewById(rootView, id);
      if (vHeader == null) {
        break missingId;
      }

      // If every other view is present but v_header is absent, id holds R.id.v_header at the break
      // and the message names it. The cast also requires the root itself to be a ConstraintLayout.
      return new DmActivityFriendAcceptShareBinding((ConstraintLayout) rootView, btAccept, btRefuse,
          ivAvatar, ivDeviceCategory, llDevice, binding_publicoTitlebar, tvAccount, tvDevice,
          tvMemoName, vHeader);
    }
    // getResourceName resolves the numeric ID to its full resource name, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
