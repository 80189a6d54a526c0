/*
 * Shows a window-styled picker where the user chooses camera channels, either by tapping one
 * channel for immediate play or by building a multi-selection, and hands the choice back as the
 * activity result. Intent extras fix the choice mode, the playback restrictions and any
 * preselected channels before the presenter is initialised. The show* overrides implement the view
 * contract and switch between channel grid, channel list and device list panels, while this
 * activity alone owns selectedChannelList. Window size, gravity and transitions follow the current
 * orientation, and the soft keyboard swaps the window height. Every exit that returns channels
 * goes through backToPlay, which caps the result at 64 ChannelCard entries.
 */
package com.taltalia.eye.play.ui.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.transition.TransitionInflater
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout

import androidx.annotation.IntDef
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.taltalia.common.base.logE
import com.taltalia.common.base.logI
import com.taltalia.common.base.setClickEvent
import com.taltalia.core.export.service.MainService
import com.taltalia.eye.device.manage.entity.card.ChannelCard
import com.taltalia.eye.play.R
import com.taltalia.eye.play.common.PlayVariate
import com.taltalia.eye.play.databinding.PlayActivitySelectChannelBinding
import com.taltalia.eye.play.entity.pagedchannelgrid.ChannelItem
import com.taltalia.eye.play.ui.adapter.ChannelListAdapter
import com.taltalia.eye.play.ui.adapter.DeviceListAdapter
import com.taltalia.eye.play.ui.adapter.PagedChannelGridAdapter
import com.taltalia.eye.play.ui.contract.SelectChannelContract
import com.taltalia.eye.play.ui.model.SelectChannelModel
import com.taltalia.eye.play.ui.presenter.SelectChannelPresenter
import com.taltalia.eye.publico.base.BaseActivity
import com.taltalia.eye.publico.common.AppConst
import com.taltalia.eye.publico.common.AppVariate
import com.taltalia.eye.publico.common.Constants
import com.taltalia.eye.publico.entity.Device
import com.taltalia.eye.publico.entity.subDevices.SubChannel
import com.taltalia.eye.publico.enumerate.ChoiceMode
import com.taltalia.eye.publico.listener.OnChannelSelectListener
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.eye.publico.util.BarUtils
import com.taltalia.eye.publico.util.ConvertUtils
import com.taltalia.eye.publico.util.ScreenUtils
import com.taltalia.eye.publico.util.ToastUtils
import com.taltalia.qvlib.util.LogUtil
import com.taltalia.qvlib.util.QvSoftKeyBoardListener

import kotlin.math.min

/**
 * Serves as both the presenter's view and the channel adapters' selection listener, so selection
 * changes from the adapters land in selectedChannelList here.
 */
class SelectChannelActivity : BaseActivity<PlayActivitySelectChannelBinding, SelectChannelPresenter>(),
    SelectChannelContract.View, OnChannelSelectListener {

    //ui
    private var mPagedChannelGridAdapter: PagedChannelGridAdapter? = null
    /**
     * Adapters stay null until their first show call builds them, and later calls only push new
     * data into the existing instance.
     */
    private var mChannelListAdapter: ChannelListAdapter? = null
    private var mDeviceListAdapter: DeviceListAdapter? = null

    //data
    private var mIsPicMode = false
    /**
     * When true, every selection is checked for playback permission and picture-mode support, and
     * the multi-selection cap drops from 64 to 4.
     */
    private var isFromPlayback: Boolean = false
    private var isForAlarm = false
    private var checkZeroChannel = false
    private lateinit var choiceMode: ChoiceMode
    /**
     * Holds the channels chosen in multiple-choice mode in tap order; single choice clears it, and
     * backToPlay returns at most its first 64 entries.
     */
    private val selectedChannelList = mutableListOf<SubChannel>()
    /**
     * Time of the last exceed-limit toast, used to show that toast at most once per second.
     */
    private var mLastExceedLimitTipTime: Long = 0
    /**
     * Preselected channels converted from the "selectDevs" extra; stays null if that extra is
     * absent or the launch is for an alarm.
     */
    private var mIntentChannelList: List<SubChannel>? = null
    @Autowired
    @JvmField
    var mainService: MainService? = null

    /**
     * Stays -1 until the post in initView measures it; the keyboard listener then uses it as the
     * window height while the keyboard is open.
     */
    private var mHeightOnSoftKeyBoard = -1
    private var mHeight = WindowManager.LayoutParams.WRAP_CONTENT

    /**
     * Limits ShowMode-annotated ints to the three companion constants: grid, list and device list.
     */
    @IntDef(SHOW_MODE_CHANNEL_GRID, SHOW_MODE_CHANNEL_LIST, SHOW_MODE_DEVICE_LIST)
    @Retention(AnnotationRetention.RUNTIME)
    annotation class ShowMode

    override fun getViewBinding(): PlayActivitySelectChannelBinding {
        return PlayActivitySelectChannelBinding.inflate(layoutInflater)
    }

    override fun createPresenter(): SelectChannelPresenter {
        return SelectChannelPresenter(SelectChannelModel(), this)
    }

    override fun initActivityOrientation() {
        // Pad mode locks the activity to user landscape, except on API 26, where the orientation
        // is left unspecified like on phones.
        if (AppVariate.isPadMode && Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE
        } else {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Reapplies the window geometry so that width, height and transition match the new
        // orientation.
        adjustDialogLayout()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // A window feature has to be requested before any content is added, so this comes ahead of
        // super.onCreate.
        window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        binding.deviceLlSelectChannelParent.setBackgroundColor(resources.getColor(R.color.public_bg_color))
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Sizing happens here because the decor view's WindowManager.LayoutParams, which
        // adjustDialogLayout casts and updates, belong to an attached window.
        adjustDialogLayout()
        val dm = DisplayMetrics()
        windowManager.defaultDisplay.getRealMetrics(dm)
        // If either real display dimension is over 1280 px (for example 1920x1080), the grid gets
        // a fixed 240 dp height and loses its layout weight, so it stops stretching to fill the
        // panel.
        if (dm.widthPixels > 1280 || dm.heightPixels > 1280) {
            val params = binding.pgChannelGrid
                .layoutParams as LinearLayout.LayoutParams
            params.height = ConvertUtils.dp2px(this, 240f)
            params.weight = 0f
            binding.pgChannelGrid.layoutParams = params
        }
    }

    override fun processLogic() {
        p.queryDeviceList(true)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Must run first, because choiceMode is lateinit and is read just below, and
        // checkZeroChannel has to be parsed before initData receives it.
        getIntentData()
        p.initData(PlayVariate.getPlayWindow(), PlayVariate.getVideoPlayer(), checkZeroChannel)
        with(binding) {
            if (choiceMode == ChoiceMode.SINGLE) {
                deviceBtToPreview.visibility = View.GONE
            } else {
                this.deviceBtToPreview.visibility = View.VISIBLE
            }
            // Deferred until layout, so window.attributes.height holds the size that was actually
            // applied; the keyboard height is screen height minus 80 dp, for example 2000 − 240 =
            // 1760 px at density 3.
            svDevice.post {
                mHeight = window.attributes.height
                mHeightOnSoftKeyBoard =
                    ScreenUtils.getScreenHeight(mContext) - ConvertUtils.dp2px(mContext, 80f)
            }
        }
    }

    override fun setListener() {
        // Builds the grid adapter with an empty list up front, so later showPagedChannelGridView
        // calls only replace its data.
        initPagedChannelGridAdapter(arrayListOf())
        with(binding) {
            this@SelectChannelActivity.setClickEvent(
                ivChannelShowMode, ivClose, tvCurrentDevice, ivAddDevice
            ) {
                when (it.id) {
                    R.id.iv_channel_show_mode -> {
                        p.switchChannelShowMode()
                    }
                    R.id.iv_close -> {
                        finishAfterTransition()
                    }
                    R.id.tv_current_device -> {
                        p.switchSelectMode()
                    }
                    R.id.iv_add_device -> {
                        // TV devices get a toast and stay on this screen instead of going to
                        // scanning.
                        if (Constants.isTvDevice) {
                            ToastUtils.showL(R.string.key_tv_mode_support)
                            return@setClickEvent
                        }
                        // Sets the scan flag and switches the main screen to the device-list tab
                        // before closing; RESULT_OK is set only when launched from playback, and
                        // otherwise no result is set here.
                        AppVariate.setIsNeedJumpToScan(true)
                        mainService?.switchFunction(AppVariate.fragmentTagDeviceList)
                        if (isFromPlayback) {
                            setResult(Activity.RESULT_OK)
                        }
                        finishAfterTransition()
                    }
                }
            }

            svDevice.setOnClickListener {
                // Tapping anywhere on the collapsed search view expands it, not only its icon.
                if (svDevice.isIconified) {
                    svDevice.isIconified = false
                }
            }
            svDevice.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(text: String?): Boolean {
                    logI("onQueryTextSubmit: $text")
                    // Returning false leaves submit handling to the SearchView's default
                    // behaviour.
                    return false
                }

                override fun onQueryTextChange(text: String?): Boolean {
                    logI("onQueryTextChange: $text")
                    // The device list is re-filtered on every keystroke, and a null text is passed
                    // straight through to the adapter.
                    mDeviceListAdapter?.setFilterInfo(text)
                    return true
                }
            })
            QvSoftKeyBoardListener.SetListener(
                this@SelectChannelActivity
            ) { visible, _ ->
                window.attributes?.let {
                    // Swaps between the measured keyboard height and the original height, so the
                    // window grows while the keyboard is shown and shrinks back when it hides.
                    it.height = if (visible) mHeightOnSoftKeyBoard else mHeight
                    window.attributes = it
                }
            }
        }
    }

    override fun showQueryDeviceListSucceedView(deviceList: List<Device>) {
        // Marks every channel of a non-fisheye device as fisheye-enabled, so the removeIf filter
        // in showSelectChannelModeView never drops them; fisheye devices keep their own
        // per-channel flags.
        deviceList.forEach {
            if (!it.isFishDevice) {
                it.subChannelList.forEach { channel ->
                    channel.isFishEyeEnable = true
                }
            }
        }
        p.applyDeviceListChange(deviceList)
    }

    /**
     * On each broadcast, pushes DeviceManager's current device list to the presenter, but skips
     * this while the activity is finishing.
     */
    inner class LoadDeviceReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            LogUtil.i("BroadcastReceiver onReceive")
            if (!isFinishing) {
                p.applyDeviceListChange(DeviceManager.getDeviceList())
            }
        }
    }

    /**
     * In portrait the window is full width and half height, anchored bottom-start, and slides
     * bottom to top (a 1080x2340 screen gives 1080x1170). In landscape it is half width and full
     * height, minus the status bar in pad mode, and uses the start-to-end transition.
     */
    private fun adjustDialogLayout() {
        val decorView = window.decorView
        val params = decorView.layoutParams as WindowManager.LayoutParams
        var res = R.transition.common_transition_start2end
        if (ScreenUtils.isPortrait(this)) {
            params.gravity = Gravity.START or Gravity.BOTTOM
            params.x = 1
            params.y = 1
            params.width = ScreenUtils.getScreenWidth(this)
            params.height = ScreenUtils.getScreenHeight(this) * 1 / 2
            res = R.transition.common_transition_bottom2top
        } else {
            params.x = 1
            params.y = 1
            params.gravity = Gravity.START or Gravity.BOTTOM
            params.width = ScreenUtils.getScreenWidth(this) * 1 / 2
            val statusBarHeight = BarUtils.getStatusBarHeight()
            val screenHeight = ScreenUtils.getScreenHeight(this)
            params.height =
                if (AppVariate.isPadMode) screenHeight - statusBarHeight else screenHeight
        }
        // Applies the new geometry to the live window; the same transition is used for enter and
        // return, so finishAfterTransition plays it in reverse.
        windowManager.updateViewLayout(decorView, params)
        val transition = TransitionInflater.from(this)
            .inflateTransition(res)
        window.enterTransition = transition
        window.returnTransition = transition
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // A finger-down outside the window closes the picker with its exit transition instead of
        // passing the event on.
        if (event != null && event.action == MotionEvent.ACTION_DOWN && isOutOfBounds(this, event)) {
            finishAfterTransition()
            return true
        }
        return super.onTouchEvent(event)
    }

    //判断触摸点是否在activity范围内
    private fun isOutOfBounds(activity: Activity, event: MotionEvent): Boolean {
        val x = event.x.toInt()
        val y = event.y.toInt()
        // Allows slop pixels beyond each edge: with a decor width of 1080 and a slop of 16, x =
        // 1090 still counts as inside, while x = 1100 closes the window.
        val slop = ViewConfiguration.get(activity).scaledWindowTouchSlop
        val decorView = activity.window.decorView
        return x < -slop || y < -slop || x > decorView.width + slop || y > decorView.height + slop
    }

    private fun getIntentData() {
        val intent = intent
        if (intent != null && intent.extras != null) {
            val serializableExtra = intent.extras?.getSerializable("choiceMode")
            // A null value passes the nullable type check and then falls back to SINGLE through
            // the elvis operator, and a value of any other type also gives SINGLE.
            choiceMode = if (serializableExtra is ChoiceMode?) serializableExtra ?: ChoiceMode.SINGLE else ChoiceMode.SINGLE
            isFromPlayback = intent.getBooleanExtra("isFromPlayback", false)
            isForAlarm = intent.getBooleanExtra("isFromAlarm", false)
            checkZeroChannel = intent.getBooleanExtra("checkZeroChannelAbility", false)
            mIsPicMode = intent.getBooleanExtra("isPicMode", false)
            // Alarm launches ignore "selectDevs", so they start with an empty selection.
            if (!isForAlarm) {
                val intentSelectedDevList = intent.getParcelableArrayListExtra<ChannelCard>("selectDevs")
                if (intentSelectedDevList != null) {
                    this.mIntentChannelList = DeviceManager.getSubChannelListFromChannelCardList(intentSelectedDevList)
                }
                initSelectedChannelList()
            }
            // Single choice always starts with an empty selection, even when preselected channels
            // were passed.
            if (choiceMode == ChoiceMode.SINGLE) {
                selectedChannelList.clear()
            }
        } else {
            // Without extras every flag keeps its false default and only the choice mode needs
            // setting, because it is lateinit.
            choiceMode = ChoiceMode.SINGLE
        }
    }

    /**
     * Replaces any existing selection with just this channel and returns it immediately under the
     * single-choice result code; nothing happens if the permission check fails.
     */
    private fun quickPlayChannel(channel: SubChannel) {
        if (!checkIfAllowOperation(channel)) return
        selectedChannelList.clear()
        selectedChannelList.add(channel)
        backToPlay(AppConst.RESULT_CODE_SINGLE_CHOICE)
    }

    private fun backToPlay(resultCode: Int) {
        LogUtil.i("selectedChannelList.size=${selectedChannelList.size}")
        // For over 64 channels in multiple choice the message is shown, but the result is still
        // returned with the first 64 channels (for example, 70 selected gives 64 cards).
        if (selectedChannelList.size > 64 && resultCode == AppConst.RESULT_CODE_MULTIPLE_CHOICE) {
            showMessage(R.string.max_preview_channel_num)
        }
        val list = arrayListOf<ChannelCard>()
        for (i in 0 until min(selectedChannelList.size, 64)) {
            list.add(ChannelCard(selectedChannelList[i]))
        }
        // Callers read the channels from the "selectedDevices" extra under the given result code.
        Intent().apply {
            putParcelableArrayListExtra("selectedDevices", list)
            setResult(resultCode, this)
        }
        finishAfterTransition()
    }

    private fun quickPreviewDevice(device: Device?) {
        selectedChannelList.clear()
        // Replaces the selection with all channels of the tapped device and returns them as a
        // multiple-choice result, so one tap previews a whole device.
        selectedChannelList.addAll(DeviceManager.getSubChannelList(device?.cid, false))
        backToPlay(AppConst.RESULT_CODE_MULTIPLE_CHOICE)
    }

    /**
     * Returns whether the channel was accepted, so the adapter can keep or undo its checked state.
     * Unlike checkIfAllowOperation, a channel whose device is not found passes the playback checks
     * here.
     */
    override fun onChannelSelected(channel: SubChannel): Boolean {
        if (isFromPlayback) {
            val device = DeviceManager.getDevice(channel.cid)
            if (device != null) {
                if (mIsPicMode && device.isIotDevice) {
                    showMessage(R.string.key_can_no_pic_play)
                    return false
                }
                if (!channel.subDevicePermissionInfo.allowPlayback()) {
                    showMessage(R.string.sdk_err_share_no_permission)
                    return false
                }
            }
        }
        // From playback a fifth pick is refused with a tip once four are selected; otherwise the
        // limit is 64.
        val maxChannelNum = if (isFromPlayback) 4 else 64
        if (selectedChannelList.size < maxChannelNum) {
            selectedChannelList.add(channel)
            showSelectChannelNumView(selectedChannelList.size)
            return true
        }
        showExceedNumLimitTip(maxChannelNum)
        return false
    }

    override fun onChannelUnselected(channel: SubChannel) {
        // Removes the first equal entry; a channel that is not in the list leaves it unchanged,
        // but the count label is still refreshed.
        selectedChannelList.remove(channel)
        showSelectChannelNumView(selectedChannelList.size)
    }

    override fun showSelectChannelNumView(num: Int) {
        // The preview button shows the ok string followed by the current count in parentheses.
        binding.deviceBtToPreview.text = getString(R.string.ok) + "(" + num + ")"
    }

    override fun showExceedNumLimitTip(maxNum: Int) {
        val currentTime = System.currentTimeMillis()
        // Calls within 1000 ms of the last shown tip return without updating the timestamp: with
        // tips at t = 0, 800 and 1200 ms, only 0 and 1200 show.
        if (currentTime - mLastExceedLimitTipTime <= 1000) return
        mLastExceedLimitTipTime = currentTime
        var toast = getString(R.string.max_32)
        // Fills the limit number into the max_32 format string, so the text reflects maxNum (4 or
        // 64).
        toast = String.format(toast, maxNum.toString())
        ToastUtils.showS(toast)
    }

    private fun initSelectedChannelList() {
        selectedChannelList.clear()
        // Only multi-choice modes are seeded from the intent list; single choice keeps the list
        // empty.
        if (choiceMode != ChoiceMode.SINGLE) {
            if (mIntentChannelList != null)
                selectedChannelList.addAll(mIntentChannelList!!)
            else
                logE("mIntentChannelList is null!")
        }
    }

    override fun showPagedChannelGridView(channelList: List<ChannelItem>) {
        if (mPagedChannelGridAdapter == null) {
            initPagedChannelGridAdapter(channelList)
        } else {
            mPagedChannelGridAdapter?.setData(channelList)
            // After swapping the data, the grid view itself must be told to redraw its pages.
            binding.pgChannelGrid.notifyDataSetChanged()
        }
    }

    override fun showPagedChannelBottomIndicatorView(
        show: Boolean,
        totalPage: Int,
        currentPage: Int
    ) {
        with(binding.ciChannelsIndicator) {
            // Resets the page dots to the given total and current page before showing or hiding
            // them.
            initData(totalPage, currentPage)
            visibility = if (show) View.VISIBLE else View.GONE
        }
    }

    override fun showChannelListView(list: List<ChannelItem>) {
        if (mChannelListAdapter == null) {
            initChannelListAdapter(list)
        } else {
            // Later calls replace the list's data on the existing adapter instead of rebuilding
            // it.
            mChannelListAdapter?.setNewData(list)
        }
    }

    override fun showDeviceListView(list: List<Device>?) {
        if (mDeviceListAdapter == null) {
            initDeviceListAdapter(list)
        } else {
            // Later calls hand the new list, which may be null, to the existing adapter.
            mDeviceListAdapter?.updateData(list)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun showCurrentDeviceName(mode: Int, deviceName: String?) {
        with(binding.tvCurrentDevice) {
            // Mode 2 uses the checked colour; both channel-mode callers pass 0, and so get the
            // unchecked colour.
            setTextColor(resources.getColor(if (mode == 2) R.color.play_select_device_text_checked else R.color.play_select_device_text_unchecked))
            deviceName?.let {
                // Names longer than 20 characters become their first 6 characters plus "..", so a
                // 25-character name shows 8 characters; a null name leaves the previous text in
                // place.
                if (deviceName.length > 20) {
                    val str = deviceName.substring(0, 6)
                    text = "$str.."
                } else {
                    text = deviceName
                }
            }
        }
    }

    override fun showChannelGridModeView(
        device: Device?,
        channelItemList: List<ChannelItem>
    ) {
        with(binding) {
            pgChannelGrid.visibility = View.VISIBLE
            ciChannelsIndicator.visibility = View.VISIBLE
            rvChannelList.visibility = View.GONE
            ivChannelShowMode.setImageResource(R.drawable.play_device_selector_mode_grid)
            showCurrentDeviceName(0, device?.deviceName ?: "")
            showPagedChannelGridView(channelItemList)
            // The page indicator is hidden when no device is selected; it starts on page 0, with
            // one page assumed if the grid adapter does not exist yet.
            showPagedChannelBottomIndicatorView(
                device != null,
                mPagedChannelGridAdapter?.pageCount() ?: 1,
                0
            )
        }
    }

    override fun showChannelListModeView(
        device: Device?,
        channelItemList: List<ChannelItem>
    ) {
        with(binding) {
            pgChannelGrid.visibility = View.GONE
            ciChannelsIndicator.visibility = View.GONE
            rvChannelList.visibility = View.VISIBLE
            ivChannelShowMode.setImageResource(R.drawable.play_device_selector_mode_list)
            showCurrentDeviceName(0, device?.deviceName ?: "")
            showChannelListView(channelItemList)
        }
    }

    override fun showSelectChannelModeView(
        @ShowMode mode: Int,
        device: Device?,
        channelItemList: MutableList<ChannelItem>
    ) {
        with(binding) {
            // Hides the device search and add controls and dims the device label to show
            // channel-selection mode.
            svDevice.visibility = View.GONE
            rvDeviceList.visibility = View.GONE
            ivAddDevice.visibility = View.GONE
            tvCurrentDevice.setTextColor(resources.getColor(R.color.play_select_device_text_unchecked))

            /* 添加鱼眼4 目模式支持判断是否支持四目 */
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && device != null && device.isFishDevice) {
                // Changes the caller's list in place; removeIf exists only from API 24, so older
                // versions show every channel of a fisheye device.
                channelItemList.removeIf { !it.channel.isFishEyeEnable }
            }
            // Any mode value other than the grid constant, including the device-list value, falls
            // back to list mode.
            if (mode == SHOW_MODE_CHANNEL_GRID) {
                showChannelGridModeView(device, channelItemList)
            } else {
                showChannelListModeView(device, channelItemList)
            }
        }
    }

    override fun showSelectDeviceModeView(deviceList: List<Device>?) {
        with(binding) {
            pgChannelGrid.visibility = View.GONE
            ciChannelsIndicator.visibility = View.GONE
            rvChannelList.visibility = View.GONE
            svDevice.visibility = View.VISIBLE
            rvDeviceList.visibility = View.VISIBLE
            ivAddDevice.visibility = View.VISIBLE
            // Shows the device search, list and add button, and highlights the device label as the
            // active mode.
            tvCurrentDevice.setTextColor(resources.getColor(R.color.play_select_device_text_checked))
            showDeviceListView(deviceList)
        }
    }

    private fun checkIfAllowOperation(channel: SubChannel): Boolean {
        // Outside playback every channel is allowed. In playback a channel whose device is not
        // found is refused, IoT devices are refused in picture mode, and otherwise the share
        // permission decides.
        if (isFromPlayback) {
            val device = DeviceManager.getDevice(channel.cid)
            if (device != null) {
                if (mIsPicMode && device.isIotDevice) {
                    showMessage(R.string.key_can_no_pic_play)
                    return false
                }
                if (channel.subDevicePermissionInfo.allowPlayback()) return true
                showMessage(R.string.sdk_err_share_no_permission)
            }
            return false
        }
        return true
    }

    private fun initPagedChannelGridAdapter(channelList: List<ChannelItem?>) {
        mPagedChannelGridAdapter = PagedChannelGridAdapter(this, null, null, null, channelList)
        with(binding.pgChannelGrid) {
            adapter = mPagedChannelGridAdapter
            // Tapping a grid cell plays that channel at once through quickPlayChannel; empty cells
            // or cells without a channel do nothing.
            setOnItemClickListener { _, _, position, _ ->
                mPagedChannelGridAdapter?.let { adapter ->
                    val channelItem = adapter.getList(position)
                    channelItem?.channel?.let { quickPlayChannel(it) }
                }
            }
            setOnPageChangedListener { _, currentPage ->
                binding.ciChannelsIndicator.setCurrentPage(currentPage)
                // When the grid reports page 1, the adapter is assigned to the grid again.
                if (currentPage == 1) {
                    adapter = mPagedChannelGridAdapter
                }
            }
        }
    }

    private fun initChannelListAdapter(channelList: List<ChannelItem?>) {
        mChannelListAdapter =
            ChannelListAdapter(channelList)
        with(binding.rvChannelList) {
            // List taps also bypass the multi-selection and play the tapped channel immediately.
            mChannelListAdapter!!.setOnItemClickListener { _, _, position ->
                mChannelListAdapter!!.getItem(position)?.channel?.let { quickPlayChannel(it) }
            }
            layoutManager = LinearLayoutManager(this@SelectChannelActivity)
            // Fixed size tells RecyclerView that item changes do not change the list's own
            // dimensions.
            setHasFixedSize(true)
            adapter = mChannelListAdapter
        }
    }

    private fun initDeviceListAdapter(list: List<Device?>?) {
        mDeviceListAdapter = DeviceListAdapter(list, !isFromPlayback)
        with(binding.rvDeviceList) {
            mDeviceListAdapter!!.setOnItemChildClickListener { _, view, position ->
                val device = mDeviceListAdapter!!.getItem(position)
                // Only the quick-preview icon inside a row triggers the whole-device preview;
                // other child clicks are ignored.
                if (view.id == R.id.iv_quick_preview) {
                    quickPreviewDevice(device)
                }
            }
            mDeviceListAdapter!!.setOnItemClickListener { _, _, position ->
                mDeviceListAdapter!!.getItem(position)?.let {
                    // The presenter's permission check can veto the tap before any navigation
                    // happens.
                    if (!p.checkIfAllowOperation(isFromPlayback, mIsPicMode, it)) {
                        return@setOnItemClickListener
                    }
                    // A single-channel, non-fisheye device plays straight away; any other device
                    // opens its channel view through the presenter.
                    if (it.subChannelList.size == 1 && !it.isFishDevice) {
                        quickPlayChannel(it.subChannelList[0])
                    } else {
                        p.switchSelectDevice(it)
                    }
                }
            }
            layoutManager = LinearLayoutManager(this@SelectChannelActivity)
            setHasFixedSize(true)
            adapter = mDeviceListAdapter
        }
    }

    companion object {
        /**
         * Values accepted by the ShowMode annotation and compared in showSelectChannelModeView.
         */
        const val SHOW_MODE_CHANNEL_GRID = 0
        const val SHOW_MODE_CHANNEL_LIST = 1
        const val SHOW_MODE_DEVICE_LIST = 2
    }
}
