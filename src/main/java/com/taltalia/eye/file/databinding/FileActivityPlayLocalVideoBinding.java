/*
 * Binds the file_activity_play_local_video layout, whose RelativeLayout root holds image buttons,
 * a seek bar, two time labels, a MyGLSurfaceView and an included title bar. Both inflate overloads
 * build the tree and hand its root to bind. bind looks up fifteen required children in a fixed
 * order and wraps the included title bar in its own binding. It then either returns an instance
 * with every field set or throws a NullPointerException that names the first id it could not find.
 * The fields are final and set once, so a binding stays tied to the tree it was built from.
 */
package com.taltalia.eye.file.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.file.R;
import com.taltalia.qvplayer.view.MyGLSurfaceView;

public final class FileActivityPlayLocalVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivFilePlayVideoBackOff;

  @NonNull
  public final ImageView ivFilePlayVideoCapture;

  @NonNull
  public final ImageView ivFilePlayVideoGoForward;

  @NonNull
  public final ImageView ivFilePlayVideoPause;

  @NonNull
  public final ImageView ivFilePlayVideoSound;

  @NonNull
  public final ImageView ivFilePlayVideoVideoSign;

  @NonNull
  public final ImageView ivFilePlayVideoWindow;

  @NonNull
  public final LinearLayout llFilePlayVideoBottomMenu;

  @NonNull
  public final LinearLayout llFilePlayVideoSeekbar;

  /**
   * Holds the nested binding for the included title bar, not the raw view. bind creates it from
   * the view it found under publico_titlebar.
   */
  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  @NonNull
  public final RelativeLayout rlFilePlayView;

  @NonNull
  public final SeekBar sbFilePlayVideoSeekbar;

  @NonNull
  public final MyGLSurfaceView svFilePlayVideoWindow;

  @NonNull
  public final TextView tvFilePlayVideoCurrentTime;

  @NonNull
  public final TextView tvFilePlayVideoTotalTime;

  private FileActivityPlayLocalVideoBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivFilePlayVideoBackOff, @NonNull ImageView ivFilePlayVideoCapture,
      @NonNull ImageView ivFilePlayVideoGoForward, @NonNull ImageView ivFilePlayVideoPause,
      @NonNull ImageView ivFilePlayVideoSound, @NonNull ImageView ivFilePlayVideoVideoSign,
      @NonNull ImageView ivFilePlayVideoWindow, @NonNull LinearLayout llFilePlayVideoBottomMenu,
      @NonNull LinearLayout llFilePlayVideoSeekbar,
      @NonNull PublicoIncludeTitleBinding publicoTitlebar, @NonNull RelativeLayout rlFilePlayView,
      @NonNull SeekBar sbFilePlayVideoSeekbar, @NonNull MyGLSurfaceView svFilePlayVideoWindow,
      @NonNull TextView tvFilePlayVideoCurrentTime, @NonNull TextView tvFilePlayVideoTotalTime) {
    this.rootView = rootView;
    this.ivFilePlayVideoBackOff = ivFilePlayVideoBackOff;
    this.ivFilePlayVideoCapture = ivFilePlayVideoCapture;
    this.ivFilePlayVideoGoForward = ivFilePlayVideoGoForward;
    this.ivFilePlayVideoPause = ivFilePlayVideoPause;
    this.ivFilePlayVideoSound = ivFilePlayVideoSound;
    this.ivFilePlayVideoVideoSign = ivFilePlayVideoVideoSign;
    this.ivFilePlayVideoWindow = ivFilePlayVideoWindow;
    this.llFilePlayVideoBottomMenu = llFilePlayVideoBottomMenu;
    this.llFilePlayVideoSeekbar = llFilePlayVideoSeekbar;
    this.publicoTitlebar = publicoTitlebar;
    this.rlFilePlayView = rlFilePlayView;
    this.sbFilePlayVideoSeekbar = sbFilePlayVideoSeekbar;
    this.svFilePlayVideoWindow = svFilePlayVideoWindow;
    this.tvFilePlayVideoCurrentTime = tvFilePlayVideoCurrentTime;
    this.tvFilePlayVideoTotalTime = tvFilePlayVideoTotalTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FileActivityPlayLocalVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the returned root has default layout params and the
    // caller decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FileActivityPlayLocalVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the layout's root instead of parent, which is
    // the view bind must receive. Giving parent anyway lets the inflater create layout params
    // matching that container.
    View root = inflater.inflate(R.layout.file_activity_play_local_video, parent, false);
    // Adding is done by hand, only on request. parent must be non-null whenever attachToParent is
    // true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FileActivityPlayLocalVideoBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id in id, and a failed lookup breaks out of this labeled block.
    // That skips the constructor and leaves id naming exactly the view that was absent. Views
    // later in the order are not checked after the first miss, so the message always reports the
    // earliest missing one.
    missingId: {
      id = R.id.iv_file_play_video_back_off;
      ImageView ivFilePlayVideoBackOff = ViewBindings.findChildViewById(rootView, id);
      if (ivFilePlayVideoBackOff == null) {
        break missingId;
      }

      id = R.id.iv_file_play_video_capture;
      ImageView ivFilePlayVideoCapture = ViewBindings.findChildViewById(rootView, id);
      if (ivFilePlayVideoCapture == null) {
        break missingId;
      }

      id = R.id.iv_file_play_video_go_forward;
      ImageView ivFilePlayVideoGoForward = ViewBindings.findChildViewById(rootView, id);
      if (ivFilePlayVideoGoForward == null) {
        break missingId;
      }

      id = R.id.iv_file_play_video_pause;
      ImageView ivFilePlayVideoPause = ViewBindings.findChildViewById(rootView, id);
      if (ivFilePlayVideoPause == null) {
        break missingId;
      }

      id = R.id.iv_file_play_video_sound;
      ImageView ivFilePlayVideoSound = ViewBindings.findChildViewById(rootView, id);
      if (ivFilePlayVideoSound == null) {
        break missingId;
      }

      id = R.id.iv_file_play_video_video_sign;
      ImageView ivFilePlayVideoVideoSign = ViewBindings.findChildViewById(rootView, id);
      if (ivFilePlayVideoVideoSign == null) {
        break missingId;
      }

      id = R.id.iv_file_play_video_window;
      ImageView ivFilePlayVideoWindow = ViewBindings.findChildViewById(rootView, id);
      if (ivFilePlayVideoWindow == null) {
        break missingId;
      }

      id = R.id.ll_file_play_video_bottom_menu;
      LinearLayout llFilePlayVideoBottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (llFilePlayVideoBottomMenu == null) {
        break missingId;
      }

      id = R.id.ll_file_play_video_seekbar;
      LinearLayout llFilePlayVideoSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (llFilePlayVideoSeekbar == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      // The include is found as a plain View because only its own binding knows its root type. The
      // null check here still reports publico_titlebar itself if the include tag is absent.
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      // The constructor receives this nested binding, not the view. id still holds
      // publico_titlebar at this point and is reassigned on the next lookup.
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      id = R.id.rl_file_play_view;
      RelativeLayout rlFilePlayView = ViewBindings.findChildViewById(rootView, id);
      if (rlFilePlayView == null) {
        break missingId;
      }

      id = R.id.sb_file_play_video_seekbar;
      SeekBar sbFilePlayVideoSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (sbFilePlayVideoSeekbar == null) {
        break missingId;
      }

      id = R.id.sv_file_play_video_window;
      MyGLSurfaceView svFilePlayVideoWindow = ViewBindings.findChildViewById(rootView, id);
      if (svFilePlayVideoWindow == null) {
        break missingId;
      }

      id = R.id.tv_file_play_video_current_time;
      TextView tvFilePlayVideoCurrentTime = ViewBindings.findChildViewById(rootView, id);
      if (tvFilePlayVideoCurrentTime == null) {
        break missingId;
      }

      id = R.id.tv_file_play_video_total_time;
      TextView tvFilePlayVideoTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (tvFilePlayVideoTotalTime == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout. Any other root type throws
      // ClassCastException here, even after every child was found.
      return new FileActivityPlayLocalVideoBinding((RelativeLayout) rootView,
          ivFilePlayVideoBackOff, ivFilePlayVideoCapture, ivFilePlayVideoGoForward,
          ivFilePlayVideoPause, ivFilePlayVideoSound, ivFilePlayVideoVideoSign,
          ivFilePlayVideoWindow, llFilePlayVideoBottomMenu, llFilePlayVideoSeekbar,
          binding_publicoTitlebar, rlFilePlayView, sbFilePlayVideoSeekbar, svFilePlayVideoWindow,
          tvFilePlayVideoCurrentTime, tvFilePlayVideoTotalTime);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name, so the message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
