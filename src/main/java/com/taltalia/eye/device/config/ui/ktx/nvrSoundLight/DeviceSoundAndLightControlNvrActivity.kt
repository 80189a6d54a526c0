/*
 * Shows the channels of an NVR device that support sound-and-light control and opens the
 * per-channel control screen for whichever one is tapped. initView reads the device uid from the
 * intent and builds a vertical layout manager. initData posts -2 to mPosition and, when the
 * network is up, asks the view model for the sound-light state with -2. The observer set up in
 * startObserve turns each reported channel whose control state is not -1 into a Channel carrying
 * the device's name and cid. It then hands that list to NvrSelectChannelAdapter, or shows a "not
 * supported" message and finishes when no channel qualifies.
 */
package com.taltalia.eye.device.config.ui.ktx.nvrSoundLight

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.taltalia.eye.device.config.R
import com.taltalia.eye.device.config.databinding.ActivityDeviceNvrSoundLightControlVBinding
import com.taltalia.eye.device.config.databinding.ItemNvrSelectChannelBinding
import com.taltalia.eye.device.config.ui.ktx.soundLight.DeviceSoundAndLightControlActivity
import com.taltalia.eye.device.config.ui.ktx.soundLight.DeviceSoundLightControlViewModel
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.entity.Channel
import com.taltalia.eye.publico.entity.Device
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.qvlib.util.QvNetUtil
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import com.taltalia.qvweb.device.entity.QvDeviceSoundLightControlInfo
import org.koin.androidx.viewmodel.ext.android.viewModel

class DeviceSoundAndLightControlNvrActivity: BaseDeviceVMActivity<ActivityDeviceNvrSoundLightControlVBinding>() {

    /**
     * Koin supplies this view model, and getBaseViewModel and startObserve return the same
     * instance, so the base activity and this screen share its state.
     */
    private val viewModel by viewModel<DeviceSoundLightControlViewModel>()

    /**
     * Set in initView and used as the key into DeviceManager.getDeviceMap() each time a
     * sound-light result arrives.
     */
    private var uId: String? = null
    private lateinit var selectChannelAdapter: NvrSelectChannelAdapter
    /**
     * Created in initView and attached to the RecyclerView only when the observer builds the list,
     * so initView has to run before the first result is delivered.
     */
    private var linearManager: LinearLayoutManager? = null

    override fun getViewBinding() = ActivityDeviceNvrSoundLightControlVBinding.inflate(layoutInflater)
    override fun getBaseViewModel(): BaseDeviceViewModel = viewModel

    override fun startObserve(): KtxBaseViewModel {
        viewModel.soundLightControlState.observe(this) { soundLightControlInfo: QvDeviceSoundLightControlInfo? ->
            val device: Device? = DeviceManager.getDeviceMap()[uId]
            // With a null channel list nothing is shown. If the uid is not in the device map, the
            // apply block below is skipped and the list also stays empty.
            if (soundLightControlInfo?.channelList == null) return@observe
            val channelList = ArrayList<Channel>()
            device?.apply deviceScope@{
                // An empty channel list skips the whole block, so neither the "not supported"
                // message nor finish() happens in that case.
                if (soundLightControlInfo.channelList?.size!! > 0) {
                    for (i in 0 until soundLightControlInfo.channelList?.size!!) {
                        val soundAndLightCtrlState = soundLightControlInfo.channelList?.get(i)?.soundAndLightOneKeyCtrl?.ctrlState!!

                        // channels reporting -1 do not support sound and light control
                        if (soundAndLightCtrlState != -1) {
                            val channel = Channel().apply {
                                // The channel id is parsed as the channel number, so an id of "3"
                                // gives channelNo 3.
                                channelNo = soundLightControlInfo.channelList?.get(i)!!.id.toInt()
                                chanName = this@deviceScope.deviceName
                                cid = this@deviceScope.cid
                            }
                            channelList.add(channel)
                        }

                    }
                    // A new adapter is built on every emission, which replaces the previous list
                    // instead of merging into it.
                    selectChannelAdapter = NvrSelectChannelAdapter(channelList, listener = {

                    })
                    if(channelList.size == 0) {
                        viewModel.showMessage(R.string.common_no_support)
                        finish()
                    }
                    binding.deviceElvChannelList.apply {
                        layoutManager = linearManager
                        adapter = selectChannelAdapter
                    }
                }
            }
        }
        return viewModel
    }

    override fun initData() {
        viewModel.mPosition.postValue(-2)
        // When offline, a message and the network-unavailable banner are shown and the query is
        // skipped, so the observer never fills the list.
        if (!QvNetUtil.isNetworkConnected(mContext)) {
            showMessage(R.string.key_network_unavailable)
            binding.clNetworkUnavailable.root.visibility = View.VISIBLE
            return
        }
        viewModel.showQuerySoundLightResult(-2)
    }

    override fun initView(bundle: Bundle?) {
        setTitlebar(getString(R.string.key_device_sound_light_control))
        uId = intent.getStringExtra("intent_device_uid").toString()
        setRightBackBtn()
        linearManager = LinearLayoutManager(this).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
    }

    class NvrSelectChannelAdapter(
            private val myData: List<Channel>,
            private val listener: ((channel: Channel) -> Unit),
    ) : RecyclerView.Adapter<NvrSelectChannelAdapter.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = ItemNvrSelectChannelBinding.inflate(inflater, parent, false)
            return ViewHolder(binding)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.binding.apply {
                // The label joins the device name and the channel number, for example a device
                // named Front on channel 3 shows "Front:3".
                tvItemDevice.text = myData[position].chanName + ":" + myData[position].channelNo
                llMain.setOnClickListener {
                    val intent = Intent(it.context, DeviceSoundAndLightControlActivity::class.java)
                    intent.putExtra("intent_device_uid", myData[position].cid)
                    // The index extra is zero-based while DevChNo keeps the one-based number, so
                    // channel 3 sends index 2 and DevChNo 3. The cid goes out under the device-uid
                    // key, and type is fixed to "NVR".
                    intent.putExtra("index", myData[position].channelNo - 1)
                    intent.putExtra("DevChNo", myData[position].channelNo)
                    intent.putExtra("type", "NVR")
                    intent.putExtra("title", myData[position].chanName + ":" + myData[position].channelNo)
                    it.context.startActivity(intent)
                }
            }
        }

        // 获取数据的数量
        override fun getItemCount(): Int {
            return myData.size
        }

        // 自定义的ViewHolder，持有每个Item的的所有界面元素
        data class ViewHolder(val binding: ItemNvrSelectChannelBinding) :
            RecyclerView.ViewHolder(binding.root)
    }

}
