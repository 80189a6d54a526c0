/*
 * Lists the device's disks: initData checks the network and then asks the view model for storage
 * info, and the observer builds the list from the first result. The first emission creates the
 * adapter around that info object and attaches it with a layout manager, and later emissions hand
 * the new data to updateData. Tapping a disk opens the detail screen with its diskId.
 */
package com.taltalia.eye.device.config.ui.ktx.storage.list

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.DcActivityDeviceStorageListBinding
import com.taltalia.eye.device.config.ui.ktx.storage.detail.DeviceStorageDetailActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.qvlib.util.LogUtil
import com.taltalia.qvlib.util.QvNetUtil
import com.taltalia.qvlib.util.QvToastUtil
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class DeviceStorageListActivity : BaseDeviceVMActivity<DcActivityDeviceStorageListBinding>() {

    private val viewModel by viewModel<DeviceStorageListViewModel>()
    /**
     * Null until the first storage info arrives; the observer uses this null state to tell a first
     * emission from a refresh.
     */
    private var mAdapter: DeviceStorageListAdapter? = null

    override fun getViewBinding() = DcActivityDeviceStorageListBinding.inflate(layoutInflater)

    override fun getBaseViewModel(): BaseDeviceViewModel = viewModel

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.key_device_storage_manage))
    }

    override fun initData() {
        // When offline, no request is made, so the message and the unavailable layout are the only
        // result.
        if (!QvNetUtil.isNetworkConnected(mContext)) {
            showMessage(R.string.key_network_unavailable)
            binding.clNetworkUnavailable.root.visibility = View.VISIBLE
            return
        }
        viewModel.getInfo()
    }

    override fun startObserve(): KtxBaseViewModel = viewModel.apply {
        storageInfoState.observe(this@DeviceStorageListActivity) {
            it?.apply {
                if (mAdapter == null) {
                    // The adapter keeps this first info object, so later results are copied into
                    // it instead of replacing it.
                    mAdapter = DeviceStorageListAdapter(this) { h ->
                        val intent = Intent(
                            this@DeviceStorageListActivity,
                            DeviceStorageDetailActivity::class.java
                        )
                        initIntent(intent)
                        intent.putExtra(DeviceStorageDetailActivity.INTENT_ID_KEY, h.diskId)
                        try {
                            // A failed launch is logged and its text is shown in a toast, so the
                            // exception does not leave this handler.
                            this@DeviceStorageListActivity.startActivity(intent)
                        } catch (e: Exception) {
                            LogUtil.printStackTrace(e)
                            QvToastUtil.showS(e.toString())
                        }
                    }
                    binding.rvList.adapter = mAdapter
                    binding.rvList.layoutManager = LinearLayoutManager(mContext)
                } else {
                    mAdapter?.updateData(this)
                }

            }
        }

    }
}
