/*
 * Wraps the play_bottom_menu layout in typed, non-null view references, so callers need no
 * findViewById calls or casts. Both inflate overloads build the view tree and pass it to bind.
 * bind looks up each required child by id in a fixed order, builds a nested PlaySecondMenuBinding
 * for the embedded second-level menu, and passes everything to the private constructor. The first
 * child that cannot be found stops binding and is reported by its resource name in a
 * NullPointerException, so a returned instance has every field set.
 */
package com.taltalia.eye.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.play.R;
import com.taltalia.eye.publico.widget.MenuScrollPanel;

/**
 * Instances come only from bind, since the constructor is private. Every field is final and
 * assigned once, so a binding keeps pointing at the views it was created with for its whole life.
 */
public final class PlayBottomMenuBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView: bind casts the root to RelativeLayout and stores it under both names,
   * so changes through either reference affect one view.
   */
  @NonNull
  public final RelativeLayout bottomMenuPanel;

  @NonNull
  public final MenuScrollPanel hscrollLayout;

  @NonNull
  public final ImageView ivScreenRotate;

  @NonNull
  public final ImageView leftpull;

  @NonNull
  public final ImageView menuAlarmOutput;

  @NonNull
  public final ImageView menuCapture;

  @NonNull
  public final ImageView menuCorridorMode;

  @NonNull
  public final ImageView menuFishEye;

  @NonNull
  public final RelativeLayout menuLayout;

  @NonNull
  public final ImageView menuLightVoice;

  @NonNull
  public final ImageView menuMic;

  @NonNull
  public final ImageView menuPtz;

  @NonNull
  public final ImageView menuRealtimeOrFluent;

  @NonNull
  public final ImageView menuRecord;

  @NonNull
  public final ImageView menuSelectChannel;

  @NonNull
  public final ImageView menuSmartLight;

  @NonNull
  public final ImageView menuSound;

  @NonNull
  public final ImageView menuStream;

  /**
   * Not a view but a child binding, built from the view with id parent_function_layout, that gives
   * typed access to the views nested inside that layout.
   */
  @NonNull
  public final PlaySecondMenuBinding parentFunctionLayout;

  @NonNull
  public final ImageView previewBtnMenuJumpPlayback;

  @NonNull
  public final ImageView previewIvMenuCollect;

  @NonNull
  public final ImageView previewIvMenuFaceRecognition;

  @NonNull
  public final ImageView rightpull;

  private PlayBottomMenuBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bottomMenuPanel, @NonNull MenuScrollPanel hscrollLayout,
      @NonNull ImageView ivScreenRotate, @NonNull ImageView leftpull,
      @NonNull ImageView menuAlarmOutput, @NonNull ImageView menuCapture,
      @NonNull ImageView menuCorridorMode, @NonNull ImageView menuFishEye,
      @NonNull RelativeLayout menuLayout, @NonNull ImageView menuLightVoice,
      @NonNull ImageView menuMic, @NonNull ImageView menuPtz,
      @NonNull ImageView menuRealtimeOrFluent, @NonNull ImageView menuRecord,
      @NonNull ImageView menuSelectChannel, @NonNull ImageView menuSmartLight,
      @NonNull ImageView menuSound, @NonNull ImageView menuStream,
      @NonNull PlaySecondMenuBinding parentFunctionLayout,
      @NonNull ImageView previewBtnMenuJumpPlayback, @NonNull ImageView previewIvMenuCollect,
      @NonNull ImageView previewIvMenuFaceRecognition, @NonNull ImageView rightpull) {
    this.rootView = rootView;
    this.bottomMenuPanel = bottomMenuPanel;
    this.hscrollLayout = hscrollLayout;
    this.ivScreenRotate = ivScreenRotate;
    this.leftpull = leftpull;
    this.menuAlarmOutput = menuAlarmOutput;
    this.menuCapture = menuCapture;
    this.menuCorridorMode = menuCorridorMode;
    this.menuFishEye = menuFishEye;
    this.menuLayout = menuLayout;
    this.menuLightVoice = menuLightVoice;
    this.menuMic = menuMic;
    this.menuPtz = menuPtz;
    this.menuRealtimeOrFluent = menuRealtimeOrFluent;
    this.menuRecord = menuRecord;
    this.menuSelectChannel = menuSelectChannel;
    this.menuSmartLight = menuSmartLight;
    this.menuSound = menuSound;
    this.menuStream = menuStream;
    this.parentFunctionLayout = parentFunctionLayout;
    this.previewBtnMenuJumpPlayback = previewBtnMenuJumpPlayback;
    this.previewIvMenuCollect = previewIvMenuCollect;
    this.previewIvMenuFaceRecognition = previewIvMenuFaceRecognition;
    this.rightpull = rightpull;
  }

  /**
   * Returns the root that bind was given, cast to RelativeLayout, which is also bottomMenuPanel.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout params on the XML root tag are not resolved against a
   * container, and the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static PlayBottomMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayBottomMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for parent
    // while still returning the inflated root; attaching here would return parent instead, and
    // bind would then be given the wrong view.
    View root = inflater.inflate(R.layout.play_bottom_menu, parent, false);
    // When attachToParent is true, parent must be non-null despite its annotation, or addView
    // throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an already inflated tree. The root must be a RelativeLayout or the cast throws
   * ClassCastException, and each child looked up below must exist under it.
   */
  @NonNull
  public static PlayBottomMenuBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    RelativeLayout bottomMenuPanel = (RelativeLayout) rootView;
    int id;
    // The labeled block is a shared failure exit: any break skips the constructor call and lands
    // on the error path after the block, with id still holding the id that failed.
    missingId: {
      id = R.id.hscroll_layout;
      // Lookups run in field-name order and stop at the first null. For example, if menu_capture
      // is absent, the five lookups before it succeed, the break leaves id as R.id.menu_capture,
      // and the rest are never searched.
      MenuScrollPanel hscrollLayout = ViewBindings.findChildViewById(rootView, id);
      if (hscrollLayout == null) {
        break missingId;
      }

      id = R.id.iv_screen_rotate;
      ImageView ivScreenRotate = ViewBindings.findChildViewById(rootView, id);
      if (ivScreenRotate == null) {
        break missingId;
      }

      id = R.id.leftpull;
      ImageView leftpull = ViewBindings.findChildViewById(rootView, id);
      if (leftpull == null) {
        break missingId;
      }

      id = R.id.menu_alarmOutput;
      ImageView menuAlarmOutput = ViewBindings.findChildViewById(rootView, id);
      if (menuAlarmOutput == null) {
        break missingId;
      }

      id = R.id.menu_capture;
      ImageView menuCapture = ViewBindings.findChildViewById(rootView, id);
      if (menuCapture == null) {
        break missingId;
      }

      id = R.id.menu_corridorMode;
      ImageView menuCorridorMode = ViewBindings.findChildViewById(rootView, id);
      if (menuCorridorMode == null) {
        break missingId;
      }

      id = R.id.menu_fish_eye;
      ImageView menuFishEye = ViewBindings.findChildViewById(rootView, id);
      if (menuFishEye == null) {
        break missingId;
      }

      id = R.id.menu_layout;
      RelativeLayout menuLayout = ViewBindings.findChildViewById(rootView, id);
      if (menuLayout == null) {
        break missingId;
      }

      id = R.id.menu_light_voice;
      ImageView menuLightVoice = ViewBindings.findChildViewById(rootView, id);
      if (menuLightVoice == null) {
        break missingId;
      }

      id = R.id.menu_mic;
      ImageView menuMic = ViewBindings.findChildViewById(rootView, id);
      if (menuMic == null) {
        break missingId;
      }

      id = R.id.menu_ptz;
      ImageView menuPtz = ViewBindings.findChildViewById(rootView, id);
      if (menuPtz == null) {
        break missingId;
      }

      id = R.id.menu_realtime_or_fluent;
      ImageView menuRealtimeOrFluent = ViewBindings.findChildViewById(rootView, id);
      if (menuRealtimeOrFluent == null) {
        break missingId;
      }

      id = R.id.menu_record;
      ImageView menuRecord = ViewBindings.findChildViewById(rootView, id);
      if (menuRecord == null) {
        break missingId;
      }

      id = R.id.menu_select_channel;
      ImageView menuSelectChannel = ViewBindings.findChildViewById(rootView, id);
      if (menuSelectChannel == null) {
        break missingId;
      }

      id = R.id.menu_smartLight;
      ImageView menuSmartLight = ViewBindings.findChildViewById(rootView, id);
      if (menuSmartLight == null) {
        break missingId;
      }

      id = R.id.menu_sound;
      ImageView menuSound = ViewBindings.findChildViewById(rootView, id);
      if (menuSound == null) {
        break missingId;
      }

      id = R.id.menu_stream;
      ImageView menuStream = ViewBindings.findChildViewById(rootView, id);
      if (menuStream == null) {
        break missingId;
      }

      // Looked up as a plain View because its own binding class, not this one, types the children
      // inside it.
      id = R.id.parent_function_layout;
      View parentFunctionLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentFunctionLayout == null) {
        break missingId;
      }
      // Built only after the null check, so the nested binding is never handed a null view.
      PlaySecondMenuBinding binding_parentFunctionLayout = PlaySecondMenuBinding.bind(parentFunctionLayout);

      id = R.id.preview_btn_menu_jump_playback;
      ImageView previewBtnMenuJumpPlayback = ViewBindings.findChildViewById(rootView, id);
      if (previewBtnMenuJumpPlayback == null) {
        break missingId;
      }

      id = R.id.preview_iv_menu_collect;
      ImageView previewIvMenuCollect = ViewBindings.findChildViewById(rootView, id);
      if (previewIvMenuCollect == null) {
        break missingId;
      }

      id = R.id.preview_iv_menu_face_recognition;
      ImageView previewIvMenuFaceRecognition = ViewBindings.findChildViewById(rootView, id);
      if (previewIvMenuFaceRecognition == null) {
        break missingId;
      }

      id = R.id.rightpull;
      ImageView rightpull = ViewBindings.findChildViewById(rootView, id);
      if (rightpull == null) {
        break missingId;
      }

      // rootView is passed twice, once as the private root and once as bottomMenuPanel, matching
      // the two fields that share it.
      return new PlayBottomMenuBinding((RelativeLayout) rootView, bottomMenuPanel, hscrollLayout,
          ivScreenRotate, leftpull, menuAlarmOutput, menuCapture, menuCorridorMode, menuFishEye,
          menuLayout, menuLightVoice, menuMic, menuPtz, menuRealtimeOrFluent, menuRecord,
          menuSelectChannel, menuSmartLight, menuSound, menuStream, binding_parentFunctionLayout,
          previewBtnMenuJumpPlayback, previewIvMenuCollect, previewIvMenuFaceRecognition,
          rightpull);
    }
    // Turns the failing numeric id into its full resource name in package:type/entry form, so the
    // message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, the same type a caller would get on dereferencing the
    // missing view. A layout that lacks one id therefore fails at bind time rather than later, at
    // first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
