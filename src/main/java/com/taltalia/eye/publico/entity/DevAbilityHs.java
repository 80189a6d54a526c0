/*
 * Turns a device's ability word into a per-ability state. The word is the first four bytes of a
 * byte array, read little-endian, with one bit for each of nine abilities. Every state starts as
 * not yet queried. setAllAbilityState stores the array and runs each mask in ABILITY_MASK_LIST
 * through setAbilityState. That sets supported or not supported from the bit, or query failed if
 * the array is null. Readers use getAbilityState, isSupportAbility or the per-field getters, and
 * clear returns everything to the starting state.
 */
package com.taltalia.eye.publico.entity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/*
 * 设备能力集掩码处理类，所有掩码对应的能力状态需要能力集有值后初始化一遍才能正确，通过初始化函数setAllAbilityState(byte[] abilityData)
 * */
public class DevAbilityHs {
    /**
     * Each mask is a single bit, from 0x01 through 0x100, so each tests exactly one ability.
     */
    public static final int ABILITY_MASK_SMART_LIGHT = 0x01; //智能灯模式掩码
    public static final int ABILITY_MASK_ALARM_OUT = 0x02; //设备告警输出掩码
    public static final int ABILITY_MASK_SINGLE_STREAM = 0x04; //单码流能力掩码
    public static final int ABILITY_MASK_USER_ISOLATION = 0x08; //用户隔离掩码
    public static final int ABILITY_MASK_ZERO_CHANNEL = 0x10; //零通道掩码
    public static final int ABILITY_MASK_SPEED_CTL = 0x20; //云台转速控制掩码
    public static final int ABILITY_MASK_SUPPORT_PLAYBACK_BY_TIME = 0x40; //是否支持通过时间段回放
    public static final int ABILITY_MASK_SUPPORT_PLAYBACK_CREATE_MODE = 0x80; //是否支持请求回放带模式
    public static final int ABILITY_MASK_RECORD_FILE_SEARCH_DAYS = 0x100; //录像查询时间间隔
    public static final int ABILITY_STATE_SUPPORT = 1; //支持
    public static final int ABILITY_STATE_NOT_YET_QUERY = 0; //尚未查询
    public static final int ABILITY_STATE_NO_SUPPORT = 2; //不支持
    public static final int ABILITY_STATE_QUERY_FAIL = 3; //查询失败
    /**
     * setAllAbilityState walks this array. A new mask needs an entry here and cases in both
     * setAbilityState and getAbilityState, or its state stays at not yet queried.
     */
    private static final int[] ABILITY_MASK_LIST = {ABILITY_MASK_SMART_LIGHT, ABILITY_MASK_ALARM_OUT, ABILITY_MASK_SINGLE_STREAM,
            ABILITY_MASK_USER_ISOLATION, ABILITY_MASK_ZERO_CHANNEL, ABILITY_MASK_SPEED_CTL,
            ABILITY_MASK_SUPPORT_PLAYBACK_BY_TIME, ABILITY_MASK_SUPPORT_PLAYBACK_CREATE_MODE,
            ABILITY_MASK_RECORD_FILE_SEARCH_DAYS}; //所有处理了的能力掩码
    private byte[] abilityData = null; //能力集数据
    private int smartLight; //智能灯模式能力
    private int alarmOut; //设备告警输出能力
    private int singleStream; //单码流能力
    private int userIsolation; //用户隔离
    private int zeroChannel; //零通道能力
    private int speedCtrl; //云台转速控制能力
    private int playbackByTime; //根据时间段请求回放能力
    private int playbackCreateMode; //请求回放带模式能力
    private int recordFileSearchDays; //查询录像时间分割的天数

    public DevAbilityHs() {
        init();
    }

    private int getAbilityStateFromRet(int abilityMask) {
        // With no data, every ability reports query failure rather than not supported.
        if (abilityData == null) {
            return ABILITY_STATE_QUERY_FAIL;
        }
        // Reads the first four bytes as a little-endian int, with byte 0 as the low byte. For
        // {0x05, 0x01, 0, 0} the word is 0x105, so smart light, single stream and record file
        // search report supported and alarm out does not. The & 0xFF stops a byte such as 0x80
        // from sign-extending into the higher bytes. The array needs at least four bytes.
        int abilityGroup = ( (int) abilityData[0] & 0xFF) | (( (int) abilityData[1] & 0xFF) << 8)
                | (( (int) abilityData[2] & 0xFF) << 16) | (( (int) abilityData[3] & 0xFF) << 24);
        int abilityState = abilityGroup & abilityMask;
        if (abilityState == 0) {
            return ABILITY_STATE_NO_SUPPORT;
        } else {
            return ABILITY_STATE_SUPPORT;
        }
    }

    private void init() {
        abilityData = null;
        // Every ability holds this state until setAllAbilityState runs.
        smartLight = ABILITY_STATE_NOT_YET_QUERY;
        alarmOut = ABILITY_STATE_NOT_YET_QUERY;
        singleStream = ABILITY_STATE_NOT_YET_QUERY;
        userIsolation = ABILITY_STATE_NOT_YET_QUERY;
        zeroChannel = ABILITY_STATE_NOT_YET_QUERY;
        speedCtrl = ABILITY_STATE_NOT_YET_QUERY;
        playbackByTime = ABILITY_STATE_NOT_YET_QUERY;
        playbackCreateMode = ABILITY_STATE_NOT_YET_QUERY;
        recordFileSearchDays = ABILITY_STATE_NOT_YET_QUERY;
    }

    private void setAbilityState(int mask) {
        int state = getAbilityStateFromRet(mask);
        // A mask with no case here is ignored and leaves every field unchanged.
        switch (mask) {
            case ABILITY_MASK_SMART_LIGHT:
                smartLight = state;
                break;
            case ABILITY_MASK_ALARM_OUT:
                alarmOut = state;
                break;
            case ABILITY_MASK_SINGLE_STREAM:
                singleStream = state;
                break;
            case ABILITY_MASK_USER_ISOLATION:
                userIsolation = state;
                break;
            case ABILITY_MASK_ZERO_CHANNEL:
                zeroChannel = state;
                break;
            case ABILITY_MASK_SPEED_CTL:
                speedCtrl = state;
                break;
            case ABILITY_MASK_SUPPORT_PLAYBACK_BY_TIME:
                playbackByTime = state;
                break;
            case ABILITY_MASK_SUPPORT_PLAYBACK_CREATE_MODE:
                playbackCreateMode = state;
                break;
            case ABILITY_MASK_RECORD_FILE_SEARCH_DAYS:
                recordFileSearchDays = state;
                break;
        }
    }

    /**
     * Drops the stored data and returns every ability to not yet queried.
     */
    public void clear() {
        abilityData = null;
        init();
    }

    public byte[] getAbilityData() {
        // Returns the stored array itself, the same one passed to setAllAbilityState.
        return abilityData;
    }

    public int getAbilityState(int mask) {
        // A mask with no case falls through as 0, not yet queried; this includes a combined mask
        // such as 0x03.
        int state = ABILITY_STATE_NOT_YET_QUERY;
        switch (mask) {
            case ABILITY_MASK_SMART_LIGHT:
                state = smartLight;
                break;
            case ABILITY_MASK_ALARM_OUT:
                state = alarmOut;
                break;
            case ABILITY_MASK_SINGLE_STREAM:
                state = singleStream;
                break;
            case ABILITY_MASK_USER_ISOLATION:
                state = userIsolation;
                break;
            case ABILITY_MASK_ZERO_CHANNEL:
                state = zeroChannel;
                break;
            case ABILITY_MASK_SPEED_CTL:
                state = speedCtrl;
                break;
            case ABILITY_MASK_SUPPORT_PLAYBACK_BY_TIME:
                state = playbackByTime;
                break;
            case ABILITY_MASK_SUPPORT_PLAYBACK_CREATE_MODE:
                state = playbackCreateMode;
                break;
            case ABILITY_MASK_RECORD_FILE_SEARCH_DAYS:
                state = recordFileSearchDays;
                break;
        }
        return state;
    }

    public int getAlarmOut() {
        return alarmOut;
    }

    public int getPlaybackByTime() {
        return playbackByTime;
    }

    public int getPlaybackCreateMode() {
        return playbackCreateMode;
    }

    public int getSingleStream() {
        return singleStream;
    }

    public int getSmartLight() {
        return smartLight;
    }

    public int getSpeedCtrl() {
        return speedCtrl;
    }

    public int getUserIsolation() {
        return userIsolation;
    }

    public int getZeroChannel() {
        return zeroChannel;
    }

    public boolean isSupportAbility(int mask) {
        int state = getAbilityState(mask);
        // Only state 1 counts as support; not yet queried, not supported and query failed all give
        // false.
        return (state == ABILITY_STATE_SUPPORT);
    }

    /*
     * 在能力集有值后必须初始化一遍所有指定掩码
     * */
    public void setAllAbilityState(byte[] abilityData) {
        // Passing null marks every listed ability as query failed; otherwise each mask's bit
        // decides supported or not. States are computed only here, so later changes to the array
        // are not reflected until this runs again.
        this.abilityData = abilityData;
        for (int mask : ABILITY_MASK_LIST) {
            setAbilityState(mask);
        }
    }

    /**
     * Has no members and is kept only in source, so it serves purely as a marker for readers and
     * tools.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface AbilityState {
    }
}
