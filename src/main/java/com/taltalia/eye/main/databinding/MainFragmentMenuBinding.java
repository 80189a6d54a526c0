/*
 * Holds the views of the main_fragment_menu layout: two logo images, the menu list, the bottom
 * logo row and the login status text. inflate builds the tree and bind checks the five ids in a
 * fixed order before it constructs anything, so a returned binding has every field filled. Callers
 * fill and update these views through the public fields, and the root, which must be a
 * RelativeLayout, comes from getRoot. If the layout lacks any id, bind throws naming the first one
 * missing.
 */
package com.taltalia.eye.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.main.R;

public final class MainFragmentMenuBinding implements ViewBinding {

  /**
   * Filled by the RelativeLayout cast in bind; a different root type fails at that cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBottomLogo;

  @NonNull
  public final ImageView ivMenuTopLogo;

  /**
   * Typed as ListView, so the layout element with id lv_menu_list must be a ListView or a subclass
   * for callers to use it as one.
   */
  @NonNull
  public final ListView lvMenuList;

  @NonNull
  public final LinearLayout mainMenuLlBottomLogo;

  /**
   * The view with id tv_login_status, exposed as a TextView.
   */
  @NonNull
  public final TextView tvLoginStatus;

  private MainFragmentMenuBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivBottomLogo, @NonNull ImageView ivMenuTopLogo,
      @NonNull ListView lvMenuList, @NonNull LinearLayout mainMenuLlBottomLogo,
      @NonNull TextView tvLoginStatus) {
    this.rootView = rootView;
    this.ivBottomLogo = ivBottomLogo;
    this.ivMenuTopLogo = ivMenuTopLogo;
    this.lvMenuList = lvMenuList;
    this.mainMenuLlBottomLogo = mainMenuLlBottomLogo;
    this.tvLoginStatus = tvLoginStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainFragmentMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainFragmentMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here; when attachToParent is true the root is added in the next step, so
    // both paths pass the layout's root to bind.
    View root = inflater.inflate(R.layout.main_fragment_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainFragmentMenuBinding bind(@NonNull View rootView) {
    int id;
    // The order matters only for the message: if both iv_menu_top_logo and tv_login_status are
    // missing, id holds iv_menu_top_logo at the break, so that is the name reported and the later
    // lookups are skipped.
    missingId: {
      id = R.id.iv_bottom_logo;
      ImageView ivBottomLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomLogo == null) {
        break missingId;
      }

      id = R.id.iv_menu_top_logo;
      ImageView ivMenuTopLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivMenuTopLogo == null) {
        break missingId;
      }

      id = R.id.lv_menu_list;
      ListView lvMenuList = ViewBindings.findChildViewById(rootView, id);
      if (lvMenuList == null) {
        break missingId;
      }

      id = R.id.main_menu_ll_bottom_logo;
      LinearLayout mainMenuLlBottomLogo = ViewBindings.findChildViewById(rootView, id);
      if (mainMenuLlBottomLogo == null) {
        break missingId;
      }

      id = R.id.tv_login_status;
      TextView tvLoginStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginStatus == null) {
        break missingId;
      }

      return new MainFragmentMenuBinding((RelativeLayout) rootView, ivBottomLogo, ivMenuTopLogo,
          lvMenuList, mainMenuLlBottomLogo, tvLoginStatus);
    }
    // Only a break reaches here, and id is then the failing lookup's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
