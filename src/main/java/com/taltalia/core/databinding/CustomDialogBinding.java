/*
 * Binds the custom_dialog layout under a LinearLayout root: a title, a message, a checkbox, a
 * text-entry frame with its edit field and a show icon, and yes and no buttons. inflate builds the
 * tree, and bind resolves each child by id, using the root itself for the root field, then builds
 * the binding, whose fields are final. The first child not found aborts bind with a
 * NullPointerException naming its resource id. Callers therefore get either a fully filled binding
 * or an exception.
 */
package com.taltalia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.R;
import com.taltalia.eye.publico.widget.dialog.ProhibitCopyEditText;

public final class CustomDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView message;

  @NonNull
  public final CheckBox myDialogCheckbox;

  /**
   * A ProhibitCopyEditText from the publico dialog widgets, looked up and cast by type just like
   * the platform views.
   */
  @NonNull
  public final ProhibitCopyEditText myDialogEdit;

  @NonNull
  public final FrameLayout myDialogEditFrame;

  @NonNull
  public final ImageView myDialogShowEdit;

  @NonNull
  public final Button no;

  /**
   * Same object as rootView and getRoot(), exposed under the id the layout gives its root.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView title;

  @NonNull
  public final Button yes;

  private CustomDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView message,
      @NonNull CheckBox myDialogCheckbox, @NonNull ProhibitCopyEditText myDialogEdit,
      @NonNull FrameLayout myDialogEditFrame, @NonNull ImageView myDialogShowEdit,
      @NonNull Button no, @NonNull LinearLayout root, @NonNull TextView title,
      @NonNull Button yes) {
    this.rootView = rootView;
    this.message = message;
    this.myDialogCheckbox = myDialogCheckbox;
    this.myDialogEdit = myDialogEdit;
    this.myDialogEditFrame = myDialogEditFrame;
    this.myDialogShowEdit = myDialogShowEdit;
    this.no = no;
    this.root = root;
    this.title = title;
    this.yes = yes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is called on it without a
   * check.
   */
  @NonNull
  public static CustomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomDialogBinding bind(@NonNull View rootView) {
    // Holds the id being looked up; after a break, the throw turns it into a name.
    int id;
    missingId: {
      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.my_dialog_checkbox;
      CheckBox myDialogCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (myDialogCheckbox == null) {
        break missingId;
      }

      id = R.id.my_dialog_edit;
      ProhibitCopyEditText myDialogEdit = ViewBindings.findChildViewById(rootView, id);
      if (myDialogEdit == null) {
        break missingId;
      }

      id = R.id.my_dialog_edit_frame;
      FrameLayout myDialogEditFrame = ViewBindings.findChildViewById(rootView, id);
      if (myDialogEditFrame == null) {
        break missingId;
      }

      id = R.id.my_dialog_show_edit;
      ImageView myDialogShowEdit = ViewBindings.findChildViewById(rootView, id);
      if (myDialogShowEdit == null) {
        break missingId;
      }

      id = R.id.no;
      Button no = ViewBindings.findChildViewById(rootView, id);
      if (no == null) {
        break missingId;
      }

      // The root needs no lookup, so this step cannot break; id still equals R.id.no here, which
      // is harmless because the next lookup reassigns it first.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.yes;
      Button yes = ViewBindings.findChildViewById(rootView, id);
      if (yes == null) {
        break missingId;
      }

      // Eight found children plus the root under two names fill the nine fields.
      return new CustomDialogBinding((LinearLayout) rootView, message, myDialogCheckbox,
          myDialogEdit, myDialogEditFrame, myDialogShowEdit, no, root, title, yes);
    }
    // Only reachable through a break; for example, a layout lacking both title and yes reports
    // title, the earlier of the two lookups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
