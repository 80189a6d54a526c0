/*
 * Looks up the import button, password field, username field and included title bar of a login
 * layout by id, and keeps them as typed fields beside the LinearLayout root. inflate creates the
 * view and passes it to bind. bind checks each id in turn and throws if any one is missing, so a
 * built binding always has all its views.
 */
package com.taltalia.eye.compaths.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.compaths.R;
import com.taltalia.eye.publico.widget.MyClearEditView;
import com.taltalia.eye.publico.widget.MyPasswordEditView;

/** Binds dch_activity_dev_imprt_login (ids and view types as in the layout). */
public final class DchActivityDevImprtLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button deviceBtImport;

  @NonNull
  public final MyPasswordEditView deviceEtPassword;

  @NonNull
  public final MyClearEditView deviceEtUsername;

  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  private DchActivityDevImprtLoginBinding(@NonNull LinearLayout rootView, @NonNull Button deviceBtImport, @NonNull MyPasswordEditView deviceEtPassword, @NonNull MyClearEditView deviceEtUsername, @NonNull PublicoIncludeTitleBinding publicoTitlebar) {
    this.rootView = rootView;
    this.deviceBtImport = deviceBtImport;
    this.deviceEtPassword = deviceEtPassword;
    this.deviceEtUsername = deviceEtUsername;
    this.publicoTitlebar = publicoTitlebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DchActivityDevImprtLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DchActivityDevImprtLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so parent only supplies layout params; attaching, when
    // requested, is done by the addView below.
    View root = inflater.inflate(R.layout.dch_activity_dev_imprt_login, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DchActivityDevImprtLoginBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the missing view's id,
    // which the code after the block turns into its resource name.
    missingId: {
      id = R.id.device_bt_import;
      Button deviceBtImport = ViewBindings.findChildViewById(rootView, id);
      if (deviceBtImport == null) {
        break missingId;
      }

      id = R.id.device_et_password;
      MyPasswordEditView deviceEtPassword = ViewBindings.findChildViewById(rootView, id);
      if (deviceEtPassword == null) {
        break missingId;
      }

      id = R.id.device_et_username;
      MyClearEditView deviceEtUsername = ViewBindings.findChildViewById(rootView, id);
      if (deviceEtUsername == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      // The title bar is an included layout, so it is found as a plain View and wrapped in its own
      // binding.
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      // Casts the root to LinearLayout, so binding a view of another type throws
      // ClassCastException.
      return new DchActivityDevImprtLoginBinding((LinearLayout) rootView, deviceBtImport, deviceEtPassword, deviceEtUsername, binding_publicoTitlebar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
