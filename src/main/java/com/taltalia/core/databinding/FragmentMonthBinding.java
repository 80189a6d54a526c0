/*
 * Wraps the fragment_month layout, exposing a RecyclerView and two ImageView children under a
 * LinearLayout root. bind resolves the three children in a fixed order and builds the holder only
 * when all of them are present; inflate just creates the view tree first and then delegates to
 * bind.
 */
package com.taltalia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.R;

public final class FragmentMonthBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView monthDays;

  @NonNull
  public final ImageView next;

  @NonNull
  public final ImageView prev;

  private FragmentMonthBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView monthDays,
      @NonNull ImageView next, @NonNull ImageView prev) {
    this.rootView = rootView;
    this.monthDays = monthDays;
    this.next = next;
    this.prev = prev;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMonthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMonthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; parent still shapes the root's layout
    // parameters, and the manual addView below requires a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_month, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMonthBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.monthDays;
      RecyclerView monthDays = ViewBindings.findChildViewById(rootView, id);
      if (monthDays == null) {
        break missingId;
      }

      // Worked case: with monthDays present and both next and prev missing, the break happens
      // here, so the message ends with id/next and prev is never checked.
      id = R.id.next;
      ImageView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.prev;
      ImageView prev = ViewBindings.findChildViewById(rootView, id);
      if (prev == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new FragmentMonthBinding((LinearLayout) rootView, monthDays, next, prev);
    }
    // Only reached through a break, so id is the ID that findChildViewById could not resolve.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
