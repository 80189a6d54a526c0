/*
 * Holds typed references to the views of the dm_fragment_friend_all_share layout: a FrameLayout
 * root with a LinearLayout, a RecyclerView and a SwipeRefreshLayout. Both inflate overloads create
 * the tree and pass its root to bind. bind finds each child by id and builds the binding only when
 * all three are present; a missing one ends in a NullPointerException carrying its resource name.
 * Fields are final, so a binding always refers to the views it was built with.
 */
package com.taltalia.eye.device.manage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.device.manage.R;

public final class DmFragmentFriendAllShareBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llNothing;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final SwipeRefreshLayout srlMain;

  private DmFragmentFriendAllShareBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout llNothing, @NonNull RecyclerView rvList,
      @NonNull SwipeRefreshLayout srlMain) {
    this.rootView = rootView;
    this.llNothing = llNothing;
    this.rvList = rvList;
    this.srlMain = srlMain;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DmFragmentFriendAllShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DmFragmentFriendAllShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dm_fragment_friend_all_share, parent, false);
    // With attachToParent true the caller must pass a non-null parent, because addView is invoked
    // on it; the root is added as parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DmFragmentFriendAllShareBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ll_nothing;
      LinearLayout llNothing = ViewBindings.findChildViewById(rootView, id);
      if (llNothing == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.srl_main;
      SwipeRefreshLayout srlMain = ViewBindings.findChildViewById(rootView, id);
      if (srlMain == null) {
        break missingId;
      }

      // Casting to FrameLayout fails with ClassCastException if the layout's root is some other
      // view type.
      return new DmFragmentFriendAllShareBinding((FrameLayout) rootView, llNothing, rvList, srlMain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
