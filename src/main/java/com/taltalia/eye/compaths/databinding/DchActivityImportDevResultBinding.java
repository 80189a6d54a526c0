/*
 * Finds the finish button, the result text view and the included title bar of an import result
 * layout, and keeps them as typed fields with the LinearLayout root. Both inflate variants end in
 * bind. bind stops at the first id it cannot find and throws naming it, so every field of a
 * returned binding is set.
 */
package com.taltalia.eye.compaths.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.compaths.R;

/** Binds dch_activity_import_dev_result (ids and view types as in the layout). */
public final class DchActivityImportDevResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button deviceBtFinish;

  @NonNull
  public final TextView deviceTvImportResult;

  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  private DchActivityImportDevResultBinding(@NonNull LinearLayout rootView, @NonNull Button deviceBtFinish, @NonNull TextView deviceTvImportResult, @NonNull PublicoIncludeTitleBinding publicoTitlebar) {
    this.rootView = rootView;
    this.deviceBtFinish = deviceBtFinish;
    this.deviceTvImportResult = deviceTvImportResult;
    this.publicoTitlebar = publicoTitlebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DchActivityImportDevResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DchActivityImportDevResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for its layout params; the view is attached below when attachToParent
    // asks for it.
    View root = inflater.inflate(R.layout.dch_activity_import_dev_result, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DchActivityImportDevResultBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so on a break it names the view that was not found.
    missingId: {
      id = R.id.device_bt_finish;
      Button deviceBtFinish = ViewBindings.findChildViewById(rootView, id);
      if (deviceBtFinish == null) {
        break missingId;
      }

      id = R.id.device_tv_import_result;
      TextView deviceTvImportResult = ViewBindings.findChildViewById(rootView, id);
      if (deviceTvImportResult == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      // The included title bar gets its own binding built from the found view.
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      return new DchActivityImportDevResultBinding((LinearLayout) rootView, deviceBtFinish, deviceTvImportResult, binding_publicoTitlebar);
    }
    // A missing result text view, for example, yields a message ending with the resource name of
    // device_tv_import_result.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
