/*
 * Gives typed access to the play_menu_vertical layout under a LinearLayout root. It uses the same
 * IDs and field names as the home menu binding, but bt_all_close and bt_all_play are ImageView
 * here rather than Button. The inflate overloads inflate the layout and pass the root to bind.
 * bind looks up the seven children in a fixed order, casts the root to serve as menuSecondHome,
 * and throws a NullPointerException naming the first missing ID.
 */
package com.taltalia.eye.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.play.R;

public final class PlayMenuVerticalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as an ImageView, so a layout that puts a different view type under this ID fails with
   * a ClassCastException rather than the missing-ID error.
   */
  @NonNull
  public final ImageView btAllClose;

  @NonNull
  public final ImageView btAllPlay;

  @NonNull
  public final RadioButton btFour;

  @NonNull
  public final RadioButton btNine;

  @NonNull
  public final RadioButton btOne;

  @NonNull
  public final RadioButton btSixteen;

  /**
   * The same object as the root LinearLayout, kept under the home menu's field name.
   */
  @NonNull
  public final LinearLayout menuSecondHome;

  /**
   * The group containing the four window-count radio buttons, which are also held as separate
   * fields.
   */
  @NonNull
  public final RadioGroup windowGroup;

  private PlayMenuVerticalBinding(@NonNull LinearLayout rootView, @NonNull ImageView btAllClose,
      @NonNull ImageView btAllPlay, @NonNull RadioButton btFour, @NonNull RadioButton btNine,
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
  public static PlayMenuVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayMenuVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the branch below so that the returned view is always the menu root.
    View root = inflater.inflate(R.layout.play_menu_vertical, parent, false);
    // A true flag requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayMenuVerticalBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup so that the shared throw after the block can report the ID that
    // failed.
    missingId: {
      id = R.id.bt_all_close;
      ImageView btAllClose = ViewBindings.findChildViewById(rootView, id);
      if (btAllClose == null) {
        break missingId;
      }

      id = R.id.bt_all_play;
      ImageView btAllPlay = ViewBindings.findChildViewById(rootView, id);
      if (btAllPlay == null) {
        break missingId;
      }

      // The four radio buttons are checked before window_group, so a layout missing both reports
      // the button.
      id = R.id.bt_four;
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

      // The root is reused through a cast and cannot trigger the missing-ID path.
      LinearLayout menuSecondHome = (LinearLayout) rootView;

      id = R.id.window_group;
      RadioGroup windowGroup = ViewBindings.findChildViewById(rootView, id);
      if (windowGroup == null) {
        break missingId;
      }

      return new PlayMenuVerticalBinding((LinearLayout) rootView, btAllClose, btAllPlay, btFour,
          btNine, btOne, btSixteen, menuSecondHome, windowGroup);
    }
    // Example: if window_group is absent but every button is present, id is R.id.window_group when
    // the block is left, and that resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
