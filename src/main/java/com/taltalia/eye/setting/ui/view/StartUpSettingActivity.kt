/*
 * Lets the user choose what the app shows at launch: the last view, a favorites group, one device,
 * or nothing. The choice is read from and written back to SpUtil's startUpMode as
 * "type&collect&device", where the last two fields hold "name:cid" of the chosen group or device.
 * initView parses that string and highlights the matching row. It then builds the local device
 * list and the favorite groups, and shows a saved name only if its item still exists. The group
 * and device rows open one reusable list dialog; a pick there saves the setting and, through
 * selectDevice, stores the preview channel maps in SpUtil.
 */
package com.taltalia.eye.setting.ui.view

import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Checkable
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velvelix.mvpart.mvp.IPresenter
import com.taltalia.common.base.logD
import com.taltalia.eye.device.manage.entity.card.ChannelCard
import com.taltalia.eye.publico.base.SimpleIPresenter
import com.taltalia.eye.publico.base.TitlebarBaseActivity
import com.taltalia.eye.publico.database.AppDatabase
import com.taltalia.eye.publico.entity.subDevices.SubChannel
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.eye.publico.util.SpUtil
import com.taltalia.eye.setting.R
import com.taltalia.eye.setting.databinding.PopDeviceViewBinding
import com.taltalia.eye.setting.databinding.SettingActivityStartupBinding
import com.taltalia.eye.setting.ui.adapter.DeviceAdapter
import com.taltalia.eye.setting.ui.model.DeviceInfo

class StartUpSettingActivity : TitlebarBaseActivity<SettingActivityStartupBinding, IPresenter>() {
    /**
     * Holds the "&"-split fields of startUpMode. Only indexes 0 to 2 are read, and before parsing,
     * indexes 1 and 2 contain no ":", so no saved group or device can match.
     */
    private var mode = listOf("", "&", "", "&", "")
    /**
     * Devices offered in the device dialog. They are rebuilt by filterLocalDevice and passed to
     * the adapter as the same list instance.
     */
    private val sDeviceList: ArrayList<DeviceInfo> = ArrayList()
    /**
     * Favorite groups keyed by favoritesName, so two groups with the same name keep only the later
     * one; selectDevice looks groups up here by the clicked name.
     */
    private val sCollectMap: MutableMap<String, DeviceInfo> = mutableMapOf()
    var deviceAdapter: DeviceAdapter? = null
    /**
     * Set when the saved group or device is found in the current data; setDeviceEndName uses these
     * flags to decide whether to keep and show the saved names.
     */
    private var isContainCurrentCollect: Boolean = false
    private var isContainCurrentDevice: Boolean = false

    var deviceViewBinding: PopDeviceViewBinding? = null
    var loadingDialog: Dialog? = null

    /**
     * 启动模式0：上次画面 1：收藏组 2：设备 3：无
     */
    var startUpType: Int = 0
    /**
     * Selects which list the dialog shows and how a pick is handled: 1 for favorite groups, 2 for
     * devices. The row click handlers set it before opening the dialog.
     */
    var type: Int = 1
    /**
     * Saved "name:cid" fields written back into startUpMode on every change, so picking one kind
     * keeps the other kind's earlier pick.
     */
    var collectEndName = ""
    var deviceEndName = ""

    override fun createPresenter(): IPresenter = SimpleIPresenter

    /**
     * filterLocalDevice and getCollectDevice must run before setDeviceEndName, because they set
     * the flags it reads.
     */
    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.key_config_launch_set))
        binding.apply {
            val startUpMode = SpUtil.getInstance().startUpMode
            // Without "&" the stored value counts as unset and the last-view row is highlighted.
            // For example, "2&Home:x&Cam:abc" splits into ["2","Home:x","Cam:abc"] and highlights
            // the device row. A first field outside 0 to 3 highlights no row.
            if (startUpMode.contains("&")) {
                mode = startUpMode.split("&")
                when (mode[0].toInt()) {
                    0 -> tvLastChannel.setNameColor(R.color.blue_tony)
                    1 -> tvPlayCollect.setNameColor(R.color.blue_tony)
                    2 -> tvPlayDevice.setNameColor(R.color.blue_tony)
                    3 -> tvDisabled.setNameColor(R.color.blue_tony)
                }
            } else {
                tvLastChannel.setNameColor(R.color.blue_tony)
            }
        }

        //过滤出没有绑定用户ID的设备
        filterLocalDevice()
        //获取所有收藏组模式的收藏
        getCollectDevice()
        //设置自定义 配置启动设置后显示的值
        setDeviceEndName()
    }

    //过滤出没有绑定用户ID的设备
    private fun filterLocalDevice() {
        // Lists only devices whose deviceBindState is null. For each one, its cid is compared with
        // the text after ":" in the saved device field, so "Cam:abc" matches cid "abc".
        sDeviceList.clear()
        for (device in DeviceManager.getDeviceList()) {
            if (device.deviceBindState == null) {
                sDeviceList.add(DeviceInfo(device.deviceName, device.cid, null))
                if (mode[2].contains(":")) {
                    if (device.cid == mode[2].split(":")[1]) {
                        isContainCurrentDevice = true
                    }
                }
            }
        }
    }

    //获取所有收藏组模式的收藏
    private fun getCollectDevice() {
        sCollectMap.clear()
        val allFavoritesChannels = AppDatabase.getAllFavoritesChannelByUserId()
        val favorites = AppDatabase.getAllFavorites()
        // For each favorite, attaches the channel entries whose favoritesId matches it. An entry
        // is kept only if its uid is non-empty, equals a known device cid and resolves to a
        // SubChannel.
        for (item in favorites) {
            for (favoritesChannel in allFavoritesChannels) {
                if (item.id == favoritesChannel.favoritesId) {
                    val uid = favoritesChannel.uid
                    for (device in DeviceManager.getDeviceList()) {
                        if (!TextUtils.isEmpty(uid) && uid == device?.cid) {
                            val subChannel = DeviceManager.getSubChannel(uid, favoritesChannel.channelNo)
                            if (subChannel == null) continue
                            favoritesChannel.channel = subChannel
                            item.getFavoriteChannelList().add(favoritesChannel)
                            // Stops at the first matching device, so each channel entry is added
                            // at most once to a favorite.
                            break
                        }
                    }
                }
            }
            // The saved group counts as present when the text before ":" equals this favorite's
            // name. Every favorite gets a map entry, even one with no channels.
            if (mode[1].contains(":")) {
                if (item.favoritesName == mode[1].split(":")[0]) {
                    isContainCurrentCollect = true
                }
            }
            sCollectMap[item.favoritesName] = DeviceInfo(item.favoritesName, "", item.getFavoriteChannelList())
        }
    }


    /**
     * The first call builds the dialog, its list and its window size. Later calls reuse them,
     * changing only the title and the adapter data, because itemClickListener only hides the
     * dialog.
     */
    private fun setData(infoList: MutableList<DeviceInfo>, title: String?) {
        if (deviceAdapter == null) {
            deviceViewBinding = PopDeviceViewBinding.inflate(LayoutInflater.from(mContext), null, false)

            deviceViewBinding!!.tvTitle.text = title
            deviceViewBinding!!.tvTitle.text = title
            deviceAdapter = DeviceAdapter(infoList, itemClickListener)
            deviceViewBinding!!.rlView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            val dividerItemDecoration = DividerItemDecoration(this, RecyclerView.VERTICAL)
            dividerItemDecoration.setDrawable(resources.getDrawable(R.drawable.divider_recyclerview))
            deviceViewBinding!!.rlView.addItemDecoration(dividerItemDecoration)
            deviceViewBinding!!.rlView.adapter = deviceAdapter
            deviceViewBinding!!.rlView.adapter


            loadingDialog = Dialog(context, R.style.NormalDialogStyle)
            loadingDialog!!.setContentView(deviceViewBinding!!.root)
            loadingDialog!!.setCancelable(true)
            loadingDialog!!.setCanceledOnTouchOutside(true)

            val dialogWindow: Window = loadingDialog!!.window!!
            val lp = dialogWindow.attributes
            val ws = (mContext.getSystemService(WINDOW_SERVICE)) as WindowManager
            val dm = DisplayMetrics()
            ws.defaultDisplay.getMetrics(dm)
            // 75% of the screen width, for example 810 px on a 1080 px wide display. The height is
            // a fixed 1000 px, whatever the screen.
            lp.width = (dm.widthPixels * 0.75).toInt()
            lp.height = 1000

            lp.gravity = Gravity.CENTER
            dialogWindow.attributes = lp
            loadingDialog!!.show()
        } else {
            deviceViewBinding?.tvTitle?.text = title
            deviceAdapter?.notifyData(infoList)
            loadingDialog?.show()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissing here keeps a shown or hidden dialog from outliving its activity window.
        loadingDialog?.dismiss()
    }

    private fun setDeviceEndName() {
        // A saved field is dropped when its group or device no longer exists, so the next write of
        // startUpMode clears it.
        collectEndName = if (isContainCurrentCollect) mode[1] else ""
        deviceEndName = if (isContainCurrentDevice) mode[2] else ""
        binding.tvPlayCollect.setNameEnd(setEndName(isContainCurrentCollect, 1))
        binding.tvPlayDevice.setNameEnd(setEndName(isContainCurrentDevice, 2))
    }

    /**
     * Returns the display name, the text before ":", of mode[index]. For "Cam:abc" it returns
     * "Cam". It returns "" when the item is missing or the field has no ":".
     */
    private fun setEndName(isContainCurrent: Boolean, index: Int): String {
        if (isContainCurrent) {
            if (mode[index].contains(":")) {
                return mode[index].split(":")[0]
            }
        }
        return ""
    }

    private fun showVerificationCodeDialog(title: String?) {
        if (type == 1) {
            // Groups are copied out of the map into a fresh list on each opening, while devices
            // pass the shared list.
            setData(sCollectMap.values.toMutableList(), title)
        } else {
            setData(sDeviceList, title)
        }
    }

    /**
     * Handles a pick from the dialog. It highlights the chosen row, stores the pick as "name:cId",
     * saves startUpMode and the row's label, then updates the preview maps.
     */
    private val itemClickListener = object : DeviceAdapter.OnItemClickListener {
        override fun onClick(name: String, cId: String) {
            binding.apply {
                if (type == 1) {
                    startUpType = type
                    tvPlayCollect.setNameColor(R.color.blue_tony)
                    tvPlayDevice.setNameColor(R.color.white)
                    tvDisabled.setNameColor(R.color.white)
                    tvLastChannel.setNameColor(R.color.white)
                    collectEndName = "$name:$cId"
                    binding.tvPlayCollect.setNameEnd(name)
                    // For example, a group pick "Home" with cId "" and a saved device "Cam:abc"
                    // gives "1&Home:&Cam:abc".
                    SpUtil.getInstance().startUpMode = ("$startUpType&$collectEndName&$deviceEndName")
                    SpUtil.getInstance().startupSettingType = (tvPlayCollect.getName().toString())
                    selectDevice(name, cId)
                    loadingDialog?.hide()
                } else if (type == 2) {
                    startUpType = type
                    tvPlayDevice.setNameColor(R.color.blue_tony)
                    tvDisabled.setNameColor(R.color.white)
                    tvLastChannel.setNameColor(R.color.white)
                    tvPlayCollect.setNameColor(R.color.white)

                    deviceEndName = "$name:$cId"
                    binding.tvPlayDevice.setNameEnd(name)
                    SpUtil.getInstance().startUpMode = ("$startUpType&$collectEndName&$deviceEndName")
                    SpUtil.getInstance().startupSettingType = (tvPlayDevice.getName().toString())
                    selectDevice(name, cId)

                    loadingDialog?.hide()
                }
            }

        }
    }

    private val cardMap = HashMap<Int, ChannelCard?>()
    private val videoMap = HashMap<Int, Boolean?>()
    /**
     * Rebuilds the preview channel map and the audio map for the current startUpType and stores
     * both through SpUtil. Both maps are cleared first, so nothing from an earlier selection
     * remains. Each branch keys channels by position from 0, and every audio flag starts as false.
     */
    fun selectDevice(name: String?, cId: String?) {
        cardMap.clear()
        videoMap.clear()
        when (startUpType) {
            1 -> { //收藏组
                // The group is found by its name, so a name missing from sCollectMap gives empty
                // maps. Favorite channels without a resolved SubChannel are skipped.
                val collectDeviceBean = sCollectMap.get(name)
                val favoriteChannel = collectDeviceBean?.favoriteList?.toMutableList()
                val subChannelsLocal = ArrayList<SubChannel>()
                favoriteChannel?.forEach {
                    if (it.channel != null) subChannelsLocal.add(it.channel)
                }

                subChannelsLocal.let {
                    for (i in subChannelsLocal.indices) {
                        cardMap[i] = ChannelCard(subChannelsLocal[i])
                        videoMap[i] = false
                    }
                }
                SpUtil.getInstance().setPreviewChannelMap(cardMap)
                SpUtil.getInstance().setNeedAudioMap(videoMap)

            }

            2 -> { //设备
                // When the device or its channel list is missing, nothing is added and empty maps
                // are stored. Otherwise DeviceManager's shared channelMap is replaced with this
                // device's channels, each marked as not stopped.
                val deviceAttach = DeviceManager.getDevice(cId)?.deviceServiceAttachmentInfo?.channelList
                deviceAttach?.let {
                    DeviceManager.getInstance().channelMap.clear()
                    for (i in deviceAttach.indices) {
                        val instance = DeviceManager.getInstance()
                        deviceAttach[i].isStop = false
                        instance.channelMap[i] = deviceAttach[i]
                    }
                    val channelList = DeviceManager.getInstance().channelMap

                    for (key in channelList.keys) {
                        cardMap[key] = ChannelCard(channelList[key])
                        videoMap[key] = false
                    }
                }
                SpUtil.getInstance().setPreviewChannelMap(cardMap)
                SpUtil.getInstance().setNeedAudioMap(videoMap)

            }

            0 -> { //上次画面
                // Reuses the maps DeviceManager keeps for the last view instead of building new
                // ones.
                SpUtil.getInstance().setPreviewChannelMap(DeviceManager.getInstance().lastCardMap)
                SpUtil.getInstance().setNeedAudioMap(DeviceManager.getInstance().lastConvertNeedAudioMap)
            }

            else -> { //无
                SpUtil.getInstance().setPreviewChannelMap(HashMap())
                SpUtil.getInstance().setNeedAudioMap(HashMap())
            }
        }
        // Every branch ends by setting the window count to 4 and clearing the stop-all flag.
        SpUtil.getInstance().currentWindowNum = 4
        SpUtil.getInstance().setIsStopAll(false)
    }

    // Ignores repeated clicks within the given interval, except on checkable views
    private fun <T : View> T.singleClick(time: Long = 800L, block: (T) -> Unit) {
        setOnClickListener {
            val lastTime = getTag(com.taltalia.common.R.id.common_record_time) as? Long ?: 0L
            val currentTime = System.currentTimeMillis()
            val interval = currentTime - lastTime
            if (interval <= time && this !is Checkable) {
                logD("click filter, time: $time, current: $currentTime, last: $lastTime, value: $interval")
            } else {
                setTag(com.taltalia.common.R.id.common_record_time, currentTime)
                block(this)
            }
        }
    }

    override fun setListener() {
        binding.apply {
            // The last-view option only saves the mode string and its label. It does not call
            // selectDevice, so the preview maps stay as they were.
            tvLastChannel.singleClick {
                binding.tvLastChannel.setNameColor(R.color.blue_tony)
                binding.tvPlayCollect.setNameColor(R.color.white)
                binding.tvPlayDevice.setNameColor(R.color.white)
                binding.tvDisabled.setNameColor(R.color.white)
                startUpType = 0
                SpUtil.getInstance().startUpMode = ("$startUpType&$collectEndName&$deviceEndName")
                SpUtil.getInstance().startupSettingType = (binding.tvLastChannel.getName().toString())
            }
            tvPlayCollect.singleClick {
                type = 1
                showVerificationCodeDialog(
                    getString(R.string.key_config_play_favorite_group)
                )
            }
            tvPlayDevice.singleClick {
                type = 2
                showVerificationCodeDialog(
                    getString(R.string.key_config_play_device)
                )
            }
            // Type 3 falls into selectDevice's else branch, which stores empty preview and audio
            // maps.
            tvDisabled.singleClick {
                binding.tvDisabled.setNameColor(R.color.blue_tony)
                binding.tvLastChannel.setNameColor(R.color.white)
                binding.tvPlayCollect.setNameColor(R.color.white)
                binding.tvPlayDevice.setNameColor(R.color.white)
                startUpType = 3
                SpUtil.getInstance().startUpMode = ("$startUpType&$collectEndName&$deviceEndName")
                selectDevice(null, null)
                SpUtil.getInstance().startupSettingType = (binding.tvDisabled.getName().toString())
            }

        }
    }

    override fun getViewBinding(): SettingActivityStartupBinding {
        return SettingActivityStartupBinding.inflate(layoutInflater)
    }
}
