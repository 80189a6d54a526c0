/*
 * Binds one row of the main_list_item_menu layout, a LinearLayout holding a new-version image and
 * a checkbox title. inflate builds the row and bind finds the image and checkbox below the root,
 * while the item layout field is the root itself. Callers, such as code that fills list rows, read
 * the views through the public fields; a row missing either child makes bind throw.
 */
package com.taltalia.eye.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.main.R;

public final class MainListItemMenuBinding implements ViewBinding {

  /**
   * The cast in bind requires the row's root to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivMainMenuVersionNew;

  /**
   * Refers to the same object as rootView, so changes made through it affect what getRoot returns.
   */
  @NonNull
  public final LinearLayout llMainMenuItem;

  @NonNull
  public final CheckBox mainCbMenuTitle;

  private MainListItemMenuBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivMainMenuVersionNew, @NonNull LinearLayout llMainMenuItem,
      @NonNull CheckBox mainCbMenuTitle) {
    this.rootView = rootView;
    this.ivMainMenuVersionNew = ivMainMenuVersionNew;
    this.llMainMenuItem = llMainMenuItem;
    this.mainCbMenuTitle = mainCbMenuTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainListItemMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainListItemMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, for example a list view building a row, supplies layout params while attach
    // stays false.
    View root = inflater.inflate(R.layout.main_list_item_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainListItemMenuBinding bind(@NonNull View rootView) {
    int id;
    // Only two ids are searched; id is not reassigned for the item layout, so a break after the
    // root cast still names the checkbox id.
    missingId: {
      id = R.id.iv_main_menu_version_new;
      ImageView ivMainMenuVersionNew = ViewBindings.findChildViewById(rootView, id);
      if (ivMainMenuVersionNew == null) {
        break missingId;
      }

      // The root view itself is the menu item layout
      LinearLayout llMainMenuItem = (LinearLayout) rootView;

      id = R.id.main_cb_menu_title;
      CheckBox mainCbMenuTitle = ViewBindings.findChildViewById(rootView, id);
      if (mainCbMenuTitle == null) {
        break missingId;
      }

      return new MainListItemMenuBinding((LinearLayout) rootView, ivMainMenuVersionNew,
          llMainMenuItem, mainCbMenuTitle);
    }
    // A break leaves id holding the first child that was not found, which becomes the resource
    // name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
