/*
 * Binds the play_second_menu layout, whose RelativeLayout root holds three included sections, each
 * wrapped in its own binding class rather than exposed as a raw view. inflate builds the layout
 * and passes the root to bind. bind finds each section by id and hands that view to the matching
 * nested bind, so one call yields a tree of bindings. A missing section id ends in a
 * NullPointerException that names it, and a nested bind may throw on its own for views missing
 * inside its section.
 */
package com.taltalia.eye.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.play.R;

public final class PlaySecondMenuBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each nested binding wraps the child view found under the id of the same name.
   */
  @NonNull
  public final PlayMenuSecondDirectionBinding menuSecondDirection;

  @NonNull
  public final PlayMenuSecondHomeBinding menuSecondHome;

  @NonNull
  public final PlayPreviewMenuSecondStreamBinding previewLlMenuSecondStream;

  private PlaySecondMenuBinding(@NonNull RelativeLayout rootView,
      @NonNull PlayMenuSecondDirectionBinding menuSecondDirection,
      @NonNull PlayMenuSecondHomeBinding menuSecondHome,
      @NonNull PlayPreviewMenuSecondStreamBinding previewLlMenuSecondStream) {
    this.rootView = rootView;
    this.menuSecondDirection = menuSecondDirection;
    this.menuSecondHome = menuSecondHome;
    this.previewLlMenuSecondStream = previewLlMenuSecondStream;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaySecondMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaySecondMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, since addView is called on it before bind
    // checks any section.
    View root = inflater.inflate(R.layout.play_second_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaySecondMenuBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.menu_second_direction;
      View menuSecondDirection = ViewBindings.findChildViewById(rootView, id);
      if (menuSecondDirection == null) {
        break missingId;
      }
      // The nested bind runs before the next lookup, so a view missing inside the direction
      // section surfaces before menu_second_home is even checked.
      PlayMenuSecondDirectionBinding binding_menuSecondDirection = PlayMenuSecondDirectionBinding.bind(menuSecondDirection);

      id = R.id.menu_second_home;
      View menuSecondHome = ViewBindings.findChildViewById(rootView, id);
      if (menuSecondHome == null) {
        break missingId;
      }
      PlayMenuSecondHomeBinding binding_menuSecondHome = PlayMenuSecondHomeBinding.bind(menuSecondHome);

      id = R.id.preview_ll_menu_second_stream;
      View previewLlMenuSecondStream = ViewBindings.findChildViewById(rootView, id);
      if (previewLlMenuSecondStream == null) {
        break missingId;
      }
      PlayPreviewMenuSecondStreamBinding binding_previewLlMenuSecondStream = PlayPreviewMenuSecondStreamBinding.bind(previewLlMenuSecondStream);

      // The cast to RelativeLayout comes last, so a root of another type fails with
      // ClassCastException only after all three sections were bound.
      return new PlaySecondMenuBinding((RelativeLayout) rootView, binding_menuSecondDirection,
          binding_menuSecondHome, binding_previewLlMenuSecondStream);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
