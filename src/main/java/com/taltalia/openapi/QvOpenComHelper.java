/*
 * Adapts asynchronous results from RxJava streams and QvUserAuthCore callbacks into the SDK's two
 * listener shapes. SimpleLoadListener receives a bare int code. LoadListener receives a QvResult
 * carrying a code plus the value. Success is reported as code 0, or as the server's own code where
 * one is supplied. Every failure goes through getQvErrorCode, which turns a Throwable into an int
 * code and logs it through showErrorCodeInfo. doRxJavaFunction ties these together: the work runs
 * on the IO scheduler, and the listener is called on the Android main thread. Some observers also
 * hand their Disposable to a QvObservable or CompositeDisposable so the owner can cancel the
 * request.
 */
package com.taltalia.openapi;

import android.text.TextUtils;

import com.taltalia.core.QvUserAuthCore;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvObservable;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.qvweb.publico.entity.QvRespHeader;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeoutException;

public class QvOpenComHelper {

    /**
     * 检查返回码(Check return code)
     *
     * @param loadListener the callback
     * @param <T> the type
     */
    public static <T> Observer<T> checkResult(SimpleLoadListener loadListener) {
        // onNext fires once per emitted item, so a stream emitting three items calls the listener
        // three times with 0, and the item itself is ignored.
        return new Observer<T>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(T result) {
                loadListener.onResult(0);
            }

            @Override
            public void onError(Throwable e) {
                dealWithError(e, loadListener);
            }

            @Override
            public void onComplete() {

            }
        };
    }

    /**
     * Process return results
     *
     * @param loadListener the result callback
     */
    public static QvUserAuthCore.CallBack dealWithCommonResult(SimpleLoadListener loadListener) {
        return new QvUserAuthCore.CallBack() {
            @Override
            public void onSuccess(QvRespHeader respHeader) {
                // A present header passes the server's result code through unchanged, so success
                // here is not forced to 0; a null header reports -1.
                loadListener.onResult(respHeader != null ? respHeader.getResult() : -1);
            }

            @Override
            public void onFail(int result) {
                loadListener.onResult(result);
            }
        };
    }

    /**
     * Process return results
     *
     * @param loadListener the result callback
     */
    public static QvUserAuthCore.ResponseCallBack dealWithCommonResult2(SimpleLoadListener loadListener) {
        return new QvUserAuthCore.ResponseCallBack() {
            @Override
            public void onResult(int result) {
                // Both the normal result and a failure reach the listener the same way, so the
                // listener tells them apart only by the code value.
                loadListener.onResult(result);
            }

            @Override
            public void onFail(int result) {
                loadListener.onResult(result);
            }
        };
    }

    /**
     * 处理请求的方法的错误(Deal with the requested method error)
     * @param error the throwable
     * @param loadListener the result callback
     */
    public static void dealWithError(Throwable error, SimpleLoadListener loadListener) {
        // The cast fixes the lambda's target type as LoadListener<Object>, which selects the
        // generic overload below; that overload's QvResult code is then unwrapped back into the
        // int this listener expects.
        dealWithError(error, (LoadListener<Object>) result -> loadListener.onResult(result.getCode()));
    }

    public static <T> void dealWithError(Throwable error, LoadListener<T> loadListener) {
        // Every error, whatever its type, reaches the listener as a QvResult built from
        // getQvErrorCode, so failures are told apart only by that code.
        loadListener.onResult(new QvResult<T>(getQvErrorCode(error)));
    }

    /**
     * 处理请求的rxjava的线程分发
     * @param loadListener the result callback
     * @param observable the rx observable
     */
    public static void doRxJavaFunction(SimpleLoadListener loadListener, Observable<Integer> observable) {
        // subscribeOn moves the upstream work onto the IO pool, and observeOn delivers the
        // listener calls on the main thread, so the listener may touch the UI. The emitted Integer
        // becomes the result code via dealWithSimpleResult.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(dealWithSimpleResult(loadListener));
    }

    /**
     * 处理请求的rxjava的线程分发
     * @param responseLoadListener the result callback
     * @param observable the rx observable
     * @param <T> the type
     */
    public static <T> void doRxJavaFunction(LoadListener<T> responseLoadListener, Observable<T> observable) {
        // Here each emitted value is wrapped in a QvResult with code 0 by dealWithResult rather
        // than treated as a code.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(dealWithResult(responseLoadListener));
    }

    /**
     * 处理返回结果(Process return results)
     *
     * @param loadListener the result callback, receives 0 on success
     * @param <T> the type
     */
    public static <T> Observer<T> dealWithResult(SimpleLoadListener loadListener) {
        // Passing null means the subscription's Disposable is not recorded anywhere.
        return dealWithResult(null, loadListener);
    }

    /**
     * 处理返回结果(Process return results)
     * @param observable 被监听对象、用于释放线程(Monitor objects for thread release)
     * @param loadListener the result callback, receives 0 on success
     * @param <T> the type
     */
    public static <T> Observer<T> dealWithResult(QvObservable observable, SimpleLoadListener loadListener) {
        return new Observer<T>() {
            @Override
            public void onSubscribe(Disposable d) {
                if (observable != null) {
                    // Storing the Disposable lets the QvObservable's owner dispose the
                    // subscription later and stop further callbacks.
                    observable.setDisposable(d);
                }
            }

            @Override
            public void onNext(T result) {
                // Any emission counts as success: the value is dropped and only 0 is reported.
                loadListener.onResult(0);
            }

            @Override
            public void onError(Throwable e) {
                dealWithError(e, loadListener);
            }

            @Override
            public void onComplete() {

            }
        };
    }

    /**
     * 处理返回结果(Process return results)
     *
     * @param loadListener the result callback
     * @param <T> the type
     */
    public static <T> Observer<T> dealWithResult(LoadListener<T> loadListener) {
        return dealWithResult(null, loadListener);
    }

    /**
     * 处理返回结果(Process return results)
     * @param observable 被监听对象、用于释放线程(Monitor objects for thread release)
     * @param loadListener the result callback
     * @param <T> the type
     */
    public static <T> Observer<T> dealWithResult(QvObservable observable, LoadListener<T> loadListener) {
        return new Observer<T>() {
            @Override
            public void onSubscribe(Disposable d) {
                if (observable != null) {
                    observable.setDisposable(d);
                }
            }

            @Override
            public void onNext(T result) {
                QvResult<T> objectQvResult = new QvResult<>();
                // Code 0 marks success, and the emitted value travels with it in the same
                // QvResult.
                objectQvResult.setCode(0);
                objectQvResult.setResult(result);

                loadListener.onResult(objectQvResult);
            }

            @Override
            public void onError(Throwable e) {
                dealWithError(e, loadListener);
            }

            @Override
            public void onComplete() {

            }
        };
    }

    /**
     * Observer whose subscription is added to compositeDisposable.
     *
     * @param compositeDisposable management of observers
     * @param loadListener the result callback
     * @param <T> the type
     * @return observer
     */
    public static <T> Observer<T> dealWithResultWithCompositeDisposable(CompositeDisposable compositeDisposable, LoadListener<T> loadListener) {
        return new Observer<T>() {
            @Override
            public void onSubscribe(Disposable d) {
                if (compositeDisposable != null) {
                    // Registering with the composite means that clearing or disposing it cancels
                    // this subscription together with the others it holds.
                    compositeDisposable.add(d);
                }
            }

            @Override
            public void onNext(T result) {
                // The one-argument constructor is used here, instead of setting code 0 explicitly
                // as dealWithResult does.
                QvResult<T> objectQvResult = new QvResult<>(result);

                loadListener.onResult(objectQvResult);
            }

            @Override
            public void onError(Throwable e) {
                dealWithError(e, loadListener);
            }

            @Override
            public void onComplete() {

            }
        };
    }

    /**
     * The observer mode without wrapping the return result around
     * @param loadListener the result callback
     */
    public static Observer<Integer> dealWithSimpleResult(SimpleLoadListener loadListener) {
        return new Observer<Integer>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Integer result) {
                // The emitted Integer is itself the result code, unlike
                // dealWithResult(SimpleLoadListener), which always sends 0.
                loadListener.onResult(result);
            }

            @Override
            public void onError(Throwable e) {
                dealWithError(e, loadListener);
            }

            @Override
            public void onComplete() {

            }
        };
    }

    /**
     * Intelligent lock unlocking processing
     * @param loadListener the result callback
     */
    public static SimpleLoadListener dealWithUnlockResult(SimpleLoadListener loadListener) {
        // Maps the lock's own small negative codes to SDK codes. For example, -3 becomes -10028
        // ("device unlock password error") and -4 becomes -10029 ("device busy"). Any other value,
        // including 0, passes through unchanged.
        return result -> {
            switch (result) {
                case -7:
                    loadListener.onResult(-10041);
                    break;
                case -6:
                    loadListener.onResult(-10040);
                    break;
                case -5:
                    loadListener.onResult(-10039);
                    break;
                case -4:
                    loadListener.onResult(-10029);
                    break;
                case -3:
                    loadListener.onResult(-10028);
                    break;
                default:
                    loadListener.onResult(result);
                    break;
            }
        };
    }

    public static int getQvErrorCode(Throwable e) {
        int qvErrorType;
        // A java.util.concurrent.TimeoutException maps to -10012, which showErrorCodeInfo logs as
        // "respond timeout".
        if(e instanceof TimeoutException) {
            qvErrorType = -10012;
        } else {
            try {
                String errorMessage = e.getMessage();
                // The match is case-sensitive. A message such as "connect timed out" yields -10011
                // ("connect device timeout"), while "Timed Out" falls through to parsing.
                if(!TextUtils.isEmpty(errorMessage) && errorMessage.contains("timed out")) {
                    qvErrorType = -10011;
                } else {
                    // The message is expected to be a decimal code, e.g. "-10008" gives -10008
                    // ("device offline"). A null or empty message, or text such as "abc", makes
                    // parseInt throw NumberFormatException, which the catch below turns into -1.
                    qvErrorType = Integer.parseInt(e.getMessage());
                }
            } catch(Exception ex) {
                // The parse failure's message is logged, then the stack trace of the original
                // error, so the real cause is kept in the log.
                LogUtil.e(ex.getMessage());
                LogUtil.printStackTrace(e);
                qvErrorType = -1;
            }
        }
        // Every call logs the chosen code, so each error reported through dealWithError appears in
        // the log once here.
        showErrorCodeInfo(qvErrorType);
        return qvErrorType;
    }

    public static void showErrorCodeInfo(int qvParseError) {
        String errorInfo;
        // Known codes get a text description; any other code leaves errorInfo empty and is logged
        // bare. For example, 401 logs "Fail code: 401 (device auth fail)", while -1 logs "Fail
        // code: -1".
        switch (qvParseError) {
            case 100100002 -> errorInfo = "account does not exist";
            case 100100003 -> errorInfo = "wrong password";
            case 100100001 -> errorInfo = "Inconsistent session ID";
            case 100101119 -> errorInfo = "When binding the device, the oem of the client and the device do not match";
            case 100101130 -> errorInfo = "Associated registered account conflict";
            case 401 -> errorInfo = "device auth fail";
            case -10004 -> errorInfo = "illegal input";
            case -10005 -> errorInfo = "no login";
            case -10006 -> errorInfo = "no device";
            case -10007 -> errorInfo = "connect device fail";
            case -10008 -> errorInfo = "device offline";
            case -10009 -> errorInfo = "account not exist";
            case -10011 -> errorInfo = "connect device timeout";
            case -10012 -> errorInfo = "respond timeout";
            case -10013 -> errorInfo = "mode not support";
            case -10014 -> errorInfo = "not add device";
            case -10015 -> errorInfo = "connect server timeout";
            case -10016 -> errorInfo = "status error";
            case -10017 -> errorInfo = "format error";
            case -10018 -> errorInfo = "auth version not compatible";
            case -10019 -> errorInfo = "no find alarm server";
            case -10020 -> errorInfo = "invalid request";
            case -10021 -> errorInfo = "database version error";
            case -10022 -> errorInfo = "region not found";
            case -10023 -> errorInfo = "encode not support";
            case -10024 -> errorInfo = "sub device offline";
            case -10025 -> errorInfo = "function not support";
            case -10026 -> errorInfo = "lock out";
            case -10027 -> errorInfo = "insufficient storage space";
            case -10028 -> errorInfo = "device unlock password error";
            case -10029 -> errorInfo = "device busy";
            case -10030 -> errorInfo = "device no storage";
            case -10031 -> errorInfo = "pay cancelled";
            case -10032 -> errorInfo = "call wx pay fail";
            case -10033 -> errorInfo = "no record";
            case -10034 -> errorInfo = "authentication fail";
            case -10035 -> errorInfo = "service fail";
            case -10036 -> errorInfo = "device recording";
            case -10037 -> errorInfo = "device zone alarm setting error";
            case -10038 -> errorInfo = "Data parsing abnormal";
            default -> errorInfo = "";
        }
        // The empty description chosen by the default case selects the shorter log line without
        // the parenthesised text.
        if(TextUtils.isEmpty(errorInfo)) {
            LogUtil.e("Fail code: " + qvParseError);
        } else {
            LogUtil.e("Fail code: " + qvParseError + " (" + errorInfo + ")");
        }
    }
}
