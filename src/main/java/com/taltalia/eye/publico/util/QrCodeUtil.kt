/*
 * Turns text into a QR code bitmap with the HMS scan kit, and reads a QR code from an image given
 * by Uri. Decoding runs in an RxJava Observable: the bitmap is loaded and scanned on the io
 * scheduler, and the caller's callback runs on the main thread with a QvResult built from the
 * decoded text, or from -1 on failure.
 */
package com.taltalia.eye.publico.util

import android.app.Activity
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore

import com.huawei.hms.hmsscankit.ScanUtil
import com.huawei.hms.ml.scan.HmsBuildBitmapOption
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions
import com.huawei.hms.ml.scan.HmsScanBase
import com.taltalia.common.base.logE
import com.taltalia.publico.entity.QvResult
import com.taltalia.eye.publico.util.EmitterUtils

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

object QrCodeUtil {
    /**
     * Returns null when content is null or empty, or when building throws; the exception is
     * logged, not rethrown.
     */
    fun createQRImage(content: String?, width: Int, height: Int): Bitmap? {
        var qrCodeBitmap: Bitmap? = null
        try {
            if (!content.isNullOrEmpty()) {
                val createOption = HmsBuildBitmapOption.Creator()
                    .setBitmapMargin(3).create()
                //Call the generate QR code method
                qrCodeBitmap =
                    ScanUtil.buildBitmap(content, HmsScanBase.QRCODE_SCAN_TYPE, width, height, createOption)
            }
        } catch (e: Exception) {
            logE(e)
        }

        return qrCodeBitmap
    }

    fun scanLocalPicture(activity: Activity, filePath: Uri, callback: (QvResult<String>) -> Unit) {
        Observable.create<String> {
            val bitmap = MediaStore.Images.Media.getBitmap(activity.contentResolver, filePath)
            // Limits decoding to QR codes and turns on photo mode for a still image.
            val options = HmsScanAnalyzerOptions.Creator().setHmsScanTypes(
                HmsScanBase.QRCODE_SCAN_TYPE
            ).setPhotoMode(true).create()
            val hmsScanList = ScanUtil.decodeWithBitmap(activity, bitmap, options)
            if (hmsScanList != null && hmsScanList.isNotEmpty()) {
                // Only the first decoded code is reported, and a null originalValue is passed on
                // as an empty string.
                val qrCode = hmsScanList[0]
                it.onNext(qrCode.originalValue ?: "")
                it.onComplete()
            } else {
                EmitterUtils.onError(it, -1)
            }
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<String> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(t: String) {
                    callback(QvResult(t))
                }

                // An exception thrown while loading or decoding also arrives here, because
                // Observable.create turns it into onError.
                override fun onError(e: Throwable) {
                    logE(e)
                    callback(QvResult(-1))

                }

                override fun onComplete() {
                }
            })
    }
}
