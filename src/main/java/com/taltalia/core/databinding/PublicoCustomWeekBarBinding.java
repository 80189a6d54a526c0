/*
 * Gives a typed handle to the container that the publico_custom_week_bar layout was inflated into;
 * no child views are bound.
 */
package com.taltalia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.taltalia.core.R;

public final class PublicoCustomWeekBarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private PublicoCustomWeekBarBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicoCustomWeekBarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This inflate form attaches into parent and returns parent, so parent becomes the binding's
    // root and the inflated views are reachable only through it.
    inflater.inflate(R.layout.publico_custom_week_bar, parent);
    return bind(parent);
  }

  @NonNull
  public static PublicoCustomWeekBarBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any view type is accepted as the root; no cast or lookup is made.
    return new PublicoCustomWeekBarBinding(rootView);
  }
}
