/*
 * Gives typed access to the account_activity_user_nick_name_modify layout: a ClearEditTextV2 input
 * and an included title bar under a LinearLayout root. inflate creates the views and hands the
 * root to bind. bind finds both ids in order and wraps the title bar's view in its own
 * PublicoIncludeTitleBinding. A missing id ends in a NullPointerException that names it.
 */
package com.taltalia.eye.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.account.R;
import com.taltalia.eye.publico.widget.ClearEditTextV2;

public final class AccountActivityUserNickNameModifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ClearEditTextV2 accountEtNickName;

  /**
   * Stores the nested binding rather than the included view itself; callers reach the title bar
   * through it.
   */
  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  private AccountActivityUserNickNameModifyBinding(@NonNull LinearLayout rootView,
      @NonNull ClearEditTextV2 accountEtNickName,
      @NonNull PublicoIncludeTitleBinding publicoTitlebar) {
    this.rootView = rootView;
    this.accountEtNickName = accountEtNickName;
    this.publicoTitlebar = publicoTitlebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountActivityUserNickNameModifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountActivityUserNickNameModifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent only supplies layout params. Passing false keeps the returned view as the
    // layout's root, so bind can cast it.
    View root = inflater.inflate(R.layout.account_activity_user_nick_name_modify, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountActivityUserNickNameModifyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.account_et_nick_name;
      ClearEditTextV2 accountEtNickName = ViewBindings.findChildViewById(rootView, id);
      if (accountEtNickName == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      // Looked up as a plain View, because only the binding made from it is kept.
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      // The nested binding is made before the constructor runs, so an outer instance exists only
      // once the title bar has been bound as well.
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      // The cast requires the layout's root to be a LinearLayout.
      return new AccountActivityUserNickNameModifyBinding((LinearLayout) rootView,
          accountEtNickName, binding_publicoTitlebar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
