/*
 * Gives typed access to the two views of the dc_activity_device_advance_config layout: an option
 * view and an included title bar held as its own nested binding. bind looks both up in turn and
 * builds the instance only when both exist; otherwise it throws a NullPointerException naming the
 * missing id. inflate builds the layout and then calls bind.
 */
package com.taltalia.eye.device.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.device.config.R;
import com.taltalia.eye.publico.widget.item.MyOptionView;

public final class DcActivityDeviceAdvanceConfigBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so a root of another type fails with a
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyOptionView ovModifyPassword;

  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  private DcActivityDeviceAdvanceConfigBinding(@NonNull LinearLayout rootView,
      @NonNull MyOptionView ovModifyPassword,
      @NonNull PublicoIncludeTitleBinding publicoTitlebar) {
    this.rootView = rootView;
    this.ovModifyPassword = ovModifyPassword;
    this.publicoTitlebar = publicoTitlebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DcActivityDeviceAdvanceConfigBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DcActivityDeviceAdvanceConfigBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dc_activity_device_advance_config, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DcActivityDeviceAdvanceConfigBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by its resource name.
    int id;
    // If ov_modify_password is absent, the block is left before the title bar is looked up, and
    // the message names ov_modify_password. If only publico_titlebar is absent, the message names
    // publico_titlebar.
    missingId: {
      id = R.id.ov_modify_password;
      MyOptionView ovModifyPassword = ViewBindings.findChildViewById(rootView, id);
      if (ovModifyPassword == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      return new DcActivityDeviceAdvanceConfigBinding((LinearLayout) rootView, ovModifyPassword,
          binding_publicoTitlebar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
