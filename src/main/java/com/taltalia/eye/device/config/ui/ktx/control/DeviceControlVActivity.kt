/*
 * Shows device control options: time settings, one or two IP address rows and a reboot button.
 * initData checks connectivity first. When offline, it shows a touch-blocking overlay and stops
 * before the uid is read or data is requested. The view model's ipAddressData fills the IP rows.
 * Tapping a row opens DeviceSetStaticIpActivity with an index of 1 or 2, and the returned result
 * updates the matching row and cached address. Reboot asks for confirmation before calling the
 * view model.
 */
package com.taltalia.eye.device.config.ui.ktx.control

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.ActivityDeviceControlVBinding
import com.taltalia.eye.device.config.ui.ktx.time.DeviceTimeConfigVActivity
import com.taltalia.eye.device.config.ui.view.DeviceSetStaticIpActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.common.AppConst
import com.taltalia.eye.publico.widget.dialog.MyDialog2
import com.taltalia.qvlib.util.LogUtil
import com.taltalia.qvlib.util.QvNetUtil
import com.taltalia.qvlib.util.QvToastUtil
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class DeviceControlVActivity : BaseDeviceVMActivity<ActivityDeviceControlVBinding>() {

    private var uId: String? = null
    /**
     * Holds the current address of each interface. Both the observer and edit results write it,
     * and it is passed to the editor as its starting value.
     */
    private var ipAddress: String? = null
    private var ipAddress2: String? = null

    private val viewModel: DeviceControlVViewModel by viewModel()

    /**
     * Records which IP row the last edit result belongs to, read from the returned "index" extra.
     */
    private var index: Int = 0

    /**
     * Registered as a field initializer because launchers must be registered before the activity
     * reaches STARTED. Results with any other result code are ignored.
     */
    private val ipAddressResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == AppConst.RESULT_CODE_DEVICE_CONTROL) {
                // The !! requires the result to carry an Intent. A missing "index" extra gives 0,
                // which matches neither branch, so no row changes.
                index = it.data?.getIntExtra("index", 0)!!
                if (index == 1) {
                    ipAddress = it.data?.getStringExtra("intent_device_control_ip_config")
                    binding.ovIpAddress.subName = ipAddress
                } else if (index == 2) {
                    ipAddress2 = it.data?.getStringExtra("intent_device_control_ip_config")
                    binding.ovIpAddress2.subName = ipAddress2
                }
            }
        }
    override fun initData() {
        if(!QvNetUtil.isNetworkConnected(mContext)) {
            showMessage(R.string.key_network_unavailable)
            binding.clNetworkUnavailable.root.visibility = View.VISIBLE
            // Returning here leaves uId null and skips the data request, so the IP rows stay
            // unfilled.
            return
        }
        uId = intent.getStringExtra("intent_device_uid")
        // The loaded addresses arrive through ipAddressData, which startObserve observes.
        viewModel.showNetWorkResult()
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.key_device_control))
        // The network-unavailable overlay swallows all touches
        binding.clNetworkUnavailable.clNetworkUnavailable.setOnTouchListener { _, _ -> true }
        // All four views share one handler that branches on which view was clicked.
        setClickEvent(
            binding.ovTimeConfig,
            binding.ovIpAddress,
            binding.ovIpAddress2,
            binding.btReboot,
        ) {
            when (it) {
                binding.ovTimeConfig -> {
                    Intent(
                        this,
                        DeviceTimeConfigVActivity::class.java
                    ).also { intent ->
                        this.initIntent(intent)
                        try {
                            startActivity(intent)
                        } catch (e: Exception) {
                            // A failure to start the time screen is logged and shown as a toast
                            // instead of crashing.
                            LogUtil.printStackTrace(e)
                            QvToastUtil.showS(e.toString())
                        }
                    }
                }
                binding.ovIpAddress -> {
                    ipAddressResult.launch(
                        Intent(
                            this,
                            DeviceSetStaticIpActivity::class.java
                        ).also { intent ->
                            intent.putExtra("intent_device_type", "vsu")
                            intent.putExtra("intent_device_uid", uId)
                            // The index is echoed back in the result so the callback knows which
                            // row to update.
                            intent.putExtra("index", 1)
                            intent.putExtra("intent_ip_address_type", ipAddress)
                        }
                    )
                }
                binding.ovIpAddress2 -> {
                    ipAddressResult.launch(
                        Intent(
                            this,
                            DeviceSetStaticIpActivity::class.java
                        ).also { intent ->
                            intent.putExtra("intent_device_type", "vsu")
                            intent.putExtra("intent_device_uid", uId)
                            intent.putExtra("index", 2)
                            intent.putExtra("intent_ip_address_type", ipAddress2)
                        }
                    )
                }

                binding.btReboot -> {
                    // Connectivity is checked again at tap time, and return@setClickEvent leaves
                    // only this lambda.
                    if(!QvNetUtil.isNetworkConnected(mContext)) {
                        showMessage(R.string.key_network_unavailable)
                        return@setClickEvent
                    }
                    MyDialog2.Builder.ShowCommonDialog(mContext, R.string.key_device_restart){
                        viewModel.reboot()
                    }
                }
            }
        }
    }

    override fun startObserve(): KtxBaseViewModel {
        viewModel.ipAddressData.observe(this) {
            // With two or more addresses, both rows get :1 and :2 suffixes and the second row is
            // shown. With one address, the second row keeps its layout state. The first element is
            // read unconditionally, so an empty list throws IndexOutOfBoundsException.
            if(it.size > 1) {
                binding.ovIpAddress.name = "${getString(R.string.key_device_manager_ip_config)}:1"
                binding.ovIpAddress2.name = "${getString(R.string.key_device_manager_ip_config)}:2"
                binding.ovIpAddress2.visibility = View.VISIBLE
                binding.ovIpAddress2.subName = it[1].ipaddress
                ipAddress2 = it[1].ipaddress
            }
            binding.ovIpAddress.subName = it[0].ipaddress
            ipAddress = it[0].ipaddress
        }
        return viewModel
    }

    override fun getViewBinding(): ActivityDeviceControlVBinding {
        return ActivityDeviceControlVBinding.inflate(layoutInflater)
    }

    override fun getBaseViewModel(): BaseDeviceViewModel {
        return viewModel
    }
}
