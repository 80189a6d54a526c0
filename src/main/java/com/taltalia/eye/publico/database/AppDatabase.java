/*
 * Static DBFlow queries over the app's main database, covering devices, channels, favorites and
 * their channels, sort orders, read-alarm markers, battery info, download tasks and sub-devices.
 * Many methods scope rows to the current session by using AppVariate.getAuthMode() as the addType
 * or AppVariate.getUserIdAll() as the userId, so results change with whoever is signed in. Device
 * loaders run one query for devices and then one channel query per device, linking each Channel
 * back to its Device and setting the channel count. Favorites are removed child first: their
 * FavoritesChannel rows go before the Favorites row. The class keeps no state of its own.
 */
package com.taltalia.eye.publico.database;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.taltalia.eye.publico.common.AppConfig;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.entity.Channel;
import com.taltalia.eye.publico.entity.Channel_Table;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.DeviceBatterInfo;
import com.taltalia.eye.publico.entity.DeviceBatterInfo_Table;
import com.taltalia.eye.publico.entity.Device_Table;
import com.taltalia.eye.publico.entity.Favorites;
import com.taltalia.eye.publico.entity.FavoritesChannel;
import com.taltalia.eye.publico.entity.FavoritesChannel_Table;
import com.taltalia.eye.publico.entity.Favorites_Table;
import com.taltalia.eye.publico.entity.LocalReadAlarmInfo;
import com.taltalia.eye.publico.entity.LocalReadAlarmInfo_Table;
import com.taltalia.eye.publico.entity.SortDevIdResult;
import com.taltalia.eye.publico.entity.SortDevIdResult_Table;
import com.taltalia.eye.publico.entity.download.DownloadTaskBean;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.entity.subDevices.SubDeviceBean;
import com.taltalia.eye.publico.entity.subDevices.SubDeviceBean_Table;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.qvlib.util.LogUtil;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.ArrayList;
import java.util.List;

public class AppDatabase {
    public static final String NAME = "Main";
    public static final int VERSION = 11;
    /**
     * Empties six tables, deleting favorite channels and channels before devices; Favorites,
     * DeviceBatterInfo and DownloadTaskBean rows are not touched here.
     */
    public static void clearAll(){
        SQLite.delete().from(FavoritesChannel.class).execute();
        SQLite.delete().from(Channel.class).execute();
        SQLite.delete().from(Device.class).execute();
        SQLite.delete().from(LocalReadAlarmInfo.class).execute();
        SQLite.delete().from(SortDevIdResult.class).execute();
        SQLite.delete().from(SubDeviceBean.class).execute();
    }
    /**
     * Looks the device up by cid alone, across every addType; the listener hears 0 only when a row
     * was found and deleted, and is not called at all when nothing matches.
     */
    public static void deleteCacheDevice(String cid, final SimpleLoadListener listener){
        Device device =  SQLite.select().from(Device.class).where(Device_Table.cid.eq(cid)).querySingle();
        if (device != null){
            device.delete();
            listener.onResult(0);
        }
    }
    public static void deleteCacheData(){
        LogUtil.i("deleteCacheData");
        // Only rows whose addType equals the current auth mode are removed, so devices and
        // channels cached under other modes survive.
        SQLite.delete(Device.class).where(Device_Table.addType.eq(AppVariate.getAuthMode())).execute();
        SQLite.delete(Channel.class).where(Channel_Table.addType.eq(AppVariate.getAuthMode())).execute();
    }

    /**
     * True when some channel of the given favorites group has a uid equal to channel.getCid() and
     * a channelNo equal to channel.getId(); a null favorites gives an empty list and so false.
     */
    public static boolean alreadyExisted(Favorites favorites, SubChannel channel) {
        List<FavoritesChannel> existedChannel = getAllFavoritesChannelByFavoritesId(favorites);
        for (FavoritesChannel favoritesChannel : existedChannel) {
            if (favoritesChannel.getUid().equals(channel.getCid()) && favoritesChannel.getChannelNo() == channel.getId()) {
                return true;
            }
        }
        return false;
    }

    //all favorites
    public static List<Favorites> getAllFavorites(){
        return SQLite.select().from(Favorites.class).where(Favorites_Table.userId.eq(AppVariate.getUserIdAll())).queryList();
    }

    public static int getFavoriteCount(){
        // count() yields a long, which is narrowed to int here.
        return (int)(SQLite.select().from(Favorites.class).where(Favorites_Table.userId.eq(AppVariate.getUserIdAll())).count());
    }

    public static void deleteFavorites(Favorites favorites){
        // Channel rows are deleted first so none are left pointing at the favoritesId being
        // removed.
        deleteFavoritesChannelByFavorites(favorites);
        LogUtil.i("delete favorites result:"+favorites.delete());
    }

    //favorites channel
    public static List<FavoritesChannel> getAllFavoritesChannelByFavoritesId(Favorites favorites){
        // The null guard gives callers such as alreadyExisted an empty list instead of reading the
        // id of a null group.
        if (favorites == null) {
            return new ArrayList<>();
        }
        return SQLite.select().from(FavoritesChannel.class).where(FavoritesChannel_Table.favoritesId.eq(favorites.getId())).queryList();
    }

    /**
     * Removes one channel from one group; group id, uid and channel number must all match.
     */
    public static void deleteFavoritesChannel(Long favoritesId, String uid, int channelNo){
        SQLite.delete().from(FavoritesChannel.class).where(FavoritesChannel_Table.favoritesId.eq(favoritesId), FavoritesChannel_Table.uid.eq(uid), FavoritesChannel_Table.channelNo.eq(channelNo)).execute();
    }

    /**
     * Removes this uid from every favorites group of every user.
     */
    public static void deleteFavoritesChannel(String uid){
        SQLite.delete().from(FavoritesChannel.class).where(FavoritesChannel_Table.uid.eq(uid)).execute();
    }

    public static void deleteFavoritesChannelByFavorites(Favorites favorites){
        SQLite.delete().from(FavoritesChannel.class).where(FavoritesChannel_Table.favoritesId.eq(favorites.getId())).execute();
    }

    /**
     * Like the uid-only delete, but limited to rows of the current user id.
     */
    public static void deleteFavoritesChannelByUser(String uid){
        SQLite.delete().from(FavoritesChannel.class).where(FavoritesChannel_Table.uid.eq(uid), FavoritesChannel_Table.userId.eq(AppVariate.getUserIdAll())).execute();
    }

    public static List<FavoritesChannel> getAllFavoritesChannelByUserId(){
        return SQLite.select().from(FavoritesChannel.class).where(FavoritesChannel_Table.userId.eq(AppVariate.getUserIdAll())).queryList();
    }

    public static List<DownloadTaskBean> getAllDownloadTask(){
        return SQLite.select().from(DownloadTaskBean.class).queryList();
    }

    public static void deleteChannelList(int addType, String cid){
        SQLite.delete().from(Channel.class).where(Channel_Table.addType.eq(addType), Channel_Table.cid.eq(cid)).execute();
    }

    /**
     * Unlike deleteChannelList, ignores addType and removes the cid's channels under every mode.
     */
    public static void deleteChannel(String cid){
        SQLite.delete().from(Channel.class).where(Channel_Table.cid.eq(cid)).execute();
    }

    /**
     * The triple addType, cid and channelNo picks one channel; null when no row matches.
     */
    public static Channel getChannel(int addType, String cid, int channelNo){
        return SQLite.select().from(Channel.class).where(Channel_Table.addType.eq(addType), Channel_Table.cid.eq(cid), Channel_Table.channelNo.eq(channelNo)).querySingle();
    }

    public static List<Channel> getChannelList(int addType, String cid){
        return SQLite.select().from(Channel.class).where(Channel_Table.addType.eq(addType), Channel_Table.cid.eq(cid)).queryList();
    }

    public static Device getDevice(int addType, String cid){
        return SQLite.select().from(Device.class).where(Device_Table.addType.eq(addType), Device_Table.cid.eq(cid)).querySingle();
    }

    /**
     * Always starts from the IP device list and, for any other addType, appends that type's
     * devices after them; e.g. addType 2 returns IP devices followed by type-2 devices, while
     * addType 5 returns the IP list alone.
     */
    public static List<Device> getDeviceList(int addType){
        List<Device> ipList = getIpDeviceList();
        List<Device> deviceList;
        // add type 5 means IP devices, which are already in the list
        if (addType != 5){
            deviceList = SQLite.select().from(Device.class).where(Device_Table.addType.eq(addType)).queryList();
            ipList.addAll(deviceList);
        }
        return ipList;
    }

    public static List<Device> getDeviceList(){
        return getDeviceList(AppVariate.getAuthMode());
    }

    /**
     * Builds full device objects for the current auth mode: each device gets its channels, each
     * channel a back-reference to its device, and channelNum the number of channels found.
     */
    public static List<Device> getDeviceAllInfoList(){
        List<Device> deviceList = getDeviceList();
        // Cids are logged only when the list is shorter than AppConfig.SHOW_DEVICE_INFO_SIZE,
        // keeping large lists out of the log.
        boolean isShowLog = deviceList.size() < AppConfig.SHOW_DEVICE_INFO_SIZE;
        for (Device device : deviceList) {

            if (isShowLog){
                LogUtil.i("device cid = " + device.getCid());
            }

            List<Channel> channels = getChannelList(device.getAddType(), device.getCid());
            for (Channel channel : channels) {
                channel.setDevice(device);
            }
            // Channels are appended to whatever the device's list already holds rather than
            // replacing it.
            device.getChannelList().addAll(channels);
            device.setChannelNum(channels.size());
        }
        return deviceList;
    }
    //all ipDevice
    public static List<Device> getIpDeviceList(){
        return SQLite.select().from(Device.class).where(Device_Table.addType.eq(5)).queryList();
    }

    public static List<Device> getIpDeviceInfoList(){
        List<Device> deviceList = getIpDeviceList();
        for (Device device : deviceList){
            // IP devices also get their ip derived from the cid by DeviceHelper before their
            // channels are attached.
            device.setIp(DeviceHelper.getInstance().parseIpFromCid(device.getCid()));
            List<Channel> channels = getChannelList(device.getAddType(), device.getCid());
            for (Channel channel : channels) {
                channel.setDevice(device);
            }
            device.getChannelList().addAll(channels);
            device.setChannelNum(channels.size());
        }
        return deviceList;
    }

    public static DeviceBatterInfo getBatterInfo(String uid){
        return SQLite.select().from(DeviceBatterInfo.class).where(DeviceBatterInfo_Table.uid.eq(uid)).querySingle();
    }

    /**
     * Returns an empty list when the account has no row or its stored JSON is empty; otherwise
     * parses the stored JSON array into strings.
     */
    public static List<String> getSortDevIdList(String account){
        SortDevIdResult idResult = SQLite.select().from(SortDevIdResult.class).where(SortDevIdResult_Table.account.eq(account)).querySingle();
        return (idResult != null && !TextUtils.isEmpty(idResult.getSortJsonResult())) ? JSON.parseArray(idResult.getSortJsonResult(), String.class) : new ArrayList<>();
    }

    public static List<SortDevIdResult> getSortDevIdResultList(){
        return SQLite.select().from(SortDevIdResult.class).queryList();
    }

    /**
     * Upserts the account's device order: an existing row is updated in place, otherwise a new one
     * is built, and save() writes either.
     */
    public static void setSortDevIdList(String account, List<String> devIdList){
        String sortJson = "";
        // A null or empty list is stored as an empty string, which getSortDevIdList reads back as
        // an empty list; a list such as ["a","b"] is stored as its JSON array text.
        if (devIdList != null && devIdList.size() > 0){
            sortJson = JSON.toJSONString(devIdList);
        }
        SortDevIdResult idResult = SQLite.select().from(SortDevIdResult.class).where(SortDevIdResult_Table.account.eq(account)).querySingle();
        if (idResult == null){
            idResult = new SortDevIdResult(account, sortJson);
        }else{
            idResult.setSortJsonResult(sortJson);
        }
        idResult.save();
    }

    public static LocalReadAlarmInfo getReadAlarmInfo(String accountId, String alarmId){
        return SQLite.select().from(LocalReadAlarmInfo.class).where(LocalReadAlarmInfo_Table.accountId.eq((accountId)), LocalReadAlarmInfo_Table.alarmId.eq(alarmId)).querySingle();
    }

    /**
     * Drops every read marker belonging to the account.
     */
    public static void clearAllReadAlarmInfo(String accountId){
        SQLite.delete(LocalReadAlarmInfo.class).where(LocalReadAlarmInfo_Table.accountId.eq((accountId))).execute();
    }

    public static SubDeviceBean getSubDeviceBean(Long deviceNo, int source, int type, int subType, int id){
        return SQLite.select().from(SubDeviceBean.class).where(SubDeviceBean_Table.deviceNo.eq(deviceNo), SubDeviceBean_Table.source.eq(source), SubDeviceBean_Table.type.eq(type), SubDeviceBean_Table.subType.eq(subType), SubDeviceBean_Table.id.eq(id)).querySingle();
    }

    public static void deleteSubChannelList(Long deviceNo){
        // Only type 0 rows of the device are removed; other types under the same deviceNo stay.
        SQLite.delete().from(SubDeviceBean.class).where(SubDeviceBean_Table.deviceNo.eq(deviceNo), SubDeviceBean_Table.type.eq(0)).execute();
    }
}
