/*
 * Builds a view binding for a layout whose whole content is a single ListView. inflate creates it
 * from R.layout.play_publico_include_list, and bind wraps the root, which getRoot and
 * publicoLvList both return.
 */
package com.taltalia.eye.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.taltalia.eye.play.R;

public final class PlayPublicoIncludeListBinding implements ViewBinding {
  @NonNull
  private final ListView rootView;

  @NonNull
  public final ListView publicoLvList;

  private PlayPublicoIncludeListBinding(@NonNull ListView rootView,
      @NonNull ListView publicoLvList) {
    this.rootView = rootView;
    this.publicoLvList = publicoLvList;
  }

  @Override
  @NonNull
  public ListView getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayPublicoIncludeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayPublicoIncludeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout params, and it is attached below only on
    // request; attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.play_publico_include_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayPublicoIncludeListBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, this check is the only thing that stops a null root, because
    // casting null succeeds in Java and would produce a binding holding null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ListView throws ClassCastException here.
    ListView publicoLvList = (ListView) rootView;

    return new PlayPublicoIncludeListBinding((ListView) rootView, publicoLvList);
  }
}
