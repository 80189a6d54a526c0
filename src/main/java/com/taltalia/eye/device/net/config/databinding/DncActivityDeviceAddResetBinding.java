/*
 * Binds the views of the device-reset layout to typed fields. inflate builds the view tree and
 * passes its root to bind. bind looks up the button, the Lottie animation, the scroll view and the
 * two text views by id, and throws as soon as one is absent. Callers then reach each view through
 * its public field and the root through getRoot.
 */
package com.taltalia.eye.device.net.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.taltalia.eye.device.net.config.R;

/** Holds the views of R.layout.dnc_activity_device_add_reset (written from the layout's ids and the callers). */
public final class DncActivityDeviceAddResetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btNext;

  @NonNull
  public final LottieAnimationView ivHintImg;

  @NonNull
  public final ScrollView svHint;

  @NonNull
  public final TextView tvHintTxt;

  @NonNull
  public final TextView tvNotReset;

  private DncActivityDeviceAddResetBinding(@NonNull LinearLayout rootView, @NonNull Button btNext, @NonNull LottieAnimationView ivHintImg, @NonNull ScrollView svHint, @NonNull TextView tvHintTxt, @NonNull TextView tvNotReset) {
    this.rootView = rootView;
    this.btNext = btNext;
    this.ivHintImg = ivHintImg;
    this.svHint = svHint;
    this.tvHintTxt = tvHintTxt;
    this.tvNotReset = tvNotReset;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DncActivityDeviceAddResetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DncActivityDeviceAddResetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToRoot false, so a given parent only supplies
    // layout params. The addView below does the attaching, which means attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dnc_activity_device_add_reset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DncActivityDeviceAddResetBinding bind(@NonNull View rootView) {
    // Each lookup stores its id here first. A break out of the labeled block therefore leaves the
    // id of the first missing view, in field order, for the error message.
    int id;
    missingId: {
      id = R.id.bt_next;
      Button btNext = ViewBindings.findChildViewById(rootView, id);
      if (btNext == null) {
        break missingId;
      }
      id = R.id.iv_hint_img;
      LottieAnimationView ivHintImg = ViewBindings.findChildViewById(rootView, id);
      if (ivHintImg == null) {
        break missingId;
      }
      id = R.id.sv_hint;
      ScrollView svHint = ViewBindings.findChildViewById(rootView, id);
      if (svHint == null) {
        break missingId;
      }
      id = R.id.tv_hint_txt;
      TextView tvHintTxt = ViewBindings.findChildViewById(rootView, id);
      if (tvHintTxt == null) {
        break missingId;
      }
      id = R.id.tv_not_reset;
      TextView tvNotReset = ViewBindings.findChildViewById(rootView, id);
      if (tvNotReset == null) {
        break missingId;
      }
      // The cast expects the layout's root to be a LinearLayout and throws ClassCastException
      // otherwise.
      return new DncActivityDeviceAddResetBinding((LinearLayout) rootView, btNext, ivHintImg, svHint, tvHintTxt, tvNotReset);
    }
    // Turns the numeric id into its resource name, so the NullPointerException names the view that
    // was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
