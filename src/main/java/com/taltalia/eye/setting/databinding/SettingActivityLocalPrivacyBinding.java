/*
 * Wraps the local privacy layout, whose only required child is the text view for the privacy
 * content. Both inflate overloads pass the inflated view to bind, which returns a binding when
 * that child is found and otherwise throws with its resource name.
 */
package com.taltalia.eye.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.setting.R;

public final class SettingActivityLocalPrivacyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView configTvPrivacyContent;

  private SettingActivityLocalPrivacyBinding(@NonNull LinearLayout rootView,
      @NonNull TextView configTvPrivacyContent) {
    this.rootView = rootView;
    this.configTvPrivacyContent = configTvPrivacyContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingActivityLocalPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns the view detached from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingActivityLocalPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.setting_activity_local_privacy, parent, false);
    // The parent must be non-null when attachToParent is true; inflation above never attaches, so
    // this addView is the only attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingActivityLocalPrivacyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.config_tv_privacy_content;
      TextView configTvPrivacyContent = ViewBindings.findChildViewById(rootView, id);
      if (configTvPrivacyContent == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout, or the cast throws ClassCastException.
      return new SettingActivityLocalPrivacyBinding((LinearLayout) rootView,
          configTvPrivacyContent);
    }
    // Only config_tv_privacy_content can reach here, since it is the single lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
