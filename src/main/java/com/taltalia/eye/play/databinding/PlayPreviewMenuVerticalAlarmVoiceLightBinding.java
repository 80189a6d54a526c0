/*
 * Binds the vertical alarm menu layout, a LinearLayout root holding a RadioGroup with two
 * RadioButtons, alarm voice and red-blue light, to typed fields. inflate creates the tree and
 * passes it to bind, which resolves the buttons and the group by id and builds the holder. The
 * root appears twice, as rootView and as previewLlMenuVerticalAlarmVoiceLight, and both are the
 * same object.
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

public final class PlayPreviewMenuVerticalAlarmVoiceLightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Both buttons are typed RadioButton, so callers get checked state and listeners without
   * casting.
   */
  @NonNull
  public final RadioButton ivAlarmVoice;

  @NonNull
  public final RadioButton ivRedBlueLight;

  /**
   * Set from the cast root rather than an id lookup, so it is the same view getRoot returns.
   */
  @NonNull
  public final LinearLayout previewLlMenuVerticalAlarmVoiceLight;

  @NonNull
  public final RadioGroup previewRgAlarmVoiceLightGroup;

  private PlayPreviewMenuVerticalAlarmVoiceLightBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton ivAlarmVoice, @NonNull RadioButton ivRedBlueLight,
      @NonNull LinearLayout previewLlMenuVerticalAlarmVoiceLight,
      @NonNull RadioGroup previewRgAlarmVoiceLightGroup) {
    this.rootView = rootView;
    this.ivAlarmVoice = ivAlarmVoice;
    this.ivRedBlueLight = ivRedBlueLight;
    this.previewLlMenuVerticalAlarmVoiceLight = previewLlMenuVerticalAlarmVoiceLight;
    this.previewRgAlarmVoiceLightGroup = previewRgAlarmVoiceLightGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayPreviewMenuVerticalAlarmVoiceLightBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayPreviewMenuVerticalAlarmVoiceLightBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; addView below attaches the root when attachToParent is
    // true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.play_preview_menu_vertical_alarm_voice_light, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayPreviewMenuVerticalAlarmVoiceLightBinding bind(@NonNull View rootView) {
    // On the first missing child view, breaks out with its id and throws.
    int id;
    missingId: {
      id = R.id.iv_alarm_voice;
      RadioButton ivAlarmVoice = ViewBindings.findChildViewById(rootView, id);
      if (ivAlarmVoice == null) {
        break missingId;
      }

      id = R.id.iv_red_blue_light;
      RadioButton ivRedBlueLight = ViewBindings.findChildViewById(rootView, id);
      if (ivRedBlueLight == null) {
        break missingId;
      }

      // Unlike the other menu bindings, the cast comes after two lookups, so a wrong root type is
      // only detected once both buttons are found; a missing button reports its id first.
      LinearLayout rootView1 = (LinearLayout) rootView;

      // This is the last check: if only the group is missing, the error names
      // preview_rg_alarm_voice_light_group.
      id = R.id.preview_rg_alarm_voice_light_group;
      RadioGroup previewRgAlarmVoiceLightGroup = ViewBindings.findChildViewById(rootView, id);
      if (previewRgAlarmVoiceLightGroup == null) {
        break missingId;
      }

      return new PlayPreviewMenuVerticalAlarmVoiceLightBinding((LinearLayout) rootView, ivAlarmVoice,
          ivRedBlueLight, rootView1, previewRgAlarmVoiceLightGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
