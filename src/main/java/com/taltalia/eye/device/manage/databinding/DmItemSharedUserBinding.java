/*
 * Holds typed references to the views of the dm_item_shared_user layout, a CardView row with a
 * status button, two images, two text views and a divider view. Callers get an instance from
 * inflate, which builds the layout and passes its root to bind, or from bind on a root that is
 * already inflated. bind looks up each child by id and throws with the missing id's resource name
 * rather than returning a partial object. Fields are final and set once in the private
 * constructor, so every instance refers to a complete set of views.
 */
package com.taltalia.eye.device.manage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.device.manage.R;
import com.taltalia.eye.publico.widget.MarqueeButton;

public final class DmItemSharedUserBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MarqueeButton btShareStatus;

  @NonNull
  public final ImageView shareIvAvatar;

  @NonNull
  public final ImageView shareIvEditMemoName;

  @NonNull
  public final TextView shareTvAccount;

  @NonNull
  public final TextView shareTvMenoName;

  @NonNull
  public final View vCutLine;

  private DmItemSharedUserBinding(@NonNull CardView rootView, @NonNull MarqueeButton btShareStatus,
      @NonNull ImageView shareIvAvatar, @NonNull ImageView shareIvEditMemoName,
      @NonNull TextView shareTvAccount, @NonNull TextView shareTvMenoName, @NonNull View vCutLine) {
    this.rootView = rootView;
    this.btShareStatus = btShareStatus;
    this.shareIvAvatar = shareIvAvatar;
    this.shareIvEditMemoName = shareIvEditMemoName;
    this.shareTvAccount = shareTvAccount;
    this.shareTvMenoName = shareTvMenoName;
    this.vCutLine = vCutLine;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DmItemSharedUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DmItemSharedUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout params are built for it, but attaching is left to
    // the addView below; parent must be non-null when attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.dm_item_shared_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DmItemSharedUserBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Lookups run in field order, and id is updated before each one, so a failure reports the
      // view just searched for: a missing share_iv_avatar reports that name, not bt_share_status.
      id = R.id.bt_share_status;
      MarqueeButton btShareStatus = ViewBindings.findChildViewById(rootView, id);
      if (btShareStatus == null) {
        break missingId;
      }

      id = R.id.share_iv_avatar;
      ImageView shareIvAvatar = ViewBindings.findChildViewById(rootView, id);
      if (shareIvAvatar == null) {
        break missingId;
      }

      id = R.id.share_iv_edit_memo_name;
      ImageView shareIvEditMemoName = ViewBindings.findChildViewById(rootView, id);
      if (shareIvEditMemoName == null) {
        break missingId;
      }

      id = R.id.share_tv_account;
      TextView shareTvAccount = ViewBindings.findChildViewById(rootView, id);
      if (shareTvAccount == null) {
        break missingId;
      }

      id = R.id.share_tv_meno_name;
      TextView shareTvMenoName = ViewBindings.findChildViewById(rootView, id);
      if (shareTvMenoName == null) {
        break missingId;
      }

      id = R.id.v_cut_line;
      View vCutLine = ViewBindings.findChildViewById(rootView, id);
      if (vCutLine == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a CardView.
      return new DmItemSharedUserBinding((CardView) rootView, btShareStatus, shareIvAvatar,
          shareIvEditMemoName, shareTvAccount, shareTvMenoName, vCutLine);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
