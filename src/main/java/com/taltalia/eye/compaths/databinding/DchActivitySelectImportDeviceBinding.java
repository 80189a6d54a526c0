/*
 * Collects the import button, device list, account name text and included title bar of a device
 * selection layout into typed fields beside the LinearLayout root. inflate builds the hierarchy
 * without attaching it and hands the root to bind. bind looks up the four ids in order and throws
 * at the first one absent, so callers never get a partial binding.
 */
package com.taltalia.eye.compaths.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.compaths.R;

/** Binds dch_activity_select_import_device (ids and view types as in the layout). */
public final class DchActivitySelectImportDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button deviceBtImport;

  @NonNull
  public final ListView deviceLvImportDevList;

  @NonNull
  public final TextView deviceTvAccountName;

  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  private DchActivitySelectImportDeviceBinding(@NonNull LinearLayout rootView, @NonNull Button deviceBtImport, @NonNull ListView deviceLvImportDevList, @NonNull TextView deviceTvAccountName, @NonNull PublicoIncludeTitleBinding publicoTitlebar) {
    this.rootView = rootView;
    this.deviceBtImport = deviceBtImport;
    this.deviceLvImportDevList = deviceLvImportDevList;
    this.deviceTvAccountName = deviceTvAccountName;
    this.publicoTitlebar = publicoTitlebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DchActivitySelectImportDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form, with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DchActivitySelectImportDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding the view afterwards means parent only contributes layout
    // params unless attachToParent is set.
    View root = inflater.inflate(R.layout.dch_activity_select_import_device, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DchActivitySelectImportDeviceBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order: button, list, account name, then title bar. A break skips the
    // constructor and leaves id on the failed lookup.
    missingId: {
      id = R.id.device_bt_import;
      Button deviceBtImport = ViewBindings.findChildViewById(rootView, id);
      if (deviceBtImport == null) {
        break missingId;
      }

      id = R.id.device_lv_import_dev_list;
      ListView deviceLvImportDevList = ViewBindings.findChildViewById(rootView, id);
      if (deviceLvImportDevList == null) {
        break missingId;
      }

      id = R.id.device_tv_account_name;
      TextView deviceTvAccountName = ViewBindings.findChildViewById(rootView, id);
      if (deviceTvAccountName == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      // The title bar is an include, bound by its own binding class from the found view.
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      return new DchActivitySelectImportDeviceBinding((LinearLayout) rootView, deviceBtImport, deviceLvImportDevList, deviceTvAccountName, binding_publicoTitlebar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins a fixed prefix with the resource name of the missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
