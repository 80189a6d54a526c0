/*
 * Shows a spinner progress dialog while a load runs and hides it when the load ends. onStart shows
 * the dialog. Each success, partial-data, completion or failure callback dismisses it, and
 * onLoading does nothing. The dialog is created only when a non-null Context is given, so a
 * listener built with the no-argument constructor has callbacks with no visible effect.
 */
package com.taltalia.eye.publico.listener.impl;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;

import com.taltalia.core.R;
import com.taltalia.eye.publico.listener.LoadListener;

public class LoadListenerImpl<S, F> implements LoadListener<S, F> {

    private ProgressDialog mProgressDialog;
    private Context context;

    public LoadListenerImpl() {
    }

    public LoadListenerImpl(Context context) {
        this.context = context;
        if (context != null) {
            initProgressDialog(null);
        }
    }

    public LoadListenerImpl(Context context, String message) {
        this.context = context;
        if (context != null) {
            initProgressDialog(message);
        }
    }

    private void initProgressDialog(String message) {
        if (mProgressDialog == null && context != null) {
            // Created at most once: the null check stops a repeat call from replacing a dialog
            // that already exists.
            mProgressDialog = new ProgressDialog(context, R.style.public_dialog_load);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            // Touching outside the dialog does not cancel it, but the back key can.
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.setCancelable(true);
        }
    }

    private void show() {
        Dialog dialog = mProgressDialog;
        if (dialog != null && !dialog.isShowing()) {
            mProgressDialog.show();
            // setContentView runs after show, so the custom load layout replaces the default
            // progress content each time the dialog opens.
            mProgressDialog.setContentView(R.layout.publico_load_dialog);
        }
    }

    private void dismiss() {
        // Exceptions from dismissing are caught and printed, so they never propagate out of a
        // completion or failure callback.
        try {
            Dialog dialog = mProgressDialog;
            if (dialog != null && dialog.isShowing()) {
                mProgressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        show();
    }

    @Override
    public void onLoading() {

    }

    @Override
    public void onLittleData(S success) {
        dismiss();

    }

    @Override
    public void onHalfLoad(S success) {
        dismiss();

    }

    @Override
    public void onSuccess(S success) {
        dismiss();
    }

    @Override
    public void onComplete(Object networkState) {
        dismiss();
    }

    @Deprecated
    @Override
    public void onFail() {
        dismiss();
    }

    @Override
    public void onFail(F fail) {
        dismiss();
    }
}
