/*
 * Builds the vertical smart-light menu as a view binding. inflate creates the tree from
 * R.layout.play_preview_menu_vertical_smart_light and passes it to bind. bind resolves the radio
 * group and its three radio buttons into final fields, or throws with the name of the first id it
 * cannot find. The root LinearLayout is reachable both through getRoot and through
 * previewLlMenuVerticalSmartLight, and the private constructor is called only from bind.
 */
package com.taltalia.eye.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.play.R;

public final class PlayPreviewMenuVerticalSmartLightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout previewLlMenuVerticalSmartLight;

  @NonNull
  public final RadioButton previewRbAutoLight;

  @NonNull
  public final RadioButton previewRbCloseLight;

  @NonNull
  public final RadioButton previewRbOpenLight;

  @NonNull
  public final RadioGroup previewRgSmartLightGroup;

  private PlayPreviewMenuVerticalSmartLightBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout previewLlMenuVerticalSmartLight,
      @NonNull RadioButton previewRbAutoLight, @NonNull RadioButton previewRbCloseLight,
      @NonNull RadioButton previewRbOpenLight, @NonNull RadioGroup previewRgSmartLightGroup) {
    this.rootView = rootView;
    this.previewLlMenuVerticalSmartLight = previewLlMenuVerticalSmartLight;
    this.previewRbAutoLight = previewRbAutoLight;
    this.previewRbCloseLight = previewRbCloseLight;
    this.previewRbOpenLight = previewRbOpenLight;
    this.previewRgSmartLightGroup = previewRgSmartLightGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayPreviewMenuVerticalSmartLightBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to resolve the root's layout attributes
    // against, so whoever later adds the view must supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayPreviewMenuVerticalSmartLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, while
    // attaching is left to the step below so the view is added at most once; attachToParent set to
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.play_preview_menu_vertical_smart_light, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayPreviewMenuVerticalSmartLightBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      // findChildViewById searches only below the root, so the root is taken by cast instead; a
      // root of another class throws ClassCastException before any lookup runs.
      LinearLayout previewLlMenuVerticalSmartLight = (LinearLayout) rootView;

      id = R.id.preview_rb_auto_light;
      // The generic result is cast to RadioButton on assignment, so a view that has this id but
      // another class throws ClassCastException rather than taking the missing-id path.
      RadioButton previewRbAutoLight = ViewBindings.findChildViewById(rootView, id);
      if (previewRbAutoLight == null) {
        break missingId;
      }

      id = R.id.preview_rb_close_light;
      RadioButton previewRbCloseLight = ViewBindings.findChildViewById(rootView, id);
      if (previewRbCloseLight == null) {
        break missingId;
      }

      id = R.id.preview_rb_open_light;
      RadioButton previewRbOpenLight = ViewBindings.findChildViewById(rootView, id);
      if (previewRbOpenLight == null) {
        break missingId;
      }

      id = R.id.preview_rg_smart_light_group;
      RadioGroup previewRgSmartLightGroup = ViewBindings.findChildViewById(rootView, id);
      if (previewRgSmartLightGroup == null) {
        break missingId;
      }

      return new PlayPreviewMenuVerticalSmartLightBinding((LinearLayout) rootView,
          previewLlMenuVerticalSmartLight, previewRbAutoLight, previewRbCloseLight,
          previewRbOpenLight, previewRgSmartLightGroup);
    }
    // Reached only through a break, with id still holding the lookup that failed; if the
    // close-light button is absent, id is R.id.preview_rb_close_light and the message carries that
    // resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
