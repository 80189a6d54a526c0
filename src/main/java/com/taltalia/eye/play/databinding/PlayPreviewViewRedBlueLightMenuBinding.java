/*
 * Builds the red-blue light menu as a view binding. inflate creates the tree from
 * R.layout.play_preview_view_red_blue_light_menu, and bind resolves three icon images, a close
 * image, the mpc_view RelativeLayout and the play_light LinearLayout. It checks them in that order
 * and throws with the name of the first id it cannot find. The LinearLayout root is exposed both
 * through getRoot and as previewRedblueWindowMenu, and all fields are final once the private
 * constructor has run.
 */
package com.taltalia.eye.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.play.R;

public final class PlayPreviewViewRedBlueLightMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAlarmVoice;

  @NonNull
  public final ImageView ivFillLightMode;

  @NonNull
  public final ImageView ivRedBlueLight;

  @NonNull
  public final ImageView menuClose;

  @NonNull
  public final RelativeLayout mpcView;

  @NonNull
  public final LinearLayout playLight;

  @NonNull
  public final LinearLayout previewRedblueWindowMenu;

  private PlayPreviewViewRedBlueLightMenuBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAlarmVoice, @NonNull ImageView ivFillLightMode,
      @NonNull ImageView ivRedBlueLight, @NonNull ImageView menuClose,
      @NonNull RelativeLayout mpcView, @NonNull LinearLayout playLight,
      @NonNull LinearLayout previewRedblueWindowMenu) {
    this.rootView = rootView;
    this.ivAlarmVoice = ivAlarmVoice;
    this.ivFillLightMode = ivFillLightMode;
    this.ivRedBlueLight = ivRedBlueLight;
    this.menuClose = menuClose;
    this.mpcView = mpcView;
    this.playLight = playLight;
    this.previewRedblueWindowMenu = previewRedblueWindowMenu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayPreviewViewRedBlueLightMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayPreviewViewRedBlueLightMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching even when attachToParent is true, so the single addView below is
    // the only place the view joins its parent, and that call needs a non-null parent.
    View root = inflater.inflate(R.layout.play_preview_view_red_blue_light_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayPreviewViewRedBlueLightMenuBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.iv_alarm_voice;
      // findChildViewById returns null when no descendant has this id, and the break then jumps to
      // the error code with id left at R.id.iv_alarm_voice.
      ImageView ivAlarmVoice = ViewBindings.findChildViewById(rootView, id);
      if (ivAlarmVoice == null) {
        break missingId;
      }

      id = R.id.iv_fill_light_mode;
      ImageView ivFillLightMode = ViewBindings.findChildViewById(rootView, id);
      if (ivFillLightMode == null) {
        break missingId;
      }

      id = R.id.iv_red_blue_light;
      ImageView ivRedBlueLight = ViewBindings.findChildViewById(rootView, id);
      if (ivRedBlueLight == null) {
        break missingId;
      }

      id = R.id.menu_close;
      ImageView menuClose = ViewBindings.findChildViewById(rootView, id);
      if (menuClose == null) {
        break missingId;
      }

      id = R.id.mpc_view;
      // Here mpc_view must be a RelativeLayout, and the cast on assignment enforces this; a
      // LinearLayout with this id throws ClassCastException rather than a missing-id error.
      RelativeLayout mpcView = ViewBindings.findChildViewById(rootView, id);
      if (mpcView == null) {
        break missingId;
      }

      id = R.id.play_light;
      LinearLayout playLight = ViewBindings.findChildViewById(rootView, id);
      if (playLight == null) {
        break missingId;
      }

      // The root is taken by cast because the child search never matches the starting view; the
      // cast runs only after all six lookups succeed.
      LinearLayout previewRedblueWindowMenu = (LinearLayout) rootView;

      return new PlayPreviewViewRedBlueLightMenuBinding((LinearLayout) rootView, ivAlarmVoice,
          ivFillLightMode, ivRedBlueLight, menuClose, mpcView, playLight, previewRedblueWindowMenu);
    }
    // id is the value set just before the failing lookup; a layout without play_light reports
    // R.id.play_light, because the five earlier lookups succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
