/*
 * Wraps the message record screen layout: a search icon and bar, a sticky-header list inside a
 * refresh view, a recent label and an included title bar. bind checks seven ids in order and
 * builds the object only when all are found, otherwise throwing with the first absent one. The
 * title bar is kept not as a plain view but as its own nested binding, so callers reach its
 * children through publicoTitlebar.
 */
package com.taltalia.eye.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.publico.widget.XRefreshView.XRefreshView;
import com.taltalia.eye.publico.widget.stickyListHeaders.StickyListHeadersListView;
import com.taltalia.eye.setting.R;

/**
 * All references are final and set once in the private constructor, so a binding always describes
 * one inflated tree.
 */
public final class SettingActivityMessageRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final StickyListHeadersListView lvRecord;

  @NonNull
  public final XRefreshView outRefreshview;

  /**
   * Nested binding for the included title bar, built from the include's root view during bind.
   */
  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  @NonNull
  public final RelativeLayout rlSearch;

  @NonNull
  public final RelativeLayout rlView;

  @NonNull
  public final TextView tvRecent;

  private SettingActivityMessageRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivSearch, @NonNull StickyListHeadersListView lvRecord,
      @NonNull XRefreshView outRefreshview, @NonNull PublicoIncludeTitleBinding publicoTitlebar,
      @NonNull RelativeLayout rlSearch, @NonNull RelativeLayout rlView,
      @NonNull TextView tvRecent) {
    this.rootView = rootView;
    this.ivSearch = ivSearch;
    this.lvRecord = lvRecord;
    this.outRefreshview = outRefreshview;
    this.publicoTitlebar = publicoTitlebar;
    this.rlSearch = rlSearch;
    this.rlView = rlView;
    this.tvRecent = tvRecent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingActivityMessageRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached view; the caller must attach getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingActivityMessageRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only shapes layout params; with
    // attachToParent true a null parent makes addView throw.
    View root = inflater.inflate(R.layout.setting_activity_message_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingActivityMessageRecordBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Because id is set before every lookup, its value at a break is the missing view; for
    // example, a present iv_search with an absent lv_record leaves id as R.id.lv_record, and the
    // later views go unchecked.
    missingId: {
      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.lv_record;
      StickyListHeadersListView lvRecord = ViewBindings.findChildViewById(rootView, id);
      if (lvRecord == null) {
        break missingId;
      }

      id = R.id.out_refreshview;
      XRefreshView outRefreshview = ViewBindings.findChildViewById(rootView, id);
      if (outRefreshview == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      // The include is looked up as a plain View because only its root is needed to hand to the
      // nested bind.
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      // Runs before rl_search is checked, so the title bar's nested binding is built even if a
      // later lookup then fails.
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      id = R.id.rl_search;
      RelativeLayout rlSearch = ViewBindings.findChildViewById(rootView, id);
      if (rlSearch == null) {
        break missingId;
      }

      id = R.id.rl_view;
      RelativeLayout rlView = ViewBindings.findChildViewById(rootView, id);
      if (rlView == null) {
        break missingId;
      }

      id = R.id.tv_recent;
      TextView tvRecent = ViewBindings.findChildViewById(rootView, id);
      if (tvRecent == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root, or the cast throws ClassCastException.
      return new SettingActivityMessageRecordBinding((ConstraintLayout) rootView, ivSearch,
          lvRecord, outRefreshview, binding_publicoTitlebar, rlSearch, rlView, tvRecent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
