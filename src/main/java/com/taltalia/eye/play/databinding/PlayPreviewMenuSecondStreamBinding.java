/*
 * Binds the stream submenu layout, a LinearLayout root with a RadioGroup and buttons for the main,
 * sub and third streams. inflate builds the tree and passes it to bind, which resolves the buttons
 * and the group by id and returns a holder only when all are found. The root fills both rootView
 * and previewLlMenuSecondStream, so those two fields name the same view.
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

public final class PlayPreviewMenuSecondStreamBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This view is not looked up by id: bind hands over the cast root, so it is identical to what
   * getRoot() returns.
   */
  @NonNull
  public final LinearLayout previewLlMenuSecondStream;

  @NonNull
  public final RadioButton previewRbMainStream;

  @NonNull
  public final RadioButton previewRbSubStream;

  @NonNull
  public final RadioButton previewRbThirdStream;

  @NonNull
  public final RadioGroup previewRgStreamGroup;

  private PlayPreviewMenuSecondStreamBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout previewLlMenuSecondStream, @NonNull RadioButton previewRbMainStream,
      @NonNull RadioButton previewRbSubStream, @NonNull RadioButton previewRbThirdStream,
      @NonNull RadioGroup previewRgStreamGroup) {
    this.rootView = rootView;
    this.previewLlMenuSecondStream = previewLlMenuSecondStream;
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
  public static PlayPreviewMenuSecondStreamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayPreviewMenuSecondStreamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent, while attaching waits for attachToParent below; a true value
    // with a null parent throws on addView.
    View root = inflater.inflate(R.layout.play_preview_menu_second_stream, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayPreviewMenuSecondStreamBinding bind(@NonNull View rootView) {
    // On the first missing child view, breaks out with its id and throws.
    int id;
    missingId: {
      // Casting first means a wrong root type surfaces as ClassCastException before any child is
      // checked. The cast root is reused as previewLlMenuSecondStream because findChildViewById
      // looks only among descendants.
      LinearLayout rootView1 = (LinearLayout) rootView;

      // Buttons are checked main, sub, third, then the group; the first absent one ends the block,
      // so e.g. missing sub and group report only preview_rb_sub_stream.
      id = R.id.preview_rb_main_stream;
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
      RadioGroup previewRgStreamGroup = ViewBindings.findChildViewById(rootView, id);
      if (previewRgStreamGroup == null) {
        break missingId;
      }

      return new PlayPreviewMenuSecondStreamBinding((LinearLayout) rootView, rootView1,
          previewRbMainStream, previewRbSubStream, previewRbThirdStream, previewRgStreamGroup);
    }
    // The message uses the resource name from getResources, so it shows the id's name rather than
    // its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
