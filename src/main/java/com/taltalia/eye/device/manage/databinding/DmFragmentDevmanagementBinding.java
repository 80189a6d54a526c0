/*
 * Holds typed references to the views of the dm_fragment_devmanagement layout: a FrameLayout root
 * with a DragSortListView, an ImageView, a CommonTitleBar, a SearchView and an XRefreshView.
 * inflate turns the layout into a view tree and passes its root to bind. bind looks the five
 * children up by id in a fixed order and stops at the first one absent, throwing a
 * NullPointerException that names it. A returned binding therefore always has all five fields
 * non-null, and getRoot gives the FrameLayout to attach or show.
 */
package com.taltalia.eye.device.manage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.device.manage.R;
import com.taltalia.eye.device.manage.widget.dslv.DragSortListView;
import com.taltalia.eye.publico.widget.XRefreshView.XRefreshView;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public final class DmFragmentDevmanagementBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final DragSortListView devlist;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final CommonTitleBar publicoTitlebar;

  @NonNull
  public final SearchView svDevice;

  @NonNull
  public final XRefreshView xrefreshview;

  private DmFragmentDevmanagementBinding(@NonNull FrameLayout rootView,
      @NonNull DragSortListView devlist, @NonNull ImageView ivBackground,
      @NonNull CommonTitleBar publicoTitlebar, @NonNull SearchView svDevice,
      @NonNull XRefreshView xrefreshview) {
    this.rootView = rootView;
    this.devlist = devlist;
    this.ivBackground = ivBackground;
    this.publicoTitlebar = publicoTitlebar;
    this.svDevice = svDevice;
    this.xrefreshview = xrefreshview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DmFragmentDevmanagementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DmFragmentDevmanagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here keeps inflate returning the layout's root instead of parent; attaching is done on
    // the next lines only when asked.
    View root = inflater.inflate(R.layout.dm_fragment_devmanagement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DmFragmentDevmanagementBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run devlist, iv_background, publico_titlebar, sv_device, xrefreshview; if both
    // sv_device and xrefreshview were missing, only sv_device would be reported because the block
    // is left at the first failure.
    missingId: {
      id = R.id.devlist;
      DragSortListView devlist = ViewBindings.findChildViewById(rootView, id);
      if (devlist == null) {
        break missingId;
      }

      id = R.id.iv_background;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      CommonTitleBar publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }

      id = R.id.sv_device;
      SearchView svDevice = ViewBindings.findChildViewById(rootView, id);
      if (svDevice == null) {
        break missingId;
      }

      id = R.id.xrefreshview;
      XRefreshView xrefreshview = ViewBindings.findChildViewById(rootView, id);
      if (xrefreshview == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a FrameLayout; another root type throws
      // ClassCastException.
      return new DmFragmentDevmanagementBinding((FrameLayout) rootView, devlist, ivBackground,
          publicoTitlebar, svDevice, xrefreshview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
