/*
 * Wraps the views of the main_activity_hello layout. Either inflate overload builds the view tree
 * and hands it to bind, which finds the start button, the pager and its indicator under the root
 * and keeps them with the root in final fields. Callers read the public fields directly and pass
 * getRoot to whatever displays the screen. If any of the three ids is absent, bind throws instead
 * of returning a partly filled binding.
 */
package com.taltalia.eye.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.taltalia.eye.main.R;
import com.taltalia.eye.publico.widget.ButtonStart;
import com.taltalia.eye.publico.widget.ViewPagerIndicatorView;

public final class MainActivityHelloBinding implements ViewBinding {

  /**
   * Set from bind's cast, so a layout whose root is not a RelativeLayout fails there with a
   * ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ButtonStart ButtonStart;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final ViewPagerIndicatorView viewPagerIndicatorView1;

  private MainActivityHelloBinding(@NonNull RelativeLayout rootView,
      @NonNull ButtonStart ButtonStart, @NonNull ViewPager viewPager,
      @NonNull ViewPagerIndicatorView viewPagerIndicatorView1) {
    this.rootView = rootView;
    this.ButtonStart = ButtonStart;
    this.viewPager = viewPager;
    this.viewPagerIndicatorView1 = viewPagerIndicatorView1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityHelloBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityHelloBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params but attach is false, so adding to the parent happens
    // in the next step when requested.
    View root = inflater.inflate(R.layout.main_activity_hello, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityHelloBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores id before searching so that a break leaves the failing id behind; if
    // view_pager is absent, the exception names view_pager and the indicator is never looked up.
    missingId: {
      id = R.id.ButtonStart;
      ButtonStart ButtonStart = ViewBindings.findChildViewById(rootView, id);
      if (ButtonStart == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.viewPagerIndicatorView1;
      ViewPagerIndicatorView viewPagerIndicatorView1 = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerIndicatorView1 == null) {
        break missingId;
      }

      return new MainActivityHelloBinding((RelativeLayout) rootView, ButtonStart, viewPager,
          viewPagerIndicatorView1);
    }
    // Converts the numeric id into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
