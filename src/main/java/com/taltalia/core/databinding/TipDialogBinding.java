/*
 * Wraps tip_dialog: a LinearLayout root with a title, a message, a ProhibitCopyEditText, a
 * FrameLayout, an ImageView and a yes button. Both inflate overloads build the tree and call bind,
 * which resolves the six children by id in the order the fields are declared and throws for the
 * first missing one. The edit text and the frame are separate fields, so each can be reached on
 * its own; the binding sets nothing on any view.
 */
package com.taltalia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public final class TipDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView message;

  /**
   * Typed as the custom ProhibitCopyEditText; a plain EditText under my_dialog_edit would throw
   * ClassCastException in bind rather than be reported as missing.
   */
  @NonNull
  public final ProhibitCopyEditText myDialogEdit;

  @NonNull
  public final FrameLayout myDialogEditFrame;

  @NonNull
  public final ImageView myDialogShowEdit;

  @NonNull
  public final TextView title;

  @NonNull
  public final Button yes;

  private TipDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView message,
      @NonNull ProhibitCopyEditText myDialogEdit, @NonNull FrameLayout myDialogEditFrame,
      @NonNull ImageView myDialogShowEdit, @NonNull TextView title, @NonNull Button yes) {
    this.rootView = rootView;
    this.message = message;
    this.myDialogEdit = myDialogEdit;
    this.myDialogEditFrame = myDialogEditFrame;
    this.myDialogShowEdit = myDialogShowEdit;
    this.title = title;
    this.yes = yes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TipDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only supplies layout params; the addView below does the
    // attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.tip_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TipDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Worked case: if my_dialog_edit_frame is missing, message and my_dialog_edit are found first,
    // the break leaves id at R.id.my_dialog_edit_frame, and the my_dialog_show_edit, title and yes
    // lookups never run.
    missingId: {
      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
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

      // title and message are broad id names, but the search covers only the views under rootView,
      // so views with the same ids elsewhere in a window are not matched.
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

      // rootView must be a LinearLayout, or this cast throws ClassCastException after all six
      // lookups succeed.
      return new TipDialogBinding((LinearLayout) rootView, message, myDialogEdit,
          myDialogEditFrame, myDialogShowEdit, title, yes);
    }
    // Reached only through a break; getResourceName turns the numeric id of the first missing view
    // into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
