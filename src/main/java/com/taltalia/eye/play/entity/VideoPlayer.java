/*
 * Keeps per-position player state keyed by an integer index: the channel shown, its player core,
 * item settings, speed, record type, search parameters, device abilities and video data. Most
 * getters create a missing container or a default entry on first use, so callers rarely get null
 * back. The swap methods exchange entries between two indexes, and the need-audio flags are copied
 * out to DeviceManager by convertNeedAudioMap and rebuilt into items by initPlayerItemMap.
 * Playback is stopped through QvPlayerCoreApi, for one index or for every core in the map.
 */
package com.taltalia.eye.play.entity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.haibin.calendarview.Calendar;
import com.taltalia.core.QvPlayerCore;
import com.taltalia.eye.device.manage.entity.card.ChannelCard;
import com.taltalia.eye.publico.entity.DevAbilityHs;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.DeviceAbility;
import com.taltalia.eye.publico.entity.PlayerItem;
import com.taltalia.eye.publico.entity.SearchParam;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.sdk.qv.api.QvPlayerCoreApi;
import com.taltalia.eye.sdk.qv.entity.Video;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class VideoPlayer {

    /**
     * The ConcurrentHashMap fields can be read and written from several threads; the SparseArray
     * and HashMap fields below give no such guarantee.
     */
    private volatile ConcurrentHashMap<Integer, SubChannel> channelMap = new ConcurrentHashMap<>();
    private volatile ConcurrentHashMap<Integer, QvPlayerCore> qvPlayerCoreMap = new ConcurrentHashMap<>();
    private volatile ConcurrentHashMap<Integer, PlayerItem> playerItemMap = new ConcurrentHashMap<>();
    private volatile ConcurrentHashMap<String, Boolean> playBackModeMap = new ConcurrentHashMap<>(); //True indicates playback state

    private volatile Map<String, Calendar> schemeThreeCalendarMap = new HashMap<>();
    /**
     * Two-level calendar store keyed by strings at both levels, filled by callers through
     * getPlayerCoreAllTimeCalendarMap.
     */
    private volatile Map<String, Map<String, Calendar>> playerCoreAllTimeCalendar = new HashMap<>();

    private volatile SparseArray<SpeedCtrl> speedCtrlArray = new SparseArray<>();
    private SparseIntArray channelRecordTypeArray = new SparseIntArray();
    private SparseIntArray reconnectList = new SparseIntArray();

    //Multievent smart support
    private SparseIntArray smartList = new SparseIntArray();
    //Smart light ability
    private SparseIntArray smartLightAbility = new SparseIntArray();
    /**
     * Starts true and changes only through setNeedCheckSmartLight.
     */
    private boolean isNeedCheckSmartLight = true;

    private SparseArray<Video> videoArray = new SparseArray<>();
    public SparseBooleanArray isSearchingArray = new SparseBooleanArray();
    public SparseBooleanArray searchResultFlagArray = new SparseBooleanArray();

    private volatile SparseArray<SearchParam> searchParamList = new SparseArray<>();
    private SparseArray<DeviceAbility> devAbilityArray = new SparseArray<>();

    @Deprecated
    private SparseArray<DevAbilityHs> devAbilityHsArray = new SparseArray<>();
    /**
     * Built with the no-argument Handler constructor, so it binds to the Looper of the thread that
     * creates this object.
     */
    public Handler handler = new Handler();

    public SparseArray<SpeedCtrl> getSpeedCtrlArray() {
        return speedCtrlArray;
    }

    private void setSpeedCtrlArray(SparseArray<SpeedCtrl> speedCtrlArray) {
        this.speedCtrlArray = speedCtrlArray;
    }

    /**
     * After clearing, every index reads back as RECORD_TYPE_NO_RECORD through
     * getChannelRecordType.
     */
    public void clearChannelRecordType() {
        getChannelRecordTypeArray().clear();
    }

    /**
     * Copies each item's need-audio flag into a new map and also into DeviceManager's last map, so
     * initPlayerItemMap can later rebuild items from it; every key comes from the item map, so
     * getPlayerItem finds an existing entry here.
     */
    @SuppressLint("UseSparseArrays")
    public HashMap<Integer, Boolean> convertNeedAudioMap() {
        HashMap<Integer, Boolean> map = new HashMap<>();
        for (Integer item : getPlayerItemMap().keySet()) {
            map.put(item, getPlayerItem(item).isNeedAudio());
            DeviceManager.getInstance().getLastConvertNeedAudioMap().put(item, getPlayerItem(item).isNeedAudio());
        }
        return map;
    }

    public SubChannel getChannel(int index) {
        return getChannelMap().get(index);
    }

    @NonNull
    public List<SubChannel> getChannelList() {
        // Reads the field directly, so a null map gives an empty list without creating one.
        if (null == channelMap || channelMap.size() == 0) return new ArrayList<>();
        final List<SubChannel> channelList = new ArrayList<>();
        // Keys are copied and sorted so the list follows ascending index order, e.g. keys {3, 0,
        // 1} give the channels at 0, 1 and 3; a key removed meanwhile is skipped by the null
        // check.
        Integer[] keyArray = channelMap.keySet().toArray(new Integer[0]);
        int channelCount = keyArray.length;
        Arrays.sort(keyArray);
        for (int i = 0; i < channelCount; i++) {
            SubChannel channel = channelMap.get(keyArray[i]);
            if (channel != null) {
                channelList.add(channel);
            }
        }
        return channelList;
    }

    /**
     * One ChannelCard per channel, in the same ascending index order as getChannelList.
     */
    public List<ChannelCard> getChannelCardList() {
        List<ChannelCard> channelCardList = new ArrayList<>();
        List<SubChannel> channelList = getChannelList();
        for (SubChannel channel : channelList) {
            ChannelCard channelCard = new ChannelCard(channel);
            channelCardList.add(channelCard);
        }
        return channelCardList;
    }

    public ConcurrentHashMap<Integer, SubChannel> getChannelMap() {
        if (channelMap == null) {
            channelMap = new ConcurrentHashMap<>();
        }
        return channelMap;
    }

    public int getChannelRecordType(int index) {
        // An index with no stored value reads as RECORD_TYPE_NO_RECORD.
        return getChannelRecordTypeArray().get(index, ChannelRecordInfo.RECORD_TYPE_NO_RECORD);
    }

    public SparseIntArray getChannelRecordTypeArray() {
        if (null == channelRecordTypeArray) {
            channelRecordTypeArray = new SparseIntArray();
        }
        return channelRecordTypeArray;
    }

    /**
     * A missing ability is created empty and stored, so later calls for the same index return the
     * same object.
     */
    public DeviceAbility getDevAbility(int index) {
        DeviceAbility deviceAbility = getDevAbilityArray().get(index);
        if (deviceAbility == null) {
            deviceAbility = new DeviceAbility();
            getDevAbilityArray().put(index, deviceAbility);
        }
        return deviceAbility;
    }

    public SparseArray<DeviceAbility> getDevAbilityArray() {
        return devAbilityArray;
    }

    @Deprecated
    public DevAbilityHs getDevAbilityHs(int index) {
        DevAbilityHs devAbilityHs = getDevAbilityHsArray().get(index);
        if (devAbilityHs == null) {
            devAbilityHs = new DevAbilityHs();
            getDevAbilityHsArray().put(index, devAbilityHs);
        }
        return devAbilityHs;
    }

    public SparseArray<DevAbilityHs> getDevAbilityHsArray() {
        return devAbilityHsArray;
    }

    @Nullable
    public Device getDevice(int index) {
        // No channel at the index gives null; otherwise the device is looked up by the channel's
        // cid.
        SubChannel subChannel = getChannel(index);
        return subChannel == null ? null : DeviceManager.getDevice(subChannel.getCid());
    }

    public SparseBooleanArray getIsSearchingArray() {
        return isSearchingArray;
    }

    /**
     * Linear search over all cores comparing native addresses; returns the first matching key in
     * map iteration order, or -1 when none matches or the map is empty.
     */
    public int getPcPosByPCamera(long addr) {
        for (Integer key : getQvPcMap().keySet()){
            // The entry can vanish between keySet and get on another thread, hence the null check.
            QvPlayerCore pc = getQvPcMap().get(key);
            if (pc != null && pc.getAddr() == addr) return key;
        }
        return -1;
    }

    public ConcurrentHashMap<String, Boolean> getPlayBackModeMap() {
        if (playBackModeMap == null) {
            playBackModeMap = new ConcurrentHashMap<>();
        }
        return playBackModeMap;
    }

    public Map<String, Map<String, Calendar>> getPlayerCoreAllTimeCalendarMap() {
        if (playerCoreAllTimeCalendar == null) {
            playerCoreAllTimeCalendar = new HashMap<>();
        }
        return playerCoreAllTimeCalendar;
    }

    @NonNull
    public PlayerItem getPlayerItem(int index) {
        // Never returns null: a default PlayerItem is created and stored on first access.
        PlayerItem playerItem = getPlayerItemMap().get(index);
        if (playerItem == null) {
            playerItem = new PlayerItem();
            getPlayerItemMap().put(index, playerItem);
        }
        return playerItem;
    }

    public ConcurrentHashMap<Integer, PlayerItem> getPlayerItemMap() {
        if (playerItemMap == null) {
            playerItemMap = new ConcurrentHashMap<>();
        }
        return playerItemMap;
    }

    public QvPlayerCore getQvPc(int index) {
        return getQvPcMap().get(index);
    }

    public ConcurrentHashMap<Integer, QvPlayerCore> getQvPcMap() {
        if (qvPlayerCoreMap == null) {
            qvPlayerCoreMap = new ConcurrentHashMap<>();
        }
        return qvPlayerCoreMap;
    }

    public String getQvPlayerChannelName(int index) {
        QvPlayerCore pc = getQvPcMap().get(index);
        // Gives an empty string when no core is at the index; otherwise the core's cid and channel
        // number joined by a comma.
        return pc == null ? "" : pc.getCid() + "," + pc.getChannelNo();
    }

    public SparseIntArray getReconnectList() {
        return reconnectList;
    }

    @NonNull
    public SearchParam getSearchParam(int index) {
        // A missing entry gets the default instance from SearchParam and is stored for later
        // calls.
        SearchParam searchParam = getSearchParamList().get(index);
        if (searchParam == null) {
            searchParam = SearchParam.getDefaultInstance();
            getSearchParamList().put(index, searchParam);
        }
        return searchParam;
    }

    public SparseArray<SearchParam> getSearchParamList() {
        // Unlike the other container getters, a null field is not replaced: each call then returns
        // a new empty array that is not kept.
        return searchParamList == null ? new SparseArray<>() : searchParamList;
    }

    public SparseBooleanArray getSearchResultFlagArray() {
        return searchResultFlagArray;
    }

    public SparseIntArray getSmartLightAbility() {
        return smartLightAbility;
    }

    public SparseIntArray getSmartList() {
        return smartList;
    }

    public SpeedCtrl getSpeedCtrl(int index) {
        // A missing entry gets a new SpeedCtrl rather than the shared DEFAULT_VALUE, so setters on
        // it change only this index.
        SpeedCtrl ctrl = getSpeedCtrlArray().get(index);
        if (ctrl == null) {
            ctrl = new SpeedCtrl();
            getSpeedCtrlArray().put(index, ctrl);
        }
        return ctrl;
    }

    public Map<String, Calendar> getThreeSchemeCalendarMap() {
        if (schemeThreeCalendarMap == null) {
            schemeThreeCalendarMap = new HashMap<>();
        }
        return schemeThreeCalendarMap;
    }

    public Video getVideo(int index) {
        // A missing entry gets a new Video that is stored, so later calls return the same object.
        Video video = getVideoArray().get(index);
        if (video == null) {
            video = new Video();
            getVideoArray().put(index, video);
        }
        return video;
    }

    public SparseArray<Video> getVideoArray() {
        if (videoArray == null) {
            videoArray = new SparseArray<>();
        }
        return videoArray;
    }

    public void initPlayerItemMap(HashMap<Integer, Boolean> lastConvertNeedAudioMap) {
        // A null map leaves all items unchanged.
        if (lastConvertNeedAudioMap == null) return;
        for (Integer index : lastConvertNeedAudioMap.keySet()) {
            Boolean audio = lastConvertNeedAudioMap.get(index);
            // A key mapped to null is treated as audio off.
            if (audio == null) {
                audio = false;
            }
            // Replaces any existing item at each key with a fresh one; indexes not in the map keep
            // their items.
            PlayerItem playerItem = new PlayerItem(audio);
            setPlayerItem(index, playerItem);
        }
    }

    public boolean isNeedCheckSmartLight() {
        return isNeedCheckSmartLight;
    }

    public boolean isNormalPlayback(int index) {
        // Reads without creating an entry, so an index with no setting counts as normal forward
        // playback.
        SpeedCtrl ctrl = getSpeedCtrlArray().get(index);
        return ctrl == null || ctrl.isNormalForward();
    }

    public boolean isSupportAbilityHs(int index, int ability) {
        // getDevAbilityHs stores an empty ability for a missing index, so this query also leaves a
        // default entry behind.
        DevAbilityHs abilityHs = getDevAbilityHs(index);
        return abilityHs.isSupportAbility(ability);
    }

    public void putDevAbility(int index, DeviceAbility deviceAbility) {
        getDevAbilityArray().put(index, deviceAbility);
    }

    @Deprecated
    public void putDevAbilityHs(int index, DevAbilityHs abilityHs) {
        getDevAbilityHsArray().put(index, abilityHs);
    }

    public void putSpeedCtrl(int index, SpeedCtrl ctrl) {
        getSpeedCtrlArray().put(index, ctrl);
    }

    public void removeChannel(int index) {
        getChannelMap().remove(index);
    }

    public void removeChannelRecordType(int index) {
        getChannelRecordTypeArray().delete(index);
    }

    public void removeDevAbility(int index) {
        getDevAbilityArray().remove(index);
    }

    @Deprecated
    public void removeDevAbilityHs(int index) {
        getDevAbilityHsArray().remove(index);
    }

    public void removePlayerItem(int index) {
        getPlayerItemMap().remove(index);
    }

    public void removeSpeedCtrl(int index) {
        getSpeedCtrlArray().remove(index);
    }

    /**
     * Only the player item is removed; channel, core, speed and record type at the index stay.
     */
    public void resetParam(int index) {
        removePlayerItem(index);
    }

    public void setChannel(int index, @NonNull SubChannel channel) {
        getChannelMap().put(index, channel);
    }

    public void setChannelMap(ConcurrentHashMap<Integer, SubChannel> channelMap) {
        this.channelMap = channelMap;
    }

    public void setChannelRecordType(int index, int ctrlType) {
        getChannelRecordTypeArray().put(index, ctrlType);
    }

    public void setDevAbilityArray(SparseArray<DeviceAbility> devAbilityArray) {
        this.devAbilityArray = devAbilityArray;
    }

    public void setDevAbilityHsArray(SparseArray<DevAbilityHs> devAbilityHsArray) {
        this.devAbilityHsArray = devAbilityHsArray;
    }

    public void setIsSearchingArray(SparseBooleanArray isSearchingArray) {
        this.isSearchingArray = isSearchingArray;
    }

    public void setNeedCheckSmartLight(boolean needCheckSmartLight) {
        isNeedCheckSmartLight = needCheckSmartLight;
    }

    public void setPlayerItem(int index, PlayerItem playerItem) {
        // Null removes the entry instead of storing it, since ConcurrentHashMap does not accept
        // null values.
        if (playerItem != null) {
            getPlayerItemMap().put(index, playerItem);
        } else {
            getPlayerItemMap().remove(index);
        }
    }

    public void setPlayerItemMap(ConcurrentHashMap<Integer, PlayerItem> playerItemMap) {
        this.playerItemMap = playerItemMap;
    }

    public void setQvPc(int index, @NonNull QvPlayerCore qvPC) {
        getQvPcMap().put(index, qvPC);
    }

    public void setQvPlayerCoreMap(ConcurrentHashMap<Integer, QvPlayerCore> qvPlayerCoreMap) {
        this.qvPlayerCoreMap = qvPlayerCoreMap;
    }

    public void setReconnectList(SparseIntArray reconnectList) {
        this.reconnectList = reconnectList;
    }

    public void setSearchParam(int index, SearchParam searchParam) {
        getSearchParamList().put(index, searchParam);
    }

    public void setSearchParamList(SparseArray<SearchParam> searchParamList) {
        this.searchParamList = searchParamList;
    }

    public void setSearchResultFlagArray(SparseBooleanArray searchResultFlagArray) {
        this.searchResultFlagArray = searchResultFlagArray;
    }

    public void setSmartLightAbility(SparseIntArray smartLightAbility) {
        this.smartLightAbility = smartLightAbility;
    }

    public void setSmartList(SparseIntArray smartList) {
        this.smartList = smartList;
    }

    public void setVideoArray(SparseArray<Video> videoArray) {
        this.videoArray = videoArray;
    }

    /**
     * Every non-null core is stopped whether or not it records; the result is true if at least one
     * was recording just before its stop, and the map entries stay in place.
     */
    public boolean stopAllPc() {
        boolean hasRecord = false;
        for (Map.Entry<Integer, QvPlayerCore> pc : getQvPcMap().entrySet()) {
            QvPlayerCore qvPc = pc.getValue();
            if (qvPc != null) {
                if (QvPlayerCoreApi.isRecording(qvPc)) {
                    hasRecord = true;
                }
                QvPlayerCoreApi.stopPlayerCore(qvPc, true);
            }
        }
        return hasRecord;
    }

    /**
     * Stops only the core at the index, passing it with false as the second argument, and leaves
     * its map entry in place.
     */
    public void stopItemPc(int index) {
        QvPlayerCore qvPlayerCore = getQvPcMap().get(index);
        QvPlayerCoreApi.stopPlayerCore(qvPlayerCore, false);
    }

    public void swapChannel(int indexFrom, int indexTo) {
        // Both sides are read before either is written so the first write cannot overwrite a value
        // still to be moved. A missing side is removed rather than stored as null, e.g. channel A
        // at 0 and none at 1 leaves 0 empty and A at 1.
        SubChannel channelFrom = getChannel(indexFrom);
        SubChannel channelTo = getChannel(indexTo);
        if (channelTo != null) {
            setChannel(indexFrom, channelTo);
        }else{
            removeChannel(indexFrom);
        }
        if (channelFrom != null) {
            setChannel(indexTo, channelFrom);
        }else{
            removeChannel(indexTo);
        }
    }

    public void swapChannelRecordType(int indexFrom, int indexTo) {
        // An index with no stored type is read as RECORD_TYPE_NO_RECORD and then written as an
        // explicit entry, so both indexes always end up stored.
        int oldRecordType = getChannelRecordType(indexFrom);
        setChannelRecordType(indexFrom, getChannelRecordType(indexTo));
        setChannelRecordType(indexTo, oldRecordType);
    }

    public void swapPlayerItem(int indexFrom, int indexTo) {
        // getPlayerItem creates defaults for missing indexes, so after the swap both indexes
        // always hold an item.
        PlayerItem itemFrom = getPlayerItem(indexFrom);
        PlayerItem itemTo = getPlayerItem(indexTo);
        setPlayerItem(indexTo, itemFrom);
        setPlayerItem(indexFrom, itemTo);
    }

    public void swapQvPlayer(int indexFrom, int indexTo) {
        // Same read-then-write order as swapChannel: a missing core on one side removes the entry
        // on the other side instead of storing null.
        QvPlayerCore pcFrom = getQvPc(indexFrom);
        QvPlayerCore pcTo = getQvPc(indexTo);
        if (pcFrom != null){
            setQvPc(indexTo, pcFrom);
        }else{
            getQvPcMap().remove(indexTo);
        }
        if (pcTo != null){
            setQvPc(indexFrom, pcTo);
        }else{
            getQvPcMap().remove(indexFrom);
        }
    }
}
