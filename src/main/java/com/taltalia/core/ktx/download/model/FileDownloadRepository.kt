/*
 * Forwards the downloaded and downloading list queries, and start, stop and delete requests,
 * straight to DownloadManager. It holds no state of its own, so each call reflects DownloadManager
 * at that moment.
 */
package com.taltalia.core.ktx.download.model

import com.taltalia.core.ktx.download.DownloadManager
import com.taltalia.eye.publico.entity.download.IDownloadTask

class FileDownloadRepository {

    fun getDownloadedList(): List<IDownloadTask> = DownloadManager.downloadedList

    fun getDownloadingList(): List<IDownloadTask> = DownloadManager.downloadingList

    fun startDownload(task: IDownloadTask) = DownloadManager.taskStart(task)

    fun stopDownload(task: IDownloadTask) = DownloadManager.taskStop(task)

    fun deleteDownload(task: IDownloadTask) = DownloadManager.taskDelete(task)

}
