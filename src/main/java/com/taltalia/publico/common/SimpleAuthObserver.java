/*
 * An RxJava observer base that reports failures to a QvUserAuthCore.BaseCallBack as an integer
 * code; subclasses supply onNext.
 */
package com.taltalia.publico.common;

import com.taltalia.core.QvUserAuthCore;
import com.taltalia.publico.utils.LogUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeoutException;

public abstract class SimpleAuthObserver<T> implements Observer<T> {

    private QvUserAuthCore.BaseCallBack baseCallBack;

    public SimpleAuthObserver(QvUserAuthCore.BaseCallBack baseCallBack) {
        this.baseCallBack = baseCallBack;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onComplete() {
    	LogUtil.i("MyObserver: onComplete");
    }

    @Override
    public void onError(Throwable e) {
    	LogUtil.d("MyObserver: onError " + e.getMessage());
		// Without a callback the error is only logged.
		if (baseCallBack != null) {
			int auth = -1;
			if (e instanceof TimeoutException) {
				LogUtil.i("time out");
				auth = SDKStatus.FAIL_CONNECT_SERVER_TIMEOUT;//连接服务器超时

			} else {
				try {
					// Servers encode the code in the message. For example, "-10005" yields -10005,
					// while a null or non-numeric message throws here and leaves -1.
					auth = Integer.parseInt(e.getMessage());
				} catch (Exception ex) {
					//什么错误都没有的情况下
					LogUtil.e(ex.getMessage());
				}
			}
			baseCallBack.onFail(auth);
		}
    }
}
