/*
 * Binds the play_alarmoutput_dialog layout, a LinearLayout root with a ListView and a TextView, to
 * typed fields. inflate produces the tree and hands its root to bind, which builds the binding
 * only after both lookups succeed and otherwise throws, naming the missing id.
 */
package com.taltalia.eye.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.play.R;

public final class PlayAlarmoutputDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView listviewAlarmoutput;

  @NonNull
  public final TextView tvAlarmoutputDialogTitle;

  private PlayAlarmoutputDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ListView listviewAlarmoutput, @NonNull TextView tvAlarmoutputDialogTitle) {
    this.rootView = rootView;
    this.listviewAlarmoutput = listviewAlarmoutput;
    this.tvAlarmoutputDialogTitle = tvAlarmoutputDialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayAlarmoutputDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayAlarmoutputDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root that bind expects. Passing
    // attachToParent as true then needs a non-null parent.
    View root = inflater.inflate(R.layout.play_alarmoutput_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayAlarmoutputDialogBinding bind(@NonNull View rootView) {
    // On a missing view, id still holds its resource id for the error below.
    int id;
    missingId: {
      id = R.id.listview_alarmoutput;
      // Each lookup infers its type from the variable, so a view with this id that is not a
      // ListView raises ClassCastException instead of reaching the null check.
      ListView listviewAlarmoutput = ViewBindings.findChildViewById(rootView, id);
      if (listviewAlarmoutput == null) {
        break missingId;
      }

      id = R.id.tv_alarmoutput_dialog_title;
      TextView tvAlarmoutputDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarmoutputDialogTitle == null) {
        break missingId;
      }

      return new PlayAlarmoutputDialogBinding((LinearLayout) rootView, listviewAlarmoutput,
          tvAlarmoutputDialogTitle);
    }
    // Reached only via break; id holds the first id not found, which is turned into its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
