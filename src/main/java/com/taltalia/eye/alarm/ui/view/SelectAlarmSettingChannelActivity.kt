/*
 * Lists alarm-capable devices and their channels so the user can switch a device's alarm on or off
 * and open a channel's alarm settings. processLogic asks the presenter for devices, and both
 * presenter success callbacks rebuild groupList through changeData and push it to the adapter. The
 * group check listener flips Device.isAlarmOpenSwitch, and only the off direction goes through the
 * presenter. A channel tap opens AlarmSettingDetailActivity when the device is online, switched on
 * and allows alarms, and may otherwise show a permission toast.
 */
package com.taltalia.eye.alarm.ui.view

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable

import androidx.appcompat.widget.SearchView

import com.taltalia.common.base.logI
import com.taltalia.core.ui.adapter.DeviceExpandListAdapter
import com.taltalia.eye.alarm.R
import com.taltalia.eye.alarm.databinding.AlarmDeviceActivitySelectAlarmChannelBinding
import com.taltalia.eye.alarm.ui.contract.SelectChannelContract
import com.taltalia.eye.alarm.ui.model.SelectChannelModel
import com.taltalia.eye.alarm.ui.presenter.SelectChannelPresenter
import com.taltalia.eye.publico.base.TitlebarBaseActivity
import com.taltalia.eye.publico.entity.Child
import com.taltalia.eye.publico.entity.Device
import com.taltalia.eye.publico.entity.Group
import com.taltalia.eye.publico.entity.subDevices.SubChannel
import com.taltalia.eye.publico.enumerate.ChoiceMode
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.eye.publico.util.ToastUtils

class SelectAlarmSettingChannelActivity : TitlebarBaseActivity<AlarmDeviceActivitySelectAlarmChannelBinding, SelectChannelPresenter>(),
    SelectChannelContract.View {

    private lateinit var mAdapter: DeviceExpandListAdapter

    //在列表中显示的数据
    private val groupList = arrayListOf<Group>()

    /**
     * Time of the last limit toast; showExceedNumLimitTip shows at most one toast per second.
     */
    private var mLastExceedLimitTipTime: Long = 0

    override fun initView(bundle: Bundle?) {
        setTitlebar(getString(R.string.alarm_settings))
    }

    override fun processLogic() {
        p.queryDeviceList(true, true)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun setListener() {

        mAdapter = DeviceExpandListAdapter(this, 20, ChoiceMode.SINGLE, 0, true, false)

        // The callback's position is used directly as an index into this screen's groupList.
        mAdapter.setOnItemCheckListener { position ->
            val groupBean = groupList[position]
            val device = groupBean.getDevice()
            // The flag is flipped locally first. Switching on only redraws, while switching off
            // waits for the presenter's callback before redrawing.
            device.isAlarmOpenSwitch = !device.isAlarmOpenSwitch
            if (device.isAlarmOpenSwitch){
                mAdapter.notifyDataSetChanged()
            }else{
                p.updateAlarmSwitchStatus(device) {
                    mAdapter.notifyDataSetChanged()
                }
            }

        }

        binding.deviceElvChannelList.setAdapter(mAdapter)

        // Opening settings requires the parent device to be online with its alarm switch on; the
        // channel's own alarm permission is checked next.
        binding.deviceElvChannelList.setOnChildClickListener { _, _, groupPosition, childPosition, _ ->
            val groupBean = mAdapter.getChild(groupPosition, childPosition)
            val device = groupBean.getParentDevice()
            device?.let {
                if(it.isShowOnline && it.isAlarmOpenSwitch){
                    val channelInSub = groupBean.getSubChannel()
                    if (!channelInSub.subDevicePermissionInfo.allowAlarm()){
                        showMessage(R.string.sdk_err_share_no_permission)
                        // Returns false, leaving the click unconsumed just as the normal path
                        // does.
                        return@setOnChildClickListener false
                    }
                    val intent = Intent(mContext,AlarmSettingDetailActivity::class.java)
                    // The detail screen receives the channel card as a Parcelable under
                    // "channel_card".
                    val card = channelInSub.convertChannelCard() as Parcelable
                    intent.putExtra("channel_card",card)
                    startActivity(intent)
                }else if(it.getSubChannelList() != null && it.getSubChannelList().size != 0){
                    val power = it.getSubChannelList()[0].powers
                    if (it.isShareDevice && power !=""){
                        if(!power.contains("4")){
                            ToastUtils.showS(getString(R.string.sdk_err_share_no_permission))
                        }
                    }
                }

            }
            false
        }

        binding.deviceElvChannelList.setOnGroupExpandListener { groupPosition ->

            val count = mAdapter.groupCount
            // Keeps at most one group expanded by collapsing all others.
            for (collapseIndex in 0 until count) {
                if (groupPosition == collapseIndex) {
                    continue
                }
                binding.deviceElvChannelList.collapseGroup(collapseIndex)
            }
        }
        binding.svDevice.setOnClickListener{
            if (binding.svDevice.isIconified) {
                binding.svDevice.isIconified = false
            }
        }
        binding.svDevice.setOnQueryTextListener(object :
            SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                logI("onQueryTextSubmit: $query")
                return false
            }

            // Each text change refilters the adapter.
            override fun onQueryTextChange(newText: String): Boolean {
                logI("onQueryTextChange: $newText")
                mAdapter.setFilterInfo(newText)
                return true
            }

        })
    }

    override fun createPresenter() =SelectChannelPresenter(SelectChannelModel(), this)

    override fun showQueryDeviceListSucceedView(deviceList: List<Device>) {
        if (!isFinishing) {
            changeData()

        }
    }

    /**
     * Also rebuilds the list when the presenter reports an alarm device update.
     */
    override fun showAlarmDeviceSuccessView() {
        changeData()
    }

    private fun changeData() {
        // Passes true here, whereas the message filter screen passes false.
        val devices = DeviceManager.getSupportAlarmDeviceList(true)
        groupList.clear()
        for (device in devices) {
            if (device == null) continue
            var group = Group(device!!)
            val channels = DeviceManager.getSubChannelList(device!!.cid) as MutableList<SubChannel>
            // A fish device is shown with a single channel: the first sub channel, renamed to the
            // device name.
            if (device.isFishDevice){
                channels.clear()
                channels.add(DeviceManager.getSubChannelList(device!!.cid)[0]!!)
                channels[0].bean.name = device.deviceName
            }
            // HS云设备或支持报警输入的设备添加一个报警输入通道
            if (device.isHsCloudDevice || device.deviceAbility.isSupportAlarmIn) {
                // The alarm-input channel is added before the regular channels, so it becomes the
                // group's first child.
                val child = Child(device.generateAlarmInSubChannel())
                child.addParent(group)
                group.addChildItem(child)
            }

            for (subChannel in channels) {
                // Unlike on the message filter screen, children get no select listener and no
                // preselection; a tap only opens settings.
                var child = Child(subChannel)
                child.addParent(group)
                group.addChildItem(child)
            }
            groupList.add(group)
        }

        mAdapter.updateGroups(groupList)
    }

    override fun showSelectChannelNumView(count: Int) {
    }

    /**
     * @param channelNum 单位为通道数
     * */
    override fun showExceedNumLimitTip(channelNum: Int) {
        val currentTimeMillis = System.currentTimeMillis()
        if (currentTimeMillis - mLastExceedLimitTipTime <= 1000) {
            return
        }
        mLastExceedLimitTipTime = currentTimeMillis
        ToastUtils.showS(String.format(getString(R.string.max_32), channelNum.toString()))
    }

    override fun getViewBinding() = AlarmDeviceActivitySelectAlarmChannelBinding.inflate(inflater)

}
