/*
 * Binds the dm_popwindow_more_operation layout, a LinearLayout with a title, a list view and a
 * cancel text, to typed final fields. Both inflate overloads create the layout and funnel into
 * bind, which resolves the three children by id in order. The object is built only once all three
 * are found; otherwise a NullPointerException carries the missing view's resource name.
 */
package com.taltalia.eye.device.manage.databinding;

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

import com.taltalia.eye.device.manage.R;

public final class DmPopwindowMoreOperationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView deviceLvData;

  @NonNull
  public final TextView deviceTvTitle;

  @NonNull
  public final TextView tvCancel;

  /**
   * Private, so instances come only from bind, which has already checked that each view is
   * present.
   */
  private DmPopwindowMoreOperationBinding(@NonNull LinearLayout rootView,
      @NonNull ListView deviceLvData, @NonNull TextView deviceTvTitle, @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.deviceLvData = deviceLvData;
    this.deviceTvTitle = deviceTvTitle;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DmPopwindowMoreOperationBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is created without a parent's layout params
    // and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DmPopwindowMoreOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dm_popwindow_more_operation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DmPopwindowMoreOperationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The list is looked up first, then the title, then the cancel text; that order decides
      // which id is reported when several are absent.
      id = R.id.device_lv_data;
      ListView deviceLvData = ViewBindings.findChildViewById(rootView, id);
      if (deviceLvData == null) {
        break missingId;
      }

      id = R.id.device_tv_title;
      TextView deviceTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (deviceTvTitle == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      return new DmPopwindowMoreOperationBinding((LinearLayout) rootView, deviceLvData,
          deviceTvTitle, tvCancel);
    }
    // id still holds the last id tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
