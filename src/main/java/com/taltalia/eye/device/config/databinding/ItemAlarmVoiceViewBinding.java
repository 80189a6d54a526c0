/*
 * Binds the item_alarm_voice_view layout: a ConstraintLayout with two ImageViews and a TextView.
 * bind looks them up in the order img_select, img_voice, tv_name, stops at the first missing one,
 * and throws a NullPointerException carrying its resource name. Otherwise the three views and the
 * cast root go to the private constructor.
 */
package com.taltalia.eye.device.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.device.config.R;

public final class ItemAlarmVoiceViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * imgSelect and imgVoice share a type, so only the ids used in bind keep them apart; passing
   * them to the constructor in the other order would still compile.
   */
  @NonNull
  public final ImageView imgSelect;

  @NonNull
  public final ImageView imgVoice;

  @NonNull
  public final TextView tvName;

  private ItemAlarmVoiceViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgSelect, @NonNull ImageView imgVoice, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.imgSelect = imgSelect;
    this.imgVoice = imgVoice;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlarmVoiceViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlarmVoiceViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to parent only through addView below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_alarm_voice_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlarmVoiceViewBinding bind(@NonNull View rootView) {
    int id;
    // For example, if img_voice is absent, img_select is found first, id then becomes
    // R.id.img_voice, and the lookup returns null. The exception then names img_voice, and tv_name
    // is never searched.
    missingId: {
      id = R.id.img_select;
      ImageView imgSelect = ViewBindings.findChildViewById(rootView, id);
      if (imgSelect == null) {
        break missingId;
      }

      id = R.id.img_voice;
      ImageView imgVoice = ViewBindings.findChildViewById(rootView, id);
      if (imgVoice == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemAlarmVoiceViewBinding((ConstraintLayout) rootView, imgSelect, imgVoice, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
