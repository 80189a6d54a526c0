/*
 * Wraps the inflated device-add config screen so callers get typed references to its buttons, name
 * field, icon, hint texts and nested title bar instead of calling findViewById. Both inflate
 * overloads lead into bind, which looks up each required child by id in a fixed order and builds
 * the holder through the private constructor. If a child is missing, bind stops at the first
 * absent id and throws rather than returning a partly filled binding. All fields are final and set
 * once, so a binding stays tied to the one view tree it was built from.
 */
package com.taltalia.eye.device.add.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.device.add.R;
import com.taltalia.eye.publico.widget.MyClearEditView;

public final class DaActivityDeviceAddConfigBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btBack;

  @NonNull
  public final Button btBed;

  @NonNull
  public final Button btFront;

  @NonNull
  public final Button btGarden;

  @NonNull
  public final Button btLiving;

  @NonNull
  public final Button btOffice;

  @NonNull
  public final Button btSave;

  /**
   * Not a separate child: bind sets it to the root view itself, so this field and getRoot() refer
   * to one ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout clBackground;

  @NonNull
  public final MyClearEditView etName;

  @NonNull
  public final ImageView ivIcon;

  /**
   * Holds a nested binding for the included title bar layout, not the include's raw view.
   */
  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  @NonNull
  public final TextView tvNameHint;

  @NonNull
  public final TextView tvSuggestionHint;

  /**
   * Private so that instances come only from bind, which checks every argument for null first.
   */
  private DaActivityDeviceAddConfigBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btBack, @NonNull Button btBed, @NonNull Button btFront,
      @NonNull Button btGarden, @NonNull Button btLiving, @NonNull Button btOffice,
      @NonNull Button btSave, @NonNull ConstraintLayout clBackground,
      @NonNull MyClearEditView etName, @NonNull ImageView ivIcon,
      @NonNull PublicoIncludeTitleBinding publicoTitlebar, @NonNull TextView tvNameHint,
      @NonNull TextView tvSuggestionHint) {
    this.rootView = rootView;
    this.btBack = btBack;
    this.btBed = btBed;
    this.btFront = btFront;
    this.btGarden = btGarden;
    this.btLiving = btLiving;
    this.btOffice = btOffice;
    this.btSave = btSave;
    this.clBackground = clBackground;
    this.etName = etName;
    this.ivIcon = ivIcon;
    this.publicoTitlebar = publicoTitlebar;
    this.tvNameHint = tvNameHint;
    this.tvSuggestionHint = tvSuggestionHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DaActivityDeviceAddConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DaActivityDeviceAddConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; a given parent only supplies layout params, and attaching
    // is done separately below so bind receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.da_activity_device_add_config, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DaActivityDeviceAddConfigBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.bt_back;
      Button btBack = ViewBindings.findChildViewById(rootView, id);
      if (btBack == null) {
        // Jumps past the rest of the block to the throw below and skips the later ids; with bt_bed
        // and bt_save both absent, the break at bt_bed fires first and only bt_bed is named.
        break missingId;
      }

      id = R.id.bt_bed;
      Button btBed = ViewBindings.findChildViewById(rootView, id);
      if (btBed == null) {
        break missingId;
      }

      id = R.id.bt_front;
      Button btFront = ViewBindings.findChildViewById(rootView, id);
      if (btFront == null) {
        break missingId;
      }

      id = R.id.bt_garden;
      Button btGarden = ViewBindings.findChildViewById(rootView, id);
      if (btGarden == null) {
        break missingId;
      }

      id = R.id.bt_living;
      Button btLiving = ViewBindings.findChildViewById(rootView, id);
      if (btLiving == null) {
        break missingId;
      }

      id = R.id.bt_office;
      Button btOffice = ViewBindings.findChildViewById(rootView, id);
      if (btOffice == null) {
        break missingId;
      }

      id = R.id.bt_save;
      Button btSave = ViewBindings.findChildViewById(rootView, id);
      if (btSave == null) {
        break missingId;
      }

      // A cast with no lookup and no null check; it throws ClassCastException if the passed root
      // is not a ConstraintLayout, before the later lookups run.
      ConstraintLayout clBackground = (ConstraintLayout) rootView;

      id = R.id.et_name;
      MyClearEditView etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      // The include's view found above is wrapped in its own binding, and that nested binding is
      // what the publicoTitlebar field stores.
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      id = R.id.tv_name_hint;
      TextView tvNameHint = ViewBindings.findChildViewById(rootView, id);
      if (tvNameHint == null) {
        break missingId;
      }

      id = R.id.tv_suggestion_hint;
      TextView tvSuggestionHint = ViewBindings.findChildViewById(rootView, id);
      if (tvSuggestionHint == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is cast again here for the rootView
      // field.
      return new DaActivityDeviceAddConfigBinding((ConstraintLayout) rootView, btBack, btBed,
          btFront, btGarden, btLiving, btOffice, btSave, clBackground, etName, ivIcon,
          binding_publicoTitlebar, tvNameHint, tvSuggestionHint);
    }
    // id still holds the value that failed, and getResourceName turns it into a readable resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
