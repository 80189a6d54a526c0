/*
 * Gives typed references to the views of dci_activity_device_alarm_detail: six MyOptionView rows,
 * two MotionDetectionSensitivitySeekbar views, a RecyclerView, a ScrollView, their container
 * layouts, and two included layouts exposed as nested bindings. inflate inflates the layout
 * unattached and hands the root to bind. bind resolves eighteen ids in alphabetical order and
 * builds the object only when all of them are found, so every field of an instance is non-null.
 * The first id that cannot be found ends the call with a NullPointerException naming it.
 */
package com.taltalia.eye.device.config.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.taltalia.core.databinding.DeviceRetryViewBinding;
import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.device.config.iot.R;
import com.taltalia.eye.publico.widget.MotionDetectionSensitivitySeekbar;
import com.taltalia.eye.publico.widget.item.MyOptionView;

/**
 * Typed references to the views of dci_activity_device_alarm_detail, with a LinearLayout root.
 */
public final class DciActivityDeviceAlarmDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clDate;

  /**
   * Binding of the included cl_network_unavailable layout rather than a view; its inner views are
   * reached through this object.
   */
  @NonNull
  public final DeviceRetryViewBinding clNetworkUnavailable;

  /**
   * Typed as LinearLayout, like cvRecordTime, while cvSensitivity is a CardView. The lookup in
   * bind casts to exactly these types.
   */
  @NonNull
  public final LinearLayout cvDate;

  @NonNull
  public final LinearLayout cvRecordTime;

  @NonNull
  public final CardView cvSensitivity;

  @NonNull
  public final ImageView ivDateArrow;

  @NonNull
  public final ImageView ivRecordTime;

  @NonNull
  public final MyOptionView movEnable;

  @NonNull
  public final MyOptionView movInterval;

  @NonNull
  public final MyOptionView movPeds;

  @NonNull
  public final MyOptionView movTrack;

  @NonNull
  public final MyOptionView movVehc;

  @NonNull
  public final MyOptionView movZone;

  /**
   * Nested binding for the included title bar, built from the include's root in bind.
   */
  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  @NonNull
  public final RecyclerView rvDateList;

  @NonNull
  public final MotionDetectionSensitivitySeekbar ssRecordTime;

  @NonNull
  public final MotionDetectionSensitivitySeekbar ssSensitivity;

  @NonNull
  public final ScrollView svMain;

  /**
   * Nineteen positional arguments, several of the same type side by side: six MyOptionView and two
   * seekbars. A swapped pair still compiles, so the order must match the call at the end of bind.
   */
  private DciActivityDeviceAlarmDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clDate,
      @NonNull DeviceRetryViewBinding clNetworkUnavailable,
      @NonNull LinearLayout cvDate,
      @NonNull LinearLayout cvRecordTime,
      @NonNull CardView cvSensitivity,
      @NonNull ImageView ivDateArrow,
      @NonNull ImageView ivRecordTime,
      @NonNull MyOptionView movEnable,
      @NonNull MyOptionView movInterval,
      @NonNull MyOptionView movPeds,
      @NonNull MyOptionView movTrack,
      @NonNull MyOptionView movVehc,
      @NonNull MyOptionView movZone,
      @NonNull PublicoIncludeTitleBinding publicoTitlebar,
      @NonNull RecyclerView rvDateList,
      @NonNull MotionDetectionSensitivitySeekbar ssRecordTime,
      @NonNull MotionDetectionSensitivitySeekbar ssSensitivity,
      @NonNull ScrollView svMain) {
    this.rootView = rootView;
    this.clDate = clDate;
    this.clNetworkUnavailable = clNetworkUnavailable;
    this.cvDate = cvDate;
    this.cvRecordTime = cvRecordTime;
    this.cvSensitivity = cvSensitivity;
    this.ivDateArrow = ivDateArrow;
    this.ivRecordTime = ivRecordTime;
    this.movEnable = movEnable;
    this.movInterval = movInterval;
    this.movPeds = movPeds;
    this.movTrack = movTrack;
    this.movVehc = movVehc;
    this.movZone = movZone;
    this.publicoTitlebar = publicoTitlebar;
    this.rvDateList = rvDateList;
    this.ssRecordTime = ssRecordTime;
    this.ssSensitivity = ssSensitivity;
    this.svMain = svMain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DciActivityDeviceAlarmDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with a null parent and no attaching, so the root's layout_ attributes get no
    // parent to be resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DciActivityDeviceAlarmDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the layout root is returned rather than the parent. It is
    // added below only on request, and that throws NullPointerException when parent is null.
    View root = inflater.inflate(R.layout.dci_activity_device_alarm_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DciActivityDeviceAlarmDetailBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it names the first view not found. For
    // example, with mov_zone and sv_main both absent, the message names mov_zone.
    missingId: {
      id = R.id.cl_date;
      ConstraintLayout clDate = ViewBindings.findChildViewById(rootView, id);
      if (clDate == null) {
        break missingId;
      }

      id = R.id.cl_network_unavailable;
      // Looked up as a plain View because only the include's root is needed; the next line wraps
      // it in its own binding.
      View clNetworkUnavailable = ViewBindings.findChildViewById(rootView, id);
      if (clNetworkUnavailable == null) {
        break missingId;
      }
      // An exception from DeviceRetryViewBinding.bind leaves this method at once, before any later
      // id is checked.
      DeviceRetryViewBinding binding_clNetworkUnavailable = DeviceRetryViewBinding.bind(clNetworkUnavailable);

      id = R.id.cv_date;
      LinearLayout cvDate = ViewBindings.findChildViewById(rootView, id);
      if (cvDate == null) {
        break missingId;
      }

      id = R.id.cv_record_time;
      LinearLayout cvRecordTime = ViewBindings.findChildViewById(rootView, id);
      if (cvRecordTime == null) {
        break missingId;
      }

      id = R.id.cv_sensitivity;
      CardView cvSensitivity = ViewBindings.findChildViewById(rootView, id);
      if (cvSensitivity == null) {
        break missingId;
      }

      id = R.id.iv_date_arrow;
      ImageView ivDateArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivDateArrow == null) {
        break missingId;
      }

      id = R.id.iv_record_time;
      ImageView ivRecordTime = ViewBindings.findChildViewById(rootView, id);
      if (ivRecordTime == null) {
        break missingId;
      }

      id = R.id.mov_enable;
      MyOptionView movEnable = ViewBindings.findChildViewById(rootView, id);
      if (movEnable == null) {
        break missingId;
      }

      id = R.id.mov_interval;
      MyOptionView movInterval = ViewBindings.findChildViewById(rootView, id);
      if (movInterval == null) {
        break missingId;
      }

      id = R.id.mov_peds;
      MyOptionView movPeds = ViewBindings.findChildViewById(rootView, id);
      if (movPeds == null) {
        break missingId;
      }

      id = R.id.mov_track;
      MyOptionView movTrack = ViewBindings.findChildViewById(rootView, id);
      if (movTrack == null) {
        break missingId;
      }

      id = R.id.mov_vehc;
      MyOptionView movVehc = ViewBindings.findChildViewById(rootView, id);
      if (movVehc == null) {
        break missingId;
      }

      id = R.id.mov_zone;
      MyOptionView movZone = ViewBindings.findChildViewById(rootView, id);
      if (movZone == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      // findChildViewById finds the include's root by the id given on the include tag, then the
      // next line binds it.
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      id = R.id.rv_date_list;
      RecyclerView rvDateList = ViewBindings.findChildViewById(rootView, id);
      if (rvDateList == null) {
        break missingId;
      }

      id = R.id.ss_record_time;
      MotionDetectionSensitivitySeekbar ssRecordTime = ViewBindings.findChildViewById(rootView, id);
      if (ssRecordTime == null) {
        break missingId;
      }

      id = R.id.ss_sensitivity;
      MotionDetectionSensitivitySeekbar ssSensitivity = ViewBindings.findChildViewById(rootView, id);
      if (ssSensitivity == null) {
        break missingId;
      }

      id = R.id.sv_main;
      ScrollView svMain = ViewBindings.findChildViewById(rootView, id);
      if (svMain == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a LinearLayout.
      return new DciActivityDeviceAlarmDetailBinding((LinearLayout) rootView, clDate, binding_clNetworkUnavailable, cvDate, cvRecordTime, cvSensitivity, ivDateArrow, ivRecordTime, movEnable, movInterval, movPeds, movTrack, movVehc, movZone, binding_publicoTitlebar, rvDateList, ssRecordTime, ssSensitivity, svMain);
    }
    // getResourceName turns the stored integer id into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
