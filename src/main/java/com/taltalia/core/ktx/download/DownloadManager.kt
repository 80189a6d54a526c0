/*
 * Keeps remote video download tasks in an in-progress list and a finished list, restoring them
 * from AppDatabase on init, and starts at most one task per device uid, picking the waiting task
 * with the lowest priority value. addTask checks and saves a new task, then taskStart gives it a
 * priority above every other task of its uid and calls checkTask. checkTask runs on a background
 * thread and records each started task in downloadingMap. A task's result listener frees its uid,
 * moves successful tasks to the finished list and calls checkTask again. EventBus device-change
 * events and account changes stop, restart or drop tasks.
 */
package com.taltalia.core.ktx.download

import androidx.lifecycle.MutableLiveData

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import com.taltalia.common.base.logI
import com.taltalia.qvmvvm.core.base.retSuccess
import com.taltalia.core.R
import com.taltalia.eye.publico.database.AppDatabase
import com.taltalia.eye.publico.entity.download.IDownloadTask
import com.taltalia.eye.publico.entity.download.RemoteVideoDownloadTask
import com.taltalia.eye.publico.entity.subDevices.SubDevice
import com.taltalia.eye.publico.event.MessageDeviceChangeEvent
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.qvlib.util.QvToastUtil
import com.taltalia.qvplayer.publico.entity.QvSearchParam
import com.taltalia.qvweb.publico.utils.RxJavaUtils

import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.max

/**
 * Keeps the remote video download tasks, starting at most one task per device uid at a time.
 */
object DownloadManager {

    /**
     * Copy-on-write, so forEach loops here see a snapshot and do not fail when listeners or other
     * threads add or remove tasks.
     */
    val downloadingList = CopyOnWriteArrayList<IDownloadTask>()
    val downloadedList = CopyOnWriteArrayList<IDownloadTask>()

    /**
     * Holds the started task for each uid; every access in this object is inside
     * synchronized(this).
     */
    private val downloadingMap = HashMap<String, IDownloadTask>()

    val downloadingCount = MutableLiveData<Int>()
    /**
     * The two change fields carry only 0, as a signal to observers that a list changed.
     */
    val downloadingCountChange = MutableLiveData<Int>()
    val downloadedCountChange = MutableLiveData<Int>()

    /**
     * Builds local lists first and adds them in one addAll each, so observers see the full
     * restored set; counts are posted because this runs off the main thread.
     */
    fun init() {
        RxJavaUtils.RunOnSubThread {
            EventBus.getDefault().register(this)
            val list = AppDatabase.getAllDownloadTask()
            val downloadingList = arrayListOf<IDownloadTask>()
            val downloadedList = arrayListOf<IDownloadTask>()
            list.forEach {
                // Rows stored with status 0 or 1 are reset to 2 before restore; only rows of type
                // 0 become tasks, and the others are skipped.
                if (it.downloadStatus == 0 || it.downloadStatus == 1) {
                    it.downloadStatus = 2
                }
                if (it.type == 0) {
                    val task = RemoteVideoDownloadTask()
                    task.restore(it)
                    setListener(task)
                    if (task.isDownloadSuccess()) {
                        downloadedList.add(task)
                    } else {
                        downloadingList.add(task)
                    }
                }
            }
            logI("download task, downloading: ${downloadingList.size} ,downloaded: ${downloadedList.size}")
            this.downloadingList.addAll(downloadingList)
            this.downloadedList.addAll(downloadedList)
            notificationCountChange(true)
        }
    }

    /**
     * Frees the uid slot whatever the result, and then runs checkTask so the next waiting task of
     * that uid can start.
     */
    private fun setListener(task: IDownloadTask) {
        task.setDownloadResultListener {
            synchronized(this) {
                downloadingMap.remove(task.getUid())
            }
            if (retSuccess(it)) {
                downloadingList.remove(task)
                downloadedList.add(task)
                notificationCountChange(true)
                notificationCountChange(false)
            }
            checkTask()
        }
    }

    /**
     * With inside set, it uses setValue, which LiveData allows only on the main thread; otherwise
     * postValue, which any thread may call.
     */
    private fun notificationCountChange(isDownloading: Boolean, inside: Boolean = false) {
        if (isDownloading) {
            if (inside) {
                downloadingCount.value = downloadingList.size
                downloadingCountChange.value = 0
            } else {
                downloadingCount.postValue(downloadingList.size)
                downloadingCountChange.postValue(0)
            }
        } else {
            if (inside) {
                downloadedCountChange.value = 0
            } else {
                downloadedCountChange.postValue(0)
            }
        }
    }

    fun addTask(subDevice: SubDevice, path: String, searchParam: QvSearchParam): Boolean {
        logI("add task, uid: ${subDevice.cid} ,code: ${subDevice.code} ,path: $path ,param: $searchParam")
        // Snapshot of the list size; it shadows the LiveData field of the same name.
        val downloadingCount = downloadingList.size

        // With 99 tasks already in progress, a new task is refused.
        if (downloadingCount >= 99) {
            QvToastUtil.showS(R.string.key_download_number_upper_limit)
            return false
        }

        val task = RemoteVideoDownloadTask()
        task.searchParam = searchParam
        task.setDevice(subDevice)
        task.setFilePath(path)
        task.init()

        val file = File(task.getFilePath())
        if (file.exists()) {
            QvToastUtil.showS(R.string.key_download_file_exist_hint)
            return false
        }

        for (nDownloadTask in downloadingList) {
            if (nDownloadTask.getFilePath() == task.getFilePath()) {
                QvToastUtil.showS(R.string.key_download_file_exist_hint)
                return false
            }
        }

        // The listener is attached before taskStart, so the result callback is in place before the
        // task can run.
        task.save()
        downloadingList.add(task)
        notificationCountChange(true)
        setListener(task)
        taskStart(task)
        QvToastUtil.showS(R.string.general_add_success)
        return true
    }

    /**
     * Example: for uid A, waiting tasks (status 0) with priorities 3, 1 and 2 leave the one with
     * priority 1 in idMap; if A already has an entry in downloadingMap, none of them is
     * considered.
     */
    private fun checkTask() {
        RxJavaUtils.RunOnSubThread {
            synchronized(this) {
                // Holds the same list, not a copy; the forEach below iterates a copy-on-write
                // snapshot.
                val copyList = downloadingList
                logI("check task, count: ${copyList.size}")
                // per uid, pick the waiting task with the lowest priority value
                val idMap = HashMap<String, IDownloadTask>()
                copyList.forEach { task ->
                    if (task.getDownloadStatus() == 0) {
                        if (!downloadingMap.containsKey(task.getUid())) {
                            val nTask = idMap[task.getUid()]
                            nTask?.let { t ->
                                idMap[task.getUid()] =
                                    if (t.getPriority() > task.getPriority()) task else t
                            } ?: let {
                                idMap[task.getUid()] = task
                            }
                        }
                    }
                }

                idMap.entries.forEach { entry ->
                    logI("start download task ${entry.key} ,priority: ${entry.value.getPriority()}")
                    downloadingMap[entry.key] = entry.value
                    entry.value.start()
                }
            }
        }
    }

    /**
     * Example: other tasks of the same uid with priorities 2 and 5 give this task 6, so it queues
     * behind them. The task itself counts if it is already in the list.
     */
    fun taskStart(task: IDownloadTask) {
        var priority = 0
        downloadingList.forEach {
            if (it.getUid() == task.getUid()) {
                priority = max(priority, it.getPriority())
            }
        }
        task.setPriority(priority + 1)
        task.update()
        logI("set priority ${task.getUid()} : ${task.getPriority()}")
        task.prepare()
        checkTask()
    }

    fun taskStop(task: IDownloadTask) {
        logI("task stop: ${task.getUid()}")
        task.stop()

        // Removes the uid entry only when this task holds it, so stopping a waiting task leaves
        // another running task's slot in place.
        synchronized(this) {
            downloadingMap[task.getUid()]?.let {
                if (it == task) {
                    downloadingMap.remove(task.getUid())
                }
            }
        }

        checkTask()
    }

    fun taskDelete(task: IDownloadTask) {
        if (task.getDownloadStatus() == 3) {
            downloadedList.remove(task)
            notificationCountChange(false)
        } else {
            // The task is removed before taskStop, so the checkTask that taskStop schedules cannot
            // pick it again.
            downloadingList.remove(task)
            taskStop(task)
            notificationCountChange(true)
        }
        task.delete()
    }

    private fun stopDeviceTask(uid: String) {
        // Stops every task of the uid but leaves all of them in downloadingList.
        downloadingList.forEach {
            if (it.getUid() == uid) {
                taskStop(it)
            }
        }
    }

    fun notifyDeviceInfoChange(uid: String?) {
        if (uid.isNullOrEmpty()) return
        val device = DeviceManager.getDevice(uid)
        if (device == null) {
            stopDeviceTask(uid)
            return
        }
        // For a share device, only the first task of the uid with status 1 is stopped and started
        // again; downloadingMap is not touched.
        if (device.isShareDevice) {
            for (task in downloadingList) {
                if (task.getUid() == uid && task.getDownloadStatus() == 1) {
                    logI("restart: ${task.getInfo()}")
                    task.stop()
                    task.start()
                    break
                }
            }
        }
    }

    /**
     * Tasks with add type 5 are kept; every other task is stopped and deleted. With an empty list,
     * nothing runs and no count is posted.
     */
    fun onAccountChange() {
        downloadingList.let {
            if (it.isNotEmpty()) {
                val deleteArrayList = arrayListOf<IDownloadTask>()
                it.forEach { task ->
                    if (task.getDeviceAddType() == 5) {
                        deleteArrayList.add(task)
                    } else {
                        taskStop(task)
                        task.delete()
                    }
                }
                logI("delete task," +
                        "sum count: ${downloadingList.size} ," +
                        "ip count: ${deleteArrayList.size} ," +
                        "delete count: ${downloadingList.size - deleteArrayList.size}")
                downloadingList.clear()
                downloadingList.addAll(deleteArrayList)
                checkTask()
                notificationCountChange(true)
            }
        }
    }

    /**
     * Receives events only after init has registered this object; a null event gives a null uid,
     * which notifyDeviceInfoChange ignores.
     */
    @Subscribe
    fun onDeviceInfoUpdateEvent(event: MessageDeviceChangeEvent?) {
        notifyDeviceInfoChange(event?.uid)
    }

}
