/*
 * Binds the setting_activity_startup layout, exposing a shared title bar binding and four
 * MyOptionView items as typed final fields. The inflate methods create the layout and pass its
 * root to bind. bind checks five ids in a fixed order and throws on the first missing one, before
 * any binding object exists.
 */
package com.taltalia.eye.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.publico.widget.item.MyOptionView;
import com.taltalia.eye.setting.R;

/**
 * All four option fields share the MyOptionView type, so the constructor call in bind must keep
 * their order; a swap would compile without error but bind the wrong views.
 */
public final class SettingActivityStartupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  @NonNull
  public final MyOptionView tvDisabled;

  @NonNull
  public final MyOptionView tvLastChannel;

  @NonNull
  public final MyOptionView tvPlayCollect;

  @NonNull
  public final MyOptionView tvPlayDevice;

  private SettingActivityStartupBinding(@NonNull ConstraintLayout rootView,
      @NonNull PublicoIncludeTitleBinding publicoTitlebar, @NonNull MyOptionView tvDisabled,
      @NonNull MyOptionView tvLastChannel, @NonNull MyOptionView tvPlayCollect,
      @NonNull MyOptionView tvPlayDevice) {
    this.rootView = rootView;
    this.publicoTitlebar = publicoTitlebar;
    this.tvDisabled = tvDisabled;
    this.tvLastChannel = tvLastChannel;
    this.tvPlayCollect = tvPlayCollect;
    this.tvPlayDevice = tvPlayDevice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingActivityStartupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingActivityStartupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachment is requested, so the inflater returns the layout
    // root that bind expects; attaching happens separately below.
    View root = inflater.inflate(R.layout.setting_activity_startup, parent, false);
    // A non-null parent is required whenever attachToParent is true, since addView is called on
    // it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingActivityStartupBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      // The title bar include becomes a nested PublicoIncludeTitleBinding. If that bind throws,
      // none of the four option ids are checked.
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      id = R.id.tv_disabled;
      // A view under tv_disabled that is not a MyOptionView fails with ClassCastException at this
      // assignment, not with the missing-id message.
      MyOptionView tvDisabled = ViewBindings.findChildViewById(rootView, id);
      if (tvDisabled == null) {
        break missingId;
      }

      id = R.id.tv_last_channel;
      MyOptionView tvLastChannel = ViewBindings.findChildViewById(rootView, id);
      if (tvLastChannel == null) {
        break missingId;
      }

      id = R.id.tv_play_collect;
      MyOptionView tvPlayCollect = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayCollect == null) {
        break missingId;
      }

      id = R.id.tv_play_device;
      MyOptionView tvPlayDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayDevice == null) {
        break missingId;
      }

      return new SettingActivityStartupBinding((ConstraintLayout) rootView, binding_publicoTitlebar,
          tvDisabled, tvLastChannel, tvPlayCollect, tvPlayDevice);
    }
    // id still holds the last value assigned before the break. If tv_play_device is the first
    // absent view, the message name ends in id/tv_play_device.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
