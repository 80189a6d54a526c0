/*
 * Binds the dm_activity_device_share_manage layout, a ConstraintLayout root with three required
 * children, to typed fields. Both inflate overloads end in bind, which checks the Button, the
 * RecyclerView and the SwipeRefreshLayout in that order and throws, naming the first absent ID.
 */
package com.taltalia.eye.device.manage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.device.manage.R;

public final class DmActivityDeviceShareManageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button shareBtAdd;

  @NonNull
  public final RecyclerView shareRvSharedUserList;

  @NonNull
  public final SwipeRefreshLayout shareSrlMain;

  /**
   * Private, reached only from bind, so all three children arrive already checked for null.
   */
  private DmActivityDeviceShareManageBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button shareBtAdd, @NonNull RecyclerView shareRvSharedUserList,
      @NonNull SwipeRefreshLayout shareSrlMain) {
    this.rootView = rootView;
    this.shareBtAdd = shareBtAdd;
    this.shareRvSharedUserList = shareRvSharedUserList;
    this.shareSrlMain = shareSrlMain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DmActivityDeviceShareManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DmActivityDeviceShareManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false at the inflater, so root is the layout's own root rather than
    // parent; a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dm_activity_device_share_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DmActivityDeviceShareManageBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // The error can name only share_bt_add, share_rv_shared_user_list or share_srl_main. If only
    // the last is absent, id holds R.id.share_srl_main when the break runs.
    missingId: {
      id = R.id.share_bt_add;
      Button shareBtAdd = ViewBindings.findChildViewById(rootView, id);
      if (shareBtAdd == null) {
        break missingId;
      }

      id = R.id.share_rv_shared_user_list;
      RecyclerView shareRvSharedUserList = ViewBindings.findChildViewById(rootView, id);
      if (shareRvSharedUserList == null) {
        break missingId;
      }

      id = R.id.share_srl_main;
      SwipeRefreshLayout shareSrlMain = ViewBindings.findChildViewById(rootView, id);
      if (shareSrlMain == null) {
        break missingId;
      }

      // The cast needs the inflated root itself to be a ConstraintLayout; the SwipeRefreshLayout
      // is a child found by ID, not the root.
      return new DmActivityDeviceShareManageBinding((ConstraintLayout) rootView, shareBtAdd,
          shareRvSharedUserList, shareSrlMain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
