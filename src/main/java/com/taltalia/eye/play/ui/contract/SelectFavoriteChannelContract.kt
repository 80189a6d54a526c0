/*
 * Declares the model, view and presenter roles for choosing favourites and their channels. The
 * Model returns RxJava Observables for device queries and favourite storage. The Presenter keeps
 * the selection state: which mode is active, the current favourite and the current device. It
 * turns Model results into View calls. The View renders favourite and channel lists, dialogs and
 * limit tips, and finally returns the chosen SubChannels to the preview screen.
 */
package com.taltalia.eye.play.ui.contract

import com.taltalia.eye.device.manage.common.BaseDeviceListContract
import com.taltalia.eye.play.entity.PlayWindow
import com.taltalia.eye.play.entity.VideoPlayer
import com.taltalia.eye.play.entity.pagedchannelgrid.ChannelItem
import com.taltalia.eye.publico.entity.AppComResult
import com.taltalia.eye.publico.entity.Device
import com.taltalia.eye.publico.entity.Favorites
import com.taltalia.eye.publico.entity.FavoritesChannel
import com.taltalia.eye.publico.entity.subDevices.SubChannel
import com.taltalia.publico.entity.QvResult
import io.reactivex.Observable

interface SelectFavoriteChannelContract {

    interface Model : BaseDeviceListContract.Model {

        fun queryDeviceList(forceRefresh: Boolean): Observable<AppComResult<MutableList<Device>>>

        fun queryFavoriteCount(): Observable<Int>

        fun queryFavoriteList(deviceList: List<Device>): Observable<QvResult<MutableList<Favorites>>>

        /**
         * In SelectFavoriteChannelModel the emitted int is 0 when the favourite was saved and -1
         * when saving failed.
         */
        fun addFavorite(name: String): Observable<Int>

        /**
         * In SelectFavoriteChannelModel this emits -17 when the channel is already in the
         * favourite, 0 on a successful save and -1 on failure.
         */
        fun addFavoriteChannel(favorites: Favorites, channel: SubChannel): Observable<Int>

        /**
         * In SelectFavoriteChannelModel this always emits 0 after the delete call.
         */
        fun deleteFavoriteChannel(favoritesChannel: FavoritesChannel): Observable<Int>

    }

    interface View: BaseDeviceListContract.View {

        fun showFavoriteListView(allFavorites: List<Favorites>)

        fun showChannelListView(channelList: List<ChannelItem>?)

        fun showAddFavoriteDialog()

        fun showExceedNumLimitTip(numLimit: Int)

        /**
         * This is one of two screen modes; the other is showSelectChannelModeView. Both receive
         * the current favourite, which may be null.
         */
        fun showSelectFavoriteModeView(favorites: Favorites?, allLists: List<Favorites>)

        fun showSelectChannelModeView(favorites: Favorites?, channelList: List<ChannelItem>?)

        fun showCurrentFavoriteName(name: String?)

        /**
         * resultCode is handed back to the preview screen as the activity result.
         */
        fun backToPreview(resultCode: Int, channelList: List<SubChannel>)

        fun showDeleteFavoriteChannelDialog(item: FavoritesChannel)

        override fun showQueryDeviceListSucceedView(deviceList: List<Device>)

    }

    interface Presenter : BaseDeviceListContract.Presenter {

        fun switchSelectMode()

        /**
         * The window and player are nullable, so the presenter has to cope with starting without
         * either of them.
         */
        fun initData(playWindow: PlayWindow?,videoPlayer: VideoPlayer?,selectMode: Boolean)

        fun queryDeviceList(forceRefresh: Boolean)

        /**
         * The presenter exposes the active mode as a mutable flag, so the view can read it when
         * choosing what to render.
         */
        var isSelectFavoriteMode: Boolean

        var currentFavorite: Favorites?

        var currentDevice: Device?

        fun quickPreviewFavorite(favorites: Favorites)

        fun switchSelectFavorite(favorites: Favorites?)

        fun refreshFavoriteData()

        fun checkIfAllowOperation(isSelectFloat: Boolean,isOverlay: Boolean,device:Device): Boolean

        fun checkAllowAddFavorite()

        fun addFavoriteChannel(favorites: Favorites)

        fun addFavorite(name: String)

        fun deleteFavoriteChannel(favoritesChannel: FavoritesChannel)

        fun applyDeviceListChange(deviceList: List<Device>)

    }

}
