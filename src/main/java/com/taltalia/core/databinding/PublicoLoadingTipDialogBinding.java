/*
 * Wraps the publico_loading_tip_dialog layout, a ConstraintLayout root holding a tip TextView and
 * a ProgressBar. The inflate overloads build the tree and pass it to bind, which resolves the text
 * first and then the bar, throwing for the first one not found. Nothing is set on the views; the
 * binding only keeps the references.
 */
package com.taltalia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.R;

public final class PublicoLoadingTipDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView publicTvLoadingTip;

  /**
   * Bound from publico_pb_load, the same id the load dialog binding uses; each binding searches
   * only under its own root, so the two never clash.
   */
  @NonNull
  public final ProgressBar publicoPbLoad;

  private PublicoLoadingTipDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView publicTvLoadingTip, @NonNull ProgressBar publicoPbLoad) {
    this.rootView = rootView;
    this.publicTvLoadingTip = publicTvLoadingTip;
    this.publicoPbLoad = publicoPbLoad;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicoLoadingTipDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicoLoadingTipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only lends layout params; attaching happens below and needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.publico_loading_tip_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicoLoadingTipDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If both views are missing, only public_tv_loading_tip is reported, because the lookups stop
    // at the first failure.
    missingId: {
      id = R.id.public_tv_loading_tip;
      TextView publicTvLoadingTip = ViewBindings.findChildViewById(rootView, id);
      if (publicTvLoadingTip == null) {
        break missingId;
      }

      id = R.id.publico_pb_load;
      ProgressBar publicoPbLoad = ViewBindings.findChildViewById(rootView, id);
      if (publicoPbLoad == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException after both
      // lookups succeed.
      return new PublicoLoadingTipDialogBinding((ConstraintLayout) rootView, publicTvLoadingTip,
          publicoPbLoad);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
