/*
 * Turns the popup_copy_view layout into a binding. inflate builds the tree and calls bind, which
 * finds a button, a RecyclerView, a title text and a plain View by id, and uses the
 * ConstraintLayout root itself as popLayout. Those views and the root are handed to the private
 * constructor. A missing child makes bind throw with its resource name.
 */
package com.taltalia.eye.device.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.device.config.R;

public final class PopupCopyViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btSave;

  /**
   * Same object as the root returned by getRoot, not a separate child.
   */
  @NonNull
  public final ConstraintLayout popLayout;

  @NonNull
  public final RecyclerView rvMain;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed only as View, so any view class at this id satisfies the lookup.
   */
  @NonNull
  public final View vTitleLine;

  private PopupCopyViewBinding(@NonNull ConstraintLayout rootView, @NonNull Button btSave,
      @NonNull ConstraintLayout popLayout, @NonNull RecyclerView rvMain,
      @NonNull TextView tvTitle, @NonNull View vTitleLine) {
    this.rootView = rootView;
    this.btSave = btSave;
    this.popLayout = popLayout;
    this.rvMain = rvMain;
    this.tvTitle = tvTitle;
    this.vTitleLine = vTitleLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupCopyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupCopyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated root itself because attachToRoot is false; parent, if given, only
    // shapes its layout params.
    View root = inflater.inflate(R.layout.popup_copy_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupCopyViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.bt_save;
      Button btSave = ViewBindings.findChildViewById(rootView, id);
      if (btSave == null) {
        break missingId;
      }

      // Taken from the root without a lookup, so it leaves id at bt_save and never triggers the
      // missing-view error.
      ConstraintLayout popLayout = (ConstraintLayout) rootView;

      id = R.id.rv_main;
      RecyclerView rvMain = ViewBindings.findChildViewById(rootView, id);
      if (rvMain == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_title_line;
      View vTitleLine = ViewBindings.findChildViewById(rootView, id);
      if (vTitleLine == null) {
        break missingId;
      }

      return new PopupCopyViewBinding((ConstraintLayout) rootView, btSave, popLayout, rvMain,
          tvTitle, vTitleLine);
    }
    // Reached only by a break; id names the child that failed, e.g. rv_main when the button exists
    // but the list does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
