/*
 * Inflates or wraps the add-PTZ-preset dialog layout and exposes its two buttons, the preset name
 * field and the snapshot image as typed final fields. Both inflate overloads end in bind, which
 * looks up each child by id under the given root and either builds the holder or throws, naming
 * the first id it could not find.
 */
package com.taltalia.eye.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.play.R;

public final class PlayDialogAddPtzPresetBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot(), the ViewBinding contract for handing the
   * whole tree to a dialog or container.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btPtzPresetAdd;

  @NonNull
  public final Button btPtzPresetCancel;

  @NonNull
  public final EditText etPtzPresetName;

  @NonNull
  public final ImageView ivPtzSnapshot;

  private PlayDialogAddPtzPresetBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btPtzPresetAdd, @NonNull Button btPtzPresetCancel,
      @NonNull EditText etPtzPresetName, @NonNull ImageView ivPtzSnapshot) {
    this.rootView = rootView;
    this.btPtzPresetAdd = btPtzPresetAdd;
    this.btPtzPresetCancel = btPtzPresetCancel;
    this.etPtzPresetName = etPtzPresetName;
    this.ivPtzSnapshot = ivPtzSnapshot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayDialogAddPtzPresetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayDialogAddPtzPresetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that suit it; attaching is
    // left to the check below, so the root is added at most once.
    View root = inflater.inflate(R.layout.play_dialog_add_ptz_preset, parent, false);
    // When attachToParent is true the parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayDialogAddPtzPresetBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // id always holds the id of the lookup just tried, so breaking out of this block leaves the
    // failing id for the error message after it.
    missingId: {
      id = R.id.bt_ptz_preset_add;
      Button btPtzPresetAdd = ViewBindings.findChildViewById(rootView, id);
      if (btPtzPresetAdd == null) {
        break missingId;
      }

      id = R.id.bt_ptz_preset_cancel;
      Button btPtzPresetCancel = ViewBindings.findChildViewById(rootView, id);
      if (btPtzPresetCancel == null) {
        break missingId;
      }

      id = R.id.et_ptz_preset_name;
      EditText etPtzPresetName = ViewBindings.findChildViewById(rootView, id);
      if (etPtzPresetName == null) {
        break missingId;
      }

      id = R.id.iv_ptz_snapshot;
      ImageView ivPtzSnapshot = ViewBindings.findChildViewById(rootView, id);
      if (ivPtzSnapshot == null) {
        break missingId;
      }

      // The root is cast without a check, so a layout whose top element is not a RelativeLayout
      // throws ClassCastException here instead of the missing-id error.
      return new PlayDialogAddPtzPresetBinding((RelativeLayout) rootView, btPtzPresetAdd,
          btPtzPresetCancel, etPtzPresetName, ivPtzSnapshot);
    }
    // getResourceName turns the numeric id into its full name, such as the package followed by
    // id/et_ptz_preset_name, which makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
