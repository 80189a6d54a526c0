/*
 * Defines the contract for a download task: lifecycle control, persistence of its record,
 * priority, progress and status queries, and two listener hooks, one for per-transfer events and
 * one for the final result.
 */
package com.taltalia.eye.publico.entity.download

import com.taltalia.eye.publico.entity.subDevices.SubDevice
import com.taltalia.publico.common.SimpleLoadListener

interface IDownloadTask {

    /**
     * Receives transfer events; onProgress reports progress against maxProgress, and onFail
     * carries the failure code.
     */
    interface TransListener {
        fun onStart()
        fun onStop()
        fun onSuccess()
        fun onFail(code: Int)
        fun onProgress(progress: Int, maxProgress: Int)
        fun onTransBitrate(bitrateKBS: Int)
    }

    companion object {
        /**
         * Task type code, separate from the status codes below even though it shares the value 0
         * with DOWNLOAD_STATUS_WAIT.
         */
        const val TYPE_REMOTE_PLAYBACK_VIDEO = 0
        /**
         * Status codes stored in the task record: prepare sets WAIT, start sets DOWNLOADING and
         * stop sets STOP.
         */
        const val DOWNLOAD_STATUS_WAIT = 0
        const val DOWNLOAD_STATUS_DOWNLOADING = 1
        const val DOWNLOAD_STATUS_STOP = 2
        const val DOWNLOAD_STATUS_SUCCESS = 3
        const val DOWNLOAD_STATUS_FAIL = 4
    }

    fun start()
    fun stop()
    fun pause()
    fun resume()

    fun prepare()
    fun init()

    fun update()
    fun save()
    fun delete()
    fun restore(bean: DownloadTaskBean)

    fun setPriority(priority: Int)
    fun getPriority(): Int

    fun getProgress(): Int
    fun getMaxProgress(): Int
    fun getDownloadStatus(): Int
    fun getFailCode(): Int

    fun setDownloadResultListener(listener: SimpleLoadListener?)
    fun setFileTransListener(listener: TransListener?)

    fun getDeviceAddType(): Int
    fun getUid(): String
    fun getSubCode(): String

    fun getInfo(): String

    /**
     * @return the file saved path
     */
    fun getFilePath(): String
    fun setFilePath(path: String?)
    fun setDevice(subDevice: SubDevice)
}
