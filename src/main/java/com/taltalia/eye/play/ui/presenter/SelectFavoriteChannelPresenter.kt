/*
 * Presents a list of favorite groups and the channels inside one of them, switching between a
 * group-picking view and a channel-picking view according to isSelectFavoriteMode. Data flows from
 * a device list into queryFavoriteList, whose result is cached in mFavoriteList and mFavoriteMap
 * before the view is redrawn in the current mode. Every successful add or delete of a favorite or
 * favorite channel ends in refreshFavoriteData, which re-runs that same query against
 * DeviceManager's device list. initData must be called first: without a play window and video
 * player, adding a channel does nothing and no channel is marked selected or visible.
 */
package com.taltalia.eye.play.ui.presenter

import android.text.TextUtils
import com.taltalia.eye.device.manage.common.BaseDeviceListPresenter
import com.taltalia.eye.play.R
import com.taltalia.eye.play.entity.PlayWindow
import com.taltalia.eye.play.entity.VideoPlayer
import com.taltalia.eye.play.entity.pagedchannelgrid.ChannelItem
import com.taltalia.eye.play.ui.contract.SelectFavoriteChannelContract
import com.taltalia.eye.publico.base.CustomObserver
import com.taltalia.eye.publico.common.AppConst
import com.taltalia.eye.publico.entity.AppComResult
import com.taltalia.eye.publico.entity.Device
import com.taltalia.eye.publico.entity.Favorites
import com.taltalia.eye.publico.entity.FavoritesChannel
import com.taltalia.eye.publico.helper.DeviceHelper
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.eye.sdk.core.common.SdkLocalRet
import com.taltalia.publico.entity.QvResult

class SelectFavoriteChannelPresenter(
    model: SelectFavoriteChannelContract.Model,
    view: SelectFavoriteChannelContract.View
) : BaseDeviceListPresenter<SelectFavoriteChannelContract.Model, SelectFavoriteChannelContract.View>(model, view), SelectFavoriteChannelContract.Presenter {

    /**
     * Set only through initData; stays null until then, which disables adding a channel and the
     * selected/visible marks.
     */
    private var playWindow: PlayWindow? = null
    private var videoPlayer: VideoPlayer? = null
    private var checkZeroChannel = false
    override var isSelectFavoriteMode: Boolean = true

    override var currentFavorite: Favorites? = null
    override var currentDevice: Device? = null

    /**
     * Keeps the order returned by the last successful favorites query and is replaced wholesale on
     * each refresh.
     */
    private val mFavoriteList = ArrayList<Favorites>()
    internal var mFavoriteMap: MutableMap<String, Favorites> = mutableMapOf()

    override fun addFavorite(favoriteName: String) {
        m?.addFavorite(favoriteName)
            ?.subscribe(object : CustomObserver<Int>(this, false, false) {
                override fun onCustomNext(t: Int) {
                    super.onCustomNext(t)
                    refreshFavoriteData()
                }
            })
    }

    override fun addFavoriteChannel(favorite: Favorites) {
        // Returns silently when initData has not supplied a play window; the no-channel message
        // only covers the case where that window's current position holds no channel.
        val playWindow = this.playWindow ?: return
        val channel = videoPlayer?.getChannel(playWindow.currentPosition)
        if (channel == null) {
            v?.showMessage(R.string.play_add_favorite_no_channel)
            return
        }

        m?.addFavoriteChannel(favorite, channel)
            ?.subscribe(object : CustomObserver<Int>(this, false, false) {
                override fun onCustomNext(t: Int) {
                    super.onCustomNext(t)
                    v?.apply {
                        // Only 0 refreshes the list and shows success; -17 and every other code
                        // leave the cached favorites untouched.
                        when (t) {
                            0 -> refreshFavoriteData().also { showMessage(R.string.preview_collect_succeed) }
                            -17 -> showMessage(R.string.device_exist)
                            else -> showMessage(R.string.sdk_err_default_fail)
                        }
                    }
                }
            })
    }

    override fun applyDeviceListChange(deviceList: List<Device>) {
        m?.queryFavoriteList(deviceList)
            ?.subscribe(object : CustomObserver<QvResult<MutableList<Favorites>>>(this, false, false) {
                override fun onCustomNext(t: QvResult<MutableList<Favorites>>) {
                    super.onCustomNext(t)
                    v?.apply {
                        // A failed query returns before clearing, so the previously shown
                        // favorites stay on screen.
                        if (!t.retSuccess()) return
                        mFavoriteList.clear()
                        mFavoriteMap.clear()

                        val favoriteList = t.result
                        mFavoriteList.addAll(favoriteList)

                        // Runs before the view is updated so the shown name and the list or
                        // channel view all use the re-matched favorite.
                        val currentFavorite = correctCurrentFavorite(mFavoriteList)
                        showCurrentFavoriteName(currentFavorite?.favoritesName)
                        if (isSelectFavoriteMode) {
                            showSelectFavoriteModeView(currentFavorite, mFavoriteList)
                        } else {
                            showSelectChannelModeView(currentFavorite, generateChannelItemList(currentFavorite))
                        }
                    }
                }
            })
    }

    /**
     * Re-binds currentFavorite by id to the freshly loaded object, falling back to the first item.
     * Example: current id 5 and new ids [3, 5] gives the new id-5 object; new ids [3] gives the
     * id-3 item; an empty list gives null.
     */
    private fun correctCurrentFavorite(favoriteList: List<Favorites?>): Favorites? {
        if (currentFavorite != null) {
            var matchItem: Favorites? = null
            for (item in favoriteList) {
                // The map is keyed by name, so two favorites with the same name keep only the
                // later one.
                item?.let { mFavoriteMap[it.favoritesName.toString()] = it }
                // The loop has no break, so if ids repeat, the last matching item wins.
                if (currentFavorite!!.id == item?.id) {
                    matchItem = item
                }
            }
            currentFavorite = matchItem
        }

        if (currentFavorite == null) {
            currentFavorite = favoriteList.getOrNull(0)
        }
        return currentFavorite
    }

    override fun checkAllowAddFavorite() {
        m?.queryFavoriteCount()
            ?.subscribe(object : CustomObserver<Int>(this, false, false) {
                override fun onCustomNext(t: Int) {
                    super.onCustomNext(t)
                    v?.apply {
                        when {
                            // 100 or more favorites blocks the dialog: a count of 99 opens it, 100
                            // shows the limit message.
                            t >= 100 -> showMessage(R.string.key_max_number_limit)
                            else -> showAddFavoriteDialog()
                        }
                    }
                }
            })
    }

    /**
     * The IoT check runs first, so a device failing both checks only reports the IoT message; the
     * message is skipped when no view is attached, but false is still returned.
     */
    override fun checkIfAllowOperation(checkPlayback: Boolean, checkIotDevice: Boolean, device: Device): Boolean {
        if (checkIotDevice && device.isIotDevice) {
            if (isViewAttached()) v!!.showMessage(R.string.key_can_no_pic_play)
            return false
        }

        if (checkPlayback && !DeviceHelper.checkHasChanelAllowPlayback(device)) {
            if (isViewAttached()) v!!.showMessage(R.string.sdk_err_share_no_permission)
            return false
        }
        return true
    }

    override fun deleteFavoriteChannel(favoriteChannel: FavoritesChannel) {
        m?.deleteFavoriteChannel(favoriteChannel)
            ?.subscribe(object : CustomObserver<Int>(this, false, false) {
                override fun onCustomNext(t: Int) {
                    super.onCustomNext(t)
                    refreshFavoriteData()
                }
            })
    }

    override fun initData(playWindow: PlayWindow?, videoPlayer: VideoPlayer?, checkZeroChannel: Boolean) {
        this.playWindow = playWindow
        this.videoPlayer = videoPlayer
        this.checkZeroChannel = checkZeroChannel
    }

    override fun queryDeviceList(isRefresh: Boolean) {
        m?.queryDeviceList(isRefresh)
            ?.subscribe(object : CustomObserver<AppComResult<MutableList<Device>>>(this, false, false) {
                override fun onCustomError(throwable: Throwable?) {
                    super.onCustomError(throwable)
                    v?.hideLoading()
                }

                override fun onCustomNext(t: AppComResult<MutableList<Device>>) {
                    super.onCustomNext(t)
                    v?.apply {
                        // The no-local-data code keeps the loading indicator up; every other
                        // result hides it.
                        when (t.localRet) {
                            SdkLocalRet.ERR_DEV_LOCAL_DEV_LIST_NO_DATA -> showLoading()
                            else -> {
                                hideLoading()
                                // A network error still falls through to showing any response
                                // data, so a cached list can appear together with the error
                                // message.
                                if (t.localRet == SdkLocalRet.ERR_NETWORK) showMessage(R.string.net_error)
                                t.respData?.let { showQueryDeviceListSucceedView(it) }
                            }
                        }
                    }
                }
            })
    }

    /**
     * Uses DeviceManager's current list instead of querying devices again, so it reflects whatever
     * list that manager holds at call time.
     */
    override fun refreshFavoriteData() {
        val deviceList = DeviceManager.getDeviceList()
        applyDeviceListChange(deviceList)
    }

    override fun quickPreviewFavorite(favorite: Favorites) {
        // An empty favorite is refused here, so the preview screen never receives an empty channel
        // list from this path.
        if (favorite.favoriteChannelList.size <= 0) {
            v?.showMessage(R.string.play_favorite_empty)
            return
        }

        v?.apply {
            // 200: result code handed back to the preview screen
            backToPreview(AppConst.RESULT_CODE_MULTIPLE_CHOICE, favorite.channelList)
        }
    }

    override fun switchSelectFavorite(favorite: Favorites?) {
        if (favorite == null) return
        if (favorite.favoriteChannelList.size <= 0) {
            v?.showMessage(R.string.play_favorite_empty)
            return
        }

        // Assigned before toggling so the channel view built by switchSelectMode uses this
        // favorite; from group mode the toggle leads to the channel view.
        currentFavorite = favorite
        switchSelectMode()
        v?.showCurrentFavoriteName(favorite.favoritesName)
    }

    override fun switchSelectMode() {
        // Flips the mode on every call, so callers toggle rather than set a specific mode.
        isSelectFavoriteMode = !isSelectFavoriteMode
        when {
            isSelectFavoriteMode -> v?.showSelectFavoriteModeView(currentFavorite, mFavoriteList)
            else -> v?.showSelectChannelModeView(currentFavorite, generateChannelItemList(currentFavorite))
        }
    }

    /**
     * Returns an empty list for a null favorite, which is also what the channel view gets when no
     * favorites exist.
     */
    private fun generateChannelItemList(favorite: Favorites?): MutableList<ChannelItem> {
        val channelList = ArrayList<ChannelItem>()
        if (favorite == null) return channelList

        favorite.favoriteChannelList.forEach { favoritesChannel ->
            val channel = favoritesChannel.channel
            val channelKey = channel.key
            // An empty key or missing window/player makes both flags false, so such channels are
            // listed but never highlighted.
            val canCheck = !TextUtils.isEmpty(channelKey) && playWindow != null && videoPlayer != null
            // channel shown in the current window
            val selected = canCheck &&
                    channelKey == videoPlayer!!.getChannel(playWindow!!.currentPosition)?.key
            // channel shown in any visible window
            val visible = canCheck &&
                    run {
                        // The range is inclusive: first 4 and last 7 checks positions 4, 5, 6 and
                        // 7; if first exceeds last the range is empty and visible is false.
                        val visibleRange = playWindow!!.firstVisibleWindowPosition..playWindow!!.lastVisibleWindowPosition
                        visibleRange.forEach {
                            // Returns from run as soon as one window matches, skipping the
                            // remaining positions.
                            if (channelKey == videoPlayer!!.getChannel(it)?.key) return@run true
                        }
                        false
                    }

            channelList.add(
                ChannelItem(
                    channel,
                    selected,
                    visible,
                    favoritesChannel
                )
            )
        }

        return channelList
    }
}
