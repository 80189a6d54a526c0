/*
 * Binds the preset picker layout, a LinearLayout root holding three PresetNumberPicker widgets, to
 * the fields startNum, middleNum and endNum. inflate builds the tree and delegates to bind. bind
 * finds each picker among the root's descendants and constructs the holder only when all three
 * exist.
 */
package com.taltalia.eye.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.play.R;
import com.taltalia.eye.publico.widget.picker.PresetNumberPicker;

public final class PlayPresetPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Fields and lookups run end, middle, start; this order decides which id a failure reports, e.g.
   * with middle_num and start_num both absent, the message names middle_num.
   */
  @NonNull
  public final PresetNumberPicker endNum;

  @NonNull
  public final PresetNumberPicker middleNum;

  @NonNull
  public final PresetNumberPicker startNum;

  private PlayPresetPickerBinding(@NonNull LinearLayout rootView, @NonNull PresetNumberPicker endNum,
      @NonNull PresetNumberPicker middleNum, @NonNull PresetNumberPicker startNum) {
    this.rootView = rootView;
    this.endNum = endNum;
    this.middleNum = middleNum;
    this.startNum = startNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayPresetPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayPresetPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends its layout params only; attachment is decided by attachToParent below,
    // which requires parent to be non-null when true.
    View root = inflater.inflate(R.layout.play_preset_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayPresetPickerBinding bind(@NonNull View rootView) {
    // On the first missing child view, breaks out with its id and throws.
    int id;
    missingId: {
      id = R.id.end_num;
      // findChildViewById returns null when no descendant has the id, which drives the break
      // below; a view of another class with this id would fail the generic assignment with
      // ClassCastException.
      PresetNumberPicker endNum = ViewBindings.findChildViewById(rootView, id);
      if (endNum == null) {
        break missingId;
      }

      id = R.id.middle_num;
      PresetNumberPicker middleNum = ViewBindings.findChildViewById(rootView, id);
      if (middleNum == null) {
        break missingId;
      }

      id = R.id.start_num;
      PresetNumberPicker startNum = ViewBindings.findChildViewById(rootView, id);
      if (startNum == null) {
        break missingId;
      }

      return new PlayPresetPickerBinding((LinearLayout) rootView, endNum, middleNum, startNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
