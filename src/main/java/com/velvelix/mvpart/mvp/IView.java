/*
 * Screen side of the MVP contract, implemented by QvActivity and QvFragment: a presenter shows
 * progress, messages, errors and results through it.
 */
package com.velvelix.mvpart.mvp;

import android.app.Activity;

/**
 * What a presenter may ask of its screen.
 */
public interface IView {
    Activity getActivity();

    void showLoading();

    void showLoading(boolean cancelable);

    void hideLoading();

    void showMessage(String message);

    void showMessage(int messageId);

    void showError(int status, String result);

    void showError(int status, int resultId);

    void showResult(int status);
}
