/*
 * Adapts an RxJava Observer so that callers override the onMy* hooks instead of the raw callbacks.
 * Each raw callback logs, then forwards to its hook only when there is no presenter or the
 * presenter's view is still attached. The default hooks hide the view's loading indicator and show
 * successInfo or an error text, and some constructors show that indicator at once. onSubscribe can
 * end the stream early when a network check fails; otherwise it registers the subscription in the
 * given CompositeDisposable so its owner can dispose it.
 */
package com.taltalia.eye.publico.util;

import com.velvelix.mvpart.mvp.BasePresenter;
import com.taltalia.core.R;
import com.taltalia.eye.sdk.qv.util.QvSdkErrorUtil;
import com.taltalia.eye.publico.util.EmitterUtils;
import com.taltalia.qvlib.base.QvBaseApp;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvNetUtil;
import com.taltalia.qvlib.util.QvToastUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeoutException;

public class MyObserver<T> implements Observer<T> {

    /**
     * Collects each subscription so the owner can dispose them together; when null, subscriptions
     * are not tracked here.
     */
    private CompositeDisposable compositeDisposable;
    private BasePresenter basePresenter;
    /**
     * When true, onSubscribe checks connectivity before letting the stream proceed.
     */
    private boolean checkNet = false;
    /**
     * Fixed error text; when set it wins over any text derived from the throwable in
     * onMyError(Throwable).
     */
    private String failInfo = null;
    /**
     * Shown after onMyNext hides the loading indicator; null shows nothing.
     */
    private String successInfo = null;

    public MyObserver() {
    }

    public MyObserver(CompositeDisposable compositeDisposable) {
        this.compositeDisposable = compositeDisposable;
    }

    public MyObserver(CompositeDisposable compositeDisposable, boolean checkNet) {
        this.compositeDisposable = compositeDisposable;
        this.checkNet = checkNet;
    }

    public MyObserver(BasePresenter basePresenter) {
        this.basePresenter = basePresenter;
    }

    public MyObserver(CompositeDisposable compositeDisposable, BasePresenter basePresenter) {
        this.compositeDisposable = compositeDisposable;
        this.basePresenter = basePresenter;
    }

    public MyObserver(CompositeDisposable compositeDisposable, BasePresenter basePresenter, boolean checkNet) {
        this.compositeDisposable = compositeDisposable;
        this.basePresenter = basePresenter;
        this.checkNet = checkNet;
    }

    public MyObserver(CompositeDisposable compositeDisposable, BasePresenter basePresenter, boolean checkNet, boolean showLoading) {
        this.compositeDisposable = compositeDisposable;
        this.basePresenter = basePresenter;
        this.checkNet = checkNet;
        // The indicator is shown at construction, before subscription, and the default onMyNext,
        // onMyError or onMyComplete hides it again; without a presenter nothing is shown.
        if (basePresenter != null && showLoading)
            basePresenter.getV().showLoading();
    }

    public MyObserver(CompositeDisposable compositeDisposable, BasePresenter basePresenter, boolean checkNet, String failInfo) {
        this.compositeDisposable = compositeDisposable;
        this.basePresenter = basePresenter;
        this.checkNet = checkNet;
        this.failInfo = failInfo;
    }

    public MyObserver(CompositeDisposable compositeDisposable, BasePresenter basePresenter, boolean checkNet, boolean showLoading, String failInfo) {
        this.compositeDisposable = compositeDisposable;
        this.basePresenter = basePresenter;
        this.checkNet = checkNet;
        this.failInfo = failInfo;
        if (basePresenter != null && showLoading)
            basePresenter.getV().showLoading();
    }

    public MyObserver(CompositeDisposable compositeDisposable, BasePresenter basePresenter, boolean checkNet, boolean showLoading, String failInfo, String successInfo) {
        this.compositeDisposable = compositeDisposable;
        this.basePresenter = basePresenter;
        this.checkNet = checkNet;
        this.failInfo = failInfo;
        this.successInfo = successInfo;
        if (basePresenter != null && showLoading)
            basePresenter.getV().showLoading();
    }

    @Override
    public void onSubscribe(Disposable d) {
        LogUtil.d("MyObserver: onSubscribe");
        // With no network the subscription is disposed and onComplete is called directly, so
        // onMyComplete still hides an indicator shown by the constructor; onNetworkUnavailable
        // runs first for subclass handling.
        if (checkNet && !QvNetUtil.isNetworkConnected(QvBaseApp.getInstance())) {
            QvToastUtil.showL(R.string.key_general_network_unavailable);
            onNetworkUnavailable();
            d.dispose();
            onComplete();
        } else if (compositeDisposable != null)
            compositeDisposable.add(d);
    }

    @Override
    public void onNext(T value) {
        LogUtil.i("MyObserver: onNext");
        // Values arriving after the view detaches are dropped, so hooks do not touch a detached
        // view.
        if (basePresenter == null || basePresenter.isViewAttached())
            onMyNext(value);
    }

    @Override
    public void onError(Throwable e) {
        LogUtil.d("MyObserver: onError");
        LogUtil.printStackTrace(e);
        if (basePresenter == null || basePresenter.isViewAttached()) {
            // The cast is what selects the ExtError overload; without it, overload resolution
            // picks onMyError(Throwable) because e is typed as Throwable.
            if (e instanceof EmitterUtils.ExtError) {
                onMyError((EmitterUtils.ExtError) e);
            } else {
                onMyError(e);
            }
        }
    }

    @Override
    public void onComplete() {
        LogUtil.i("MyObserver: onComplete");
        if (basePresenter == null || basePresenter.isViewAttached())
            onMyComplete();
    }

    public void onNetworkUnavailable() {

    }

    public void onMyNext(T value) {
        if (basePresenter != null && basePresenter.isViewAttached()) {
            basePresenter.getV().hideLoading();
            if (successInfo != null) {
                basePresenter.getV().showMessage(successInfo);
            }
        }
    }

    public void onMyError(EmitterUtils.ExtError e) {
        if (basePresenter != null && basePresenter.isViewAttached()) {
            basePresenter.getV().hideLoading();
            basePresenter.getV().showMessage(BasePresenterUtil.getShowMsg(basePresenter.getV().getActivity(), e));
        }
    }

    public void onMyError(Throwable e) {
        if (basePresenter != null && basePresenter.isViewAttached()) {
            basePresenter.getV().hideLoading();
            // A TimeoutException with no message would otherwise show a null text; the localized
            // timeout string is stored in failInfo, so it also applies to later errors on this
            // observer.
            if (e.getMessage() == null && e instanceof TimeoutException) {
                failInfo = QvBaseApp.getInstance().getString(R.string.general_timeout);
            }
            // Text priority: failInfo, then the SDK-specific text from QvSdkErrorUtil, then the
            // throwable's own message, which may be null.
            if (failInfo == null) {
                String sdkResult = QvSdkErrorUtil.getSdkResult(e);
                if (sdkResult != null) {
                    basePresenter.getV().showMessage(sdkResult);
                } else {
                    basePresenter.getV().showMessage(e.getMessage());
                }
            } else {
                basePresenter.getV().showMessage(failInfo);
            }
        }
    }

    /**
     * Default completion only hides the loading indicator; overrides that skip super leave it
     * visible.
     */
    public void onMyComplete() {
        if (basePresenter != null && basePresenter.isViewAttached())
            basePresenter.getV().hideLoading();
    }
}
