/*
 * Wraps the views of the core_activity_debug layout in one object, so callers reach each child
 * through a typed final field instead of repeated lookups. Either inflate overload builds the view
 * tree and hands it to bind. bind finds each required child by id in a fixed order, binds the
 * nested title bar include, and calls the private constructor only after every lookup has
 * succeeded. The first missing child stops the lookups and becomes a NullPointerException naming
 * that child's resource. Once built, a binding cannot change and holds references into one view
 * tree.
 */
package com.taltalia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.R;
import com.taltalia.eye.publico.widget.item.MyOptionView;

public final class CoreActivityDebugBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; bind casts the passed view to
   * ConstraintLayout, so a root of another type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ScrollView debugSvInfo;

  @NonNull
  public final TextView debugTvInfo;

  @NonNull
  public final FrameLayout flBackground;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llBackground;

  @NonNull
  public final MyOptionView movDebugMode;

  @NonNull
  public final MyOptionView movId;

  @NonNull
  public final MyOptionView movOpenDownloadLog;

  @NonNull
  public final MyOptionView movOpenPlaybackLog;

  @NonNull
  public final MyOptionView movOpenPreviewLog;

  @NonNull
  public final MyOptionView movPushMode;

  @NonNull
  public final MyOptionView movPushState;

  @NonNull
  public final MyOptionView movSendAppLog;

  @NonNull
  public final MyOptionView movSendSystemLog;

  @NonNull
  public final MyOptionView movService;

  @NonNull
  public final MyOptionView ovCustomFunction;

  /**
   * Binding for the included title bar, built by that class's own bind from the included view
   * rather than held as a plain View.
   */
  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  /**
   * Private, so instances come only from bind, after every argument has been found non-null.
   */
  private CoreActivityDebugBinding(@NonNull ConstraintLayout rootView, @NonNull ScrollView debugSvInfo,
      @NonNull TextView debugTvInfo, @NonNull FrameLayout flBackground, @NonNull ImageView ivClose,
      @NonNull LinearLayout llBackground, @NonNull MyOptionView movDebugMode,
      @NonNull MyOptionView movId, @NonNull MyOptionView movOpenDownloadLog,
      @NonNull MyOptionView movOpenPlaybackLog, @NonNull MyOptionView movOpenPreviewLog,
      @NonNull MyOptionView movPushMode, @NonNull MyOptionView movPushState,
      @NonNull MyOptionView movSendAppLog, @NonNull MyOptionView movSendSystemLog,
      @NonNull MyOptionView movService, @NonNull MyOptionView ovCustomFunction,
      @NonNull PublicoIncludeTitleBinding publicoTitlebar) {
    this.rootView = rootView;
    this.debugSvInfo = debugSvInfo;
    this.debugTvInfo = debugTvInfo;
    this.flBackground = flBackground;
    this.ivClose = ivClose;
    this.llBackground = llBackground;
    this.movDebugMode = movDebugMode;
    this.movId = movId;
    this.movOpenDownloadLog = movOpenDownloadLog;
    this.movOpenPlaybackLog = movOpenPlaybackLog;
    this.movOpenPreviewLog = movOpenPreviewLog;
    this.movPushMode = movPushMode;
    this.movPushState = movPushState;
    this.movSendAppLog = movSendAppLog;
    this.movSendSystemLog = movSendSystemLog;
    this.movService = movService;
    this.ovCustomFunction = ovCustomFunction;
    this.publicoTitlebar = publicoTitlebar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout attributes get no container to produce layout
   * params and the root stays detached; the caller must add getRoot() to a container.
   */
  @NonNull
  public static CoreActivityDebugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because the attach step calls
   * parent.addView directly.
   */
  @NonNull
  public static CoreActivityDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply layout params without attaching; with true the inflater
    // would return parent instead of the layout's root, so attaching is done by hand below and
    // bind always gets the real root.
    View root = inflater.inflate(R.layout.core_activity_debug, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view that already holds this layout, such as one inflated elsewhere; it inflates
   * nothing itself.
   */
  @NonNull
  public static CoreActivityDebugBinding bind(@NonNull View rootView) {
    // Always holds the resource id of the lookup in progress, so after a break it names the view
    // that was not found.
    int id;
    // Each failed lookup breaks out of this labelled block, skipping the return and landing on the
    // throw after it; the first missing id in the order below wins, so with both iv_close and
    // mov_id absent the message names iv_close.
    missingId: {
      id = R.id.debug_sv_info;
      ScrollView debugSvInfo = ViewBindings.findChildViewById(rootView, id);
      if (debugSvInfo == null) {
        break missingId;
      }

      id = R.id.debug_tv_info;
      TextView debugTvInfo = ViewBindings.findChildViewById(rootView, id);
      if (debugTvInfo == null) {
        break missingId;
      }

      id = R.id.fl_background;
      FrameLayout flBackground = ViewBindings.findChildViewById(rootView, id);
      if (flBackground == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_background;
      LinearLayout llBackground = ViewBindings.findChildViewById(rootView, id);
      if (llBackground == null) {
        break missingId;
      }

      id = R.id.mov_debug_mode;
      MyOptionView movDebugMode = ViewBindings.findChildViewById(rootView, id);
      if (movDebugMode == null) {
        break missingId;
      }

      id = R.id.mov_id;
      MyOptionView movId = ViewBindings.findChildViewById(rootView, id);
      if (movId == null) {
        break missingId;
      }

      id = R.id.mov_open_download_log;
      MyOptionView movOpenDownloadLog = ViewBindings.findChildViewById(rootView, id);
      if (movOpenDownloadLog == null) {
        break missingId;
      }

      id = R.id.mov_open_playback_log;
      MyOptionView movOpenPlaybackLog = ViewBindings.findChildViewById(rootView, id);
      if (movOpenPlaybackLog == null) {
        break missingId;
      }

      id = R.id.mov_open_preview_log;
      MyOptionView movOpenPreviewLog = ViewBindings.findChildViewById(rootView, id);
      if (movOpenPreviewLog == null) {
        break missingId;
      }

      id = R.id.mov_push_mode;
      MyOptionView movPushMode = ViewBindings.findChildViewById(rootView, id);
      if (movPushMode == null) {
        break missingId;
      }

      id = R.id.mov_push_state;
      MyOptionView movPushState = ViewBindings.findChildViewById(rootView, id);
      if (movPushState == null) {
        break missingId;
      }

      id = R.id.mov_send_app_log;
      MyOptionView movSendAppLog = ViewBindings.findChildViewById(rootView, id);
      if (movSendAppLog == null) {
        break missingId;
      }

      id = R.id.mov_send_system_log;
      MyOptionView movSendSystemLog = ViewBindings.findChildViewById(rootView, id);
      if (movSendSystemLog == null) {
        break missingId;
      }

      id = R.id.mov_service;
      MyOptionView movService = ViewBindings.findChildViewById(rootView, id);
      if (movService == null) {
        break missingId;
      }

      id = R.id.ov_custom_function;
      MyOptionView ovCustomFunction = ViewBindings.findChildViewById(rootView, id);
      if (ovCustomFunction == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      // Found as a plain View because the include's root type belongs to the other layout;
      // PublicoIncludeTitleBinding.bind then checks that layout's own children.
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      // Reached only when all seventeen lookups above returned non-null; the root cast happens
      // here, after them.
      return new CoreActivityDebugBinding((ConstraintLayout) rootView, debugSvInfo, debugTvInfo,
          flBackground, ivClose, llBackground, movDebugMode, movId, movOpenDownloadLog,
          movOpenPlaybackLog, movOpenPreviewLog, movPushMode, movPushState, movSendAppLog,
          movSendSystemLog, movService, ovCustomFunction, binding_publicoTitlebar);
    }
    // getResourceName turns the numeric id back into its package:type/entry name so the message is
    // readable; this runs only when a view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
