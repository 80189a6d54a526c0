/*
 * Binds the views of the setting_item_about_featurelist layout: a RelativeLayout root with one
 * ImageView and two TextView children. inflate produces the root and passes it to bind. bind finds
 * each child by id and throws an exception naming the first id it cannot find.
 */
package com.taltalia.eye.setting.databinding;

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

import com.taltalia.eye.setting.R;

public final class SettingItemAboutFeaturelistBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  private SettingItemAboutFeaturelistBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivIcon, @NonNull TextView textView1, @NonNull TextView textView2) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.textView1 = textView1;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingItemAboutFeaturelistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingItemAboutFeaturelistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the layout root itself; attaching to parent, if requested, happens on the next
    // line and requires parent to be non-null.
    View root = inflater.inflate(R.layout.setting_item_about_featurelist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingItemAboutFeaturelistBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // These ids are textView1 and textView2 in camel case and must match the layout as written.
      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast; any other root throws ClassCastException.
      return new SettingItemAboutFeaturelistBinding((RelativeLayout) rootView, ivIcon, textView1,
          textView2);
    }
    // id holds the last id tried, e.g. textView2 when iv_icon and textView1 were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
