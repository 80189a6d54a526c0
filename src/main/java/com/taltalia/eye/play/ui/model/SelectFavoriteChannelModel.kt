/*
 * Implements the favourite-selection Model on top of the local AppDatabase and the SDK device
 * query. Each write or read is wrapped in Observable.create, runs on the io scheduler and is
 * delivered on the Android main thread. Writes report int status codes: 0 for success, -1 for a
 * failed save and -17 for a duplicate channel. queryFavoriteList joins the stored favourites,
 * their channel records and the given device list into favourites with resolved SubChannels.
 */
package com.taltalia.eye.play.ui.model

import android.text.TextUtils
import com.taltalia.eye.device.manage.common.BaseDeviceListModel
import com.taltalia.eye.play.ui.contract.SelectFavoriteChannelContract
import com.taltalia.eye.publico.database.AppDatabase
import com.taltalia.eye.publico.entity.AppComResult
import com.taltalia.eye.publico.entity.Device
import com.taltalia.eye.publico.entity.Favorites
import com.taltalia.eye.publico.entity.FavoritesChannel
import com.taltalia.eye.publico.entity.subDevices.SubChannel
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.eye.sdk.core.helper.SdkDeviceCoreHelper
import com.taltalia.publico.entity.QvResult
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SelectFavoriteChannelModel: BaseDeviceListModel(), SelectFavoriteChannelContract.Model {

    override fun addFavorite(favoriteName: String): Observable<Int>  =
        Observable.create<Int>(object : ObservableOnSubscribe<Int> {
            override fun subscribe(emitter: ObservableEmitter<Int>) {
                val result = Favorites(favoriteName).save()
                // save() returns a Boolean, which is mapped to 0 or -1 before the stream
                // completes.
                emitter.onNext(if (result) 0 else -1)
                emitter.onComplete()
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    override fun addFavoriteChannel(favorite: Favorites, channel: SubChannel): Observable<Int> =
        Observable.create(ObservableOnSubscribe<Int> {
            // Checking for an existing entry first keeps the same channel from being stored twice
            // in one favourite; in that case nothing is saved.
            if (AppDatabase.alreadyExisted(favorite, channel)) {
                it.onNext(-17)
            } else {
                val result = FavoritesChannel(favorite, channel).save()
                it.onNext(if (result) 0 else -1)
            }
            it.onComplete()
        })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    override fun deleteFavoriteChannel(favoriteChannel: FavoritesChannel): Observable<Int> = Observable.create(object : ObservableOnSubscribe<Int>{
        override fun subscribe(emitter: ObservableEmitter<Int>) {
            // The record is matched by favourite id, device uid and channel number. The emitted 0
            // does not depend on whether any row was removed.
            AppDatabase.deleteFavoritesChannel(favoriteChannel.favoritesId, favoriteChannel.uid, favoriteChannel.channelNo)
            emitter.onNext(0)
            emitter.onComplete()
        }
    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    /**
     * No subscribeOn is applied here, so the SDK observable's own scheduling decides where the
     * query runs; only delivery moves to the main thread.
     */
    override fun queryDeviceList(reset: Boolean): Observable<AppComResult<MutableList<Device>>> =
        SdkDeviceCoreHelper.getInstance().queryDeviceList(reset)
        .observeOn(AndroidSchedulers.mainThread())

    override fun queryFavoriteCount(): Observable<Int> {
            return Observable.create<Int>{
                val count = AppDatabase.getFavoriteCount()
                it.onNext(count)
                it.onComplete()
            }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    }

    override fun queryFavoriteList(deviceList: List<Device>): Observable<QvResult<MutableList<Favorites>>> {
        return Observable.create<QvResult<MutableList<Favorites>>>{
            // Both tables are loaded once, then matched in memory. For each favourite, every
            // channel record with the same favoritesId is looked up in deviceList by cid.
            val favoritesList = AppDatabase.getAllFavorites()
            val favoritesChannelList = AppDatabase.getAllFavoritesChannelByUserId()

            for (item in favoritesList) {
                run {
                    val favoriteId = item.id
                    for (channel in favoritesChannelList) {
                        if (favoriteId != channel.favoritesId) {
                            continue
                        }
                        val channelCid = channel.uid
                        for (device in deviceList) {
                            // A record with an empty uid, or a device whose cid differs, is
                            // skipped. The device?.cid call tolerates null elements in deviceList.
                            if (TextUtils.isEmpty(channelCid) || !channelCid.equals(device?.cid)) {
                                continue
                            }
                            // If the SDK has no SubChannel for this cid and channel number, the
                            // search moves on to the next device rather than dropping the record.
                            val subChannel = DeviceManager.getSubChannel(
                                channelCid, channel.channelNo
                            ) ?: continue
                            // The resolved SubChannel is attached to the record even when the
                            // fish-eye filter below leaves the record out of the favourite.
                            channel.channel = subChannel
                            if (device != null) {
                                // Fish-eye devices only keep channels with fish-eye enabled
                                if (device.isFishDevice && subChannel.isFishEyeEnable) {
                                    item.favoriteChannelList.add(channel)
                                    break
                                } else if (!device.isFishDevice) {
                                    item.favoriteChannelList.add(channel)
                                }
                            }

                            // The search stops at the first device that matches and resolves, so
                            // each record is added to a favourite at most once.
                            break
                        }
                    }
                }
            }
            // Every favourite is emitted, including those with no matched channels. Matched
            // records are appended to each favourite's existing favoriteChannelList.
            it.onNext(QvResult(favoritesList))
            it.onComplete()
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    }
}
