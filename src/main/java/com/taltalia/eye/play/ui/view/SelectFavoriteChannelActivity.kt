/*
 * Shows a sheet where the user picks channels to play, either straight from a channel list or
 * through saved favorite groups, and hands them back as ChannelCard parcelables under
 * "selectedDevices" in the activity result. Intent extras set the choice mode and flags and seed
 * selectedChannelList before the presenter loads devices. The presenter then drives the view
 * through the contract's show methods, switching between the favorite list and the channel list.
 * Selection callbacks grow or shrink selectedChannelList within a cap of 4 for playback or 64
 * otherwise. Closing and returning results both go through finishAfterTransition, so the
 * transitions set in adjustDialogLayout play on exit too.
 */
package com.taltalia.eye.play.ui.view

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.transition.TransitionInflater
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.Window
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.taltalia.common.base.logE
import com.taltalia.common.base.setClickEvent
import com.taltalia.core.export.service.MainService
import com.taltalia.eye.device.manage.common.DeviceManagerHelper
import com.taltalia.eye.device.manage.entity.card.ChannelCard
import com.taltalia.eye.play.R
import com.taltalia.eye.play.common.PlayVariate
import com.taltalia.eye.play.databinding.PlayActivitySelectFavoriteChannelBinding
import com.taltalia.eye.play.entity.pagedchannelgrid.ChannelItem
import com.taltalia.eye.play.ui.adapter.ChannelListAdapter
import com.taltalia.eye.play.ui.adapter.FavoriteListAdapter
import com.taltalia.eye.play.ui.contract.SelectFavoriteChannelContract
import com.taltalia.eye.play.ui.model.SelectFavoriteChannelModel
import com.taltalia.eye.play.ui.presenter.SelectFavoriteChannelPresenter
import com.taltalia.eye.publico.base.BaseActivity
import com.taltalia.eye.publico.common.AppConst
import com.taltalia.eye.publico.common.AppVariate
import com.taltalia.eye.publico.entity.Device
import com.taltalia.eye.publico.entity.Favorites
import com.taltalia.eye.publico.entity.FavoritesChannel
import com.taltalia.eye.publico.entity.subDevices.SubChannel
import com.taltalia.eye.publico.enumerate.ChoiceMode
import com.taltalia.eye.publico.helper.FavoritesHelper
import com.taltalia.eye.publico.listener.OnChannelSelectListener
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.eye.publico.util.BarUtils
import com.taltalia.eye.publico.util.ScreenUtils
import com.taltalia.eye.publico.util.ToastUtils
import com.taltalia.eye.publico.widget.dialog.MyDialog2
import com.taltalia.qvlib.util.LogUtil

class SelectFavoriteChannelActivity : BaseActivity<PlayActivitySelectFavoriteChannelBinding, SelectFavoriteChannelPresenter>(), SelectFavoriteChannelContract.View, OnChannelSelectListener {
    /**
     * Assigned directly by SelectFavoriteChannelActivity$$ARouter$$Autowired, so it has to stay a
     * plain public field.
     */
    @JvmField
    @Autowired
    var mainService : MainService ?= null

    private lateinit var choiceMode: ChoiceMode
    private var isFromPlayback = false
    /**
     * Only passed on to the presenter in initData.
     */
    private var checkZeroChannel = false
    private var isForAlarm = false
    private var mIsPicMode = false
    /**
     * Emptied in single choice mode and replaced wholesale by quickPreviewChannel; only multiple
     * mode carries channels in from the intent.
     */
    private val selectedChannelList = ArrayList<SubChannel>()// 用来存当前选中的通道
    private var mIntentChannelList: List<SubChannel>? = null// 外面传过来的通道
    private var mFavoriteListAdapter: FavoriteListAdapter? = null
    private var mChannelListAdapter: ChannelListAdapter? = null
    private var mLastExceedLimitTipTime: Long = 0 //设备通道超过(镜像)点位数提示框弹出时间,两次弹出要大于1000ms

    /**
     * Turns the window into a sheet anchored at bottom-start. In portrait it is full width and
     * half the screen height and slides up; in landscape it is half width and full height (minus
     * the status bar in pad mode) and slides in from the start edge. Example: a 1080x2340 portrait
     * screen gives a 1080x1170 sheet. It casts the decor view's layout params to
     * WindowManager.LayoutParams and updates them through windowManager, so it runs only once the
     * window is attached and again after each configuration change.
     */
    private fun adjustDialogLayout() {
        val decorView = window.decorView
        val params = decorView.layoutParams as WindowManager.LayoutParams
        val enterId : Int
        if (ScreenUtils.isPortrait(this)) {
            params.gravity = Gravity.START or Gravity.BOTTOM
            params.x = 1
            params.y = 1
            params.width = ScreenUtils.getScreenWidth(this)
            params.height = ScreenUtils.getScreenHeight(this) * 1 / 2

            enterId = R.transition.common_transition_bottom2top
        } else {
            params.x = 1
            params.y = 1
            params.gravity = Gravity.START or Gravity.BOTTOM
            params.width = ScreenUtils.getScreenWidth(this) * 1 / 2
            val statusBarHeight = BarUtils.getStatusBarHeight()
            params.height = if (AppVariate.isPadMode) ScreenUtils.getScreenHeight(this) - statusBarHeight else ScreenUtils.getScreenHeight(this)

            enterId = R.transition.common_transition_start2end
        }
        windowManager.updateViewLayout(decorView, params)
        val transition = TransitionInflater.from(this).inflateTransition(enterId)
        // Using one transition for enter and return makes closing replay the slide in reverse.
        window.enterTransition = transition
        window.returnTransition = transition
    }

    /**
     * Pushes the current DeviceManager list to the presenter, the same path as a fresh query
     * result.
     */
    inner class LoadDeviceReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            LogUtil.i("BroadcastReceiver onReceive")
            // activity 收到广播时，activity 可能通过任务管理回到后台了，这时要注意判断一下状态
            if (!isFinishing) {
                p.applyDeviceListChange(DeviceManager.getDeviceList())
            }
        }
    }

    /**
     * Converts the whole selectedChannelList with no 64 cap, unlike backToPreview, and uses the
     * same extra key, so the caller reads both results the same way.
     */
    private fun backToPlay(resultCode: Int) {
        LogUtil.i("selectedChannelList.size=" + selectedChannelList.size)
        val intent = Intent()
        val selectedDevs = DeviceManagerHelper.convertToChanelCardList(selectedChannelList)
        intent.putParcelableArrayListExtra("selectedDevices", selectedDevs as ArrayList<ChannelCard>)
        // The result code lets the caller tell quick preview
        // (201) from other exits.
        setResult(resultCode, intent)
        finishAfterTransition()
    }

    /**
     * A missing or non-ChoiceMode "choiceMode" extra falls back to SINGLE. choiceMode must be set
     * before initSelectedChannelList, which reads it. Alarm requests skip preselection, and SINGLE
     * mode always ends with an empty list, so no earlier selection carries in.
     */
    private fun getIntentData() {
        val intent = intent
        if (intent != null && intent.extras != null) {
            val bundle = intent.extras
            choiceMode = if (bundle != null) {
                bundle.getSerializable("choiceMode") as? ChoiceMode ?: ChoiceMode.SINGLE
            } else {
                ChoiceMode.SINGLE
            }
            isFromPlayback = intent.getBooleanExtra("isFromPlayback", false)
            isForAlarm = intent.getBooleanExtra("isFromAlarm", false)
            checkZeroChannel = intent.getBooleanExtra("checkZeroChannelAbility", false)
            mIsPicMode = intent.getBooleanExtra("isPicMode", false)
            if (!isForAlarm) {
                val selectDevs = intent.getParcelableArrayListExtra<ChannelCard>("selectDevs")
                if (selectDevs != null) {
                    mIntentChannelList = DeviceManager.getSubChannelListFromChannelCardList(selectDevs)
                }
                initSelectedChannelList()
            }
            if (choiceMode == ChoiceMode.SINGLE) {
                selectedChannelList.clear()
            }
        } else {
            choiceMode = ChoiceMode.SINGLE
        }
    }

    /**
     * A tap on an item that holds a channel returns it at once as a single choice. A long press on
     * an item that holds a favoritesChannel asks whether to remove it. Items without these do
     * nothing.
     */
    private fun initChannelListAdapter(data: List<ChannelItem>?) {
        mChannelListAdapter = ChannelListAdapter(data)
        mChannelListAdapter?.let { adapter ->
            adapter.setOnItemClickListener { _, _, position ->
                val item = adapter.getItem(position)
                item?.channel?.let {
                    quickPreviewChannel(it)
                }
            }
            adapter.setOnItemLongClickListener { _, _, position ->
                val item = adapter.getItem(position)
                item?.favoritesChannel?.let {
                    showDeleteFavoriteChannelDialog(it)
                }
                // Returning true consumes the long press so no plain click follows.
                true
            }
            binding.rvChannelList.apply {
                layoutManager = LinearLayoutManager(this@SelectFavoriteChannelActivity)
                setHasFixedSize(true)
                this.adapter = mChannelListAdapter
            }
        }
    }

    /**
     * Child icons ask the presenter to quick-preview the favorite or add channels to it, and a row
     * tap toggles the selected favorite. A long press opens rename/delete through FavoritesHelper
     * with the presenter's mFavoriteMap and reloads favorites after either change.
     */
    private fun initFavoriteListAdapter(data: List<Favorites>) {
        mFavoriteListAdapter = FavoriteListAdapter(data)
        mFavoriteListAdapter?.let { adapter ->
            adapter.setOnItemChildClickListener { _, view, position ->
                val item = adapter.getItem(position)
                item?.let {
                    when (view.id) {
                        R.id.iv_quick_preview-> {
                            p?.quickPreviewFavorite(it)
                        }
                        R.id.iv_add_channel-> {
                            p?.addFavoriteChannel(it)
                        }
                    }
                }
            }
            adapter.setOnItemClickListener { _, _, position ->
                val item = adapter.getItem(position)
                item?.let { p?.switchSelectFavorite(it) }
            }
            adapter.setOnItemLongClickListener { _, _, position ->
                val item = adapter.getItem(position)
                item?.let {
                    FavoritesHelper.getInstance().modifyFavorites(mContext,
                        it,
                        p.mFavoriteMap,
                        object : FavoritesHelper.OnModifyFavorite {
                            override fun onModifyName() {
                                p?.refreshFavoriteData()
                            }

                            override fun onDeleteFavorites() {
                                p?.refreshFavoriteData()
                            }
                        })
                }
                true
            }
            binding.rvDeviceList.apply {
                layoutManager = LinearLayoutManager(this@SelectFavoriteChannelActivity)
                setHasFixedSize(true)
                this.adapter = mFavoriteListAdapter
            }
        }
    }

    /**
     * 初始化之前选中通道列表
     */
    private fun initSelectedChannelList() {
        // Clearing first means repeated calls never duplicate entries.
        selectedChannelList.clear()
        if (choiceMode != ChoiceMode.SINGLE) {
            if (mIntentChannelList != null) {
                selectedChannelList.addAll(mIntentChannelList!!)
            } else {
                logE("mIntentChannelList is null!")
            }
        }
    }

    /**
     * 判断点击是否是否在屏幕外
     */
    private fun isOutOfBounds(context: Activity, event: MotionEvent): Boolean {
        val x = event.x.toInt()
        val y = event.y.toInt()
        val slop = ViewConfiguration.get(context).scaledWindowTouchSlop
        val decorView = context.window.decorView
        return x < -slop || y < -slop || x > decorView.width + slop || y > decorView.height + slop
    }

    /**
     * Drops any multiple selection and returns just this channel with the single-choice result
     * code.
     */
    private fun quickPreviewChannel(subChannel: SubChannel) {
        selectedChannelList.clear()
        selectedChannelList.add(subChannel)
        backToPlay(AppConst.RESULT_CODE_SINGLE_CHOICE)
    }

    override fun backToPreview(resultCode: Int, list: List<SubChannel>) {
        LogUtil.i("selectedChannelList.size=" + list.size)
        // Lists longer than 64 are always cut to their first 64 entries. The warning only appears
        // for result code 200, so other codes are truncated silently. Example: 70 channels pass
        // back entries 0 to 63.
        if (list.size > 64 && resultCode == AppConst.RESULT_CODE_MULTIPLE_CHOICE) {
            showMessage(R.string.max_preview_channel_num)
        }
        val len = list.size.coerceAtMost(64)
        val selectedDevs = ArrayList<ChannelCard>(len)
        for (i in 0 until len) {
            selectedDevs.add(ChannelCard(list[i]))
        }
        val intent = Intent()
        intent.putParcelableArrayListExtra("selectedDevices", selectedDevs)
        setResult(resultCode, intent)
        finishAfterTransition()
    }

    /**
     * Pad mode locks to user landscape except when the API level is exactly 26. Other devices
     * leave the orientation unspecified.
     */
    override fun initActivityOrientation() {
        requestedOrientation = if (AppVariate.isPadMode && Build.VERSION.SDK_INT != 26) {
            ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE
        } else {
            ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Runs before initData so that checkZeroChannel and choiceMode are already read from the
        // intent.
        getIntentData()
        p.initData(PlayVariate.getPlayWindow(), PlayVariate.getVideoPlayer(), checkZeroChannel)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        adjustDialogLayout()
    }

    /**
     * Returning false tells the caller the channel was not taken. In playback, a channel whose
     * device is found is refused in picture mode for IoT devices and when it lacks playback
     * permission. Channels with an unknown device skip these checks. Example: during playback the
     * fourth pick is accepted (size 3 < 4) and the fifth shows the limit tip. Duplicates are not
     * checked here.
     */
    override fun onChannelSelected(channel: SubChannel): Boolean {
        if (isFromPlayback) {
            val device = DeviceManager.getDevice(channel.getCid())
            device?.let {
                if (mIsPicMode && it.isIotDevice) {
                    showMessage(R.string.key_can_no_pic_play)
                    return false
                }
                if (!channel.subDevicePermissionInfo.allowPlayback()) {
                    showMessage(R.string.sdk_err_share_no_permission)
                    return false
                }
            }
        }
        val limit = if (isFromPlayback) 4 else 64
        if (selectedChannelList.size < limit) {
            selectedChannelList.add(channel)
            return true
        }
        showExceedNumLimitTip(limit)

        return false
    }

    override fun onChannelUnselected(channel: SubChannel) {
        // Removes the first equal entry; nothing happens if the channel is absent.
        selectedChannelList.remove(channel)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        adjustDialogLayout()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before any content is set, hence before
        // super.onCreate.
        window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        binding.deviceLlSelectChannelParent.setBackgroundColor(resources.getColor(R.color.public_bg_color))
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // A press outside the sheet closes it, as with a dialog.
        if (event?.action == MotionEvent.ACTION_DOWN && isOutOfBounds(this, event)) {
            finishAfterTransition()
            return true
        }
        return super.onTouchEvent(event)
    }

    override fun processLogic() {
        p.queryDeviceList(true)
    }


    /**
     * The close icon, the current-favorite title (which toggles favorite and channel mode through
     * the presenter) and the add icon share one click handler.
     */
    override fun setListener() {
        setClickEvent(*arrayOf(binding.ivClose,
            binding.tvCurrentFavorite,
            binding.ivAddDevice)
        ) {  v->
            when (v.id) {
                R.id.iv_close -> {
                    finishAfterTransition()
                }
                R.id.tv_current_favorite -> {
                    p.switchSelectMode()
                }
                R.id.iv_add_device -> {
                    showAddFavoriteDialog()
                }
            }
        }
    }

    /**
     * Input is trimmed, capped at 60 bytes, and has '<' and '>' filtered out. An empty name or one
     * already used as a key in mFavoriteMap only shows a message and leaves the dialog open for
     * correction; only a successful add dismisses it.
     */
    override fun showAddFavoriteDialog() {
        val dialog = MyDialog2(mContext)
        dialog.setTitle(R.string.input_name)
        dialog.setEditHintText(R.string.input_name)
        dialog.setEditTrim(true)
        dialog.setEtInputMaxBytes(60)
        dialog.setEtInputFilterRegex("[<>]")
        dialog.setPositiveClickListener(R.string.ok){
            val name = dialog.editText
            if (TextUtils.isEmpty(name)) {
                showMessage(R.string.favorite_empty)
            } else {
                if (p.mFavoriteMap.containsKey(name)) {
                    showMessage(R.string.favorite_exists)
                } else {
                    p?.addFavorite(name)
                    dialog.dismiss()
                }
            }
        }
        dialog.setNegativeClickListener(R.string.cancel) {
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * The first call builds the adapter and binds the RecyclerView. Later calls only swap the
     * data, so the click listeners stay attached.
     */
    override fun showChannelListView(data: List<ChannelItem>?) {
        if (mChannelListAdapter == null) {
            initChannelListAdapter(data)
        } else {
            mChannelListAdapter?.setNewData(data)
        }
    }

    override fun showCurrentFavoriteName(name: String?) {
        binding.tvCurrentFavorite.text = name
    }

    override fun showDeleteFavoriteChannelDialog(favoriteChannel: FavoritesChannel) {
        MyDialog2.Builder.ShowCommonDialog(this, R.string.is_cancel_collect) { p?.deleteFavoriteChannel(favoriteChannel) }
    }

    /**
     * Throttled: a request within 1000 ms of the last shown tip is dropped without moving the
     * timestamp. Example: requests at 0, 800 and 1200 ms show tips at 0 and 1200. The limit is
     * formatted into the message.
     */
    override fun showExceedNumLimitTip(limit: Int) {
        val currentTimeMillis = System.currentTimeMillis()
        if (currentTimeMillis - mLastExceedLimitTipTime <= 1000) return
        mLastExceedLimitTipTime = currentTimeMillis
        ToastUtils.showS(
            String.format(
                getString(R.string.max_32),
                limit.toString()
            )
        )
    }

    override fun showFavoriteListView(data: List<Favorites>) {
        if (mFavoriteListAdapter == null) {
            initFavoriteListAdapter(data)
        } else {
            mFavoriteListAdapter?.setNewData(data)
        }
    }

    override fun showQueryDeviceListSucceedView(deviceList: List<Device>) {
        p.applyDeviceListChange(deviceList)
    }

    /**
     * Channel mode hides the favorite list and add icon and shows the channel list.
     */
    override fun showSelectChannelModeView(currentFavorite: Favorites?, devs: List<ChannelItem>?) {
        binding.rvDeviceList.visibility = View.GONE
        binding.ivAddDevice.visibility = View.GONE
        binding.rvChannelList.visibility = View.VISIBLE
        binding.tvCurrentFavorite.setTextColor(resources.getColor(R.color.play_select_device_text_unchecked))
        showChannelListView(devs)
    }

    /**
     * Favorite mode reverses channel mode's visibility and uses the checked title color.
     */
    override fun showSelectFavoriteModeView(currentFavorite: Favorites?, favDevs: List<Favorites>) {
        binding.rvChannelList.visibility = View.GONE
        binding.rvDeviceList.visibility = View.VISIBLE
        binding.ivAddDevice.visibility = View.VISIBLE
        binding.tvCurrentFavorite.setTextColor(resources.getColor(R.color.play_select_device_text_checked))
        showFavoriteListView(favDevs)
    }

    override fun createPresenter(): SelectFavoriteChannelPresenter {
        // Each presenter gets a new model and this activity as its view.
        return SelectFavoriteChannelPresenter(SelectFavoriteChannelModel(), this)
    }

    override fun getViewBinding() = PlayActivitySelectFavoriteChannelBinding.inflate(layoutInflater)
}
