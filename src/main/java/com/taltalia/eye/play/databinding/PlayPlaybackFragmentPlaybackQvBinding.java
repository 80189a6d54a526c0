/*
 * Gives typed access to the views of the play_playback_fragment_playback_qv layout, whose root is
 * a PlaybackLayout. Both inflate overloads build the view tree and hand it to bind. bind looks up
 * each required child by id, wraps the pic_pop_view2 subtree in its own PicDialogLayoutBinding,
 * and passes everything to the private constructor. A binding therefore exists only when every
 * required view was found; otherwise bind throws, naming the first id it could not find. The
 * public fields are final and set once, so they point at the same views for the life of the
 * binding.
 */
package com.taltalia.eye.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.taltalia.eye.play.R;
import com.taltalia.eye.play.publico.widget.PlaybackLayout;
import com.taltalia.eye.play.publico.widget.playwindow.PagedDragDropGrid;
import com.taltalia.eye.publico.widget.timescaleshaft.TimeScaleShaft;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public final class PlayPlaybackFragmentPlaybackQvBinding implements ViewBinding {
  /**
   * The inflated root; bind casts it to PlaybackLayout, so a layout with any other root type fails
   * with a ClassCastException.
   */
  @NonNull
  private final PlaybackLayout rootView;

  @NonNull
  public final Button btDownloadCancel;

  @NonNull
  public final Button btDownloadStart;

  @NonNull
  public final CalendarLayout calendarLayout;

  @NonNull
  public final ConstraintLayout clDownload;

  @NonNull
  public final PagedDragDropGrid gvWindows;

  @NonNull
  public final FrameLayout menuLayoutContainer;

  /**
   * Holds a nested binding rather than a View, so the children of the included pic_pop_view2
   * layout are reached through that binding's own fields.
   */
  @NonNull
  public final PicDialogLayoutBinding picPopView2;

  @NonNull
  public final CalendarView playbackCalendarView;

  @NonNull
  public final FrameLayout playbackFlTimerShaft;

  @NonNull
  public final RelativeLayout playbackLayoutTopIntervalBar;

  /**
   * Refers to the same object as rootView and getRoot, because bind takes it from the root itself
   * rather than from a child lookup.
   */
  @NonNull
  public final PlaybackLayout playbackLlParent;

  @NonNull
  public final RadioButton playbackRbPhoto;

  @NonNull
  public final RadioButton playbackRbRecord;

  @NonNull
  public final RadioGroup playbackRgNavigation;

  @NonNull
  public final CommonTitleBar publicoTitlebar;

  @NonNull
  public final Button scaleAdjustBtn;

  @NonNull
  public final TimeScaleShaft scalePanel;

  /**
   * Private, so instances come only from bind, after every view has been checked non-null; it just
   * stores its arguments.
   */
  private PlayPlaybackFragmentPlaybackQvBinding(@NonNull PlaybackLayout rootView,
      @NonNull Button btDownloadCancel, @NonNull Button btDownloadStart,
      @NonNull CalendarLayout calendarLayout, @NonNull ConstraintLayout clDownload,
      @NonNull PagedDragDropGrid gvWindows, @NonNull FrameLayout menuLayoutContainer,
      @NonNull PicDialogLayoutBinding picPopView2, @NonNull CalendarView playbackCalendarView,
      @NonNull FrameLayout playbackFlTimerShaft,
      @NonNull RelativeLayout playbackLayoutTopIntervalBar,
      @NonNull PlaybackLayout playbackLlParent, @NonNull RadioButton playbackRbPhoto,
      @NonNull RadioButton playbackRbRecord, @NonNull RadioGroup playbackRgNavigation,
      @NonNull CommonTitleBar publicoTitlebar, @NonNull Button scaleAdjustBtn,
      @NonNull TimeScaleShaft scalePanel) {
    this.rootView = rootView;
    this.btDownloadCancel = btDownloadCancel;
    this.btDownloadStart = btDownloadStart;
    this.calendarLayout = calendarLayout;
    this.clDownload = clDownload;
    this.gvWindows = gvWindows;
    this.menuLayoutContainer = menuLayoutContainer;
    this.picPopView2 = picPopView2;
    this.playbackCalendarView = playbackCalendarView;
    this.playbackFlTimerShaft = playbackFlTimerShaft;
    this.playbackLayoutTopIntervalBar = playbackLayoutTopIntervalBar;
    this.playbackLlParent = playbackLlParent;
    this.playbackRbPhoto = playbackRbPhoto;
    this.playbackRbRecord = playbackRbRecord;
    this.playbackRgNavigation = playbackRgNavigation;
    this.publicoTitlebar = publicoTitlebar;
    this.scaleAdjustBtn = scaleAdjustBtn;
    this.scalePanel = scalePanel;
  }

  @Override
  @NonNull
  public PlaybackLayout getRoot() {
    // Narrows the View return type declared by ViewBinding to PlaybackLayout, so callers need no
    // cast.
    return rootView;
  }

  @NonNull
  public static PlayPlaybackFragmentPlaybackQvBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a parent
    // until someone adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayPlaybackFragmentPlaybackQvBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater returning the new root rather than the parent, so the root
    // can be handed to bind; a given parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.play_playback_fragment_playback_qv, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayPlaybackFragmentPlaybackQvBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below with its id.
    int id;
    // Lookups run in the order below, so when several views are missing only the first one in this
    // order is reported.
    missingId: {
      id = R.id.bt_download_cancel;
      Button btDownloadCancel = ViewBindings.findChildViewById(rootView, id);
      if (btDownloadCancel == null) {
        break missingId;
      }

      id = R.id.bt_download_start;
      Button btDownloadStart = ViewBindings.findChildViewById(rootView, id);
      if (btDownloadStart == null) {
        break missingId;
      }

      id = R.id.calendar_layout;
      CalendarLayout calendarLayout = ViewBindings.findChildViewById(rootView, id);
      if (calendarLayout == null) {
        break missingId;
      }

      id = R.id.cl_download;
      ConstraintLayout clDownload = ViewBindings.findChildViewById(rootView, id);
      if (clDownload == null) {
        break missingId;
      }

      id = R.id.gv_windows;
      PagedDragDropGrid gvWindows = ViewBindings.findChildViewById(rootView, id);
      if (gvWindows == null) {
        break missingId;
      }

      id = R.id.menu_layout_container;
      FrameLayout menuLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (menuLayoutContainer == null) {
        break missingId;
      }

      id = R.id.pic_pop_view2;
      // Found as a plain View because it is the root of an included layout that gets its own
      // binding on the next step.
      View picPopView2 = ViewBindings.findChildViewById(rootView, id);
      if (picPopView2 == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so if this nested bind throws, the views further down
      // are never checked.
      PicDialogLayoutBinding binding_picPopView2 = PicDialogLayoutBinding.bind(picPopView2);

      id = R.id.playback_calendar_view;
      CalendarView playbackCalendarView = ViewBindings.findChildViewById(rootView, id);
      if (playbackCalendarView == null) {
        break missingId;
      }

      id = R.id.playback_fl_timer_shaft;
      FrameLayout playbackFlTimerShaft = ViewBindings.findChildViewById(rootView, id);
      if (playbackFlTimerShaft == null) {
        break missingId;
      }

      id = R.id.playback_layout_top_interval_bar;
      RelativeLayout playbackLayoutTopIntervalBar = ViewBindings.findChildViewById(rootView, id);
      if (playbackLayoutTopIntervalBar == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById searches only below the root, so this view, which is the
      // root itself, is taken by casting rootView. A root of another type fails here first.
      PlaybackLayout playbackLlParent = (PlaybackLayout) rootView;

      id = R.id.playback_rb_photo;
      RadioButton playbackRbPhoto = ViewBindings.findChildViewById(rootView, id);
      if (playbackRbPhoto == null) {
        break missingId;
      }

      id = R.id.playback_rb_record;
      RadioButton playbackRbRecord = ViewBindings.findChildViewById(rootView, id);
      if (playbackRbRecord == null) {
        break missingId;
      }

      id = R.id.playback_rg_navigation;
      RadioGroup playbackRgNavigation = ViewBindings.findChildViewById(rootView, id);
      if (playbackRgNavigation == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      CommonTitleBar publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }

      id = R.id.scaleAdjustBtn;
      Button scaleAdjustBtn = ViewBindings.findChildViewById(rootView, id);
      if (scaleAdjustBtn == null) {
        break missingId;
      }

      id = R.id.scalePanel;
      TimeScaleShaft scalePanel = ViewBindings.findChildViewById(rootView, id);
      if (scalePanel == null) {
        break missingId;
      }

      // rootView is cast again for the root field, so rootView and playbackLlParent end up as the
      // same object.
      return new PlayPlaybackFragmentPlaybackQvBinding((PlaybackLayout) rootView, btDownloadCancel,
          btDownloadStart, calendarLayout, clDownload, gvWindows, menuLayoutContainer,
          binding_picPopView2, playbackCalendarView, playbackFlTimerShaft,
          playbackLayoutTopIntervalBar, playbackLlParent, playbackRbPhoto, playbackRbRecord,
          playbackRgNavigation, publicoTitlebar, scaleAdjustBtn, scalePanel);
    }
    // id still holds the lookup that failed, and getResourceName turns it into a package:type/name
    // string; for example, a missing scalePanel is reported by that name rather than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException so that a missing view fails at bind time rather than
    // surfacing later as a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
