/*
 * Binds the alarm_input layout: a LinearLayout root with one EditText. inflate inflates the layout
 * and hands it to bind, which either returns the binding or throws and names the missing text
 * field.
 */
package com.taltalia.eye.alarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.alarm.R;

public final class AlarmInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etInputFolder;

  private AlarmInputBinding(@NonNull LinearLayout rootView, @NonNull EditText etInputFolder) {
    this.rootView = rootView;
    this.etInputFolder = etInputFolder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlarmInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so the root is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlarmInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only addView attaches the root, and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.alarm_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlarmInputBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the only ID that can be reported is et_input_folder.
    missingId: {
      id = R.id.et_input_folder;
      EditText etInputFolder = ViewBindings.findChildViewById(rootView, id);
      if (etInputFolder == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so the layout's top-level view must be one.
      return new AlarmInputBinding((LinearLayout) rootView, etInputFolder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
