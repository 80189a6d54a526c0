/*
 * Gives typed access to the play_menu_second_home layout under a LinearLayout root. It holds two
 * Button controls, four RadioButton controls and the RadioGroup window_group. The inflate
 * overloads inflate the layout and pass the root to bind. bind looks up bt_all_close, bt_all_play,
 * bt_four, bt_nine, bt_one, bt_sixteen and then window_group, and casts the root to serve as
 * menuSecondHome. If any lookup finds nothing, bind throws a NullPointerException naming that
 * resource instead of returning a partial holder.
 */
package com.taltalia.eye.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.play.R;

public final class PlayMenuSecondHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btAllClose;

  @NonNull
  public final Button btAllPlay;

  /**
   * Held as its own field, in addition to windowGroup, so callers can reach this button without
   * going through the group.
   */
  @NonNull
  public final RadioButton btFour;

  @NonNull
  public final RadioButton btNine;

  @NonNull
  public final RadioButton btOne;

  @NonNull
  public final RadioButton btSixteen;

  /**
   * The same object as the root LinearLayout.
   */
  @NonNull
  public final LinearLayout menuSecondHome;

  /**
   * Looked up last, after its radio buttons, so a layout missing both a button and the group
   * reports the button.
   */
  @NonNull
  public final RadioGroup windowGroup;

  private PlayMenuSecondHomeBinding(@NonNull LinearLayout rootView, @NonNull Button btAllClose,
      @NonNull Button btAllPlay, @NonNull RadioButton btFour, @NonNull RadioButton btNine,
      @NonNull RadioButton btOne, @NonNull RadioButton btSixteen,
      @NonNull LinearLayout menuSecondHome, @NonNull RadioGroup windowGroup) {
    this.rootView = rootView;
    this.btAllClose = btAllClose;
    this.btAllPlay = btAllPlay;
    this.btFour = btFour;
    this.btNine = btNine;
    this.btOne = btOne;
    this.btSixteen = btSixteen;
    this.menuSecondHome = menuSecondHome;
    this.windowGroup = windowGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayMenuSecondHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayMenuSecondHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is not asked to attach, so it returns the menu root; the flag is applied just
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.play_menu_second_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayMenuSecondHomeBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block, skipping the constructor, with id still set to
    // the missing ID.
    missingId: {
      id = R.id.bt_all_close;
      Button btAllClose = ViewBindings.findChildViewById(rootView, id);
      if (btAllClose == null) {
        break missingId;
      }

      id = R.id.bt_all_play;
      Button btAllPlay = ViewBindings.findChildViewById(rootView, id);
      if (btAllPlay == null) {
        break missingId;
      }

      id = R.id.bt_four;
      // Each lookup searches the root's descendants and returns the view with that ID, cast to the
      // declared type.
      RadioButton btFour = ViewBindings.findChildViewById(rootView, id);
      if (btFour == null) {
        break missingId;
      }

      id = R.id.bt_nine;
      RadioButton btNine = ViewBindings.findChildViewById(rootView, id);
      if (btNine == null) {
        break missingId;
      }

      id = R.id.bt_one;
      RadioButton btOne = ViewBindings.findChildViewById(rootView, id);
      if (btOne == null) {
        break missingId;
      }

      id = R.id.bt_sixteen;
      RadioButton btSixteen = ViewBindings.findChildViewById(rootView, id);
      if (btSixteen == null) {
        break missingId;
      }

      // The root is reused through a cast and needs no null check.
      LinearLayout menuSecondHome = (LinearLayout) rootView;

      id = R.id.window_group;
      RadioGroup windowGroup = ViewBindings.findChildViewById(rootView, id);
      if (windowGroup == null) {
        break missingId;
      }

      return new PlayMenuSecondHomeBinding((LinearLayout) rootView, btAllClose, btAllPlay, btFour,
          btNine, btOne, btSixteen, menuSecondHome, windowGroup);
    }
    // Example: if bt_nine is absent, bt_all_close, bt_all_play and bt_four are found, id is
    // R.id.bt_nine, and bt_one, bt_sixteen and window_group are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
