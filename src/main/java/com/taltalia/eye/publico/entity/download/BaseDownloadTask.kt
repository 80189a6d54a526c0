/*
 * Implements the persistent side of a download task by keeping all of its state in a
 * DownloadTaskBean and writing each lifecycle change into it. start, stop and prepare set the
 * matching status code and then call update(), so the stored record follows at once; subclasses
 * add the actual transfer on top. delete removes the record and, unless the download finished, the
 * local file at getFilePath().
 */
package com.taltalia.eye.publico.entity.download

import com.taltalia.common.base.logI
import com.taltalia.eye.publico.entity.subDevices.SubDevice

import java.io.File

abstract class BaseDownloadTask : IDownloadTask {
    /**
     * Replaced as a whole by restore(); every getter reads through this bean, so a restored task
     * reports the saved status, priority and ids.
     */
    var dataBean = DownloadTaskBean()

    fun isDownloadSuccess(): Boolean {
        return getDownloadStatus() == IDownloadTask.DOWNLOAD_STATUS_SUCCESS
    }

    override fun init() {
        //Empty
    }

    override fun restore(bean: DownloadTaskBean) {
        dataBean = bean
    }

    override fun start() {
        dataBean.setDownloadStatus(IDownloadTask.DOWNLOAD_STATUS_DOWNLOADING)
        update()
    }

    override fun stop() {
        dataBean.setDownloadStatus(IDownloadTask.DOWNLOAD_STATUS_STOP)
        update()
    }

    override fun pause() {
        //Empty
    }

    override fun resume() {
        //Empty
    }

    override fun prepare() {
        dataBean.setDownloadStatus(IDownloadTask.DOWNLOAD_STATUS_WAIT)
        update()
    }

    override fun update() {
        dataBean.update()
    }

    override fun save() {
        dataBean.save()
    }

    override fun delete() {
        dataBean.delete()
        // A finished file stays on disk when its task is deleted; only an unfinished one is
        // removed.
        if (!isDownloadSuccess()) {
            val file = File(getFilePath())
            if (file.exists()) {
                file.delete()
                logI("delete local file: ${getFilePath()}")
            }
        }
    }

    override fun setPriority(priority: Int) {
        dataBean.setPriority(priority)
    }

    override fun getPriority(): Int {
        return dataBean.getPriority()
    }

    override fun setFilePath(path: String?) {
        dataBean.setPath(path)
    }

    override fun setDevice(subDevice: SubDevice) {
        dataBean.setUid(subDevice.getCid())
        dataBean.setSubCode(subDevice.getCode())
        // The device's add type goes into the bean's generic fifth int slot and is read back by
        // getDeviceAddType().
        dataBean.setIntArg5(subDevice.getDevice().getAddType())
    }

    override fun getDownloadStatus(): Int {
        return dataBean.getDownloadStatus()
    }

    override fun getDeviceAddType(): Int {
        return dataBean.getIntArg5()
    }

    override fun getUid(): String {
        // Gives the literal string "null" instead of a null value when the bean has no uid; the
        // same holds for getSubCode and getInfo.
        return dataBean.getUid() ?: "null"
    }

    override fun getSubCode(): String {
        return dataBean.getSubCode() ?: "null"
    }

    override fun getInfo(): String {
        return dataBean.getFileName() ?: "null"
    }
}
