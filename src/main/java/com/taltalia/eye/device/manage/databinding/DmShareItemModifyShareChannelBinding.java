/*
 * Wraps the dm_share_item_modify_share_channel layout, whose root is itself a MyOptionView, so the
 * binding holds that one view under two fields. bind does no child lookups; it only checks and
 * casts the root.
 */
package com.taltalia.eye.device.manage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.taltalia.eye.device.manage.R;
import com.taltalia.eye.publico.widget.item.MyOptionView;

public final class DmShareItemModifyShareChannelBinding implements ViewBinding {
  @NonNull
  private final MyOptionView rootView;

  /**
   * Refers to the same object as rootView, since bind passes the cast root for both arguments.
   */
  @NonNull
  public final MyOptionView ovItem;

  private DmShareItemModifyShareChannelBinding(@NonNull MyOptionView rootView,
      @NonNull MyOptionView ovItem) {
    this.rootView = rootView;
    this.ovItem = ovItem;
  }

  @Override
  @NonNull
  public MyOptionView getRoot() {
    return rootView;
  }

  @NonNull
  public static DmShareItemModifyShareChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DmShareItemModifyShareChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dm_share_item_modify_share_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DmShareItemModifyShareChannelBinding bind(@NonNull View rootView) {
    // Guards the argument explicitly; the message is the parameter name, not a resource id as in
    // bindings that look up children.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a MyOptionView.
    MyOptionView ovItem = (MyOptionView) rootView;

    return new DmShareItemModifyShareChannelBinding((MyOptionView) rootView, ovItem);
  }
}
