/*
 * Binds the talk popup layout, a LinearLayout with three TextViews, to the fields tvItem1 to
 * tvItem3. inflate creates the tree with the given parent's layout params and passes it to bind.
 * bind resolves each child by id in numeric order and either returns a complete binding or throws,
 * so a partly filled binding is never returned.
 */
package com.taltalia.eye.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.play.R;

public final class PlayPopwindowTalkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvItem1;

  @NonNull
  public final TextView tvItem2;

  @NonNull
  public final TextView tvItem3;

  private PlayPopwindowTalkBinding(@NonNull LinearLayout rootView, @NonNull TextView tvItem1,
      @NonNull TextView tvItem2, @NonNull TextView tvItem3) {
    this.rootView = rootView;
    this.tvItem1 = tvItem1;
    this.tvItem2 = tvItem2;
    this.tvItem3 = tvItem3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayPopwindowTalkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayPopwindowTalkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater; adding the root to parent happens in the next
    // step, so a true attachToParent with a null parent throws there.
    View root = inflater.inflate(R.layout.play_popwindow_talk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayPopwindowTalkBinding bind(@NonNull View rootView) {
    // On the first missing child view, breaks out with its id and throws.
    int id;
    missingId: {
      // Because lookups run in the order 1, 2, 3, a layout missing both tv_item_2 and tv_item_3
      // reports only tv_item_2.
      id = R.id.tv_item_1;
      TextView tvItem1 = ViewBindings.findChildViewById(rootView, id);
      if (tvItem1 == null) {
        break missingId;
      }

      id = R.id.tv_item_2;
      TextView tvItem2 = ViewBindings.findChildViewById(rootView, id);
      if (tvItem2 == null) {
        break missingId;
      }

      id = R.id.tv_item_3;
      TextView tvItem3 = ViewBindings.findChildViewById(rootView, id);
      if (tvItem3 == null) {
        break missingId;
      }

      return new PlayPopwindowTalkBinding((LinearLayout) rootView, tvItem1, tvItem2, tvItem3);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
