/*
 * Binds the play_pop_preset layout, a LinearLayout root holding three buttons, two inner
 * LinearLayouts and a PresetPicker. inflate creates the tree and calls bind, which resolves all
 * six ids in field order and hands them to the private constructor. If any id is missing, bind
 * throws naming the first absent one, and no binding is created. The fields are public and final,
 * so callers reach the views directly but cannot reassign them.
 */
package com.taltalia.eye.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.play.R;
import com.taltalia.eye.play.publico.widget.PresetPicker;

public final class PlayPopPresetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnPresetDete;

  @NonNull
  public final Button btnPresetGoto;

  @NonNull
  public final Button btnPresetSet;

  @NonNull
  public final LinearLayout llBtnGoto;

  @NonNull
  public final LinearLayout llPreset;

  @NonNull
  public final PresetPicker presetPicker;

  /**
   * Stores its arguments as given; only bind calls it, after each view has been checked non-null.
   */
  private PlayPopPresetBinding(@NonNull LinearLayout rootView, @NonNull Button btnPresetDete,
      @NonNull Button btnPresetGoto, @NonNull Button btnPresetSet, @NonNull LinearLayout llBtnGoto,
      @NonNull LinearLayout llPreset, @NonNull PresetPicker presetPicker) {
    this.rootView = rootView;
    this.btnPresetDete = btnPresetDete;
    this.btnPresetGoto = btnPresetGoto;
    this.btnPresetSet = btnPresetSet;
    this.llBtnGoto = llBtnGoto;
    this.llPreset = llPreset;
    this.presetPicker = presetPicker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayPopPresetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayPopPresetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent only for layout params. Passing false is needed so that the call
    // returns the root rather than the parent.
    View root = inflater.inflate(R.layout.play_pop_preset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayPopPresetBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.btn_presetDete;
      Button btnPresetDete = ViewBindings.findChildViewById(rootView, id);
      if (btnPresetDete == null) {
        break missingId;
      }

      id = R.id.btn_presetGoto;
      Button btnPresetGoto = ViewBindings.findChildViewById(rootView, id);
      if (btnPresetGoto == null) {
        break missingId;
      }

      id = R.id.btn_presetSet;
      Button btnPresetSet = ViewBindings.findChildViewById(rootView, id);
      if (btnPresetSet == null) {
        break missingId;
      }

      // ll_btn_goto and ll_preset need only exist somewhere below the root; their nesting relative
      // to the buttons is not checked.
      id = R.id.ll_btn_goto;
      LinearLayout llBtnGoto = ViewBindings.findChildViewById(rootView, id);
      if (llBtnGoto == null) {
        break missingId;
      }

      id = R.id.ll_preset;
      LinearLayout llPreset = ViewBindings.findChildViewById(rootView, id);
      if (llPreset == null) {
        break missingId;
      }

      id = R.id.presetPicker;
      PresetPicker presetPicker = ViewBindings.findChildViewById(rootView, id);
      if (presetPicker == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout root, while the two inner LinearLayouts are found by
      // id rather than by cast.
      return new PlayPopPresetBinding((LinearLayout) rootView, btnPresetDete, btnPresetGoto,
          btnPresetSet, llBtnGoto, llPreset, presetPicker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
