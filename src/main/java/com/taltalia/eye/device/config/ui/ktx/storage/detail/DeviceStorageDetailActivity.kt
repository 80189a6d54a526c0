/*
 * Shows one disk's details: initData reads the disk id from the launching intent and asks the view
 * model to look it up, and the observer in startObserve fills the rows when the matching disk
 * arrives. Each optional field hides its row when null. Known status, attribute and type codes are
 * swapped for localized text, and unknown codes are shown as they arrive.
 */
package com.taltalia.eye.device.config.ui.ktx.storage.detail

import android.os.Bundle
import android.view.View
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.DcActivityDeviceStorageDetailBinding
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.helper.DeviceHelper
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class DeviceStorageDetailActivity : BaseDeviceVMActivity<DcActivityDeviceStorageDetailBinding>() {

    companion object {
        /**
         * Extra key under which the list screen passes the disk's diskId; the same constant is
         * used when sending and reading it.
         */
        const val INTENT_ID_KEY = "intent_id_key"
    }

    private val viewModel by viewModel<DeviceStorageDetailViewModel>()

    override fun getViewBinding() = DcActivityDeviceStorageDetailBinding.inflate(layoutInflater)

    override fun getBaseViewModel(): BaseDeviceViewModel = viewModel

    override fun initView(savedInstanceState: Bundle?) {

    }

    override fun initData() {
        val id = intent.getStringExtra(INTENT_ID_KEY)
        // Without an id there is nothing to look up, so the screen leaves instead of waiting on an
        // observer that would never fill it.
        if (id.isNullOrEmpty()) {
            backToMain()
        } else {
            viewModel.getInfo(id)
        }
    }

    override fun startObserve(): KtxBaseViewModel = viewModel.apply {
        storageState.observe(this@DeviceStorageDetailActivity) {
            // A null value, posted when no disk matches the id, is skipped, which leaves the rows
            // as the layout defines them.
            it?.apply {
                setTitlebar(name)
                if (status != null) {
                    binding.ovStatus.visibility = View.VISIBLE
                    binding.ovStatus.setNameEnd(when (status) {
                        "normal" -> getString(R.string.key_disk_normal)
                        "nodisk" -> getString(R.string.key_no_hhd)
                        else -> status
                    })
                } else {
                    binding.ovStatus.visibility = View.GONE
                }
                if (attributes != null) {
                    binding.ovAttributes.visibility = View.VISIBLE
                    binding.ovAttributes.setNameEnd(when (attributes) {
                        "readonly" -> getString(R.string.key_disk_readonly)
                        "readwrite" -> getString(R.string.key_disk_readwrite)
                        else -> attributes
                    })
                } else {
                    binding.ovAttributes.visibility = View.GONE
                }
                if (type != null) {
                    binding.ovType.visibility = View.VISIBLE
                    binding.ovType.setNameEnd(when (type) {
                        "local" -> getString(R.string.key_disk_local)
                        else -> type
                    })
                } else {
                    binding.ovType.visibility = View.GONE
                }
                if (groupId != null) {
                    binding.ovDiskGroup.visibility = View.VISIBLE
                    binding.ovDiskGroup.setNameEnd(groupId)
                } else {
                    binding.ovDiskGroup.visibility = View.GONE
                }

                // The bar's maximum is the total and its progress is the used part; for example,
                // total 1000 and free 250 give a bar filled to 750 of 1000.
                binding.tvUsage.text = DeviceHelper.getInstance().getStorageSpaceSize(free, total)
                binding.pbUsage.max = total.toInt()
                binding.pbUsage.progress = (total - free).toInt()
            }
        }
    }
}
