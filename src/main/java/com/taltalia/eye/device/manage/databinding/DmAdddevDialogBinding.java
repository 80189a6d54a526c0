/*
 * Holds typed references to the views of the dm_adddev_dialog layout, a LinearLayout root with one
 * ListView and two TextViews. Both inflate overloads build the view tree and pass its root to
 * bind. bind looks up each child by id and either returns a binding holding all of them or throws
 * naming the first id it could not find. Callers then read the public fields and show getRoot.
 */
package com.taltalia.eye.device.manage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.device.manage.R;

public final class DmAdddevDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView lvAdddev;

  @NonNull
  public final TextView tvAdddev;

  @NonNull
  public final TextView tvDialogTitle;

  private DmAdddevDialogBinding(@NonNull LinearLayout rootView, @NonNull ListView lvAdddev,
      @NonNull TextView tvAdddev, @NonNull TextView tvDialogTitle) {
    this.rootView = rootView;
    this.lvAdddev = lvAdddev;
    this.tvAdddev = tvAdddev;
    this.tvDialogTitle = tvDialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DmAdddevDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DmAdddevDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root take layout params from it, while false keeps inflate returning
    // the layout's own root rather than parent, which is what bind expects.
    View root = inflater.inflate(R.layout.dm_adddev_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DmAdddevDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.lv_adddev;
      ListView lvAdddev = ViewBindings.findChildViewById(rootView, id);
      if (lvAdddev == null) {
        break missingId;
      }

      id = R.id.tv_adddev;
      TextView tvAdddev = ViewBindings.findChildViewById(rootView, id);
      if (tvAdddev == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      // The cast holds only if the layout's top view is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new DmAdddevDialogBinding((LinearLayout) rootView, lvAdddev, tvAdddev, tvDialogTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
