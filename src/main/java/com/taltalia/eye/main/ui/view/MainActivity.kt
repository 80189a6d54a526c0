/*
 * Hosts the main screen: a drawer with a menu fragment, and a content area that shows one section
 * fragment at a time. Each section fragment is created lazily from a router path and is afterwards
 * hidden or shown rather than replaced. Every switch path shows the target, hiding the previous
 * fragment when the tag changes. It then copies the new tag into mCurrentFragmentTag, AppVariate
 * and the menu adapter, so these three stay in step. setListener registers the connectivity
 * receiver, and releaseRes unregisters it in onDestroy. onResume, onNewIntent and EventBus events
 * route share, push and login changes into these switches.
 */
package com.taltalia.eye.main.ui.view

import android.annotation.SuppressLint
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View

import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.taltalia.common.base.logI
import com.taltalia.common.helper.RouterCenter
import com.taltalia.core.QvCore
import com.taltalia.core.export.RouterService
import com.taltalia.core.export.service.DeviceManageService
import com.taltalia.eye.device.config.model.DeviceManageVariates
import com.taltalia.eye.device.manage.entity.card.ChannelCard
import com.taltalia.eye.main.R
import com.taltalia.eye.main.common.MainVariate
import com.taltalia.eye.main.databinding.MainActivityMainBinding
import com.taltalia.eye.main.ui.adapter.MenuAdapter
import com.taltalia.eye.main.ui.contract.MainContract
import com.taltalia.eye.main.ui.model.MainModel
import com.taltalia.eye.main.ui.presenter.MainPresenter
import com.taltalia.eye.publico.base.BaseActivity
import com.taltalia.eye.publico.common.AppConfig
import com.taltalia.eye.publico.common.AppVariate
import com.taltalia.eye.publico.common.Constants
import com.taltalia.eye.publico.entity.Channel
import com.taltalia.eye.publico.event.MessageLoginChangeEvent
import com.taltalia.eye.publico.event.NotifyBottomMenuEvent
import com.taltalia.eye.publico.event.SharePushEvent
import com.taltalia.eye.publico.event.VisitorEventInfo
import com.taltalia.eye.publico.helper.DeviceHelper
import com.taltalia.eye.publico.helper.UserHelper
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.eye.publico.util.DialogUtils
import com.taltalia.eye.publico.util.NetworkUtils
import com.taltalia.eye.publico.util.SpUtil
import com.taltalia.eye.publico.util.ToastUtils
import com.taltalia.eye.publico.util.Utils
import com.taltalia.eye.publico.version.AppVersionManager
import com.taltalia.eye.publico.widget.dialog.MyDialog2
import com.taltalia.eye.share.entity.DeviceShareInfo
import com.taltalia.eye.share.entity.card.DeviceShareCard
import com.taltalia.eye.share.manager.DeviceShareManager
import com.taltalia.openapi.QvDeviceSDK
import com.taltalia.publico.common.SDKConfig
import com.taltalia.qvlib.base.QvBaseApp
import com.taltalia.qvlib.util.LogUtil
import com.taltalia.qvlib.util.QvFileUtils
import com.taltalia.qvlib.util.QvHandleBackUtil
import com.taltalia.qvlib.util.QvSystemUtil
import com.taltalia.qvlib.util.QvToastUtil

import io.reactivex.disposables.CompositeDisposable

import java.lang.ref.WeakReference

import kotlin.jvm.JvmField

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Registered under this router path so it can be opened by path; the class is also the View that
 * MainPresenter talks to through MainContract.
 */
@Route(path = "/main/MainActivity")
class MainActivity : BaseActivity<MainActivityMainBinding, MainContract.Presenter>(), MainContract.View {
    /**
     * Filled by the ARouter injector class alongside this one once its inject runs; it stays null
     * until then, so refresh skips the call.
     */
    @Autowired
    @JvmField
    var deviceManageService: DeviceManageService? = null
    /**
     * Holds the base class's activity weakly; checkUpdateForce hands weak.get() to the update
     * dialog, which gets null once the referent is collected.
     */
    private val weak: WeakReference<Activity> =
        WeakReference(activity)

    /**
     * Section fragments cached by their getters after first creation and found again by tag in
     * initContents after recreation; mCurrentFragment points at the one on screen.
     */
    private var deviceManageFragment: Fragment? = null
    private var playbackFragment: Fragment? = null
    private var previewFragment: Fragment? = null
    private var alarmMsgListFragment: Fragment? = null
    private var deviceShareManageFragment: Fragment? = null
    private var configFragment: Fragment? = null
    private var fileManageFragment: Fragment? = null
    private var menuFragment: MenuFragment? = null
    private var mCurrentFragment: Fragment? = null
    /**
     * One-shot callback that onDrawerClosed runs and then clears; switchContent uses it to delay
     * the switch until the drawer has shut.
     */
    private var mSwitchAndDrawerClosedListener: OnSwitchAndDrawerClosedListener? = null
    private var listener: OnContentShowCompletedListener? = null
    private var switchFragmentRunnable: Runnable? = null
    /**
     * Time of the last back press on the preview page; exitApp finishes only when the next press
     * comes within 2000 ms of it.
     */
    var mLastTime: Long = 0 //记录退出时"quit"的时间
    /**
     * Tag of the section on screen; saved in onSaveInstanceState and read back in initContents,
     * where null or "tag_null" means nothing chosen yet.
     */
    private var mCurrentFragmentTag: String? = null

    private val mCompositeDisposable = CompositeDisposable()

    /**
     * Copied from AppVariate when the activity is constructed, so a later change there is not seen
     * here, while findAvailableFragment reads AppVariate directly; a section whose tag is
     * "tag_null" is treated as disabled.
     */
    private var FRAGMENT_TAG_PREVIEW: String = AppVariate.fragmentTagPreview
    private var FRAGMENT_TAG_PLAYBACK: String = AppVariate.fragmentTagPlayback
    private var FRAGMENT_TAG_DEVICE_MANAGE: String = AppVariate.fragmentTagDeviceList
    private var FRAGMENT_TAG_DEVICE_SHARE_MANAGE: String = AppVariate.fragmentTagShareList
    private var FRAGMENT_TAG_ALARM: String = AppVariate.fragmentTagAlarmList
    private var FRAGMENT_TAG_FILE_MANAGE: String = AppVariate.fragmentTagAlbum
    private var FRAGMENT_TAG_CONFIG: String = AppVariate.fragmentTagConfig

    /**
     * Request code handed to the clipboard share check; onActivityResult uses its result to decide
     * whether the next onResume clears the clipboard.
     */
    private val REQUEST_CODE_ADD_SHARE = 1

    /**
     * Written in onActivityResult and read in the following onResume, which the platform runs
     * after it, to choose between clearing and checking the clipboard.
     */
    @Volatile
    private var needClearClipboard = false

    override fun useEventBus(): Boolean {
        return true
    }

    /**
     * Pad mode keeps landscape but lets the sensor pick between the two landscape sides; otherwise
     * orientation is left to the system and the user.
     */
    override fun initActivityOrientation() {
        if (AppVariate.isPadMode) //方式1：pad横屏
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE
        else //方式2：屏幕可旋转
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    }

    /**
     * The menu is built before the content, so menuFragment exists when the first switch calls
     * notifyMenuRefresh.
     */
    override fun initView(savedInstanceState: Bundle?) {
        MainVariate.mainActivity = this
        AppVariate.isFirstLoadPreview = true
        //初始化菜单
        initMenu(savedInstanceState)
        //初始化内容页面
        initContents(savedInstanceState)
        //首次引导页
        binding.ivGuide.setOnClickListener {
            // Marks the guide of the page on screen as seen; the file manager and config pages
            // have no guide flag, so clicking while they show marks nothing.
            if (mCurrentFragment == previewFragment) {
                SpUtil.getInstance().appFirstGuidePage = true
            } else if (mCurrentFragment == playbackFragment) {
                SpUtil.getInstance().appSecondGuidePage = true
            } else if (mCurrentFragment == deviceManageFragment) {
                SpUtil.getInstance().appThreeGuidePage = true
            } else if (mCurrentFragment == alarmMsgListFragment) {
                SpUtil.getInstance().appFourGuidePage = true
            } else if (mCurrentFragment == deviceShareManageFragment) {
                SpUtil.getInstance().appFiveGuidePage = true
            }
            val isGuid1 = SpUtil.getInstance().appFirstGuidePage
            val isGuid2 = SpUtil.getInstance().appSecondGuidePage
            val isGuid3 = SpUtil.getInstance().appThreeGuidePage
            val isGuid4 = SpUtil.getInstance().appFourGuidePage
            val isGuid5 = SpUtil.getInstance().appFiveGuidePage
            // Only when all five page guides have been seen is the guide skipped for good.
            if (isGuid1 && isGuid2 && isGuid3 && isGuid4 && isGuid5) {
                SpUtil.getInstance().setSkipGuide(true)
            }
            // Closing the guide overlay brings the drawer back into view.
            binding.dlMainDrawer.visibility = View.VISIBLE
            binding.ivGuide.visibility = View.GONE
        }

    }

    override fun processLogic() {
        p.init()
        //设置设备在线状态
        QvCore.getInstance().addOnlineListener { qvDeviceOnlineStatus ->
            val uid = qvDeviceOnlineStatus.uid
            // Status updates for a uid unknown to DeviceManager are dropped; for a known device
            // the status is stored, and a device that is P2P online is also pre-connected.
            val device = DeviceManager.getDevice(uid) ?: return@addOnlineListener
            DeviceHelper.getInstance().setOnlineStatus(device, qvDeviceOnlineStatus)
            if (qvDeviceOnlineStatus.isP2pOnline) {
                QvDeviceSDK.getInstance().preConnect(uid)
            }
        }

        // With no network at start, the login request is posted to the content view, so it runs
        // later on the main thread after this setup has finished.
        if (!Utils.isNetworkAvailable(mContext))
            binding.flMainContent.post { UserHelper.getInstance().requestLogin(this@MainActivity) }
    }

    override fun createPresenter(): MainPresenter = MainPresenter(MainModel(), this)

    override fun setListener() {
        registerReceiver()
        // When the drawer closes, a pending switch set by switchContent runs once and is cleared,
        // so a later close does nothing.
        binding.dlMainDrawer.addDrawerListener(object : DrawerLayout.SimpleDrawerListener() {
            override fun onDrawerClosed(drawerView: View) {
                super.onDrawerClosed(drawerView)
                if (mSwitchAndDrawerClosedListener != null) {
                    mSwitchAndDrawerClosedListener!!.onSwitchAndDrawerClosed()
                    mSwitchAndDrawerClosedListener = null
                }
            }
        })
    }


    /**
     * Reacts only to connectivity changes that leave a network available; any exception is caught
     * and its stack trace printed, so it does not escape onReceive.
     */
    private val mReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            runCatching {
                if (action == ConnectivityManager.CONNECTIVITY_ACTION) {
                    if (NetworkUtils.isNetworkAvailable(context)) { // 网络可用,主动登录
                        // In merged visitor mode, each time a network comes back while not logged
                        // in, noLoginInit(false) is called.
                        if (AppConfig.IS_SUPPORT_MERGE_VISITORMODE && !AppVariate.isLoginSuccess())
                            UserHelper.getInstance().noLoginInit(false) { }
                        // Mobile is checked before wifi; joining wifi resets the continue flag, so
                        // the next move to mobile warns again.
                        if (NetworkUtils.isMobileConnected(context)) {
                            //使用移动网络
                            if (!Constants.isClickedContinue && AppVariate.isInPreviewOrPlaybackModule) {
                                showNetworkChangeDialog(context)
                            }
                        } else if (NetworkUtils.isWifiConnected(context)) {
                            //使用WIFI连接网络
                            Constants.isClickedContinue = false
                        }
                    }
                }
            }.onFailure {
                it.printStackTrace()
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // needClearClipboard is true after the share screen returned without success or while
        // logged out; in that case the clipboard is cleared instead of checked.
        if (needClearClipboard) {
            clearShareInfoFromClipboard()
        } else {
            checkShareInfoFromClipboard()
        }

        // Extras left by AddDeviceActivity: a channel list opens the preview with those channels;
        // otherwise a device card opens the device list with that card.
        val bundle = intent.getBundleExtra("bundle_add_device")

        val tag = bundle?.getString("tag_add_device")
        val cardList: ArrayList<ChannelCard>? = bundle?.getParcelableArrayList("channel_card_list")
        val deviceCard = bundle?.getSerializable("deviceCard")

        if (tag != null && tag == "AddDeviceActivity") {
            //(初始创建新设备跳转之后的处理)
            if (!cardList.isNullOrEmpty()) {
                //是从新增加通道跳进来，跳到预览页面，并带上监控通道列表
                val targetBundle = Bundle()
                targetBundle.putParcelableArrayList("devicelist", cardList)
                // The preview/playback module flag is set before switching: true for preview,
                // false for the device list.
                getPreviewFragment()?.let {
                    AppVariate.isInPreviewOrPlaybackModule = true
                    switchArgumentToFragment(targetBundle, it, FRAGMENT_TAG_PREVIEW)
                }
            } else {//是从初始创建新设备跳进来，跳到设备列表页面
                // With neither channels nor a device card nothing is shown, but the bundle is
                // still cleared below.
                if (deviceCard != null) {
                    val targetBundle = Bundle()
                    targetBundle.putSerializable("deviceCard", deviceCard)
                    getDeviceManageFragment()?.let {
                        AppVariate.isInPreviewOrPlaybackModule = false
                        switchArgumentToFragment(targetBundle, it, FRAGMENT_TAG_DEVICE_MANAGE)
                    }
                }
            }
            // Emptied after handling, so a later onResume that reads the same Bundle object finds
            // no tag and does not navigate again.
            bundle?.clear()
        }
        //检测版本更新
        checkUpdateForce(null)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQUEST_CODE_ADD_SHARE -> {
                // The clipboard is cleared on the next resume unless the share screen returned
                // RESULT_OK with a logged-in user; e.g. a cancel gives true, and an OK while
                // logged out also gives true.
                needClearClipboard = resultCode != RESULT_OK || !AppVariate.isLoginSuccess()
            }
            // A RESULT_OK for request 204 that carries device_share_info is passed on for
            // validation; other results are ignored.
            204 -> {
                if (resultCode == RESULT_OK) {
                    data?.getParcelableExtra<DeviceShareInfo>("device_share_info")?.let {
                        dealWithDeviceShareInfo(it)
                    }
                }
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // 返回键按当前页面处理
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key is always routed to jumpToAssignPage and reported as consumed, so the
            // default key handling never sees it.
            jumpToAssignPage()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onBackPressed() {
        // The shared back handler gets the press first; if it does not take it, an open drawer is
        // closed, else moveTaskToBack(false) sends the task to the background, which the platform
        // does only when this is the task's root activity.
        if (!QvHandleBackUtil.handleBackPress(this)) {
            if (isDrawerOpen()) {
                toggleDrawer(false)
            } else {
                moveTaskToBack(false)
            }
        }
    }

    /**
     * 预览页再次返回则退出，其他页面回到菜单给出的页面
     */
    private fun jumpToAssignPage() {
        // when compares with equals, so if nothing is on screen and previewFragment is also null,
        // the first branch matches and exitApp runs. Other sections switch to whatever tag
        // menuFragment.switchPreviewFragment() returns, if menuFragment is set.
        when (mCurrentFragment) {
            previewFragment -> exitApp()
            playbackFragment, deviceManageFragment, deviceShareManageFragment,
            alarmMsgListFragment, fileManageFragment, configFragment -> {
                menuFragment?.switchPreviewFragment()?.let {
                    switchFragment(it)
                }
            }
        }
    }

    private fun exitApp() {
        val currentTimeMillis = System.currentTimeMillis()
        // Example: a press at 10000 ms shows the toast and stores 10000; a press at 11500 (gap
        // 1500) finishes; a press at 12500 instead (gap 2500) shows the toast again. With
        // mLastTime starting at 0, the first press always shows the toast.
        if (currentTimeMillis - mLastTime < 2000L) {
            finish()
        } else {
            ToastUtils.showL(getString(R.string.key_Press_again_to_exit))
            mLastTime = currentTimeMillis
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        LogUtil.i("come to onDestroy!")
        mCompositeDisposable.clear()
        releaseRes()
        MainVariate.mainActivity = null
    }

    /**
     * Resets the global flags that the receiver and the preview/playback code read, unregisters
     * the receiver registered in setListener, and deletes the whole download picture folder. It
     * must run once per registration, since unregistering a receiver that is not registered throws
     * IllegalArgumentException.
     */
    fun releaseRes() {
        AppVariate.isPcNeedStop = false
        AppVariate.isFromHelpFrag = false
        unregisterReceiver(mReceiver)
        Constants.isClickedCancel = false
        Constants.isClickedContinue = false
        AppVariate.isInPreviewOrPlaybackModule = false
        QvFileUtils.delAllFile(AppVariate.getDownloadPicPath(""))
    }

    private fun checkShareInfoFromClipboard() {
        // From Android Q the clipboard can be read only while the app has input focus. So etTest
        // takes focus without raising the keyboard, and the check is posted to run after focus is
        // granted.
        if (QvSystemUtil.IsAndroidQ()) {
            binding?.etTest?.apply {
                showSoftInputOnFocus = false
                requestFocus()
                post {
                    DeviceShareManager.getInstance().checkShareInfo(mContext, REQUEST_CODE_ADD_SHARE)
                    clearFocus()
                    hideSoftInput()
                }
            }
        } else {
            DeviceShareManager.getInstance().checkShareInfo(mContext, REQUEST_CODE_ADD_SHARE)
        }
    }

    private fun clearShareInfoFromClipboard() {
        // Same focus step as checkShareInfoFromClipboard, used here to clear the clipboard.
        if (QvSystemUtil.IsAndroidQ()) {
            binding?.etTest?.apply {
                showSoftInputOnFocus = false
                requestFocus()
                post {
                    DeviceShareManager.getInstance().clearClipboard(3)
                    clearFocus()
                    hideSoftInput()
                }
            }
        } else {
            DeviceShareManager.getInstance().clearClipboard(3)
        }
    }

    private fun dealWithDeviceShareInfo(shareInfo: DeviceShareInfo) {
        // Checks in order: the share type must match the current login mode, the owner must not be
        // the current user, and the share code must be non-empty; failing the last check shows no
        // message.
        if (SDKConfig.getLoginMode() != shareInfo.type) {
            QvToastUtil.showL(R.string.key_share_not_support_hint)
            return
        }
        // 不能添加自己的分享设备
        val account = AppVariate.getUser().id
        // An empty account id skips the owner check, so such a user can still go on.
        if (!TextUtils.isEmpty(account) && account == shareInfo.ownerId) {
            QvToastUtil.showL(R.string.key_share_device_failed_hint1)
            return
        }
        if (!TextUtils.isEmpty(shareInfo.shareCode)) {
            //跳接受分享设备界面
            RouterService.DeviceManage {
                it.acceptDeviceShare(mContext, Intent().apply {
                    putExtra("device_share_info", shareInfo)
                })
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        LogUtil.i("MainActivity onNewIntent")
        // setIntent makes getIntent return this push intent, which noticeToSwitchFragment reads
        // again for its channel extras.
        setIntent(intent)
        val bundle = intent.getBundleExtra("push_bundle")
        val channelId = bundle?.getString("push_channel_id")
        var fragmentTag: String = ""
        if (TextUtils.isEmpty(channelId)) return
        // Any other non-empty channel id maps to the share list tag, which noticeToSwitchFragment
        // does not handle, so nothing is switched for it.
        when (channelId) {
            "channel_alarm_preview" -> fragmentTag = FRAGMENT_TAG_PREVIEW

            "channel_alarm_playback" -> fragmentTag = FRAGMENT_TAG_PLAYBACK

            "channel_alarm" -> fragmentTag = FRAGMENT_TAG_ALARM

            else -> fragmentTag = FRAGMENT_TAG_DEVICE_SHARE_MANAGE
        }

        noticeToSwitchFragment(fragmentTag)
    }

    private fun noticeToSwitchFragment(fragmentTag: String?) {
        if (fragmentTag.isNullOrEmpty()) return
        var targetFragment: Fragment? = null
        // The preview gets a single-card list built from the pushed cid, with the channel number
        // defaulting to 1 when absent.
        if (fragmentTag == FRAGMENT_TAG_PREVIEW) {
            AppVariate.isInPreviewOrPlaybackModule = true
            val channel = Channel()
            val bundle = intent.getBundleExtra("push_bundle")
            channel.channelNo = bundle?.getInt("push_channel_no", 1) ?: 1
            channel.cid = bundle?.getString("push_c_id")
            val list = ArrayList<ChannelCard>(1)
            list.add(ChannelCard(channel))
            val paramBundle = Bundle()
            paramBundle.putParcelableArrayList("devicelist", list)
            targetFragment = getPreviewFragment()
            targetFragment?.arguments = paramBundle
        } else if (fragmentTag == FRAGMENT_TAG_PLAYBACK) {
            AppVariate.isInPreviewOrPlaybackModule = true
            AppVariate.isClickPush = true
            val bundle = intent.getBundleExtra("push_bundle")
            val channelNo = bundle?.getInt("push_channel_no", 1) ?: 1
            val cId = bundle?.getString("push_c_id")
            val alarmTime = bundle?.getString("push_alarm_time")
            // Playback needs the device to exist in DeviceManager; otherwise a message is shown
            // and nothing switches.
            if (DeviceManager.getDevice(cId) == null) {
                showMessage(R.string.sdk_device_no_exist)
                return
            }
            val subChannel = DeviceManager.getSubChannel(cId, channelNo)
            val list = ArrayList<ChannelCard>(1)
            list.add(ChannelCard(subChannel))
            val paramBundle = Bundle()
            paramBundle.putParcelableArrayList("devicelist", list)
            paramBundle.putString("alarmTime", alarmTime)
            // The window length passed to playback is 1 × 60 × 1000 = 60000 ms.
            paramBundle.putLong("endMillis", 1 * 60 * 1000L)
            targetFragment = getPlaybackFragment()
            targetFragment?.arguments = paramBundle
        } else if (fragmentTag == FRAGMENT_TAG_ALARM) {
            AppVariate.isInPreviewOrPlaybackModule = false
            targetFragment = getAlarmMsgListFragment()
        }
        // Reached with null for any tag other than preview, playback or alarm, or when the router
        // gives no fragment.
        if (targetFragment == null) return
        if (fragmentTag == mCurrentFragmentTag) {
            if (!targetFragment.isVisible) {
                showFragment(R.id.fl_main_content, targetFragment)
            }
        } else {
            hideFragment(mCurrentFragment)
            showFragment(R.id.fl_main_content, targetFragment)
            mCurrentFragmentTag = fragmentTag
        }
        // Either branch leaves mCurrentFragmentTag equal to the non-empty fragmentTag, so the !!
        // cannot fail here.
        AppVariate.setCurrentFragmentTag(mCurrentFragmentTag!!)
        mCurrentFragment = targetFragment
        notifyMenuRefresh(mCurrentFragmentTag!!)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        LogUtil.i("MainActivity onSaveInstanceState")
        // Only the tag is saved; the fragments themselves are found again by tag in initContents.
        outState.putString(CURRENT_FRAGMENT_TAG, mCurrentFragmentTag)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        binding?.flMainContent?.setBackgroundColor(resources.getColor(R.color.public_bg_color))
    }

    private fun initContents(savedInstanceState: Bundle?) {
        // In local-login mode the alarm list is not looked up on restore, so alarmMsgListFragment
        // stays null until getAlarmMsgListFragment creates one.
        val local =
            com.taltalia.eye.publico.util.SpUtil.getInstance().isLocalLogin
        if (savedInstanceState != null) {
            // After recreation the fragment manager already holds the old fragments, so they are
            // picked up by tag instead of being created again. All of them are then hidden, so
            // only the saved section shows again.
            previewFragment =
                supportFragmentManager.findFragmentByTag(FRAGMENT_TAG_PREVIEW)
            playbackFragment =
                supportFragmentManager.findFragmentByTag(FRAGMENT_TAG_PLAYBACK)
            deviceManageFragment = supportFragmentManager.findFragmentByTag(
                FRAGMENT_TAG_DEVICE_MANAGE
            )
            deviceShareManageFragment = supportFragmentManager.findFragmentByTag(
                FRAGMENT_TAG_DEVICE_SHARE_MANAGE
            )
            if (!local) {
                alarmMsgListFragment = supportFragmentManager.findFragmentByTag(
                    FRAGMENT_TAG_ALARM
                )
            }
            fileManageFragment = supportFragmentManager.findFragmentByTag(
                FRAGMENT_TAG_FILE_MANAGE
            )
            configFragment =
                supportFragmentManager.findFragmentByTag(FRAGMENT_TAG_CONFIG)

            // 将之前保存的fragment都隐藏起来
            hideFragment(previewFragment)
            hideFragment(playbackFragment)
            hideFragment(deviceManageFragment)
            hideFragment(deviceShareManageFragment)
            hideFragment(alarmMsgListFragment)
            hideFragment(fileManageFragment)
            hideFragment(configFragment)
            mCurrentFragmentTag = savedInstanceState.getString(CURRENT_FRAGMENT_TAG)
        }
        //为空则默认打开第一个页面，非空则定位到保存的页面
        if (mCurrentFragmentTag.isNullOrEmpty() || mCurrentFragmentTag == "tag_null") {
            findAvailableFragment()
        } else {
            // Example: a saved playback tag equals mCurrentFragmentTag, so switchFragment only
            // shows the restored playback fragment without hiding anything.
            switchFragment(mCurrentFragmentTag)
        }
    }

    /**
     * 查找第一个可用的fragment
     */
    private fun findAvailableFragment() {
        // Sections are tried in the fixed order preview, playback, device list, share list, alarm
        // list, album, config; the first not marked "tag_null" is shown, and if all are marked,
        // nothing is.
        if (AppVariate.fragmentTagPreview != "tag_null") {
            switchFragment(AppVariate.fragmentTagPreview)
        } else if (AppVariate.fragmentTagPlayback != "tag_null") {
            switchFragment(AppVariate.fragmentTagPlayback)
        } else if (AppVariate.fragmentTagDeviceList != "tag_null") {
            switchFragment(AppVariate.fragmentTagDeviceList)
        } else if (AppVariate.fragmentTagShareList != "tag_null") {
            switchFragment(AppVariate.fragmentTagShareList)
        } else if (AppVariate.fragmentTagAlarmList != "tag_null") {
            switchFragment(AppVariate.fragmentTagAlarmList)
        } else if (AppVariate.fragmentTagAlbum != "tag_null") {
            switchFragment(AppVariate.fragmentTagAlbum)
        } else if (AppVariate.fragmentTagConfig != "tag_null") {
            switchFragment(AppVariate.fragmentTagConfig)
        }
    }


    override fun refreshBottomMenu() {
        // The bottom-menu event is posted only while preview is on screen.
        if (mCurrentFragmentTag != null && mCurrentFragmentTag == FRAGMENT_TAG_PREVIEW) {
            EventBus.getDefault().post(NotifyBottomMenuEvent())
        }
    }


    override fun refresh() {
        // Forwards to the device manage service only while the device list is on screen.
        if (mCurrentFragment == deviceManageFragment) {
            deviceManageService?.refresh()
        }
    }

    /**
     * Maps a tag to its lazily created fragment and shows it, setting the module flag per section
     * first. A tag matching no section falls back to preview yet is still stored as the current
     * tag; e.g. "x" shows the preview fragment while mCurrentFragmentTag becomes "x".
     */
    fun switchFragment(fragmentTag: String?) {
        LogUtil.i("switchFragment, tag = $fragmentTag")
        if (fragmentTag.isNullOrEmpty()) return
        val targetFragment: Fragment? = if (fragmentTag == FRAGMENT_TAG_PREVIEW) {
            AppVariate.isInPreviewOrPlaybackModule = true
            getPreviewFragment()
        } else if (fragmentTag == FRAGMENT_TAG_PLAYBACK) {
            AppVariate.isInPreviewOrPlaybackModule = true
            getPlaybackFragment()
        } else if (fragmentTag == FRAGMENT_TAG_DEVICE_MANAGE) {
            AppVariate.isInPreviewOrPlaybackModule = false
            getDeviceManageFragment()
        } else if (fragmentTag == FRAGMENT_TAG_DEVICE_SHARE_MANAGE) {
            AppVariate.isInPreviewOrPlaybackModule = false
            getDeviceShareManageFragment()
        } else if (fragmentTag == FRAGMENT_TAG_ALARM) {
            AppVariate.isInPreviewOrPlaybackModule = false
            getAlarmMsgListFragment()
        } else if (fragmentTag == FRAGMENT_TAG_FILE_MANAGE) {
            AppVariate.isInPreviewOrPlaybackModule = false
            getFileManageFragment()
        } else if (fragmentTag == FRAGMENT_TAG_CONFIG) {
            AppVariate.isInPreviewOrPlaybackModule = false
            getConfigFragment()
        } else {//除去以上，则全部切预览
            AppVariate.isInPreviewOrPlaybackModule = true
            getPreviewFragment()
        }

        // The router can give no fragment; then nothing changes, including the current tag.
        if (targetFragment == null) {
            logI("targetFragment is null")
            return
        }
        // A tag equal to the current one only re-shows its fragment if hidden, as after restore; a
        // different tag hides the old fragment first.
        if (fragmentTag == mCurrentFragmentTag) {
            // 如果目标Fragment与当前显示Fragment为同一个，则将其显示；多半发生在冷启动时
            if (!targetFragment.isVisible) {
                showFragment(R.id.fl_main_content, targetFragment)
            }
        } else {
            // 将现在显示的Fragment隐藏，将其显示；多半发生在热启动
            hideFragment(mCurrentFragment)
            showFragment(R.id.fl_main_content, targetFragment)
            mCurrentFragmentTag = fragmentTag
        }
        // Both branches leave mCurrentFragmentTag equal to the non-empty fragmentTag, so the !!
        // holds.
        AppVariate.setCurrentFragmentTag(mCurrentFragmentTag!!)
        mCurrentFragment = targetFragment
        notifyMenuRefresh(mCurrentFragmentTag!!)
        showGuidePage()
    }

    /**
     * 切流，新页面加载
     */
    fun switchPlaybackFragment(fragment: Fragment) {
        // Puts a new playback instance in place of the old one. The fragment under the playback
        // tag is removed, and the new instance is cached so getPlaybackFragment returns it from
        // now on.
        AppVariate.isInPreviewOrPlaybackModule = true
        hideFragment(mCurrentFragment)
        val fragmentTransaction =
            supportFragmentManager.beginTransaction()
        val preFragment =
            supportFragmentManager.findFragmentByTag(FRAGMENT_TAG_PLAYBACK)
        if (preFragment != null && preFragment.isAdded) {
            fragmentTransaction.remove(preFragment)
        }
        playbackFragment = fragment
        showFragment(R.id.fl_main_content, fragment)
        // The removal runs in its own transaction, committed after showFragment;
        // commitAllowingStateLoss lets it go through even after state was saved, and such a change
        // can be lost on restore.
        fragmentTransaction.commitAllowingStateLoss()
        mCurrentFragment = fragment
        mCurrentFragmentTag = FRAGMENT_TAG_PLAYBACK
        AppVariate.setCurrentFragmentTag(mCurrentFragmentTag!!)
        notifyMenuRefresh(FRAGMENT_TAG_PLAYBACK)
    }

    /**
     * 切流，新页面加载
     */
    fun switchPreviewFragment(fragment: Fragment) {
        // Same replacement as switchPlaybackFragment, for the preview slot.
        AppVariate.isInPreviewOrPlaybackModule = true
        hideFragment(mCurrentFragment)
        val fragmentTransaction =
            supportFragmentManager.beginTransaction()
        val preFragment =
            supportFragmentManager.findFragmentByTag(FRAGMENT_TAG_PREVIEW)
        if (preFragment != null && preFragment.isAdded) {
            fragmentTransaction.remove(preFragment)
        }
        previewFragment = fragment
        showFragment(R.id.fl_main_content, fragment)
        fragmentTransaction.commitAllowingStateLoss()
        mCurrentFragment = fragment
        mCurrentFragmentTag = FRAGMENT_TAG_PREVIEW
        AppVariate.setCurrentFragmentTag(mCurrentFragmentTag!!)
        notifyMenuRefresh(FRAGMENT_TAG_PREVIEW)
    }

    /**
     * Does nothing while menuFragment or its adapter is missing.
     */
    fun notifyMenuRefresh(fragmentTag: String?) {
        if (fragmentTag.isNullOrEmpty()) return
        menuFragment?.menuAdapter?.refreshSelectedFragmentTag(fragmentTag)
    }


    /**
     * Each getter asks the router for its fragment only on first use and caches it; the result may
     * be null, so callers check it.
     */
    private fun getPreviewFragment(): Fragment? {
        if (previewFragment == null) {
            previewFragment =
                RouterCenter.navigationFragment("/play/preview")
        }
        return previewFragment
    }

    private fun getPlaybackFragment(): Fragment? {
        if (playbackFragment == null) {
            playbackFragment =
                RouterCenter.navigationFragment("/play/remotePlayBack")
        }
        return playbackFragment
    }

    /**
     * 获取设备管理页
     */
    private fun getDeviceManageFragment(): Fragment? {
        if (deviceManageFragment == null) {
            deviceManageFragment =
                RouterCenter.navigationFragment("/deviceManage/deviceList")
        }
        return deviceManageFragment
    }

    private fun getDeviceShareManageFragment(): Fragment? {
        if (deviceShareManageFragment == null) {
            deviceShareManageFragment =
                RouterCenter.navigationFragment("/deviceManage/deviceShare")
        }
        return deviceShareManageFragment
    }

    private fun getAlarmMsgListFragment(): Fragment? {
        if (alarmMsgListFragment == null) {
            alarmMsgListFragment =
                RouterCenter.navigationFragment("/alarm/alarmList")
        }
        return alarmMsgListFragment
    }

    private fun getFileManageFragment(): Fragment? {
        if (fileManageFragment == null) {
            fileManageFragment =
                RouterCenter.navigationFragment("/lfm/fileList")
        }
        return fileManageFragment
    }

    private fun getConfigFragment(): Fragment? {
        if (configFragment == null) {
            configFragment =
                RouterCenter.navigationFragment("/setting/config")
        }
        return configFragment
    }

    /**
     * 引导页
     */
    override fun showGuidePage() {
    }


    override fun showGuide() {
        startActivity(HelloActivity::class.java)
    }

    private fun initMenu(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            // On restore the existing menu fragment is reused through its class-name tag; a new
            // one is made only when none is found.
            menuFragment = supportFragmentManager.findFragmentByTag(
                MenuFragment::class.java.simpleName
            ) as? MenuFragment
            MenuAdapter.setSelectedFragmentTag(mCurrentFragmentTag)
        }
        if (menuFragment == null) {
            menuFragment = MenuFragment()
        }
        showFragment(R.id.ll_main_menu, menuFragment)
    }

    fun switchContent(fragmentTag: String) {
        if (TextUtils.isEmpty(fragmentTag)) return
        toggleDrawer(false)
        // The drawer is closed first. Only a different tag registers the one-shot listener, so the
        // switch runs from onDrawerClosed after the drawer has shut; picking the current section
        // just closes the drawer.
        if (TextUtils.isEmpty(mCurrentFragmentTag) || mCurrentFragmentTag != fragmentTag) { // 需要对Fragment进行切换操作
            setOnSwitchAndDrawerClosedListener(object : OnSwitchAndDrawerClosedListener {
                override fun onSwitchAndDrawerClosed() {
                    switchFragment(fragmentTag)
                }
            })
        }
    }


    fun onClosed() {
        // Runs the content-shown callback if one is set; the listener is kept, so it may run
        // again.
        if (listener != null) {
            listener!!.onShowCompleted()
        }
    }

    // Drawer关闭操作完成之后的回调监听
    interface OnSwitchAndDrawerClosedListener {
        fun onSwitchAndDrawerClosed()
    }

    fun setOnSwitchAndDrawerClosedListener(mSwitchAndDrawerClosedListener: OnSwitchAndDrawerClosedListener?) {
        this.mSwitchAndDrawerClosedListener = mSwitchAndDrawerClosedListener
    }

    // Fragment显示操作完成之后的回调监听
    interface OnContentShowCompletedListener {
        fun onShowCompleted()
    }

    fun setOnContentShowCompletedListener(listener: OnContentShowCompletedListener?) {
        this.listener = listener
    }

    private fun registerReceiver() {
        val filter = IntentFilter()
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION) //网络变化通知
        // Paired with the unregisterReceiver in releaseRes.
        registerReceiver(mReceiver, filter)
        val intentFilter = IntentFilter()
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED) //蓝牙状态改变
        intentFilter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED)
        intentFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED)
    }


    override fun showNewDeviceShareDialog(context: Context, card: DeviceShareCard) {
        // dialog_num lives in the companion, so at most one share request dialog is open at a
        // time. Both buttons decrement it, and the dialog cannot be dismissed any other way, so
        // the count returns to 0.
        if (dialog_num > 0) return
        dialog_num++
        val dialog = MyDialog2(mContext)
        // The request text is filled with the sharer's name, then the device name.
        val infoStr = String.format(
            getString(R.string.key_share_request_info), card.srcName,
            card.devName
        )
        dialog.setMessage(infoStr)
        dialog.setPositiveClickListener(R.string.key_accept) {
            //用户操作
            p.setDeviceShareStatus(card.devUid, true)
            dialog_num--
            dialog.dismiss()
        }
        dialog.setNegativeClickListener(R.string.share_ignore) {
            p.setDeviceShareStatus(card.devUid, false)
            dialog_num--
            dialog.dismiss()
        }
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }

    /**
     * 检测应用版本是否有更新
     */
    fun checkUpdateForce(from: String?) {
        // Example: a call from the device list with isForceUpdate 0 shows nothing, while the same
        // result with a null from, as from onResume, shows the dialog; isForceUpdate 1 always
        // shows it.
        AppVersionManager.getInstance().checkNewVersion { isForceUpdate, env, appVer, description ->
            //如果是设备管理页触发的检测版本更新功能，提示信息要单独处理
            if (from != null && from.contains("FRAGMENT_TAG_DEVICE_MANAGE") && isForceUpdate != 1) {
                return@checkNewVersion
            }
            DialogUtils.showUpdateDialog(weak.get(), isForceUpdate, appVer, description, env)
        }
    }

    //<editor-fold defaultstate="collapsed" desc="订阅事件Subscribe">
    /**
     * 订阅分享账号的远程推送信息，触发新设备的分享
     *
     * @param sharePushEvent             分享推送
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSharePushEvent(sharePushEvent: SharePushEvent?) {
        // Acts only when the last activity in QvBaseApp's list is MainActivity. It ignores pushes
        // without device info, then asks the presenter to refresh and look for new shares.
        if (QvBaseApp.getActivitys() != null && QvBaseApp.getActivitys()[QvBaseApp.getActivitys().size - 1].javaClass.simpleName != "MainActivity") return
        if (sharePushEvent == null || sharePushEvent.msg == null || TextUtils.isEmpty(
                sharePushEvent.msg.devInfo
            )
        ) return
        p.refreshDevListAndCheckNewShare()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageLoginChangeEvent(event: MessageLoginChangeEvent?) {
        // showWeakPop suppresses exactly one login change: that event is consumed and the flag
        // reset; otherwise the preview section opens.
        if (DeviceManageVariates.showWeakPop) {
            DeviceManageVariates.showWeakPop = false
        } else {
            switchFragment(FRAGMENT_TAG_PREVIEW)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMain(event: VisitorEventInfo) {
        // Only stores the status in DeviceManageVariates for other code to read.
        val weakNetworkStatus = event.message
        DeviceManageVariates.weakNetworkStatus = weakNetworkStatus
    }
    //</editor-fold>


    private fun switchArgumentToFragment(
        arguments: Bundle,
        targetFragment: Fragment, targetFragmentTag: String
    ) {
        // Same show/hide logic as switchFragment, but the given arguments replace the fragment's
        // current ones first, and showGuidePage is not called.
        targetFragment.arguments = arguments
        if (targetFragmentTag == mCurrentFragmentTag) {
            // 如果目标Fragment与当前显示Fragment为同一个，则将其显示；多半发生在冷启动时
            if (!targetFragment.isVisible) showFragment(R.id.fl_main_content, targetFragment)
        } else {
            // 将现在显示的Fragment隐藏，将其显示；多半发生在热启动
            hideFragment(mCurrentFragment)
            showFragment(R.id.fl_main_content, targetFragment)
            mCurrentFragmentTag = targetFragmentTag
        }
        AppVariate.setCurrentFragmentTag(mCurrentFragmentTag)
        mCurrentFragment = targetFragment
        notifyMenuRefresh(
            mCurrentFragmentTag
        )
    }

    override fun getViewBinding(): MainActivityMainBinding {
        return MainActivityMainBinding.inflate(layoutInflater)
    }

    /**
     * With no argument it flips the drawer state; e.g. toggleDrawer() on an open drawer closes it.
     */
    fun toggleDrawer(isOpen: Boolean = !isDrawerOpen()) {
        binding?.dlMainDrawer?.run {
            if (isOpen) openDrawer(Gravity.START) else closeDrawer(Gravity.START)
        }
    }

    fun isDrawerOpen() =
        binding?.dlMainDrawer?.isDrawerOpen(Gravity.START) == true

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
    }

    fun showNavigationBar() {
        showNavigationBar(null)
    }

    fun hideNavigationBar() {
        hideNavigationBar(null)
    }

    fun setDrawerGestureSwipeEnable(guestureEnable: Boolean) {
        // false locks the drawer closed so it cannot be swiped open; true unlocks it.
        binding.dlMainDrawer.setDrawerLockMode(if (!guestureEnable) DrawerLayout.LOCK_MODE_LOCKED_CLOSED else DrawerLayout.LOCK_MODE_UNLOCKED)
    }

    fun setDrawerBg(resId: Int) {
        binding.dlMainDrawer.setBackgroundColor(resources.getColor(resId))
    }

    companion object {
        /**
         * Bundle key under which the current section tag survives recreation.
         */
        private const val CURRENT_FRAGMENT_TAG = "current_fragment_tag"
        /**
         * Static, so all instances share one mobile-data dialog; it is non-null only while a
         * dialog is open, which keeps repeated broadcasts from stacking dialogs.
         */
        @SuppressLint("StaticFieldLeak")
        private var mDialog: MyDialog2? = null

        private var bCheckGTPushTaskRun = true

        /**
         * Count of open share request dialogs, shared by all instances and checked against 0
         * before showing one.
         */
        var dialog_num = 0

        /**
         * 4G环境提示弹窗
         */
        @SuppressLint("NewApi")
        fun showNetworkChangeDialog(context: Context) {
            // Skipped while a dialog is open or after the user chose never to be warned again.
            if (mDialog == null && !com.taltalia.eye.publico.util.SpUtil.getInstance().isNetChangedNoTip) {
                mDialog = MyDialog2(context).apply {
                    setMessage(R.string.network_to_mobile_warning)
                    if (AppConfig.IS_NET_CHANGE_SHOW_NO_PROMPT_CHECKBOX) {
                        setCheckBoxText(R.string.never_prompt) //是否打印记录提示框
                    }
                    // Confirm sets both continue flags and, with the box ticked, stores the
                    // never-prompt setting. Both buttons clear mDialog so a later change can warn
                    // again.
                    setPositiveClickListener(R.string.general_confirm) {
                        Constants.isClickedContinue = true
                        Constants.isClickedContinueInPreview = true
                        if (isChecked) {
                            com.taltalia.eye.publico.util.SpUtil.getInstance()
                                .setIsNetChangedNoTip(true)
                        }
                        mDialog!!.dismiss()
                        mDialog = null
                    }
                    setNegativeClickListener(R.string.cancel) {
                        // Cancel sets only the cancel flag; releaseRes resets these flags when the
                        // activity is destroyed.
                        Constants.isClickedCancel = true
                        if (isChecked) {
                            com.taltalia.eye.publico.util.SpUtil.getInstance()
                                .setIsNetChangedNoTip(true)
                        }
                        mDialog!!.dismiss()
                        mDialog = null
                    }
                    setCancelable(false)
                    setCanceledOnTouchOutside(false)
                    show()
                }
            }
        }
    }
}
