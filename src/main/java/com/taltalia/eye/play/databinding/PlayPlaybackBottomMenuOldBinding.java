/*
 * Binds the layout R.layout.play_playback_bottom_menu_old to seventeen typed child-view fields.
 * Each inflate overload produces a root view and passes it to bind. bind can also be called
 * directly on an existing tree. bind checks the child IDs one by one and returns a binding only
 * when all are present, otherwise it throws. Any instance therefore holds non-null references for
 * every field. The root view must be a RelativeLayout.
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
import com.taltalia.eye.play.publico.widget.BadgeImageView;
import com.taltalia.eye.publico.widget.MenuScrollPanel;

public final class PlayPlaybackBottomMenuOldBinding implements ViewBinding {
  /**
   * Private root reference, returned by getRoot and cast to RelativeLayout in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Scrolling panel holding the menu; this and the other public fields are final, fixed at
   * construction.
   */
  @NonNull
  public final MenuScrollPanel hscrollLayout;

  @NonNull
  public final ImageView leftpull;

  @NonNull
  public final ImageView menuCapture;

  @NonNull
  public final ImageView menuClose;

  @NonNull
  public final ImageView menuDigitalZoom;

  @NonNull
  public final RelativeLayout menuLayout;

  @NonNull
  public final ImageView menuPause;

  @NonNull
  public final ImageView menuRecord;

  @NonNull
  public final ImageView menuSearchParam;

  @NonNull
  public final ImageView menuSelectChannel;

  @NonNull
  public final ImageView menuSound;

  /**
   * BadgeImageView rather than ImageView, so the badge widget's own methods are available; the
   * rewind-speed field matches.
   */
  @NonNull
  public final BadgeImageView playbackIvMenuForwardSpeed;

  @NonNull
  public final ImageView playbackIvMenuJumpPreview;

  @NonNull
  public final ImageView playbackIvMenuNextPhoto;

  @NonNull
  public final ImageView playbackIvMenuPrePhoto;

  @NonNull
  public final BadgeImageView playbackIvMenuRewindSpeed;

  @NonNull
  public final ImageView rightpull;

  /**
   * Only bind calls this, after every lookup has succeeded; it performs no checks of its own and
   * stores each argument as given.
   */
  private PlayPlaybackBottomMenuOldBinding(@NonNull RelativeLayout rootView,
      @NonNull MenuScrollPanel hscrollLayout, @NonNull ImageView leftpull,
      @NonNull ImageView menuCapture, @NonNull ImageView menuClose,
      @NonNull ImageView menuDigitalZoom, @NonNull RelativeLayout menuLayout,
      @NonNull ImageView menuPause, @NonNull ImageView menuRecord, @NonNull ImageView menuSearchParam,
      @NonNull ImageView menuSelectChannel, @NonNull ImageView menuSound,
      @NonNull BadgeImageView playbackIvMenuForwardSpeed,
      @NonNull ImageView playbackIvMenuJumpPreview, @NonNull ImageView playbackIvMenuNextPhoto,
      @NonNull ImageView playbackIvMenuPrePhoto, @NonNull BadgeImageView playbackIvMenuRewindSpeed,
      @NonNull ImageView rightpull) {
    this.rootView = rootView;
    this.hscrollLayout = hscrollLayout;
    this.leftpull = leftpull;
    this.menuCapture = menuCapture;
    this.menuClose = menuClose;
    this.menuDigitalZoom = menuDigitalZoom;
    this.menuLayout = menuLayout;
    this.menuPause = menuPause;
    this.menuRecord = menuRecord;
    this.menuSearchParam = menuSearchParam;
    this.menuSelectChannel = menuSelectChannel;
    this.menuSound = menuSound;
    this.playbackIvMenuForwardSpeed = playbackIvMenuForwardSpeed;
    this.playbackIvMenuJumpPreview = playbackIvMenuJumpPreview;
    this.playbackIvMenuNextPhoto = playbackIvMenuNextPhoto;
    this.playbackIvMenuPrePhoto = playbackIvMenuPrePhoto;
    this.playbackIvMenuRewindSpeed = playbackIvMenuRewindSpeed;
    this.rightpull = rightpull;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attachment, so the returned root is detached and carries no
   * parent-derived layout params.
   */
  @NonNull
  public static PlayPlaybackBottomMenuOldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent without attaching so layout params fit that container, then calls
   * addView only if attachToParent is true. Passing true with a null parent reaches addView on
   * null.
   */
  @NonNull
  public static PlayPlaybackBottomMenuOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.play_playback_bottom_menu_old, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each child in declaration order, returning at the end only if every lookup found a
   * view. rootView must be a RelativeLayout, or the final cast throws ClassCastException.
   */
  @NonNull
  public static PlayPlaybackBottomMenuOldBinding bind(@NonNull View rootView) {
    // Left holding the ID of the lookup that failed, so the error path after the block can name
    // it. For example, if leftpull is missing, the break occurs with id equal to R.id.leftpull.
    int id;
    // A break from anywhere inside exits the labeled block and falls through to the throw; later
    // lookups are skipped, so only one missing ID is reported.
    missingId: {
      id = R.id.hscroll_layout;
      MenuScrollPanel hscrollLayout = ViewBindings.findChildViewById(rootView, id);
      if (hscrollLayout == null) {
        break missingId;
      }

      id = R.id.leftpull;
      ImageView leftpull = ViewBindings.findChildViewById(rootView, id);
      if (leftpull == null) {
        break missingId;
      }

      id = R.id.menu_capture;
      ImageView menuCapture = ViewBindings.findChildViewById(rootView, id);
      if (menuCapture == null) {
        break missingId;
      }

      id = R.id.menu_close;
      ImageView menuClose = ViewBindings.findChildViewById(rootView, id);
      if (menuClose == null) {
        break missingId;
      }

      id = R.id.menu_digitalZoom;
      ImageView menuDigitalZoom = ViewBindings.findChildViewById(rootView, id);
      if (menuDigitalZoom == null) {
        break missingId;
      }

      id = R.id.menu_layout;
      RelativeLayout menuLayout = ViewBindings.findChildViewById(rootView, id);
      if (menuLayout == null) {
        break missingId;
      }

      id = R.id.menu_pause;
      ImageView menuPause = ViewBindings.findChildViewById(rootView, id);
      if (menuPause == null) {
        break missingId;
      }

      id = R.id.menu_record;
      ImageView menuRecord = ViewBindings.findChildViewById(rootView, id);
      if (menuRecord == null) {
        break missingId;
      }

      id = R.id.menu_search_param;
      ImageView menuSearchParam = ViewBindings.findChildViewById(rootView, id);
      if (menuSearchParam == null) {
        break missingId;
      }

      id = R.id.menu_select_channel;
      ImageView menuSelectChannel = ViewBindings.findChildViewById(rootView, id);
      if (menuSelectChannel == null) {
        break missingId;
      }

      id = R.id.menu_sound;
      ImageView menuSound = ViewBindings.findChildViewById(rootView, id);
      if (menuSound == null) {
        break missingId;
      }

      id = R.id.playback_iv_menu_forward_speed;
      // The variable's type fixes the generic return as BadgeImageView; a view of another class
      // under this ID raises ClassCastException at the assignment, not the missing-view error.
      BadgeImageView playbackIvMenuForwardSpeed = ViewBindings.findChildViewById(rootView, id);
      if (playbackIvMenuForwardSpeed == null) {
        break missingId;
      }

      id = R.id.playback_iv_menu_jump_preview;
      ImageView playbackIvMenuJumpPreview = ViewBindings.findChildViewById(rootView, id);
      if (playbackIvMenuJumpPreview == null) {
        break missingId;
      }

      id = R.id.playback_iv_menu_next_photo;
      ImageView playbackIvMenuNextPhoto = ViewBindings.findChildViewById(rootView, id);
      if (playbackIvMenuNextPhoto == null) {
        break missingId;
      }

      id = R.id.playback_iv_menu_pre_photo;
      ImageView playbackIvMenuPrePhoto = ViewBindings.findChildViewById(rootView, id);
      if (playbackIvMenuPrePhoto == null) {
        break missingId;
      }

      id = R.id.playback_iv_menu_rewind_speed;
      BadgeImageView playbackIvMenuRewindSpeed = ViewBindings.findChildViewById(rootView, id);
      if (playbackIvMenuRewindSpeed == null) {
        break missingId;
      }

      id = R.id.rightpull;
      ImageView rightpull = ViewBindings.findChildViewById(rootView, id);
      if (rightpull == null) {
        break missingId;
      }

      // Runs only after all seventeen lookups returned non-null.
      return new PlayPlaybackBottomMenuOldBinding((RelativeLayout) rootView, hscrollLayout,
          leftpull, menuCapture, menuClose, menuDigitalZoom, menuLayout, menuPause, menuRecord,
          menuSearchParam, menuSelectChannel, menuSound, playbackIvMenuForwardSpeed,
          playbackIvMenuJumpPreview, playbackIvMenuNextPhoto, playbackIvMenuPrePhoto,
          playbackIvMenuRewindSpeed, rightpull);
    }
    // Converts the failing integer ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding is created; the caller gets a NullPointerException describing the first absent
    // view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
