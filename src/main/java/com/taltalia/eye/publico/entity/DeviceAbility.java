/*
 * Wraps a server-supplied QvDeviceAbility and turns its support flags into named boolean queries
 * for one device. Nearly every query passes a TYPE_ constant to getSupportStatus. A few queries
 * combine two flags, and two negate a "no support" flag. Beside the wrapped object it caches one
 * int, faceCompare, which starts at ABILITY_STATE_NO_YET_QUERY and becomes 0 or 1 only when
 * setDevAbilityByServer runs. Queries that go through getQvDeviceAbility() survive a missing
 * ability object by creating a default one, but queries that read the field directly need it to be
 * set first.
 */
package com.taltalia.eye.publico.entity;

import com.taltalia.publico.entity.QvDeviceAbility;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class DeviceAbility implements Serializable {
    /**
     * State codes for faceCompare. setDevAbilityByServer writes 0 and 1, and init() writes -1
     * before any server data arrives. The negative codes cannot be confused with the 0/1 support
     * results.
     */
    public static final int ABILITY_STATE_NO_SUPPORT = 0;
    public static final int ABILITY_STATE_SUPPORT = 1;
    public static final int ABILITY_STATE_NO_YET_QUERY = -1;
    public static final int ABILITY_STATE_QUERY_FAIL = -2;

    /**
     * With SOURCE retention the compiler drops this annotation, so marking a value with it has no
     * effect at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface AbilityState {
    }

    /**
     * Holds one of the ABILITY_STATE codes as a snapshot taken by setDevAbilityByServer. It does
     * not follow later changes to the wrapped object, unlike isSupportFaceCompare, which reads the
     * flag on every call.
     */
    private int faceCompare;// 人脸比对能力状态

    /**
     * Stores the server result first, then caches the face-compare flag, replacing the -1 set by
     * init(). A null argument is stored and then the flag lookup throws NullPointerException, so
     * the field ends up null.
     */
    public void setDevAbilityByServer(QvDeviceAbility qvDeviceAbility) {
        this.qvDeviceAbility = qvDeviceAbility;
        if (qvDeviceAbility.getSupportStatus(QvDeviceAbility.TYPE_FACE_COMPARE)) {
            // 1 equals ABILITY_STATE_SUPPORT, and the 0 below equals ABILITY_STATE_NO_SUPPORT.
            faceCompare = 1;
        } else {
            faceCompare = 0;
        }
    }

    /**
     * Null after the no-argument constructor, or after null is passed to the other constructor.
     * Methods that dereference this field directly throw NullPointerException in that state.
     */
    private QvDeviceAbility qvDeviceAbility;

    /**
     * Creates a default instance on first use and stores it in the field, so later queries that
     * read the field directly also find a non-null object.
     */
    public QvDeviceAbility getQvDeviceAbility() {
        if (qvDeviceAbility == null) {
            qvDeviceAbility = new QvDeviceAbility("", "");
        }
        return qvDeviceAbility;
    }

    /**
     * Delegates with null, so the ability stays unset until setDevAbilityByServer or
     * getQvDeviceAbility fills it.
     */
    public DeviceAbility() {
        this(null);
    }

    /**
     * init() runs first, so faceCompare starts as ABILITY_STATE_NO_YET_QUERY. This constructor
     * does not derive faceCompare from the passed ability; only setDevAbilityByServer does that.
     */
    public DeviceAbility(QvDeviceAbility qvDeviceAbility) {
        init();
        this.qvDeviceAbility = qvDeviceAbility;
    }

    private void init() {
        faceCompare = ABILITY_STATE_NO_YET_QUERY;
    }

    public boolean isLowPowerDevice() {
        return qvDeviceAbility.getSupportStatus(QvDeviceAbility.TYPE_LOW_POWER);
    }

    /**
     * 是否只有告警录像
     *
     * @return true : 只有告警录像
     */
    public boolean isOnlyAlarmRecord() {
        return qvDeviceAbility.getSupportStatus(QvDeviceAbility.TYPE_ONLY_ALARM_RECORD);
    }

    /**
     * 回放多码流切换
     *
     * @return true : 是
     */
    public boolean isPlaybackStreamSwitch() {
        // Backed by the TYPE_PLAY_BACK_RATE_SWITCH flag.
        return qvDeviceAbility.getSupportStatus(QvDeviceAbility.TYPE_PLAY_BACK_RATE_SWITCH);
    }

    /**
     * 是否支持告警功能
     */
    public boolean isSupportAlarm() {
        // True when TYPE_CALL or TYPE_MOTION is set. Both helpers read the field directly, so the
        // ability must be set.
        return isSupportCall() || isSupportMotion();
    }

    public boolean isSupportAlarmIn() {
        // Uses the lazy getter, so it does not throw when no ability has been set.
        return getQvDeviceAbility().getSupportStatus(QvDeviceAbility.TYPE_ALARM_IN);
    }

    public boolean isSupportAlarmOut() {
        return getQvDeviceAbility().getSupportStatus(QvDeviceAbility.TYPE_ALARM_OUT);
    }

    public boolean isSupportAlarmVoicePush() {
        return qvDeviceAbility.getSupportStatus(QvDeviceAbility.TYPE_SUPPORT_ALARM_VOICE_UPDATE_CONTROL);
    }

    public boolean isSupportAttachmentInfo() {
        return qvDeviceAbility.getSupportStatus(QvDeviceAbility.TYPE_ATTACHMENT);
    }

    public boolean isSupportAudioIn() {
        return qvDeviceAbility.getSupportStatus(QvDeviceAbility.TYPE_AUDIO_IN);
    }

    public boolean isSupportAudioOut() {
        return qvDeviceAbility.getSupportStatus(QvDeviceAbility.TYPE_AUDIO_OUT);
    }

    public boolean isSupportAuthCodeLength() {
        return qvDeviceAbility.getSupportStatus(QvDeviceAbility.TYPE_AUTH_CODE_LENGTH);
    }

    public boolean isSupportBatter() {
        return qvDeviceAbility.getSupportStatus(QvDeviceAbility.TYPE_SUPPORT_BATTERY);
    }

    public boolean isSupportCall() {
        return qvDeviceAbility.getSupportStatus(QvDeviceAbility.TYPE_CALL);
    }

    public boolean isSupportCallHold() {
        return qvDeviceAbility.getSupportStatus(QvDeviceAbility.TYPE_SUPPORT_CALL_HOLD);
    }

    public boolean isSupportChannelTalk() {
        // Negates a "no support" flag. If the device reports TYPE_NO_SUPPORT_CHANNEL_TALK as true,
        // this returns false; if the flag is absent, talk counts as supported.
        return !qvDeviceAbility.getSupportStatus(QvDeviceAbility.TYPE_NO_SUPPORT_CHANNEL_TALK);
    }

    public boolean isSupportCloudStorge() {
        return qvDeviceAbility.getSupportStatus(QvDeviceAbility.TYPE_CLOUD_STORGE);
    }

    public boolean isSupportCryDetection() {
        return qvDeviceAbility.getSupportStatus(QvDeviceAbility.TYPE_CRY_DETECTION);
    }

    public boolean isSupportDataRate() {
        // Delegates to a dedicated method on QvDeviceAbility instead of looking up a TYPE_ flag.
        return qvDeviceAbility.isSupportDataRate();
    }

    public boolean isSupportDeviceIntercom() {
        // Reads TYPE_AUDIO_IN, the same flag as isSupportAudioIn and isSupportTalk, so all three
        // agree whenever the ability is set.
        return getQvDeviceAbility().getSupportStatus(QvDeviceAbility.TYPE_AUDIO_IN);
    }

    public boolean isSupportDirectMode() {
        return qvDeviceAbility.getSupportStatus(QvDeviceAbility.TYPE_DIRECT_CONNECT);
    }

    public boolean isSupportFaceCompare() {
        // Reads the flag on every call, whereas getFaceCompare returns the cached value. The two
        // can differ when the ability came through the constructor, because faceCompare then stays
        // -1.
        return getQvDeviceAbility().getSupportStatus(QvDeviceAbility.TYPE_FACE_COMPARE);
    }

    public boolean isSupportFishEyes() {
        return qvDeviceAbility.getSupportStatus(QvDeviceAbility.TYPE_FISH_EYE);
    }

    public boolean isSupportFpsModify() {
        return qvDeviceAbility.getSupportStatus(QvDeviceAbility.TYPE_FPS_MODIFY);
    }

    public boolean isSupportHangUp() {
        return qvDeviceAbility.getSupportStatus(QvDeviceAbility.TYPE_HANG_UP);
    }

    public boolean isSupportHumanAlarm() {
        return qvDeviceAbility.getSupportStatus(QvDeviceAbility.TYPE_SMD_HUMANOID_ALARM);
    }

    public boolean isSupportHumanDetection() {
        return qvDeviceAbility.getSupportStatus(QvDeviceAbility.TYPE_HUMAN_DETECTION);
    }

    public boolean isSupportHumanTrace() {
        return qvDeviceAbility.getSupportStatus(QvDeviceAbility.TYPE_HUMAN_TRACE);
    }

    public boolean isSupportIndoorTalk() {
        return qvDeviceAbility.getSupportStatus(QvDeviceAbility.TYPE_INDOOR_TALK);
    }

    public boolean isSupportInfraredLight() {
        return qvDeviceAbility.getSupportStatus(QvDeviceAbility.TYPE_INFRARED_LIGHT);
    }

    public boolean isSupportLan() {
        return qvDeviceAbility.getSupportStatus(QvDeviceAbility.TYPE_LAN);
    }

    public boolean isSupportLedLight() {
        return qvDeviceAbility.getSupportStatus(QvDeviceAbility.TYPE_LED_LIGHT);
    }

    public boolean isSupportLightSetting() {
        return qvDeviceAbility.getSupportStatus(QvDeviceAbility.TYPE_SUPPORT_LIGHT_SETTING);
    }

    public boolean isSupportMobileTracking() {
        // Backed by the TYPE_MOVE_DETECTION flag.
        return qvDeviceAbility.getSupportStatus(QvDeviceAbility.TYPE_MOVE_DETECTION);
    }

    public boolean isSupportModifyAttachmentName() {
        return qvDeviceAbility.getSupportStatus(QvDeviceAbility.TYPE_SUPPORT_MODIFY_ATTACHMENT_NAME);
    }

    public boolean isSupportMotion() {
        return qvDeviceAbility.getSupportStatus(QvDeviceAbility.TYPE_MOTION);
    }

    public boolean isSupportMotionDetectionSensitivity() {
        return qvDeviceAbility.getSupportStatus(QvDeviceAbility.TYPE_MOTION_SENSITIVITY);
    }

    public boolean isSupportMultiChannel() {
        return qvDeviceAbility.getSupportStatus(QvDeviceAbility.TYPE_MULTI_CHANNEL);
    }

    public boolean isSupportNewAlarmSetting() {
        return qvDeviceAbility.getSupportStatus(QvDeviceAbility.TYPE_SUPPORT_NEW_ALARM_SETTING);
    }

    public boolean isSupportNoLoginShare() {
        return qvDeviceAbility.getSupportStatus(QvDeviceAbility.TYPE_NO_LOGIN_SHARE);
    }

    public boolean isSupportPassagewayIntercom() {
        return getQvDeviceAbility().getSupportStatus(QvDeviceAbility.TYPE_NO_SUPPORT_CHANNEL_TALK);
    }

    public boolean isSupportPasswordSHA256() {
        return qvDeviceAbility.getSupportStatus(QvDeviceAbility.TYPE_ENCRYPY_SHA256);
    }

    public boolean isSupportPicture() {
        return qvDeviceAbility.getSupportStatus(QvDeviceAbility.TYPE_PICTURE);
    }

    public boolean isSupportPir() {
        return qvDeviceAbility.getSupportStatus(QvDeviceAbility.TYPE_SUPPORT_PIR);
    }

    public boolean isSupportPlayback() {
        // True when TYPE_RECORD or TYPE_PICTURE is set. Both helpers read the field directly.
        return isSupportRecord() || isSupportPicture();
    }

    public boolean isSupportPlaybackSkip() {
        return getQvDeviceAbility().getSupportStatus(QvDeviceAbility.TYPE_PLAYBACK_SKIP);
    }

    public boolean isSupportPlaybackSpeed() {
        return getQvDeviceAbility().getSupportStatus(QvDeviceAbility.TYPE_PLAYBACK_SPEED);
    }

    public boolean isSupportPlaybackward() {
        return getQvDeviceAbility().getSupportStatus(QvDeviceAbility.TYPE_PLAYBACKWARD);
    }

    public boolean isSupportPreset() {
        return qvDeviceAbility.getSupportStatus(QvDeviceAbility.TYPE_PRESET);
    }

    public boolean isSupportPtz() {
        return qvDeviceAbility.getSupportStatus(QvDeviceAbility.TYPE_PTZ);
    }

    public boolean isSupportQrCodeUnlock() {
        return qvDeviceAbility.getSupportStatus(QvDeviceAbility.TYPE_SUPPORT_QR_CODE_UNLOCK);
    }

    public boolean isSupportRecord() {
        return qvDeviceAbility.getSupportStatus(QvDeviceAbility.TYPE_RECORD);
    }

    public boolean isSupportRecordDownload() {
        return qvDeviceAbility.getSupportStatus(QvDeviceAbility.TYPE_RECORD_DOWNLOAD);
    }

    public boolean isSupportRecordMeanwhileSearch() {
        return qvDeviceAbility.getSupportStatus(QvDeviceAbility.TYPE_RECORD_MEANWHILE_SEARCH);
    }

    public boolean isSupportResetAlarm() {
        return qvDeviceAbility.getSupportStatus(QvDeviceAbility.TYPE_SUPPORT_DEVICE_RESET_ALARM);
    }

    public boolean isSupportScreenRotate() {
        return qvDeviceAbility.getSupportStatus(QvDeviceAbility.TYPE_VIDEO_ROTATE);
    }

    public boolean isSupportSharePermission() {
        return qvDeviceAbility.getSupportStatus(QvDeviceAbility.TYPE_SHARE_PERMISSION);
    }

    public boolean isSupportSmartLight() {
        return getQvDeviceAbility().getSupportStatus(QvDeviceAbility.TYPE_SMART_LIGHT);
    }

    public boolean isSupportSoundAndLightControl() {
        return qvDeviceAbility.getSupportStatus(QvDeviceAbility.TYPE_SUPPORT_SOUNDANDLIGHT_CONTROL);
    }

    public boolean isSupportSoundMessage() {
        return qvDeviceAbility.getSupportStatus(QvDeviceAbility.TYPE_SOUND_MESSAGE);
    }

    public boolean isSupportStaticIp() {
        return qvDeviceAbility.getSupportStatus(QvDeviceAbility.TYPE_STATIC_IP_CONFIG);
    }

    public boolean isSupportSummerTime() {
        return qvDeviceAbility.getSupportStatus(QvDeviceAbility.TYPE_SUMMER_TIME);
    }

    public boolean isSupportSyncTime() {
        // Negated like isSupportChannelTalk: if TYPE_NOT_SUPPORT_SYNC_TIME is reported, this
        // returns false.
        return !qvDeviceAbility.getSupportStatus(QvDeviceAbility.TYPE_NOT_SUPPORT_SYNC_TIME);
    }

    public boolean isSupportTalk() {
        return qvDeviceAbility.getSupportStatus(QvDeviceAbility.TYPE_AUDIO_IN);
    }

    public boolean isSupportTamperAlarm() {
        return qvDeviceAbility.getSupportStatus(QvDeviceAbility.TYPE_TAMPER_ALARM);
    }

    public boolean isSupportTfCard() {
        return qvDeviceAbility.getSupportStatus(QvDeviceAbility.TYPE_TF_CARD);
    }

    public boolean isSupportThirdAlarmPush() {
        return qvDeviceAbility.getSupportStatus(QvDeviceAbility.TYPE_THIRD_PARTY_PUSH);
    }

    public boolean isSupportTwoWayTalk() {
        return qvDeviceAbility.getSupportStatus(QvDeviceAbility.TYPE_TWO_WAY_TALK);
    }

    public boolean isSupportUnlock() {
        return qvDeviceAbility.getSupportStatus(QvDeviceAbility.TYPE_UNLOCK);
    }

    public boolean isSupportVideoIn() {
        return qvDeviceAbility.getSupportStatus(QvDeviceAbility.TYPE_VIDEO_IN);
    }

    public boolean isSupportVideoPlan() {
        // Backed by the TYPE_RECORD_SCHEDULE flag.
        return qvDeviceAbility.getSupportStatus(QvDeviceAbility.TYPE_RECORD_SCHEDULE);
    }

    public boolean isSupportWifi() {
        return qvDeviceAbility.getSupportStatus(QvDeviceAbility.TYPE_WIFI);
    }

    public boolean isSupportWifiInfo() {
        return qvDeviceAbility.getSupportStatus(QvDeviceAbility.TYPE_WIFI_INFO);
    }

    public boolean isSupportZeroChannel() {
        return getQvDeviceAbility().getSupportStatus(QvDeviceAbility.TYPE_ZERO_CHANNEL);
    }

    public boolean isSupportZoneAlarm() {
        return qvDeviceAbility.getSupportStatus(QvDeviceAbility.TYPE_ZONE_ALARM);
    }

    public void showInfo() {
        // Forwards to the wrapped object's own showInfo, so it needs the ability to be set.
        qvDeviceAbility.showInfo();
    }

    /**
     * Returns 1 or 0 after setDevAbilityByServer has run, and -1 before that.
     */
    public int getFaceCompare() {
        return faceCompare;
    }
}
