/*
 * Binds the bottom playback menu layout R.layout.play_playback_bottom_menu to typed fields. Both
 * inflate overloads build the view tree and pass its root to bind. bind can also be called
 * directly on a tree inflated elsewhere. It looks up nineteen child views by ID and either returns
 * a fully populated binding or throws. Because the constructor is reached only after every lookup
 * succeeds, no field of a live instance is null. The root must be a RelativeLayout and every
 * listed ID must exist beneath it.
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

public final class PlayPlaybackBottomMenuBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed only through getRoot; typed as RelativeLayout
   * because bind casts the root view to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Horizontal panel of type MenuScrollPanel; like every public field here it is final and refers
   * to the same view for the binding's whole life.
   */
  @NonNull
  public final MenuScrollPanel hscrollLayout;

  @NonNull
  public final ImageView ivScreenRotate;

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

  @NonNull
  public final ImageView menuStream;

  /**
   * Typed as BadgeImageView rather than ImageView, so callers can use that widget's own methods on
   * it; the rewind-speed field is typed the same way.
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
   * Private, and called only from bind after all lookups have passed, so each argument is non-null
   * here; values are stored exactly as received.
   */
  private PlayPlaybackBottomMenuBinding(@NonNull RelativeLayout rootView,
      @NonNull MenuScrollPanel hscrollLayout, @NonNull ImageView ivScreenRotate,
      @NonNull ImageView leftpull, @NonNull ImageView menuCapture, @NonNull ImageView menuClose,
      @NonNull ImageView menuDigitalZoom, @NonNull RelativeLayout menuLayout,
      @NonNull ImageView menuPause, @NonNull ImageView menuRecord, @NonNull ImageView menuSearchParam,
      @NonNull ImageView menuSelectChannel, @NonNull ImageView menuSound,
      @NonNull ImageView menuStream, @NonNull BadgeImageView playbackIvMenuForwardSpeed,
      @NonNull ImageView playbackIvMenuJumpPreview, @NonNull ImageView playbackIvMenuNextPhoto,
      @NonNull ImageView playbackIvMenuPrePhoto, @NonNull BadgeImageView playbackIvMenuRewindSpeed,
      @NonNull ImageView rightpull) {
    this.rootView = rootView;
    this.hscrollLayout = hscrollLayout;
    this.ivScreenRotate = ivScreenRotate;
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
    this.menuStream = menuStream;
    this.playbackIvMenuForwardSpeed = playbackIvMenuForwardSpeed;
    this.playbackIvMenuJumpPreview = playbackIvMenuJumpPreview;
    this.playbackIvMenuNextPhoto = playbackIvMenuNextPhoto;
    this.playbackIvMenuPrePhoto = playbackIvMenuPrePhoto;
    this.playbackIvMenuRewindSpeed = playbackIvMenuRewindSpeed;
    this.rightpull = rightpull;
  }

  /**
   * Returns the same root instance on every call, as the ViewBinding contract expects.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays
   * detached; the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static PlayPlaybackBottomMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Giving parent while passing false to LayoutInflater.inflate lets the inflater build layout
   * params suited to that parent without attaching the view. The view is then added by hand only
   * when attachToParent is true, so a true flag needs a non-null parent for addView.
   */
  @NonNull
  public static PlayPlaybackBottomMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.play_playback_bottom_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves each required child in a fixed order and stops at the first one that is absent.
   * rootView itself must be a RelativeLayout, or the cast in the final return throws
   * ClassCastException.
   */
  @NonNull
  public static PlayPlaybackBottomMenuBinding bind(@NonNull View rootView) {
    // Holds the ID currently being searched for. When a lookup fails, the break leaves it naming
    // the missing view. For example, if menu_record is absent, id equals R.id.menu_record at the
    // break, and the message names that resource.
    int id;
    // Any break jumps past the return straight to the error path and skips every later lookup, so
    // only the first missing ID is ever reported.
    missingId: {
      id = R.id.hscroll_layout;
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

      id = R.id.menu_stream;
      ImageView menuStream = ViewBindings.findChildViewById(rootView, id);
      if (menuStream == null) {
        break missingId;
      }

      id = R.id.playback_iv_menu_forward_speed;
      // The generic lookup takes BadgeImageView from the variable's type. If a view with this ID
      // is some other class, the assignment fails with ClassCastException instead of the
      // missing-ID message.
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

      // Reached only when all nineteen lookups returned non-null views.
      return new PlayPlaybackBottomMenuBinding((RelativeLayout) rootView, hscrollLayout,
          ivScreenRotate, leftpull, menuCapture, menuClose, menuDigitalZoom, menuLayout, menuPause,
          menuRecord, menuSearchParam, menuSelectChannel, menuSound, menuStream,
          playbackIvMenuForwardSpeed, playbackIvMenuJumpPreview, playbackIvMenuNextPhoto,
          playbackIvMenuPrePhoto, playbackIvMenuRewindSpeed, rightpull);
    }
    // getResourceName turns the integer ID into its package:type/entry name, so the message points
    // at a readable layout ID.
    String missingId = rootView.getResources().getResourceName(id);
    // The caller receives NullPointerException and no binding is constructed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
