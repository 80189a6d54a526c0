/*
 * Binds the login screen layout to typed view fields, so callers reach its two logo images, the
 * app-name text, four buttons, two edit fields and the included title bar without looking each one
 * up. A caller inflates through one of the inflate overloads, which parse the layout and hand its
 * root to bind; bind can also be called on a view that was inflated elsewhere. bind resolves each
 * required child by ID in a fixed order. It then either builds the binding or throws an exception
 * naming the first ID it could not find.
 */
package com.taltalia.eye.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.core.databinding.PublicoIncludeTitleBinding;
import com.taltalia.eye.account.R;
import com.taltalia.eye.publico.widget.MyClearEditView;
import com.taltalia.eye.publico.widget.MyPasswordEditView;
import com.taltalia.eye.publico.widget.MyTitleBackground;

/**
 * Every view field is final and set once in the private constructor, so one instance always
 * reflects one inflated tree; to get fresh views, inflate or bind again.
 */
public final class AccountActivityLoginBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as clBackground, because the layout's top view
   * serves as that field too.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView accountIvBottomLogo;

  @NonNull
  public final ImageView accountIvLogo;

  @NonNull
  public final TextView accountTvAppName;

  @NonNull
  public final Button btLossPassword;

  @NonNull
  public final Button btNext;

  @NonNull
  public final Button btRegister;

  @NonNull
  public final Button btVisitor;

  @NonNull
  public final ConstraintLayout clBackground;

  @NonNull
  public final MyClearEditView etAccount;

  @NonNull
  public final MyPasswordEditView etPassword;

  /**
   * Holds a nested binding for the included title layout rather than a raw view, so the title's
   * own children are reached through this object.
   */
  @NonNull
  public final PublicoIncludeTitleBinding publicoTitlebar;

  @NonNull
  public final MyTitleBackground tbMain;

  private AccountActivityLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView accountIvBottomLogo, @NonNull ImageView accountIvLogo,
      @NonNull TextView accountTvAppName, @NonNull Button btLossPassword, @NonNull Button btNext,
      @NonNull Button btRegister, @NonNull Button btVisitor, @NonNull ConstraintLayout clBackground,
      @NonNull MyClearEditView etAccount, @NonNull MyPasswordEditView etPassword,
      @NonNull PublicoIncludeTitleBinding publicoTitlebar, @NonNull MyTitleBackground tbMain) {
    this.rootView = rootView;
    this.accountIvBottomLogo = accountIvBottomLogo;
    this.accountIvLogo = accountIvLogo;
    this.accountTvAppName = accountTvAppName;
    this.btLossPassword = btLossPassword;
    this.btNext = btNext;
    this.btRegister = btRegister;
    this.btVisitor = btVisitor;
    this.clBackground = clBackground;
    this.etAccount = etAccount;
    this.etPassword = etPassword;
    this.publicoTitlebar = publicoTitlebar;
    this.tbMain = tbMain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so layout attributes that need a parent are not
   * applied; the caller must add the root to a container itself.
   */
  @NonNull
  public static AccountActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the parent only supplies layout params and the inflater returns the layout's
    // own top view; attaching is done separately below, so parent must not be null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.account_activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountActivityLoginBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so that after a break the error message names
    // exactly the view that was missing.
    int id;
    // Each failed lookup breaks out of this labeled block and falls through to the throw; reaching
    // the return means every required child was found.
    missingId: {
      id = R.id.account_iv_bottom_logo;
      ImageView accountIvBottomLogo = ViewBindings.findChildViewById(rootView, id);
      if (accountIvBottomLogo == null) {
        break missingId;
      }

      id = R.id.account_iv_logo;
      ImageView accountIvLogo = ViewBindings.findChildViewById(rootView, id);
      if (accountIvLogo == null) {
        break missingId;
      }

      id = R.id.account_tv_app_name;
      TextView accountTvAppName = ViewBindings.findChildViewById(rootView, id);
      if (accountTvAppName == null) {
        break missingId;
      }

      id = R.id.bt_loss_password;
      Button btLossPassword = ViewBindings.findChildViewById(rootView, id);
      if (btLossPassword == null) {
        break missingId;
      }

      id = R.id.bt_next;
      Button btNext = ViewBindings.findChildViewById(rootView, id);
      if (btNext == null) {
        break missingId;
      }

      id = R.id.bt_register;
      Button btRegister = ViewBindings.findChildViewById(rootView, id);
      if (btRegister == null) {
        break missingId;
      }

      id = R.id.bt_visitor;
      Button btVisitor = ViewBindings.findChildViewById(rootView, id);
      if (btVisitor == null) {
        break missingId;
      }

      // Not looked up: findChildViewById does not match the root itself, so the root is cast
      // directly, and the layout's top view must be a ConstraintLayout or this cast fails.
      ConstraintLayout clBackground = (ConstraintLayout) rootView;

      id = R.id.et_account;
      MyClearEditView etAccount = ViewBindings.findChildViewById(rootView, id);
      if (etAccount == null) {
        break missingId;
      }

      id = R.id.et_password;
      MyPasswordEditView etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.publico_titlebar;
      View publicoTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (publicoTitlebar == null) {
        break missingId;
      }
      // Binds the included title view through its own binding class, so the title's children are
      // exposed as a typed object.
      PublicoIncludeTitleBinding binding_publicoTitlebar = PublicoIncludeTitleBinding.bind(publicoTitlebar);

      id = R.id.tb_main;
      MyTitleBackground tbMain = ViewBindings.findChildViewById(rootView, id);
      if (tbMain == null) {
        break missingId;
      }

      return new AccountActivityLoginBinding((ConstraintLayout) rootView, accountIvBottomLogo,
          accountIvLogo, accountTvAppName, btLossPassword, btNext, btRegister, btVisitor,
          clBackground, etAccount, etPassword, binding_publicoTitlebar, tbMain);
    }
    // Turns the numeric ID into its full resource name, such as the package plus id/et_account, so
    // the exception tells which layout entry is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
