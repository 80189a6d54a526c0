/*
 * Holds typed references to the views of the main_activity_main layout: the drawer, a text field,
 * the content frame, a guide image and the menu column. inflate builds the tree and calls bind,
 * and bind checks all five ids under the root before any object exists. Callers reach the views
 * through the public final fields and get the root through getRoot. A missing view makes bind
 * throw, so a returned binding has every field set.
 */
package com.taltalia.eye.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.main.R;

public final class MainActivityMainBinding implements ViewBinding {

  /**
   * The RelativeLayout cast in bind fills this field, which makes that type the required root of
   * the layout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DrawerLayout dlMainDrawer;

  @NonNull
  public final EditText etTest;

  @NonNull
  public final FrameLayout flMainContent;

  @NonNull
  public final ImageView ivGuide;

  @NonNull
  public final LinearLayout llMainMenu;

  private MainActivityMainBinding(@NonNull RelativeLayout rootView,
      @NonNull DrawerLayout dlMainDrawer, @NonNull EditText etTest,
      @NonNull FrameLayout flMainContent, @NonNull ImageView ivGuide,
      @NonNull LinearLayout llMainMenu) {
    this.rootView = rootView;
    this.dlMainDrawer = dlMainDrawer;
    this.etTest = etTest;
    this.flMainContent = flMainContent;
    this.ivGuide = ivGuide;
    this.llMainMenu = llMainMenu;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root keeps default layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the next step so that bind receives the layout's own root whether or
    // not it is added to the parent.
    View root = inflater.inflate(R.layout.main_activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order and each one updates id first; if fl_main_content is
    // missing, the break reports that id while the drawer and text field have already been found.
    missingId: {
      id = R.id.dl_main_drawer;
      DrawerLayout dlMainDrawer = ViewBindings.findChildViewById(rootView, id);
      if (dlMainDrawer == null) {
        break missingId;
      }

      id = R.id.et_test;
      EditText etTest = ViewBindings.findChildViewById(rootView, id);
      if (etTest == null) {
        break missingId;
      }

      id = R.id.fl_main_content;
      FrameLayout flMainContent = ViewBindings.findChildViewById(rootView, id);
      if (flMainContent == null) {
        break missingId;
      }

      id = R.id.iv_guide;
      ImageView ivGuide = ViewBindings.findChildViewById(rootView, id);
      if (ivGuide == null) {
        break missingId;
      }

      id = R.id.ll_main_menu;
      LinearLayout llMainMenu = ViewBindings.findChildViewById(rootView, id);
      if (llMainMenu == null) {
        break missingId;
      }

      return new MainActivityMainBinding((RelativeLayout) rootView, dlMainDrawer, etTest,
          flMainContent, ivGuide, llMainMenu);
    }
    // Reached only through a break, so id still names the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
