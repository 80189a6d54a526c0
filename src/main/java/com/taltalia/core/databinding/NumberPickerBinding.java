/*
 * Binds the number_picker layout's decrement and increment buttons and its text input, a
 * NumberPicker.CustomEditText, to typed fields. The binding has no root of its own: inflate puts
 * the layout into a required parent and binds against that parent, so getRoot returns the
 * container that was passed in.
 */
package com.taltalia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.R;
import com.taltalia.eye.publico.widget.picker.NumberPicker;

public final class NumberPickerBinding implements ViewBinding {
  /**
   * Typed as View because the root is whatever container was handed to inflate, or whatever view
   * was given to bind.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageButton decrement;

  @NonNull
  public final ImageButton increment;

  @NonNull
  public final NumberPicker.CustomEditText numberpickerInput;

  private NumberPickerBinding(@NonNull View rootView, @NonNull ImageButton decrement,
      @NonNull ImageButton increment, @NonNull NumberPicker.CustomEditText numberpickerInput) {
    this.rootView = rootView;
    this.decrement = decrement;
    this.increment = increment;
    this.numberpickerInput = numberpickerInput;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NumberPickerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null parent attaches the layout to it and returns
    // parent, which is why bind receives parent rather than the inflated view.
    inflater.inflate(R.layout.number_picker, parent);
    return bind(parent);
  }

  @NonNull
  public static NumberPickerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.decrement;
      ImageButton decrement = ViewBindings.findChildViewById(rootView, id);
      if (decrement == null) {
        break missingId;
      }

      id = R.id.increment;
      ImageButton increment = ViewBindings.findChildViewById(rootView, id);
      if (increment == null) {
        break missingId;
      }

      id = R.id.numberpicker_input;
      NumberPicker.CustomEditText numberpickerInput = ViewBindings.findChildViewById(rootView, id);
      if (numberpickerInput == null) {
        break missingId;
      }

      // No cast is applied to rootView, so any view containing the three ids binds.
      return new NumberPickerBinding(rootView, decrement, increment, numberpickerInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
