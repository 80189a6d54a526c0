/*
 * Shows text messages through the ToastUtils library and shows an image popup that dismisses
 * itself after two seconds. Call init with the application first; it sets up ToastUtils and places
 * toasts near the bottom of the screen. The overloads without a Context use the QvBaseApp
 * instance, and each text overload ends in the same ToastUtils.show call, so the L and S variants
 * behave the same. The two static fields mean at most one image popup and one dismiss timer exist
 * at a time.
 */
package com.taltalia.qvlib.util;

import android.app.Application;
import android.content.Context;
import android.view.Gravity;

import androidx.annotation.NonNull;

import com.hjq.toast.ToastUtils;
import com.taltalia.qvlib.base.QvBaseApp;
import com.taltalia.qvlib.content.QvImagePopupWindow;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class QvToastUtil {
    /**
     * The image popup now on screen, or null when none is shown.
     */
    private static QvImagePopupWindow mPopupWindow;
    /**
     * Subscription of the pending two-second dismiss timer for mPopupWindow.
     */
    private static Disposable mDisposable;

    public static void init(Application application) {
        ToastUtils.init(application);
        // Toasts sit at the bottom with a vertical offset of 100 dp converted to pixels.
        ToastUtils.setGravity(Gravity.BOTTOM, 0, ScreenUtil.dip2px(100));
    }

    public static void showL(CharSequence text) {
        showL(QvBaseApp.getInstance(), text);
    }

    public static void showS(CharSequence text) {
        showS(QvBaseApp.getInstance(), text);
    }

    public static void showImage(int imageResId) {
        showImage(QvBaseApp.getInstance(), imageResId);
    }

    public static void showImage(Context context, int imageResId) {
        // Dismisses the old popup and cancels its timer first. Otherwise the old timer would later
        // dismiss the new popup before its own two seconds are up.
        if (mPopupWindow != null)
            mPopupWindow.dismiss(false);
        if (mDisposable != null && !mDisposable.isDisposed())
            mDisposable.dispose();
        mPopupWindow = new QvImagePopupWindow(context, imageResId);
        // Anchors the popup at the horizontal center of the screen, 100 dp above the bottom edge.
        mPopupWindow.showPopupWindow(ScreenUtil.getScreenWidth(context) / 2, ScreenUtil.getScreenHeight(context) - ScreenUtil.dip2px(100));
        // Emits once after two seconds and delivers on the main thread, where the popup is
        // dismissed.
        Observable.timer(2, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io ())
                .observeOn(AndroidSchedulers.mainThread ())
                .subscribe(new Observer<Long> ()
                {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Stored so that a later showImage call can cancel this timer.
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(@NonNull Long aLong) {
                        // Clears both fields after dismissing, so the next showImage call finds
                        // nothing to clean up.
                        if (mPopupWindow != null){
                            mPopupWindow.dismiss();
                            mPopupWindow = null;
                            mDisposable = null;
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public static void showL(Context context, CharSequence text) {
        ToastUtils.show(text);
    }

    public static void showS(Context context, CharSequence text) {
        ToastUtils.show(text);
    }

    public static void showL(int text) {
        showL(QvBaseApp.getInstance(), text);
    }

    public static void showS(int text) {
        showS(QvBaseApp.getInstance(), text);
    }

    public static void showL(Context context, int text) {
        ToastUtils.show(text);
    }

    public static void showS(Context context, int text) {
        ToastUtils.show(text);
    }

}
