/*
 * Downloads a recorded video from a device through a file transfer created by QvFileTransferSDK.
 * The transfer writes into a cache directory, and the finished file is then copied to the task's
 * save path. A new task needs searchParam set before init(), which fills the bean's name, file
 * time and generic arg slots from it. A saved task instead goes through restore(), which rebuilds
 * searchParam from those same slots. Both paths end in initData(), which creates the transfer and
 * bridges its callbacks to the bean status and the two task listeners. Progress and fail code are
 * held only in fields and are not written to the bean.
 */
package com.taltalia.eye.publico.entity.download

import com.taltalia.common.base.logE
import com.taltalia.common.base.logI
import com.taltalia.eye.publico.common.AppVariate
import com.taltalia.eye.publico.helper.DeviceHelper
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.file.trans.api.IQvFileTransfer
import com.taltalia.file.trans.api.QvFileTransListener
import com.taltalia.openapi.QvFileTransferSDK
import com.taltalia.publico.common.SimpleLoadListener
import com.taltalia.publico.entity.QvDateUtil
import com.taltalia.qvlib.util.QvFileUtils
import com.taltalia.qvplayer.publico.entity.QvDateTime
import com.taltalia.qvplayer.publico.entity.QvSearchParam

import java.io.File
import java.util.Date

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class RemoteVideoDownloadTask : BaseDownloadTask() {

    /**
     * Stays null if init() runs without searchParam; start() and stop() then only change the
     * stored status.
     */
    private var fileTransfer: IQvFileTransfer? = null
    private var progress = 0
    private var maxProgress = 100
    /**
     * -1 until the transfer reports a failure; it is also the code passed on when copying the
     * finished file fails.
     */
    private var failCode = -1
    private var downloadResultListener: SimpleLoadListener? = null
    private var fileTransListener: IDownloadTask.TransListener? = null
    var searchParam: QvSearchParam? = null

    override fun init() {
        super.init()
        dataBean.setType(IDownloadTask.TYPE_REMOTE_PLAYBACK_VIDEO)
        searchParam?.let {
            // An existing file name is kept, so name and file time are derived only when none was
            // set.
            if (dataBean.getFileName().isNullOrEmpty()) {
                val fileTime = it.startTime.parseTime()
                dataBean.setFileName(
                    DeviceHelper.GetSaveVideoFileName(fileTime, dataBean.getUid(), dataBean.getSubCode())
                )
                dataBean.setFileTime(fileTime)

                // The display name is the sub device name followed by the start time in
                // parentheses, formatted as yyyy-MM-dd HH:mm:ss; the time alone is used when no
                // sub device is found.
                DeviceManager.getSubDevice(dataBean.getUid(), dataBean.getSubCode())?.let { subDevice ->
                    dataBean.setName("${subDevice.getName()} (${QvDateUtil.date2Str(Date(fileTime), "yyyy-MM-dd HH:mm:ss")})")
                } ?: kotlin.run {
                    dataBean.setName(QvDateUtil.date2Str(Date(fileTime), "yyyy-MM-dd HH:mm:ss"))
                }
            }
            // The search values go into int slots 1–4 and string slots 1–2, which restore() reads
            // back in the same order; changing one mapping requires changing the other.
            dataBean.setIntArg1(it.mediaType)
            dataBean.setIntArg2(it.recordType)
            dataBean.setIntArg3(it.streamType)
            dataBean.setIntArg4(it.chNo)
            dataBean.setStringArg1(it.startTime.parseXml())
            dataBean.setStringArg2(it.endTime.parseXml())
        }

        initData()
    }

    override fun restore(bean: DownloadTaskBean) {
        super.restore(bean)
        // Rebuilds the search from the persisted slots; slot 5 holds the device add type written
        // by setDevice, so it is not read here.
        searchParam = QvSearchParam().apply {
            mediaType = dataBean.getIntArg1()
            recordType = dataBean.getIntArg2()
            streamType = dataBean.getIntArg3()
            chNo = dataBean.getIntArg4()
            startTime = QvDateTime(dataBean.getStringArg1())
            endTime = QvDateTime(dataBean.getStringArg2())
            setSubCode(dataBean.getSubCode())
        }
        initData()
    }

    private fun initData() {
        searchParam?.let {
            // The downloader writes into the shared cache directory under the bean's file name,
            // which is why delete() also clears that cache file.
            fileTransfer = QvFileTransferSDK.getInstance()
                .createDeviceFileDownloader(dataBean.getUid(), AppVariate.remoteVideoDownloadCachePath, dataBean.getFileName(), it)
        }
        if (fileTransfer != null) {
            fileTransfer?.setFileTransListener(object : QvFileTransListener {
                override fun onStart() {
                    fileTransListener?.onStart()
                }

                override fun onStop() {
                    fileTransListener?.onStop()
                }

                override fun onSuccess() {
                    // The status becomes SUCCESS before the copy and is changed to FAIL if the
                    // copy check below fails.
                    dataBean.setDownloadStatus(IDownloadTask.DOWNLOAD_STATUS_SUCCESS)
                    update()
                    // move the file from the cache directory to its save path, then notify on the main thread
                    GlobalScope.launch(Dispatchers.IO) {
                        QvFileUtils.mkdir(dataBean.getPath())
                        QvFileUtils.copyFile(AppVariate.remoteVideoDownloadCachePath + dataBean.getFileName(), dataBean.getPath() + dataBean.getFileName())
                        val savedFile = File(dataBean.getPath() + dataBean.getFileName())
                        val cacheFile = File(AppVariate.remoteVideoDownloadCachePath + dataBean.getFileName())
                        // The copy counts only if the saved file exists and its length equals the
                        // cache file's length. Otherwise the cache file is left in place and
                        // listeners get failCode, which is -1 unless an earlier onFail set it.
                        if (!savedFile.exists() || savedFile.length() != cacheFile.length()) {
                            GlobalScope.launch(Dispatchers.Main) {
                                dataBean.setDownloadStatus(IDownloadTask.DOWNLOAD_STATUS_FAIL)
                                update()
                                fileTransListener?.onFail(failCode)
                                downloadResultListener?.onResult(failCode)
                            }
                            return@launch
                        }
                        // The cache copy is removed only after the check passes, and success
                        // reports result 0.
                        QvFileUtils.deleteFile(AppVariate.remoteVideoDownloadCachePath + dataBean.getFileName())
                        GlobalScope.launch(Dispatchers.Main) {
                            fileTransListener?.onSuccess()
                            downloadResultListener?.onResult(0)
                        }
                    }
                }

                override fun onFail(code: Int) {
                    // Stored so that getFailCode() can report it later.
                    failCode = code
                    dataBean.setDownloadStatus(IDownloadTask.DOWNLOAD_STATUS_FAIL)
                    update()
                    fileTransListener?.onFail(code)
                    downloadResultListener?.onResult(code)
                }

                override fun onProgress(progress: Int, maxProgress: Int) {
                    // The qualified this is needed because the parameters shadow the task's fields
                    // of the same names.
                    this@RemoteVideoDownloadTask.progress = progress
                    this@RemoteVideoDownloadTask.maxProgress = maxProgress
                    fileTransListener?.onProgress(progress, maxProgress)
                }

                override fun onTransBitrate(bitrateKBS: Int) {
                    fileTransListener?.onTransBitrate(bitrateKBS)
                }
            })
        } else {
            logE("fileTransfer is null!")
        }
    }

    override fun start() {
        super.start()
        fileTransfer?.start()
    }

    override fun stop() {
        super.stop()
        fileTransfer?.stop()
    }

    override fun prepare() {
        super.prepare()
        // Listeners get onStart already at prepare, when the task enters WAIT, before the transfer
        // itself is started.
        fileTransListener?.onStart()
    }

    override fun delete() {
        super.delete()
        // super.delete() removes the unfinished file at the save path; this step also removes the
        // partial copy in the cache directory.
        if (!isDownloadSuccess()) {
            val file = File(AppVariate.remoteVideoDownloadCachePath + dataBean.getFileName())
            if (file.exists()) {
                file.delete()
                logI("delete local file: ${getFilePath()}")
            }
        }
        // Passes null as the transfer listener, dropping the bridge to this task's bean and
        // listeners.
        fileTransfer?.setFileTransListener(null)
    }

    override fun getProgress(): Int {
        return progress
    }

    override fun getMaxProgress(): Int {
        return maxProgress
    }

    override fun getFailCode(): Int {
        return failCode
    }

    override fun setDownloadResultListener(listener: SimpleLoadListener?) {
        downloadResultListener = listener
    }

    override fun setFileTransListener(listener: IDownloadTask.TransListener?) {
        fileTransListener = listener
    }

    /**
     * The two parts are joined without a separator, e.g. path "/videos/" and name "a.mp4" give
     * "/videos/a.mp4".
     */
    override fun getFilePath(): String {
        return dataBean.getPath() + dataBean.getFileName()
    }

    override fun getInfo(): String {
        // Returns the display name built in init() rather than the file name that the base class
        // returns.
        return dataBean.getName()
    }
}
