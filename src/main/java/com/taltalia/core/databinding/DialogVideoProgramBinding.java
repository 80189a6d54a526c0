/*
 * Inflates or wraps the dialog_video_program layout and gives typed access to seven of its
 * children: a LinearLayout, a RelativeLayout, two TimePicker views and three TextView views. Both
 * inflate overloads end in bind, which finds every child by ID before the private constructor
 * runs, so a returned holder has no null field. The holder keeps no state beyond these references,
 * and each call builds a new one over the views it was handed.
 */
package com.taltalia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.R;

public final class DialogVideoProgramBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llBtn;

  @NonNull
  public final RelativeLayout rlTp;

  @NonNull
  public final TimePicker tpEnd;

  @NonNull
  public final TimePicker tpStart;

  @NonNull
  public final TextView tvClear;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvStartTime;

  /**
   * Private, so bind is the only caller, and it passes only views that its null checks have
   * already accepted.
   */
  private DialogVideoProgramBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout llBtn,
      @NonNull RelativeLayout rlTp, @NonNull TimePicker tpEnd, @NonNull TimePicker tpStart,
      @NonNull TextView tvClear, @NonNull TextView tvConfirm, @NonNull TextView tvStartTime) {
    this.rootView = rootView;
    this.llBtn = llBtn;
    this.rlTp = rlTp;
    this.tpEnd = tpEnd;
    this.tpStart = tpStart;
    this.tvClear = tvClear;
    this.tvConfirm = tvConfirm;
    this.tvStartTime = tvStartTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVideoProgramBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVideoProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed so the inflater uses parent only to build the root's layout parameters;
    // attaching is done by hand below, so a true attachToParent needs a non-null parent because
    // addView is called on it directly.
    View root = inflater.inflate(R.layout.dialog_video_program, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVideoProgramBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Breaking out of this label skips the constructor while id still holds the ID whose lookup
    // just failed, which the code after the block turns into the error message.
    missingId: {
      id = R.id.ll_btn;
      LinearLayout llBtn = ViewBindings.findChildViewById(rootView, id);
      if (llBtn == null) {
        break missingId;
      }

      id = R.id.rl_tp;
      RelativeLayout rlTp = ViewBindings.findChildViewById(rootView, id);
      if (rlTp == null) {
        break missingId;
      }

      id = R.id.tp_end;
      TimePicker tpEnd = ViewBindings.findChildViewById(rootView, id);
      if (tpEnd == null) {
        break missingId;
      }

      // Lookup order decides which ID is named when several are absent: if both tp_end and
      // tv_clear are missing, tp_end is tried first and is the one reported.
      id = R.id.tp_start;
      TimePicker tpStart = ViewBindings.findChildViewById(rootView, id);
      if (tpStart == null) {
        break missingId;
      }

      id = R.id.tv_clear;
      TextView tvClear = ViewBindings.findChildViewById(rootView, id);
      if (tvClear == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      // The cast expects the layout's top view to be a RelativeLayout; any other root type raises
      // ClassCastException here, after all seven lookups have passed.
      return new DialogVideoProgramBinding((RelativeLayout) rootView, llBtn, rlTp, tpEnd, tpStart,
          tvClear, tvConfirm, tvStartTime);
    }
    // getResourceName returns the full package:type/entry name, so the message shows the readable
    // ID instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
