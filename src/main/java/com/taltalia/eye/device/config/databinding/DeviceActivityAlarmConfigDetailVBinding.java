/*
 * Collects typed references to the views of the device_activity_alarm_config_detail_v layout.
 * These include a sensitivity seekbar with its card, container and label, four MyOptionView rows,
 * and two included layouts held as nested bindings. inflate builds the layout detached and hands
 * its root to bind. bind resolves every required child in a fixed order and constructs the
 * instance only if all are found. Fields are final and set once.
 */
package com.taltalia.eye.device.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.device.config.R;
import com.taltalia.eye.publico.widget.MotionDetectionSensitivitySeekbar;
import com.taltalia.eye.publico.widget.item.MyOptionView;

public final class DeviceActivityAlarmConfigDetailVBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding for the included retry layout found at cl_network_unavailable; the included
   * layout's children are reached through it.
   */
  @NonNull
  public final DeviceRetryViewBinding clNetworkUnavailable;

  @NonNull
  public final CardView cvSensitivity;

  @NonNull
  public final LinearLayout llBackground;

  @NonNull
  public final LinearLayout llSensitivity;

  @NonNull
  public final MyOptionView ovAlarmEnable;

  @NonNull
  public final MyOptionView ovAlarmInput;

  @NonNull
  public final MyOptionView ovAlarmPlan;

  @NonNull
  public final MyOptionView ovChannel;

  /**
   * Nested binding for the included title bar, built from the view at publico_titlebar.
   */
  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  @NonNull
  public final ScrollView scrollView;

  /**
   * The lookup is typed with this custom class, so the view at seek_sensitivity must be a
   * MotionDetectionSensitivitySeekbar, or bind fails with ClassCastException at the assignment.
   */
  @NonNull
  public final MotionDetectionSensitivitySeekbar seekSensitivity;

  @NonNull
  public final TextView tvSensitivity;

  /**
   * Receives the views bind has already resolved and stores them as given. Because the constructor
   * is private, bind is the only way to build an instance.
   */
  private DeviceActivityAlarmConfigDetailVBinding(@NonNull ConstraintLayout rootView,
      @NonNull DeviceRetryViewBinding clNetworkUnavailable, @NonNull CardView cvSensitivity,
      @NonNull LinearLayout llBackground, @NonNull LinearLayout llSensitivity,
      @NonNull MyOptionView ovAlarmEnable, @NonNull MyOptionView ovAlarmInput,
      @NonNull MyOptionView ovAlarmPlan, @NonNull MyOptionView ovChannel,
      @NonNull PublicoIncludeTitleBinding publicoTitlebar, @NonNull ScrollView scrollView,
      @NonNull MotionDetectionSensitivitySeekbar seekSensitivity, @NonNull TextView tvSensitivity) {
    this.rootView = rootView;
    this.clNetworkUnavailable = clNetworkUnavailable;
    this.cvSensitivity = cvSensitivity;
    this.llBackground = llBackground;
    this.llSensitivity = llSensitivity;
    this.ovAlarmEnable = ovAlarmEnable;
    this.ovAlarmInput = ovAlarmInput;
    this.ovAlarmPlan = ovAlarmPlan;
    this.ovChannel = ovChannel;
    this.publicoTitlebar = publicoTitlebar;
    this.scrollView = scrollView;
    this.seekSensitivity = seekSensitivity;
    this.tvSensitivity = tvSensitivity;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceActivityAlarmConfigDetailVBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view is created detached and, if asked, added to parent afterwards, so bind always sees
   * the layout's own root. Passing attachToParent true with a null parent fails at addView.
   */
  @NonNull
  public static DeviceActivityAlarmConfigDetailVBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.device_activity_alarm_config_detail_v, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks IDs in the order written, from cl_network_unavailable to tv_sensitivity. For example,
   * if both ll_sensitivity and tv_sensitivity are missing, the exception names ll_sensitivity,
   * because lookups stop at the first gap.
   */
  @NonNull
  public static DeviceActivityAlarmConfigDetailVBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block and reports its ID below.
    int id;
    missingId: {
      id = R.id.cl_network_unavailable;
      View clNetworkUnavailable = ViewBindings.findChildViewById(rootView, id);
      if (clNetworkUnavailable == null) {
        break missingId;
      }
      // The include is found as a plain View and then bound. A child missing inside it is reported
      // by DeviceRetryViewBinding.bind with that inner ID.
      DeviceRetryViewBinding binding_clNetworkUnavailable = DeviceRetryViewBinding.bind(clNetworkUnavailable);

      id = R.id.cv_sensitivity;
      CardView cvSensitivity = ViewBindings.findChildViewById(rootView, id);
      if (cvSensitivity == null) {
        break missingId;
      }

      id = R.id.ll_background;
      LinearLayout llBackground = ViewBindings.findChildViewById(rootView, id);
      if (llBackground == null) {
        break missingId;
      }

      id = R.id.ll_sensitivity;
      LinearLayout llSensitivity = ViewBindings.findChildViewById(rootView, id);
      if (llSensitivity == null) {
        break missingId;
      }

      id = R.id.ov_alarm_enable;
      MyOptionView ovAlarmEnable = ViewBindings.findChildViewById(rootView, id);
      if (ovAlarmEnable == null) {
        break missingId;
      }

      id = R.id.ov_alarm_input;
      MyOptionView ovAlarmInput = ViewBindings.findChildViewById(rootView, id);
      if (ovAlarmInput == null) {
        break missingId;
      }

      id = R.id.ov_alarm_plan;
      MyOptionView ovAlarmPlan = ViewBindings.findChildViewById(rootView, id);
      if (ovAlarmPlan == null) {
        break missingId;
      }

      id = R.id.ov_channel;
      MyOptionView ovChannel = ViewBindings.findChildViewById(rootView, id);
      if (ovChannel == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      // As with the retry view, a failure inside the title bar names the inner ID, not
      // publico_titlebar.
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.seek_sensitivity;
      MotionDetectionSensitivitySeekbar seekSensitivity = ViewBindings.findChildViewById(rootView, id);
      if (seekSensitivity == null) {
        break missingId;
      }

      id = R.id.tv_sensitivity;
      TextView tvSensitivity = ViewBindings.findChildViewById(rootView, id);
      if (tvSensitivity == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed. The ConstraintLayout cast on the root is
      // the last step that can still fail.
      return new DeviceActivityAlarmConfigDetailVBinding((ConstraintLayout) rootView,
          binding_clNetworkUnavailable, cvSensitivity, llBackground, llSensitivity, ovAlarmEnable,
          ovAlarmInput, ovAlarmPlan, ovChannel, binding_publicoTitlebar, scrollView, seekSensitivity,
          tvSensitivity);
    }
    // Converts the int ID held at the break into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
