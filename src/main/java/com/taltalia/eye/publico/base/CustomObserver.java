/*
 * Connects an RxJava stream to a presenter's view: on subscribe it can check the network,
 * registers the subscription with the presenter's CompositeDisposable and shows loading. Each
 * emitted item becomes a message chosen from the result, the SDK error table or the configured
 * texts. Errors are mapped to a display text; completion hides loading. Subclasses can override
 * onNetworkUnavailable, onCustomNext and onCustomError, and all view calls are skipped when there
 * is no presenter or its view is detached.
 */
package com.taltalia.eye.publico.base;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.velvelix.mvpart.mvp.BasePresenter;
import com.taltalia.core.R;
import com.taltalia.eye.publico.entity.AppComResult;
import com.taltalia.eye.publico.util.NetworkUtils;
import com.taltalia.eye.publico.util.Utils;
import com.taltalia.eye.sdk.qv.util.QvSdkErrorUtil;
import com.taltalia.qvlib.base.QvBaseApp;
import com.taltalia.qvlib.util.LogUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeoutException;

public class CustomObserver<T> implements Observer<T> {
    private String successMsg = null;
    private String failMsg = null;
    /**
     * May be null (no-arg constructor); each view access below checks it and isViewAttached first.
     */
    private BasePresenter mPresenter;
    /**
     * Taken from the presenter, so it stays null without one and the subscription is then not
     * tracked.
     */
    private CompositeDisposable mDisposables;
    private boolean bCheckNet;
    private boolean bNeedShowLoading;

    /**
     * No presenter: nothing is shown and the subscription is not tracked.
     */
    public CustomObserver() {
        this(null);
    }

    public CustomObserver(BasePresenter mPresenter) {
        this(mPresenter, true);
    }

    /**
     * The boolean here is the loading flag; the network check stays on.
     */
    public CustomObserver(BasePresenter mPresenter, boolean bNeedShowLoading) {
        this(mPresenter, true, bNeedShowLoading);
    }

    /**
     * An empty successMsg lets the result's own message be shown.
     */
    public CustomObserver(BasePresenter mPresenter, boolean bCheckNet, boolean bNeedShowLoading) {
        this(mPresenter, bCheckNet, bNeedShowLoading, "");
    }

    public CustomObserver(BasePresenter mPresenter, String successMsg) {
        this(mPresenter, true, true, successMsg);
    }

    public CustomObserver(BasePresenter mPresenter, boolean bCheckNet, boolean bNeedShowLoading, String successMsg) {
        this(mPresenter, bCheckNet, bNeedShowLoading, successMsg, "");
    }

    public CustomObserver(BasePresenter mPresenter, boolean bCheckNet, boolean bNeedShowLoading, String successMsg, String failMsg) {
        this.mPresenter = mPresenter;
        initDisposables(mPresenter);
        this.bCheckNet = bCheckNet;
        this.bNeedShowLoading = bNeedShowLoading;
        this.successMsg = successMsg;
        this.failMsg = failMsg;
    }

    private void initDisposables(BasePresenter mPresenter) {
        if (mPresenter != null) {
            mDisposables = mPresenter.getDisposable();
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        LogUtil.d("CustomObserver: onSubscribe");
        // Offline: the upstream is disposed so it never emits, then "-28" goes through onError and
        // onCustomError to be mapped to SDK text; returning skips tracking and the loading
        // indicator.
        if (bCheckNet && !NetworkUtils.isNetworkAvailable(QvBaseApp.getInstance())) {
            onNetworkUnavailable();
            d.dispose();
            // -28: network unavailable error code
            onError(new Exception(Integer.toString(-28)));
            return;
        }
        // The presenter can dispose this subscription together with its others by disposing the
        // composite.
        if (mDisposables != null) {
            mDisposables.add(d);
        }
        showLoading();
    }

    @Override
    public void onNext(T t) {
        LogUtil.i("CustomObserver: onNext");
        onCustomNext(t);
    }

    @Override
    public void onError(Throwable e) {
        LogUtil.d("CustomObserver: onError");
        e.printStackTrace();
        onCustomError(e);
    }

    @Override
    public void onComplete() {
        LogUtil.i("CustomObserver: onComplete");
        // RxJava does not call onComplete after onError, so the error path hides loading in
        // onCustomError instead.
        hideLoading();
    }

    /**
     * Hook run just before the offline error is reported; empty by default.
     */
    public void onNetworkUnavailable() {

    }

    public void onCustomNext(@NonNull T t) {
        if (mPresenter == null || !mPresenter.isViewAttached()) {
            return;
        }
        if (t instanceof AppComResult) {
            AppComResult result = (AppComResult) t;
            String showMsg = result.getRetMsg();
            // Example: a success with retMsg "ok" shows "ok" while successMsg is "", but shows
            // successMsg when one was given; failures likewise prefer failMsg.
            if (result.bRetSuccess()) {
                if (!TextUtils.isEmpty(successMsg)) {
                    showMsg = successMsg;
                }
            } else {
                if (!TextUtils.isEmpty(failMsg)) {
                    showMsg = failMsg;
                }
            }
            if (!TextUtils.isEmpty(showMsg)) {
                mPresenter.getV().showMessage(showMsg);
            }
        } else  {
            // A numeric string that Utils.isNumer accepts is treated as an SDK code and shown as
            // the text QvSdkErrorUtil returns for it.
            if (t instanceof String && Utils.isNumer((String) t)) {
                String infoMsg = QvSdkErrorUtil.getSdkResult(Integer.parseInt((String) t));
                mPresenter.getV().showMessage(infoMsg);
            } else {
                if (!TextUtils.isEmpty(successMsg)) {
                    mPresenter.getV().showMessage(successMsg);
                }
            }
        }
    }

    public void onCustomError(Throwable e) {
        if (mPresenter == null || !mPresenter.isViewAttached()) {
            return;
        }
        if (bNeedShowLoading) {
            mPresenter.getV().hideLoading();
        }
        // A TimeoutException without a message gets the localized general timeout text.
        if (e.getMessage() == null && (e instanceof TimeoutException)) {
            failMsg = QvBaseApp.getInstance().getString(R.string.general_timeout);
        } else if (e.getMessage() != null) {
            // A message that parses as an integer, such as "-28", is replaced by its SDK text; a
            // non-numeric one makes parseInt throw, which is only logged, and failMsg keeps its
            // earlier value.
            try {
                failMsg = QvSdkErrorUtil.getSdkResult(Integer.parseInt(e.getMessage()));
            } catch (Exception exception) {
                LogUtil.e(exception.getMessage());
            }
        }
        // The failMsg field is overwritten here, so a later failed result on this observer shows
        // this text; if still empty the raw exception message is used.
        failMsg = TextUtils.isEmpty(failMsg) ? e.getMessage() : failMsg;
        if (!TextUtils.isEmpty(failMsg)) {
            mPresenter.getV().showMessage(failMsg);
        }
    }

    private void showLoading() {
        if (bNeedShowLoading && mPresenter != null && mPresenter.isViewAttached()) {
            mPresenter.getV().showLoading();
        }
    }

    private void hideLoading() {
        if (bNeedShowLoading && mPresenter != null && mPresenter.isViewAttached()) {
            mPresenter.getV().hideLoading();
        }
    }
}
