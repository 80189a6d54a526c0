/*
 * Holds the device list, the empty-state layout and the refresh view of an online search layout,
 * rooted in a LinearLayout. inflate creates the view and calls bind. bind resolves the three ids
 * in order and throws naming the first missing one, so a binding exists only when every view is
 * found.
 */
package com.taltalia.eye.device.add.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.device.add.R;
import com.taltalia.eye.publico.widget.XRefreshView.XRefreshView;

/** Holds the views of R.layout.da_activity_search_online (written from the layout's ids and the callers). */
public final class DaActivitySearchOnlineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView devlistOnlineSearch;

  @NonNull
  public final LinearLayout llNothing;

  @NonNull
  public final XRefreshView xrefreshview;

  private DaActivitySearchOnlineBinding(@NonNull LinearLayout rootView, @NonNull ListView devlistOnlineSearch, @NonNull LinearLayout llNothing, @NonNull XRefreshView xrefreshview) {
    this.rootView = rootView;
    this.devlistOnlineSearch = devlistOnlineSearch;
    this.llNothing = llNothing;
    this.xrefreshview = xrefreshview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DaActivitySearchOnlineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DaActivitySearchOnlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends its layout params here; attaching is left to the addView below.
    View root = inflater.inflate(R.layout.da_activity_search_online, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DaActivitySearchOnlineBinding bind(@NonNull View rootView) {
    int id;
    // On a failed lookup, the break leaves id set to that view's id for the error message after
    // the block.
    missingId: {
      id = R.id.devlist_online_search;
      ListView devlistOnlineSearch = ViewBindings.findChildViewById(rootView, id);
      if (devlistOnlineSearch == null) {
        break missingId;
      }
      id = R.id.ll_nothing;
      LinearLayout llNothing = ViewBindings.findChildViewById(rootView, id);
      if (llNothing == null) {
        break missingId;
      }
      id = R.id.xrefreshview;
      // All three views are used directly; none is an included layout needing a nested binding.
      XRefreshView xrefreshview = ViewBindings.findChildViewById(rootView, id);
      if (xrefreshview == null) {
        break missingId;
      }
      // Casts rootView to LinearLayout, so bind requires a root of that type.
      return new DaActivitySearchOnlineBinding((LinearLayout) rootView, devlistOnlineSearch, llNothing, xrefreshview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
