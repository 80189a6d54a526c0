/*
 * Binds the dnc_dialog_standalone_mode layout, whose root is a RelativeLayout, to seven typed
 * fields. Three of these use custom marquee widget types from com.taltalia.eye.publico.widget.
 * Callers either inflate through inflate, which ends in bind, or call bind on an existing root.
 * bind checks each required id in order and throws on the first one absent, so a layout change
 * that drops or renames an id fails at bind time rather than on first use.
 */
package com.taltalia.eye.device.net.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.device.net.config.R;
import com.taltalia.eye.publico.widget.MarqueeButton;
import com.taltalia.eye.publico.widget.MarqueeTextView;

public final class DncDialogStandaloneModeBinding implements ViewBinding {
  /**
   * Returned by getRoot as a RelativeLayout. bind's cast is what guarantees that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as MarqueeButton, so the lookup in bind returns that class directly and callers need no
   * cast.
   */
  @NonNull
  public final MarqueeButton btNext;

  @NonNull
  public final MarqueeButton btSetWifi;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivGuide;

  @NonNull
  public final TextView tvContent;

  /**
   * Typed as MarqueeTextView. If the layout declares a different class for tv_current_wifi, the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final MarqueeTextView tvCurrentWifi;

  @NonNull
  public final TextView tvTitle;

  private DncDialogStandaloneModeBinding(@NonNull RelativeLayout rootView,
      @NonNull MarqueeButton btNext, @NonNull MarqueeButton btSetWifi,
      @NonNull ImageView ivCancel, @NonNull ImageView ivGuide, @NonNull TextView tvContent,
      @NonNull MarqueeTextView tvCurrentWifi, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btNext = btNext;
    this.btSetWifi = btSetWifi;
    this.ivCancel = ivCancel;
    this.ivGuide = ivGuide;
    this.tvContent = tvContent;
    this.tvCurrentWifi = tvCurrentWifi;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DncDialogStandaloneModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, leaving the caller to place the root, for example as a
    // dialog's content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DncDialogStandaloneModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached during inflate itself, so the returned view is the layout root
    // that bind requires.
    View root = inflater.inflate(R.layout.dnc_dialog_standalone_mode, parent, false);
    // parent must be non-null here, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DncDialogStandaloneModeBinding bind(@NonNull View rootView) {
    // When a view is missing, id still holds the id that was not found.
    int id;
    // The lookup order fixes which id the exception names when several are missing: bt_next is
    // reported before bt_set_wifi, and so on down the list.
    missingId: {
      id = R.id.bt_next;
      MarqueeButton btNext = ViewBindings.findChildViewById(rootView, id);
      if (btNext == null) {
        break missingId;
      }

      id = R.id.bt_set_wifi;
      MarqueeButton btSetWifi = ViewBindings.findChildViewById(rootView, id);
      if (btSetWifi == null) {
        break missingId;
      }

      id = R.id.iv_cancel;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.iv_guide;
      ImageView ivGuide = ViewBindings.findChildViewById(rootView, id);
      if (ivGuide == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_current_wifi;
      MarqueeTextView tvCurrentWifi = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentWifi == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException when rootView is not a RelativeLayout.
      return new DncDialogStandaloneModeBinding((RelativeLayout) rootView, btNext, btSetWifi,
          ivCancel, ivGuide, tvContent, tvCurrentWifi, tvTitle);
    }
    // A missing iv_guide yields a message ending in id/iv_guide.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
