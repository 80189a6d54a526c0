/*
 * Binds the quick-view preview screen: a PreviewLayout root holding the window grid, a device
 * strip with page indicator, refresh and progress controls, PTZ controls, menus, a talk timer and
 * a speed label. bind looks up every child by id in a fixed order and stops at the first one
 * missing. Five children are included layouts: they are found as plain views and wrapped right
 * away by their own binding's bind, so a gap inside one of them surfaces as that binding's
 * exception. rlPreview is not looked up at all but is the root itself, so it and getRoot() return
 * the same object.
 */
package com.taltalia.eye.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.play.R;
import com.taltalia.eye.play.publico.widget.MyPtzControllerView;
import com.taltalia.eye.play.publico.widget.PreviewLayout;
import com.taltalia.eye.play.publico.widget.playwindow.PagedDragDropGrid;
import com.taltalia.eye.publico.widget.CircleFlowIndicator;
import com.taltalia.eye.publico.widget.HorizontalListView;

public final class PlayFragmentPreviewQvBinding implements ViewBinding {
  @NonNull
  private final PreviewLayout rootView;

  /**
   * A nested binding, not a view; its getRoot() gives the included layout's view.
   */
  @NonNull
  public final PlayChronometerViewBinding clTalkTimer;

  @NonNull
  public final FrameLayout flTalkTimer;

  /**
   * Custom grid type; bind requires exactly this class, or a subclass, under gv_windows.
   */
  @NonNull
  public final PagedDragDropGrid gvWindows;

  @NonNull
  public final HorizontalListView hlvDevList;

  @NonNull
  public final CircleFlowIndicator indicator;

  @NonNull
  public final ImageView ivRefreshDev;

  @NonNull
  public final RelativeLayout layoutDevList;

  @NonNull
  public final FrameLayout menuLayoutContainer;

  /**
   * Nested binding for an included menu layout; reach its views through its own fields.
   */
  @NonNull
  public final PlaySecondVerticalMenuBinding menuVertical;

  @NonNull
  public final MyPtzControllerView mpcView;

  /**
   * Nested binding; the included layout must hold every view its own bind requires.
   */
  @NonNull
  public final PicDialogLayoutBinding picPopView;

  @NonNull
  public final LinearLayout previewLlPtz;

  @NonNull
  public final PlayPreviewViewWindowMenuBinding previewLlWindowMenu;

  @NonNull
  public final ProgressBar progressDev;

  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  /**
   * Same object as rootView, exposed under its layout id so callers can reach it as a field.
   */
  @NonNull
  public final PreviewLayout rlPreview;

  @NonNull
  public final TextView tvSpeed;

  private PlayFragmentPreviewQvBinding(@NonNull PreviewLayout rootView,
      @NonNull PlayChronometerViewBinding clTalkTimer, @NonNull FrameLayout flTalkTimer,
      @NonNull PagedDragDropGrid gvWindows, @NonNull HorizontalListView hlvDevList,
      @NonNull CircleFlowIndicator indicator, @NonNull ImageView ivRefreshDev,
      @NonNull RelativeLayout layoutDevList, @NonNull FrameLayout menuLayoutContainer,
      @NonNull PlaySecondVerticalMenuBinding menuVertical, @NonNull MyPtzControllerView mpcView,
      @NonNull PicDialogLayoutBinding picPopView, @NonNull LinearLayout previewLlPtz,
      @NonNull PlayPreviewViewWindowMenuBinding previewLlWindowMenu,
      @NonNull ProgressBar progressDev, @NonNull PublicoIncludeTitleBinding publicoTitlebar,
      @NonNull PreviewLayout rlPreview, @NonNull TextView tvSpeed) {
    this.rootView = rootView;
    this.clTalkTimer = clTalkTimer;
    this.flTalkTimer = flTalkTimer;
    this.gvWindows = gvWindows;
    this.hlvDevList = hlvDevList;
    this.indicator = indicator;
    this.ivRefreshDev = ivRefreshDev;
    this.layoutDevList = layoutDevList;
    this.menuLayoutContainer = menuLayoutContainer;
    this.menuVertical = menuVertical;
    this.mpcView = mpcView;
    this.picPopView = picPopView;
    this.previewLlPtz = previewLlPtz;
    this.previewLlWindowMenu = previewLlWindowMenu;
    this.progressDev = progressDev;
    this.publicoTitlebar = publicoTitlebar;
    this.rlPreview = rlPreview;
    this.tvSpeed = tvSpeed;
  }

  @Override
  @NonNull
  public PreviewLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayFragmentPreviewQvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayFragmentPreviewQvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params; attaching is decided by the flag below.
    View root = inflater.inflate(R.layout.play_fragment_preview_qv, parent, false);
    // attachToParent true needs a non-null parent, otherwise addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayFragmentPreviewQvBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // id is reassigned before each lookup, so after a break it names the view that was not found.
    missingId: {
      id = R.id.cl_talk_timer;
      // Found as a plain View because it stands for an included layout; the typed wrapper is made
      // just after the null check.
      View clTalkTimer = ViewBindings.findChildViewById(rootView, id);
      if (clTalkTimer == null) {
        break missingId;
      }
      // The nested bind runs before later ids are checked, so a view missing inside the timer
      // layout throws from there first, even if fl_talk_timer below is also missing.
      PlayChronometerViewBinding binding_clTalkTimer = PlayChronometerViewBinding.bind(clTalkTimer);

      id = R.id.fl_talk_timer;
      FrameLayout flTalkTimer = ViewBindings.findChildViewById(rootView, id);
      if (flTalkTimer == null) {
        break missingId;
      }

      id = R.id.gv_windows;
      // The lookup's return type is inferred, so a view of another class under gv_windows fails
      // here with ClassCastException rather than with the missing-id message.
      PagedDragDropGrid gvWindows = ViewBindings.findChildViewById(rootView, id);
      if (gvWindows == null) {
        break missingId;
      }

      id = R.id.hlv_dev_list;
      HorizontalListView hlvDevList = ViewBindings.findChildViewById(rootView, id);
      if (hlvDevList == null) {
        break missingId;
      }

      id = R.id.indicator;
      CircleFlowIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.iv_refresh_dev;
      ImageView ivRefreshDev = ViewBindings.findChildViewById(rootView, id);
      if (ivRefreshDev == null) {
        break missingId;
      }

      id = R.id.layout_dev_list;
      RelativeLayout layoutDevList = ViewBindings.findChildViewById(rootView, id);
      if (layoutDevList == null) {
        break missingId;
      }

      id = R.id.menu_layout_container;
      FrameLayout menuLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (menuLayoutContainer == null) {
        break missingId;
      }

      id = R.id.menu_vertical;
      // Another included layout, checked for presence before its own binding wraps it.
      View menuVertical = ViewBindings.findChildViewById(rootView, id);
      if (menuVertical == null) {
        break missingId;
      }
      // Like the timer, this nested bind can throw for its own missing children before mpc_view is
      // checked.
      PlaySecondVerticalMenuBinding binding_menuVertical = PlaySecondVerticalMenuBinding.bind(menuVertical);

      id = R.id.mpc_view;
      MyPtzControllerView mpcView = ViewBindings.findChildViewById(rootView, id);
      if (mpcView == null) {
        break missingId;
      }

      id = R.id.pic_pop_view;
      View picPopView = ViewBindings.findChildViewById(rootView, id);
      if (picPopView == null) {
        break missingId;
      }
      // Wraps the included picture layout; its failure stops the remaining lookups.
      PicDialogLayoutBinding binding_picPopView = PicDialogLayoutBinding.bind(picPopView);

      id = R.id.preview_ll_ptz;
      LinearLayout previewLlPtz = ViewBindings.findChildViewById(rootView, id);
      if (previewLlPtz == null) {
        break missingId;
      }

      id = R.id.preview_ll_window_menu;
      // Held as View until wrapped; only the nested binding is kept in the result.
      View previewLlWindowMenu = ViewBindings.findChildViewById(rootView, id);
      if (previewLlWindowMenu == null) {
        break missingId;
      }
      PlayPreviewViewWindowMenuBinding binding_previewLlWindowMenu = PlayPreviewViewWindowMenuBinding.bind(previewLlWindowMenu);

      id = R.id.progress_dev;
      ProgressBar progressDev = ViewBindings.findChildViewById(rootView, id);
      if (progressDev == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      // The title bar binding comes from the shared core module, but the lookup and nested bind
      // work the same way as the others.
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      // The root stands in for rl_preview: the lookup helper searches only the root's descendants,
      // so the root's own id could not be found that way.
      PreviewLayout rlPreview = (PreviewLayout) rootView;

      id = R.id.tv_speed;
      TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order; the nested bindings are passed,
      // not the raw views found for them.
      return new PlayFragmentPreviewQvBinding((PreviewLayout) rootView, binding_clTalkTimer,
          flTalkTimer, gvWindows, hlvDevList, indicator, ivRefreshDev, layoutDevList,
          menuLayoutContainer, binding_menuVertical, mpcView, binding_picPopView, previewLlPtz,
          binding_previewLlWindowMenu, progressDev, binding_publicoTitlebar, rlPreview, tvSpeed);
    }
    // Reached only through a break; a failure inside a nested bind throws from that bind instead
    // and never reaches here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
