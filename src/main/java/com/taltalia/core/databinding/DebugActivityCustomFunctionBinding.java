/*
 * Exposes the views of the debug_activity_custom_function layout as typed fields, so callers reach
 * them without repeated lookups. Both inflate overloads create the layout and hand its root to
 * bind. bind finds each required child by id, wraps the view found under publico_titlebar in its
 * own PublicoIncludeTitleBinding, and calls the private constructor only after every lookup
 * succeeds. A single missing view stops binding with a NullPointerException that names that view's
 * resource.
 */
package com.taltalia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.R;
import com.taltalia.eye.publico.widget.item.MyOptionView;

public final class DebugActivityCustomFunctionBinding implements ViewBinding {
  /**
   * Root of the layout as passed to bind, cast to ConstraintLayout; bind throws ClassCastException
   * if the root is of another type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llBackground;

  @NonNull
  public final MyOptionView ovIpAddVsuMode;

  @NonNull
  public final MyOptionView ovSupportSubShare;

  @NonNull
  public final MyOptionView ovUsePersianCalendar;

  /**
   * Holds a binding object, not the raw view; bind builds it from the view found under
   * publico_titlebar.
   */
  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  private DebugActivityCustomFunctionBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llBackground, @NonNull MyOptionView ovIpAddVsuMode,
      @NonNull MyOptionView ovSupportSubShare, @NonNull MyOptionView ovUsePersianCalendar,
      @NonNull PublicoIncludeTitleBinding publicoTitlebar) {
    this.rootView = rootView;
    this.llBackground = llBackground;
    this.ovIpAddVsuMode = ovIpAddVsuMode;
    this.ovSupportSubShare = ovSupportSubShare;
    this.ovUsePersianCalendar = ovUsePersianCalendar;
    this.publicoTitlebar = publicoTitlebar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DebugActivityCustomFunctionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DebugActivityCustomFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout's own root rather than
    // parent, which is what bind needs; passing parent still lets the inflater build layout params
    // for it.
    View root = inflater.inflate(R.layout.debug_activity_custom_function, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DebugActivityCustomFunctionBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups run in a fixed order, so when several views are missing the error names the first
    // one checked, e.g. ll_background before ov_ip_add_vsu_mode.
    missingId: {
      id = R.id.ll_background;
      LinearLayout llBackground = ViewBindings.findChildViewById(rootView, id);
      if (llBackground == null) {
        break missingId;
      }

      id = R.id.ov_ip_add_vsu_mode;
      MyOptionView ovIpAddVsuMode = ViewBindings.findChildViewById(rootView, id);
      if (ovIpAddVsuMode == null) {
        break missingId;
      }

      id = R.id.ov_support_sub_share;
      MyOptionView ovSupportSubShare = ViewBindings.findChildViewById(rootView, id);
      if (ovSupportSubShare == null) {
        break missingId;
      }

      id = R.id.ov_use_persian_calendar;
      MyOptionView ovUsePersianCalendar = ViewBindings.findChildViewById(rootView, id);
      if (ovUsePersianCalendar == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      // Runs only after the include itself was found; the checks inside it belong to
      // PublicoIncludeTitleBinding.
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      return new DebugActivityCustomFunctionBinding((ConstraintLayout) rootView, llBackground,
          ovIpAddVsuMode, ovSupportSubShare, ovUsePersianCalendar, binding_publicoTitlebar);
    }
    // Reached only through a break, with id holding the lookup that returned null; getResourceName
    // turns it into the package:type/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
