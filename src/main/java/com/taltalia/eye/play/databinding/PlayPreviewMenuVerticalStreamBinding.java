/*
 * Builds the vertical stream menu as a view binding. inflate creates the tree from
 * R.layout.play_preview_menu_vertical_stream and passes it to bind. bind finds the stream radio
 * group and its main, sub and third radio buttons, checking them in that order, and stops at the
 * first one that is missing. All fields are final and refer to views inside the single inflated
 * tree, whose root LinearLayout is also exposed as previewLlMenuVerticalStream.
 */
package com.taltalia.eye.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.play.R;

public final class PlayPreviewMenuVerticalStreamBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout previewLlMenuVerticalStream;

  @NonNull
  public final RadioButton previewRbMainStream;

  @NonNull
  public final RadioButton previewRbSubStream;

  @NonNull
  public final RadioButton previewRbThirdStream;

  @NonNull
  public final RadioGroup previewRgStreamGroup;

  private PlayPreviewMenuVerticalStreamBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout previewLlMenuVerticalStream,
      @NonNull RadioButton previewRbMainStream, @NonNull RadioButton previewRbSubStream,
      @NonNull RadioButton previewRbThirdStream, @NonNull RadioGroup previewRgStreamGroup) {
    this.rootView = rootView;
    this.previewLlMenuVerticalStream = previewLlMenuVerticalStream;
    this.previewRbMainStream = previewRbMainStream;
    this.previewRbSubStream = previewRbSubStream;
    this.previewRbThirdStream = previewRbThirdStream;
    this.previewRgStreamGroup = previewRgStreamGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayPreviewMenuVerticalStreamBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, which leaves the root detached and without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayPreviewMenuVerticalStreamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The last inflate argument is always false, so adding to the parent happens only on the next
    // line and only when asked; a null parent combined with a true flag cannot be attached.
    View root = inflater.inflate(R.layout.play_preview_menu_vertical_stream, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayPreviewMenuVerticalStreamBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      // The root is never looked up by id, because findChildViewById does not match the view it
      // starts from; a root that is not a LinearLayout fails here with ClassCastException.
      LinearLayout previewLlMenuVerticalStream = (LinearLayout) rootView;

      id = R.id.preview_rb_main_stream;
      // A null result means no descendant carries this id, and the break then skips the
      // constructor; a match of the wrong class fails on assignment instead.
      RadioButton previewRbMainStream = ViewBindings.findChildViewById(rootView, id);
      if (previewRbMainStream == null) {
        break missingId;
      }

      id = R.id.preview_rb_sub_stream;
      RadioButton previewRbSubStream = ViewBindings.findChildViewById(rootView, id);
      if (previewRbSubStream == null) {
        break missingId;
      }

      id = R.id.preview_rb_third_stream;
      RadioButton previewRbThirdStream = ViewBindings.findChildViewById(rootView, id);
      if (previewRbThirdStream == null) {
        break missingId;
      }

      id = R.id.preview_rg_stream_group;
      // The group is looked up by its own id, separately from the buttons, so it is found wherever
      // it sits below the root.
      RadioGroup previewRgStreamGroup = ViewBindings.findChildViewById(rootView, id);
      if (previewRgStreamGroup == null) {
        break missingId;
      }

      return new PlayPreviewMenuVerticalStreamBinding((LinearLayout) rootView,
          previewLlMenuVerticalStream, previewRbMainStream, previewRbSubStream,
          previewRbThirdStream, previewRgStreamGroup);
    }
    // id keeps the value of the failed lookup; for example, a layout missing the third-stream
    // button leaves id as R.id.preview_rb_third_stream, and getResourceName turns it into readable
    // text for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
