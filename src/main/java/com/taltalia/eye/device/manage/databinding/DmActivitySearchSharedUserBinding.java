/*
 * A view binding for the dm_activity_search_shared_user layout, exposing the ConstraintLayout
 * root, an invite button, a MyCheckEditView, two inner ConstraintLayouts, an ImageView, four
 * TextViews and the included title bar as its own binding. bind looks up ten children by id in
 * alphabetical order and throws for the first one missing; the eleventh field, clBackground, is
 * not looked up but is the root itself. inflate inflates unattached, adds to the parent only when
 * asked, then calls bind.
 */
package com.taltalia.eye.device.manage.databinding;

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
import com.taltalia.eye.device.manage.R;
import com.taltalia.eye.publico.widget.MyCheckEditView;

/** Binds dm_activity_search_shared_user (ids and view types as in the layout). */
public final class DmActivitySearchSharedUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btInvite;

  @NonNull
  public final MyCheckEditView cevAccount;

  /**
   * Always the same object as getRoot(): bind passes rootView for both parameters, so changes made
   * through either name affect one view.
   */
  @NonNull
  public final ConstraintLayout clBackground;

  @NonNull
  public final ConstraintLayout clUserInfo;

  @NonNull
  public final ConstraintLayout clUserNotFind;

  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  @NonNull
  public final ImageView shareIvShare;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvMoreShare;

  @NonNull
  public final TextView tvNotFindHint;

  @NonNull
  public final TextView tvRemark;

  /**
   * Private; bind calls it once every lookup succeeded, so all eleven fields are non-null.
   */
  private DmActivitySearchSharedUserBinding(@NonNull ConstraintLayout rootView, @NonNull Button btInvite, @NonNull MyCheckEditView cevAccount, @NonNull ConstraintLayout clBackground, @NonNull ConstraintLayout clUserInfo, @NonNull ConstraintLayout clUserNotFind, @NonNull PublicoIncludeTitleBinding publicoTitlebar, @NonNull ImageView shareIvShare, @NonNull TextView tvAccount, @NonNull TextView tvMoreShare, @NonNull TextView tvNotFindHint, @NonNull TextView tvRemark) {
    this.rootView = rootView;
    this.btInvite = btInvite;
    this.cevAccount = cevAccount;
    this.clBackground = clBackground;
    this.clUserInfo = clUserInfo;
    this.clUserNotFind = clUserNotFind;
    this.publicoTitlebar = publicoTitlebar;
    this.shareIvShare = shareIvShare;
    this.tvAccount = tvAccount;
    this.tvMoreShare = tvMoreShare;
    this.tvNotFindHint = tvNotFindHint;
    this.tvRemark = tvRemark;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DmActivitySearchSharedUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DmActivitySearchSharedUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false and added by hand, so bind always receives the layout root; a
    // true attachToParent needs a non-null parent or addView fails.
    View root = inflater.inflate(R.layout.dm_activity_search_shared_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DmActivitySearchSharedUserBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id left on the failing resource, e.g. a missing
    // cl_user_not_find exits after bt_invite, cev_account and cl_user_info were found, and the
    // message names cl_user_not_find.
    missingId: {
      id = R.id.bt_invite;
      Button btInvite = ViewBindings.findChildViewById(rootView, id);
      if (btInvite == null) {
        break missingId;
      }

      id = R.id.cev_account;
      MyCheckEditView cevAccount = ViewBindings.findChildViewById(rootView, id);
      if (cevAccount == null) {
        break missingId;
      }

      id = R.id.cl_user_info;
      ConstraintLayout clUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (clUserInfo == null) {
        break missingId;
      }

      id = R.id.cl_user_not_find;
      ConstraintLayout clUserNotFind = ViewBindings.findChildViewById(rootView, id);
      if (clUserNotFind == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      // The found include view is passed to PublicoIncludeTitleBinding.bind, and the resulting
      // binding, not the raw view, is stored.
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      id = R.id.share_iv_share;
      ImageView shareIvShare = ViewBindings.findChildViewById(rootView, id);
      if (shareIvShare == null) {
        break missingId;
      }

      id = R.id.tv_account;
      TextView tvAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tv_more_share;
      TextView tvMoreShare = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreShare == null) {
        break missingId;
      }

      id = R.id.tv_not_find_hint;
      TextView tvNotFindHint = ViewBindings.findChildViewById(rootView, id);
      if (tvNotFindHint == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      // rootView appears twice, as the typed root and as clBackground; the cast needs the layout
      // root to be a ConstraintLayout or it throws ClassCastException.
      return new DmActivitySearchSharedUserBinding((ConstraintLayout) rootView, btInvite, cevAccount, (ConstraintLayout) rootView, clUserInfo, clUserNotFind, binding_publicoTitlebar, shareIvShare, tvAccount, tvMoreShare, tvNotFindHint, tvRemark);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
