/*
 * Binds download tasks to RecyclerView rows in reverse list order, plus one extra trailing row
 * that shows only a hint. On bind, each row registers a fresh TransListener on its task, so status
 * and progress callbacks redraw that row's views. The listener is cleared again when the row
 * detaches. showDownloadStatus maps the task's status to an icon, a click action and a status
 * text. setViewVisibility then shows or hides views and re-anchors the name through
 * setTvNameShowCenter. Clicks pass through singleClick, which drops repeats within a time window,
 * and then reach the OnCallFunctionListener passed in.
 */
package com.taltalia.core.ktx.download.ui.list

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.taltalia.common.base.logD
import com.taltalia.core.R
import com.taltalia.core.databinding.ItemFileDownloadBinding
import com.taltalia.eye.publico.entity.download.IDownloadTask
import com.taltalia.eye.sdk.qv.util.QvSdkErrorUtil
import java.io.File
import com.taltalia.common.R as CommonR

class FileDownloadAdapter(val list: List<IDownloadTask>, val listener: OnCallFunctionListener) :
    RecyclerView.Adapter<FileDownloadAdapter.ViewHolder>() {

    /**
     * Holds the row's binding and the task currently bound to it, so that detaching can remove
     * that task's listener.
     */
    data class ViewHolder(
        val binding: ItemFileDownloadBinding,
        var task: IDownloadTask? = null
    ) : RecyclerView.ViewHolder(binding.root) {
        // Identity equality keeps the hash stable while task changes.
        override fun equals(other: Any?): Boolean = this === other

        override fun hashCode(): Int = System.identityHashCode(this)
    }

    /**
     * onDownload gets isRestart true from status 2 or 4 and false from status 0 or 1.
     */
    interface OnCallFunctionListener {
        fun onDownload(task: IDownloadTask, isRestart: Boolean)
        fun onDelete(task: IDownloadTask)
        fun onPlay(task: IDownloadTask)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ItemFileDownloadBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Position list.size is the last position, the hint row: content and divider are hidden
        // and the method returns before any task is read.
        if (position == list.size) {
            holder.binding.clBackground.visibility = View.GONE
            holder.binding.vCutLine.visibility = View.GONE
            holder.binding.tvHint.visibility = View.VISIBLE
            return
        } else {
            // Content is made visible again because a recycled holder may last have shown the hint
            // row.
            holder.binding.clBackground.visibility = View.VISIBLE
            holder.binding.vCutLine.visibility = View.VISIBLE
            holder.binding.tvHint.visibility = View.GONE
        }
        // Reverses the order: itemCount is list.size + 1, so with 3 tasks, position 0 reads index
        // 2 and position 2 reads index 0.
        val item = list[itemCount - 2 - position]
        holder.task = item
        holder.binding.run {
            tvName.text = item.getInfo()

            ivDelete.singleClick { listener.onDelete(item) }
            showProgress(this, item.getProgress(), item.getMaxProgress())
            showDownloadStatus(this, item)
            // Replaces any listener the task already had. Status callbacks ignore their arguments
            // and re-read the task's current status through showDownloadStatus.
            item.setFileTransListener(object : IDownloadTask.TransListener {
                override fun onStart() {
                    showDownloadStatus(holder.binding, item)
                }

                override fun onStop() {
                    showDownloadStatus(holder.binding, item)
                }

                override fun onFail(fail: Int) {
                    showDownloadStatus(holder.binding, item)
                }

                override fun onSuccess() {
                    showDownloadStatus(holder.binding, item)
                }

                // Progress callbacks update only the bar and percent text, not the icon or click
                // action.
                override fun onProgress(progress: Int, max: Int) {
                    showProgress(holder.binding, progress, max)
                }

                override fun onTransBitrate(bitrate: Int) {
                }
            })
        }
    }

    @SuppressLint("SetTextI18n")
    private fun showProgress(binding: ItemFileDownloadBinding, progress: Int, max: Int) {
        binding.run {
            if (pbDownload.max != max) {
                pbDownload.max = max
            }
            pbDownload.progress = progress
            tvProgress.text = "$progress%"
        }
    }

    @SuppressLint("SetTextI18n")
    private fun showDownloadStatus(binding: ItemFileDownloadBinding, item: IDownloadTask) {
        binding.run {
            val status = item.getDownloadStatus()
            val failCode = item.getFailCode()
            when (status) {
                // Status 0 and 1 differ only in their text: both show the stop icon and call
                // onDownload with isRestart false.
                0 -> {
                    ivDownload.setImageResource(R.drawable.selector_download_stop)
                    ivDownload.singleClick {
                        listener.onDownload(item, false)
                    }
                    setViewVisibility(binding, true, true, true)
                    tvStatus.text = tvStatus.context.getString(R.string.key_wait_to_download)
                }

                1 -> {
                    ivDownload.setImageResource(R.drawable.selector_download_stop)
                    ivDownload.singleClick {
                        listener.onDownload(item, false)
                    }
                    setViewVisibility(binding, true, true, true)
                    tvStatus.text = tvStatus.context.getString(R.string.key_downloading)
                }

                // Status 2 and 4 show the restart icon and call onDownload with isRestart true.
                2 -> {
                    ivDownload.setImageResource(R.drawable.selector_download2)
                    ivDownload.singleClick {
                        listener.onDownload(item, true)
                    }
                    setViewVisibility(binding, true, true, true)
                    tvStatus.text = tvStatus.context.getString(R.string.key_stopping)
                }

                4 -> {
                    ivDownload.setImageResource(R.drawable.selector_download2)
                    ivDownload.singleClick {
                        listener.onDownload(item, true)
                    }
                    setViewVisibility(binding, true, true, true)
                    // Appends the SDK result for the task's fail code in parentheses after the
                    // fail text.
                    tvStatus.text =
                        "${tvStatus.context.getString(R.string.key_fail)} (${QvSdkErrorUtil.getSdkResult(failCode)})"
                }

                // Status 3 checks the file on disk. If it exists, the row offers play and hides
                // progress and status text. If not, the action icon becomes invisible and the
                // deleted-file text is shown.
                3 -> {
                    if (File(item.getFilePath()).exists()) {
                        ivDownload.setImageResource(R.drawable.selector_download_play)
                        ivDownload.singleClick {
                            listener.onPlay(item)
                        }
                        setViewVisibility(binding, true, false, false)
                    } else {
                        setViewVisibility(binding, false, false, true)
                        tvStatus.text = tvStatus.context.getString(R.string.key_file_deleted)
                    }
                }
            }
        }
    }

    /**
     * The download icon uses INVISIBLE so it keeps its space, while progress and status views use
     * GONE. The name is centered only when the status text is hidden.
     */
    private fun setViewVisibility(binding: ItemFileDownloadBinding, showDownload: Boolean, showInfo: Boolean, showFail: Boolean) {
        binding.run {
            ivDownload.visibility = if (showDownload) View.VISIBLE else View.INVISIBLE
            pbDownload.visibility = if (showInfo) View.VISIBLE else View.GONE
            tvProgress.visibility = if (showInfo) View.VISIBLE else View.GONE
            tvStatus.visibility = if (showFail) View.VISIBLE else View.GONE
            setTvNameShowCenter(this, !showFail)
        }
    }

    private fun setTvNameShowCenter(binding: ItemFileDownloadBinding, isCenter: Boolean) {
        binding.run {
            // The centered state is cached in a tag on tvName, defaulting to false, so layout
            // params are reassigned only on a change. On a fresh view, a first request for false
            // does nothing.
            val lastStatus = tvName.getTag(R.id.tv_name) as? Boolean ?: false
            if (isCenter == lastStatus) return
            tvName.setTag(R.id.tv_name, isCenter)
            val params = tvName.layoutParams as ConstraintLayout.LayoutParams
            if (isCenter) {
                // Adds or removes the bottom-to-parent constraint. Reassigning layoutParams
                // afterwards is what makes the view apply the change.
                params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            } else {
                params.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
            }
            tvName.layoutParams = params
        }
    }

    // Ignores clicks within [time] ms of the last accepted one, unless the view is Checkable
    private fun View.singleClick(time: Long = 800, block: () -> Unit) {
        // The last accepted click time lives in a view tag, so it survives rebinding the listener
        // on a recycled view. With time 800, a click 500 ms after the last accepted one is logged
        // and dropped, while one at 900 ms runs block and resets the time.
        setOnClickListener {
            val lastTime = getTag(CommonR.id.common_record_time) as? Long ?: 0L
            val currentTimeMillis = System.currentTimeMillis()
            val value = currentTimeMillis - lastTime
            if (value <= time && this !is Checkable) {
                logD("click filter, time: $time, current: $currentTimeMillis, last: $lastTime, value: $value")
            } else {
                setTag(CommonR.id.common_record_time, currentTimeMillis)
                block()
            }
        }
    }

    /**
     * One more than the list size, for the trailing hint row.
     */
    override fun getItemCount(): Int = list.size + 1

    /**
     * Clears the task's listener so its callbacks stop writing into a view that may be reused for
     * another task.
     */
    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.task?.setFileTransListener(null)
        holder.task = null
    }

}
