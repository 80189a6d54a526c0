/*
 * Shows one of two download lists, in-progress or finished, picked by an int argument set through
 * newInstance. initView reads that argument, builds the adapter over the list the view model
 * returns, and wires the item callbacks for play, delete and start/stop to the view model.
 * startObserve then subscribes to the matching count LiveData. On each change it redraws the
 * adapter and switches between the empty placeholder and the list. Both steps depend on type, so
 * initView has to run before startObserve.
 */
package com.taltalia.core.ktx.download.ui.list

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.taltalia.common.base.App
import com.taltalia.core.R
import com.taltalia.core.databinding.FragmentDownloadListBinding
import com.taltalia.core.export.RouterService
import com.taltalia.eye.publico.common.AppConfig
import com.taltalia.eye.publico.entity.download.IDownloadTask
import com.taltalia.eye.publico.ktx.mvvm.BaseVMFragment
import com.taltalia.eye.publico.widget.dialog.MyDialog2
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import java.io.File
import org.koin.androidx.viewmodel.ext.android.viewModel

class FileDownloadListFragment: BaseVMFragment<FragmentDownloadListBinding>() {
    private val viewModel by viewModel<FileDownloadViewModel>()

    private var adapter: FileDownloadAdapter? = null

    /**
     * Holds TYPE_DOWNLOADING or TYPE_DOWNLOADED once initView has read the arguments, and stays 0
     * (downloading) until then.
     */
    private var type = 0

    /**
     * A missing adapter counts as empty, so calling this before initView builds the adapter shows
     * the placeholder.
     */
    private fun showListStatus() {
        binding?.run {
            //暂无下载
            val empty = adapter == null || adapter?.list.isNullOrEmpty()
            if (empty) {
                llNothing.visibility = View.VISIBLE
                srlMain.visibility = View.GONE
            } else {
                llNothing.visibility = View.GONE
                srlMain.visibility = View.VISIBLE
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // A missing argument falls back to 0, the downloading list.
        type = arguments?.getInt(INTENT_TYPE, 0) ?: 0
        // The list is fetched only here and kept by the adapter, and later redraws call
        // notifyDataSetChanged without asking the view model for a new list. Any type other than
        // TYPE_DOWNLOADING, for example 2, gets the downloaded list.
        adapter = FileDownloadAdapter(
            list = if(type == TYPE_DOWNLOADING) viewModel.getDownloadingList()
            else viewModel.getDownloadedList(),
            listener = object : FileDownloadAdapter.OnCallFunctionListener {
                override fun onPlay(task: IDownloadTask) {
                    // With the switch on, playback goes through the in-app router; otherwise an
                    // external player is asked to open the file.
                    if (AppConfig.IS_SUPPORT_VIDEO_PLAYBACK_SWITCH) {
                        RouterService.LocalFileManage {
                            it.playVideo(
                                context,
                                task.getFilePath(),
                                task.getInfo()
                            )
                        }
                    } else {
                        // From Android N on, the file is exposed as a content URI with read and
                        // write grants instead of a file URI. The authority built from
                        // applicationId must match the FileProvider declared in the manifest, or
                        // getUriForFile throws.
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                            Intent(Intent.ACTION_VIEW).also {
                                it.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                                it.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                                val contentUri = FileProvider.getUriForFile(
                                    App.context,
                                    App.instances.applicationId + ".file_provider",
                                    File(task.getFilePath())
                                )
                                it.setDataAndType(contentUri, "video/*")
                            }
                        } else {
                            // Before N a plain file URI is used, and the trailing run launches
                            // whichever Intent the branch produced.
                            Intent(Intent.ACTION_VIEW).also {
                                it.setDataAndType(
                                    Uri.fromFile(File(task.getFilePath())),
                                    "video/*"
                                )
                            }
                        }.run { startActivity(this) }
                    }
                }

                override fun onDelete(task: IDownloadTask) {
                    // Nothing happens if the fragment is no longer attached to a context.
                    context?.run {
                        MyDialog2(this).apply {
                            setMessage(R.string.resure_delete)
                            // Deletion happens only on confirm, after the dialog is closed.
                            setPositiveClickListener(R.string.ok) {
                                dismiss()
                                viewModel.deleteDownload(task)
                            }
                            setNegativeClickListener(R.string.cancel) { dismiss() }
                            show()
                        }
                    }
                }

                // true starts the task, false stops it.
                override fun onDownload(task: IDownloadTask, isDownload: Boolean) {
                    if (isDownload)
                        viewModel.startDownload(task)
                    else
                        viewModel.stopDownload(task)
                }
            }
        )
        binding?.run {
            rvList.adapter = adapter
            rvList.layoutManager = LinearLayoutManager(context)
            // Pull-to-refresh only redraws the current list and ends the spinner at once, without
            // reloading any data.
            srlMain.setOnRefreshListener {
                adapter?.notifyDataSetChanged()
                srlMain.isRefreshing = false
            }
        }
        // Sets the first placeholder or list visibility before any count change arrives.
        showListStatus()
    }

    override fun startObserve(): KtxBaseViewModel {
        val owner = this
        // A type other than the two constants subscribes to nothing, so its list is never redrawn
        // by count changes.
        when (type) {
            TYPE_DOWNLOADING -> {
                // The emitted count itself is unused, and any change triggers a full redraw and a
                // visibility check.
                viewModel.getDownloadingCountChange().observe(owner){
                    adapter?.notifyDataSetChanged()
                    showListStatus()
                }
            }
            TYPE_DOWNLOADED -> {
                viewModel.getDownloadedCountChange().observe(owner){
                    adapter?.notifyDataSetChanged()
                    showListStatus()
                }
            }
        }
        return viewModel
    }

    override fun getViewBinding(inflater: LayoutInflater, viewGroup: ViewGroup?): FragmentDownloadListBinding {
        return FragmentDownloadListBinding.inflate(inflater, viewGroup, false)
    }

    companion object {
        private const val INTENT_TYPE = "intent_type"
        const val TYPE_DOWNLOADING = 0
        const val TYPE_DOWNLOADED = 1
        /**
         * Creating the fragment through this puts the type into the arguments that initView reads.
         */
        fun newInstance(type: Int) = FileDownloadListFragment().apply {
            arguments = Bundle().apply {
                putInt(INTENT_TYPE, type)
            }
        }
    }
}
