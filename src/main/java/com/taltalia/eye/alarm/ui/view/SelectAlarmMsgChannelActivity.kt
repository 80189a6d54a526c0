/*
 * Lets the user pick a device or channel to filter alarm messages by, and returns the choice as an
 * AlarmMsgFilter result in single mode. Intent extras set the choice mode and any preselected
 * channels. processLogic then asks the presenter for devices, and its success callback rebuilds
 * the groups from DeviceManager. Each Child reports back through onChannelSelected and
 * onChannelUnselected, which keep selectedChannelList within a cap of 4 for playback or 64
 * otherwise. In single mode, tapping a channel or a qualifying device writes the result and
 * finishes.
 */
package com.taltalia.eye.alarm.ui.view

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.widget.SearchView

import com.taltalia.common.base.logI
import com.taltalia.common.entity.AlarmMsgFilter
import com.taltalia.core.ui.adapter.DeviceExpandListAdapter
import com.taltalia.eye.alarm.R
import com.taltalia.eye.alarm.databinding.AlarmDeviceActivitySelectAlarmChannelBinding
import com.taltalia.eye.alarm.ui.contract.SelectChannelContract
import com.taltalia.eye.alarm.ui.model.SelectChannelModel
import com.taltalia.eye.alarm.ui.presenter.SelectChannelPresenter
import com.taltalia.eye.publico.base.TitlebarBaseActivity
import com.taltalia.eye.publico.common.AppConst
import com.taltalia.eye.publico.entity.Child
import com.taltalia.eye.publico.entity.Device
import com.taltalia.eye.publico.entity.Group
import com.taltalia.eye.publico.entity.subDevices.SubChannel
import com.taltalia.eye.publico.entity.subDevices.SubDevice
import com.taltalia.eye.publico.enumerate.ChoiceMode
import com.taltalia.eye.publico.listener.OnChannelSelectListener
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.eye.publico.util.ToastUtils

class SelectAlarmMsgChannelActivity : TitlebarBaseActivity<AlarmDeviceActivitySelectAlarmChannelBinding, SelectChannelPresenter>(),
    SelectChannelContract.View, OnChannelSelectListener {

    private lateinit var mAdapter: DeviceExpandListAdapter
    /**
     * When true, the incoming "selectDevs" list is not read, so nothing starts preselected.
     */
    private var isForAlarm = false // 用于告警消息
    private var isForPlayback = false //用于回放选择通道

    private var choiceMode: ChoiceMode? = null //单选，多选
    //保存当前选中的通道
    private val selectedChannelList = mutableListOf<SubChannel>()


    /**
     * Channels passed in as "selectDevs"; they are copied into selectedChannelList, and only that
     * copy changes afterwards.
     */
    private var mIntentChannelList: MutableList<SubChannel>? = null
    //在列表中显示的数据
    private val groupList = mutableListOf<Group>()

    /**
     * Time in milliseconds of the last limit toast shown; showExceedNumLimitTip uses it to
     * throttle.
     */
    private var mLastExceedLimitTipTime: Long = 0

    private var isSmsAlarm = false //是否是短信告警

    override fun initView(bundle: Bundle?) {
        setTitlebar(getString(R.string.str_devlist))
        getIntentData()
    }

    override fun processLogic() {
        p.queryDeviceList(true, false)
    }

    /**
     * Must run before setListener, which passes choiceMode and isSmsAlarm into the adapter.
     */
    private fun getIntentData() {
        val intent = intent
        if (intent != null && intent.extras != null) {
            val bundle = intent.extras

            choiceMode = bundle?.getSerializable("choiceMode") as ChoiceMode?

            isForPlayback = intent.getBooleanExtra("isFromPlayback", false)

            isForAlarm = intent.getBooleanExtra("isFromAlarm", false)
            isSmsAlarm = intent.getBooleanExtra("intent_sms_alarm_model",false)

            if (!isForAlarm) {
                mIntentChannelList = intent.getSerializableExtra("selectDevs") as MutableList<SubChannel>?
                initSelectedChannelList()
            }

            // Single mode starts empty because a tap returns selectedChannelList[0]; an old
            // preselection would otherwise be returned instead of the tapped channel.
            if (choiceMode == ChoiceMode.SINGLE) {
                selectedChannelList.clear()
            }

        } else {
            // With no extras the screen falls back to single choice.
            choiceMode = ChoiceMode.SINGLE
        }
    }


    override fun setListener() {
        mAdapter = DeviceExpandListAdapter(this, 20, choiceMode,0, isSmsAlarm)

        binding.deviceElvChannelList.setAdapter(mAdapter)
        //ExpandableListView监听child点击
        binding.deviceElvChannelList.setOnChildClickListener { _, _, groupPosition, childPosition, _ ->
            if (choiceMode == ChoiceMode.SINGLE) {
                // The toggle runs first so the tapped channel can be in selectedChannelList when
                // dealSelectChannel reads its first entry.
                mAdapter.getChild(groupPosition, childPosition).toggle()
                dealSelectChannel()
                if (!isFinishing) {
                    // No result was set, so the tapped channel is unselected again.
                    mAdapter.getChild(groupPosition, childPosition).toggle()
                }
            } else {
                // Multi mode leaves the tap to the adapter and does not finish.
                mAdapter.handleClick(childPosition, groupPosition)
            }
            false
        }
        //ExpandableListView监听group点击
        binding.deviceElvChannelList.setOnGroupClickListener { parent, v, groupPosition, id ->
            var consumed = false
            // A device row returns a result only in single mode. In every other case the listener
            // returns false and the group expands or collapses as usual.
            if (choiceMode == ChoiceMode.SINGLE) {
                val group = mAdapter.getGroup(groupPosition) // the group as shown (filtered, refreshed), not this screen's own list
                val device = group.getDevice()
                // HsCloud devices outside SMS mode cannot be picked as a whole; their group
                // expands so that a channel can be chosen.
                if (isSmsAlarm || !device.isHsCloudDevice){ //兼容短信
                    dealSelectDevice(device)
                    consumed = true
                }
            }
            consumed
        }

        binding.deviceElvChannelList.setOnGroupExpandListener { groupPosition ->

            val count = mAdapter.groupCount
            // Keeps at most one group open; for example, expanding group 2 of 4 collapses groups
            // 0, 1 and 3.
            for (collapseIndex in 0 until count) {
                if (groupPosition == collapseIndex) {
                    continue
                }
                binding.deviceElvChannelList.collapseGroup(collapseIndex)
            }
        }

        binding.svDevice.setOnClickListener {
            // A tap anywhere on the collapsed search view opens its text field.
            if (binding.svDevice.isIconified) {
                binding.svDevice.isIconified = false
            }
        }

        binding.svDevice.setOnQueryTextListener(object :
            SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                logI("onQueryTextSubmit: $query")
                // Returning false leaves the submit to the SearchView's default handling, since
                // filtering already happens on each change.
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                logI("onQueryTextChange: $newText")
                // Filtering is live: each keystroke passes the text to the adapter.
                mAdapter.setFilterInfo(newText)
                return true
            }

        })
    }

    override fun createPresenter() =SelectChannelPresenter(SelectChannelModel(), this)

    override fun showQueryDeviceListSucceedView(deviceList: List<Device>) {
        if (!isFinishing) {
            applyDataChange()
        }
    }

    override fun showAlarmDeviceSuccessView() {

    }

    private fun initSelectedChannelList() {

        if (mIntentChannelList == null) return

        selectedChannelList.clear()
        selectedChannelList.addAll(mIntentChannelList!!)
    }


    private fun refreshData() {

        // Rebuilds every group from DeviceManager's current data, so groupList always mirrors the
        // latest query.
        val devices = DeviceManager.getSupportAlarmDeviceList(false)

        groupList.clear()
        for (device in devices) {
            if (device == null) continue
            val group = Group(device!!)
            val channels = DeviceManager.getSubChannelList(device!!.cid)
            for (subChannel in channels) {
                val child = Child(subChannel)
                // This activity receives each child's select and unselect events.
                child.setChannelSelectListener(this)
                // Channels already in selectedChannelList start checked and raise their group's
                // selected count, so a reload keeps the user's picks.
                if (selectedChannelList.contains(subChannel)) {
                    child.setChecked(true, false)
                    group.addSelectedChildCount()
                }
                child.addParent(group)
                group.addChildItem(child)
            }
            groupList.add(group)
        }

        mAdapter.updateGroups(groupList)
    }

    private fun applyDataChange() {
        refreshData()

        showSelectChannelNumView(selectedChannelList.size)
    }

    override fun showSelectChannelNumView(count: Int) {
    }

    /**
     * Returns false to refuse the pick once the cap is reached. For example, in playback with 4
     * channels already selected, a fifth is refused and a toast names the limit of 4.
     */
    override fun onChannelSelected(channel: SubChannel): Boolean {
        //判断通道长度
        val maxNum: Int
        if (isForPlayback) {
            maxNum = 4
        } else {
            maxNum = 64
        }
        if (selectedChannelList.size < maxNum) {
            selectedChannelList.add(channel)
            //显示通道数量
            showSelectChannelNumView(selectedChannelList.size)
            return true
        } else {
            //通道数量超过限制，单位为 maxNum
            showExceedNumLimitTip(maxNum)
            return false
        }
    }

    override fun onChannelUnselected(channel: SubChannel) {
        selectedChannelList.remove(channel)
        showSelectChannelNumView(selectedChannelList.size)
    }

    /**
     * @param channelNum 单位为通道数
     * */
    override fun showExceedNumLimitTip(channelNum: Int) {
        val currentTimeMillis = System.currentTimeMillis()
        // Suppresses toasts within a second of the last one shown. Taps at 0, 500 and 1200 ms
        // toast only at 0 and 1200, because a suppressed tap does not move the timestamp.
        if (currentTimeMillis - mLastExceedLimitTipTime <= 1000) {
            return
        }
        mLastExceedLimitTipTime = currentTimeMillis
        // The cap is formatted into the max_32 string, so one string serves both the 4 and the 64
        // limit.
        ToastUtils.showS(String.format(getString(R.string.max_32), channelNum.toString()))
    }

    /**
     * Builds a device-level filter; unlike dealSelectChannel, it sets no channelNo.
     */
    private fun dealSelectDevice( device : Device){
        val intent = Intent()
        val bundle = Bundle()
        val filter = AlarmMsgFilter()
        filter.setFilterCloudType(device.getCloudType())
        filter.deviceId = device.cid
        filter.nodeName = device.deviceName
        bundle.putParcelable("alarmMsgFilter",filter)
        intent.putExtras(bundle)
        // Both result paths use RESULT_CODE_SINGLE_CHOICE and put the filter under
        // "alarmMsgFilter".
        setResult(AppConst.RESULT_CODE_SINGLE_CHOICE,intent)
        finish()
    }
    private fun dealSelectChannel(){
        val intent = Intent()
        val bundle = Bundle()
        // The selected channel is cast to SubDevice for its cid, id and name, while its parent
        // Device supplies the cloud type.
        val subdevice = selectedChannelList[0] as SubDevice
        // If the parent device is not found, showResult(-4) is called and the activity stays open,
        // which is why the click handler checks isFinishing.
        val device = DeviceManager.getDevice(subdevice.cid) ?: let {
            showResult(-4)
            return
        }
        val filter = AlarmMsgFilter()
        filter.setFilterCloudType(device.getCloudType())
        filter.deviceId = subdevice.cid
        filter.nodeName = subdevice.name
        filter.channelNo = subdevice.id
        bundle.putParcelable("alarmMsgFilter",filter)
        intent.putExtras(bundle)
        setResult(AppConst.RESULT_CODE_SINGLE_CHOICE,intent)
        finish()
    }

    override fun getViewBinding() = AlarmDeviceActivitySelectAlarmChannelBinding.inflate(inflater)

}
