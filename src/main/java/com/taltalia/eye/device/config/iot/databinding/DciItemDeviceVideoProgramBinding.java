/*
 * Binds the dci_item_device_video_program layout: a LinearLayout root with three required
 * TextViews for a date, a start time and an end time. inflate builds the tree and passes its root
 * to bind. bind looks up each ID in turn and throws on the first missing one, otherwise it returns
 * a binding whose fields all refer into that one tree. The root is exposed both by getRoot and as
 * llBackground.
 */
package com.taltalia.eye.device.config.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.device.config.iot.R;

public final class DciItemDeviceVideoProgramBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as the root, taken directly from rootView in bind rather than looked up by ID.
   */
  @NonNull
  public final LinearLayout llBackground;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvStartTime;

  private DciItemDeviceVideoProgramBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llBackground, @NonNull TextView tvDate, @NonNull TextView tvEndTime,
      @NonNull TextView tvStartTime) {
    this.rootView = rootView;
    this.llBackground = llBackground;
    this.tvDate = tvDate;
    this.tvEndTime = tvEndTime;
    this.tvStartTime = tvStartTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DciItemDeviceVideoProgramBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DciItemDeviceVideoProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the root is added to parent below only when asked, and parent must
    // then be non-null.
    View root = inflater.inflate(R.layout.dci_item_device_video_program, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DciItemDeviceVideoProgramBinding bind(@NonNull View rootView) {
    // Requires a LinearLayout root; any other type fails here before any child is searched.
    LinearLayout llBackground = (LinearLayout) rootView;

    // IDs are checked in the order tv_date, tv_end_time, tv_start_time. If only tv_start_time is
    // missing, the first two lookups succeed and the message names tv_start_time.
    int id = R.id.tv_date;
    TextView tvDate = ViewBindings.findChildViewById(rootView, id);
    if (tvDate == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    id = R.id.tv_end_time;
    TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
    if (tvEndTime == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    id = R.id.tv_start_time;
    TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
    if (tvStartTime == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // rootView is passed twice, once as the root and once as llBackground.
    return new DciItemDeviceVideoProgramBinding((LinearLayout) rootView, llBackground, tvDate,
        tvEndTime, tvStartTime);
  }
}
