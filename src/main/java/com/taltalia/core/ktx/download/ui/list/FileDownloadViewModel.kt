/*
 * A thin view model that passes list queries and the start, stop and delete actions straight to
 * FileDownloadRepository. The two count LiveData come from DownloadManager, not from the
 * repository.
 */
package com.taltalia.core.ktx.download.ui.list

import androidx.lifecycle.LiveData
import com.taltalia.core.ktx.download.DownloadManager
import com.taltalia.core.ktx.download.model.FileDownloadRepository
import com.taltalia.eye.publico.entity.download.IDownloadTask
import com.taltalia.eye.publico.ktx.mvvm.BaseViewModel

class FileDownloadViewModel(private val repository: FileDownloadRepository): BaseViewModel() {
    /**
     * Every caller gets the same DownloadManager LiveData, and the fragment uses its emissions
     * only as a change signal.
     */
    fun getDownloadingCountChange(): LiveData<Int> = DownloadManager.downloadingCountChange

    fun getDownloadedCountChange(): LiveData<Int> = DownloadManager.downloadedCountChange

    fun getDownloadingList(): List<IDownloadTask> = repository.getDownloadingList()

    fun getDownloadedList(): List<IDownloadTask> = repository.getDownloadedList()

    fun startDownload(task: IDownloadTask) {
        repository.startDownload(task)
    }

    fun stopDownload(task: IDownloadTask) {
        repository.stopDownload(task)
    }

    fun deleteDownload(task: IDownloadTask) {
        repository.deleteDownload(task)
    }
}
