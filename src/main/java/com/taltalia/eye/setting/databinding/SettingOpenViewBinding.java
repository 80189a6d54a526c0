/*
 * Binds the views of the setting_open_view layout, whose root is a ScrollView, to typed public
 * fields. The inflate overloads create that root and call bind. bind looks up each required child
 * by id in a fixed order, reuses the root itself for cvView, and passes everything to the private
 * constructor. The first lookup that returns null sends control to a NullPointerException naming
 * that id, so a returned instance has no null fields.
 */
package com.taltalia.eye.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.setting.R;

public final class SettingOpenViewBinding implements ViewBinding {
  /**
   * Root of the layout and the value of getRoot; bind stores the same object in cvView as well.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btOpen;

  /**
   * Not looked up by id: bind assigns the root ScrollView here, so cvView and getRoot() refer to
   * one object and this field can never cause the missing-view error.
   */
  @NonNull
  public final ScrollView cvView;

  /**
   * Despite the iv prefix, this field and the other iv fields are TextView, except ivView, which
   * is an ImageView; the layout must use those classes or the lookups in bind throw
   * ClassCastException.
   */
  @NonNull
  public final TextView ivCamera;

  @NonNull
  public final TextView ivCompany;

  @NonNull
  public final TextView ivFactory;

  @NonNull
  public final TextView ivHome;

  @NonNull
  public final TextView ivShop;

  @NonNull
  public final TextView ivTalk;

  @NonNull
  public final TextView ivVideo;

  @NonNull
  public final ImageView ivView;

  @NonNull
  public final TextView ivWarehouse;

  @NonNull
  public final TextView tvCar;

  @NonNull
  public final TextView tvCustomTip;

  @NonNull
  public final TextView tvFace;

  @NonNull
  public final TextView tvGate;

  @NonNull
  public final TextView tvHuman;

  @NonNull
  public final TextView tvOther;

  @NonNull
  public final TextView tvSceneTip;

  @NonNull
  public final TextView tvTip;

  /**
   * Private, so instances are built only by bind after all its lookups succeed.
   */
  private SettingOpenViewBinding(@NonNull ScrollView rootView, @NonNull Button btOpen,
      @NonNull ScrollView cvView, @NonNull TextView ivCamera, @NonNull TextView ivCompany,
      @NonNull TextView ivFactory, @NonNull TextView ivHome, @NonNull TextView ivShop,
      @NonNull TextView ivTalk, @NonNull TextView ivVideo, @NonNull ImageView ivView,
      @NonNull TextView ivWarehouse, @NonNull TextView tvCar, @NonNull TextView tvCustomTip,
      @NonNull TextView tvFace, @NonNull TextView tvGate, @NonNull TextView tvHuman,
      @NonNull TextView tvOther, @NonNull TextView tvSceneTip, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.btOpen = btOpen;
    this.cvView = cvView;
    this.ivCamera = ivCamera;
    this.ivCompany = ivCompany;
    this.ivFactory = ivFactory;
    this.ivHome = ivHome;
    this.ivShop = ivShop;
    this.ivTalk = ivTalk;
    this.ivVideo = ivVideo;
    this.ivView = ivView;
    this.ivWarehouse = ivWarehouse;
    this.tvCar = tvCar;
    this.tvCustomTip = tvCustomTip;
    this.tvFace = tvFace;
    this.tvGate = tvGate;
    this.tvHuman = tvHuman;
    this.tvOther = tvOther;
    this.tvSceneTip = tvSceneTip;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingOpenViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the returned root is not attached and has no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingOpenViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the ScrollView root rather than parent; parent only supplies
    // layout parameters.
    View root = inflater.inflate(R.layout.setting_open_view, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingOpenViewBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below.
    int id;
    missingId: {
      // id is set before every lookup so the error path can report which one failed.
      id = R.id.bt_open;
      Button btOpen = ViewBindings.findChildViewById(rootView, id);
      if (btOpen == null) {
        break missingId;
      }

      // Because the root is cast rather than searched for, the layout's root must be a ScrollView,
      // or ClassCastException is thrown here after bt_open was found.
      ScrollView cvView = (ScrollView) rootView;

      id = R.id.iv_camera;
      TextView ivCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivCamera == null) {
        break missingId;
      }

      id = R.id.iv_company;
      TextView ivCompany = ViewBindings.findChildViewById(rootView, id);
      if (ivCompany == null) {
        break missingId;
      }

      id = R.id.iv_factory;
      TextView ivFactory = ViewBindings.findChildViewById(rootView, id);
      if (ivFactory == null) {
        break missingId;
      }

      id = R.id.iv_home;
      TextView ivHome = ViewBindings.findChildViewById(rootView, id);
      if (ivHome == null) {
        break missingId;
      }

      id = R.id.iv_shop;
      TextView ivShop = ViewBindings.findChildViewById(rootView, id);
      if (ivShop == null) {
        break missingId;
      }

      id = R.id.iv_talk;
      TextView ivTalk = ViewBindings.findChildViewById(rootView, id);
      if (ivTalk == null) {
        break missingId;
      }

      id = R.id.iv_video;
      TextView ivVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivVideo == null) {
        break missingId;
      }

      id = R.id.iv_view;
      ImageView ivView = ViewBindings.findChildViewById(rootView, id);
      if (ivView == null) {
        break missingId;
      }

      id = R.id.iv_warehouse;
      TextView ivWarehouse = ViewBindings.findChildViewById(rootView, id);
      if (ivWarehouse == null) {
        break missingId;
      }

      id = R.id.tv_car;
      TextView tvCar = ViewBindings.findChildViewById(rootView, id);
      if (tvCar == null) {
        break missingId;
      }

      id = R.id.tv_custom_tip;
      TextView tvCustomTip = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomTip == null) {
        break missingId;
      }

      id = R.id.tv_face;
      TextView tvFace = ViewBindings.findChildViewById(rootView, id);
      if (tvFace == null) {
        break missingId;
      }

      id = R.id.tv_gate;
      TextView tvGate = ViewBindings.findChildViewById(rootView, id);
      if (tvGate == null) {
        break missingId;
      }

      id = R.id.tv_human;
      TextView tvHuman = ViewBindings.findChildViewById(rootView, id);
      if (tvHuman == null) {
        break missingId;
      }

      id = R.id.tv_other;
      TextView tvOther = ViewBindings.findChildViewById(rootView, id);
      if (tvOther == null) {
        break missingId;
      }

      id = R.id.tv_scene_tip;
      TextView tvSceneTip = ViewBindings.findChildViewById(rootView, id);
      if (tvSceneTip == null) {
        break missingId;
      }

      // Final lookup; tv_tip is reported missing only if all earlier children exist.
      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The root is cast again here and passed both as rootView and as cvView.
      return new SettingOpenViewBinding((ScrollView) rootView, btOpen, cvView, ivCamera, ivCompany,
          ivFactory, ivHome, ivShop, ivTalk, ivVideo, ivView, ivWarehouse, tvCar, tvCustomTip,
          tvFace, tvGate, tvHuman, tvOther, tvSceneTip, tvTip);
    }
    // For example, with bt_open present but iv_camera absent, id is iv_camera and the message ends
    // in its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
