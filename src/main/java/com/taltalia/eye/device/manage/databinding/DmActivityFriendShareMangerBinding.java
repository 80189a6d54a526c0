/*
 * A view binding for the dm_activity_friend_share_manger layout: it holds the LinearLayout root,
 * the included title bar wrapped in its own binding, a TabLayout and a ViewPager. Both inflate
 * overloads end in bind, which looks up every required child by id and either returns a fully
 * filled binding or throws for the first id it cannot find.
 */
package com.taltalia.eye.device.manage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;
import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.device.manage.R;

/** Binds dm_activity_friend_share_manger (ids and view types as in the layout). */
public final class DmActivityFriendShareMangerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  @NonNull
  public final TabLayout tlMain;

  @NonNull
  public final ViewPager vpMain;

  /**
   * Private, so bind is the only way in; bind calls it only after every lookup succeeded, which is
   * why each field can be marked non-null.
   */
  private DmActivityFriendShareMangerBinding(@NonNull LinearLayout rootView, @NonNull PublicoIncludeTitleBinding publicoTitlebar, @NonNull TabLayout tlMain, @NonNull ViewPager vpMain) {
    this.rootView = rootView;
    this.publicoTitlebar = publicoTitlebar;
    this.tlMain = tlMain;
    this.vpMain = vpMain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DmActivityFriendShareMangerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DmActivityFriendShareMangerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and added afterwards, so the inflated root rather
    // than the parent reaches bind; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dm_activity_friend_share_manger, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DmActivityFriendShareMangerBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the failing
    // resource id, which the lines after the block turn into the error message.
    missingId: {
      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      id = R.id.tl_main;
      TabLayout tlMain = ViewBindings.findChildViewById(rootView, id);
      if (tlMain == null) {
        break missingId;
      }

      id = R.id.vp_main;
      ViewPager vpMain = ViewBindings.findChildViewById(rootView, id);
      if (vpMain == null) {
        break missingId;
      }

      return new DmActivityFriendShareMangerBinding((LinearLayout) rootView, binding_publicoTitlebar, tlMain, vpMain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
