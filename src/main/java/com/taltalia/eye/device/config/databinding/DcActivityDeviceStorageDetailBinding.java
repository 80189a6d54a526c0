/*
 * Holds typed references to the views of the dc_activity_device_storage_detail layout, whose root
 * is a ConstraintLayout holding a card view, a progress bar, a text view, four MyOptionView rows,
 * a plain View and an included title bar. inflate builds the tree from the layout resource and
 * hands its root to bind; bind can also be called on a tree inflated elsewhere. bind resolves each
 * required child by id and throws a NullPointerException naming the first id it cannot find, so no
 * instance is built from an incomplete layout.
 */
package com.taltalia.eye.device.config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.device.config.R;
import com.taltalia.eye.publico.widget.item.MyOptionView;

public final class DcActivityDeviceStorageDetailBinding implements ViewBinding {
  /**
   * Layout root handed back by getRoot; bind requires it to be a ConstraintLayout and casts
   * without checking.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvUsage;

  @NonNull
  public final MyOptionView ovAttributes;

  @NonNull
  public final MyOptionView ovDiskGroup;

  @NonNull
  public final MyOptionView ovStatus;

  @NonNull
  public final MyOptionView ovType;

  @NonNull
  public final ProgressBar pbUsage;

  /**
   * Binding object for the included layout under publico_titlebar, not the raw view.
   */
  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  @NonNull
  public final TextView tvUsage;

  /**
   * Typed only as View, so bind accepts any view class under v_bottom_line.
   */
  @NonNull
  public final View vBottomLine;

  /**
   * Only bind constructs this, after every lookup has returned non-null.
   */
  private DcActivityDeviceStorageDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvUsage, @NonNull MyOptionView ovAttributes,
      @NonNull MyOptionView ovDiskGroup, @NonNull MyOptionView ovStatus,
      @NonNull MyOptionView ovType, @NonNull ProgressBar pbUsage,
      @NonNull PublicoIncludeTitleBinding publicoTitlebar, @NonNull TextView tvUsage,
      @NonNull View vBottomLine) {
    this.rootView = rootView;
    this.cvUsage = cvUsage;
    this.ovAttributes = ovAttributes;
    this.ovDiskGroup = ovDiskGroup;
    this.ovStatus = ovStatus;
    this.ovType = ovType;
    this.pbUsage = pbUsage;
    this.publicoTitlebar = publicoTitlebar;
    this.tvUsage = tvUsage;
    this.vBottomLine = vBottomLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DcActivityDeviceStorageDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DcActivityDeviceStorageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params but attaching is left to the next step, so root is always the
    // inflated layout root rather than the parent.
    View root = inflater.inflate(R.layout.dc_activity_device_storage_detail, parent, false);
    // Requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DcActivityDeviceStorageDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.cv_usage;
      CardView cvUsage = ViewBindings.findChildViewById(rootView, id);
      if (cvUsage == null) {
        break missingId;
      }

      id = R.id.ov_attributes;
      // Lookups are typed by the assignment; a view of another class under this id would fail with
      // ClassCastException rather than the missing-view error.
      MyOptionView ovAttributes = ViewBindings.findChildViewById(rootView, id);
      if (ovAttributes == null) {
        break missingId;
      }

      id = R.id.ov_disk_group;
      MyOptionView ovDiskGroup = ViewBindings.findChildViewById(rootView, id);
      if (ovDiskGroup == null) {
        break missingId;
      }

      id = R.id.ov_status;
      MyOptionView ovStatus = ViewBindings.findChildViewById(rootView, id);
      if (ovStatus == null) {
        break missingId;
      }

      id = R.id.ov_type;
      MyOptionView ovType = ViewBindings.findChildViewById(rootView, id);
      if (ovType == null) {
        break missingId;
      }

      id = R.id.pb_usage;
      ProgressBar pbUsage = ViewBindings.findChildViewById(rootView, id);
      if (pbUsage == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      id = R.id.tv_usage;
      TextView tvUsage = ViewBindings.findChildViewById(rootView, id);
      if (tvUsage == null) {
        break missingId;
      }

      id = R.id.v_bottom_line;
      View vBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (vBottomLine == null) {
        break missingId;
      }

      // Reached only if none of the lookups broke out; the ConstraintLayout cast fails with
      // ClassCastException for any other root type.
      return new DcActivityDeviceStorageDetailBinding((ConstraintLayout) rootView, cvUsage,
          ovAttributes, ovDiskGroup, ovStatus, ovType, pbUsage, binding_publicoTitlebar, tvUsage,
          vBottomLine);
    }
    // Converts the last id tried into its resource name, for example one ending in id/pb_usage
    // when that progress bar is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
