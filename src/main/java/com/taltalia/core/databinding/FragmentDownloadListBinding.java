/*
 * Gives typed access to three children of the fragment_download_list layout: a LinearLayout, a
 * RecyclerView and a SwipeRefreshLayout under a FrameLayout root. inflate builds the view tree and
 * passes it to bind, which looks up each child and throws before construction if one is absent.
 * Callers therefore get either a complete holder or an exception, never a holder with a missing
 * child.
 */
package com.taltalia.core.databinding;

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

import com.taltalia.core.R;

public final class FragmentDownloadListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llNothing;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final SwipeRefreshLayout srlMain;

  private FragmentDownloadListBinding(@NonNull FrameLayout rootView,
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
  public static FragmentDownloadListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root has no parent-derived layout
    // parameters until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDownloadListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater call and done below, so with attachToParent true the
    // parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.fragment_download_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDownloadListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.ll_nothing;
      LinearLayout llNothing = ViewBindings.findChildViewById(rootView, id);
      if (llNothing == null) {
        break missingId;
      }

      // If ll_nothing was found but rv_list is missing, the break happens here and the message
      // names rv_list; srl_main is never looked up.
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

      // The root must be a FrameLayout for this cast to succeed.
      return new FragmentDownloadListBinding((FrameLayout) rootView, llNothing, rvList, srlMain);
    }
    // id still holds the last ID tried, which is the one that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
