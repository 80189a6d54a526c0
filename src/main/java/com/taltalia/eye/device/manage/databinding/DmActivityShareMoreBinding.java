/*
 * A view binding for the dm_activity_share_more layout, holding the LinearLayout root, a share
 * button, an ImageView, two TextViews and the included title bar as its own binding. inflate
 * inflates without attaching, attaches on request, then runs bind, which checks each required id
 * in turn and returns a complete binding or throws for the first absent one.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.device.manage.R;

/** Binds dm_activity_share_more (ids and view types as in the layout). */
public final class DmActivityShareMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btShareLink;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  @NonNull
  public final TextView tvCodeDesc;

  @NonNull
  public final TextView tvShareHint;

  /**
   * Private; bind is the only caller and passes it five found children plus the cast root.
   */
  private DmActivityShareMoreBinding(@NonNull LinearLayout rootView, @NonNull Button btShareLink, @NonNull ImageView ivQrCode, @NonNull PublicoIncludeTitleBinding publicoTitlebar, @NonNull TextView tvCodeDesc, @NonNull TextView tvShareHint) {
    this.rootView = rootView;
    this.btShareLink = btShareLink;
    this.ivQrCode = ivQrCode;
    this.publicoTitlebar = publicoTitlebar;
    this.tvCodeDesc = tvCodeDesc;
    this.tvShareHint = tvShareHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DmActivityShareMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the returned root is detached, ready for setContentView or a
    // later addView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DmActivityShareMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false here is fixed; attaching is done by addView below only if asked, so a null parent
    // with attachToParent true fails there.
    View root = inflater.inflate(R.layout.dm_activity_share_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DmActivityShareMoreBinding bind(@NonNull View rootView) {
    int id;
    // Order of checks: bt_share_link, iv_qr_code, publico_titlebar, tv_code_desc, tv_share_hint;
    // the first null breaks out with id set to it.
    missingId: {
      id = R.id.bt_share_link;
      Button btShareLink = ViewBindings.findChildViewById(rootView, id);
      if (btShareLink == null) {
        break missingId;
      }

      id = R.id.iv_qr_code;
      ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      id = R.id.tv_code_desc;
      TextView tvCodeDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvCodeDesc == null) {
        break missingId;
      }

      id = R.id.tv_share_hint;
      TextView tvShareHint = ViewBindings.findChildViewById(rootView, id);
      if (tvShareHint == null) {
        break missingId;
      }

      // The root cast needs a LinearLayout root in the layout.
      return new DmActivityShareMoreBinding((LinearLayout) rootView, btShareLink, ivQrCode, binding_publicoTitlebar, tvCodeDesc, tvShareHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException whose message ends with the resource name of the missing
    // view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
