/*
 * Drives the device detail screen: it checks the network, asks the ViewModel for system info and
 * upgrade status, and fills the rows from the results. initData starts both requests only when a
 * network is available; otherwise it shows the unavailable layout and requests nothing.
 * startObserve registers observers on the ViewModel's two LiveData fields, and each emitted value
 * is rendered by showSystemInfo or showUpgradeStatus. The version row opens the upgrade screen,
 * and showUpgradeStatus decides whether that row responds to clicks.
 */
package com.taltalia.eye.device.config.ui.ktx.device

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.DcActivityDeviceDetailVBinding
import com.taltalia.eye.device.config.ui.view.DeviceUpgradeActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.qvlib.util.LogUtil
import com.taltalia.qvlib.util.QvNetUtil
import com.taltalia.qvlib.util.QvToastUtil
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import com.taltalia.qvnet.device.entity.QvSystemInfo
import com.taltalia.qvplayer.publico.entity.QvDateTime
import org.koin.androidx.viewmodel.ext.android.viewModel

class DeviceDetailVActivity :
    BaseDeviceVMActivity<DcActivityDeviceDetailVBinding>() {
    /**
     * Row selectors for showOrHideView; each value maps to exactly one row in the binding.
     */
    companion object {
        const val TYPE_MODEL = 0
        const val TYPE_VIDEO_CHANNEL = 1
        const val TYPE_ANALOG_CHANNEL = 2
        const val TYPE_DIGITAL_CHANNEL = 3
    }

    /**
     * Koin resolves this ViewModel lazily on first access, scoped to this activity.
     */
    private val viewModel: DeviceDetailVViewModel by viewModel()

    override fun getViewBinding(): DcActivityDeviceDetailVBinding {
        return DcActivityDeviceDetailVBinding.inflate(layoutInflater)
    }

    /**
     * Gives the base class the same instance that startObserve returns, so both see one ViewModel.
     */
    override fun getBaseViewModel(): BaseDeviceViewModel {
        return viewModel
    }

    override fun initData() {
        // Without a network, neither fetch runs, so no observer fires and the rows keep their
        // layout defaults.
        if (!QvNetUtil.isNetworkConnected(mContext)) {
            showMessage(R.string.key_network_unavailable)
            binding.clNetworkUnavailable.root.visibility = View.VISIBLE
            return
        }
        // Results do not come back here; they arrive through the observers registered in
        // startObserve.
        viewModel.run {
            getSystemInfo()
            getUpgradeStatusInfo()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.device_device_detail))
        binding.ovVersion.setOnClickListener {
            // initIntent is applied to the intent before launch, so the upgrade screen receives
            // whatever extras it adds.
            val intent = Intent(this, DeviceUpgradeActivity::class.java).apply {
                initIntent(this)
            }
            // A failed launch is logged and shown as a toast instead of crashing the screen.
            try {
                startActivity(intent)
            } catch (e: Exception) {
                LogUtil.printStackTrace(e)
                QvToastUtil.showS(e.toString())
            }
        }
    }

    override fun startObserve(): KtxBaseViewModel {
        viewModel.run {
            // Observers are bound to this activity's lifecycle, so each posted value re-renders
            // the screen only while the activity is active.
            systemInfoState.observe(this@DeviceDetailVActivity) { systemInfo ->
                showSystemInfo(systemInfo)
            }
            upgradeStatusInfoState.observe(this@DeviceDetailVActivity) { upgradeStatusInfo ->
                showUpgradeStatus(upgradeStatusInfo.status)
            }
        }
        return viewModel
    }

    private fun showSystemInfo(systemInfo: QvSystemInfo) {
        // The model row is hidden when model is empty, even after the ViewModel has tried to fill
        // it from the device type.
        val hasModel = !TextUtils.isEmpty(systemInfo.model)
        showOrHideView(TYPE_MODEL, hasModel)
        if (hasModel) {
            binding.ovDeviceModel.setSubName(systemInfo.model)
        }
        // The channel rows are exclusive: with isUVR true, the analog and digital rows are shown
        // and the video channel row is hidden; with false, only the video channel row shows
        // channelNum.
        showOrHideView(TYPE_VIDEO_CHANNEL, !systemInfo.isUVR)
        showOrHideView(TYPE_ANALOG_CHANNEL, systemInfo.isUVR)
        showOrHideView(TYPE_DIGITAL_CHANNEL, systemInfo.isUVR)
        if (systemInfo.isUVR) {
            binding.ovAnalogChannel.setSubName(systemInfo.analogNum.toString())
            binding.ovDigitalChannel.setSubName(systemInfo.digitalNum.toString())
        } else {
            binding.ovVideoChannel.setSubName(systemInfo.channelNum.toString())
        }
        // Ports are shown as in/out, so 2 audio inputs and 1 output appear as "2/1".
        binding.ovAudioPort.setSubName("${systemInfo.audioInPortNum}/${systemInfo.audioOutPortNum}")
        binding.ovAlarmPort.setSubName("${systemInfo.alarmInPortNum}/${systemInfo.alarmOutPortNum}")
        binding.ovVersion.setSubName(systemInfo.version)
        // The raw releaseDate is parsed by QvDateTime and shown in its standard format.
        val formattedDate = QvDateTime(systemInfo.releaseDate).toStandardFormat()
        binding.ovReleaseDate.setSubName(formattedDate)
        binding.ovMac.setSubName(systemInfo.mac)
    }

    // Status 4 offers a new version; 2 and 7 are shown as upgrading
    private fun showUpgradeStatus(upgradeStatus: Int) {
        // Any other status makes the version row unclickable, so the upgrade screen can only be
        // opened in these three states.
        val clickable = upgradeStatus == 4
                || upgradeStatus == 2
                || upgradeStatus == 7
        binding.ovVersion.isClickable = clickable
        // Both values stay null unless the status sets one, so statuses other than 2, 4 and 7
        // change neither the end text nor the icon.
        var upgradeStatusText: Int? = null
        var upgradeIcon: Int? = null
        when (upgradeStatus) {
            2 -> {
                upgradeStatusText = R.string.key_upgrading
            }

            4 -> {
                upgradeIcon = R.drawable.publico_icon_new_version
            }

            7 -> {
                upgradeStatusText = R.string.key_upgrading
            }
        }
        upgradeStatusText?.let {
            binding.ovVersion.setNameEnd(it)
        }
        upgradeIcon?.let {
            binding.ovVersion.setEndIcon(it)
        }
    }

    /**
     * An unknown type matches no branch and changes nothing.
     */
    private fun showOrHideView(type: Int, show: Boolean) {
        val visibility = if (show) View.VISIBLE else View.GONE
        when (type) {
            TYPE_MODEL -> binding.ovDeviceModel.visibility = visibility
            TYPE_VIDEO_CHANNEL -> binding.ovVideoChannel.visibility = visibility
            TYPE_ANALOG_CHANNEL -> binding.ovAnalogChannel.visibility = visibility
            TYPE_DIGITAL_CHANNEL -> binding.ovDigitalChannel.visibility = visibility
        }
    }
}
