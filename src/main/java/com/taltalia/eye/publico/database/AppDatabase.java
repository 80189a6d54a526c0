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

import g0.n_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Static helpers over the app's main database. Queries keyed on userId or the auth mode read
 * AppVariate at call time, so results change when the user or mode changes.
 */
public class AppDatabase {
    public static final String NAME = "Main";
    public static final int VERSION = 11;
    /**
     * Clears favorite channels, channels, devices, read-alarm records, sort orders and
     * sub-devices. Favorites themselves, download tasks and battery info are left in place.
     */
    public static void clearAll(){
        n_2.a().a(FavoritesChannel.class).h();
        n_2.a().a(Channel.class).h();
        n_2.a().a(Device.class).h();
        n_2.a().a(LocalReadAlarmInfo.class).h();
        n_2.a().a(SortDevIdResult.class).h();
        n_2.a().a(SubDeviceBean.class).h();
    }
    /**
     * The listener is called only when a cached device with this cid exists and has been deleted.
     * If there is no match, it is never called.
     */
    public static void deleteCacheDevice(String cid, final SimpleLoadListener listener){
        Device device =  n_2.c().a(Device.class).u(Device_Table.cid.a(cid)).r();
        if (device != null){
            device.delete();
            listener.onResult(0);
        }
    }
    public static void deleteCacheData(){
        LogUtil.i("deleteCacheData");
        // Only rows whose addType equals the current auth mode are removed. Cached data of other
        // modes survives.
        n_2.b(Device.class).u(Device_Table.addType.a(AppVariate.getAuthMode())).h();
        n_2.b(Channel.class).u(Channel_Table.addType.a(AppVariate.getAuthMode())).h();
    }

    /**
     * A match needs both the stored uid to equal the channel's cid and the channel numbers to
     * agree. A null favorites group gives an empty list here, so the result is false.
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
        return n_2.c().a(Favorites.class).u(Favorites_Table.userId.a(AppVariate.getUserIdAll())).q();
    }

    public static int getFavoriteCount(){
        // The count comes back as a long and is narrowed to int.
        return (int)(n_2.c().a(Favorites.class).u(Favorites_Table.userId.a(AppVariate.getUserIdAll())).f());
    }

    public static void deleteFavorites(Favorites favorites){
        // Member channels are deleted before the group itself, so no channel row keeps pointing at
        // a removed favoritesId.
        deleteFavoritesChannelByFavorites(favorites);
        LogUtil.i("delete favorites result:"+favorites.delete());
    }

    //favorites channel
    public static List<FavoritesChannel> getAllFavoritesChannelByFavoritesId(Favorites favorites){
        // Returns a new empty list for null, so callers can iterate without a check.
        if (favorites == null) {
            return new ArrayList<>();
        }
        return n_2.c().a(FavoritesChannel.class).u(FavoritesChannel_Table.favoritesId.a(favorites.getId())).q();
    }

    public static void deleteFavoritesChannel(Long favoritesId, String uid, int channelNo){
        n_2.a().a(FavoritesChannel.class).u(FavoritesChannel_Table.favoritesId.a(favoritesId), FavoritesChannel_Table.uid.a(uid), FavoritesChannel_Table.channelNo.a(channelNo)).h();
    }

    public static void deleteFavoritesChannel(String uid){
        n_2.a().a(FavoritesChannel.class).u(FavoritesChannel_Table.uid.a(uid)).h();
    }

    public static void deleteFavoritesChannelByFavorites(Favorites favorites){
        n_2.a().a(FavoritesChannel.class).u(FavoritesChannel_Table.favoritesId.a(favorites.getId())).h();
    }

    public static void deleteFavoritesChannelByUser(String uid){
        n_2.a().a(FavoritesChannel.class).u(FavoritesChannel_Table.uid.a(uid), FavoritesChannel_Table.userId.a(AppVariate.getUserIdAll())).h();
    }

    public static List<FavoritesChannel> getAllFavoritesChannelByUserId(){
        return n_2.c().a(FavoritesChannel.class).u(FavoritesChannel_Table.userId.a(AppVariate.getUserIdAll())).q();
    }

    public static List<DownloadTaskBean> getAllDownloadTask(){
        return n_2.c().a(DownloadTaskBean.class).q();
    }

    public static void deleteChannelList(int addType, String cid){
        n_2.a().a(Channel.class).u(Channel_Table.addType.a(addType), Channel_Table.cid.a(cid)).h();
    }

    public static void deleteChannel(String cid){
        n_2.a().a(Channel.class).u(Channel_Table.cid.a(cid)).h();
    }

    public static Channel getChannel(int addType, String cid, int channelNo){
        return n_2.c().a(Channel.class).u(Channel_Table.addType.a(addType), Channel_Table.cid.a(cid), Channel_Table.channelNo.a(channelNo)).r();
    }

    public static List<Channel> getChannelList(int addType, String cid){
        return n_2.c().a(Channel.class).u(Channel_Table.addType.a(addType), Channel_Table.cid.a(cid)).q();
    }

    public static Device getDevice(int addType, String cid){
        return n_2.c().a(Device.class).u(Device_Table.addType.a(addType), Device_Table.cid.a(cid)).r();
    }

    public static List<Device> getDeviceList(int addType){
        // IP devices always come first, followed by devices of the given addType. For addType 5
        // the result is the IP list alone, which avoids listing each IP device twice.
        List<Device> ipList = getIpDeviceList();
        List<Device> deviceList;
        // add type 5 means IP devices, which are already in the list
        if (addType != 5){
            deviceList = n_2.c().a(Device.class).u(Device_Table.addType.a(addType)).q();
            ipList.addAll(deviceList);
        }
        return ipList;
    }

    public static List<Device> getDeviceList(){
        return getDeviceList(AppVariate.getAuthMode());
    }

    public static List<Device> getDeviceAllInfoList(){
        List<Device> deviceList = getDeviceList();
        // Per-device logging is skipped for lists of SHOW_DEVICE_INFO_SIZE or more. For example,
        // with a limit of 20, a list of 25 devices logs no cids.
        boolean isShowLog = deviceList.size() < AppConfig.SHOW_DEVICE_INFO_SIZE;
        for (Device device : deviceList) {

            if (isShowLog){
                LogUtil.i("device cid = " + device.getCid());
            }

            List<Channel> channels = getChannelList(device.getAddType(), device.getCid());
            for (Channel channel : channels) {
                channel.setDevice(device);
            }
            // Channels are appended to whatever the device's list already holds. channelNum counts
            // only the channels from this query.
            device.getChannelList().addAll(channels);
            device.setChannelNum(channels.size());
        }
        return deviceList;
    }
    //all ipDevice
    public static List<Device> getIpDeviceList(){
        return n_2.c().a(Device.class).u(Device_Table.addType.a(5)).q();
    }

    public static List<Device> getIpDeviceInfoList(){
        List<Device> deviceList = getIpDeviceList();
        for (Device device : deviceList){
            // The ip is set from the cid on every load.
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
        return n_2.c().a(DeviceBatterInfo.class).u(DeviceBatterInfo_Table.uid.a(uid)).r();
    }

    public static List<String> getSortDevIdList(String account){
        SortDevIdResult idResult = n_2.c().a(SortDevIdResult.class).u(SortDevIdResult_Table.account.a(account)).r();
        // Never returns null. Both a missing row and an empty stored string give a new empty list.
        return (idResult != null && !TextUtils.isEmpty(idResult.getSortJsonResult())) ? JSON.parseArray(idResult.getSortJsonResult(), String.class) : new ArrayList<>();
    }

    public static List<SortDevIdResult> getSortDevIdResultList(){
        return n_2.c().a(SortDevIdResult.class).q();
    }

    public static void setSortDevIdList(String account, List<String> devIdList){
        // An empty or null list is stored as "", which getSortDevIdList reads back as an empty
        // list. The existing row for the account is updated rather than duplicated.
        String sortJson = "";
        if (devIdList != null && devIdList.size() > 0){
            sortJson = JSON.toJSONString(devIdList);
        }
        SortDevIdResult idResult = n_2.c().a(SortDevIdResult.class).u(SortDevIdResult_Table.account.a(account)).r();
        if (idResult == null){
            idResult = new SortDevIdResult(account, sortJson);
        }else{
            idResult.setSortJsonResult(sortJson);
        }
        idResult.save();
    }

    public static LocalReadAlarmInfo getReadAlarmInfo(String accountId, String alarmId){
        return n_2.c().a(LocalReadAlarmInfo.class).u(LocalReadAlarmInfo_Table.accountId.a((accountId)), LocalReadAlarmInfo_Table.alarmId.a(alarmId)).r();
    }

    public static void clearAllReadAlarmInfo(String accountId){
        n_2.b(LocalReadAlarmInfo.class).u(LocalReadAlarmInfo_Table.accountId.a((accountId))).h();
    }

    public static SubDeviceBean getSubDeviceBean(Long deviceNo, int source, int type, int subType, int id){
        return n_2.c().a(SubDeviceBean.class).u(SubDeviceBean_Table.deviceNo.a(deviceNo), SubDeviceBean_Table.source.a(source), SubDeviceBean_Table.type.a(type), SubDeviceBean_Table.subType.a(subType), SubDeviceBean_Table.id.a(id)).r();
    }

    public static void deleteSubChannelList(Long deviceNo){
        // Only rows with type 0 for this device are deleted. Sub-devices of other types remain.
        n_2.a().a(SubDeviceBean.class).u(SubDeviceBean_Table.deviceNo.a(deviceNo), SubDeviceBean_Table.type.a(0)).h();
    }
}
