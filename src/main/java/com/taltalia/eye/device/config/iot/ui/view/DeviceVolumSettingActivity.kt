/*
 * Shows a device's volume on a seek bar and lets the user change it, with the presenter doing the
 * loading and saving. On start and on retry, the network is checked first. When offline, the
 * content is swapped for the network-unavailable panel and no request is made. Loaded values
 * arrive through refreshVolumData, which fills the bar and the labels. A new value is sent only
 * when the user lets go of the thumb.
 */
package com.taltalia.eye.device.config.iot.ui.view

import android.os.Bundle
import android.view.View
import android.widget.SeekBar
import com.taltalia.eye.device.config.iot.R
import com.taltalia.eye.device.config.iot.databinding.DciActivityDeviceVolumeControlBinding
import com.taltalia.eye.device.config.iot.ui.contract.DeviceVolumSettingContract
import com.taltalia.eye.device.config.iot.ui.model.DeviceVolumSettingModel
import com.taltalia.eye.device.config.iot.ui.presenter.DeviceVolumSettingPresenter
import com.taltalia.eye.device.manage.common.BaseDeviceActivity
import com.taltalia.qvlib.util.QvNetUtil

class DeviceVolumSettingActivity: BaseDeviceActivity<DciActivityDeviceVolumeControlBinding, DeviceVolumSettingContract.Presenter>(), DeviceVolumSettingContract.View {
    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.key_device_voice_setting))
    }

    override fun processLogic() {
        if (!QvNetUtil.isNetworkConnected(mContext)) {
            hideView()
            showMessage(R.string.key_network_unavailable)
            return
        }
        p.requestVolumeData()
    }

    override fun setListener() {
        super.setListener()
        // Consuming every touch on the offline panel stops taps from passing through to the hidden
        // content beneath it.
        binding.clNetworkUnavailable.clNetworkUnavailable.setOnTouchListener{ v, event -> true}
        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // This also fires for the programmatic progress set in refreshVolumData, so the label
            // stays in step either way.
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                binding.tvVoiceSize.text = "$progress"
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            // Sending only on release gives one request per drag instead of one per progress step.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                seekBar?.let {
                    p.setVolumData(it.progress)
                }
            }

        })
        binding.clNetworkUnavailable.btRetry1.setOnClickListener {
            if (!QvNetUtil.isNetworkConnected(mContext)) {
                showMessage(R.string.key_network_unavailable)
                return@setOnClickListener
            }
            p.requestVolumeData()
        }
    }

    override fun createPresenter() = DeviceVolumSettingPresenter(DeviceVolumSettingModel(), this)

    override fun getViewBinding() = DciActivityDeviceVolumeControlBinding.inflate(inflater)

    /**
     * min is only written to a label. The bar's own range is set here only through max.
     */
    override fun refreshVolumData(min:Int,size: Int, max: Int) {
        binding.clView.visibility = View.VISIBLE
        binding.seekBar.max = max
        // A programmatic progress change reaches onProgressChanged with fromUser false but never
        // onStopTrackingTouch, so loading data does not send a save.
        binding.seekBar.progress = size
        binding.tvVoiceSize.text = "$size"
        binding.tvVoiceMin.text = "$min"
        binding.tvVoiceMax1.text = "$max"
    }

    override fun showView() {
        binding.clView.visibility = View.VISIBLE
        binding.clNetworkUnavailable.root.visibility = View.GONE
    }

    override fun hideView() {
        binding.clView.visibility = View.GONE
        binding.clNetworkUnavailable.root.visibility = View.VISIBLE
    }
}
