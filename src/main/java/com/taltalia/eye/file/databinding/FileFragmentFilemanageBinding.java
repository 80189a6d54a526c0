/*
 * Binds the file_fragment_filemanage layout: a LinearLayout root holding a DropDownMenu, four
 * ImageViews, a bottom menu container and a StickyGridHeadersGridView. Callers get an instance
 * only through inflate or bind, because the constructor is private. bind fetches the seven
 * children in the order the fields are declared and returns the binding once all are present.
 * Otherwise it throws a NullPointerException that names the first id not found.
 */
package com.taltalia.eye.file.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.file.R;
import com.taltalia.eye.file.util.DropDownMenu;
import com.taltalia.eye.publico.widget.stickygridheaders.StickyGridHeadersGridView;

public final class FileFragmentFilemanageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DropDownMenu dropDownMenu;

  @NonNull
  public final ImageView fileIvSaveLocal;

  @NonNull
  public final ImageView ivFileAllSelect;

  @NonNull
  public final ImageView ivFileDelete;

  @NonNull
  public final ImageView ivFileShare;

  @NonNull
  public final LinearLayout llFileBottomMenu;

  @NonNull
  public final StickyGridHeadersGridView sgvFileFileGrid;

  private FileFragmentFilemanageBinding(@NonNull LinearLayout rootView,
      @NonNull DropDownMenu dropDownMenu, @NonNull ImageView fileIvSaveLocal,
      @NonNull ImageView ivFileAllSelect, @NonNull ImageView ivFileDelete,
      @NonNull ImageView ivFileShare, @NonNull LinearLayout llFileBottomMenu,
      @NonNull StickyGridHeadersGridView sgvFileFileGrid) {
    this.rootView = rootView;
    this.dropDownMenu = dropDownMenu;
    this.fileIvSaveLocal = fileIvSaveLocal;
    this.ivFileAllSelect = ivFileAllSelect;
    this.ivFileDelete = ivFileDelete;
    this.ivFileShare = ivFileShare;
    this.llFileBottomMenu = llFileBottomMenu;
    this.sgvFileFileGrid = sgvFileFileGrid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FileFragmentFilemanageBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attaching, so any placement is left to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FileFragmentFilemanageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout's own root, which bind
    // then searches. parent, if given, only supplies layout params at this stage.
    View root = inflater.inflate(R.layout.file_fragment_filemanage, parent, false);
    if (attachToParent) {
      // Attaching happens after inflation and only on request, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FileFragmentFilemanageBinding bind(@NonNull View rootView) {
    int id;
    // A break from this labeled block leaves id set to the lookup that failed. For example, if
    // iv_file_delete and iv_file_share are both absent, the loop stops at iv_file_delete and only
    // that name reaches the exception.
    missingId: {
      id = R.id.dropDownMenu;
      DropDownMenu dropDownMenu = ViewBindings.findChildViewById(rootView, id);
      if (dropDownMenu == null) {
        break missingId;
      }

      id = R.id.file_iv_save_local;
      ImageView fileIvSaveLocal = ViewBindings.findChildViewById(rootView, id);
      if (fileIvSaveLocal == null) {
        break missingId;
      }

      id = R.id.iv_file_all_select;
      ImageView ivFileAllSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivFileAllSelect == null) {
        break missingId;
      }

      id = R.id.iv_file_delete;
      ImageView ivFileDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivFileDelete == null) {
        break missingId;
      }

      id = R.id.iv_file_share;
      ImageView ivFileShare = ViewBindings.findChildViewById(rootView, id);
      if (ivFileShare == null) {
        break missingId;
      }

      id = R.id.ll_file_bottom_menu;
      LinearLayout llFileBottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (llFileBottomMenu == null) {
        break missingId;
      }

      id = R.id.sgv_file_file_grid;
      StickyGridHeadersGridView sgvFileFileGrid = ViewBindings.findChildViewById(rootView, id);
      if (sgvFileFileGrid == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout. A different root type throws
      // ClassCastException after all children were found.
      return new FileFragmentFilemanageBinding((LinearLayout) rootView, dropDownMenu,
          fileIvSaveLocal, ivFileAllSelect, ivFileDelete, ivFileShare, llFileBottomMenu,
          sgvFileFileGrid);
    }
    // Runs only after a break. getResourceName gives the id's readable package:type/entry form for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
