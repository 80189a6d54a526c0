/*
 * Binds the custom alarm ringtone recording layout. It keeps typed references to a circular
 * progress view, three guidelines, three image views, a Lottie animation view and two text views
 * under a ConstraintLayout root. inflate creates the view tree and passes it to bind. bind finds
 * each child by id in declaration order and creates the instance only if all ten are present;
 * otherwise it reports the first missing id. This layout has no included sub-layouts, so every
 * field is a plain view reference.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.taltalia.eye.device.config.R;
import com.taltalia.eye.publico.widget.CircularProgressView;

public final class DeviceActivityCustomAlarmRingtoneBinding implements ViewBinding {
  /**
   * Root returned by getRoot. bind casts the given view to ConstraintLayout, which the guideline
   * children below also need as their parent.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircularProgressView cvCircleView;

  /**
   * Guidelines are layout helpers that position the other children. They are still required by
   * bind, so removing one from the layout makes binding fail.
   */
  @NonNull
  public final Guideline dcGuideline;

  @NonNull
  public final Guideline dcGuideline2;

  @NonNull
  public final Guideline dcGuideline3;

  @NonNull
  public final ImageView ivEnter;

  @NonNull
  public final ImageView ivPause;

  @NonNull
  public final ImageView ivPressRecord;

  /**
   * Typed as the Lottie library's animation view, so callers can control its animation through
   * this field without a cast.
   */
  @NonNull
  public final LottieAnimationView lvVoice;

  @NonNull
  public final TextView tvMaxcord;

  @NonNull
  public final TextView tvTapHold;

  private DeviceActivityCustomAlarmRingtoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircularProgressView cvCircleView, @NonNull Guideline dcGuideline,
      @NonNull Guideline dcGuideline2, @NonNull Guideline dcGuideline3,
      @NonNull ImageView ivEnter, @NonNull ImageView ivPause, @NonNull ImageView ivPressRecord,
      @NonNull LottieAnimationView lvVoice, @NonNull TextView tvMaxcord,
      @NonNull TextView tvTapHold) {
    this.rootView = rootView;
    this.cvCircleView = cvCircleView;
    this.dcGuideline = dcGuideline;
    this.dcGuideline2 = dcGuideline2;
    this.dcGuideline3 = dcGuideline3;
    this.ivEnter = ivEnter;
    this.ivPause = ivPause;
    this.ivPressRecord = ivPressRecord;
    this.lvVoice = lvVoice;
    this.tvMaxcord = tvMaxcord;
    this.tvTapHold = tvTapHold;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceActivityCustomAlarmRingtoneBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses no parent, so the resulting root is detached and has no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceActivityCustomAlarmRingtoneBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build fitting layout params. Attaching is done separately below
    // so that bind always gets the layout root, not the parent.
    View root = inflater.inflate(R.layout.device_activity_custom_alarm_ringtone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Every construction path ends in bind, so inflation throws on the same missing ids that a
    // direct bind call does.
    return bind(root);
  }

  @NonNull
  public static DeviceActivityCustomAlarmRingtoneBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception can name the first missing view.
    int id;
    missingId: {
      id = R.id.cv_circle_view;
      // The result is assigned to CircularProgressView, so the element with id cv_circle_view must
      // be of that class. A null result jumps past the return to the throw.
      CircularProgressView cvCircleView = ViewBindings.findChildViewById(rootView, id);
      if (cvCircleView == null) {
        break missingId;
      }

      id = R.id.dc_guideline;
      // Guidelines are looked up like any other child. A missing dc_guideline stops binding here
      // with that id reported.
      Guideline dcGuideline = ViewBindings.findChildViewById(rootView, id);
      if (dcGuideline == null) {
        break missingId;
      }

      id = R.id.dc_guideline2;
      Guideline dcGuideline2 = ViewBindings.findChildViewById(rootView, id);
      if (dcGuideline2 == null) {
        break missingId;
      }

      id = R.id.dc_guideline3;
      Guideline dcGuideline3 = ViewBindings.findChildViewById(rootView, id);
      if (dcGuideline3 == null) {
        break missingId;
      }

      id = R.id.iv_enter;
      ImageView ivEnter = ViewBindings.findChildViewById(rootView, id);
      if (ivEnter == null) {
        break missingId;
      }

      id = R.id.iv_pause;
      ImageView ivPause = ViewBindings.findChildViewById(rootView, id);
      if (ivPause == null) {
        break missingId;
      }

      id = R.id.iv_press_record;
      ImageView ivPressRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivPressRecord == null) {
        break missingId;
      }

      id = R.id.lv_voice;
      // The lookup returns the view under its declared type, and null sends control to the error
      // path with id set to lv_voice.
      LottieAnimationView lvVoice = ViewBindings.findChildViewById(rootView, id);
      if (lvVoice == null) {
        break missingId;
      }

      id = R.id.tv_maxcord;
      TextView tvMaxcord = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxcord == null) {
        break missingId;
      }

      id = R.id.tv_tap_hold;
      TextView tvTapHold = ViewBindings.findChildViewById(rootView, id);
      if (tvTapHold == null) {
        break missingId;
      }

      // Reached only when none of the ten lookups returned null, so every field of the new
      // instance is set.
      return new DeviceActivityCustomAlarmRingtoneBinding((ConstraintLayout) rootView, cvCircleView,
          dcGuideline, dcGuideline2, dcGuideline3, ivEnter, ivPause, ivPressRecord, lvVoice,
          tvMaxcord, tvTapHold);
    }
    // Resolves the id of the step that failed into a full name of the form package:id/entry. For
    // example, a layout without tv_tap_hold yields a message ending in id/tv_tap_hold.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
