/*
 * Binds the dialog_recycler layout, whose root is itself a RecyclerView. Both inflate overloads
 * end in bind, which does no child lookup and stores the same view as both rootView and
 * recyclerView.
 */
package com.taltalia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.taltalia.core.R;

public final class DialogRecyclerBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * Same object as rootView and getRoot().
   */
  @NonNull
  public final RecyclerView recyclerView;

  private DialogRecyclerBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the RecyclerView root; attaching below needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRecyclerBinding bind(@NonNull View rootView) {
    // This is the only check bind makes; there is no missing-id path because nothing is looked up
    // by id.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the root is not a RecyclerView.
    RecyclerView recyclerView = (RecyclerView) rootView;

    return new DialogRecyclerBinding((RecyclerView) rootView, recyclerView);
  }
}
