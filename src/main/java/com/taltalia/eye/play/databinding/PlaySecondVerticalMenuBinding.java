/*
 * Binds the play_second_vertical_menu layout, whose root is a VerticalMenuLayout holding two
 * sections, each exposed as a nested binding. bind looks up menu_second_direction and then
 * menu_second_home, passes each found view to its nested bind, and only then casts the root and
 * builds the instance. The ids are the same ones PlaySecondMenuBinding uses, but here they are
 * bound with the vertical binding classes, so the two outer bindings are not interchangeable.
 */
package com.taltalia.eye.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.play.R;
import com.taltalia.eye.play.publico.widget.VerticalMenuLayout;

public final class PlaySecondVerticalMenuBinding implements ViewBinding {
  @NonNull
  private final VerticalMenuLayout rootView;

  @NonNull
  public final PlayMenuSecondDirectionVerticalBinding menuSecondDirection;

  /**
   * The field keeps the menu_second_home name but is typed PlayMenuVerticalBinding, so only that
   * binding's views are reachable through it.
   */
  @NonNull
  public final PlayMenuVerticalBinding menuSecondHome;

  private PlaySecondVerticalMenuBinding(@NonNull VerticalMenuLayout rootView,
      @NonNull PlayMenuSecondDirectionVerticalBinding menuSecondDirection,
      @NonNull PlayMenuVerticalBinding menuSecondHome) {
    this.rootView = rootView;
    this.menuSecondDirection = menuSecondDirection;
    this.menuSecondHome = menuSecondHome;
  }

  @Override
  @NonNull
  public VerticalMenuLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaySecondVerticalMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaySecondVerticalMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, and the root is added to it before bind
    // checks its children.
    View root = inflater.inflate(R.layout.play_second_vertical_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaySecondVerticalMenuBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.menu_second_direction;
      View menuSecondDirection = ViewBindings.findChildViewById(rootView, id);
      if (menuSecondDirection == null) {
        break missingId;
      }
      // If bind on the direction section throws, menu_second_home is never looked up.
      PlayMenuSecondDirectionVerticalBinding binding_menuSecondDirection = PlayMenuSecondDirectionVerticalBinding.bind(menuSecondDirection);

      id = R.id.menu_second_home;
      View menuSecondHome = ViewBindings.findChildViewById(rootView, id);
      if (menuSecondHome == null) {
        break missingId;
      }
      PlayMenuVerticalBinding binding_menuSecondHome = PlayMenuVerticalBinding.bind(menuSecondHome);

      // Reached only after both sections are bound. The cast needs the root to be a
      // VerticalMenuLayout, or it fails with ClassCastException.
      return new PlaySecondVerticalMenuBinding((VerticalMenuLayout) rootView,
          binding_menuSecondDirection, binding_menuSecondHome);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
