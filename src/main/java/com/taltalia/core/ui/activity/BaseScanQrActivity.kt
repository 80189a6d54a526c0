/*
 * Hosts a Huawei Scan Kit RemoteView inside a subclass-supplied FrameLayout and limits QR decoding
 * to the bounds of a subclass-supplied target view. The view is built in a runnable posted after
 * layout, so until that runs every lifecycle forward below finds remoteView null and does nothing;
 * the runnable therefore starts and resumes the view itself. A successful scan vibrates, pauses
 * continuous scanning and hands the first decoded text to onDecode. Subclasses resume scanning
 * with restartPreviewAfterDelay and toggle the torch with switchLightShow.
 */
package com.taltalia.core.ui.activity

import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout

import androidx.viewbinding.ViewBinding

import com.huawei.hms.hmsscankit.RemoteView
import com.huawei.hms.ml.scan.HmsScanBase
import com.velvelix.mvpart.mvp.IPresenter
import com.taltalia.eye.publico.ktx.base.BaseKtxTitlebarActivity

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

abstract class BaseScanQrActivity<T : ViewBinding, P : IPresenter> : BaseKtxTitlebarActivity<T, P>() {
    private var remoteView: RemoteView? = null
    /**
     * Tracks torch toggles made through switchLightShow; it is cleared in onPause, so after a
     * pause isLightShow reports false until the light is switched again.
     */
    private var isShowLight = false
    private val vibrator by lazy { getSystemService(Context.VIBRATOR_SERVICE) as Vibrator }

    protected fun isLightShow(): Boolean {
        // True only when the local flag and the scanner's own light status both say the torch is
        // on.
        return isShowLight && remoteView?.lightStatus == true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The target view only has its final bounds after layout
        getFrameLayout().post {
            val targetView = getTargetView()
            val rect = Rect(targetView.left, targetView.top, targetView.right, targetView.bottom)

            remoteView = RemoteView.Builder().setContext(this).setBoundingBox(rect).setFormat(HmsScanBase.QRCODE_SCAN_TYPE).build()
            remoteView?.onCreate(savedInstanceState)

            remoteView?.setOnResultCallback {
                // Only the first result is used, and only when it carries non-empty text; a null,
                // empty or blank-text result leaves scanning running.
                if (it != null && it.isNotEmpty() && it[0] != null && !TextUtils.isEmpty(it[0].originalValue)) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        vibrator.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE))
                    }

                    // Scanning stays paused after a hit so the same code is not delivered again
                    // while the subclass handles it; it restarts only through
                    // restartPreviewAfterDelay.
                    remoteView?.pauseContinuouslyScan()
                    onDecode(it[0].originalValue ?: "")
                }
            }

            val params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
            getFrameLayout().addView(remoteView, params)

            remoteView?.onStart()
            remoteView?.onResume()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        remoteView?.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        isShowLight = false
        remoteView?.onPause()
    }

    override fun onResume() {
        super.onResume()
        remoteView?.onResume()
    }

    override fun onStart() {
        super.onStart()
        remoteView?.onStart()
    }

    override fun onStop() {
        super.onStop()
        remoteView?.onStop()
    }

    abstract fun getFrameLayout(): FrameLayout

    abstract fun getTargetView(): View

    abstract fun onDecode(text: String)

    /**
     * Waits delayMS on an io-thread timer, then resumes continuous scanning on the main thread,
     * e.g. 1500 resumes about 1.5 s after the call; nothing resumes if isViewAttached is false by
     * then.
     */
    protected fun restartPreviewAfterDelay(delayMS: Long) {
        Observable.timer(delayMS, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Long> {

                override fun onSubscribe(d: Disposable) {}

                override fun onNext(value: Long) {
                    if (!isViewAttached) return
                    remoteView?.resumeContinuouslyScan()
                }

                override fun onError(e: Throwable) {}

                override fun onComplete() {}
            })
    }

    protected fun switchLightShow() {
        isShowLight = !isShowLight
        remoteView?.switchLight()
    }

}
