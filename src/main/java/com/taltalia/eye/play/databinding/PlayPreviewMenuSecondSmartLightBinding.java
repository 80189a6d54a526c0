/*
 * Binds the smart-light submenu layout: a LinearLayout root with a RadioGroup and three
 * RadioButtons for auto, close and open. inflate creates the tree and passes it to bind, which
 * looks up the group and the buttons by id and builds a holder with all five views. The root
 * itself fills two fields, rootView and previewLlMenuSecondSmartLight, so both refer to one object
 * and changes made through either affect the same view.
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

public final class PlayPreviewMenuSecondSmartLightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same LinearLayout as rootView; bind passes the cast root for it instead of looking
   * it up.
   */
  @NonNull
  public final LinearLayout previewLlMenuSecondSmartLight;

  @NonNull
  public final RadioButton previewRbAutoLight;

  @NonNull
  public final RadioButton previewRbCloseLight;

  @NonNull
  public final RadioButton previewRbOpenLight;

  @NonNull
  public final RadioGroup previewRgSmartLightGroup;

  private PlayPreviewMenuSecondSmartLightBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout previewLlMenuSecondSmartLight,
      @NonNull RadioButton previewRbAutoLight, @NonNull RadioButton previewRbCloseLight,
      @NonNull RadioButton previewRbOpenLight, @NonNull RadioGroup previewRgSmartLightGroup) {
    this.rootView = rootView;
    this.previewLlMenuSecondSmartLight = previewLlMenuSecondSmartLight;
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
  public static PlayPreviewMenuSecondSmartLightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayPreviewMenuSecondSmartLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root its layout params; attaching is left to the step below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.play_preview_menu_second_smart_light, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayPreviewMenuSecondSmartLightBinding bind(@NonNull View rootView) {
    // On the first missing child view, breaks out with its id and throws.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException at once instead of the missing-view error. findChildViewById searches
      // only below the root, so the root's own id is never looked up; the cast root is used
      // directly for previewLlMenuSecondSmartLight.
      LinearLayout rootView1 = (LinearLayout) rootView;

      id = R.id.preview_rb_auto_light;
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

      // The group is looked up last, so a layout lacking both a button and the group reports the
      // button's id, e.g. preview_rb_close_light.
      id = R.id.preview_rg_smart_light_group;
      RadioGroup previewRgSmartLightGroup = ViewBindings.findChildViewById(rootView, id);
      if (previewRgSmartLightGroup == null) {
        break missingId;
      }

      return new PlayPreviewMenuSecondSmartLightBinding((LinearLayout) rootView, rootView1,
          previewRbAutoLight, previewRbCloseLight, previewRbOpenLight, previewRgSmartLightGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
